/*
 * Declares a no-argument method returning, and a void method taking, model.Settings, and likewise
 * for x0_2<model.Item>.
 */
package io.realm;

public interface e3_2 {
    public void B4(model.Settings value);
    public model.Settings G();
    public void H2(x0_2<model.Item> value);
    public x0_2<model.Item> e7();
}
