/*
 * Bundles a provider's value with the session it joins and an untyped hint, all fixed at
 * construction.
 */
package app.auth;

/** A second-factor provider for a value (e.g. a phone number) in a session. */
public class Provider {
  public final String value;
  public final Session session;
  public final Object hint;

  public Provider(String value, Session session, Object hint) {
    this.value = value;
    this.session = session;
    this.hint = hint;
  }
}
