/*
 * Opens the expose-service wizard with a Service model primed from the current context.
 * selectionChanged keeps the first selected element, and run(IAction) dispatches on it. A project
 * or a service root opens an empty POJO service for that project. A Java element is first
 * validated, then set as the implementation, together with a method if one was selected. With no
 * selection, the project comes from the active page data model. selectionChanged has to run before
 * run(IAction), or the page-data fallback is used instead.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.actions;

import com.ibm.ccl.ws.finder.ui.navigator.IServiceRoot;
import com.ibm.etools.portlet.rpcadapter.ui.internal.JavaUtil;
import com.ibm.etools.portlet.rpcadapter.ui.internal.nls.Messages;
import com.ibm.etools.portlet.rpcadapter.ui.internal.wizard.ExposeServiceWizard;
import com.ibm.etools.portlet.rpcadapter.ui.internal.wizard.ExposeServiceWizardDialog;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataViewPage;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataView;
import com.ibm.etools.webtools.rpcadapter.core.model.Service;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class NewServiceAction extends Action implements IObjectActionDelegate {

	/**
	 * First element of the last structured selection, or null for an empty selection; null makes
	 * run(IAction) fall back to the page data model.
	 */
	private Object selection;

	/*
	 * 
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction,
	 * org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {

	}

	/**
	 * The action argument is never read by run(IAction), so passing null behaves the same as a
	 * menu invocation.
	 */
	public void run() {
		run((IAction) null);
	}

	/**
	 * Defaults the new service to the POJO type.
	 */
	public void run(IProject selectedProject) {
		run(selectedProject, Service.ServiceType.POJO);
	}

	public void run(IProject selectedProject, Service.ServiceType type) {
		// The Service starts with only a project and a type, so the wizard opens without a
		// preselected implementation.
		Dialog dialog = new ExposeServiceWizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				new ExposeServiceWizard(new Service(selectedProject, type)));
		dialog.open();
	}

	/**
	 * Returns true only for an exposable IType, or for an IMethod whose declaring type and the
	 * method itself are both exposable. Each failed check shows its own error dialog. Any other
	 * element kind returns false without a dialog.
	 */
	private boolean validateSelectedJavaElement(IJavaElement selectedJavaElement) {
		boolean isValid = false;
		if (selectedJavaElement instanceof IType) {
			IType iType = (IType) selectedJavaElement;
			IStatus type_exposeable_status = JavaUtil.getExposableStatus(iType);
			if (type_exposeable_status.isOK()) {
				isValid = true;
			} else {
				ErrorDialog.openError(Display.getDefault().getActiveShell(),
                                              Messages.NewServiceAction_error_expose_type,
                                              Messages.NewServiceAction_error_type_cannot_expose, type_exposeable_status);
			}
		} else if (selectedJavaElement instanceof IMethod) {

			IMethod selectedMethod = (IMethod) selectedJavaElement;

			boolean validIType = false;

			// verify the type that the method belongs to is exposable
			IType iType = ((IMethod) selectedMethod).getDeclaringType();
			// The type is checked first; if it fails, the method check is skipped, so the user
			// sees just one dialog.
			IStatus type_exposeable_status = JavaUtil.getExposableStatus(iType);
			if (type_exposeable_status.isOK()) {
				validIType = true;
			} else {
				ErrorDialog.openError(Display.getDefault().getActiveShell(),
                                              Messages.NewServiceAction_error_expose_type,
                                              Messages.NewServiceAction_error_type_cannot_expose, type_exposeable_status);
			}
			if (validIType) {
				// verify that the method is exposeable
				boolean method_exposeable = JavaUtil.isMethodExposeable(selectedMethod);

				if (method_exposeable) {
					isValid = true;
				} else {
					// JavaUtil gives only a boolean for methods, so a fixed ERROR status under the
					// plugin id is built here for the dialog details.
					ErrorDialog
					.openError(
							Display.getDefault().getActiveShell(),
                                                       Messages.NewServiceAction_error_expose_method,
                                                       Messages.NewServiceAction_error_method_cannot_expose,
							new Status(
									IStatus.ERROR,
									"com.ibm.etools.portlet.rpcadapter", Messages.NewServiceAction_error_expose_method_reason)); //$NON-NLS-1$
				}
			}
		}
		return isValid;
	}

	public void run(IJavaElement selectedJavaElement) {
		Object obj = selectedJavaElement;

		// A compilation unit is replaced by its first top-level type. If it has no types, or
		// reading them fails, obj stays the unit, which validation rejects silently.
		if (obj instanceof ICompilationUnit) {
			try {
				IType[] types = ((ICompilationUnit) obj).getTypes();
				if (types != null && types.length > 0) {
					obj = types[0];
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}

		// Validation runs before the wizard is built, so any error dialog appears first.
		boolean isValid = validateSelectedJavaElement((IJavaElement) obj);

		// The project is taken whether or not validation passed, so the wizard still opens for an
		// invalid element, just unprimed.
		IProject selectedProject = ((IJavaElement) obj).getJavaProject().getProject();

		Service primedModel = new Service(selectedProject);

		if (obj instanceof IType) {
			if (isValid) {
				primedModel.setImplementation((IType) obj, true);
				primedModel.setServiceType(Service.ServiceType.POJO);
			}
		} else if (obj instanceof IMethod) {
			IMethod selectedMethod = (IMethod) obj;
			IType iType = ((IMethod) selectedMethod).getDeclaringType();
			if (isValid) {
				// For a method, its declaring type becomes the implementation and the method is
				// added up front.
				primedModel.setImplementation(iType, true);
				primedModel.setServiceType(Service.ServiceType.POJO);
				primedModel.addMethod(selectedMethod);
			}
		}
		Dialog dialog = new ExposeServiceWizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				new ExposeServiceWizard(primedModel));
		dialog.open();
	}


	public void run(IAction action) {
		IProject proj = null;

		// A project or a service root leads to the same project-only wizard; other element kinds
		// do nothing.
		if (selection != null) {

			if (selection instanceof IProject) {
				proj = (IProject) selection;
				run(proj);
			} else if (selection instanceof IServiceRoot) {
				proj = ((IServiceRoot) selection).getProject();
				run(proj);
			} else if (selection instanceof IJavaElement) {
				run((IJavaElement) selection);
			}
		} else {
			// With no selection, the page's resource project is used; if no page data model is
			// active, no wizard opens.
			IPageDataModel pdm = getActivePageDataModel();
			if (pdm != null) {
				proj = pdm.getResource().getProject();
				run(proj);
			}
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = ((IStructuredSelection) selection).getFirstElement();
	}

	/**
	 * Prefers the page data view's current page; otherwise it reads the model of the active HTML
	 * editor's document. Returns null when neither exists.
	 */
	private IPageDataModel getActivePageDataModel() {
		IPageDataModel activeModel = null;
		IPageDataViewPage currentPDVPage = PageDataView.getCurrentPageDataViewPage();

		if (currentPDVPage != null) {
			activeModel = currentPDVPage.getPageDataModel();
		} else {
			HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
			if (editDomain != null) {
				activeModel = PageDataModelUtil.getPageDataModel(editDomain.getModel().getDocument());
			}
		}
		return activeModel;
	}
}
