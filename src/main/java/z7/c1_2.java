package z7;

/** A stored part of the app settings. */
public class c1_2 extends io.realm.c1_2 {
}
