/*
 * Implements the support host API marker with no members.
 */
package app.bridge;

public class SupportHost implements Messages.SupportHostApi {}
