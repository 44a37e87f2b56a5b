/*
 * Renders a Struts file tag as an editable HTML input of type file, built by the inherited
 * createInputElement with no extra attributes.
 */
package com.ibm.etools.struts.jspeditor.vct.htmltags;

import com.ibm.etools.struts.ContextIds;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

public class StrutsHtmlFileTagVisualizer extends StrutsHtmlInputTagVisualizer implements ContextIds {
	public VisualizerReturnCode doStart(Context cxt) {
		createInputElement(cxt, "file"); //$NON-NLS-1$
		return VisualizerReturnCode.OK;
	}
	
	public boolean isReadOnlyVisual() {
		return false;
	}
}
