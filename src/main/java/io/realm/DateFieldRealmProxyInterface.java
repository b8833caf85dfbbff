/*
 * Declares the methods a Realm proxy of this model must provide. They come mostly in pairs: a
 * no-argument method returning a Date, String, Boolean or model.Option, and a void method taking a
 * value of that same type. A few single methods, such as z6 and kc, take a String with no
 * returning partner.
 */
package io.realm;

import java.util.Date;

public interface DateFieldRealmProxyInterface {
    public Date i();
    public void k(Date value);
    public String q();
    public void r(String value);
    public String F3();
    public void l3(String value);
    public String a5();
    public Boolean l();
    public void o(Boolean value);
    public Date j();
    public void m(Date value);
    public String f9();
    public void setOption(model.Option value);
    public model.Option getOption();
    public String W8();
    public void W0(String value);
    public String a();
    public void b(String value);
    public String M0();
    public void m8(String value);
    public String T6();
    public void d(String value);
    public String c();
    public void g1(String value);
    public String da();
    public void J5(String value);
    public String f5();
    public void uc(String value);
    public String l1();
    public void Cd(String value);
    public String f6();
    public void M6(String value);
    public void z6(String value);
    public void kc(String value);
}
