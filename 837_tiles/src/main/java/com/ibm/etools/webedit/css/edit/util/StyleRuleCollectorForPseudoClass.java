package com.ibm.etools.webedit.css.edit.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSimpleSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.w3c.dom.Element;
import org.w3c.dom.stylesheets.DocumentStyle;

/**
 * Collects the style rules that apply to an element, including rules for its pseudo-classes
 * (e.g. a:hover for an A element). Optionally stops at the first rule, or sorts the rules by the
 * highest specificity of their matching selectors (cascade order, lowest first).
 */
public class StyleRuleCollectorForPseudoClass extends DocumentCssTraverser {
	private final Element element;
	private final List rules = new ArrayList();
	private final List specificities = new ArrayList();
	private boolean onlyOne;
	private boolean ruleSorted;

	public StyleRuleCollectorForPseudoClass(Element element) {
		this.element = element;
		setTraverseImported(true);
	}

	public void setOnlyOne(boolean onlyOne) {
		this.onlyOne = onlyOne;
	}

	public void setRuleSorted(boolean ruleSorted) {
		this.ruleSorted = ruleSorted;
	}

	public void apply(DocumentStyle style) {
		super.apply(style);
		if (ruleSorted) {
			final List order = new ArrayList(rules);
			Collections.sort(rules, new Comparator() {
				public int compare(Object a, Object b) {
					int sa = ((Integer) specificities.get(order.indexOf(a))).intValue();
					int sb = ((Integer) specificities.get(order.indexOf(b))).intValue();
					return sa - sb;
				}
			});
		}
	}

	protected short preNode(ICSSNode node) {
		if (hasFinished())
			return TRAV_STOP;
		if (node instanceof ICSSStyleRule) {
			int spec = matchedSpecificity(((ICSSStyleRule) node).getSelectors());
			if (spec >= 0 && !rules.contains(node)) {
				rules.add(node);
				specificities.add(new Integer(spec));
			}
			return TRAV_PRUNE;
		}
		return TRAV_CONT;
	}

	/** The highest specificity of the selectors matching the element; -1 if none matches. */
	private int matchedSpecificity(ICSSSelectorList list) {
		int best = -1;
		for (int i = 0; element != null && list != null && i < list.getLength(); i++) {
			ICSSSelector sel = list.getSelector(i);
			if (matches(sel))
				best = Math.max(best, sel.getSpecificity());
		}
		return best;
	}

	private boolean matches(ICSSSelector sel) {
		if (sel.match(element, null))
			return true;
		// the pseudo-classes of the last simple selector (the one for the element itself)
		ICSSSelectorItem last = (sel.getLength() > 0) ? sel.getItem(sel.getLength() - 1) : null;
		if (last instanceof ICSSSimpleSelector) {
			ICSSSimpleSelector simple = (ICSSSimpleSelector) last;
			for (int i = 0; i < simple.getNumOfPseudoNames(); i++) {
				if (sel.match(element, simple.getPseudoName(i)))
					return true;
			}
		}
		return false;
	}

	protected boolean hasFinished() {
		return onlyOne && !rules.isEmpty();
	}

	/** The collected rules (ICSSStyleRule). */
	public List getStyleRules() {
		return rules;
	}
}
