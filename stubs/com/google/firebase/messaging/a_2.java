// Stand-in for the messaging library's shared store.
package com.google.firebase.messaging;

public class a_2 {}
