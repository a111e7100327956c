// Stand-in for a progressive media period: the same loader as media.MediaLoader.
package source

typealias ProgressivePeriod = media.MediaLoader
