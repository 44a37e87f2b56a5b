package com.ibm.etools.mft.rdb.wizards.rdbimport;

import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.rdb.plugin.RdbPlugin;
import com.ibm.etools.mft.rdb.plugin.Trace;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rsc.core.ui.util.DataImportException;
import com.ibm.etools.rsc.core.ui.util.ImportToFolderHelper;
import com.ibm.etools.rsc.core.ui.wizards.NewConnectionWizard;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;

/**
 * Connection wizard that first asks for a target project and schema, then imports the connection's
 * definitions into folders under that project.
 */
public class ImportRDBDefinitionsWizard extends NewConnectionWizard {

	private ImportRDBDefinitionsWizardPage1 fPageOne;
	private ImportRDBDefinitionsWizardPage2 fPageTwo;

	public ImportRDBDefinitionsWizard() {
		super();
		setWindowTitle(RdbPlugin.getInstance().getResourceBundle().getString(
				"RDBImportWizard.WindowTitle")); //$NON-NLS-1$
	}

	public void addPages() {
		// Whether we're local DB2 decides the page flow below
		boolean localDB2 = isLocalDB2(0);

		// Add our own pages
		fPageOne = new ImportRDBDefinitionsWizardPage1(
				"com.ibm.etools.mft.rdb.wizard.rdbimport.ImportRDBDefinitionsWizardPage1", iSelection); //$NON-NLS-1$
		ResourceBundle bundle = RdbPlugin.getInstance().getResourceBundle();
		fPageOne.setDescription(bundle
				.getString("RDBImportWizard.details"));
		fPageOne.setTitle(bundle.getString("RDBImportWizard.title")); //$NON-NLS-1$
		addPage(fPageOne);

		fPageTwo = new ImportRDBDefinitionsWizardPage2(
				"com.ibm.etools.rsc.core.ui.wizards.NewCWGeneralPage", iSelection); //$NON-NLS-1$
		fPageTwo.setDescription(bundle
				.getString("RDBImportWizard.page2.description"));
		fPageTwo.setTitle(bundle.getString("RDBImportWizard.title")); //$NON-NLS-1$
		addPage(fPageTwo);

		// Add the super class's pages
		super.addPages();

		// Unless we're local DB2, page one leads to the JDBC page
		if (!localDB2) {
			// Wired after super.addPages() because jdbcPage only exists once the superclass has
			// added its pages.
			fPageOne.setNextPage(jdbcPage);
			this.jdbcPage.setPreviousPage(fPageOne);
		}

		// Re-map the generalPage to be our own page two
		this.generalPage = fPageTwo;
	}

	public IWizardPage getNextPage(IWizardPage page) {
		return super.getNextPage(page);
	}

	public IWizardPage getStartingPage() {
		// Always opens on our own project and schema page, whatever page the superclass would
		// start on.
		return fPageOne;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
		// ensure data development activity is enabled
		Set activities = workbench.getActivitySupport().getActivityManager()
				.getEnabledActivityIds();
		String target = "com.ibm.wtp.data.development"; //$NON-NLS-1$
		// Only an activity that is missing is added; the other enabled activities are copied over
		// unchanged.
		if (!activities.contains(target)) {
			// add it to the set of enabled activities
			Set newActivities = new HashSet(activities);
			newActivities.add(target);
			workbench.getActivitySupport().setEnabledActivityIds(newActivities);
		}
	}

	/**
	 * Succeeds only when the superclass finish succeeds, a connection exists, and the import runs
	 * without cancel or error.
	 */
	public boolean performFinish() {

		// First let super do finish stuff
		final boolean done = super.performFinish();
		// Nothing is imported unless the superclass finished successfully.
		if (!done)
			return false;

		// Get our created conn
		final RDBConnection conn = getConnection();
		// With no connection there is nothing to import, so finish fails.
		if (conn == null)
			return false;

		try {

			// Run the import in the wizard container with a progress monitor
			IRunnableWithProgress rwp = new IRunnableWithProgress

			() {
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {
					ImportToFolderHelper helper = new ImportToFolderHelper();
					try {
						// Null is returned when the folders can't be created, and that null is
						// passed straight to doImport.
						IContainer subfolder = resolveSelectedContainer(monitor);
						helper.doImport(conn, subfolder, monitor);
					}
					// Checked exceptions can't be rethrown directly from here,
					// so wrap them for the container
					catch (DataImportException e) {
						throw new InvocationTargetException(e);
					} catch (CoreException e) {
						throw new InvocationTargetException(e
								.fillInStackTrace());
					}
				}
			};
			// Runs in the UI thread (fork false) and is cancelable; a cancel surfaces as
			// InterruptedException and the wizard stays open by returning false.
			this.getContainer().run(false, true, rwp);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			// The wrapped import or workspace failure is only traced, so finish fails with no
			// message shown to the user.
			Trace.trace("", e);
			return false;
		}
		return true;
	}

	/**
	 * Returns parent container to import schema objects into, creating the
	 * project if it doesn't exist.
	 */
	private IContainer resolveSelectedContainer(IProgressMonitor monitor)
			throws CoreException {

		// Get the page's selected project name
		String projName = fPageOne.getSelectedProject();

		// Grab handles
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		// The project name comes straight from page one and may name a project that does not exist
		// yet.
		IProject proj = ws.getRoot().getProject(projName);

		if (proj == null)
			return null;

		// If project doesn't exist, create and open it
		if (!proj.exists()) {
			IProjectDescription description = ws
					.newProjectDescription(proj.getName());
			// A project created here gets only the message flow nature; an existing project keeps
			// whatever natures it already has.
			description.setNatureIds(new String[] { "com.ibm.etools.mft.flow.messageflownature" }); //$NON-NLS-1$
			proj.create(description, monitor);
			proj.open(monitor);
		}

		// Create folders for the schema name
		IContainer subfolder = NavigatorFlowUtils.createFolders(fPageOne
				.getSelectedSchema(), proj.getFullPath(), monitor);

		// Just get out if folder creation failed
		if (subfolder == null || !subfolder.exists()) {
			// Folder creation failure is reported only through this null, not through an
			// exception.
			return null;
		}
		return subfolder;
	}

	/**
	 * Call only after addPages, since fPageTwo is null until then.
	 */
	public void setConnectionName(String conName) {
		this.fPageTwo.setDefaultConName(conName);
	}
}
