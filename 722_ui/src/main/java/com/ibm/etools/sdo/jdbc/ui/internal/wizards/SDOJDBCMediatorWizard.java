/*
 * A three-page wizard that collects a target container and file name, a connection, and tables,
 * all sharing one ISDOData. On finish it writes that data's metadata to the chosen file.
 * performFinish runs on the UI thread: it creates any missing folders, asks before overwriting,
 * then forks doFinish through the wizard container. doFinish installs the facet, validates the
 * edit, saves, refreshes, and optionally opens an editor back on the UI thread. init should run
 * before addPages, because the first page takes the stored selection and the shared data may come
 * from it.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.wizards;

import com.ibm.etools.sdo.jdbc.ui.internal.Logger;
import com.ibm.etools.sdo.jdbc.ui.internal.data.SDODataListData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.util.JDBCMediatorFacetUtil;
import com.ibm.etools.sdo.ui.internal.consts.SDOFacetConstants;
import com.ibm.etools.sdo.ui.internal.data.ISDOData;
import com.ibm.etools.sdo.ui.internal.wizard.SDOWizard;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Wizard that saves the JDBC mediator metadata to a file in the chosen container, creating missing folders, and optionally
 * opens the file in an editor.
 */

public class SDOJDBCMediatorWizard extends Wizard implements INewWizard, SDOWizard, SDOFacetConstants {
	private SDOJDBCMediatorWizardPage page;

	private NewRelationalObjectPage connectionPage;

	private IStructuredSelection selection;

	/**
	 * Created lazily by getSDOData or replaced in init by a selected ISDOData. The pages and the
	 * finish steps all share this one instance.
	 */
	private ISDOData fSDOData;

	private WrapTablesPage fTablesPage;

	private boolean fOpenEditorOnFinish = true;

	/**
	 * Read only in addPages, so changing it afterwards has no effect on the connection page.
	 */
	private boolean fShowConnectionControl = true;

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.sdo.ui.internal.wizard.SDOWizard#getSDOData()
	 */
	public ISDOData getSDOData() {
		if (fSDOData == null) {
			fSDOData = new SDODataListData();
		}
		return fSDOData;
	}

	/**
	 * Constructor for SDOJDBCMediatorWizard.
	 */
	public SDOJDBCMediatorWizard() {
		super();
		setWindowTitle(ResourceHandler.EDIT_JDBC_MEDIATOR);
		// Lets getContainer().run in performFinish show progress for the forked operation.
		setNeedsProgressMonitor(true);
	}

	/**
	 * Adding the page to the wizard.
	 */

	public void addPages() {
		// selection is whatever init stored, or null if init was not called.
		page = new SDOJDBCMediatorWizardPage(selection);
		addPage(page);
		connectionPage = new NewRelationalObjectPage(ResourceHandler.SDOJDBCMediatorWizard_0);
		connectionPage.setShowConnectionControl(fShowConnectionControl);
		addPage(connectionPage);
		
		// Gets the same ISDOData instance that doFinish later saves from.
		fTablesPage = new WrapTablesPage(ResourceHandler.SDOJDBCMediatorWizard_1, getSDOData());
		addPage(fTablesPage);
		
	}

	/**
	 * This method is called when 'Finish' button is pressed in the wizard. We will create an operation and run it using wizard as
	 * execution context.
	 */
	public boolean performFinish() {
		// Read on the UI thread and captured as finals, since op runs in a forked thread.
		final String containerName = page.getContainerName();
		final String fileName = page.getFileName();
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InterruptedException, InvocationTargetException {
				try {
					// A CoreException is wrapped so performFinish reports it in an error dialog.
					// Other throwables are only printed and are not passed on.
					JDBCMediatorFacetUtil.installJDBCMediatorFacet(monitor, getSDOData().getProject());
					doFinish(containerName, fileName, monitor);
				} catch (CoreException e) {
					throw new InvocationTargetException(e);
				} catch (Throwable t) {
					t.printStackTrace();
				} finally {
					monitor.done();
				}
			}
		};
		try {
			IWorkspaceRoot resourceRoot = ResourcesPlugin.getWorkspace().getRoot();
			// Null when the container path does not exist in the workspace yet.
			Object resource = resourceRoot.findMember(new Path(containerName));
			if (resource == null)
			{
				resource = getSDOData().getProject();
				// The first segment is dropped and the project is used as the root. For example,
				// "/proj/a/b" becomes "a/b" with 2 segments, so folder a is created under the
				// project and then b under a.
				IPath outputPath = new Path(containerName).removeFirstSegments(1);
				int numSegments = outputPath.segmentCount();
				for (int i = 0; i < numSegments; i++)
				{
					IContainer parentFolder = (IContainer)resource;
					IFolder childFolder = parentFolder.getFolder(new Path(outputPath.segment(i)));
					if (!childFolder.exists())
					{
						try {
							// A creation failure is printed and the loop carries on with the
							// folder handle.
							childFolder.create(true, parentFolder.isLocal(IResource.DEPTH_ONE), new NullProgressMonitor());
						} catch (CoreException e) {
							e.printStackTrace();
						}
					}
					resource = childFolder;
				}
			}
			IContainer container = (IContainer) resource;

			// Ask before overwriting an existing file
			IFile file = container.getFile(new Path(fileName));
			// The overwrite prompt is skipped when existing data is being reconfigured.
			if (file.exists() && !getSDOData().isConfigureExistingData()) {
				// Answering no throws InterruptedException, caught below to return false and keep
				// the wizard open.
				if (!MessageDialog.openQuestion(getShell(), ResourceHandler.SDOJDBCMediatorWizard_2, file.getName()+ ResourceHandler.SDOJDBCMediatorWizard_3))
					throw new InterruptedException();
			}
			
			// fork=true, cancelable=false: op runs off the UI thread and cannot be cancelled.
			getContainer().run(true, false, op);
			return true;
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			// Unwraps the exception to show the underlying error's message.
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), ResourceHandler.SDOJDBCMediatorWizard_4, realException.getMessage());
			return false;
		}
	}

	/**
	 * The worker method. It will find the container, save the metadata to the file, and open the editor on the file if
	 * requested.
	 */
	private void doFinish(String containerName, String fileName, IProgressMonitor monitor) throws CoreException, InterruptedException {
		JDBCMediatorFacetUtil.installJDBCMediatorFacet(monitor, getSDOData().getProject());

		// Two units of work: one after saving, one after scheduling the editor.
		monitor.beginTask(ResourceHandler.SDOJDBCMediatorWizard_5 + fileName, 2);
		final IWorkspaceRoot resourceRoot = ResourcesPlugin.getWorkspace().getRoot();
		// Looked up again here; performFinish has already tried to create the folders.
		final IResource resource = resourceRoot.findMember(new Path(containerName));
		IContainer container = (IContainer) resource;

		final IFile file = container.getFile(new Path(fileName));
		try {
			Metadata metadataXML = getSDOData().getTagData().getMetadata();
			// Mark the file as editable (ready for changes) for team support
			IStatus status = file.getWorkspace().validateEdit(new IFile[] {file}, getShell());
			if (status.isOK())
			{
				getSDOData().getTagData().getSDOToolsFactory().saveMetaData(metadataXML, URI.createFileURI(file.getLocation().toString()));
			}
			else if (status.getSeverity() != IStatus.CANCEL)
			{
				final String errorMessage = ResourceHandler.Failed_Validate_Edit + " - " + file.getFullPath() + ": " + status.getMessage(); //$NON-NLS-1$ //$NON-NLS-2$
				if (getShell() != null) {
					// doFinish runs in a forked thread, so the error dialog is posted to the UI
					// thread.
					getShell().getDisplay().asyncExec(new Runnable() {
						public void run() {
							MessageDialog.openError(getShell(), ResourceHandler.SDOJDBCMediatorWizard_4, errorMessage);
						}
					});
				}
				else {
					Logger.logException(errorMessage, status.getException());
				}
			}

			// Refreshes the workspace, because the save went through a file-system URI rather than
			// the IFile API.
			file.refreshLocal(IResource.DEPTH_ONE, monitor);
		} catch (IOException e) {
		}
		monitor.worked(1);
		monitor.setTaskName(ResourceHandler.SDOJDBCMediatorWizard_6);
		if (fOpenEditorOnFinish) {
			// Editor opening must happen on the UI thread; it uses the active window's active
			// page.
			getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					try {
						IDE.openEditor(page, (file), true);
					} catch (PartInitException e) {
					}
				}
			});
		}
		monitor.worked(1);
	}

	/**
	 * We will accept the selection in the workbench to see if we can initialize from it.
	 * 
	 * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection incoming) {
		this.selection = incoming;
		// For a selected file, the shared data takes its project and OS path as the existing file
		// to configure.
		if ((selection != null) && selection.getFirstElement() instanceof IFile) {
			IFile initialElement = (IFile) selection.getFirstElement();
			this.getSDOData().setProject(initialElement.getProject());
			this.getSDOData().setExistingFilePath(initialElement.getLocation().toOSString());
		} else if ((selection != null) && (selection.getFirstElement() instanceof ISDOData)) {
			// A selected ISDOData replaces the shared data object outright.
			fSDOData = (ISDOData) selection.getFirstElement();
		}
		
	}
	
	public void setOpenEditorOnFinish(boolean openOnfinish)
	{
		// Read in doFinish to decide whether to open the saved file.
		this.fOpenEditorOnFinish = openOnfinish;
	}
	
	public void setShowConnectionControl(boolean showConnectionControl){
		// Only effective if called before addPages.
		this.fShowConnectionControl=showConnectionControl;
	}
}
