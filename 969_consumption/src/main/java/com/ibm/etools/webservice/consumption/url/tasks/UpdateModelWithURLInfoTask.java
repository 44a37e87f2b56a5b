/*
 * Records where the WSDL binding and service documents for a URL-based web service live, as URLs
 * and as workspace paths, in the shared web service model. execute reads the binding and service
 * file names from the URL view model and the project and server settings from the
 * WebServiceElement. It builds URLs under the project's "/wsdl/" folder, then resolves the
 * project's WSDL folder to form file paths. The result status starts as an error and only becomes
 * OK when execute completes every step.
 */
package com.ibm.etools.webservice.consumption.url.tasks;

import com.ibm.etools.webservice.command.ProgressCommand;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.common.MappingUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.Log;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.consumption.url.model.ServiceElement;
import com.ibm.etools.webservice.consumption.url.model.URLRootElement;
import com.ibm.etools.webservice.datamodel.Model;

import java.io.OutputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class UpdateModelWithURLInfoTask extends Task
{
	public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002.";
  
	public UpdateModelWithURLInfoTask()
	{
		super(   WebServiceConsumptionPlugin.getMessage("%TASK_LABEL_URL_UPDATE_MODEL")
         , WebServiceConsumptionPlugin.getMessage("%TASK_DESC_URL_UPDATE_MODEL")  ); 
                    
		// Failure is the default, so a task that never runs or returns early reports an error.
		setResultStatus(
      new Status( IStatus.ERROR,
                  "com.ibm.etools.webservice.consumption", 
                  0, 
                  WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_DADX_COMMAND_NOT_EXECUTED"), 
                  null ) );
	}
  
	/**
	 * Stores the WSDL binding and service URLs and pathnames in the web service model.
	*/
	public void execute()
	{
		getProgressMonitor().subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_URL_UPDATE_MODEL"));
		
		Model dadModel = getModel();
		// get the serviceName and bindingName
		URLRootElement root = URLRootElement.getRootElement(dadModel);         
		ServiceElement serviceElement = ServiceElement.getServiceElement(root.getViewModel());
		WebServiceElement wsElement = WebServiceElement.getWebServiceElement(dadModel);

		String bindingFileName = serviceElement.getWSDLBindingName();
		String serviceFileName = serviceElement.getWSDLServiceName();
		String serverInstanceID = wsElement.getServiceServerTypeID();
		String baseURL = ResourceUtils.getWebProjectURL( wsElement.getServiceProject(), serverInstanceID, wsElement.getServiceExistingServer() );
		// Both file names go under this base, so a project URL ending in /proj yields
		// .../proj/wsdl/ followed by the binding or service file name.
		baseURL += "/wsdl/";
		
		wsElement.setWSDLBindingURL( baseURL + bindingFileName );
		wsElement.setWSDLServiceURL( baseURL + serviceFileName );	    
	     
		IPath wsdlFolderPath = MappingUtils.getWSDLFolderPath(wsElement.getServiceProject());
		// When no WSDL folder is found, the URLs above are already stored but the pathnames are
		// not, and the result status stays an error.
		if( wsdlFolderPath == null )
		{ 
			Log.write(this, "execute", IStatus.ERROR, "ERR!Web Application does not exist; project has no Web nature");
			getStatusMonitor().reportStatus(
				new Status( IStatus.ERROR, 
						    "com.ibm.etools.webservice.consumption", 
						    0, 
						    WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_NO_WEB_NATURE"), 
						    null ) 
			);
			return;
		}

		IPath bindingPathname = wsdlFolderPath.append(bindingFileName);
		IPath servicePathname = wsdlFolderPath.append(serviceFileName);
		
		// Concatenating with "" stores the IPath in its string form.
		wsElement.setWSDLBindingPathname( "" + bindingPathname );
		wsElement.setWSDLServicePathname( "" + servicePathname );		
		
		setResultStatus(
			new Status( IStatus.OK,
			"com.ibm.etools.webservice.consumption", 
			0, 
			"", 
			null ) );
	}

	public void undo() {
	}

	/**
	 * Model changes made by execute are not reverted, since undo does nothing.
	 */
	public boolean canUndo() {
		return false;
	}

	/**
	 * The task has no command-line form, so writeCommandLine writes nothing.
	 */
	public boolean hasCommandLine() {
		return false;
	}

	public void writeCommandLine(OutputStream dataStream) {
	}

}
