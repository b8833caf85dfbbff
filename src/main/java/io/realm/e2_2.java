/*
 * Declares abstract methods only: two return String, two take String, one returns and one takes
 * boolean.
 */
package io.realm;

public interface e2_2 {
    public String I1();
    public void J3(boolean value);
    public void X2(String value);
    public String f();
    public void g(String value);
    public boolean l();
}
