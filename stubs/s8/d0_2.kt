// Stand-in for the media library's format.
package s8

open class d0_2
