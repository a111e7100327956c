// Stand-in for a provided component value.
package provider

class Value(@JvmField val value: Any?)
