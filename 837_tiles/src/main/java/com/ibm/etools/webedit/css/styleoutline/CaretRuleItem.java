package com.ibm.etools.webedit.css.styleoutline;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.w3c.dom.Node;

/**
 * A style rule that applies at the caret, with the node (the element or one of its ancestors)
 * that it matched.
 */
public class CaretRuleItem {
	public Node parent;
	public ICSSStyleRule rule;

	public CaretRuleItem(Node parent, ICSSStyleRule rule) {
		this.parent = parent;
		this.rule = rule;
	}
}
