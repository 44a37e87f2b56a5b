/*
 * Conditional visualizer that hands doStart to AbstractConditionalVisualizer and reports itself as
 * editable.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

public class PortletMoveRightTagVisualizer extends
		AbstractConditionalVisualizer {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.vct.Visualizer#doStart(com.ibm.etools.webedit.vct.Context)
	 */
	public VisualizerReturnCode doStart(Context context) {
		return super.doStart(context);
	}

	public boolean isReadOnlyVisual() {
		return false;
	}

	protected boolean needsVisualization(Context context){
		// Asks for visualization only when VctUtil.isPortalDesigner is false for this context.
		return !VctUtil.isPortalDesigner(context);
	}
}
