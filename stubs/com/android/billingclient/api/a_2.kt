// Stand-in for the billing library's result (response code and debug message).
package com.android.billingclient.api

class a_2(val responseCode: Int, val debugMessage: String)
