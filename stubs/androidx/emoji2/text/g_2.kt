// Stand-in for emoji2 class g_2 and its nested b_2.
package androidx.emoji2.text

class g_2 {
    class b_2 {
        var cCalls = 0
        fun c() { cCalls++ }
    }
}
