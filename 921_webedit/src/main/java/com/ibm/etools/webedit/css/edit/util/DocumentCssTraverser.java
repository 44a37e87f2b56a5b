package com.ibm.etools.webedit.css.edit.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.util.AbstractCssTraverser;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.stylesheets.DocumentStyle;
import org.w3c.dom.stylesheets.StyleSheet;
import org.w3c.dom.stylesheets.StyleSheetList;

/**
 * A CSS traverser run over all style sheets of a page (its STYLE elements and linked sheets, in the
 * page's order) instead of one sheet. Subclasses say per node whether to descend, and with
 * hasFinished whether the remaining sheets can be skipped.
 */
public abstract class DocumentCssTraverser extends AbstractCssTraverser {

	/** Whether the traversal has found what it looks for, so no further sheet is visited. */
	protected abstract boolean hasFinished();

	public void apply(DocumentStyle style) {
		StyleSheetList sheets = (style != null) ? style.getStyleSheets() : null;
		if (sheets == null)
			return;
		for (int i = 0; i < sheets.getLength(); i++) {
			StyleSheet sheet = sheets.item(i);
			if (sheet instanceof ICSSNode)
				apply((ICSSNode) sheet);
			if (hasFinished())
				break;
		}
	}

	/**
	 * The owner nodes of a style sheet (STYLE or LINK elements) without the ones no longer in the
	 * page (no parent) and without repeats; null for null.
	 */
	public static NodeList getCleanedNodeList(NodeList nodes) {
		if (nodes == null)
			return null;
		final List<Node> kept = new ArrayList<Node>();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node != null && node.getParentNode() != null && !kept.contains(node))
				kept.add(node);
		}
		return new NodeList() {
			public Node item(int index) {
				return (index >= 0 && index < kept.size()) ? kept.get(index) : null;
			}

			public int getLength() {
				return kept.size();
			}
		};
	}
}
