/*
 * Runs a one-page wizard that imports the tables of a database connection into a schema folder of
 * a message flow project. addPages must run first, because it creates the page that later supplies
 * the project and schema names. On finish, the import runs inside the wizard container's progress
 * runnable. That runnable resolves the target container, creating and opening the project with the
 * message flow nature if it is missing, then hands the connection and the container to
 * ImportToFolderHelper. Failures come back wrapped in InvocationTargetException and are traced,
 * and cancellation surfaces as InterruptedException; either way performFinish returns false.
 */
package com.ibm.etools.mft.rdb.wizards.rdbimport;

import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.rdb.plugin.RdbPlugin;
import com.ibm.etools.mft.rdb.plugin.Trace;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rsc.core.ui.util.DataImportException;
import com.ibm.etools.rsc.core.ui.util.ImportToFolderHelper;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class RDBSchemaSelectionWizard extends Wizard {
	
	private final RDBConnection fConnection;
	private final ISelection fSelection;
	/**
	 * Set by addPages and read by resolveSelectedContainer, so performFinish relies on addPages
	 * having run.
	 */
	private SchemaSelectionWizardPage selPage;
	
	public RDBSchemaSelectionWizard(RDBConnection connection, ISelection selection) {
		super();
		fConnection = connection;
		fSelection = selection;

		// set the correct window title
		setWindowTitle(RdbPlugin.getInstance().getResourceBundle().getString("RDBImportWizard.title")); //$NON-NLS-1$
	}

	public void addPages() {
		selPage = new SchemaSelectionWizardPage(fSelection);
		addPage(selPage);
	}
	
    /**
     * Registers the help context before the page controls are created
     */
    public void createPageControls(Composite pageContainer) {
        PlatformUI.getWorkbench().getHelpSystem().setHelp(pageContainer, "com.ibm.etools.mft.rdb.RDBSchemaSelectionWizard"); //$NON-NLS-1$
        super.createPageControls(pageContainer);
    }
    
    /**
     * Returns the container that NavigatorFlowUtils.createFolders gives for the page's schema text
     * under the project path, or null if no such container exists afterwards.
     */
    private IContainer resolveSelectedContainer(IProgressMonitor monitor) throws CoreException {
		String name = selPage.getSelectedProject();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(name);
		if (project == null)
			return null;
		// A missing project is created with the message flow nature and then opened, because a
		// newly created project is closed and folders cannot be made inside it.
		if (!project.exists()) {
			IProjectDescription desc = workspace.newProjectDescription(project.getName());
			desc.setNatureIds(new String[]{ "com.ibm.etools.mft.flow.messageflownature" }); //$NON-NLS-1$
			project.create(desc, monitor);
			project.open(monitor);
		}
		IContainer container = NavigatorFlowUtils.createFolders(selPage.getSelectedSchema(), project.getFullPath(), monitor);
		if (container == null || !container.exists())
			return null;
		else
			return container;
    }
	/* Must be implementated when extending Wizard */
	public boolean performFinish() {
		boolean success = true;
			
		try {
			// fork=false runs the import on the UI thread, and cancelable=true lets the user stop
			// it through the monitor.
			getContainer().run(false, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					ImportToFolderHelper helper = new ImportToFolderHelper();
					try {
						IContainer container = resolveSelectedContainer(monitor);
						helper.doImport(fConnection, container, monitor);
					}
					catch (DataImportException ex) {
						// Checked exceptions are wrapped so they can leave run(), whose signature
						// only allows InvocationTargetException and InterruptedException.
						throw new InvocationTargetException(ex);
					}
					catch (CoreException ex) {
						throw new InvocationTargetException(ex.fillInStackTrace());
					}
				}
			});
		} catch (InterruptedException ex) {
			// Cancellation only makes finish return false; it is not traced.
			success = false;
		} catch (InvocationTargetException ex) {
			// Returning false keeps the wizard open after a failed import.
			Trace.trace("", ex); //$NON-NLS-1$
			success = false;
		}
		return success;
	}
}
