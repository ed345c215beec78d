/*
 * Shows one row per AppsModel with a check box and collects the checked apps for uninstall. Checks
 * are stored as app ids in checkedIds, not as positions or view state, so onBindViewHolder
 * restores a recycled row from that set. Check changes update the set and selectedCount and report
 * the count to the listener. The delete bar handler set up in init later reads the set, so the
 * fragment's binding must exist before the adapter is built.
 */
package adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.energy.AppListFragment
import com.clearn.sd.jm.R
import com.meltavik.cleaner.phonemaster.models.AppsModel
import listeners.AppListListener

/**
 * A row per app with a check box. The fragment's delete bar hands the checked apps to
 * listener.requestUninstall.
 */
class AppsAdapter(
    val context: Context,
    val list: ArrayList<AppsModel>,
    val fragment: AppListFragment,
    val listener: AppListListener
) : RecyclerView.Adapter<AppsAdapter.ViewHolder>() {
    /**
     * Moved by one per check event rather than recounted from checkedIds: checking two rows and
     * then unchecking one leaves 1.
     */
    var selectedCount = 0
    private val checkedIds = HashSet<Int>()

    init {
        fragment.binding.deleteBar.setOnClickListener {
            val positions = ArrayList<Int>()
            val packages = ArrayList<Uri>()
            val ids = ArrayList<Int>()
            // Walking list in order keeps the three lists parallel: with rows 1 and 3 checked,
            // positions is [1, 3] and the other two lists match it by index.
            list.forEachIndexed { position, app ->
                if (app.id in checkedIds) {
                    positions.add(position)
                    packages.add(Uri.parse("package:" + app.packageName))
                    ids.add(app.id)
                }
            }
            listener.requestUninstall(positions, packages, ids)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.app_icon)
        val name: TextView = view.findViewById(R.id.app_name)
        val size: TextView = view.findViewById(R.id.app_size)
        val check: CheckBox = view.findViewById(R.id.app_check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val app = list[position]
        holder.icon.setImageDrawable(app.icon)
        holder.name.text = app.name
        holder.size.text = app.size
        // Removing the old listener first stops the isChecked assignment below, on a recycled
        // holder, from firing the previous row's listener and changing checkedIds and the count.
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = app.id in checkedIds
        holder.check.setOnCheckedChangeListener { _, checked ->
            if (checked) checkedIds.add(app.id) else checkedIds.remove(app.id)
            selectedCount += if (checked) 1 else -1
            listener.onSelectedCountChanged(selectedCount)
        }
    }
}
