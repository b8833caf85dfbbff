// Stand-in for Glide's Transition (R8 name c_2), handed to targets with the resource.
package r0;

public interface c_2 {
}
