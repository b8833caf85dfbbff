// Stand-in for Glide's SimpleTarget (R8 name g_2): a(resource, transition) receives the loaded resource.
package s0;

public abstract class g_2 {
    public abstract void a(Object resource, r0.c_2 transition);
}
