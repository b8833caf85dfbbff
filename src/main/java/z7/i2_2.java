package z7;

/** A stored part of the app settings. */
public class i2_2 extends io.realm.c1_2 {
}
