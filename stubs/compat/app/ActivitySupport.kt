// Stand-in for the activity compat helper.
package compat.app

import android.app.Activity

object ActivitySupport {
    fun requestPermissions(activity: Activity?, permissions: Array<String>, requestCode: Int) =
        activity!!.requestPermissions(permissions, requestCode)
}
