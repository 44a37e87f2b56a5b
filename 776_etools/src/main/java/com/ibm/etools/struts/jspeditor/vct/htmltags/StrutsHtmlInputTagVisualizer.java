package com.ibm.etools.struts.jspeditor.vct.htmltags;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.etools.webedit.vct.Context;

/**
 * Base of the visualizers of the Struts html input tags (button, cancel, checkbox, file ...): an HTML
 * INPUT element of the tag's type.
 */
public abstract class StrutsHtmlInputTagVisualizer extends StrutsHtmlTagVisualizer {

	/** Draws the tag as an INPUT element of the given type carrying the tag's attributes. */
	public Element createInputElement(Context cxt, String type) {
		Element element = cxt.getDocument().createElement("INPUT"); //$NON-NLS-1$
		element.setAttribute("type", type); //$NON-NLS-1$
		setAttributes(cxt, element, cxt.getSelf());
		cxt.putVisual(element);
		return element;
	}

	/**
	 * The button's label: the tag's value attribute, else its body text, else the given default.
	 */
	public void setLabelConditionally(Context cxt, Element element, Node node, String defaultLabel) {
		if (node instanceof Element && ((Element) node).hasAttribute("value")) //$NON-NLS-1$
			return;
		String body = node == null ? null : node.getTextContent();
		if (body != null && body.trim().length() > 0)
			element.setAttribute("value", body.trim()); //$NON-NLS-1$
		else if (defaultLabel != null)
			element.setAttribute("value", defaultLabel); //$NON-NLS-1$
	}
}
