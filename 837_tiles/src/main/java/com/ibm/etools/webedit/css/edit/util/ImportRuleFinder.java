package com.ibm.etools.webedit.css.edit.util;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSImportRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;

/**
 * Finds the @import rule (in the traversed sheets and the sheets they import) that brings in a
 * given style sheet.
 */
public class ImportRuleFinder extends DocumentCssTraverser {
	private final ICSSStyleSheet sheet;
	private ICSSImportRule rule;

	public ImportRuleFinder(ICSSStyleSheet sheet) {
		this.sheet = sheet;
		setTraverseImported(true);
	}

	protected short preNode(ICSSNode node) {
		if (rule != null)
			return TRAV_STOP;
		if (node instanceof ICSSImportRule) {
			if (sheet != null && ((ICSSImportRule) node).getStyleSheet() == sheet) {
				rule = (ICSSImportRule) node;
				return TRAV_STOP;
			}
			return TRAV_CONT;
		}
		return node.getNodeType() == ICSSNode.STYLERULE_NODE ? TRAV_PRUNE : TRAV_CONT;
	}

	protected boolean hasFinished() {
		return rule != null;
	}

	/** The import rule found; null if none. */
	public ICSSImportRule getRule() {
		return rule;
	}
}
