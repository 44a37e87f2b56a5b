/*
 * Copies one service from a broker into a workspace project. It asks a library wizard for the
 * target project and checks for an existing local copy of the service. It then fetches the service
 * through the broker proxy, writes its files into the project folder, and refreshes and fully
 * builds the project. If a .service file of that name already exists, the user must confirm before
 * the old files are deleted; declining ends the action. Most failures log the error, show it, and
 * end the action.
 */
package com.ibm.etools.mft.broker.repository.actions;

import com.ibm.broker.config.appdev.Service;
import com.ibm.broker.config.appdev.ServiceRenderer;
import com.ibm.broker.config.common.CommonServiceInterface;
import com.ibm.broker.config.common.UnsupportedServiceException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.etools.mft.broker.repository.RepositoryImages;
import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.repository.RepositoryPlugin;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;
import com.ibm.etools.mft.broker.repository.model.ServiceModel;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimePlugin;
import com.ibm.etools.mft.connector.ui.editor.wizards.GetLibraryWizard;
import com.ibm.etools.mft.connector.ui.editor.wizards.ICommunicatable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PlatformUI;

public class ImportToWorkspaceAction extends ServiceAction {
	public ImportToWorkspaceAction(TreeViewer viewer) {
		super(viewer);
		setText(RepositoryMessages.importToWorkspace);	
		setImageDescriptor(RepositoryImages.getImageDescriptor(RepositoryImages.IMAGE_IMPORT));
	}

	public void run() {
		// Only the first selected service is imported. Its name also names the local files: a
		// service called Orders maps to Orders.service, Orders.wsdl and Orders_InlineSchema.xsd.
		ServiceModel serviceModel = (ServiceModel)getServices().get(0);
		String newServiceName = serviceModel.getName();
		
		GetLibraryWizard wizard = new GetLibraryWizard();
		((ICommunicatable)wizard).setServiceName(newServiceName);

		WizardDialog wizDialog = new WizardDialog(PlatformUI.getWorkbench()
				.getDisplay().getActiveShell(), wizard);
		wizDialog.setTitle(wizard.getWindowTitle());

		// Opens the wizard dialog.
		wizDialog.open();
		
		// The wizard result holds the chosen project name. An empty result is logged as a cancel
		// and ends the action.
		if (((ICommunicatable)wizard).getResult().toString().equals("")) {
			BrokerRuntimePlugin.getLogger().log(Level.INFO, "User chose to cancel importing");
			return;
		}
		
		
		IWorkspace ws = ResourcesPlugin.getWorkspace();	    
		IProject proj = ws.getRoot().getProject(((ICommunicatable)wizard).getResult().toString());
		// File checks and writes use this file-system path rather than the IProject, so they
		// resolve under the workspace root location; for example, root /ws and project P give
		// /ws/P.
		String projPath = ws.getRoot().getLocation().append((String)((ICommunicatable)wizard).getResult()).toString();
		
		
		// askForKeepOldService returns true when the user declines the confirm, which leaves the
		// old files untouched. On confirm, the matching files are deleted first so the written
		// service replaces them.
		if (isLocalServiceAvailable(projPath, newServiceName)) {
			if (askForKeepOldService(((ICommunicatable)wizard).getResult().toString(), newServiceName)) {
				return;
			} else {
				List<File> services = getServicesRelatedFiles(projPath, newServiceName);
				
				for (File f : services) {
					f.delete();
				}
			}
		}
		
		
		
		CommonServiceInterface commonService = null;
		try {
			// Fetches the full service definition from the broker through its proxy. Either proxy
			// exception ends the action after the error is logged and shown.
			commonService = serviceModel.getBrokerModel().getProxy().getService(
					serviceModel.getProxy());
		} catch (ConfigManagerProxyLoggedException e) {
			BrokerRuntimePlugin.getLogger().log(Level.SEVERE, "Cannot get service " + serviceModel.getProxy().getServiceName(), e);
			RepositoryRuntimeManager.getInstance().showError (e);
			return;
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			BrokerRuntimePlugin.getLogger().log(Level.SEVERE, "Cannot get service " + serviceModel.getProxy().getServiceName(), e);
			RepositoryRuntimeManager.getInstance().showError (e);
			return;
		}
				
		// read the service definition fetched from the broker
		Service service = null;
		try {
			// Turns the broker's service into a Service that write can render as files.
			service = ServiceRenderer.read(commonService);
		} catch (UnsupportedServiceException e) {
			RepositoryPlugin.getLogger().log(Level.SEVERE, "Cannot read CommonServiceInterface " + commonService.toString(), e);
			RepositoryRuntimeManager.getInstance().showError (e);
			return;
		}
				
				
		// write the service files into the project folder
		try {
			// After an IOException the error is shown and the code goes on to refresh and build.
			// An UnsupportedServiceException ends the action.
			ServiceRenderer.write(service,projPath);
		} catch (IOException e) {
			RepositoryPlugin.getLogger().log(Level.SEVERE, "Cannot write Service " + service.toString() + " to  " + projPath, e);
			RepositoryRuntimeManager.getInstance().showError (e);
		} catch (UnsupportedServiceException e) {
			RepositoryPlugin.getLogger().log(Level.SEVERE, "Cannot write Service " + service.toString() + " to  " + projPath, e);
			RepositoryRuntimeManager.getInstance().showError (e);
			return;
		}	
			

		try {
			// The files were written with java.io, outside the workspace resource API, so the
			// project is refreshed to full depth before the workspace or the build can see them.
			proj.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
		} catch (CoreException e) {
			RepositoryPlugin.getLogger().log(Level.SEVERE, "Cannot refresh project " + ((ICommunicatable)wizard).getResult(), e);
			RepositoryRuntimeManager.getInstance().showError (e);
			return;
		}
		
		try {
			// FULL_BUILD rebuilds the whole project from the newly written files.
			proj.build(IncrementalProjectBuilder.FULL_BUILD, new NullProgressMonitor());
		} catch (CoreException e) {
			RepositoryPlugin.getLogger().log(Level.SEVERE, "Cannot build project " + ((ICommunicatable)wizard).getResult(), e);
			RepositoryRuntimeManager.getInstance().showError (e);
			return;
		}
	}
	
	/**
	 * Suffixes appended to the service name to locate its local files.
	 */
	private static String SERVICE_SUFFIX = ".service";
	private static String WSDL_SUFFIX = ".wsdl";
	private static String INLINE_SCHEMA_SUFFIX = "_InlineSchema.xsd";
	/**
	 * True only when the .service file exists; a lone .wsdl or schema file does not count.
	 */
	private boolean isLocalServiceAvailable(String projectPath, String serviceName) {
		File file = new File(projectPath + "/" + serviceName + SERVICE_SUFFIX);	    
		return file.exists();
	}
	
	
	/**
	 * Gathers the existing files among the three candidates, in the order .service, .wsdl, schema.
	 * The list is empty if none exist.
	 */
	private List<File> getServicesRelatedFiles(String projectPath, String serviceName) {
		List<File> result = new ArrayList<File>();
		
		File file = new File(projectPath + "/" + serviceName + SERVICE_SUFFIX);
		if (file.exists()) {
			result.add(file);
		}
		
		file = new File(projectPath + "/" + serviceName + WSDL_SUFFIX);
		if (file.exists()) {
			result.add(file);
		}
		
		file = new File(projectPath + "/" + serviceName + INLINE_SCHEMA_SUFFIX);
		if (file.exists()) {
			result.add(file);
		}
		
		return result;
	}
	
	/**
	 * Returns the negation of the confirm dialog: OK gives false, so the files are deleted, while
	 * Cancel or closing gives true, so the old service is kept. The message is bound with the
	 * project name, then the service name.
	 */
	private boolean askForKeepOldService(String projectName, String serviceName) {
		String warnDeleteStatement = NLS.bind(
				RepositoryMessages.warningDeleteExistingService, projectName, serviceName);
		boolean bContinue = true;
		bContinue = !MessageDialog
				.openConfirm(
						PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getShell(),
						RepositoryMessages.confirmOverwrite,
						warnDeleteStatement);
		return bContinue;
	}
	
	/**
	 * Joins names with commas and no spaces, so A and B give "A,B"; an empty list gives "".
	 */
	private String getNames(java.util.List<ServiceModel> services) {
		StringBuffer sb = new StringBuffer();
		boolean bFirst = true;
		for (ServiceModel e : services) {
			if (bFirst) {
				bFirst = false;
			} else {
				sb.append(",");
			}
			sb.append(e.getName());
		}
		return sb.toString();
	}
}
