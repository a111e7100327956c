// Stand-in for the camera quirk of sources that stay streaming after a stop.
package quirks

import app.camera.quirk.Quirk

class StreamingQuirk : Quirk
