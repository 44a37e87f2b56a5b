/*
 * Removes a named servlet and its mapping from a project's web deployment descriptor. execute
 * hands the servlet name, a URL pattern built from it and an invoker class name to deleteServlet.
 * deleteServlet opens the project's web artifact for writing, finds the servlet by name, removes
 * its mapping and the servlet, and saves. The edit is disposed on every path. A missing servlet
 * still yields OK, while any exception becomes an error status.
 */
package com.ibm.etools.webservice.dadxtools.admin.tasks;

import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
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

public class DeleteServletFromWebXmlFileTask extends AbstractDataModelOperation
{
  public static final String copyright = "(c) Copyright Example Vendor 2000, 2002."; //$NON-NLS-1$

  protected IProject project;
  protected String servletName;
private IEnvironment env;
  /**
   * Fully qualified invoker class name passed on to deleteServlet.
   */
  private static final String dadxInvokerClass = "com.ibm.etools.webservice.rt.dxx.servlet.DxxInvoker"; //$NON-NLS-1$

  public DeleteServletFromWebXmlFileTask(IProject project, String servletName)
  {
    super();
    setID(DadxtoolsMessages.TASK_DESC_DADX_UPDATE_SOAP_ENGINE_IN_WEB_XML);
    this.project = project;
    this.servletName = servletName;
    EclipseStatusHandler handler = new EclipseStatusHandler();
    TransientResourceContext context = new TransientResourceContext();        
    this.env = new EclipseEnvironment(null, context, handler);
  }

  public IStatus execute(IProgressMonitor monitor, IAdaptable adaptable)
  {
    IStatus status = Status.OK_STATUS;

    status = deleteServlet(project, servletName, "/" + servletName + "/*", dadxInvokerClass); //$NON-NLS-1$ //$NON-NLS-2$

    if (status.getSeverity() == IStatus.ERROR)
    {
      return status;
    }

    return status;
  }

  private IStatus deleteServlet(IProject webProject, String servletName, String servletPath, String servletClass)
  {
    getEnvironment();
    WebArtifactEdit webEdit = null;
    IStatus status = Status.OK_STATUS;
    try
    {
      WebapplicationFactory eINSTANCE = WebapplicationFactory.eINSTANCE;
      WebApp webapp = null;
      // The project is wrapped as a virtual component so that its web artifact can be opened for
      // editing.
      IVirtualComponent vc = ComponentCore.createComponent(webProject);
      // A null edit means nothing is changed and OK is returned.
      webEdit = WebArtifactEdit.getWebArtifactEditForWrite(vc);
    
      if (webEdit != null)
      {
        webapp = (WebApp)webEdit.getDeploymentDescriptorRoot();    
        boolean foundServlet = false;
        Servlet aServlet = null;
        int i, len;
        List theServlets = webapp.getServlets();
        len = theServlets.size();
        // Linear search by exact, case-sensitive name; the first match wins and stays in aServlet.
        for( i = 0; i < len; i++ )
        {
          aServlet = (Servlet)theServlets.get(i);
          if( aServlet.getServletName().equals(servletName) )
          {
            foundServlet = true;
            break;
          }
        }
        // No matching servlet is treated as already deleted: OK is returned without saving, and
        // the finally block still disposes the edit.
        if( !foundServlet )
        {
          return Status.OK_STATUS;
        }

        // The mapping is looked up from the servlet before the servlet itself is removed from the
        // list.
        ServletMapping mapping = webapp.getServletMapping(aServlet);
        webapp.getServletMappings().remove(mapping);
        theServlets.remove(aServlet); 
        // Writes the descriptor only if the model was changed.
        webEdit.saveIfNecessary(new NullProgressMonitor());
      }    
    }
    catch(Exception e)
    {
      // Any exception in the block, including from the project lookups, becomes an error status
      // that carries the exception.
      status = StatusUtils.errorStatus(DadxtoolsMessages.MSG_ERROR_DADX_MSG_ERROR_UPDATE_WEB_XML, e);
    }
    finally
    {
      // Running in finally releases the edit on every path, including the early return above.
      if (webEdit != null)
      {
        webEdit.dispose(); 
      }
    }
    return status;
  }
}
