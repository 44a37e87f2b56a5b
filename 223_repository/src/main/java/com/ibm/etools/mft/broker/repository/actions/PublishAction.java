/*
 * Publishes a selected connector service file to an integration node's registry from a workbench
 * menu action. A tree selection passes a problem-marker check and a wizard that picks the node. A
 * long operation then looks up any service with the same name, deletes it if the user confirms,
 * reads the file with ServiceRenderer and adds it through the node's proxy. While the file is
 * read, the class itself is the schema resolver, resolving imports and includes against the
 * directory that publish stores in currentBaseDirectory. Afterwards the matching repository model,
 * or every node, is refreshed and the repository view is opened.
 */
package com.ibm.etools.mft.broker.repository.actions;

import com.ibm.broker.config.appdev.Service;
import com.ibm.broker.config.appdev.ServiceRenderer;
import com.ibm.broker.config.appdev.service.SchemaResolution;
import com.ibm.broker.config.appdev.service.SchemaResolutionFactory;
import com.ibm.broker.config.appdev.service.SchemaResolver;
import com.ibm.broker.config.common.CommonServiceInterface;
import com.ibm.broker.config.common.UnsupportedServiceException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.repository.RepositoryPlugin;
import com.ibm.etools.mft.broker.runtime.model.LongOperation;
import com.ibm.etools.mft.broker.repository.model.RepositoryModel;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.wizards.PublishMenuWizard;
import com.ibm.etools.mft.navigator.resource.element.ConnectorServiceFile;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ObjectPluginAction;

/**
 * Serves both as the menu action delegate and as the SchemaResolver handed to
 * ServiceRenderer.read, so its resolver methods share state with publish.
 */
public class PublishAction implements IObjectActionDelegate, SchemaResolver {

	/**
	 * Parent shell for the publish wizard, set in setActivePart; it stays null until the workbench
	 * calls that method.
	 */
	private Shell shell;
	
	private IWorkbenchPart targetPart;	
	
	/**
	 * Directory of the service file being read; resolveSchemaLocation measures schema paths
	 * against it to tell contained schemas from referenced ones.
	 */
	private String currentBaseDirectory;
	
	// The selection when invoked.
	private Object selected = null;
	
	public PublishAction() {
			
	}
	
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		shell = targetPart.getSite().getShell();
		this.targetPart = targetPart;
	}
	
	/**
	 * Publishes whatever setSelected stored, doing nothing while it is null. doPublish casts it to
	 * TreeSelection, so any other type fails with a ClassCastException.
	 */
	public void run() {
		if (selected != null) {
			doPublish(selected);
		}
	}
	
	public void setSelected(Object objectSelected){
		selected = objectSelected;
	}
	
	
	/*******************************************************************************
     ** @param action
     *******************************************************************************/
    public void run(final IAction action) 
    {
    	// Only plugin object actions carry a selection here; other actions and non-tree selections
    	// are ignored without any message.
    	if (action instanceof ObjectPluginAction) 
		{
			final ISelection selection= ((ObjectPluginAction)action).getSelection();
			if (selection instanceof TreeSelection) {
				doPublish(selection);
			}
		}
    }
    
    /*******************************************************************************
     ** @param selection
     *******************************************************************************/
	private void doPublish(Object selection) {
		// Only the first selected element is considered; if it is not a ConnectorServiceFile
		// nothing happens.
		if (((TreeSelection)selection).getFirstElement() instanceof ConnectorServiceFile)
        {
			ConnectorServiceFile connectorServiceFile = 
				(ConnectorServiceFile) ((TreeSelection)selection).getFirstElement();
			
			String message = NLS.bind(RepositoryMessages.warningProblemWithService, connectorServiceFile.getName());

			// A problem marker on the file stops the publish with a warning before the wizard
			// opens.
			if (containProblems(connectorServiceFile)) {
		    	MessageDialog.openWarning(
        				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
        				RepositoryMessages.warningProblemWithServiceTitle,
        				message);
        		return;
		    }
			    
	        PublishMenuWizard wizard = new PublishMenuWizard();
	        WizardDialog dialog = new WizardDialog(shell, wizard);
	        // Because open blocks, the wizard's node choice can be read as soon as open returns.
	        dialog.setBlockOnOpen(true);
	      
	        // Publish Operation starts
	        if (dialog.open() == WizardDialog.OK) {

	        	@SuppressWarnings("unused")
				Object selectedExecutionGroup = wizard.getSelectedExecutionGroup();
	        	final BrokerModel brokerModel = wizard.getBrokerModel();
	        	// The parent directory becomes the base for schema resolution in publish, while
	        	// the bare file name is passed separately to ServiceRenderer.read.
	        	final String directoryName = 
	        		connectorServiceFile.getFile().getLocation().toFile().getParentFile().getPath();
	        	final String fileName = connectorServiceFile.getFile().getLocation().toFile().getName();
	        	final String serviceName = connectorServiceFile.getName();
	   
	        	
	        	// The lookup, delete, publish and refresh all run inside this LongOperation; its
	        	// dialogs and the view opening go through Display.syncExec.
	        	new LongOperation(NLS.bind(RepositoryMessages.operationPublish, fileName)) {
	        		
	        		public void run() {
	        			// check whether the service already exists in run time
	        			CommonServiceInterface currentService = getService(brokerModel, serviceName);
	        			// A service with the same name must be removed before adding. Declining
	        			// the confirmation cancels the whole publish, and a failed delete is
	        			// logged, shown and also cancels it.
	        			if(currentService != null) {
	        				// ask user for force replace
	        				if(!askDeleteService(serviceName)) {
	        					return;
	        				} else {
	        					try {
	        						brokerModel.getProxy().deleteService(currentService);
	        					} catch (ConfigManagerProxyLoggedException ex) {
	        						RepositoryPlugin.getLogger().log(Level.SEVERE, "Cannot delete Service " + serviceName + " from Integration Registry.", ex);
	        						RepositoryRuntimeManager.getInstance().showError(ex);
	        						return;
	        					} catch (ConfigManagerProxyPropertyNotInitializedException ex) {
	        						RepositoryPlugin.getLogger().log(Level.SEVERE, "Cannot delete Service " + serviceName + " from Integration Registry.", ex);
	        						RepositoryRuntimeManager.getInstance().showError(ex);
	        						return;
	        					} catch (UnsupportedServiceException ex) {
	        						RepositoryPlugin.getLogger().log(Level.SEVERE, "Cannot delete Service " + serviceName + " from Integration Registry.", ex);
	        						RepositoryRuntimeManager.getInstance().showError(ex);
	        						return;
	        					}
	        				}
	        			}
	        			
	        			// publish logs its own failures and returns nothing, so the refresh below
	        			// runs whether or not the add succeeded.
	        			publish(brokerModel, directoryName, fileName);
	        			
	        			// check if publish succeeded
	        			CommonServiceInterface sir = getService(brokerModel, serviceName);
	        			
	        			RepositoryModel repositoryModelToRefresh = null;
	        			// Local nodes are looked up by name; remote ones by queue manager, host
	        			// and port joined as, for example, QM1@host1:1414.
	        			if (brokerModel.isLocal()) {
	        				String name = brokerModel.getName();
	        				repositoryModelToRefresh =
	        					(RepositoryModel) RepositoryRuntimeManager.getInstance().getLocalBrokers().get(name);
	        			} else {
	        				String key = brokerModel.getQueueManager() + "@" +
	        							brokerModel.getHost() + ":" + brokerModel.getPort();
	        				repositoryModelToRefresh = 
	        					(RepositoryModel) RepositoryRuntimeManager.getInstance().getRemoteBrokers().get(key);
	        			}
	        			// Only the matching model is refreshed when one is found, and a remote one
	        			// is reconnected afterwards; with no match, every node is refreshed
	        			// instead.
	        			if (repositoryModelToRefresh != null) {
	        				repositoryModelToRefresh._doRefresh(false, true);
	        				if (brokerModel.isRemote()) {
	        					repositoryModelToRefresh.connect();
	        				}
	        			} else {
	        				RepositoryRuntimeManager.getInstance().refreshBrokers(false, true, false);
	        			}
	        			
	        			// Opening the view has to happen on the UI thread, and syncExec waits
	        			// until it is done.
	        			Display.getDefault().syncExec(new Runnable() {		
							public void run() {
								try {
									// Open repository view
									PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.ibm.etools.mft.broker.repository.views.RepositoryView")
										.setFocus();
								} catch (PartInitException e) {
									RepositoryPlugin.getLogger().log(Level.SEVERE, "Cannot open view com.ibm.etools.mft.broker.repository.views.RepositoryView");
								}
							}
						});	        			
	        		}
	        	
					@SuppressWarnings("unchecked")
					@Override
					public void onCompletion(LongOperation operation) {
					}}.start(); 
	        }
	        
        }

	}


	/**
	 * @param model
	 * @param serviceName
	 * @return
	 */
	private CommonServiceInterface getService(BrokerModel model,
			String serviceName) {
		// Returns the first service whose name equals serviceName, or null when none matches or
		// the list could not be fetched; fetch errors are logged and shown, not thrown.
		CommonServiceInterface currentService = null;
		CommonServiceInterface[] services = null;
		try {
			services = model.getProxy().getServices();
		} catch (ConfigManagerProxyLoggedException ex) {
			RepositoryPlugin.getLogger().log(Level.SEVERE, "Cannot get Service list from run time " + model.getName(), ex);
			RepositoryRuntimeManager.getInstance().showError(ex);
		} catch (ConfigManagerProxyPropertyNotInitializedException ex) {
			RepositoryPlugin.getLogger().log(Level.SEVERE, "Cannot get Service list from run time " + model.getName(), ex);
			RepositoryRuntimeManager.getInstance().showError(ex);
		}
		
		if(services != null) {
			for(CommonServiceInterface psi : services) {
				// serviceName is the receiver of equals, so a service with a null name is skipped
				// instead of failing.
				if(serviceName.equals(psi.getServiceName())) {
					currentService =  psi;
					break;
				}
			}		
		}
		return currentService;
	}
	
	private boolean askDeleteService(final String serviceName) {
		final String message = NLS.bind(RepositoryMessages.warningDeleteExistingServiceInRuntime,
				serviceName);
		// A one-element array lets the anonymous Runnable hand back the answer, since it cannot
		// assign a local variable; syncExec returns only after the dialog closes, so delete[0] is
		// set before it is read.
		final boolean[] delete = new boolean[1];
		Display.getDefault().syncExec(new Runnable() {	
			public void run() {
				delete[0] =  MessageDialog.openConfirm(
						PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
						RepositoryMessages.confirmOverwriteInRuntime,
						message);
			}
		});
		return delete[0];
	}

	/*******************************************************************************
     ** @param currentDirectoryName
     ** @param serviceFileName
     *******************************************************************************/
    private void publish(
      BrokerModel brokerModel, 
      String currentDirectoryName, 
      String serviceFileName) {
        // Must be set before ServiceRenderer.read, because read receives this object as resolver
        // and resolveInclude and resolveImport work against this directory.
        this.currentBaseDirectory = currentDirectoryName;
    	
        // With no proxy the service is neither read nor added; only a severe log entry records it.
        if (brokerModel.getProxy() != null) 
        {
        	Service service = null;
        	
           try 
           {
                service = 
                    ServiceRenderer.read(currentDirectoryName, serviceFileName, this);
           } 
           catch (IOException ex) 
           {
        	   RepositoryPlugin.getLogger().log(Level.SEVERE, "Cannot read Service " + serviceFileName, ex);
        	   return;
           }
            
           RepositoryPlugin.getLogger().log(Level.INFO, "Publish starts for Service " + serviceFileName);
            	
           try 
           {                  	
             // Each add failure is logged and swallowed, so the finished message below is logged
             // even after a failed add.
             brokerModel.getProxy().addService((CommonServiceInterface) service); 
           } 
           catch (ConfigManagerProxyLoggedException ex) 
           {
        	   RepositoryPlugin.getLogger().log(Level.SEVERE, "Cannot add Service " + ((CommonServiceInterface) service).getServiceName(), ex);
           } 
           catch (IllegalArgumentException ex) 
           {
        	   RepositoryPlugin.getLogger().log(Level.SEVERE, "Cannot add Service " + ((CommonServiceInterface) service).getServiceName(), ex);
           } 
           catch (ConfigManagerProxyPropertyNotInitializedException ex) 
           {
        	   RepositoryPlugin.getLogger().log(Level.SEVERE, "Cannot add Service " + ((CommonServiceInterface) service).getServiceName(), ex);
           } 
           catch (UnsupportedServiceException ex) 
           {
        	   RepositoryPlugin.getLogger().log(Level.SEVERE, "Cannot add Service " + ((CommonServiceInterface) service).getServiceName(), ex);
           }
           
           RepositoryPlugin.getLogger().log(Level.INFO, "Publish finished for Service " + serviceFileName);
        }
        else 
        {
        	RepositoryPlugin.getLogger().log(Level.SEVERE, "Integration node is not connected for publish Service " + serviceFileName);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.broker.config.appdev.service.SchemaResolver#resolveInclude(java.lang.String, java.lang.String)
     */
    public SchemaResolution resolveInclude(String baseUri, String schemaLocation) 
    {
        // Includes resolve through the same path logic as imports.
        return resolveSchemaLocation(baseUri, schemaLocation);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.broker.config.appdev.service.SchemaResolver#resolveImport(java.lang.String, java.lang.String, java.lang.String)
     */
    public SchemaResolution resolveImport(
        String baseUri,
        String namespace, 
        String schemaLocation) 
    {
        // The namespace plays no part; only the base URI and location are used.
        return resolveSchemaLocation(baseUri, schemaLocation);
    }

    /*******************************************************************************
     * @param baseUri
     * @param schemaLocation
     *
     * @return
     *******************************************************************************/
    private SchemaResolution resolveSchemaLocation(String baseUri, String schemaLocation) 
    {
    	File schemaFile = null;    	
    	// The location is appended to the base URI with a slash, so base file:/ws/proj and
    	// location xsd/a.xsd give file:/ws/proj/xsd/a.xsd.
    	String fileUri = baseUri + '/' + schemaLocation;
    	URI uri = null;
    	 try 
         {
         	uri = new URI(fileUri);
         }
         catch (URISyntaxException ex)
         {
         	RepositoryPlugin.getLogger().log(Level.SEVERE, "Error in generating URI for " + fileUri, ex);
         	// An unparseable URI yields null, as does a schema found at neither candidate path.
         	return null;
         }
    	
        schemaFile = new File(uri);
        
        if (!schemaFile.exists())
        {
        	// If nothing exists at the joined URI, schemaLocation is tried on its own as a file
        	// path.
        	schemaFile = new File(schemaLocation);
        	if (!schemaFile.exists())
        	{
        		return null;
        	}
        }
        
        try
        {
        	String currentBaseDirectoryPath = 
        		(new File(currentBaseDirectory)).getCanonicalPath();
        	String schemaLocationPath = schemaFile.getCanonicalPath();
        	// Canonical paths keep '..' segments and links from defeating the prefix test. A
        	// schema under the base directory is contained and gets a relative path, so base
        	// /ws/proj with schema /ws/proj/xsd/a.xsd gives xsd/a.xsd; anything else is only
        	// referenced.
        	if (schemaLocationPath.startsWith(currentBaseDirectoryPath))
        	{
        		return SchemaResolutionFactory.createContainedSchemaResolution(
        				schemaFile,
        				schemaLocationPath.substring(currentBaseDirectory.length() + 1));
        	}
        	else
        	{
        		return SchemaResolutionFactory.createReferencedSchemaResolution(schemaFile);
        	}
        }
        catch (IOException ex)
        {
         	RepositoryPlugin.getLogger().log(Level.SEVERE, "Error in generating SchemaResolution object", ex);
         	return null;
        }
    }

	/*
	   Returns true when the file's resource carries any problem marker with a positive severity.
	 */
	private boolean containProblems(ConnectorServiceFile connectorServiceFile) {
		IResource resource = null;
		// Without an IResource adapter, severity stays 0 and the method answers false.
		if (connectorServiceFile instanceof IAdaptable)
			resource = (IResource)((IAdaptable)connectorServiceFile).getAdapter(IResource.class);

		int severity = 0;
		if (resource != null) {
			IMarker[] markers = null;
			
			try {
				markers = resource.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
			} catch (Exception e) {
				// Any failure to read the markers is treated as having no problems.
				return false;
			}
			
			if (markers == null || markers.length == 0) return false;
			
			// The loop stops at the first error-severity marker; otherwise severity ends as the
			// last marker's value, with -1 for a marker lacking the attribute. The result is true
			// only when that final value is above 0.
			for (int index = 0; index < markers.length && severity != IMarker.SEVERITY_ERROR; index++) {
				severity = markers[index].getAttribute(IMarker.SEVERITY, -1);
			}
		}
		if (severity > 0)
			return true;
		else
			return false;
	}

	
	/*
	   (non-Javadoc)
	   //@see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}


}
