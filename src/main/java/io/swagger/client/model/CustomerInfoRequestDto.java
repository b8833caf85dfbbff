/*
 * Body of both POST and DELETE /api/customerInfo, naming the customer by id and e-mail.
 */
package io.swagger.client.model;

public class CustomerInfoRequestDto {
    public String id;
    public String email;

    public void setId(String id) {
        this.id = id;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
