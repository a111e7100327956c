// Stand-in for a camera output surface kept in the session registry.
package surfaces

class ManagedSurface
