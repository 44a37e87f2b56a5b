/*
 * Single-page wizard that asks the user to pick a library project and exposes that choice through
 * getResult. addPages builds a GetLibraryWizardPage, passing it the wizard itself and the default
 * service name stored earlier by setServiceName. performFinish copies the page's project name into
 * the result, which callers read after the dialog closes.
 */
package com.ibm.etools.mft.connector.ui.editor.wizards;

import com.ibm.etools.mft.connector.ui.editor.wizards.ICommunicatable;
import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.connector.ui.editor.plugin.MessageResource;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.part.ISetSelectionTarget;

public class GetLibraryWizard extends Wizard implements INewWizard, ICommunicatable {
	public final String ICON_NEW_DATABASE_SERVICE_WIZBAN = "icons/wizban/MQ_ServiceWizard.gif";//$NON-NLS-1$
	// Workbench the wizard was started from
	protected IWorkbench fWorkbench;

	// Current selection in the workbench to determine the new default project.
	protected ISelection fSelection;

	// First page in this wizard.
	protected GetLibraryWizardPage fCreateServiceWizardPage;
	/**
	 * Holds the project name from the page once Finish is pressed; null before that or if the
	 * wizard is cancelled.
	 */
	private Object result;
	private String serviceName;
	
	public GetLibraryWizard() {
		setWindowTitle(MessageResource.SELECT_LIBRARY);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		fWorkbench = workbench;
		fSelection = selection;
	}

	public void addPages() {

		// Determine selection of workbench and create the first page of this
		// wizard.
		IStructuredSelection sel = null;
		if (fSelection instanceof IStructuredSelection)
			sel = (IStructuredSelection)fSelection;
		// Anonymous subclass that sets the banner image before the page builds its controls.
		fCreateServiceWizardPage = new GetLibraryWizardPage("createMQServiceFileWizardPage", sel, //$NON-NLS-1$
				MessageResource.SELECT_LIBRARY_TITLE, MessageResource.SELECT_LIBRARY_DESC,
				this) {
			public void createControl(Composite parent) {
				setImageDescriptor(ConnectorEditorPlugin.getImageDescriptor(ICON_NEW_DATABASE_SERVICE_WIZBAN));
				super.createControl(parent);

			}
		};
		// setServiceName must be called before the pages are added, or the page receives null.
		fCreateServiceWizardPage.setDefaultServiceName(serviceName);
		addPage(fCreateServiceWizardPage);

	}

	public void createPageControls(org.eclipse.swt.widgets.Composite pageContainer) {
		super.createPageControls(pageContainer);

	}

	/**
	 * Always returns true, so the dialog closes once the result is stored.
	 */
	public boolean performFinish() {

		setResult(fCreateServiceWizardPage.getProjectName());
		return true;

	}

	/**
	 * Returns early if there is no active window; the selection is applied only when the navigator
	 * view accepts one.
	 */
	protected void selectAndReveal(Object newResource) {
		IWorkbenchWindow window = fWorkbench.getActiveWorkbenchWindow();
		if (window == null)
			return;
		final IViewPart navigatorView = window.getActivePage().findView("com.ibm.etools.mft.navigator.resource");//$NON-NLS-1$
		final Object resource = newResource;

		if (navigatorView instanceof ISetSelectionTarget)
			getShell().getDisplay().asyncExec(new Runnable() {
				// Runs later on the UI thread through asyncExec, which wraps the resource in a
				// one-element selection.
				public void run() {
					StructuredSelection selection = new StructuredSelection(resource);
					((ISetSelectionTarget)navigatorView).selectReveal(selection);
				}
			});

	}
	public Object getResult() {
		return result;
	}
	public void setResult(Object result) {
		this.result = result;
	}

	/**
	 * Stores the name only; it takes effect when addPages passes it to the page.
	 */
	public void setServiceName(String defaultServiceName) {
		this.serviceName = defaultServiceName;		
	}

}
