/*
 * Placement step for a constraint layout: it holds the measurer, the children's measurables and
 * their already measured placeables, and passes all three to the measurer when the placement scope
 * runs.
 */
package io.github.solrinia.scanbridge

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class DebugOptionsConstraintLayout21 : (Placeable.PlacementScope) -> Unit {
  private val measurer: Measurer2
  private val measurables: List<Measurable>
  private val placeableMap: Map<Any?, Placeable>
  public override fun invoke(scope: Placeable.PlacementScope) {
    // Nothing is measured here; placement is left to performLayout with the values captured at
    // construction.
    measurer.performLayout(scope, measurables, placeableMap)
  }

  public constructor(measurer: Measurer2, measurables: List<Measurable>,
          placeableMap: Map<Any?, Placeable>) {
    super()
    this.measurer = measurer
    this.measurables = measurables
    this.placeableMap = placeableMap
  }
}
