// ComposeUiNode is published for inline layout code but internal to Kotlin source.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.esim

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

internal object ComposeNodeUpdater {
    // Applies the measure policy and composition locals, then returns the key hash setter
    @OptIn(ExperimentalComposeUiApi::class)
    fun updateNode(
        companion: ComposeUiNode.Companion,
        composer: Composer,
        measurePolicy: MeasurePolicy,
        localsComposer: Composer,
        compositionLocalMap: CompositionLocalMap
    ): ComposeUiNode.(Int) -> Unit {
        // The measure policy is written through composer and the locals through localsComposer.
        // The returned setter is not applied here, so the caller has to apply it.
        Updater<ComposeUiNode>(composer).set(measurePolicy, companion.SetMeasurePolicy)
        Updater<ComposeUiNode>(localsComposer).set(compositionLocalMap, companion.SetResolvedCompositionLocals)
        return companion.SetCompositeKeyHash
    }
}
