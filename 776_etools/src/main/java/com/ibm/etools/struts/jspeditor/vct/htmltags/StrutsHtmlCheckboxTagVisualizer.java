/*
 * Renders a Struts checkbox tag as an editable INPUT of type checkbox, followed by the tag's own
 * child nodes so its body content appears beside the box.
 */
package com.ibm.etools.struts.jspeditor.vct.htmltags;

import com.ibm.etools.struts.ContextIds;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StrutsHtmlCheckboxTagVisualizer extends StrutsHtmlInputTagVisualizer implements ContextIds {
	public VisualizerReturnCode doStart(Context cxt) {
		Document doc = cxt.getDocument();
		Node node = cxt.getSelf();

		Element element = doc.createElement("INPUT"); //$NON-NLS-1$
		element.setAttribute("type", "checkbox"); //$NON-NLS-1$ //$NON-NLS-2$
		setAttributes(cxt, element, node);
		
		// The visual is a list: the new input first, then each child node in document order.
		Vector list = new Vector();
		list.add(element);
		
		NodeList children = node.getChildNodes();
		for(int i = 0; i < children.getLength(); ++i)
			list.add(children.item(i));
		
		cxt.putVisual(list);	
		return VisualizerReturnCode.OK;
	}
	
	public boolean isReadOnlyVisual() {
		return false;
	}
	public void setAttributes(Context cxt, Element element, Node node) {
		super.setAttributes(cxt, element, node);
		
		// Whether the box starts checked comes from a global setting, not from the tag's
		// attributes. In HTML an empty checked attribute is enough to mark it checked.
		if(StrutsVisualizerUtil.getCheckboxTagInitialState())
			element.setAttribute("checked", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
