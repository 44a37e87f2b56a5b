package com.ibm.etools.webedit.css.thumbnail;

import com.ibm.etools.webedit.core.WebEditCorePlugin;
import com.ibm.etools.webedit.css.actions.CSSActionManager;
import com.ibm.etools.webedit.css.edit.CSSMultiPaneEditor;
import com.ibm.iwt.thumbnail.IThumbnailActionContributor;

import java.util.List;

import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;

public abstract class  StyleThumbnailActionContributor implements IThumbnailActionContributor{

	// IActionTarget class used to store what used to be returned
	// on getCurrentActionTarget call
	public class CSSActionTarget {		
		public CSSActionManager mgr;
		public ICSSStyleDeclaration decl;
		
		public CSSActionTarget(CSSActionManager newMgr, ICSSStyleDeclaration newDecl) {
			mgr = newMgr;
			decl = newDecl;
		}
	}
	
	/**
	 * Returns a target only when the active editor is a CSSMultiPaneEditor that adapts to
	 * CSSActionManager and has a non-empty node selection. Otherwise it returns null.
	 */
	protected CSSActionTarget getActionTarget() {
		// If the active editor is a CSSMultiPaneEditor, and there is a selection, see if
		// there is only one style rule node selected.  If so, try to locate the same
		// style declaration in the CSS model
		// Need to get the CSS ActionManager and the CurrentActionTarget

		// See if there is a CSSActionManger for the CSSMultiPaneEditor
		// Get the selection, and see if only one style rule node was selected
		// If so get its declaration and build the css action target
		IEditorPart part = WebEditCorePlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		if (part == null) return null;
		
		CSSActionManager mgr = (CSSActionManager)part.getAdapter(CSSActionManager.class);
		if (mgr == null) return null;

		if (part instanceof CSSMultiPaneEditor) {
			CSSMultiPaneEditor editor = (CSSMultiPaneEditor)part;
			// Get the current selection from the SelectionMediator of the CSSTextEditor
			java.util.List nodes = editor.getTextEditor().getNodeSelectionMediator().getSelectedNodes();
 			// If there was a selection
			if (nodes != null && nodes.size() > 0) {
				// Determine whether all selected nodes belong to the same style rule
				ICSSStyleRule targetRule = null;

				// Selected objects that are not ICSSNode, or that have no enclosing style rule,
				// are skipped rather than counted as a different rule.
				for (int i = 0; i < nodes.size(); i++) {
					Object sel = nodes.get(i);
					if (sel instanceof ICSSNode) {
						ICSSNode node = (ICSSNode)sel;
						// We want to allow up to the rule node, but no further
						while(node != null && node.getNodeType() != ICSSNode.STYLERULE_NODE) {
							node = node.getParentNode();
						}
						if (node != null) {
							// Rules are compared by identity. The first rule that differs from the
							// first one found ends the search with no rule.
							if (targetRule == null) {
								targetRule = (ICSSStyleRule)node;
							} else if (targetRule != node) {
								// There is more than one rule selected
								targetRule = null;
								break;
							}
						}
					}
				}

				// A target is still returned when decl is null, that is when the selection spans
				// several rules or none. Actions that need a declaration check decl themselves.
				return new CSSActionTarget(mgr, targetRule != null ? (ICSSStyleDeclaration)targetRule.getStyle() : null);
			}
		}
		
		// Either the active editor was not a CSSMultiPaneEditor, or there was no selection
		return null;
	}

	/*
	 * @see IThumbnailActionContributor#isActive()
	 */
	public boolean isActive() {
		// Each call walks the current selection again, because nothing is cached.
		return getActionTarget() != null ? true : false;
	}
}
