// Stand-in for a tooltip handler (only cast).
package widget

class TooltipHandler
