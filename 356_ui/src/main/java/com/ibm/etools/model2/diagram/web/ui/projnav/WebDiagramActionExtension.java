/*
 * Adds a "new web diagram" item to the navigator context menu and opens diagram files on
 * double-click, using one OpenNewWebDiagramWizardAction created in init. The menu path reads the
 * current action context, and only a category WebDiagramProjNavElement gives the action its
 * project. Double-clicks skip the menu and pass the selection to the action's run(ISelection),
 * which opens an editor for a single diagram node.
 */
package com.ibm.etools.model2.diagram.web.ui.projnav;

import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Contributes the web diagram actions to the common navigator.
 */
public class WebDiagramActionExtension extends CommonActionProvider implements
		IDoubleClickListener {

	/**
	 * Shared by menu and double-click handling, so its project context stays whatever the last
	 * category menu set.
	 */
	private OpenNewWebDiagramWizardAction opennewDiagramWizardAction;

	public void init(ICommonActionExtensionSite aSite) {
		super.init(aSite);
		opennewDiagramWizardAction = new OpenNewWebDiagramWizardAction(
				Messages.ProjectNavNew);
		// Registering here sends every double-click in the viewer to doubleClick.
		aSite.getStructuredViewer().addDoubleClickListener(this);
	}

	public void fillContextMenu(IMenuManager aMenu) {
		IStructuredSelection selection = getStructureSelection();
		if (selection == null || selection.getFirstElement() == null)
			return;
		Object obj = selection.getFirstElement();
		if (obj instanceof WebDiagramProjNavElement) {
			WebDiagramProjNavElement elem = (WebDiagramProjNavElement) obj;
			// Only the category node gets the item, and its parent is cast to IVirtualComponent,
			// so category nodes must be built with a component parent.
			if (elem.isCategoryElement) {
				IVirtualComponent component = (IVirtualComponent) elem
						.getParent();
				opennewDiagramWizardAction.setProjectContext(component
						.getProject());
				aMenu.insertBefore("group.new", opennewDiagramWizardAction); //$NON-NLS-1$
			}
		}
	}

	private IStructuredSelection getStructureSelection() {
		// Get a structured selection with which to work
		ActionContext actionContext = getContext();
		// Null is returned when there is no context, an empty selection or a non-structured one,
		// and fillContextMenu then adds nothing.
		if (actionContext != null && !actionContext.getSelection().isEmpty()) {
			if (actionContext.getSelection() instanceof IStructuredSelection)
				return (IStructuredSelection) actionContext.getSelection();
		}
		return null;
	}

	public void doubleClick(DoubleClickEvent event) {
		ISelection selection = event.getSelection();
		if (selection instanceof IStructuredSelection) {
			opennewDiagramWizardAction.run(selection);
		}

	}

}
