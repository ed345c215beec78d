/*
 * Shows the subscription screen. When the host activity's billing processor reports a purchase, it
 * fills the monthly and yearly price texts from the activity. The user picks one of two plan
 * cards, and the purchase button calls the activity's purchase method for the picked plan. The two
 * selection flags start on monthly and are kept mutually exclusive by the card click handlers,
 * which also swap the card stroke colours.
 */
package app.premium

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.SubscriptionBinding
import com.clearn.sd.jm.R
import com.meltavik.cleaner.phonemaster.ui.MainActivity
import androidx.core.content.ContextCompat

class SubscriptionFragment : Fragment() {
    
    private var _binding: SubscriptionBinding? = null
    /**
     * Created in onViewCreated with this fragment as the ViewModel owner.
     */
    lateinit var viewModel: SubscriptionViewModel
    
    /**
     * Exactly one of these flags is true at any time; monthly holds until a card is tapped.
     */
    var monthlySelected = true
    var yearlySelected = false
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this._binding = SubscriptionBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.viewModel = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
        // Price texts are filled only when isPurchased() returns true; otherwise the layout's own
        // text stays.
        if ((requireContext() as MainActivity).billingProcessor.isPurchased()) {
            binding.monthlyDescription.text = getString(R.string.monthText) + " " +
                    (requireActivity() as MainActivity).getMonthPriceText() + "/" + getString(R.string.justMonth) + " " +
                    getString(R.string.monthTextSecond)
            binding.yearlyDescription.text = getString(R.string.monthText) + " " +
                    (requireActivity() as MainActivity).getYearPriceText() + "/" + getString(R.string.justYear) + " " +
                    getString(R.string.monthTextSecond)
            // The undiscounted yearly figure is the monthly value times 12 (3 becomes 36),
            // followed by the activity's price suffix.
            binding.originalYearlyPrice.text =
                ((requireActivity() as MainActivity).getPriceValue() * 12).toString() + (requireActivity() as MainActivity).getPriceSuffix()
            // The or keeps the existing paint flags and adds strike-through.
            binding.originalYearlyPrice.paintFlags = binding.originalYearlyPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            
            binding.monthlyPrice.text = (requireActivity() as MainActivity).getMonthPriceText()
            binding.yearlyPrice.text = (requireActivity() as MainActivity).getYearPriceText()
        }
        
        
        binding.noAdsButton.setOnClickListener {
            (requireActivity() as MainActivity).selectTab("noads")
        }
        
        // Each card handler sets its own flag, clears the other, and swaps the two stroke colours
        // to match.
        binding.monthlyCard.setOnClickListener {
            monthlySelected = true
            yearlySelected = false
            binding.monthlyCard.strokeColor = ContextCompat.getColor(requireContext(), R.color.cardSelectedStrokeColor)
            binding.yearlyCard.strokeColor = ContextCompat.getColor(requireContext(), R.color.cardStrokeColor)
        }
        binding.yearlyCard.setOnClickListener {
            yearlySelected = true
            monthlySelected = false
            binding.yearlyCard.strokeColor = ContextCompat.getColor(requireContext(), R.color.cardSelectedStrokeColor)
            binding.monthlyCard.strokeColor = ContextCompat.getColor(requireContext(), R.color.cardStrokeColor)
        }
        
        // Both flags are checked separately, but the card handlers keep exactly one of them set,
        // so each tap makes a single purchase call.
        binding.purchaseButton.setOnClickListener {
            if (yearlySelected) {
                (requireActivity() as MainActivity).purchaseYear()
            }
            if (monthlySelected) {
                (requireActivity() as MainActivity).purchaseMonth()
            }
        }
    }
    
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    val binding get() = _binding!!
    
    companion object {
        /**
         * Takes no arguments and returns a plain new instance.
         */
        fun newInstance(): SubscriptionFragment {
            return SubscriptionFragment()
        }
    }
}
