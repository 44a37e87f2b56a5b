/*
 * Runs the deployment steps for a web service as one composite MultiTask. The composite shares
 * this task's model, monitors and resource context. It always starts with the web.xml update and
 * the SOAP jar classpath step, then adds server-specific steps chosen by
 * ResourceUtils.isServerWebsphere, and executes them in the order added. Exceptions are reported
 * under the deploy error message.
 */
package com.ibm.etools.webservice.consumption.command.common;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.ResourceTask;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;

import java.io.OutputStream;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class DeployCommand extends ResourceTask {
  
  public static final String copyright = "(c) Copyright Example Co. 2000, 2002.";
  private static  String LABEL = "DeployCommand";
  private static  String DESCRIPTION = "Deploy Commands";   
  
  public DeployCommand() {
    super(LABEL, DESCRIPTION);     
  }

  public void execute() {
    try {
   
      getProgressMonitor().subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_DEPLOY_COMMANDS"));  //$NON-NLS-1$

      // The composite is configured with this task's model, monitors and resource context before
      // any step is added.
      MultiTask deployCommands = new MultiTask(LABEL, DESCRIPTION);
      deployCommands.setModel(getModel());
      deployCommands.setStatusMonitor(getStatusMonitor());
      deployCommands.setProgressMonitor(getProgressMonitor());
      deployCommands.setResourceContext(getResourceContext());
      
      WebServiceElement webServiceElement = WebServiceElement.getWebServiceElement(getModel());

      // Order matters because the composite executes its steps in the order they are added.
      deployCommands.add(new UpdateWEBXMLCommand());      
      deployCommands.add(new AddSoapJarsToProjectClasspath(true));
      if (ResourceUtils.isServerWebsphere(webServiceElement.getServiceProject(), webServiceElement.getServiceServerTypeID())) {
        deployCommands.add(new GenerateDDSXMLCommand());
        // The no-argument constructor selects service mode, so files are copied into the service
        // project.
        deployCommands.add(new CopyWebSphereSoapCommand());
        // On this server type the project is started only when startup was requested; the other
        // branch always starts it before TomcatDeployCommand.
        if (webServiceElement.isWebProjectStartupRequested()) {
          deployCommands.add(new StartProjectCommand());
        }
      }
      else
      {
        deployCommands.add(new CopySoapJarCommand());  
        deployCommands.add(new StartProjectCommand());  
        deployCommands.add(new TomcatDeployCommand());          
      }       
      deployCommands.execute();
    }
    catch (Exception e) {
      getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_DEPLOY"), e));  //$NON-NLS-1$
    }
  }

  public boolean canUndo() {
    return true;  
  }

  /**
   * Builds a fresh composite and runs every deploy step again.
   */
  public void redo() {
    execute();
  }

  public boolean hasCommandLine() {
    return false;
  }
  
  public void writeCommandLine(OutputStream out) {
  }
  
  

}
