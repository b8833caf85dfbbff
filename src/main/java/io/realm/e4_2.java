/*
 * Declares abstract methods that an implementing class must supply, with no bodies or shared
 * state. Each method either takes no arguments and returns a value, or takes one value and returns
 * void. The value types are String, Date, boxed numbers and booleans, primitive booleans,
 * model.Shipping, and x0_2 of images, linked items, options, sections, tags, variants, variant
 * types, media and strings.
 */
package io.realm;

import com.matkit.base.model.Media;

import java.util.Date;

public interface e4_2 {
    public void B1(String value);
    /**
     * Boxed Double allows an implementation to return null, and unboxing that null into a double
     * throws NullPointerException.
     */
    public Double B2();
    public void Bb(String value);
    public void C0(x0_2<model.Image> value);
    public x0_2<model.LinkedItem> C6();
    public void Cc(String value);
    /**
     * Primitive boolean can never be null, unlike the Boolean returned by Ec and Sa.
     */
    public boolean Db();
    public void Ea(String value);
    public Boolean Ec();
    public String F5();
    public void G6(x0_2<Media> value);
    public void Ib(x0_2<app.model.ProductVariant> value);
    public String Jd();
    public String K();
    public void L0(String value);
    public String Lb();
    public void M(String value);
    public void N(String value);
    public String N2();
    public void N4(String value);
    public void N8(String value);
    public void N9(Boolean value);
    /**
     * N9 and Nb take Boolean, so null is a legal argument here.
     */
    public void Nb(Boolean value);
    public String O();
    public void O3(String value);
    public void O6(x0_2<model.LinkedItem> value);
    public void P(x0_2<model.Option> value);
    public void P4(String value);
    public String P6();
    public void Q(x0_2<String> value);
    public String R4();
    public void S6(String value);
    public boolean S8();
    public Boolean Sa();
    public x0_2<String> T();
    public void T1(String value);
    public void T2(boolean value);
    public void T3(String value);
    public String T4();
    public void U(boolean value);
    public void U0(String value);
    public boolean U8();
    public void Ub(x0_2<String> value);
    public boolean X();
    public void X8(x0_2<model.LinkedItem> value);
    public x0_2<model.Option> Y();
    public void Y6(String value);
    public String a();
    public String aa();
    public void ab(Double value);
    public String ae();
    public void b(String value);
    public Double ba();
    public String bb();
    public String c0();
    public void c4(String value);
    /**
     * x0_2<model.LinkedItem> is returned by both C6 and cb and taken by both O6 and X8.
     */
    public x0_2<model.LinkedItem> cb();
    public void d1(x0_2<model.Section> value);
    public void e(String value);
    public void e1(x0_2<model.TagItem> value);
    public x0_2<app.model.ProductVariant> e4();
    public x0_2<Media> ea();
    public String h();
    public x0_2<model.Image> h1();
    /**
     * java.util.Date is mutable, so changes to a returned instance may be visible wherever else it
     * is held.
     */
    public Date i();
    public String i3();
    public Date j();
    public void j0(x0_2<model.Option> value);
    public void k(Date value);
    public String k0();
    public void ka(x0_2<app.model.VariantType> value);
    public Boolean l();
    /**
     * A null Integer throws NullPointerException if unboxed for arithmetic.
     */
    public Integer ld();
    public void m(Date value);
    public x0_2<app.model.VariantType> m5();
    public void md(boolean value);
    public String n();
    /**
     * model.Shipping is the only model type used alone rather than inside x0_2.
     */
    public model.Shipping n0();
    public void o(Boolean value);
    public x0_2<model.TagItem> o0();
    public x0_2<String> o3();
    public void p(String value);
    public void qd(Integer value);
    public void r2(String value);
    public String s();
    public void s2(String value);
    public void t(String value);
    public String t0();
    public x0_2<model.Option> u0();
    public void u2(boolean value);
    public void vb(Double value);
    public void w0(model.Shipping value);
    public String w1();
    public String x8();
    public x0_2<model.Section> y0();
    public String z0();
}
