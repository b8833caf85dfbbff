/*
 * Writes the GraphQL text for one of two customer-address mutations into the builder mutation.a.
 * The constructor used fixes variant: (token, address) selects customerDefaultAddressUpdate and
 * (address, token) selects customerAddressDelete. Both variants write the address value and the
 * access token through w8.g_2.a, then a selection set that includes customerUserErrors.
 */
package app.api;

public final class CustomerAddressMutation implements com.shopify.buy3.b_2.r6_2 {
  public final int variant;
  
  public final String token;
  
  public final w8.e_2 addressInput;
  
  @Override
  public final void j(final com.shopify.buy3.b_2.q6_2 mutation) {
      int kind = variant;
      // A variant other than 0 or 1 writes nothing.
      if (kind != 0) {
          if (kind == 1) {
              mutation.b("customerAddressDelete");
              // The delete variant appends (id:…,customerAccessToken:…) followed by
              // {deletedCustomerAddressId,customerUserErrors{code,field,message}}.
              mutation.a.append("(id:");
              w8.g_2.a(mutation.a, addressInput.a);
              mutation.a.append(",customerAccessToken:");
              w8.g_2.a(mutation.a, token.toString());
              mutation.a.append(')');
              // The closing brace below must balance this one, or the surrounding query text is
              // malformed.
              mutation.a.append('{');
              mutation.a.append("deletedCustomerAddressId").append(',').append("customerUserErrors").append('{').append("code").append(',').append("field").append(',').append("message").append('}');
              mutation.a.append('}');
          }
      } else {
          mutation.b("customerDefaultAddressUpdate");
          mutation.a.append("(customerAccessToken:");
          w8.g_2.a(mutation.a, token.toString());
          mutation.a.append(",addressId:");
          w8.g_2.a(mutation.a, addressInput.a);
          mutation.a.append(')');
          mutation.a.append('{');
          StringBuilder builder = mutation.a;
          builder.append("customer");
          builder.append('{');
          builder.append("id");
          builder.append(',');
          builder.append("defaultAddress");
          builder.append('{');
          // The n5_2 writes into the same builder, so its field names land inside the
          // defaultAddress braces opened just above.
          com.shopify.buy3.b_2.n5_2 addressQuery = new com.shopify.buy3.b_2.n5_2(builder);
          addressQuery.d();
          addressQuery.b("formattedArea");
          addressQuery.b("company");
          addressQuery.b("address1");
          addressQuery.b("countryCodeV2");
          addressQuery.b("address2");
          addressQuery.b("city");
          addressQuery.b("province");
          addressQuery.b("country");
          addressQuery.b("firstName");
          addressQuery.b("lastName");
          addressQuery.b("name");
          addressQuery.b("phone");
          addressQuery.b("zip");
          // The two closing braces end defaultAddress and customer before customerUserErrors is
          // added as a sibling of customer.
          builder.append('}').append('}').append(',').append("customerUserErrors").append('{').append("code").append(',').append("message").append(',').append("field").append('}');
          // This closes the selection block opened after the argument list.
          mutation.a.append('}');
      }
  }
  
  /**
   * The argument order selects the variant: token first gives the default-address update.
   */
  public CustomerAddressMutation(String str, w8.e_2 addressId) {
      this.variant = 0;
      this.token = str;
      this.addressInput = addressId;
  }
  
  /**
   * Address first gives the delete variant.
   */
  public CustomerAddressMutation(w8.e_2 addressId, String str) {
      this.variant = 1;
      this.addressInput = addressId;
      this.token = str;
  }
}
