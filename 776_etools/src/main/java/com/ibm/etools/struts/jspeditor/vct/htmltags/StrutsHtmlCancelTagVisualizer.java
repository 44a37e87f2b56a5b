/*
 * Renders a Struts cancel tag as an editable HTML submit input through the inherited
 * createInputElement. After the inherited attributes are set, setLabelConditionally may add a
 * label using the CANCEL text.
 */
package com.ibm.etools.struts.jspeditor.vct.htmltags;

import com.ibm.etools.struts.ContextIds;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StrutsHtmlCancelTagVisualizer extends StrutsHtmlInputTagVisualizer implements ContextIds {
	public VisualizerReturnCode doStart(Context cxt) {
		createInputElement(cxt, "submit"); //$NON-NLS-1$
		return VisualizerReturnCode.OK;
	}
	
	public boolean isReadOnlyVisual() {
		return false;
	}
	public void setAttributes(Context cxt, Element element, Node node) {
		super.setAttributes(cxt, element, node);
		setLabelConditionally(cxt, element, node, StrutsVisualizerUtil.CANCEL);
	}
}
