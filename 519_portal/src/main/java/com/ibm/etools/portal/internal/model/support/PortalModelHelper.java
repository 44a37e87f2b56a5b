package com.ibm.etools.portal.internal.model.support;

import com.ibm.etools.portal.internal.model.base.Title;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Interface to define methods necessary for creation and handling of the portal model
 */
public interface PortalModelHelper {

	/**
	 * Creates the initial model for an empty project.
	 */
	public abstract EObject createInitialModel(
			IVirtualComponent component, String version, String resolveUrlsToPortalServer)
			;

	/**
	 * @return The UID of the root element.
	 */
	public abstract String getRootUniqueName();

	/**
	 * @return The UID of the home page.
	 */
	public abstract String getHomeUniqueName();

	/**
	 * @return The UID of the administration page.
	 */
	public abstract String getAdministrationUniqueName();

	/**
	 * @return The UID of the my tasks page.
	 */
	public abstract String getTaskListPageUniqueName();

	/**
	 * @return The web App UID of the task portlet application.
	 */
	public abstract String getTaskPortletWebAppUID();

	/**
	 * @return The Portlet App UID of the task portlet application.
	 */
	public abstract String getTaskPortletPortletAppUID();

	/**
	 * @return The UID of the task page definitions page.
	 */
	public abstract String getTaskPageDefinitionsUniqueName();

	/**
	 * @return The UID of the login page.
	 */
	public abstract String getLoginUniqueName();

	/**
	 * @return The UID of the selfcare page.
	 */
	public abstract String getSelfCareUniqueName();

	/**
	 * @return An array of all read only nodes.
	 */
	public abstract String[] getReadOnlyNodes();

	/**
	 * @return An array of as many labels as there are read only nodes.
	 */
	public abstract String[] getReadOnlyLabels();

	/**
	 * @return An array of as many boolean values whether the pages are read only or not.
	 */
	public abstract String[] getReadOnlyPages();

	/**
	 * Allows the Administration theme access
	 * @param uniqueName node UID
	 * @return allow Administration theme or not
	 */
	public abstract boolean isAdminThemeAllowed(String uniqueName);

	/**
	 * @param uniqueName node UID
	 * @return default ordinal for the selected node
	 */
	public abstract String getDefaultOrdinalFor(String uniqueName);

	/**
	 * @param eObject 
	 * @param uniqueName node UID
	 * @return Title object for the selected node
	 */
	public abstract Title createTitleFor(EObject eObject, String uniqueName);

	/**
	 * @return The UID of the transformation.
	 */
	public abstract String getTransformationUniqueName();

	/**
	 * @return The web app UID of transformation.
	 */
	public abstract String getTransformationWebAppUID();

	/**
	 * @return The app UID of the transformation.
	 */
	public abstract String getTransformationAppUID();

	/**
	 * @return The transformation name of the transformation.
	 */
	public abstract String getTransformationTransformationName();

	/**
	 * @return The WP version associated with this portal model helper
	 */
	public String getVersion();

	/**
	 * @param version The WP version associated with this portal model helper
	 */
	public void setVersion(String version);	

}
