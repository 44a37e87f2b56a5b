package com.ibm.etools.webedit.css.edit.util;

import java.util.ArrayList;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.w3c.dom.stylesheets.DocumentStyle;
import org.w3c.dom.stylesheets.StyleSheet;
import org.w3c.dom.stylesheets.StyleSheetList;

/**
 * Collects the style rules of a style sheet (and, when asked, of the sheets it imports) whose
 * selector list holds the given selector, in the order the traversal meets them. Selectors are
 * compared by their source text.
 */
public class StyleRuleCollectorBySelector extends DocumentCssTraverser {
	private final ICSSSelector selector;
	private ArrayList rules;

	public StyleRuleCollectorBySelector(ICSSSelector selector) {
		super();
		this.selector = selector;
	}

	protected void begin(ICSSNode node) {
		rules = new ArrayList();
	}

	protected short preNode(ICSSNode node) {
		if (node instanceof ICSSStyleRule) {
			if (holdsSelector(((ICSSStyleRule) node).getSelectors()))
				rules.add(node);
			return TRAV_PRUNE;
		}
		return TRAV_CONT;
	}

	private boolean holdsSelector(ICSSSelectorList list) {
		if (selector == null || list == null)
			return false;
		String text = selector.getString();
		for (int i = 0; i < list.getLength(); i++) {
			ICSSSelector s = list.getSelector(i);
			if (s != null && (s == selector || (text != null && text.equals(s.getString()))))
				return true;
		}
		return false;
	}

	/**
	 * Collects from every style sheet of a page (its STYLE elements and linked sheets, in the
	 * page's order), as one result.
	 */
	public void apply(DocumentStyle style) {
		ArrayList all = new ArrayList();
		StyleSheetList sheets = (style != null) ? style.getStyleSheets() : null;
		if (sheets != null) {
			for (int i = 0; i < sheets.getLength(); i++) {
				StyleSheet sheet = sheets.item(i);
				if (sheet instanceof ICSSNode) {
					apply((ICSSNode) sheet);
					if (rules != null)
						all.addAll(rules);
				}
			}
		}
		rules = all;
	}

	protected boolean hasFinished() {
		return false;
	}

	/** The rules found by the last apply; null before any. */
	public ArrayList getRules() {
		return rules;
	}
}
