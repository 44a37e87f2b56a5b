// Stand-in for Web Tools' HTML core CSSQueryTraverser (org.eclipse.wst.html.core, not in the Debian
// platform nor served by a registry): the style declaration that a style sheet's rules give an element.
// Kept in this module, not in stubs/: the stubs module compiles for release 8, whose platform lacks the
// CSS DOM (org.w3c.dom.css) this class works on; move it to stubs once stubs can see the CSS DOM.
package org.eclipse.wst.html.core.internal.htmlcss;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSDocument;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSImportRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.w3c.dom.Element;
import org.w3c.dom.css.CSSStyleDeclaration;

public class CSSQueryTraverser {

	private boolean traverseImported;
	private boolean traverseImportFirst;
	private Element element;
	private String pseudoName;
	private CSSStyleDeclaration declaration;

	public void setTraverseImported(boolean traverseImported) {
		this.traverseImported = traverseImported;
	}

	public void setTraverseImportFirst(boolean traverseImportFirst) {
		this.traverseImportFirst = traverseImportFirst;
	}

	public void setElement(Element element, String pseudoName) {
		this.element = element;
		this.pseudoName = pseudoName;
	}

	/** The merged declaration of the rules matching the element, or null when none matched. */
	public CSSStyleDeclaration getDeclaration() {
		return declaration;
	}

	/** Collects the matching rules of the sheet (and its imports) and merges them by specificity, then order. */
	public void apply(ICSSNode sheet) {
		declaration = null;
		if (sheet == null || element == null)
			return;
		List matches = new ArrayList(); // {specificity, order, declaration}
		collect(sheet, matches);
		if (matches.isEmpty())
			return;
		for (int i = 0; i < matches.size(); i++)
			((int[]) ((Object[]) matches.get(i))[0])[1] = i;
		Collections.sort(matches, new Comparator() {
			public int compare(Object a, Object b) {
				int[] x = (int[]) ((Object[]) a)[0], y = (int[]) ((Object[]) b)[0];
				return x[0] != y[0] ? x[0] - y[0] : x[1] - y[1];
			}
		});
		ICSSDocument doc = sheet instanceof ICSSDocument ? (ICSSDocument) sheet : sheet.getOwnerDocument();
		declaration = doc.createCSSStyleDeclaration();
		for (int i = 0; i < matches.size(); i++) {
			CSSStyleDeclaration decl = (CSSStyleDeclaration) ((Object[]) matches.get(i))[1];
			for (int j = 0; j < decl.getLength(); j++) {
				String name = decl.item(j);
				declaration.setProperty(name, decl.getPropertyValue(name), decl.getPropertyPriority(name));
			}
		}
	}

	private void collect(ICSSNode parent, List out) {
		List own = new ArrayList();
		List fromImports = new ArrayList();
		for (ICSSNode node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof ICSSImportRule) {
				if (traverseImported && ((ICSSImportRule) node).getStyleSheet() instanceof ICSSNode)
					collect((ICSSNode) ((ICSSImportRule) node).getStyleSheet(), fromImports);
			}
			else if (node instanceof ICSSStyleRule) {
				ICSSSelectorList selectors = ((ICSSStyleRule) node).getSelectors();
				int best = -1;
				for (int i = 0; selectors != null && i < selectors.getLength(); i++) {
					ICSSSelector selector = selectors.getSelector(i);
					if (selector.match(element, pseudoName))
						best = Math.max(best, selector.getSpecificity());
				}
				if (best >= 0)
					own.add(new Object[]{new int[]{best, 0}, ((ICSSStyleRule) node).getStyle()});
			}
		}
		// imported sheets' rules come before the importing sheet's own, or after them
		out.addAll(traverseImportFirst ? fromImports : own);
		out.addAll(traverseImportFirst ? own : fromImports);
	}
}
