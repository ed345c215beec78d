/*
 * An empty ViewModel that declares no state or methods.
 */
package app.premium

import androidx.lifecycle.ViewModel

class SubscriptionViewModel : ViewModel()
