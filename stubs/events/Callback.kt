// Stand-in for the database library's event listener (registered and removed as is).
package events

open class Callback
