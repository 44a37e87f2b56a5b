package com.ibm.etools.webedit.css.edit.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;

/**
 * Collects the selectors of the style rules of a page's style sheets (with the imported sheets when
 * asked), once each by source text, skipping those to avoid.
 */
public class CssHtmlSelectorsCollector extends DocumentCssTraverser {
	private final List selectors = new ArrayList();
	private final List toAvoid = new ArrayList();

	public CssHtmlSelectorsCollector() {
		this(true);
	}

	public CssHtmlSelectorsCollector(boolean traverseImported) {
		setTraverseImported(traverseImported);
	}

	/** The selectors of the rule are not collected. */
	public void addSelectorToAvoid(ICSSStyleRule rule) {
		ICSSSelectorList list = (rule != null) ? rule.getSelectors() : null;
		for (int i = 0; list != null && i < list.getLength(); i++)
			toAvoid.add(list.getSelector(i).getString());
	}

	protected short preNode(ICSSNode node) {
		if (node instanceof ICSSStyleRule) {
			ICSSSelectorList list = ((ICSSStyleRule) node).getSelectors();
			for (int i = 0; list != null && i < list.getLength(); i++) {
				ICSSSelector sel = list.getSelector(i);
				String text = sel.getString();
				if (!toAvoid.contains(text) && !contains(text))
					selectors.add(sel);
			}
			return TRAV_PRUNE;
		}
		return TRAV_CONT;
	}

	private boolean contains(String text) {
		for (int i = 0; i < selectors.size(); i++) {
			if (text.equals(((ICSSSelector) selectors.get(i)).getString()))
				return true;
		}
		return false;
	}

	protected boolean hasFinished() {
		return false;
	}

	/** The collected selectors (ICSSSelector), in the order met. */
	public List getSelectors() {
		return selectors;
	}
}
