/*
 * Shows a Struts hidden tag as an icon made by createHiddenTagIcon from the "html/hidden_pal"
 * name, and reports the visual as editable.
 */
package com.ibm.etools.struts.jspeditor.vct.htmltags;

import com.ibm.etools.struts.ContextIds;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

public class StrutsHtmlHiddenTagVisualizer extends StrutsHtmlTagVisualizer
		implements ContextIds {
	public VisualizerReturnCode doStart(Context cxt) {
		cxt.putVisual(StrutsVisualizerUtil.createHiddenTagIcon(cxt, "html/hidden_pal")); //$NON-NLS-1$
		return VisualizerReturnCode.OK;
	}
	
	public boolean isReadOnlyVisual() {
		return false;
	}
}
