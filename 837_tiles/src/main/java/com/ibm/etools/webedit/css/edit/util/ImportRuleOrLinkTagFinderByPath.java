/*
 * Looks for an existing reference to a style sheet path in two ways within one apply call. First
 * it checks the owner elements of the page's sheets for an href attribute equal to the path. Then
 * the inherited traversal, with imported sheets included, looks for the first @import rule with
 * that href. Callers read getNodes and getRule after apply; either may be null.
 */
package com.ibm.etools.webedit.css.edit.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSImportRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.stylesheets.DocumentStyle;
import org.w3c.dom.stylesheets.StyleSheetList;

/**
 * Finds what already brings in a style sheet at a given href: a LINK element of the page or an
 * @import rule of its sheets (hrefs compared as paths).
 */
public class ImportRuleOrLinkTagFinderByPath extends DocumentCssTraverser {
	private final IPath path;
	private ICSSImportRule rule;
	private NodeList nodes;

	public ImportRuleOrLinkTagFinderByPath(IPath path) {
		this.path = path;
		setTraverseImported(true);
	}

	public void apply(DocumentStyle style) {
		nodes = null;
		StyleSheetList sheets = (style != null) ? style.getStyleSheets() : null;
		if (sheets != null) {
			// found is final so the anonymous NodeList below can read it; an owner shared by
			// several sheets is added only once.
			final List found = new ArrayList();
			for (int i = 0; i < sheets.getLength(); i++) {
				if (!(sheets.item(i) instanceof ICSSStyleSheet))
					continue;
				NodeList owners = getCleanedNodeList(((ICSSStyleSheet) sheets.item(i)).getOwnerNodes());
				for (int j = 0; owners != null && j < owners.getLength(); j++) {
					Node owner = owners.item(j);
					// An owner without an href, such as a STYLE element, gets "" from getAttribute
					// and never matches.
					if (owner instanceof Element && matches(((Element) owner).getAttribute("href")) && !found.contains(owner)) //$NON-NLS-1$
						found.add(owner);
				}
			}
			if (!found.isEmpty()) {
				// The list wraps found, so item answers null outside 0 to size-1, as a DOM
				// NodeList does.
				nodes = new NodeList() {
					public Node item(int index) {
						return (index >= 0 && index < found.size()) ? (Node) found.get(index) : null;
					}

					public int getLength() {
						return found.size();
					}
				};
			}
		}
		super.apply(style);
	}

	private boolean matches(String href) {
		// Both sides are compared as IPath values, not as raw strings; an empty or missing href
		// never matches.
		return path != null && href != null && href.length() > 0 && path.equals(new Path(href));
	}

	protected short preNode(ICSSNode node) {
		if (rule != null)
			return TRAV_STOP;
		if (node instanceof ICSSImportRule) {
			if (matches(((ICSSImportRule) node).getHref())) {
				rule = (ICSSImportRule) node;
				return TRAV_STOP;
			}
			return TRAV_CONT;
		}
		// Once the rule is set, every later node stops the walk. Style rules hold no imports, so
		// their subtrees are pruned.
		return node.getNodeType() == ICSSNode.STYLERULE_NODE ? TRAV_PRUNE : TRAV_CONT;
	}

	protected boolean hasFinished() {
		return rule != null;
	}

	/** The import rule with the href; null if none. */
	public ICSSImportRule getRule() {
		return rule;
	}

	/** The page's LINK elements with the href; null if none. */
	public NodeList getNodes() {
		return nodes;
	}
}
