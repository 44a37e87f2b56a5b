/*
 * Shared helpers for actions that work on embedded documents in the design page. Subclasses reach
 * the active HTML edit domain through getTarget, its active design viewer through getViewer, and
 * that viewer's default DesignPageTool through getTool. Each helper returns null as soon as a link
 * in that chain is missing. activateDocumentEditPart makes a document edit part the viewer's
 * active one. acceptDocumentSwitch asks SubModelDesignUtil whether switching to a part is allowed
 * for a range operation.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.ViewerUtil;
import com.ibm.etools.webedit.range.DesignPageTool;
import com.ibm.etools.webedit.utils.internal.SubModelDesignUtil;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Tool;
import org.eclipse.jface.action.Action;

/**
 * Base action class for embedded documents
 */
public abstract class AbstractEmbeddedDocumentAction extends Action implements UpdateAction {


	public AbstractEmbeddedDocumentAction(String actionId, String text) {
		super(text);
		// A null id leaves the action's id unset.
		if(actionId != null) {
			setId(actionId);
		}
	}

	/*
	 * Switches the active document edit part of the viewer
	 * @param viewer
	 * @param docEP
	 */
	protected void activateDocumentEditPart(EditPartViewer viewer, DocumentEditPart docEP, boolean ranged) {
		// The ranged flag is not consulted; only a null viewer or edit part stops the switch.
		if (viewer == null || docEP == null)
			return;

		ViewerUtil.setActiveDocumentEditPart(viewer, docEP);
	}

	/**
	 * Returns the edit domain
	 * @return editDomain
	 */
	protected HTMLEditDomain getTarget() {
		return ActionUtil.getActiveHTMLEditDomain();
	}
	
	/**
	 * Returns the viewer
	 * @return Viewer
	 */
	protected EditPartViewer getViewer() {
		HTMLEditDomain editDomain = getTarget();
		if (editDomain == null) return null;
		DesignPart designPart = editDomain.getDesignPart();
		// Only design parts that are an IDesignPage expose an active viewer; any other part yields
		// null.
		if (!(designPart instanceof IDesignPage)) return null;
		return ((IDesignPage)designPart).getActiveViewer();
	}

	/**
	 * Returns the tool
	 * @return Tool
	 */
	protected DesignPageTool getTool(EditPartViewer viewer) {
		if (viewer == null) return null;
		EditDomain domain = viewer.getEditDomain();
		if (domain == null) return null;
		Tool tool = domain.getDefaultTool();
		// A default tool that is not a DesignPageTool yields null rather than a failed cast.
		return tool instanceof DesignPageTool ? (DesignPageTool)tool : null;
	}

	protected boolean acceptDocumentSwitch(EditPart part, EditPartViewer viewer, int rangeOp) {
		// The active edit domain is cast to IPageDesigner to reach its design page; the viewer
		// argument is not passed on.
		IPageDesigner pageDesigner = (IPageDesigner)getTarget();
		return SubModelDesignUtil.acceptDocumentSwitch(part, pageDesigner.getDesignPage(), rangeOp);
	}
}
