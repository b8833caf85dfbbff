// Stand-in for the Storefront client's QueryGraphCall (what GraphClient.c returns).
package t8;

/**
 * Declares no methods, unlike the Storefront client's QueryGraphCall, which has its enqueue,
 * cancel and clone calls.
 */
public interface k_2 {
}
