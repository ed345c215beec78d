package com.meltavik.cleaner.phonemaster.models

import android.graphics.drawable.Drawable

/** One installed app in the apps list. */
class AppsModel {
    var name: String = ""
    var icon: Drawable? = null
    var size: String = ""
    var id: Int = 0
    var packageName: String = ""
}
