/*
 * Handles each UI effect emitted on a coroutine flow. For NavigateToOrder it reads the selected
 * product and the old order id from two Compose states. If a product is selected, it sends the
 * OrderViewModel three intents in order: select the product, set the order context, then buy. For
 * BaseEvent it calls the callback with null, and any other effect type throws
 * NoWhenBranchMatchedException. Each call returns Unit and never suspends.
 */
package app.esim;

import androidx.compose.runtime.State;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowCollector;

public final class ProductEventCollector implements FlowCollector {

    public final Function1 callback;

    public final State productState;

    public final OrderViewModel viewModel;

    public final State searchState;

    public ProductEventCollector(Function1 callback, State productState, OrderViewModel viewModel, State searchState) {
        this.callback = callback;
        this.productState = productState;
        this.viewModel = viewModel;
        this.searchState = searchState;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // Every value on the flow is expected to be a UiEffect; anything else fails this cast.
        UiEffect uiEvent = (UiEffect) obj;
        if (uiEvent instanceof NavigateToOrder) {
            EsimProduct selectedProduct = ((EsimProductUiState) this.productState.getValue()).getSelectedProduct();
            // With no product selected, the navigation effect does nothing.
            if (selectedProduct != null) {
                String oldOrderId = ((EsimSearchUiState) this.searchState.getValue()).getOldOrderId();
                // An existing order id means this purchase is an add-on to it
                String orderType = oldOrderId != null ? "ADDON" : "MAIN";
                // The intents are sent in this order, so BuyProduct is handled after the product
                // and context intents. For example, an old order id gives the context ADDON with
                // that id, and a null id gives MAIN with null.
                this.viewModel.handleIntent(new SelectProduct(selectedProduct));
                this.viewModel.handleIntent(new SetOrderContext(orderType, oldOrderId));
                this.viewModel.handleIntent(BuyProduct.INSTANCE);
            }
        } else {
            if (!(uiEvent instanceof BaseEvent)) {
                throw new NoWhenBranchMatchedException();
            }
            // The event carries nothing for the callback, so it gets null.
            this.callback.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
