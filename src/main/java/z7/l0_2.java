package z7;

/** A stored part of the app settings. */
public class l0_2 extends io.realm.c1_2 {
}
