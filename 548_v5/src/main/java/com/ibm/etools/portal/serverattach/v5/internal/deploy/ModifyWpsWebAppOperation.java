/*
 * Rewrites a web application's deployment descriptor so that its URL patterns, servlet init
 * parameters and form login page use the portal server's configured home paths and install
 * location. All input values come from the ModifyWpsWebAppDataModel passed to the constructor.
 * execute first reloads the WebApp from its file, then runs five independent edits on the fresh
 * model, each of which changes the model in place. validateEdit asks the workspace whether the
 * descriptor file may be edited.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy;

import com.ibm.etools.portaledit.internal.tempweb.editmodel.TempWebEditModel;
import com.ibm.etools.webapplication.Filter;
import com.ibm.etools.webapplication.FilterMapping;
import com.ibm.etools.webapplication.FormLoginConfig;
import com.ibm.etools.webapplication.InitParam;
import com.ibm.etools.webapplication.LoginConfig;
import com.ibm.etools.webapplication.SecurityConstraint;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletMapping;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webapplication.WebResourceCollection;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.wtp.emf.workbench.operation.EditModelOperation;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;

public class ModifyWpsWebAppOperation extends EditModelOperation
{

	/**
	 * Filter name matched against each filter mapping's filter; matching mappings get their URL
	 * pattern replaced.
	 */
	private static final String FILTER_NAME_URLANALIZER = "URL Analyzer"; //$NON-NLS-1$

	private static final String SERVLET_NAME_PORTAL = "portal"; //$NON-NLS-1$
	private static final String SERVLET_NAME_CONFIG = "config"; //$NON-NLS-1$
	private static final String SERVLET_NAME_TRANSCODINGUTILITIES = "TranscodingUtilities"; //$NON-NLS-1$

	private static final String INIT_PARAM_NAME_WPSHOME = "wps.home"; //$NON-NLS-1$
	private static final String INIT_PARAM_NAME_INSTALLPATH = "InstallPath"; //$NON-NLS-1$

	/**
	 * Security constraints whose web resource collection contains any of these three patterns are
	 * left unchanged by modifyWebResourceCollectionUrlPattern.
	 */
	private static final String WSRP_PORTLET_MANAGEMENT = "/WSRPPortletManagementService/*"; //$NON-NLS-1$
	private static final String WSRP_BASE_SERVICE = "/WSRPBaseService/*"; //$NON-NLS-1$
	private static final String WSRP_SERVICE_DESCRIPTION = "/WSRPServiceDescriptionService/*"; //$NON-NLS-1$

    /**
     * Folder name that getWtpInstallLocation puts in place of the last segment of the portal
     * install location.
     */
    private static String UTE_RUNTIME_WTP_PATH = "IBMTrans";

	/**
	 * Constructor for ModifyWpsWebAppOperation
	 */
	public ModifyWpsWebAppOperation(ModifyWpsWebAppDataModel dataModel)
	{
		super(dataModel);
	}

	/**
	 * Returns null when the descriptor file does not exist. Otherwise the flag picks the edit
	 * model type to cast to, so editModel must really be that type.
	 */
	WebApp getWebApp()
	{
		WebApp webapp = null;
		if (getModifyWpsWebAppDataModel().getWebAppFile().exists())
		{
			if (getModifyWpsWebAppDataModel().getUseTemporaryWebApp())
				webapp = ((TempWebEditModel) editModel).getWebApp();
			else
				webapp = ((WebEditModel) editModel).getWebApp();
		}
		return webapp;
	}

	protected void execute(IProgressMonitor monitor)
		throws CoreException, InvocationTargetException, InterruptedException
	{
		WebApp webapp = getWebApp();
		if (webapp != null)
		{
			// Unloading and then loading discards any unsaved in-memory changes, so the edits
			// below start from the file's current content.
			Resource resource = webapp.eResource();
			resource.unload();
			try
			{
				resource.load(Collections.EMPTY_MAP);
			}
			catch (IOException e)
			{
				// A failed read is wrapped so that it leaves execute as the operation's declared
				// failure type.
				throw new InvocationTargetException(e);
			}

			// Fetched again because the earlier reference belongs to the contents that were
			// unloaded; the reload builds new model objects.
			WebApp modifiedWebApp = getWebApp();
			if (modifiedWebApp != null)
			{
				modifyFilterMappingUrlPattern(modifiedWebApp);
				modifyServletInitParam(modifiedWebApp);
				modifyServletMappingUrlPattern(modifiedWebApp);
				modifyWebResourceCollectionUrlPattern(modifiedWebApp);
				modifyFormLoginConfigFormLoginPage(modifiedWebApp);				
			}
		}
	}

	protected void modifyFilterMappingUrlPattern(WebApp webapp)
	{
		List filterMappings = webapp.getFilterMappings();
		FilterMapping filterMapping = null;
		List transFilterMappingList = new ArrayList();
		for (int i = 0; i < filterMappings.size(); i++)
		{
			filterMapping = (FilterMapping) filterMappings.get(i);
			Filter filter = filterMapping.getFilter();
			if (filter != null && filter.getName() != null && filter.getName().equals(FILTER_NAME_URLANALIZER))
				transFilterMappingList.add(filterMapping);
		}

		if (transFilterMappingList.size() > 0)
		{
			FilterMapping urlAnalyzerFM = (FilterMapping) transFilterMappingList.get(0);
			String homePage = getModifyWpsWebAppDataModel().getPortalServerWpsDefaultHome();
			if (homePage.indexOf("/") == 0)
				homePage=homePage.substring(1);
			urlAnalyzerFM.setUrlPattern("/" + homePage + "/*");

		}
		if (transFilterMappingList.size() > 1)
		{//personalized home
			FilterMapping urlAnalyzerFM = (FilterMapping) transFilterMappingList.get(1);
	
			String homePage = getModifyWpsWebAppDataModel().getPortalServerWpsPersonalizedHome();
			if (homePage.indexOf("/") == 0)
				homePage=homePage.substring(1);
			
			urlAnalyzerFM.setUrlPattern("/" + homePage + "/*");
		}
	}

	/**
	 * The portal and config servlets get their wps.home parameter set to the install location. The
	 * TranscodingUtilities servlet gets InstallPath set to the derived location instead. Entries
	 * that are not InitParam instances are skipped, and so is every other servlet.
	 */
	protected void modifyServletInitParam(WebApp webapp)
	{
		List servlets = webapp.getServlets();
		Servlet servlet = null;
		for (int i = 0; i < servlets.size(); i++)
		{
			servlet = (Servlet) servlets.get(i);
			if (servlet.getServletName() != null && servlet.getServletName().equals(SERVLET_NAME_PORTAL))
			{
				List params = servlet.getParams();
				for (int j = 0; j < params.size(); j++)
				{
					if (params.get(j) instanceof InitParam)
					{
						InitParam initParam = (InitParam) params.get(j);
						if (initParam.getParamName() != null && initParam.getParamName().equals(INIT_PARAM_NAME_WPSHOME))
							initParam.setParamValue(getWpsInstallLocation());
					}
				}
			}
			else if (servlet.getServletName() != null && servlet.getServletName().equals(SERVLET_NAME_CONFIG))
			{
				List params = servlet.getParams();
				for (int j = 0; j < params.size(); j++)
				{
					if (params.get(j) instanceof InitParam)
					{
						InitParam initParam = (InitParam) params.get(j);
						if (initParam.getParamName() != null && initParam.getParamName().equals(INIT_PARAM_NAME_WPSHOME))
							initParam.setParamValue(getWpsInstallLocation());
					}
				}
			}
			else if (servlet.getServletName() != null && servlet.getServletName().equals(SERVLET_NAME_TRANSCODINGUTILITIES))
			{
				List params = servlet.getParams();
				for (int j = 0; j < params.size(); j++)
				{
					if (params.get(j) instanceof InitParam)
					{
						InitParam initParam = (InitParam) params.get(j);
						if (initParam.getParamName() != null && initParam.getParamName().equals(INIT_PARAM_NAME_INSTALLPATH))
							initParam.setParamValue(getWtpInstallLocation());
					}
				}
			}
		}
	}

	/**
	 * Works the same way as modifyFilterMappingUrlPattern, but on the mappings of the servlet
	 * named portal. The first gets the default home and the second the personalized home. The
	 * variable name is reused from the filter version.
	 */
	protected void modifyServletMappingUrlPattern(WebApp webapp)
	{
		List servletMappings = webapp.getServletMappings();
		ServletMapping servletMapping = null;
		List portalServletMappingList = new ArrayList();
		for (int i = 0; i < servletMappings.size(); i++)
		{
			servletMapping = (ServletMapping) servletMappings.get(i);
			Servlet servlet = servletMapping.getServlet();
			if (servlet != null && servlet.getServletName() != null && servlet.getServletName().equals(SERVLET_NAME_PORTAL))
				portalServletMappingList.add(servletMapping);
		}

		if (portalServletMappingList.size() > 0)
		{
			ServletMapping urlAnalyzerFM = (ServletMapping) portalServletMappingList.get(0);
			
			String homePage = getModifyWpsWebAppDataModel().getPortalServerWpsDefaultHome();
			if (homePage.indexOf("/") == 0)
				homePage=homePage.substring(1);
			
			urlAnalyzerFM.setUrlPattern("/" + homePage + "/*");

		}
		if (portalServletMappingList.size() > 1)
		{//personalized home
			ServletMapping urlAnalyzerFM = (ServletMapping) portalServletMappingList.get(1);
			
			String homePage = getModifyWpsWebAppDataModel().getPortalServerWpsPersonalizedHome();
			if (homePage.indexOf("/") == 0)
				homePage=homePage.substring(1);
			
			urlAnalyzerFM.setUrlPattern("/" + homePage + "/*");
		}
	}

	protected void modifyWebResourceCollectionUrlPattern(WebApp webapp)
	{
		List constraints = webapp.getConstraints();
		for (int i = 0; i < constraints.size(); i++)
		{
			List webResourceCollections;
			if (constraints.get(i) instanceof SecurityConstraint)
			{
				SecurityConstraint securityConstraint = (SecurityConstraint) constraints.get(i);
				webResourceCollections = securityConstraint.getWebResourceCollections();
				for (int j = 0; j < webResourceCollections.size(); j++)
				{
					List urlPatterns = ((WebResourceCollection) webResourceCollections.get(j)).getUrlPattern();
					if (urlPatterns.contains(WSRP_BASE_SERVICE)
						|| urlPatterns.contains(WSRP_PORTLET_MANAGEMENT)
						|| urlPatterns.contains(WSRP_SERVICE_DESCRIPTION))
					{
						// WSRP service collections keep their original patterns.
						continue;
					}
					else
					{
						// The pattern list is cleared in place, so the model's own list changes.
						urlPatterns.clear();
						String homePage = getModifyWpsWebAppDataModel().getPortalServerWpsPersonalizedHome();
						if (homePage.indexOf("/") == 0)
							homePage=homePage.substring(1);
							
						urlPatterns.add("/" + homePage + "/*");
					}

				}
			}
		}
	}

	/**
	 * Does nothing when there is no login config or no form login config. For example, default
	 * home "/wps/portal" gives the page "/wps/portal/!ut/p/.scr/Login".
	 */
	protected void modifyFormLoginConfigFormLoginPage(WebApp webapp)
	{
		LoginConfig loginConfig = webapp.getLoginConfig();
		if (loginConfig != null)
		{
			FormLoginConfig formLoginConfig = loginConfig.getFormLoginConfig();
			if (formLoginConfig != null)
			{
				String homePage = getModifyWpsWebAppDataModel().getPortalServerWpsDefaultHome();
				if (homePage.indexOf("/") == 0)
					homePage=homePage.substring(1);
									
				formLoginConfig.setFormLoginPage("/" + homePage + "/!ut/p/.scr/Login");
			}
		}
	}

	/**
	 * @return ModifyWpsWebAppDataModel
	 */
	private ModifyWpsWebAppDataModel getModifyWpsWebAppDataModel()
	{
		// The constructor only accepts this data model type, so the cast matches what was passed
		// in.
		return (ModifyWpsWebAppDataModel) operationDataModel;
	}

	private String getWpsInstallLocation()
	{
		return getModifyWpsWebAppDataModel().getPortalServerWpsInstallLocation();
	}

	/**
	 * Example: install location "/opt/x/PortalServer" drops its last segment to "/opt/x" and then
	 * becomes "/opt/x/IBMTrans".
	 */
	private String getWtpInstallLocation()
	{
		IPath wpsInstallLoc = new Path(getWpsInstallLocation());
		wpsInstallLoc = wpsInstallLoc.removeLastSegments(1).append(UTE_RUNTIME_WTP_PATH);
		return wpsInstallLoc.toString();
	}

	/**
	 * @return boolean
	 */
	protected boolean validateEdit()
	{
		IProject project = getModifyWpsWebAppDataModel().getTargetProject();
		IFile webapp = getModifyWpsWebAppDataModel().getWebAppFile();
		// Passing null as the context lets the workspace check the descriptor file without a UI
		// prompt; only an OK status allows the edit.
		IStatus status = project.getWorkspace().validateEdit(new IFile[] { webapp }, null);
		if (status.isOK())

			return true;
		return false;
	}

}
