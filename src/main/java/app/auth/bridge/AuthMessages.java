/*
 * Groups the provider host API type under one outer class.
 */
package app.auth.bridge;

public class AuthMessages {
  public interface ProviderHostApi {}
}
