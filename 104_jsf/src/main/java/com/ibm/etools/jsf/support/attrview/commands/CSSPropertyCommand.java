/*
 * Base for commands that edit an element's inline CSS style. It resolves the element's inline
 * style declaration and offers set and remove helpers that report success as a boolean. Choosing
 * target nodes and looping over them is left to subclasses, such as the one that changes a
 * property across a target list.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.PageSpec;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.ElementCSSInlineStyle;

/**
 * This class extends PropertyCommand to enable inline CSS properties change.
 */
public abstract class CSSPropertyCommand extends PropertyCommand {

	private String name;

public CSSPropertyCommand(PageSpec pageSpec, String nm) {
	super(pageSpec);
	name = nm;
}
public CSSPropertyCommand(PageSpec pageSpec, String nm, String[] tags) {
	super(pageSpec, tags);
	name = nm;
}
/**
 * Yields null rather than throwing when the node is not an element with inline style support,
 * because the ClassCastException is caught.
 */
private ICSSStyleDeclaration getInlineCSSDeclaration(Node targetNode) {
	if (targetNode == null) return null;

	try {
		return (ICSSStyleDeclaration)((ElementCSSInlineStyle)(Element)targetNode).getStyle();
	}
	catch (ClassCastException ce) {
		return null;
	}
}
public String getName() {
	return name;
}
protected boolean removeInlineStyle(Element target, String propName) {
	if (target == null || propName == null) return false;

	CSSStyleDeclaration style = getInlineCSSDeclaration(target);

	if (style == null) return false;

	try {
		style.removeProperty(propName);
	}
	catch (Exception e) {
		return false;
	}

	return true;
}
protected boolean setInlineStyle(Element target, String propName, String propValue) {
	if (target == null || propName == null) return false;

	CSSStyleDeclaration style = getInlineCSSDeclaration(target);

	if (style == null) return false;

	// Passing the current priority keeps an existing important flag when only the value changes.
	style.setProperty(propName, propValue, style.getPropertyPriority(propName));

	return true;
}
}
