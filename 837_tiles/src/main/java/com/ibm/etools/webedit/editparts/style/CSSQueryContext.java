package com.ibm.etools.webedit.editparts.style;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import com.ibm.etools.xve.renderer.utils.URLContext;

import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;

/**
 * The properties that apply to an element, gathered from declarations of given specificity:
 * shorthands are expanded to their longhand properties, and a property keeps the value of the
 * declaration with the highest specificity (the later one on a tie).
 */
public class CSSQueryContext extends CSSPropertyContext {
	private final URLContext urlContext;
	private final Map specificities = new HashMap();

	public CSSQueryContext(URLContext context) {
		this.urlContext = context;
	}

	/** The context against which the declarations' URLs are resolved. */
	public URLContext getURLContext() {
		return urlContext;
	}

	/** Merges the declaration's properties, expanded to longhands, with the given specificity. */
	public void overrideWithExpand(ICSSStyleDeclaration decl, int specificity) {
		if (decl == null)
			return;
		CSSQueryContext expanded = new CSSQueryContext(urlContext);
		for (ICSSNode node = decl.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (!(node instanceof ICSSStyleDeclItem))
				continue;
			ICSSStyleDeclItem item = (ICSSStyleDeclItem) node;
			String name = item.getPropertyName();
			String value = item.getCSSValueText();
			PropCMProperty prop = (name != null) ? PropCMProperty.getInstanceOf(name.toLowerCase()) : null;
			if (prop != null)
				expandToLeaf(prop, value, expanded);
			else if (name != null)
				expanded.set(name, value);
		}
		for (Enumeration e = expanded.properties(); e.hasMoreElements();) {
			String name = e.nextElement().toString();
			Integer old = (Integer) specificities.get(name);
			if (old == null || old.intValue() <= specificity) {
				set(name, expanded.get(name));
				specificities.put(name, new Integer(specificity));
			}
		}
	}
}
