/*
 * Prepares the imported Faces portlet SDO sample in three steps. execute() first applies three JSF
 * wizard operations to the workspace project. It then rewrites placeholders in that project's
 * .wdo-connections file inside a workspace operation. Last, it hands the web and EAR project names
 * to SetAllPortalServerTargetOperation. Both constructors request the portal feature license and
 * only log a failure, so construction goes on either way. Failures in each step are printed or
 * swallowed rather than thrown to the caller.
 */
package com.ibm.etools.portal.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.portal.examples.postop.PortalExamplesPlugin;
import com.ibm.etools.portal.examples.postop.util.SetAllPortalServerTargetOperation;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.osgi.framework.Bundle;

/**
 * Post-operation class for the Faces portlet SDO sample.
 * 
 */
public class FacesPortletSDOExamplePostOperation extends WTPOperation implements IOperation {

	private static final String PROJECT_NAME = "FacesPortletSDOExampleNew"; //$NON-NLS-1$
	/**
	 * Web project plus its EAR, named by appending "EAR"; these two are the projects given to the
	 * server-target step.
	 */
	private static final String[] PROJECT_NAMES = new String[] { PROJECT_NAME, PROJECT_NAME + "EAR" }; //$NON-NLS-1$
	/**
	 * Path relative to the project root; this file is read and rewritten by
	 * configureWDOConnections.
	 */
	private static final String WDO_CONNECTIONS_PATH = ".wdo-connections"; //$NON-NLS-1$
	/**
	 * Appended to the project's file-system location to build the text that replaces
	 * DATABASE_LOCATION_VARIABLE.
	 */
	private static final String DATABASE_PATH = "WebContent/database"; //$NON-NLS-1$
	/**
	 * Bundle searched for CLASS_PATH; the resolved file path of that entry replaces
	 * CLASS_LOCATION_VARIABLE.
	 */
	private static final String CLASS_BUNDLE = "com.ibm.datatools.db2.cloudscape.driver"; //$NON-NLS-1$
	private static final String CLASS_PATH = "/driver/derby.jar"; //$NON-NLS-1$
	private static final String DATABASE_LOCATION_VARIABLE = "%DATABASE_LOCATION%"; //$NON-NLS-1$
	private static final String CLASS_LOCATION_VARIABLE = "%CLASS_LOCATION%"; //$NON-NLS-1$

	/**
	 * Wizard ids passed to WizardUtil.getWizardOperation; execute() runs them in the order base,
	 * extended, then RI.
	 */
	private final String NEW_JSF_BASE = "jsf.base"; //$NON-NLS-1$
	private final String NEW_JSF_RI = "jsf.ri"; //$NON-NLS-1$
	private final String NEW_JSF_EXTENDED = "jsf.extended"; //$NON-NLS-1$

	/**
	 * Set by execute() before performWizardOperation runs; configureWDOConnections looks the
	 * project up again by name instead of reading this field.
	 */
	private IProject project;

	public FacesPortletSDOExamplePostOperation(WTPOperationDataModel operationDataModel) {
		super(operationDataModel);
		
        try {
			// A failed license request is only logged; the object is still built, and execute()
			// still runs every step.
			LicenseCheck.requestLicense(PortalExamplesPlugin.getDefault(), "com.ibm.etools.portal.feature", "7.5.0");
		} catch (CoreException e1) {
			PortalExamplesPlugin.log(e1,"License check failed");
		}
	}

	public FacesPortletSDOExamplePostOperation() {
		super();

        try {
			LicenseCheck.requestLicense(PortalExamplesPlugin.getDefault(), "com.ibm.etools.portal.feature", "7.5.0");
		} catch (CoreException e) {
			PortalExamplesPlugin.log(e,"License check failed");
		}
	}

	/**
	 * @see com.ibm.ccl.ua.wizards.IOperation#execute()
	 */
	public void execute() throws CoreException {
		IProgressMonitor monitor = new NullProgressMonitor();
		try {
			
			IWorkspaceRoot wsr = ResourcesPlugin.getWorkspace().getRoot();
			// getProject returns a handle whether or not the project exists; existence is checked
			// only later, in configureWDOConnections.
			project = wsr.getProject("FacesPortletSDOExampleNew"); //$NON-NLS-1$
							
			// One try covers all three JSF steps, so an exception in one skips the JSF steps after
			// it, while the WDO and server-target steps below still run.
			try {	
				// Apply JSF facets.
				performWizardOperation(NEW_JSF_BASE, project);
				performWizardOperation(NEW_JSF_EXTENDED, project);
				performWizardOperation(NEW_JSF_RI, project);
		
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Calls the protected WTP execute, which rewrites the connections file; an
			// InvocationTargetException or InterruptedException from it jumps to the catches and
			// skips the server-target step.
			execute(monitor);
			
			SetAllPortalServerTargetOperation setPortalTargetOperation = new SetAllPortalServerTargetOperation();
			setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
			setPortalTargetOperation.execute(monitor);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Executes the operation of the given wizard, configured for the given
	 * project, on the UI thread with a progress monitor dialog's monitor.
	 * 
	 * @param wizardId
	 * @param thisProject
	 */
	private void performWizardOperation(final String wizardId,
			final IProject thisProject) {
		// Each call builds a fresh operation bound to the given project; the display is fetched
		// here so the Runnable can use it.
		final JsfWizardOperationBase operation = WizardUtil
				.getWizardOperation(wizardId, thisProject);
		final Display display = PlatformUI.getWorkbench().getDisplay();
		// syncExec runs the block on the UI thread and blocks the calling thread until it ends, so
		// the three JSF steps run strictly one after another.
		display.syncExec(new Runnable() {

			public void run() {
				try {
					final Shell shell = new Shell(display);
					ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(
							shell);
					// create() builds the dialog without opening it, which is enough for
					// getProgressMonitor to return a monitor for operation.run.
					monitorDialog.create();
					
					operation.run(monitorDialog
							.getProgressMonitor());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * @see com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		
		// Running the rewrite inside a WorkspaceModifyOperation batches its resource changes into
		// one workspace operation.
		new WorkspaceModifyOperation() {

			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				configureWDOConnections(monitor);
			}
		}.run(monitor);
		
	}
	
	/**
	 * Replaces the database and driver location variables in the project's
	 * WDO connections file with the actual paths.
	 * 
	 * @param monitor
	 */
    private void configureWDOConnections(IProgressMonitor monitor) {
    	IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(PROJECT_NAME);
		
		// A missing project or a missing connections file makes the method do nothing.
		if (project != null && project.exists()) {
		
			IFile file = project.getFile(WDO_CONNECTIONS_PATH);
			if (file != null && file.exists()) {
				try {
					InputStream stream = file.getContents();
		
					// Read the file contents into the buffer.
					InputStreamReader reader = new InputStreamReader(stream);
					StringBuffer buffer = new StringBuffer();
					try {
						// Reads up to 2048 chars at a time, decoded with the platform default
						// charset, appending only the n chars actually read until the reader
						// reports end of stream.
						char[] c = new char[2048];
						int n = reader.read(c);
						while (n > 0) {
							buffer.append(c, 0, n);
							n = reader.read(c);
						}
					} finally {
						reader.close();
					}
					
					// Only the first occurrence of each placeholder is replaced. Example: with the
					// project at /ws/FacesPortletSDOExampleNew the placeholder becomes
					// /ws/FacesPortletSDOExampleNew/WebContent/database, written with the OS's
					// separators.
					int i = buffer.indexOf(DATABASE_LOCATION_VARIABLE);
					if (i > 0) {
						IPath location = project.getLocation();
						location = location.append(DATABASE_PATH);
						String databaseLocation = location.toOSString();
						buffer.replace(i, i + DATABASE_LOCATION_VARIABLE.length(), databaseLocation);
					}

					i = buffer.indexOf(CLASS_LOCATION_VARIABLE);
					if (i > 0) {
						Bundle bundle = Platform.getBundle(CLASS_BUNDLE);
						IPath path = new Path(CLASS_PATH);
						// Finds /driver/derby.jar in the driver bundle and converts the bundle URL
						// to a file URL, whose path is then turned into an OS path; if no URL
						// results, the placeholder stays in the text.
						URL classURL = FileLocator.find(bundle, path, null);
						classURL = FileLocator.toFileURL(classURL);
						if (classURL != null) {
							path = new Path(classURL.getPath());
							String classLocation = path.toOSString();
							buffer.replace(i, i + CLASS_LOCATION_VARIABLE.length(), classLocation);
						}
					}
					
					// Encoded back with the platform default charset; with force false, a file out
					// of sync with the file system makes setContents throw, and the catch below
					// then leaves the original contents in place.
					file.setContents(new ByteArrayInputStream(buffer.toString().getBytes()),
							false, false, monitor);
				} catch (Exception e) {
					// Will leave the file alone.
				}
			}
		}
    }
}
