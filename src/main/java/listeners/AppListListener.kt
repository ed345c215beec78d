package listeners

import android.net.Uri

interface AppListListener {
    /** Asks to uninstall the checked apps: their list positions, `package:` Uris and ids. */
    fun requestUninstall(positions: ArrayList<Int>, packages: ArrayList<Uri>, ids: ArrayList<Int>)

    fun onSelectedCountChanged(count: Int)
}
