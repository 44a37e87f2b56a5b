package com.ibm.etools.webedit.css.edit.util;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.w3c.dom.stylesheets.DocumentStyle;
import org.w3c.dom.stylesheets.StyleSheetList;

/**
 * Finds how a page brings in a style sheet: the page's own LINK (or STYLE) elements when the sheet
 * is one of the page's sheets, otherwise the @import rule that imports it.
 */
public class ImportRuleOrLinkTagFinder extends ImportRuleFinder {
	private final ICSSStyleSheet sheet;
	private NodeList nodes;

	public ImportRuleOrLinkTagFinder(ICSSStyleSheet sheet) {
		super(sheet);
		this.sheet = sheet;
	}

	public void apply(DocumentStyle style) {
		nodes = null;
		StyleSheetList sheets = (style != null) ? style.getStyleSheets() : null;
		if (sheets != null && sheet != null) {
			for (int i = 0; i < sheets.getLength(); i++) {
				if (sheets.item(i) == sheet) {
					NodeList owners = (style instanceof Document) ? sheet.getOwnerNodes((Document) style) : sheet.getOwnerNodes();
					nodes = getCleanedNodeList(owners);
					if (nodes != null && nodes.getLength() == 0)
						nodes = null;
					if (nodes != null)
						return;
				}
			}
		}
		super.apply(style);
	}

	/** The page's elements owning the sheet; null when it is brought in by an import rule or not at all. */
	public NodeList getNodes() {
		return nodes;
	}
}
