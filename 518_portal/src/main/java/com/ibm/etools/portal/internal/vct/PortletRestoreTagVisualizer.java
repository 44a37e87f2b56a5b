/*
 * Shows the inherited portlet-icon visual for the restore tag only outside Portal Designer, since
 * needsVisualization returns false in designer mode.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

public class PortletRestoreTagVisualizer extends AbstractPortletIconVisualizer {
	
	protected boolean needsVisualization(Context context) {
		return !VctUtil.isPortalDesigner(context);
	}
	
	public VisualizerReturnCode doStart(Context context) {
		return super.doStart(context);
	}
	public boolean isReadOnlyVisual() {
		return false;
	}
}
