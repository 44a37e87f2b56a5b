/*
 * Builds the DADX service's WSDL URL, downloads the WSDL from the running server and saves it
 * under a "wsdl" folder in the module's publish directory. The URL is formed from the service
 * project's web URL, the selected DADX group and the DADX file name. The model supplies the
 * WebServiceElement and DadxConfigElement. setModel and setWebServiceInfo must be called before
 * execute, because execute dereferences both. The download is tried up to 20 times, one second
 * apart. If it never succeeds, an error is reported but execute still records the local WSDL URL
 * on the WebServiceInfo and may restart the EAR module.
 */
package com.ibm.etools.webservice.dadxtools.admin.commands;

import com.ibm.etools.webservice.dadxtools.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.dadxtools.admin.model.DadxGroupElement;
import com.ibm.etools.webservice.dadxtools.common.DadxUtil;
import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;
import com.ibm.etools.webservice.dadxtools.util.WebServiceElement;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.common.J2EEUtils;
import org.eclipse.jst.ws.internal.common.ServerUtils;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.environment.StatusException;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.internal.IModulePublishHelper;
import org.eclipse.wst.ws.internal.datamodel.Model;
import org.eclipse.wst.ws.internal.wsrt.WebServiceInfo;

public class CreateDadxWSDLFilesCommand extends DadxAbstractDataModelOperation
{
	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
	/**
	 * Shared model set by setModel; execute reads both the web service element and the DADX config
	 * element from it.
	 */
	private Model model_ = null;
	private WebServiceInfo webServiceInfo;
	private IProject serverProject;
	private Hashtable StartServerTypes;
		  
	public CreateDadxWSDLFilesCommand()
	{
		setName(DadxtoolsMessages.TASK_LABEL_DADX_CREATE_WSDL);
		setDescription(DadxtoolsMessages.TASK_DESC_DADX_CREATE_WSDL);
	}
	
	public void setWebServiceInfo(WebServiceInfo webServiceInfo){
		this.webServiceInfo = webServiceInfo;
	}
		
	public void setModel(Model model) 
	{
		model_ = model;
	}

	/**
	 * Returns null until execute has run, since execute is the only place that assigns
	 * serverProject.
	 */
	public IProject getServerProject(){
		return this.serverProject;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		// This INFO status is what execute returns when the WSDL is fetched; it is replaced only
		// on failure.
		IStatus status = new Status(IStatus.INFO, "com.ibm.etools.webservice.dadx", 0,  //$NON-NLS-1$
								DadxtoolsMessages.PROGRESS_INFO_DADX_CREATE_WSDL, null);

		IEnvironment env = this.getEnvironment();
		WebServiceElement wse = WebServiceElement.getWebServiceElement(model_);
		this.serverProject = wse.getServiceProject();
		IServer serverExistingServer = wse.getServiceExistingServer();

		String serviceProjectURL = ServerUtils.getEncodedWebComponentURL(serverProject, webServiceInfo.getServerFactoryId(), serverExistingServer);
		
		// Stored on the shared element so later steps working from the same model can read the
		// encoded project URL.
		wse.setServiceProjectURL(serviceProjectURL);                                                                                                                                                                       
		
		DadxConfigElement configElement	= DadxConfigElement.getConfigElement(model_);
		    
		//  DADX file path within project
		String selectedDadx = configElement.getSelectedDadx();
	    
		//  DADX group within project
		DadxGroupElement groupElement = configElement.getSelectedDadxGroup();

		String groupName = groupElement.getGroup();
	    
		IPath dadxPath = new Path(selectedDadx);
		// Example: with project URL U, group "g1" and selected DADX "x/q.dadx", dadxURL is U +
		// "/g1/q.dadx/" and serviceURL becomes U + "/g1/q.dadx/WSDL".
		String dadxURL = serviceProjectURL + "/" + groupName + "/" + dadxPath.lastSegment() + "/";  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$

		String serviceURL = dadxURL + "WSDL";  //$NON-NLS-1$
		wse.setWSDLServiceURL(serviceURL);
		
    // Workspace pathname of the WSDL; it is also used below to build the local WSDL URL.
    String serviceName = wse.getWSDLServicePathname();
    IPath servicePath = new Path(serviceName);
    File wsdlFile = null;

		IVirtualComponent comp=J2EEUtils.getVirtualComponent(serverProject.getName());

		IServer server = wse.getServiceExistingServer();
		IModule projectModule = ServerUtil.getModule(serverProject);

	// create wsdl directory if needed	
	if (server != null && comp != null && projectModule != null) {
	    IModulePublishHelper publishHelper = (IModulePublishHelper) server.loadAdapter(IModulePublishHelper.class, monitor);
	    
      if (publishHelper != null)
			{
        IProject EARProject = wse.getServiceProjectEAR();
        IModule EARProjectModule = ServerUtil.getModule(EARProject);
				IModule[] serverModules = {EARProjectModule, projectModule};				
	      // The publish directory is looked up for the EAR and web module pair, in that order.
	      IPath publishDirPath = publishHelper.getPublishDirectory(serverModules);
	      IPath path = new Path("wsdl");  //$NON-NLS-1$
	      File nDir = new File(publishDirPath.toString() + File.separator
                                  + "wsdl");  //$NON-NLS-1$
	      // mkdir creates only the last level and its result is not checked, so a folder that
	      // already exists is accepted.
	      nDir.mkdir();
	      // replaceFirst takes a regular expression and changes only the first match, so "q.dadx"
	      // becomes "q.wsdl".
	      wsdlFile = new File(publishDirPath.toString() + File.separator + "wsdl" + File.separator  //$NON-NLS-1$
                                  + dadxPath.lastSegment().replaceFirst(".dadx",".wsdl")); //$NON-NLS-1$ //$NON-NLS-2$
	    }
      	}
			
		boolean foundWSDL=false;
		int nTries=0;

		// Polls the server for about 20 seconds at most, which gives it time to start serving the
		// WSDL.
		for(nTries=0;nTries<20;nTries++){
			try {
				InputStream wsdlStream = (new URL(serviceURL)).openStream();
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(wsdlStream));
				FileWriter fileWriter = new FileWriter(wsdlFile);
				String buf=null;
				// readLine drops line terminators and write adds none, so the saved lines are
				// joined end to end.
				while ((buf = bufferedReader.readLine()) != null) {
					fileWriter.write(buf);
				}	
				fileWriter.flush();
				fileWriter.close();
				
				foundWSDL=true;
				// Leaving here skips the one-second wait after a successful copy.
				break;
			} catch (IOException e) {
			}
			// Waits only after a failed attempt; an interrupt is ignored and polling goes on.
			try{
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
		
		if (!foundWSDL)
		{
			// An ERROR status replaces the INFO one; if the handler throws StatusException, that
			// is ignored and the method continues.
			status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.dadx", 0,  //$NON-NLS-1$
							DadxtoolsMessages.MSG_ERROR_DADX_WSDL_GENERATION, null);
			try {
				env.getStatusHandler().report(status);
			} catch (StatusException ex) {
            }
		}
		      
		//  set the WSDL URL
    //  to the full path name of the WSDL file on the local workspace.
        
    String wsdlURI = serverProject.getParent().getLocationURI().toString() + serviceName;
		  
	  webServiceInfo.setWsdlURL(wsdlURI);
		
    //  With WORF 9.1 on the WAS 6.0/6.1 runtimes the EAR module is restarted.
    String worfVersion = DadxUtil.getWorfVersion(serverProject.getName());
    String serviceRuntimeID = webServiceInfo.getWebServiceRuntimeId();
    // The restart happens only for the exact version string "9.1" together with one of the two
    // listed runtime ids; it restarts the EAR module, not the web module.
    if ("9.1".equals(worfVersion) && 
                    ("com.ibm.etools.webservice.type.dadx.was60WebServiceRT".equals(serviceRuntimeID) ||
                     "com.ibm.etools.webservice.type.dadx.was61WebServiceRT".equals(serviceRuntimeID)))
    {
      projectModule = ServerUtil.getModule(wse.getServiceProjectEAR());
      IModule[] modules = {projectModule}; 
      wse.getServiceExistingServer().restartModule(modules,null);
    }
	  return status;              
	}	
		  
	
	public Model getModel() 
	{
		return model_;
	}
}
