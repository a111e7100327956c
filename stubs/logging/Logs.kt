// Stand-in for the media library's log (util.Log under this stage's name).
package logging

typealias Logs = util.Log
