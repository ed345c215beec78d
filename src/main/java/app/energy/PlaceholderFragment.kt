/*
 * Inflates the app list layout and returns its root with no data, listeners or other setup, so the
 * screen shows only what the layout itself declares.
 */
package app.energy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.AppListBinding

class PlaceholderFragment : Fragment() {
    private lateinit var binding: AppListBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = AppListBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }
}
