// Stand-in for the runtime's value check; the work is errors.Errors's.
package guards

object Guard { fun verify(value: Any?) = errors.Errors.report(value) }
