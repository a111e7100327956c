package app.auth;

/** A sign-in session that a second factor is added to. */
public class Session {}
