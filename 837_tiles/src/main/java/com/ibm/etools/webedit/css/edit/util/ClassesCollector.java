/*
 * Walks every style sheet of a document style that is a CSS node and gathers the class names used
 * by the selectors of its style rules. The names go into one TreeSet, so the result is sorted in
 * natural String order with each name once. getClassNames makes a fresh collector on each call,
 * runs the inherited apply on each sheet, and copies the set to an array; a null style or sheet
 * list gives an empty array.
 */
package com.ibm.etools.webedit.css.edit.util;

import java.util.Set;
import java.util.TreeSet;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSimpleSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.css.core.internal.util.AbstractCssTraverser;
import org.w3c.dom.stylesheets.DocumentStyle;
import org.w3c.dom.stylesheets.StyleSheet;
import org.w3c.dom.stylesheets.StyleSheetList;

/** Collects the class names (".name") the style rules of a document's style sheets select on. */
public class ClassesCollector extends AbstractCssTraverser {
	private final Set names = new TreeSet();

	/** The class names of all style sheets of the document style, sorted, without repeats. */
	public static String[] getClassNames(DocumentStyle style) {
		ClassesCollector collector = new ClassesCollector();
		StyleSheetList sheets = style != null ? style.getStyleSheets() : null;
		if (sheets != null) {
			for (int i = 0; i < sheets.getLength(); i++) {
				StyleSheet sheet = sheets.item(i);
				// Sheets that are not CSS nodes are skipped.
				if (sheet instanceof ICSSNode) {
					collector.apply((ICSSNode) sheet);
				}
			}
		}
		return (String[]) collector.names.toArray(new String[collector.names.size()]);
	}

	protected short preNode(ICSSNode node) {
		if (node instanceof ICSSStyleRule) {
			ICSSSelectorList list = ((ICSSStyleRule) node).getSelectors();
			for (int i = 0; list != null && i < list.getLength(); i++) {
				ICSSSelector selector = list.getSelector(i);
				// Every item of every selector is checked. For example, the selector list ".a.b,
				// p.a" gives the classes of the first selector, then the class of the second
				// again, and the set holds each of the two names once.
				for (int j = 0; selector != null && j < selector.getLength(); j++) {
					ICSSSelectorItem item = selector.getItem(j);
					if (item instanceof ICSSSimpleSelector) {
						ICSSSimpleSelector simple = (ICSSSimpleSelector) item;
						for (int k = 0; k < simple.getNumOfClasses(); k++) {
							names.add(simple.getClass(k));
						}
					}
				}
			}
			// A style rule's children hold no selectors, so its subtree is skipped; any other
			// node, such as the sheet itself or an @media rule, is entered.
			return TRAV_PRUNE;
		}
		return TRAV_CONT;
	}
}
