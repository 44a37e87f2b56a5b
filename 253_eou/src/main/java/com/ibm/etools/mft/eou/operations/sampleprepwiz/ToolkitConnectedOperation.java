package com.ibm.etools.mft.eou.operations.sampleprepwiz;

import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.DomainModel;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters;
import com.ibm.etools.mft.eou.wizards.EouWizard;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * <p>
 * An operation to check if the toolkit is connected 
 * to the configuration manager, connecting it if not.
 * </p>
 */
public class ToolkitConnectedOperation implements IRunnableWithProgress {

	/**
     * The copyright.
     */
	public static final String copyright = 
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights " +
		"- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// The parent wizard
	private EouWizard wizard;
	
	// The connection parameters for the configuration manager
	private CMPConnectionParameters configMgrConnection;
	// The domain
	private Domain domain;


	/**
	 * <p>
	 * Creates a new ToolkitConnectedOperation.
	 * </p>
	 */
	public ToolkitConnectedOperation(EouWizard parentPage) {
		// The wizard supplies the resource strings used to locate the connection file and build
		// error messages.
		super();
		wizard = parentPage;
	}


	/**
	 * <p>
	 * Checks if the toolkit is connected to the configuration 
	 * manager.
	 * </p>
	 * @param monitor The progress monitor
	 * @throws InvocationTargetException 
	 * @throws InterruptedException 
	 * @see #checkToolkitConnection()
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// A null monitor is replaced so beginTask and done can be called unconditionally.
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		
		// The task is begun outside the try, so done in finally always follows a started task.
		monitor.beginTask("", 1); //$NON-NLS-1$
		
		try {
			// Check the connections to the config mgr
			checkToolkitConnection();
			
		} catch (InterruptedException ite) {
			// Interruption passes through unchanged; every other failure is wrapped, as
			// IRunnableWithProgress requires.
			throw ite;
		} catch (Exception e) {
			throw new InvocationTargetException(e);
		} finally {
			monitor.done();
		}
	}
	
	
	/**
	 * <p>
	 * Checks if the toolkit is connected to the configuration 
	 * manager, and connects to it if not.
	 * </p>
	 * @throws Exception
	 */
	private void checkToolkitConnection() throws Exception {
		// Get the connection parameters to the config mgr
		IFile configMgrConnectionFile = ResourcesPlugin.getWorkspace().getRoot().getProject(wizard.getResourceString("SamplePrepWizPgThree.connectionFile.projectName")).getFile(wizard.getResourceString("SamplePrepWizPgThree.connectionFile.configMgrFileName")); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Get the connection settings
		configMgrConnection = new CMPConnectionParameters(configMgrConnectionFile);
		// Get the domain
		domain = new Domain(configMgrConnection);
		// Get the model of the toolkit
		DomainModel domainModel = BAElementsModel.getInstance().getDomainModelWith(domain);
		
		// Check that the toolkit has a model for this domain
		if (domainModel == null){
			// Without a domain model the toolkit cannot connect, so the operation fails with a
			// readable message.
			throw new Exception(wizard.getResourceString("Win32SamplePrepWizPgThree.ToolkitConnectedOperation.noDomainModel")); //$NON-NLS-1$
		}
		
		// Connect the domain if it is not connected yet
		if (!domain.isConnected()) {
			// A domain that is already connected is left as it is, so running the check twice does
			// not reconnect.
			try {
				// We are connecting to the toolkit so connect to the toolkit
				domainModel.connectToCMP();
			} catch (Exception e) {
				// An exception without a message is reported with a generic error
				if (e.getMessage() == null) {
					// An exception without a message, such as a bare NullPointerException, would
					// give the user an empty error, so a resource message is used in its place.
					throw new Exception(wizard.getResourceString("Win32SamplePrepWizPgThree.ToolkitConnectedOperation.nullPointerError")); //$NON-NLS-1$
				} else {
					// Otherwise rethrow the exception
					throw e;
				}
			}
		} 
	}
}
