/*
 * Runs a new-file wizard that asks for two files, a diagram file and a domain model file, then
 * creates the diagram and may open it in an editor. init stores the workbench and selection and
 * must run before addPages, because both pages are built from getSelection(). When the second page
 * is shown, it takes its default name from the file name on the first page. performFinish runs the
 * creation as a workspace operation through the wizard container, keeps the created resource in
 * diagram, and reports success only when that resource is non-null.
 */
package com.ibm.etools.sca.internal.composite.editor.part;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class AssemblyCreationWizard extends Wizard implements INewWizard {

	private IWorkbench workbench;

	protected IStructuredSelection selection;

	protected AssemblyCreationWizardPage diagramModelFilePage;
	protected AssemblyCreationWizardPage domainModelFilePage;
	
	/**
	 * Set inside performFinish. It stays null before finishing, and also when createDiagram
	 * returns null.
	 */
	protected Resource diagram;

	/**
	 * Defaults to true. A caller can clear it before finish to create the files without opening an
	 * editor.
	 */
	private boolean openNewlyCreatedDiagramEditor = true;

	public IWorkbench getWorkbench() {
		return workbench;
	}

	public IStructuredSelection getSelection() {
		return selection;
	}

	public final Resource getDiagram() {
		return diagram;
	}

	public final boolean isOpenNewlyCreatedDiagramEditor() {
		return openNewlyCreatedDiagramEditor;
	}

	public void setOpenNewlyCreatedDiagramEditor(boolean openNewlyCreatedDiagramEditor) {
		this.openNewlyCreatedDiagramEditor = openNewlyCreatedDiagramEditor;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.AssemblyCreationWizardTitle); 
		setDefaultPageImageDescriptor(AssemblyDiagramEditorPlugin.getBundledImageDescriptor("icons/wizban/NewScaWizard.gif")); 
		// Needed because performFinish hands its operation to getContainer().run, which reports
		// progress through the container.
		setNeedsProgressMonitor(true);		
	}

	public void addPages() {
		diagramModelFilePage = new AssemblyCreationWizardPage("DiagramModelFile", getSelection(), //$NON-NLS-1$
				"oasis_composite_diagram"); //$NON-NLS-1$
		diagramModelFilePage.setTitle(Messages.AssemblyCreationWizard_DiagramModelFilePageTitle);
		diagramModelFilePage
				.setDescription(Messages.AssemblyCreationWizard_DiagramModelFilePageDescription);
		addPage(diagramModelFilePage);

		domainModelFilePage = new AssemblyCreationWizardPage("DomainModelFile", getSelection(), //$NON-NLS-1$
				"composite") { //$NON-NLS-1$

			@Override
			public void setVisible(boolean visible) {
				// The name is recomputed each time the page becomes visible, so a name edited on
				// the first page carries over. Example: "orders.oasis_composite_diagram" is cut to
				// "orders". The cut assumes the first page's name ends with that suffix.
				if (visible) {
					String fileName = diagramModelFilePage.getFileName();
					fileName = fileName.substring(0, fileName.length()
							- ".oasis_composite_diagram".length()); //$NON-NLS-1$
					// Passes the stem, this page's own container path and the "composite"
					// extension to getUniqueFileName, and uses its result as the suggested name.
					setFileName(AssemblyDiagramEditorUtil.getUniqueFileName(
							getContainerFullPath(), fileName, "composite")); //$NON-NLS-1$
				}
				super.setVisible(visible);
			}

		};
		domainModelFilePage.setTitle(Messages.AssemblyCreationWizard_DomainModelFilePageTitle);
		domainModelFilePage
				.setDescription(Messages.AssemblyCreationWizard_DomainModelFilePageDescription);
		addPage(domainModelFilePage);
	}

	public boolean performFinish() {
		IRunnableWithProgress op = new WorkspaceModifyOperation(null) {

			protected void execute(IProgressMonitor monitor) throws CoreException,
					InterruptedException {
				diagram = AssemblyDiagramEditorUtil.createDiagram(
						diagramModelFilePage.getURI(), domainModelFilePage.getURI(),
						monitor);
				// A PartInitException while opening only shows an error dialog. The diagram is
				// already created, so the finish still succeeds.
				if (isOpenNewlyCreatedDiagramEditor() && diagram != null) {
					try {
						AssemblyDiagramEditorUtil.openDiagram(diagram);
					} catch (PartInitException e) {
						ErrorDialog.openError(getContainer().getShell(),
								Messages.AssemblyCreationWizardOpenEditorError, null,
								e.getStatus());
					}
				}
			}
		};
		try {
			// fork is false, so the operation runs in the calling UI thread; cancel is allowed. A
			// cancel surfaces as InterruptedException and returns false, which leaves the wizard
			// open.
			getContainer().run(false, true, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			// A CoreException from the operation is shown to the user with its status. Any other
			// cause is only written to the plug-in log. Both paths return false.
			if (e.getTargetException() instanceof CoreException) {
				ErrorDialog.openError(getContainer().getShell(),
						Messages.AssemblyCreationWizardCreationError, null,
						((CoreException) e.getTargetException()).getStatus());
			} else {
				AssemblyDiagramEditorPlugin.getInstance().logError(
						"Error creating diagram", e.getTargetException()); //$NON-NLS-1$
			}
			return false;
		}
		return diagram != null;
	}

}
