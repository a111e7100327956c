// Stand-in for the compat library's held callback entries.
package compat

class CallbackHolder {
    class Entry(val action: Runnable)
}
