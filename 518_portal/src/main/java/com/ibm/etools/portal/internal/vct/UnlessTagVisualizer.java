/*
 * Visualizes an unless tag through the shared if/unless base with fTrueForOutput cleared, and
 * marks its visual as editable.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

public class UnlessTagVisualizer extends AbstractIfUnlessTagVisualizer {
	
	public UnlessTagVisualizer() {
		super();
		fTrueForOutput = false;
	}
	
	public VisualizerReturnCode doStart(Context context) {
		return super.doStart(context);
	}
	
	public boolean isReadOnlyVisual(){
		return false;
	}	
}
