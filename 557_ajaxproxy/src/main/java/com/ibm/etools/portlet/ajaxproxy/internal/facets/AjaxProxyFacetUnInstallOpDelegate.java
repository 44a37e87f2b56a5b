/*
 * Removes the AJAX proxy facet from a web project. After a license request succeeds, execute
 * deletes WEB-INF/proxy-config.xml and removes the proxy servlet and its mapping from web.xml.
 * init runs first and dispose runs in a finally block.
 */
package com.ibm.etools.portlet.ajaxproxy.internal.facets;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.portlet.ajaxproxy.AjaxProxyPlugin;
import com.ibm.etools.portlet.ajaxproxy.util.AjaxProxyServletUtil;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationPackage;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class AjaxProxyFacetUnInstallOpDelegate extends AbstractAjaxProxyFacetDelegate {

  

    /**
     * Queues nothing when the model, the WebApp or the proxy servlet is missing. The mapping
     * removal, if a mapping exists, is queued before the servlet removal, so the entry that refers
     * to the servlet goes first. A servlet without a mapping gets only its own removal.
     */
    protected void createUpdateWebEditModelCommands(List commands, WebArtifactEdit webEditModel) {

        if (webEditModel == null)
            return;
        WebApp webApp = webEditModel.getWebApp();
        if (webApp == null)
            return;
        Servlet servlet = AjaxProxyServletUtil.getProxyConfigServlet(webEditModel);
        if (servlet == null)
            return;

        WebapplicationPackage pkg = WebapplicationPackage.eINSTANCE;
        ServletMapping mapping = webApp.getServletMapping(servlet);
        if (mapping != null)
            commands.add(RemoveCommand.create(getEditingDomain(webEditModel), webApp, pkg.getWebApp_ServletMappings(), mapping));
        commands.add(RemoveCommand.create(getEditingDomain(webEditModel), webApp, pkg.getWebApp_Servlets(), servlet));
    }
    public void execute(IProject project, IProjectFacetVersion fv, Object config,
            IProgressMonitor monitor) throws CoreException {

        // A failed license request is logged and stops the uninstall before init, leaving the
        // config file and web.xml as they are.
        try {
    		LicenseCheck.requestLicense(AjaxProxyPlugin.getDefault(), "com.ibm.etools.portal.feature",
    				"7.5.0");
        } catch (CoreException coreExcp) {
        	AjaxProxyPlugin.getLogger().logError("License check failed");
        	return;
        }

        
        
        init(project, fv, config, monitor);
        // The config file is deleted before web.xml is edited, and dispose in finally clears the
        // state even if a step fails.
        try {
            deleteProxyConfigFile();
            updateWebXML();
        } finally {
            dispose();
        }
    
    }
}
