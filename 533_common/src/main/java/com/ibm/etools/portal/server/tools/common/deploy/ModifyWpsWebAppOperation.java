package com.ibm.etools.portal.server.tools.common.deploy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jst.j2ee.webapplication.Filter;
import org.eclipse.jst.j2ee.webapplication.FilterMapping;
import org.eclipse.jst.j2ee.webapplication.FormLoginConfig;
import org.eclipse.jst.j2ee.webapplication.InitParam;
import org.eclipse.jst.j2ee.webapplication.LoginConfig;
import org.eclipse.jst.j2ee.webapplication.SecurityConstraint;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebResourceCollection;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.impl.WTPResourceFactoryRegistry;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Adapts the portal project's web.xml (or its temporary copy) to the portal of the data model: the URL patterns of the
 * "URL Analyzer" filter and the "portal" servlet (first mapping: default home, second: personalized home), the wps.home
 * of the "portal" and "config" servlets and the InstallPath of "TranscodingUtilities", the protected URL patterns
 * (all but the WSRP services') and the form login page. A missing web.xml is left alone.
 */
public class ModifyWpsWebAppOperation extends AbstractDataModelOperation {

	private static final String FILTER_NAME_URLANALIZER = "URL Analyzer"; //$NON-NLS-1$
	private static final String SERVLET_NAME_PORTAL = "portal"; //$NON-NLS-1$
	private static final String SERVLET_NAME_CONFIG = "config"; //$NON-NLS-1$
	private static final String SERVLET_NAME_TRANSCODINGUTILITIES = "TranscodingUtilities"; //$NON-NLS-1$
	private static final String INIT_PARAM_NAME_WPSHOME = "wps.home"; //$NON-NLS-1$
	private static final String INIT_PARAM_NAME_INSTALLPATH = "InstallPath"; //$NON-NLS-1$
	private static final String WSRP_PORTLET_MANAGEMENT = "/WSRPPortletManagementService/*"; //$NON-NLS-1$
	private static final String WSRP_BASE_SERVICE = "/WSRPBaseService/*"; //$NON-NLS-1$
	private static final String WSRP_SERVICE_DESCRIPTION = "/WSRPServiceDescriptionService/*"; //$NON-NLS-1$
	// the transcoding install folder, beside the portal's install folder
	private static final String UTE_RUNTIME_WTP_PATH = "IBMTrans"; //$NON-NLS-1$

	public ModifyWpsWebAppOperation(IDataModel model) {
		super(model);
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IFile webXml = getWebAppFile();
		if (webXml == null || webXml.getLocation() == null || !webXml.getLocation().toFile().exists())
			return Status.OK_STATUS;
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.setResourceFactoryRegistry(WTPResourceFactoryRegistry.INSTANCE);
		Resource resource = resourceSet.getResource(URI.createFileURI(webXml.getLocation().toString()), true);
		if (resource.getContents().isEmpty() || !(resource.getContents().get(0) instanceof WebApp))
			return Status.OK_STATUS;
		WebApp webapp = (WebApp) resource.getContents().get(0);
		modifyFilterMappingUrlPattern(webapp);
		modifyServletInitParam(webapp);
		modifyServletMappingUrlPattern(webapp);
		modifyWebResourceCollectionUrlPattern(webapp);
		modifyFormLoginConfigFormLoginPage(webapp);
		try {
			resource.save(Collections.EMPTY_MAP);
			webXml.refreshLocal(IResource.DEPTH_ZERO, monitor);
		} catch (IOException e) {
			throw new ExecutionException(e.getMessage(), e);
		} catch (CoreException e) {
			throw new ExecutionException(e.getMessage(), e);
		} finally {
			resource.unload();
		}
		return Status.OK_STATUS;
	}

	/** The web.xml to change: WEB-INF/web.xml of the project's web content, or tempWebInf/web.xml beside that folder. */
	private IFile getWebAppFile() {
		String projectName = model.getStringProperty(ModifyWpsWebAppDataModelProvider.PROJECT_NAME);
		if (projectName == null || projectName.length() == 0)
			return null;
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component == null)
			return null;
		IContainer root = component.getRootFolder().getUnderlyingFolder();
		if (model.getBooleanProperty(ModifyWpsWebAppDataModelProvider.USE_TEMPORARY_WEBAPP))
			return root.getParent().getFile(new Path("tempWebInf/web.xml")); //$NON-NLS-1$
		return root.getFile(new Path("WEB-INF/web.xml")); //$NON-NLS-1$
	}

	/** "/" + the home without a leading slash + "/*". */
	private static String homePattern(String homePage) {
		return "/" + stripSlash(homePage) + "/*"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static String stripSlash(String homePage) {
		return homePage.indexOf('/') == 0 ? homePage.substring(1) : homePage;
	}

	private String getDefaultHome() {
		return model.getStringProperty(ModifyWpsWebAppDataModelProvider.WPS_DEFAULT_HOME);
	}

	private String getPersonalizedHome() {
		return model.getStringProperty(ModifyWpsWebAppDataModelProvider.WPS_PERSONALIZED_HOME);
	}

	private String getWpsInstallLocation() {
		return model.getStringProperty(ModifyWpsWebAppDataModelProvider.WPS_INSTALL_LOCATION);
	}

	/** The install folder with its last segment replaced by the transcoding folder. */
	private String getWtpInstallLocation() {
		IPath location = new Path(getWpsInstallLocation());
		return location.removeLastSegments(1).append(UTE_RUNTIME_WTP_PATH).toString();
	}

	private void modifyFilterMappingUrlPattern(WebApp webapp) {
		List urlAnalyzerMappings = new ArrayList();
		for (Iterator i = webapp.getFilterMappings().iterator(); i.hasNext();) {
			FilterMapping mapping = (FilterMapping) i.next();
			Filter filter = mapping.getFilter();
			if (filter != null && FILTER_NAME_URLANALIZER.equals(filter.getName()))
				urlAnalyzerMappings.add(mapping);
		}
		if (urlAnalyzerMappings.size() > 0)
			((FilterMapping) urlAnalyzerMappings.get(0)).setUrlPattern(homePattern(getDefaultHome()));
		if (urlAnalyzerMappings.size() > 1)
			((FilterMapping) urlAnalyzerMappings.get(1)).setUrlPattern(homePattern(getPersonalizedHome()));
	}

	private void modifyServletInitParam(WebApp webapp) {
		for (Iterator i = webapp.getServlets().iterator(); i.hasNext();) {
			Servlet servlet = (Servlet) i.next();
			String name = servlet.getServletName();
			String paramName;
			String value;
			if (SERVLET_NAME_PORTAL.equals(name) || SERVLET_NAME_CONFIG.equals(name)) {
				paramName = INIT_PARAM_NAME_WPSHOME;
				value = getWpsInstallLocation();
			} else if (SERVLET_NAME_TRANSCODINGUTILITIES.equals(name)) {
				paramName = INIT_PARAM_NAME_INSTALLPATH;
				value = getWtpInstallLocation();
			} else {
				continue;
			}
			for (Iterator j = servlet.getParams().iterator(); j.hasNext();) {
				Object param = j.next();
				if (param instanceof InitParam && paramName.equals(((InitParam) param).getParamName()))
					((InitParam) param).setParamValue(value);
			}
		}
	}

	private void modifyServletMappingUrlPattern(WebApp webapp) {
		List portalMappings = new ArrayList();
		for (Iterator i = webapp.getServletMappings().iterator(); i.hasNext();) {
			ServletMapping mapping = (ServletMapping) i.next();
			Servlet servlet = mapping.getServlet();
			if (servlet != null && SERVLET_NAME_PORTAL.equals(servlet.getServletName()))
				portalMappings.add(mapping);
		}
		if (portalMappings.size() > 0)
			((ServletMapping) portalMappings.get(0)).setUrlPattern(homePattern(getDefaultHome()));
		if (portalMappings.size() > 1)
			((ServletMapping) portalMappings.get(1)).setUrlPattern(homePattern(getPersonalizedHome()));
	}

	private void modifyWebResourceCollectionUrlPattern(WebApp webapp) {
		for (Iterator i = webapp.getConstraints().iterator(); i.hasNext();) {
			Object constraint = i.next();
			if (!(constraint instanceof SecurityConstraint))
				continue;
			for (Iterator j = ((SecurityConstraint) constraint).getWebResourceCollections().iterator(); j.hasNext();) {
				List urlPatterns = ((WebResourceCollection) j.next()).getUrlPattern();
				if (urlPatterns.contains(WSRP_BASE_SERVICE) || urlPatterns.contains(WSRP_PORTLET_MANAGEMENT)
						|| urlPatterns.contains(WSRP_SERVICE_DESCRIPTION))
					continue;
				urlPatterns.clear();
				urlPatterns.add(homePattern(getPersonalizedHome()));
			}
		}
	}

	private void modifyFormLoginConfigFormLoginPage(WebApp webapp) {
		LoginConfig loginConfig = webapp.getLoginConfig();
		FormLoginConfig formLoginConfig = loginConfig == null ? null : loginConfig.getFormLoginConfig();
		if (formLoginConfig != null)
			formLoginConfig.setFormLoginPage("/" + stripSlash(getDefaultHome()) + "/!ut/p/.scr/Login"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
