package com.ibm.etools.webedit.css.styleoutline;

import org.w3c.dom.Node;

/**
 * Content of the styles at the caret: the caret's element and its ancestors, each with the rules
 * that apply to it.
 */
public interface ICaretRuleContentProvider {
	/** The element at the caret; null if none. */
	Node getCaretNode();
}
