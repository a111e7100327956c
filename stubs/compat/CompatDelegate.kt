// Stand-in for the appcompat delegate's app-locale handling and the stored locale tags.
package compat

import android.app.LocaleManager
import android.content.Context
import android.os.LocaleList
import java.lang.ref.WeakReference
import oscompat.LocaleListHolder

class CompatDelegate(val context: Context?) {
    init { activeDelegates.add(WeakReference(this)) }

    fun findContext() = context

    class DelegateSet : ArrayList<WeakReference<CompatDelegate>>() {
        inner class ElementIterator : Iterator<Any?> by this@DelegateSet.iterator()
    }

    object LocaleManagerAccess {
        fun getLocales(localeManager: Any): LocaleList = (localeManager as LocaleManager).applicationLocales
        fun setLocales(localeManager: Any, locales: LocaleList) { (localeManager as LocaleManager).applicationLocales = locales }
    }

    object LocaleTags { fun parse(tags: String?): LocaleList = LocaleList.forLanguageTags(tags) }

    companion object {
        val activeDelegates = DelegateSet()
        var requestedLocales: LocaleListHolder? = null
        var localesSynced = false
    }
}

object LocaleStorage {
    /**
     * Reads a shared preference here, while appcompat reads the stored locale tags from an XML
     * file.
     */
    fun readLocales(context: Context): String? = context.getSharedPreferences("locales", 0).getString("tags", null)
}
