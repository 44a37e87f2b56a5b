/*
 * Derives the WSDL URL and the WSDL file path for the selected DADX and stores both on the model's
 * web service element. It reads the selected DADX path and group from the config element. The URL
 * is built from the service project URL, the group name and the DADX file name. The file path
 * places a .wsdl named after the DADX in the project's WSDL folder. With no WSDL folder it logs,
 * reports and returns an error before the path is set. setModel must be called first.
 */
package com.ibm.etools.webservice.dadxtools.admin.tasks;

import com.ibm.etools.webservice.dadxtools.admin.commands.DadxAbstractDataModelOperation;
import com.ibm.etools.webservice.dadxtools.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.dadxtools.admin.model.DadxGroupElement;
import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;
import com.ibm.etools.webservice.dadxtools.plugin.DadxPlugin;
import com.ibm.etools.webservice.dadxtools.util.WebServiceElement;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.consumption.common.MappingUtils;
import org.eclipse.wst.command.internal.env.core.context.TransientResourceContext;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.command.internal.env.ui.eclipse.EclipseStatusHandler;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.environment.StatusException;
import org.eclipse.wst.ws.internal.datamodel.Model;

public class UpdateModelWithDadxInfoTask extends DadxAbstractDataModelOperation
{
  public static final String copyright = "(c) Copyright Example Vendor 2000, 2002."; //$NON-NLS-1$

  public UpdateModelWithDadxInfoTask()
  {
    super();
    setName(DadxtoolsMessages.TASK_LABEL_DADX_UPDATE_MODEL);
    setDescription(DadxtoolsMessages.TASK_DESC_DADX_UPDATE_MODEL);
    EclipseStatusHandler handler = new EclipseStatusHandler();
    TransientResourceContext context = new TransientResourceContext();        
    setEnvironment(new EclipseEnvironment(null, context, handler));
  }
  private Model model_ = null;

  public void setModel(Model model)
  {
    model_ = model;
  }

  public IStatus execute(IProgressMonitor monitor, IAdaptable adaptable)
  {
    IStatus status = Status.OK_STATUS;
    IEnvironment env = getEnvironment();
    DadxConfigElement configElement = DadxConfigElement.getConfigElement(model_);
    String selectedDadx = configElement.getSelectedDadx();
    DadxGroupElement groupElement = configElement.getSelectedDadxGroup();
    String groupName = groupElement.getGroup();

    IPath dadxPath = new Path(selectedDadx);
    WebServiceElement webservice = WebServiceElement.getWebServiceElement(model_);
    String projectURL = webservice.getServiceProjectURL();
    // Example: project URL P, group g1 and selected DADX /Web/groups/g1/emp.dadx give
    // P/g1/emp.dadx/, so the WSDL URL set next is P/g1/emp.dadx/WSDL.
    String dadxURL = projectURL + "/" + groupName + "/" + dadxPath.lastSegment() + "/"; //$NON-NLS-1$ //$NON-NLS-2$
    webservice.setWSDLServiceURL(dadxURL + "WSDL"); //$NON-NLS-1$

    // Drops the extension before taking the last segment: emp.dadx gives emp.
    String dadxName = dadxPath.removeFileExtension().lastSegment();
    IProject project = webservice.getServiceProject();
    IPath wsdlPath   = MappingUtils.getWSDLFolderPath(project, ""); //$NON-NLS-1$

    // The WSDL URL has already been set when this check runs; only the file path is skipped.
    if (wsdlPath == null)
    {
      DadxPlugin.getDefault().writeLog(IStatus.ERROR, 0, "ERR! Web Application does not exist; project has no Web nature", null); //$NON-NLS-1$
      status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.dadx", 0, DadxtoolsMessages.MSG_ERROR_DADX_NO_WEB_NATURE, null); //$NON-NLS-1$
      // A failing status report is swallowed so that the error status is still returned.
      try { env.getStatusHandler().report(status); } catch (StatusException exc) {}
      return status;
    }

    String serviceName = dadxName + ".wsdl"; //$NON-NLS-1$
    // Example: WSDL folder W and DADX name emp give W/emp.wsdl.
    IPath servicePath = wsdlPath.append(serviceName);
    webservice.setWSDLServicePathname(servicePath.toString());
    return status;
  }

}
