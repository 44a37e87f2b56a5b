/*
 * Contributes web diagram actions to a common navigator. init creates one shared action, registers
 * this provider as a double-click listener on the viewer and creates a clipboard that dispose
 * releases. A double-click forwards the selection to the action to open the diagram file. The
 * context menu offers the new-diagram wizard only when the first selected item is a category
 * element.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.projnav;

import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WebDiagramActionExtension extends CommonActionProvider implements IDoubleClickListener {
	/**
	 * One instance, created in init, serves both the double-click path and the context menu; the
	 * menu path resets its project context each time.
	 */
	private OpenNewWebDiagramWizardAction opennewDiagramWizardAction;
	
	private Clipboard clip = null;
	
	public WebDiagramActionExtension() {

	}
	
	public void dispose() {
		super.dispose();
		if (clip != null) {
			clip.dispose();
		}
	}
	
	public void doubleClick(DoubleClickEvent event) {
		ISelection selection = event.getSelection();
		// The check guards the action's unchecked cast to IStructuredSelection.
		if (selection instanceof IStructuredSelection) {			
			opennewDiagramWizardAction.run(selection);
		}
	}
	public void fillContextMenu(IMenuManager aMenu) {		
		IStructuredSelection selection = getStructureSelection();
		if (selection == null) {
			return;
		}
		// Only the first selected element is inspected, even when several are selected.
		Object obj = selection.getFirstElement();
		if (obj == null) {
			return;
		}
		
		if (obj instanceof WebDiagramProjNavElement) {
			WebDiagramProjNavElement elem = (WebDiagramProjNavElement) obj;
			if (elem.isCategoryElement) {
				// A category element's parent is assumed to be a virtual component, and its
				// project becomes the wizard's target.
				IVirtualComponent component = (IVirtualComponent) elem.getParent();				
				opennewDiagramWizardAction.setProjectContext(component.getProject());
				// Places the action just before the "group.new" group in the menu.
				aMenu.insertBefore("group.new", opennewDiagramWizardAction); //$NON-NLS-1$
			}
		}
	}	
	private IStructuredSelection getStructureSelection() {
		ActionContext actionContext = getContext();
		// Returns null for a missing context, an empty selection, or a selection that is not
		// structured, and fillContextMenu then adds nothing.
		if (actionContext == null || actionContext.getSelection().isEmpty()) {
			return null;
		}
		if (actionContext.getSelection() instanceof IStructuredSelection) {
			return (IStructuredSelection)actionContext.getSelection();
		}
		return null;
	}

	public void init(ICommonActionExtensionSite aSite) {		
		super.init(aSite);
		opennewDiagramWizardAction = new OpenNewWebDiagramWizardAction(Messages.ProjectNavNew);
		// Registering here means every double-click in the navigator viewer reaches doubleClick
		// above.
		aSite.getStructuredViewer().addDoubleClickListener(this);
		clip = new Clipboard(aSite.getViewSite().getShell().getDisplay());	
	}
	public void updateActionBars() {
		super.updateActionBars();
	}
	
}
