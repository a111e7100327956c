package app.dispatch;

/** A reply to a sent message that ignores the answer. */
public class VoidReply implements vh.s0_2 {}
