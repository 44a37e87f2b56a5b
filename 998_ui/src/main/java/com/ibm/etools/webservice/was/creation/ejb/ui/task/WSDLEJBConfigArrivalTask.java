/*
 * Runs when a WSDL arrives for EJB web service creation: it loads the WSDL definition named by the
 * model's web service element, reads the SOAP address of the first port of the first service, and
 * fills the shared JavaWSDLParameter. A jms: address is parsed to set the JMS location, listener
 * input port name and transport; an address that fails to parse reports an error status and stops
 * the task. Otherwise it places the output WSDL under the project's web or EJB metadata folder and
 * writes that location to both the parameter and the web service element.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.task;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.webservice.command.NullTask;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.ui.wsil.Utils;
import com.ibm.etools.webservice.consumption.wsil.WebServicesParser;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.discovery.core.util.WebServicesParserExt;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.was.consumption.util.PlatformUtils;
import com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.net.MalformedURLException;
import java.util.Collection;
import java.util.Iterator;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.soap.SOAPAddress;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class WSDLEJBConfigArrivalTask extends NullTask
{
  private JavaWSDLParameter javaParameter_;
  private WebServicesParserExt parser_;
  private Model model_;

  public WSDLEJBConfigArrivalTask(
    Model model,
    JavaWSDLParameter javaParameter,
    WebServicesParserExt parser)
  {
    javaParameter_ = javaParameter;
    parser_ = parser;
    model_ = model;
  }

  public void execute()
  {
    WebServiceElement webService = WebServiceElement.getWebServiceElement(model_);
    
    // An empty or missing service URL falls back to the service pathname turned into a file-system
    // URI.
    String url = webService.getWSDLServiceURL();
    if (url == null || url.length() <= 0) {
  
      // No service URL given, so assume a file in the file system
      Utils utils = new Utils();
      url = utils.toFileSystemURI(webService.getWSDLServicePathname());
    }

    WebServicesParser ptr = (WebServicesParser) parser_;
    Definition def = ptr.getWSDLDefinition(url);
    
    Port port = null;
    SOAPAddress address = null;
    Collection services = null;
    
    // Returning here leaves the parameter untouched, since the resets below have not run yet.
    if (def == null) {
      return;
    }
    
    services = def.getServices().values();
    
    // Reset before the ports are inspected, so a JMS location from an earlier run does not survive
    // when the new address is not JMS.
    javaParameter_.setServerSide((byte) 2);
    javaParameter_.setJmsLocation((String) null);
    // Only the first service and its first port are examined, in the maps' iteration order, and
    // the first SOAPAddress among the port's extensibility elements wins.
    if (services.size() >= 1) {
      Service service = (Service) services.iterator().next();
      Collection ports = service.getPorts().values();
      if (ports.size() >= 1) {
        port = (Port) ports.iterator().next();
        Iterator it = port.getExtensibilityElements().iterator();
        while (it.hasNext()) {
          Object obj = it.next();
          if (obj instanceof SOAPAddress) {
            address = (SOAPAddress) obj;
            break;
          }
        }
      }
    }

    if (address != null) {
      String as = ((SOAPAddress)address).getLocationURI();
      // Any "jms:" prefix is handed to the parser, which needs "jms:/queue?" or "jms:/topic?", so
      // a location like "jms:foo" ends in the error branch.
      if (as.startsWith("jms:")) {
        JMSURLParser urlParser = new JMSURLParser();
        try {
          urlParser.parse(as);
          String targetService = (String) urlParser.get(urlParser.TARGETSERVICE);

          javaParameter_.setJmsLocation(as);
          // A targetService of "Orders" gives the listener input port name "OrdersListener".
          javaParameter_.setMdbListenerInputPortName(targetService + "Listener");
          
          javaParameter_.setTransport("jms");
        } catch (MalformedURLException e) {
          // Issue a 'bad jms' exit 
          int severity = IStatus.ERROR;
          int code = 0;
          // The address is the message's only argument; after reporting, the return skips the
          // output location setup.
          String message = WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_ERROR_BAD_JMS_LOCATION", new String[]{as});
          Throwable exception = null;
          Status status = new Status(
              severity,
              "com.ibm.etools.webservice.was.creation.ejb.ui",
              code, 
              message, 
              exception);
          getStatusMonitor().reportStatus(status);
          return;
        }
      }
    }
    
    // set the wsdl file output location
    setupWSDLOutputLocation(webService, port);

    javaParameter_.setServerSide((byte) 2);

  }
  
  /**
   * Builds the output path from the EJB project's full path, inserting the WEB-INF path for a web
   * project or the meta folder for an EJB project, then "wsdl/<port>.wsdl"; for project /P with
   * meta folder "ejbModule/META-INF/" and port "MyPort" the path is
   * /P/ejbModule/META-INF/wsdl/MyPort.wsdl.
   */
  private void setupWSDLOutputLocation(WebServiceElement webService, Port port)     
  {
    ResourcesPlugin.getWorkspace().getRoot();
    IProject project = ResourceUtils.getWorkspaceRoot().getProject(webService.getEJBProjectName());
    IPath path = project.getFullPath();
    try {
      // Natures are checked in this order and the first match wins; a project with none of them
      // keeps just its full path. hasNature throws CoreException for a missing or closed project,
      // which lands in the catch below.
      if (project.hasNature("com.ibm.etools.j2ee.WebNature"))
          path = path.append(((J2EEWebNatureRuntime) project.getNature("com.ibm.etools.j2ee.WebNature")).getWEBINFPath());
      else if (project.hasNature("com.ibm.etools.j2ee.EJBNature"))
          path = path.append(((EJBNatureRuntime) project.getNature("com.ibm.etools.j2ee.EJBNature")).getMetaFolder().getProjectRelativePath().addTrailingSeparator());
      else if (project.hasNature("com.ibm.etools.j2ee.EJB2_0Nature"))
          path = path.append(((EJBNatureRuntime) project.getNature("com.ibm.etools.j2ee.EJB2_0Nature")).getMetaFolder().getProjectRelativePath().addTrailingSeparator());
      
      String portName;
      // Without a port the file is named portName.wsdl.
      portName = ( port == null ? "portName" : port.getName() );  // shouldn't be null, but just in case..
      path = path.append("wsdl").append(portName).addFileExtension("wsdl");
      
      // convert the path to a platform URL
      String platformURL = PlatformUtils.getPlatformURL(path);   
      
      // The parameter receives the platform URL form while the element keeps the plain workspace
      // path string.
      javaParameter_.setOutputWsdlLocation(platformURL);
      
      webService.setWSDLServicePathname(path.toString());
      
    } catch (CoreException ce) {
      // Issue a 'bad project' exit 
      int severity = IStatus.ERROR;
      int code = 0;
      // On failure neither the output location nor the pathname is changed, and the exception
      // message fills the error text.
      String message = WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_ERROR_BAD_PROJECT", new String[]{ce.getMessage()});
      Throwable exception = null;
      Status status = new Status(
          severity,
          "com.ibm.etools.webservice.was.creation.ejb.ui",
          code, 
          message, 
          exception);
      getStatusMonitor().reportStatus(status);
      
    }

  }

}
