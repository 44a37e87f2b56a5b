package com.ibm.etools.webedit.css.internal.jspcss;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;

/**
 * A CSS property context of a style declaration that may hold JSP code.
 */
public interface IJSPCSSPropertyContext {
	/** The CSS property name the item stands for. */
	String resolvePropertyName(ICSSStyleDeclItem item);
}
