/*
 * Registers three servlets, each with a URL mapping, in the deployment descriptor of a web
 * project: a DADX invoker under the caller's name, a list servlet and an inspection servlet.
 * execute calls addServlet once per servlet and stops at the first error status. addServlet opens
 * the descriptor for writing and leaves it unchanged if a servlet of that name already exists.
 * Otherwise it builds the servlet with its class, startup order and fault-listener init parameter,
 * adds a mapping, saves, and always disposes the edit in its finally block.
 */
package com.ibm.etools.webservice.dadxtools.admin.tasks;

import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.wst.command.internal.env.core.common.StatusUtils;
import org.eclipse.wst.command.internal.env.core.context.TransientResourceContext;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.command.internal.env.ui.eclipse.EclipseStatusHandler;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

/**
 * Adds the required entries in the web project's web.xml file for creating the SOAP engine.
 */
public class AddServletsToWebXmlFileTask extends AbstractDataModelOperation{
    
  public static final String copyright =
    "(c) Copyright Sample Vendor 2000, 2002.";
  
  protected IProject project;
  protected String servletName;

  /**
   * Built in the constructor from a status handler and a transient resource context.
   */
  private IEnvironment env;
  
  /**
   * Fully qualified class names written into each new servlet's class entry.
   */
  private static final String dadxInvokerClass         = "com.ibm.etools.webservice.rt.dxx.servlet.DxxInvoker";
  private static final String listInvokerClass 		 = "com.ibm.etools.webservice.rt.list.servlet.ListInvoker";
  private static final String wsilInvokerClass			 = "com.ibm.etools.webservice.rt.wsil.servlet.WSILInvoker";
  /**
   * Init parameter name and value given to every servlet this task adds.
   */
  private static final String faultParamName           = "faultListener";
  private static final String faultParamValue          = "org.apache.soap.server.DOMFaultListener";
  
  /**
   * Constructor.
   * @param project The web project.
   * @param servletName Name of the DADX servlet.
   */
  public AddServletsToWebXmlFileTask( IProject project, String servletName) {
    // Save for later
    setID( DadxtoolsMessages.TASK_DESC_DADX_UPDATE_SOAP_ENGINE_IN_WEB_XML);
    this.project = project;
    this.servletName = servletName;
    EclipseStatusHandler statusHandler = new EclipseStatusHandler();
    TransientResourceContext resourceContext = new TransientResourceContext();
    this.env = new EclipseEnvironment(null, resourceContext, statusHandler);
  }
  
  /**
   * Execute this command.
   */
  public IStatus execute(IProgressMonitor monitor, IAdaptable adaptable) {
    IStatus status = Status.OK_STATUS;
    status=addServlet(project, servletName, "/" + servletName + "/*", dadxInvokerClass);
      // An error from one servlet skips the later ones; the third call's status is returned as is.
      if (status.getSeverity() == IStatus.ERROR) return status;
      status=addServlet(project, "list", "/LIST", listInvokerClass);
      if (status.getSeverity() == IStatus.ERROR) return status;
      status=addServlet(project, "wsil", "/inspection.wsil", wsilInvokerClass);
	  return status;
  }

	private IStatus addServlet(IProject webProject, String servletName, String servletPath, String servletClass){
		getEnvironment();
		WebArtifactEdit webEdit = null;
		IStatus status = Status.OK_STATUS;
		try{
			// Get the web app for update to obtain servlet information.
			WebapplicationFactory factory = WebapplicationFactory.eINSTANCE;
			WebApp webapp = null;
	
			// The descriptor is reached through the project's virtual component and edited through
			// a write-mode artifact edit.
			IVirtualComponent vc = ComponentCore.createComponent(webProject);
			webEdit = WebArtifactEdit.getWebArtifactEditForWrite(vc);
	
			// If no edit is available, nothing is written and the status stays OK.
			if (webEdit != null) {
				webapp = (WebApp)webEdit.getDeploymentDescriptorRoot();
	
				// Check if servlet already defined.  If it is, then skip the add servlet processing.
				boolean foundServlet = false;
				// Names are compared with equals, so the match is exact and case-sensitive; a
				// same-named servlet with another class or mapping is left untouched.
				List theServlets = webapp.getServlets();
				for (int i = 0; i < theServlets.size(); i++) {
					Servlet aServlet = (Servlet) theServlets.get(i);
					if (aServlet.getServletName().equals(servletName)) {
						foundServlet = true;
						break;
					}
				}
	
				// If servlet already exist then we're done. Return.
				if (foundServlet) return Status.OK_STATUS;
	
	
				// Create the servlet class for the web.xml
	
				Servlet servlet = factory.createServlet();
				// The class name is held on a servlet type object, which must be attached to the
				// servlet through setWebType.
				ServletType servletType = factory.createServletType();
				servlet.setWebType(servletType);
				servlet.setServletName(servletName);
				servletType.setClassName(servletClass);
				// The value -1 is written as the servlet's load-on-startup entry.
				servlet.setLoadOnStartup(new Integer(-1));
	
				// Set the init parameters for the servlet
				Map params = new HashMap();
				params.put(faultParamName, faultParamValue);
				Properties properties = servlet.getParamsAsProperties();
				properties.putAll(params);
	
				// Add the servlet
				webapp.getServlets().add(servlet);
	
				// Each new servlet gets one mapping from the given URL pattern, for example
				// "/LIST" for the list servlet.
				ServletMapping servletMapping = factory.createServletMapping();
				servletMapping.setServlet(servlet);
				servletMapping.setUrlPattern(servletPath);
				webapp.getServletMappings().add(servletMapping);
	
				// Writes the descriptor only if the edit holds changes.
				webEdit.saveIfNecessary(new NullProgressMonitor());
			}
		} catch (Exception e) {
			// Any failure while editing becomes an error status carrying the exception, which
			// execute then returns.
			status = StatusUtils.errorStatus(DadxtoolsMessages.MSG_ERROR_DADX_MSG_ERROR_UPDATE_WEB_XML,e);		
		} finally {
			// Runs on every path, including the early return for an existing servlet, so the write
			// edit is always released.
			if (webEdit != null) webEdit.dispose();
		}
		return status;
	}
}
