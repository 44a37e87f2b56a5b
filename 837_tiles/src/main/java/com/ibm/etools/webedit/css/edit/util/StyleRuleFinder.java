/*
 * Walks the document's style sheets for the first style rule listing a selector whose getString
 * text equals that of the given selector, and keeps it for getRule. A null selector finds nothing.
 */
package com.ibm.etools.webedit.css.edit.util;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;

/**
 * Finds the first style rule whose selector list holds a given selector (compared by source text).
 */
public class StyleRuleFinder extends DocumentCssTraverser {
	private final ICSSSelector selector;
	private ICSSStyleRule rule;

	public StyleRuleFinder(ICSSSelector selector) {
		this.selector = selector;
	}

	protected short preNode(ICSSNode node) {
		if (rule != null)
			return TRAV_STOP;
		if (node instanceof ICSSStyleRule) {
			ICSSSelectorList list = ((ICSSStyleRule) node).getSelectors();
			String text = (selector != null) ? selector.getString() : null;
			for (int i = 0; text != null && list != null && i < list.getLength(); i++) {
				// The text must match exactly. For example, a rule with selectors "a, b" is found
				// for the selector b. A rule without a match is pruned, since its declarations
				// hold no selectors.
				if (text.equals(list.getSelector(i).getString())) {
					rule = (ICSSStyleRule) node;
					return TRAV_STOP;
				}
			}
			return TRAV_PRUNE;
		}
		return TRAV_CONT;
	}

	protected boolean hasFinished() {
		return rule != null;
	}

	/** The rule found; null if none. */
	public ICSSStyleRule getRule() {
		return rule;
	}
}
