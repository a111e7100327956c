// Stand-in for a deferred value holder (only cast).
package deferred

class DeferredHolder
