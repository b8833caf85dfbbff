/*
 * Declares the accessors a Realm proxy of the Settings model must provide. They span Boolean,
 * Integer, Long and String values, lists of type x0_2, and single references to several z7 model
 * types. Most come as a no-argument method returning a value, or a void method taking one. The
 * interface itself holds no state and fixes no call order. It only sets the signatures an
 * implementing proxy has to match, so a change to a return or parameter type here changes that
 * contract.
 */
package io.realm;

/**
 * The types mix boxed and primitive forms. Methods using Boolean, Integer or Long can carry null,
 * while those using boolean or long, such as V8, K8, Gd and xd, always carry a value.
 */
public interface SettingsRealmProxyInterface {
    public Boolean A5();
    public void A6(Boolean value);
    public z7.o0_2 A8();
    public void B7(z7.i2_2 value);
    public Boolean B8();
    public void C3(Boolean value);
    public String C7();
    public Boolean Cb();
    public z7.c1_2 D4();
    public void E4(String value);
    public Boolean F6();
    public void G4(Integer value);
    public Boolean G5();
    public void Gd(long value);
    public z7.i2_2 H5();
    public void H7(Boolean value);
    public String H8();
    public String I7();
    public x0_2<z7.f1_2> I9();
    public void J4(z7.f_2 value);
    public void J7(String value);
    public String J9();
    public void Jb(z7.l0_2 value);
    public void Jc(Boolean value);
    public String K0();
    public Boolean K6();
    public void K8(boolean value);
    public void M4(Boolean value);
    public String Mc();
    public Boolean N3();
    public Boolean N6();
    public void P7(String value);
    public x0_2<z7.h1_2> Pb();
    public String Q6();
    public void Q8(Boolean value);
    public String Qa();
    public Boolean Qc();
    public void R1(Boolean value);
    public z7.q1_2 R6();
    public void R8(boolean value);
    public void S4(Boolean value);
    public Boolean S9();
    public void T9(Boolean value);
    public void Tc(Boolean value);
    public Integer Ua();
    public boolean V8();
    public x0_2<z7.b_2> V9();
    public void W3(String value);
    public void X6(String value);
    public void X7(Boolean value);
    public void Ya(Integer value);
    public void a2(String value);
    public Integer a6();
    public Boolean a7();
    public void b5(boolean value);
    public Boolean b7();
    public Integer b9();
    public z7.f_2 c8();
    public Boolean cc();
    public boolean e6();
    public String e8();
    public String ga();
    public void gb(Boolean value);
    public void gc(x0_2<z7.b_2> value);
    public Boolean gd();
    public x0_2<String> ge();
    public void i4(Boolean value);
    public void j4(Long value);
    public void j8(z7.o0_2 value);
    public void j9(z7.n_2 value);
    public String k4();
    public void k8(String value);
    public void kd(Boolean value);
    public void l4(Boolean value);
    public void l5(Boolean value);
    public void l6(Boolean value);
    public Boolean m2();
    public Boolean m4();
    public z7.n_2 m7();
    public void ma(Integer value);
    public void na(Boolean value);
    public void ob(Boolean value);
    public void p4(String value);
    public String q();
    public void q0(String value);
    public z7.l0_2 q2();
    public void r(String value);
    public boolean r3();
    public void r5(Boolean value);
    public void s1(String value);
    public Boolean s5();
    public boolean s6();
    public void s7(String value);
    public String ta();
    public void u1(x0_2<String> value);
    public Boolean u8();
    public void ua(z7.c1_2 value);
    public Long v1();
    public Boolean v8();
    public void vc(x0_2<z7.h1_2> value);
    public void vd(z7.q1_2 value);
    public void w5(boolean value);
    public void w9(String value);
    public void x5(x0_2<z7.f1_2> value);
    public long xd();
    public Boolean z3();
}
