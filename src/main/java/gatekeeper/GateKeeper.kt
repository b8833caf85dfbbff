/*
 * Holds a named boolean flag, exposed as plain fields to Java callers.
 */
package gatekeeper

data class GateKeeper(@JvmField val name: String, @JvmField val value: Boolean)
