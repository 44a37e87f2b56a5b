/*
 * Deploys the selected DADX's web service deployment descriptor to the project's server. It does
 * this by running the Axis admin client Ant task against the project URL plus
 * "/services/AdminService". The descriptor path comes from the selected DADX path with its first
 * "dadx" replaced by "wsdd", placed under WEB-INF in the publish directory that the server's
 * IModulePublishHelper gives for the EAR and web module pair. The admin task is retried up to 20
 * times, 200 ms apart. An ERROR result is reported through the environment's status handler and
 * also returned. setModel and setWebServiceInfo must be called first.
 */
package com.ibm.etools.webservice.dadxtools.admin.commands;

import com.ibm.etools.webservice.dadxtools.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;
import com.ibm.etools.webservice.dadxtools.util.WebServiceElement;

import java.io.File;

import org.apache.axis.tools.ant.axis.AdminClientTask;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.common.ServerUtils;
import org.eclipse.wst.command.internal.env.core.common.StatusUtils;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.internal.IModulePublishHelper;
import org.eclipse.wst.ws.internal.datamodel.Model;
import org.eclipse.wst.ws.internal.wsrt.WebServiceInfo;

public class DadxDeployCommand extends DadxAbstractDataModelOperation 
{
	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$

	/**
	 * Appended to the encoded project URL to address the admin endpoint of the deployed service
	 * project.
	 */
	protected static final String SERVICE_EXT = "/services/AdminService";  //$NON-NLS-1$
	protected static final String WEB_INF = "WEB-INF";  //$NON-NLS-1$
	protected static final String WEB_XML = "web.xml";  //$NON-NLS-1$
	protected static final String WSDD = "wsdd";  //$NON-NLS-1$
	private Model model_ = null;
	private WebServiceInfo webServiceInfo;
  
	public DadxDeployCommand()
	{
	  setName(DadxtoolsMessages.TASK_LABEL_DADX_CREATE_WSDL);
		setDescription(DadxtoolsMessages.TASK_DESC_DADX_CREATE_WSDL);
	}

	public void setModel(Model model) 
	{
		model_ = model;
	}

  public void setWebServiceInfo(WebServiceInfo webServiceInfo){
    this.webServiceInfo = webServiceInfo;
  }

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) 
	{
		IStatus status = new Status(IStatus.INFO, "com.ibm.etools.webservice.dadx", 0,  //$NON-NLS-1$
								DadxtoolsMessages.PROGRESS_INFO_DADX_DEPLOYING_TO_SERVER, null);

		IEnvironment env = this.getEnvironment();

		DadxConfigElement configElement	= DadxConfigElement.getConfigElement(model_);

		//  DADX file path without the project name
		String selectedDadx = configElement.getSelectedDadx();
		// Only the first occurrence of "dadx" anywhere in the path is replaced: "grp/q.dadx"
		// becomes "grp/q.wsdd", but a folder named with "dadx" would change instead.
		String dadxWSDD = selectedDadx.replaceFirst("dadx","wsdd"); //$NON-NLS-2$//$NON-NLS-1$

		WebServiceElement wse = WebServiceElement.getWebServiceElement(model_);
		//  Deploy to server of web service project
		IProject serviceProject = wse.getServiceProject();
		IProject serviceEARProject = wse.getServiceProjectEAR();
		IServer serverExistingServer = wse.getServiceExistingServer();

		String serviceProjectURL = ServerUtils.getEncodedWebComponentURL(serviceProject, 
                                                                     webServiceInfo.getServerFactoryId(), 
                                                                     serverExistingServer);     
		
		wse.setServiceProjectURL(serviceProjectURL);
		
		// The existing server is dereferenced here, so execute needs the model to name one.
		IModulePublishHelper publishHelper = 
    		(IModulePublishHelper) serverExistingServer.loadAdapter(IModulePublishHelper.class, monitor);
			
        // The EAR and web modules that identify the publish location
        IModule projectModule = ServerUtil.getModule(serviceProject);
        IModule EARProjectModule = ServerUtil.getModule(serviceEARProject);
		IModule[] serverModules = {EARProjectModule, projectModule};

		// retrieve a path indicating where the correct location of where this module should be installed. 
		// This may be a null if the module is not added to a valid server or can not be deployed to the given server
		IPath publishDirPath = publishHelper.getPublishDirectory(serverModules);
    
    

		// Example: publish directory P and dadxWSDD "grp/q.wsdd" give P/WEB-INF/grp/q.wsdd.
		IPath path = new Path(WEB_INF).append(dadxWSDD);
		IPath serverConfigPath = publishDirPath.append(path);

		// Despite the name, this holds the wsdd path that the admin client sends as its XML file.
		String webXmlFile = serverConfigPath.toString();
		status = executeAntTask(wse, webXmlFile);

		// Only ERROR is reported; the status is returned whatever its severity.
		if (status.getSeverity() == IStatus.ERROR)
		{
			env.getStatusHandler().reportError(status);
		}
		return status;
	}

  protected IStatus executeAntTask(WebServiceElement wse, String webXmlFile)
  {
  
    //First create the TASK Object.
    final class DeployTask extends AdminClientTask
    {
      public DeployTask()
      {
        super();
        super.setProject(new Project());
        super.getProject().init();
        super.setTaskType("axis");  //$NON-NLS-1$
        super.setTaskName("axis-admin");  //$NON-NLS-1$
        super.setOwningTarget(new Target());
      }

    }
    DeployTask adminClient = new DeployTask();

    String url = (wse.getServiceProjectURL() + SERVICE_EXT);
    adminClient.setUrl(url);
    adminClient.setXmlFile(new File(webXmlFile));
    
    BuildException lastException = null;
    try 
    {
      // Allows about 4 seconds in total for the admin service to accept the descriptor.
      for (int nTry=0;nTry<20;nTry++)
      {
        try
        {
          // Cleared on every try so that one success after earlier failures ends the loop with no
          // pending exception.
          lastException = null;
          adminClient.execute();
        }
        catch (BuildException exc)
        {
		      lastException = exc;
          // try this again in 1/5 sec
				  try{
					  Thread.sleep(200);
				  } catch (InterruptedException e) {
				  }
        }
        if (lastException==null)
        {
          break;
        }
      }
      if (lastException!=null)
      {
        // Rethrown so that the last failure goes through the same conversion to a status below.
        throw lastException;
      }                    
		}
    catch (BuildException e) 
    {
      e.printStackTrace();
      String m = e.getMessage();
      // The cause's description is used in place of the task's own message when a cause is
      // present.
      if (e.getCause() != null)
        m = e.getCause().toString();

      IStatus s[] = new Status[1];
      s[0] = StatusUtils.errorStatus(m);
      // The single error is wrapped in a multi-status whose message names the deploy failure.
      return StatusUtils.multiStatus(DadxtoolsMessages.MSG_ERROR_DADX_DEPLOY_PROJECT, s);
    }
    return Status.OK_STATUS;
  }
  
  public Model getModel() 
  {
  	return model_;
  }
  
}
