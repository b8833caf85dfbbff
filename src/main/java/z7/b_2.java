package z7;

/** A stored part of the app settings. */
public class b_2 extends io.realm.c1_2 {
}
