/*
 * Represents the tag in the visual editor as a hidden-tag icon named "bean/size_pal" and reports
 * its visual as not read-only, without reading any attribute of the tag.
 */
package com.ibm.etools.struts.jspeditor.vct.beantags;

import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizer;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

public class StrutsBeanSizeTagVisualizer extends StrutsVisualizer {
	public VisualizerReturnCode doStart(Context context) {
		context.putVisual(StrutsVisualizerUtil.createHiddenTagIcon(context,
				"bean/size_pal")); //$NON-NLS-1$
		return VisualizerReturnCode.OK;
	}

	public boolean isReadOnlyVisual() {
		return false;
	}
}
