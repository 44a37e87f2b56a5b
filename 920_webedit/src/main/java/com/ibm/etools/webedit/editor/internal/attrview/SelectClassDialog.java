/*
 * Adds style classes from the implicit CSS models of the first WYSIWYG view of the active model to
 * the class-selection dialog. Each CSS model is paired with the CSS extension at the same index,
 * and each pair adds one list to rules. The lists are built against the node the selection
 * mediator points at. While building them it records the sheet index and class index of the entry
 * whose name equals m_sClassName.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.webedit.common.css.extension.CSSExtension;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.editor.internal.page.design.WysiwygView;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SelectClassDialog extends SelectClassDialogBase {
	public SelectClassDialog(Shell parentShell, String sClassName, boolean bSingle, IDOMDocument document) {
		super(parentShell, sClassName, bSingle, document);
	}
	public SelectClassDialog(Shell parentShell, String sClassName, boolean bSingle, IDOMDocument document, HTMLEditDomain domain) {
		super(parentShell, sClassName, bSingle, document, domain);
	}
	public SelectClassDialog(Shell parentShell, String sClassName, boolean bSingle, HTMLEditDomain domain) {
		super(parentShell, sClassName, bSingle, domain);
	}

	protected void collectImplicitCSSClasses(ICSSModel[] models, CSSExtension[] exts, Node targetNode) {
		DesignPart dp = editDomain.getDesignPart();
		IDOMModel amodel = editDomain.getActiveModel();

		// Returns without adding anything when the design part is not an HTMLDesignPage or the
		// active model has no viewer.
		if (dp == null || !(dp instanceof HTMLDesignPage))
			return;
		HTMLDesignPage htp = (HTMLDesignPage) dp;

		WysiwygView[] wviews = htp.getViewers(amodel);
		if (wviews == null || wviews.length <= 0)
			return;
		// Only viewer index 0 is read; any further viewers are ignored.
		WysiwygView wv = wviews[0];
		if (wv == null)
			return;
		models = wv.getImplicitCSSModels();
		exts = wv.getCssExtensions();
		// Nothing is collected unless the view reports at least one CSS extension.
		if (exts != null && exts.length > 0) {

			HTMLSelectionMediator sel = editDomain.getSelectionMediator();
			if (sel != null) {
				Node focusedNode = sel.getFocusedNode();
				NodeList nl = sel.getNodeList();
				// A node list from the selection mediator takes priority, and its first item
				// becomes the target; otherwise the focused node is used.
				if (nl != null)
					targetNode = nl.item(0);
				else
					targetNode = focusedNode;
			}

			// Models and extensions are paired by index, so the loop runs only when both arrays
			// have the same length; null models are passed over.
			if (models != null && exts.length == models.length)
				for (int i = 0; i < models.length; i++) {
					if (models[i] != null) {
						CSSExtension[] ex = new CSSExtension[]{exts[i]};
						SelectClassDialogBase.ClassStyleDeclarationList decl = extractStyleClasses(models[i], targetNode, ex);
						if (decl != null) {
							// Sorting comes before the scan so initialClassIndex refers to the
							// sorted order, and rules.size() is read before rules.add, so
							// initialSheetIndex equals the index this list receives; if several
							// names match, the last one wins.
							decl.sort();
							for (int k = 0; k < decl.size(); k++) {
								if (decl.getClassName(k).equals(m_sClassName)) {
									initialClassIndex = k;
									initialSheetIndex = rules.size();
								}
							}
							rules.add(decl);
						}
					}
				}
		}
	}
}
