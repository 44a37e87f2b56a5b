package com.ibm.etools.portlet.wizard.internal;

import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/*******************************************************************************
 * Contains static method that make determines what features are available in the
 * current target environment.
 * 
 * For internal use only.
 */

public class PortletFeaturesUtil {

	/**
	 * Indicates whether the target runtime is capable of supporting the client
	 * Ajax capabilities (non-session) programming model.
	 * @param model
	 * @return
	 */
	public static boolean isClientSideCapabilitiesEnabled(IDataModel model)
	{

		IRuntime    targetRuntime = PortletDataModelUtil.getTargetRuntime(model);
		IProject    targetProject = PortletDataModelUtil.getTargetProject(model);
		Set<IProjectFacetVersion> facets = null;

		// When the project does not exist yet, such as during project creation, the facets come
		// from the facet working copy held in the data model. This path assumes that property is
		// set.
		if (targetProject  == null)
		{
			// Get the project facet information for the project from the project facet working copy property
			// being manipulated in the data model.
			
			IFacetedProjectWorkingCopy fProjectWorkingCopy =  
				(IFacetedProjectWorkingCopy)model.getProperty("IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY");
			facets = fProjectWorkingCopy.getProjectFacets();
		}
		else if (targetProject.exists())
		{
			try {
				facets = ProjectFacetsManager.create(targetProject).getProjectFacets();
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}

		String portletAPI = PortletDataModelUtil.getStringProperty(model, "IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
		String portletType = PortletDataModelUtil.getStringProperty(model, "IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");

		if (PortalversionUtil.isPortalProject(targetRuntime)) 
		{	
			
			boolean JSR168PortletAPI =  portletAPI.equals("JSR168");
			boolean JSR286PortletAPI =  portletAPI.equals("JSR286");
			
			// find the version of the JSF facet, if any
			String facetName = "";
			String version="";
			// facets stays null if the project exists on disk only as a handle or if reading its
			// facets failed; then the JSF version stays "".
			if (facets!=null){
				for (Iterator iterator = facets.iterator(); iterator.hasNext();) {
					IProjectFacetVersion facet = (IProjectFacetVersion) iterator
							.next();
					facetName=facet.getProjectFacet().getId();
					if (facetName.equals("jst.jsf")){
						version=facet.getVersionString();
						break;
					}
					
			}
			}
			
			// Only JSR 168 and JSR 286 portlets support client side capabilities
			if (JSR168PortletAPI || JSR286PortletAPI) 
			{	
				
				// If the porletType is an HTML portlet, then client side is not supported 
				if (portletType != null && portletType.endsWith("html"))
					return false;
				
				// For Portal 8 and 7, Faces portlets on the listed JSF versions do not support client side capabilities
				if (PortalversionUtil.isPortal80Project(targetRuntime)
						|| PortalversionUtil.isPortal80WAS85AndHigherProject(targetRuntime)) {
					// An empty version means no "jst.jsf" facet was found, and that is treated
					// like JSF 2.0. For Portal 7.0, only an explicit 2.0 disables the feature.
					if (portletType.contains("faces"))
						if (version.equals("")||version.equals("2.0")){
							// WEB2_ENABLE is cleared in the model as a side effect before
							// returning false, so calling this method can change the model.
							model.setBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE", false);
							return false;
						}
				}
				if (PortalversionUtil.isPortal70Project(targetRuntime)) {
					if (portletType.contains("faces"))
						if (version.equals("2.0")){
							model.setBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE", false);
							return false;
						}
				}
					
				// This point is reached only for JSR168 or JSR286 portlets on a portal runtime
				// that none of the Faces rules above excluded.
				return true;
			}

		} 
		else
			return false;

		
		// This is reached for a portal runtime with any API other than JSR168 or JSR286.
		return false;
	}

	/**
	 * Checks whether the target runtime and model support the ajax-dojo model
	 * @param model
	 * @return
	 */
	public static boolean isAjaxDojoEnabled(IDataModel model) {

		IRuntime targetRuntime = PortletDataModelUtil.getTargetRuntime(model);
		String portletType = PortletDataModelUtil.getStringProperty(model,
				"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");

		if (PortalversionUtil.isPortalProject(targetRuntime)) {

			return true;

		}
		return false;
	}

	/**
	 * Check whether the target enables ASA
	 * @param model
	 * @return
	 */
	public static boolean isASAEnabled(IDataModel model) {
		String api = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
		String type = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
	if (!PortalversionUtil.isPortalProject(PortletDataModelUtil.getTargetRuntime(model)))
			return false;

		// api and type are dereferenced without null checks, so the model must supply both
		// properties.
		if (api.equals("WP4")) {
			return false;
		}

		if (type.endsWith("empty")) {
			return false;
		}

		// If the porletType is an HTML portlet, then client side is not supported 
		if (type != null && type.endsWith("html")) {
			return false;
		}

		// Among portal runtimes, only Portal 6.1 is excluded. By the check in isPortal61Project,
		// that includes any runtime with a 6.1.7 component.
		if (!PortalversionUtil.isPortal61Project(PortletDataModelUtil.getTargetRuntime(model))) {
			return true;
		}
		return false;
		
	} 
	
	

	/**
	 * Indicates whether the ajax proxy project features should be enabled or disabled.
	 *
     * 
	 * @return
	 */
	public static boolean isJAXRSAndAjaxProxyEnabled(IDataModel model) {
		
		if (!PortalversionUtil.isPortalProject(PortletDataModelUtil.getTargetRuntime(model)))
			return false;
		return true;
	}

}
