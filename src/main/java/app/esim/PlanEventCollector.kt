/*
 * Reacts to MyEsimsEvent values by changing screen state: it opens an order's detail screen or
 * starts a top-up through the view model. It writes the shared route and direction state the UI
 * reads, setting the direction before the route changes.
 */
package app.esim

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dalrorex.sdk.esim.R
import kotlinx.coroutines.flow.FlowCollector

class PlanEventCollector(
    private val context: Context,
    private val viewModel: SearchViewModel,
    private val stateHolder: MutableState<ScreenRoute>,
    private val directionState: MutableIntState
) : FlowCollector<MyEsimsEvent> {

    override suspend fun emit(value: MyEsimsEvent) {
        when (value) {
            is NavigateToDetail -> {
                // Read before the route is replaced, so it records whether detail was opened from
                // search.
                val fromSearch = stateHolder.value is SearchState
                // Both events slide the next screen in forwards.
                directionState.intValue = 1
                stateHolder.value = MyEsimDetailRoute(value.orderId, fromSearch)
            }

            is NavigateToTopUp -> {
                // The localized top-up title is handed to the view model together with the order
                // id.
                val titleTopUp = context.getString(R.string.esim_plans_top_up_title)
                directionState.intValue = 1
                viewModel.selectOrder(value.orderId, titleTopUp)
            }
        }
    }
}
