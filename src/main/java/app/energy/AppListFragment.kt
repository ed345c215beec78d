/*
 * Lists the installed non-system apps with their icon and APK size, and lets the user uninstall a
 * chosen set of them. onCreateView builds one AppsModel per app from PackageManager, gives each an
 * id from an incrementing counter, and passes the list to AppsAdapter with this fragment as its
 * listener. The adapter calls requestUninstall, which stores the chosen ids and opens one delete
 * dialog per package through the launcher registered in onCreateView. That launcher's result
 * callback then removes every stored id whose package is no longer installed, and
 * onSelectedCountChanged shows the delete bar while any app is selected.
 */
package app.energy

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltavik.cleaner.phonemaster.models.AppsModel
import com.meltavik.cleaner.phonemaster.ui.MainActivity
import java.io.File
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow
import app.binding.AppListBinding
import listeners.AppListListener
import adapters.AppsAdapter

class AppListFragment : Fragment(), AppListListener {
    private var _binding: AppListBinding? = null
    /**
     * Reading this while _binding is null throws, so it is only usable after onCreateView has
     * inflated the layout.
     */
    val binding: AppListBinding get() = _binding!!
    lateinit var appname: ArrayList<String>
    lateinit var appicon: ArrayList<Drawable>
    lateinit var appsize: ArrayList<String>
    lateinit var appsModelList: ArrayList<AppsModel>
    lateinit var appsModel: AppsModel
    /**
     * Holds the ids from the last uninstall request; the result callback finds rows by these ids
     * and not by position, because positions shift as rows are removed.
     */
    lateinit var ids: ArrayList<Int>

    /**
     * Keeps counting across every AppsModel this instance builds, so ids are not reused within one
     * fragment.
     */
    var idCounter = 0
    lateinit var selectedPositions: ArrayList<Int>

    var uninstallLauncher: ActivityResultLauncher<Intent>? = null
    var adapter: AppsAdapter? = null
    /**
     * The lists are copied so later changes to the caller's lists leave them alone. An
     * ACTION_DELETE intent is launched for each package URI, so two packages give two dialogs, and
     * EXTRA_RETURN_RESULT asks the uninstaller for a result code. The launcher is set in
     * onCreateView, so calling this earlier throws.
     */
    override fun requestUninstall(
        positions: java.util.ArrayList<Int>, packages: java.util.ArrayList<Uri>,
        ids: java.util.ArrayList<Int>
    ) {
        selectedPositions = ArrayList()
        selectedPositions.addAll(positions)

        this.ids = ArrayList()
        this.ids.addAll(ids)

        for (app in packages) {
            val intent = Intent(Intent.ACTION_DELETE, app).putExtra(Intent.EXTRA_RETURN_RESULT, true)
            uninstallLauncher!!.launch(intent)
        }
    }

    override fun onSelectedCountChanged(count: Int) {
        if (count >= 1)
            binding.deleteBar.visibility = View.VISIBLE
        else
            binding.deleteBar.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AppListBinding.inflate(
            inflater,
            container,
            false
        )

        // When the uninstall dialog returns OK, drop the removed apps from the list and the selection count
        uninstallLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The result does not name its app: each selected app that is in the list but no
                // longer installed is removed once, at its current position.
                for (k in 0 until ids.size) {
                    // Example: ids [3, 7] and app 3 at row 2 is gone: row 2 is removed and the
                    // count drops by one. App 7's row is then looked up again in the shortened
                    // list; if it is still installed, it is kept.
                    val i = appsModelList.indexOfFirst { app -> app.id == ids[k] }
                    if (i < 0 || isInstalled(appsModelList[i].packageName)) continue
                    // This guard keeps the count from going below zero.
                    if (adapter!!.selectedCount > 0) {
                        adapter!!.selectedCount = adapter!!.selectedCount - 1
                    }
                    adapter!!.listener.onSelectedCountChanged(adapter!!.selectedCount)
                    appsModelList.removeAt(i)
                    adapter!!.notifyItemRemoved(i)
                    // Marks the rows from i onward as changed, so rows that moved up are bound
                    // again with their new positions.
                    adapter!!.notifyItemRangeChanged(i, appsModelList.size)
                }
            }
        }

        appname = arrayListOf()
        appicon = arrayListOf()
        appsize = arrayListOf()
        appsModelList = arrayListOf()

        // With flags 0 this returns basic PackageInfo for every installed package, and each one is
        // sorted by its FLAG_SYSTEM bit.
        val packList = requireActivity().packageManager.getInstalledPackages(0)
        for (i in packList.indices) {
            val pi = packList[i]
            if ((pi.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                // It's a third-party app
                val appName = pi.applicationInfo.loadLabel(requireActivity().packageManager).toString()
                val packageName = pi.applicationInfo.packageName
                // One package is left out of the list by its name.
                if (packageName != "com.clearn.sd.jm") {
                    appname.add(appName)
                    try {
                        val appInfo =
                            requireContext().packageManager.getApplicationInfo(packageName, 0)
                        @Suppress("deprecation")
                        val size = File(appInfo.publicSourceDir).length()
                        appsize.add(formatSize(size))
                        try {
                            val icon =
                                requireContext().packageManager.getApplicationIcon(packageName)

                            appicon.add(icon)
                            // A new AppsModel is built for each app, so the appsModel field ends
                            // up holding the last one.
                            appsModel = AppsModel()
                            appsModel.name = appName
                            appsModel.icon = icon
                            appsModel.size = formatSize(size)
                            appsModel.id = getUniqueId()
                            appsModel.packageName = packageName

                            appsModelList.add(appsModel)

                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                }
            } else if (isSystemApp(packList[i])) {
                val packageName = pi.applicationInfo.packageName
                try {
                    val appInfo =
                        requireContext().packageManager.getApplicationInfo(packageName, 0)
                    @Suppress("deprecation")
                    val size = File(appInfo.publicSourceDir).length()
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // This fragment is passed twice, once by position and once as the named listener, and the
        // result callback reaches it through adapter.listener.
        adapter = AppsAdapter(requireContext(), appsModelList, this,
            listener = this
        )
        binding.recyclerView.adapter = adapter

        // Shows the bottom navigation again, which AppsManagerFragment's button hid.
        binding.noAdsButton.setOnClickListener {
            (requireActivity() as MainActivity).selectTab("noads")
            (requireActivity() as MainActivity).binding.bnvNav.visibility = View.VISIBLE
        }

        return binding.root
    }

    fun getUniqueId(): Int {
        // Post-increment returns 0, 1, 2 and so on across successive calls.
        return idCounter++
    }

    private fun isInstalled(packageName: String): Boolean = try {
        // getApplicationInfo throws NameNotFoundException once the package has been uninstalled,
        // and that case yields false.
        requireContext().packageManager.getApplicationInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun isSystemApp(pkgInfo: PackageInfo): Boolean {
        return pkgInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
    }

    fun formatSize(size: Long): String {
        // Zero or negative sizes return "0" with no unit, since log10 is not defined for them.
        if (size <= 0) return "0"

        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // digitGroups is the floor of the size's base-1024 logarithm, and it picks the unit.
        // Example: 1,536,000 bytes gives about 2.06, so 2 (MB). Then 1,536,000 / 1,048,576 ≈ 1.46,
        // which the one-decimal pattern prints as "1.5 MB".
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }
}
