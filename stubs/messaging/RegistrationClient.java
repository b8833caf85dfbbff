// Stand-in for Firebase Messaging's GmsRpc (the token request client).
package messaging;

/**
 * Has no members, so unlike GmsRpc it sends no token requests.
 */
public final class RegistrationClient {
}
