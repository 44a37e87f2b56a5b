package com.ibm.etools.webservice.dadxtools.admin.commands;

import com.ibm.etools.webservice.dadxtools.common.DadxUtil;
import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.data.TypeRuntimeServer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.command.internal.env.core.common.StatusUtils;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.ws.internal.datamodel.Model;
import org.eclipse.wst.ws.internal.wsrt.WebServiceInfo;

public class CheckRuntimeConsistencyCommand extends DadxAbstractDataModelOperation
{
  public static final String copyright =
    "(c) Copyright IBM Corporation 2000, 2002.";

  private WebServiceInfo webServiceInfo = null;

  private IProject serviceProject = null;


  /**
   * Create the check runtime command.
   */
  public CheckRuntimeConsistencyCommand()
  {
    setName(DadxtoolsMessages.TASK_LABEL_DADX_CHECK_RUNTIME_CONSISTENCY);
    setDescription(DadxtoolsMessages.TASK_DESC_DADX_CHECK_RUNTIME_CONSISTENCY);
  }

  /**
   * @param model  the model that is needed by this dataop
   */
  public void setModel(Model model)  {}

  
  /**
   * Set the TypeRuntimeServer being processed by this command.
   * 
   * @param typeRuntimeServer  the TypeRuntimeServer
   */
  public void setTypeRuntimeServer(TypeRuntimeServer typeRuntimeServer) {}

  
  /**
   * Set the service project.
   * 
   * @param sp  the service project
   */
  public void setServiceProject(IProject sp) 
  {
    serviceProject = sp;
  }


  /**
   * Return the WebServiceInfo structure.
   * 
   * @return WebServiceInfo
   */
  public WebServiceInfo getWebServiceInfo() {
    return webServiceInfo;
  }


  /**
   * Set the WebServiceInfo structure.
   * 
   * @param wsinfo  the WebServiceInfo structure
   */
  public void setWebServiceInfo(WebServiceInfo wsinfo) {
    webServiceInfo = wsinfo;
  }


  /**
   * Compare the detected WebService runtime and Server settings for 
   * known compatibility issues.
   */
  public IStatus execute( IProgressMonitor monitor,
                          IAdaptable adaptable)
  {
    IEnvironment env = this.getEnvironment();
    // The status starts as OK and is replaced by at most one error.
    IStatus status = Status.OK_STATUS;
    try
    {
      if (env != null)
        env.getStatusHandler().report(status);
    } catch (Exception e1) {
      //Ignore.
    }
    
    // serviceProject and webServiceInfo must be set before execute, because both are dereferenced
    // without a null check.
    String worfVersion = DadxUtil.getWorfVersion(serviceProject.getName());

    // Server types are matched by prefix.
    String serviceRuntimeID = webServiceInfo.getWebServiceRuntimeId();
    String serverTypeID     = webServiceInfo.getServerFactoryId();
    
    // Only WORF 9.1 and 8.2 are checked. Any other version, including null, leaves the OK status.
    // For 9.1 the server is checked first, so when both are unsupported only the server error is
    // reported.
    if( "9.1".equals(worfVersion)) {
      // WORF 9.1: only WebSphere v6 server types, with the Axis or WAS v6 runtime.
      if(             !serverTypeID.startsWith("com.ibm.etools.webservice.type.dadx.was6")
                  &&  !serverTypeID.startsWith("com.ibm.ws.ast.st.v6.server.base")
                  &&  !serverTypeID.startsWith("com.ibm.ws.ast.st.v61.server.base")
                  &&  !serverTypeID.startsWith("org.eclipse.jst.servers.websphere.6")  ) 
      {
        status = StatusUtils.errorStatus(NLS.bind(DadxtoolsMessages.MSG_ERROR_DADX_UNSUPPORTED_WEB_SERVER, new Object[] {serverTypeID}));
      } else if( ! (    serviceRuntimeID.equals("com.ibm.etools.webservice.type.dadx.axis11WebServiceRT")
                     || serviceRuntimeID.equals("com.ibm.etools.webservice.type.dadx.was60WebServiceRT") ) )
      {
        status = StatusUtils.errorStatus(NLS.bind(DadxtoolsMessages.MSG_ERROR_DADX_UNSUPPORTED_SOAP_ENGINE, new Object[] {serviceRuntimeID}));
      }
    } else if( "8.2".equals(worfVersion)) {
      // WORF 8.2: only the Axis runtime, on WebSphere v5.1 or v6 server types.
      if( ! serviceRuntimeID.equals("com.ibm.etools.webservice.type.dadx.axis11WebServiceRT") ) 
      {
        // For 8.2 the runtime is checked before the server, the reverse of the 9.1 order.
        status = StatusUtils.errorStatus(NLS.bind(DadxtoolsMessages.MSG_ERROR_DADX_UNSUPPORTED_SOAP_ENGINE, new Object[] {serviceRuntimeID}));
      }
      else if(!serverTypeID.startsWith("com.ibm.websphere.v51")
                && !serverTypeID.startsWith("com.ibm.etools.webservice.type.dadx.was6")
                && !serverTypeID.startsWith("com.ibm.ws.ast.st.v6.server.base")
                && !serverTypeID.startsWith("org.eclipse.jst.servers.websphere.6")) 
      {
        status = StatusUtils.errorStatus(NLS.bind(DadxtoolsMessages.MSG_ERROR_DADX_UNSUPPORTED_WEB_SERVER, new Object[] {serverTypeID}));
      } 
    }

      
    // Errors are reported only when an environment exists. The status is returned either way.
    if (status.getSeverity() == IStatus.ERROR && env != null)
      env.getStatusHandler().reportError(status);

    return status;
  }

}
