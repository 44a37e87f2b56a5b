package com.ibm.etools.portlet.ajaxproxy.internal.facets;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.portlet.ajaxproxy.AjaxProxyPlugin;
import com.ibm.etools.portlet.ajaxproxy.util.AjaxProxyServletUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.jst.j2ee.webapplication.WebapplicationPackage;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class AjaxProxyFacetInstallOpDelegate extends AbstractAjaxProxyFacetDelegate {


    protected IVirtualComponent component;
    
    public void execute(IProject project, IProjectFacetVersion fv, Object config,
            IProgressMonitor monitor) throws CoreException {
        
        // A failed license request is logged and ends the install before init, so no files change
        // and web.xml is left untouched.
        try {
    		LicenseCheck.requestLicense(AjaxProxyPlugin.getDefault(), "com.ibm.etools.portal.feature",
    				"7.5.0");
        } catch (CoreException coreExcp) {
        	AjaxProxyPlugin.getLogger().logError("License check failed");
        	return;
        }


        init(project, fv, config, monitor);
        // The config file is copied before web.xml is edited, and dispose in finally marks the
        // monitor done even if a step throws.
        try {
            createProxyConfigXML(project);
            updateWebXML();
        } finally {
            dispose();
        }
    }

    /**
     * The servlet step runs first so that the mapping built next can refer to it, whether that
     * servlet already exists or is newly created.
     */
    protected void createUpdateWebEditModelCommands(List commands, WebArtifactEdit webEditModel) {
        Servlet servlet =  createAddServletCommands(commands, webEditModel);
        createAddServletMappingCommand(commands, webEditModel, servlet);
    }

    /**
     * Reuses the servlet that AjaxProxyServletUtil finds. Otherwise it builds a ProxyServlet entry
     * with its class type and queues an AddCommand on the WebApp's servlets list. A new servlet
     * joins the model only when that command runs.
     */
    private Servlet createAddServletCommands(List commands, WebArtifactEdit webEditModel) {

        Servlet servlet = AjaxProxyServletUtil.getProxyConfigServlet(webEditModel);
        if (servlet == null) {
            WebapplicationFactory factory = WebapplicationPackage.eINSTANCE.getWebapplicationFactory();
            ServletType serviceType = factory.createServletType(); 
            serviceType.setClassName("com.ibm.wps.proxy.servlet.ProxyServlet"); //$NON-NLS-1$
            servlet = factory.createServlet();
            servlet.setServletName("ProxyServlet"); //$NON-NLS-1$
            servlet.setWebType(serviceType);
            commands.add(AddCommand.create(getEditingDomain(webEditModel), webEditModel.getWebApp(), WebapplicationPackage.eINSTANCE.getWebApp_Servlets(), servlet));
        }
        return servlet;
    }

    private void createAddServletMappingCommand(List commands, WebArtifactEdit webEditModel, Servlet servlet) {
        WebApp webApp = webEditModel.getWebApp();
        List servletMappings = webApp.getServletMappings();
        for (Iterator iter = servletMappings.iterator(); iter.hasNext();) {
            ServletMapping servletMapping = (ServletMapping)iter.next();
            Servlet curServlet = servletMapping.getServlet();
            if (servlet.equals(curServlet))
                return;
        }        
        WebapplicationFactory factory = WebapplicationPackage.eINSTANCE.getWebapplicationFactory();
        ServletMapping servletMapping = factory.createServletMapping();
        servletMapping.setServlet(servlet);
        servletMapping.setUrlPattern("/proxy/*"); //$NON-NLS-1$
        commands.add(AddCommand.create(getEditingDomain(webEditModel), webApp, WebapplicationPackage.eINSTANCE.getWebApp_ServletMappings(), servletMapping));
    }


}
