/*
 * Forwards revert from the design page to the source editor's same-id action. Taglib directives
 * held by the document's VTDManager adapter are cleared before the revert, and all design views
 * are refreshed after it. While a proxy exists, enablement comes from the superclass; otherwise it
 * follows the editor's dirty flag, but only after menuAboutToShow has been called.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.taglib.vct.VTDManager;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class DesignRevertAction extends SourceEditorInternalAction {
	public DesignRevertAction(String id) {
		super(id);
	}

	protected IAction getAction() {
		IAction orgAction = null;

		HTMLEditDomain domain = getTarget();
		if (domain instanceof IPageDesigner) {
			// getSourcePage(true) creates the source page if it is not there yet, so its editor's
			// action can be found.
			StructuredTextEditor editor = ((IPageDesigner) domain).getSourcePage(true).getEditor();

			orgAction = editor.getAction(getActionId());
		}

		return orgAction;
	}

	public void run() {
		HTMLEditDomain domain = getTarget();
		if (domain instanceof IPageDesigner) {
			// Cleanup runs before super.run, so directive state is cleared before the model is
			// reverted.
			cleanupVTDManager(domain.getActiveModel());

			super.run();
			domain.getDesignPart().refreshAllViews();
		}
	}

	public void runWithEvent(Event event) {
		HTMLEditDomain domain = getTarget();
		if (domain instanceof IPageDesigner) {
			cleanupVTDManager(domain.getActiveModel());

			super.runWithEvent(event);
			domain.getDesignPart().refreshAllViews();
		}
	}

	private void cleanupVTDManager(IDOMModel model) {
		if (model == null)
			return;

		IDOMDocument doc = model.getDocument();
		if (doc == null)
			return;

		VTDManager vtd = (VTDManager) ((INodeNotifier) doc).getAdapterFor(VTDManager.class);
		if (vtd == null)
			return;

		vtd.cleanupAllTaglibDirective();
	}

	/**
	 * A NullPointerException from the lookup is swallowed and reported as no target.
	 */
	protected final HTMLEditDomain getTarget() {
		try {
			return ActionUtil.getActiveHTMLEditDomain();
		} catch (NullPointerException e) {
			//Consume...
		}
		return null;
	}

	public void update() {
		if (getProxy() != null) {
			super.update();
			return;
		}

		if (!aboutToShow)
			return;

		HTMLEditDomain domain = getTarget();
		if (domain instanceof IEditorPart)
			setEnabled(((IEditorPart) domain).isDirty());
	}


	private boolean aboutToShow;
	public void menuAboutToShow(){
		aboutToShow = true;
	}

	/**
	 * Reports enabled until menuAboutToShow has run once; aboutToShow is never set back to false
	 * in this class.
	 */
	public boolean isEnabled() {
		if(!aboutToShow)
			return true;
		return super.isEnabled();
	}
	
}
