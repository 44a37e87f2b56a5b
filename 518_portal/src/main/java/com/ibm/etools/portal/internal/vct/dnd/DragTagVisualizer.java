/*
 * Tells AbstractConditionalVisualizer that visualization is needed for every context and that the
 * visual is not read-only.
 */
package com.ibm.etools.portal.internal.vct.dnd;

import com.ibm.etools.portal.internal.vct.AbstractConditionalVisualizer;
import com.ibm.etools.webedit.vct.Context;

public class DragTagVisualizer extends AbstractConditionalVisualizer {
	protected boolean needsVisualization(Context context) {
		return true;
	}
	public boolean isReadOnlyVisual() {
		return false;
	}
}
