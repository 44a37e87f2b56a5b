package com.ibm.etools.portal.internal.actions;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Written for the build (in no part): base of the portal editor's update actions. run() checks the
 * selection (validateSelection), asks the subclass for the command parameter (a dialog may run
 * there) and has the selection's editing domain create the command of getCommandClass from it
 * (the topology item providers make Add*Command) and run it on its command stack.
 */
public abstract class AbstractUpdateAction extends Action {

	protected abstract boolean validateSelection();

	protected abstract Class getCommandClass();

	protected abstract CommandParameter getCommandParameter();

	/** the first selected model object of the active part (an EObject, or an adaptable one), else null */
	public EObject getSelection() {
		if (!PlatformUI.isWorkbenchRunning())
			return null;
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window != null ? window.getActivePage() : null;
		ISelection selection = page != null ? page.getSelection() : null;
		if (!(selection instanceof IStructuredSelection))
			return null;
		Object o = ((IStructuredSelection) selection).getFirstElement();
		if (o instanceof IAdaptable && !(o instanceof EObject))
			o = ((IAdaptable) o).getAdapter(EObject.class);
		return o instanceof EObject ? (EObject) o : null;
	}

	/** the editing domain of the active part, else that of the selected object */
	protected EditingDomain getEditingDomain(EObject selection) {
		IWorkbenchWindow window = PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench().getActiveWorkbenchWindow() : null;
		IWorkbenchPart part = window != null && window.getActivePage() != null ? window.getActivePage().getActivePart() : null;
		if (part instanceof IEditingDomainProvider)
			return ((IEditingDomainProvider) part).getEditingDomain();
		return selection != null ? AdapterFactoryEditingDomain.getEditingDomainFor(selection) : null;
	}

	public void update() {
		setEnabled(validateSelection());
	}

	public void run() {
		if (!validateSelection())
			return;
		CommandParameter parameter = getCommandParameter();
		if (parameter == null || parameter.getOwner() == null)
			return;
		EditingDomain domain = getEditingDomain((EObject) parameter.getOwner());
		if (domain == null)
			return;
		Command command = domain.createCommand(getCommandClass(), parameter);
		if (command != null && command.canExecute())
			domain.getCommandStack().execute(command);
	}
}
