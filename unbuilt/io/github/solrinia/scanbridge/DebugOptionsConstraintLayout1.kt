/*
 * Composes one row of a constraint-based settings layout: a checkbox showing the debug-log flag, a
 * label and a more-information button, each tied to refs taken from the shared
 * ConstraintLayoutScope. The constructor captures the trackers, scope, states and channel. invoke
 * then assigns the content tracker, places the three children and registers a side effect built
 * from the scope, the start and end states and the channel.
 */
package io.github.solrinia.scanbridge

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import io.github.solrinia.scanbridge.uicomponents.settings.MoreInformationButton

import kotlinx.coroutines.channels.Channel

internal class DebugOptionsConstraintLayout1 {
  private val contentTracker: MutableState<Unit>
  private val compositionSource: Ref<CompositionSource>
  private val scope: ConstraintLayoutScope
  private val onInformationRequested: (Int) -> Unit
  private val startState: MutableState<Any?>
  private val endState: MutableState<Any?>
  private val debugLog: Boolean
  private val channel: Channel<Unit>
  @Composable
  public fun invoke() {
    contentTracker.value = Unit
    // Only an Unknown source is changed to Content; any other value already set is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }

    // Reset comes before createRefs, so the three refs are created afresh from a cleared scope on
    // every run.
    scope.reset()
    val refs = scope.createRefs()
    val checkbox = refs.component1()
    val debugLogText = refs.component2()
    val informationButton = refs.component3()
    // The change callback is null, so the checkbox only displays debugLog and tapping it changes
    // nothing through this call.
    Checkbox(debugLog, null,
            with(scope) {
              Modifier.constrainAs(checkbox) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
              }
            })
    val string = stringResource(R.string.debug_log)
    Text(string,
            with(scope) {
              Modifier.constrainAs(debugLogText) {
                start.linkTo(checkbox.end, 12.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(informationButton.start, 12.dp)
                // With fillToConstraints, the label's width is the gap from the checkbox end plus
                // 12dp to the button start minus 12dp, so long text wraps instead of overlapping
                // the button.
                width = Dimension.fillToConstraints
              }
            }, style = MaterialTheme.typography.bodyMedium)
    val context = LocalContext.current
    Box(with(scope) {
      Modifier.constrainAs(informationButton) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
      }
    }, contentAlignment = Alignment.TopStart) {
      MoreInformationButton({
        // The callback gets a string resource id rather than text, so the caller resolves the
        // explanation.
        onInformationRequested(R.string.debug_log_explanation)
      })
    }
    // remember is keyed on scope and channel, so the effect object is rebuilt only when either
    // changes; SideEffect runs it after each successful composition.
    SideEffect(remember(scope, channel) {
      DebugOptionsConstraintLayout11(scope, startState, endState, channel)
    })
  }

  public constructor(contentTracker: MutableState<Unit>, compositionSource: Ref<CompositionSource>,
          scope: ConstraintLayoutScope, channel: Channel<Unit>,
          startState: MutableState<Any?>, endState: MutableState<Any?>, debugLog: Boolean,
          onInformationRequested: (Int) -> Unit) {
    super()
    this.contentTracker = contentTracker
    this.compositionSource = compositionSource
    this.scope = scope
    this.onInformationRequested = onInformationRequested
    this.startState = startState
    this.endState = endState
    this.debugLog = debugLog
    this.channel = channel
  }
}
