// Stand-in for the extractor media period: the same period as playback.PreparingPeriod.
package extractor

typealias ExtractingPeriod = playback.PreparingPeriod
