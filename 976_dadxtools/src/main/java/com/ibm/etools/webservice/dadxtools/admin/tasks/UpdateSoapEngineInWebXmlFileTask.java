/*
 * Sets the "soap-engine" parameter of the servlet named after the selected DADX group in the
 * service project's web.xml. execute reports a progress message and reads the group and project
 * from the model. It then disables validation for the project, maps the web service runtime ID to
 * an engine value and calls addSoapEngineParameter. That method finds the servlet, removes one
 * existing soap-engine entry and adds a new one with the parameter type that fits the web module
 * version, then saves. setModel and setWebServiceInfo must be called before execute.
 */
package com.ibm.etools.webservice.dadxtools.admin.tasks;

import com.ibm.etools.webservice.dadxtools.admin.commands.DadxAbstractDataModelOperation;
import com.ibm.etools.webservice.dadxtools.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.dadxtools.admin.model.DadxGroupElement;
import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;
import com.ibm.etools.webservice.dadxtools.plugin.DadxPlugin;
import com.ibm.etools.webservice.dadxtools.util.WebServiceElement;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.InitParam;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.jst.ws.internal.common.ServerUtils;
import org.eclipse.jst.ws.internal.consumption.datamodel.validate.ValidationManager;
import org.eclipse.wst.command.internal.env.core.common.StatusUtils;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.environment.StatusException;
import org.eclipse.wst.ws.internal.datamodel.Model;
import org.eclipse.wst.ws.internal.wsrt.WebServiceInfo;

public class UpdateSoapEngineInWebXmlFileTask extends DadxAbstractDataModelOperation
{
  public static final String copyright = "(c) Copyright Example Vendor 2000, 2002."; //$NON-NLS-1$
  private Model model_;
  /**
   * execute always overwrites this from webServiceInfo, so a value set through
   * setServeiceRuntimeID is replaced.
   */
  private String serviceRuntimeID;
  /**
   * Source of the runtime ID that decides the engine value; must be set before execute.
   */
  private WebServiceInfo webServiceInfo;

  public UpdateSoapEngineInWebXmlFileTask()
  {
    super();
    setName(DadxtoolsMessages.TASK_LABEL_DADX_UPDATE_SOAP_ENGINE_IN_WEB_XML);
    setDescription(DadxtoolsMessages.TASK_DESC_DADX_UPDATE_SOAP_ENGINE_IN_WEB_XML);
  }

  public void setModel(Model model_)
  {
    this.model_ = model_;
  }

  public void setServeiceRuntimeID(String serviceRuntimeID)
  {
    this.serviceRuntimeID = serviceRuntimeID;
  }

  public void setWebServiceInfo(WebServiceInfo webServiceInfo)
  {
    this.webServiceInfo = webServiceInfo;    
  }

  public IStatus execute(IProgressMonitor monitor, IAdaptable adaptable)
  {
    IEnvironment env = getEnvironment();    
    // This info status is also the result when nothing below fails.
    IStatus status = StatusUtils.infoStatus(DadxtoolsMessages.PROGRESS_INFO_DADX_UPDATE_SOAP_ENGINE_IN_WEB_XML);
    try 
    {
      // The report is skipped without an environment, and a failing report is only printed.
      if( env != null )
         env.getStatusHandler().report( status );
    } 
    catch (Exception e1) 
    {
      e1.printStackTrace();
    }
        
    
    DadxConfigElement configElement = DadxConfigElement.getConfigElement(model_);
    DadxGroupElement selectedGroup = configElement.getSelectedDadxGroup();
    WebServiceElement webservice = WebServiceElement.getWebServiceElement(model_);
    String groupName = selectedGroup.getGroup();
    IProject project = webservice.getServiceProject();    
    ValidationManager manager = webservice.getValidationManager();
    webservice.setServiceProject(project);

    // disable validation for the service project
    manager.disableValidationForProject(project);

    try 
    {
      // The default "apache-axis" stays for any runtime ID that none of the checks below matches.
      String soapEngineValue = "apache-axis";       //$NON-NLS-1$
      serviceRuntimeID = webServiceInfo.getWebServiceRuntimeId();
      // A missing runtime ID is treated as the Axis 1.1 runtime, which gives "apache-axis".
      if (serviceRuntimeID == null)
        serviceRuntimeID = "com.ibm.etools.webservice.type.dadx.axis11WebServiceRT"; //$NON-NLS-1$
      // The axis11 ID maps to "apache-axis", the was60 and was61 IDs map to "was", and anything
      // else keeps the default.
      if (serviceRuntimeID.equals("com.ibm.etools.webservice.type.dadx.axis11WebServiceRT")) //$NON-NLS-1$
        soapEngineValue = "apache-axis";       //$NON-NLS-1$
      else if (serviceRuntimeID.equals("com.ibm.etools.webservice.type.dadx.was60WebServiceRT")  //$NON-NLS-1$
               || serviceRuntimeID.equals("com.ibm.etools.webservice.type.dadx.was61WebServiceRT"))  //$NON-NLS-1$
        soapEngineValue = "was";       //$NON-NLS-1$

      // The group name is used as the servlet name to look up in web.xml.
      addSoapEngineParameter(project, groupName, soapEngineValue);
    } 
    catch (Exception exc) 
    {
      // Any exception in the block becomes an error status carrying its localized message and the
      // exception.
      status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.dadx", 0, exc.getLocalizedMessage(), exc); //$NON-NLS-1$
      // A failing report is ignored so that the error status is still returned.
      try { env.getStatusHandler().report(status); } catch (StatusException exc2) {}
      // Logged at INFO level even though the status is an error.
      DadxPlugin.getDefault().writeLog(IStatus.INFO, 0, "Update soap-engine parameter in web.xml file task", null); //$NON-NLS-1$
    }
    return status;
  }


  private IStatus addSoapEngineParameter(IProject webProject, String servletName, String soapEngineValue)
  {
    getEnvironment();
    WebArtifactEdit webEdit = null;
    IStatus status = Status.OK_STATUS;

    try
    {
      WebapplicationFactory eINSTANCE = WebapplicationFactory.eINSTANCE;
      WebApp webapp = null;
      IVirtualComponent vc = ComponentCore.createComponent(webProject);
      // A null edit leaves web.xml untouched and returns OK.
      webEdit = WebArtifactEdit.getWebArtifactEditForWrite(vc);
      
      if (webEdit != null)
      {
        webapp = (WebApp)webEdit.getDeploymentDescriptorRoot();    
        boolean foundServlet = false;
        Servlet aServlet = null;
        int i, len;
        List theServlets = webapp.getServlets();
        len = theServlets.size();
        // Linear search by exact, case-sensitive name; the first match stays in aServlet.
        for( i = 0; i < len; i++ )
        {
          aServlet = (Servlet)theServlets.get(i);
          if( aServlet.getServletName().equals(servletName) )
          {
            foundServlet = true;
            break;
          }
        }
        // Unlike a missing servlet on delete, this is an error; the finally block still disposes
        // the edit.
        if( !foundServlet )
        {
          return StatusUtils.errorStatus(DadxtoolsMessages.MSG_ERROR_DADX_MSG_ERROR_UPDATE_WEB_XML);
        }
        boolean found = false;
        ParamValue paramValue = null;
        EList params = null;
        
        // The module version string decides which parameter list and element type are used below.
        String webModuleVersion = ServerUtils.getModule(webProject).getModuleType().getVersion();                
        // Versions 2.2 and 2.3 use the servlet's params list; every other version uses its
        // init-params list.
        if (webModuleVersion.equals("2.2") || webModuleVersion.equals("2.3")) //$NON-NLS-1$ //$NON-NLS-2$    		    
    	  params = aServlet.getParams();
    	else
    	  params = aServlet.getInitParams();
        
        Iterator iterator = params.iterator();
        found = false;
        while (iterator.hasNext())
        {
          paramValue = (ParamValue)iterator.next();
          // Only the first entry named soap-engine is found and removed.
          if (paramValue.getName().equals("soap-engine")) //$NON-NLS-1$
          {
            found = true;
            break;
          }
        }
        // Removing before adding means a rerun replaces a single existing value instead of adding
        // a second entry.
        if (found)
          params.remove(paramValue);
        // Newer descriptors take a ParamValue from CommonFactory; 2.2 and 2.3 take an InitParam
        // with an empty description in the else branch.
        if (!webModuleVersion.equals("2.2") && !webModuleVersion.equals("2.3")) {   		 //$NON-NLS-1$ //$NON-NLS-2$        
	        ParamValue soapEngineParam = CommonFactory.eINSTANCE.createParamValue();
	        soapEngineParam.setName("soap-engine"); //$NON-NLS-1$
	        soapEngineParam.setValue(soapEngineValue);        
	        params.add(soapEngineParam);
	        // Both branches save right after adding, with no progress monitor.
	        webEdit.save(null);
        }
        else {    	
        	InitParam initParam = WebapplicationFactory.eINSTANCE.createInitParam();
            initParam.setParamName("soap-engine"); //$NON-NLS-1$
            initParam.setParamValue(soapEngineValue);
            initParam.setDescription(""); //$NON-NLS-1$          
	        params.add(initParam);
	        webEdit.save(null);    		 
        }
      }    
    }
    catch(Exception e)
    {
      // Any exception becomes an error status without the exception attached; the finally block
      // still disposes the edit.
      return StatusUtils.errorStatus(DadxtoolsMessages.MSG_ERROR_DADX_MSG_ERROR_UPDATE_WEB_XML);
    }
    finally
    {
      // Disposal in finally runs on every path, including both early returns.
      if (webEdit != null)
      {
        webEdit.dispose(); 
      }
    }
    return status;
  }
}
