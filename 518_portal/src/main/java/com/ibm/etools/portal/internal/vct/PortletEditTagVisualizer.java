/*
 * Portlet icon visualizer that hands doStart to its superclass and reports itself as editable.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

public class PortletEditTagVisualizer extends AbstractPortletIconVisualizer {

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
		// Always asks for visualization, whether or not the context is in portal designer mode.
		return true;
	}
}
