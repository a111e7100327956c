// Stand-in for the window library's layout info.
package androidx.window.layout

class WindowLayoutInfo(val displayFeatures: List<Any?>)
