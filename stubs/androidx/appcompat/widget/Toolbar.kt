// Stand-in for the appcompat toolbar widget.
package androidx.appcompat.widget

class Toolbar {
    var h0: MenuPresenter? = null
    var kCalls = 0

    fun k() { kCalls++ }

    class MenuPresenter { var b: ExpandedItem? = null }

    class ExpandedItem {
        var expanded = true
        fun collapseActionView(): Boolean { val was = expanded; expanded = false; return was }
    }
}
