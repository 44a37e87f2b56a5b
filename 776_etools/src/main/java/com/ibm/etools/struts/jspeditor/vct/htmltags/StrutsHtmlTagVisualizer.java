package com.ibm.etools.struts.jspeditor.vct.htmltags;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizer;
import com.ibm.etools.webedit.vct.Context;

/**
 * Base of the visualizers of the Struts html tags: the HTML element drawn for a tag takes the tag's
 * attributes that HTML knows, under their HTML names.
 */
public abstract class StrutsHtmlTagVisualizer extends StrutsVisualizer {

	/** Struts attribute names and the HTML attribute each one becomes. */
	private static final String[][] ATTRIBUTE_MAP = { { "property", "name" }, { "styleClass", "class" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "styleId", "id" }, { "style", "style" }, { "value", "value" }, { "size", "size" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
			{ "maxlength", "maxlength" }, { "alt", "alt" }, { "title", "title" }, { "disabled", "disabled" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
			{ "readonly", "readonly" }, { "tabindex", "tabindex" }, { "accesskey", "accesskey" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{ "frameborder", "frameborder" }, { "frameName", "name" }, { "marginheight", "marginheight" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{ "marginwidth", "marginwidth" }, { "noresize", "noresize" }, { "scrolling", "scrolling" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	/** Copies the tag's (node's) HTML-equivalent attributes onto the element drawn for it. */
	public void setAttributes(Context cxt, Element element, Node node) {
		if (!(node instanceof Element))
			return;
		Element tag = (Element) node;
		for (int i = 0; i < ATTRIBUTE_MAP.length; i++) {
			if (tag.hasAttribute(ATTRIBUTE_MAP[i][0]))
				element.setAttribute(ATTRIBUTE_MAP[i][1], tag.getAttribute(ATTRIBUTE_MAP[i][0]));
		}
	}

	/** Draws the tag as an HTML element of the given name carrying the tag's attributes; withBody: copies of the tag's children go inside it. */
	public Element createElement(Context cxt, String name, boolean withBody) {
		Node self = cxt.getSelf();
		Element element = cxt.getDocument().createElement(name);
		setAttributes(cxt, element, self);
		for (Node c = withBody && self != null ? self.getFirstChild() : null; c != null; c = c.getNextSibling())
			element.appendChild(c.cloneNode(true));
		cxt.putVisual(element);
		return element;
	}
}
