/*
 * Shows the close page tag's visual only outside the portal designer: needsVisualization negates
 * VctUtil.isPortalDesigner, and doStart hands over to AbstractConditionalVisualizer, which acts on
 * that answer.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

public class ClosePageTagVisualizer extends AbstractConditionalVisualizer {
	/**
	 * @see com.ibm.etools.portal.internal.vct.AbstractConditionalVisualizer#needsVisualization(com.ibm.etools.webedit.vct.Context)
	 */
	protected boolean needsVisualization(Context context) {
		// False inside the portal designer, true anywhere else.
		return !VctUtil.isPortalDesigner(context);
	}
	
	/**
	 * @see com.ibm.etools.portal.internal.vct.AbstractConditionalVisualizer#doStart(com.ibm.etools.webedit.vct.Context)
	 */
	public VisualizerReturnCode doStart(Context context) {
		return super.doStart(context);
	}

	/**
	 * @see com.ibm.etools.webedit.vct.VctVisualizer#isReadOnlyVisual()
	 */
	public boolean isReadOnlyVisual() {
		return false;
	}

}
