// Stand-in for the core library's locale-list compat wrappers.
package oscompat

import android.os.Build
import android.os.LocaleList

class PlatformLocaleList(val list: LocaleList) { fun isEmpty() = list.isEmpty }

class LocaleListHolder(val locales: PlatformLocaleList) {
    companion object { val EMPTY = LocaleListHolder(PlatformLocaleList(LocaleList.getEmptyLocaleList())) }
}

object VersionCheck { fun isAtLeastT() = Build.VERSION.SDK_INT >= 33 }
