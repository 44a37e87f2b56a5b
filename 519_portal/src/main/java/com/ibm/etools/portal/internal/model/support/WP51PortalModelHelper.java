/*
 * Supplies fixed unique names, default page ordinals and the parameter lists written for new pages
 * and labels. A caller passes a unique name to getDefaultOrdinalFor to get an ordinal, then to
 * setPageParameters or setLabelParameters. Those methods append parameters to the given EList in a
 * fixed order and call setSupportedMarkups for the markup entries. Root and home names get extra
 * markups, and the login, self-care and task page definitions names are the only ones allowed an
 * admin theme.
 */
package com.ibm.etools.portal.internal.model.support;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Title;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WP51PortalModelHelper extends AbstractPortalModelHelper {

	WP51PortalModelHelper(final String portalVersion){
		super(portalVersion);
	}
	
	public String getHomeUniqueName() {
		return "wps.My Portal"; //$NON-NLS-1$
	}
	public String getTaskPageDefinitionsUniqueName() {
		return "wps.TaskPageDefinition"; //$NON-NLS-1$
	}
	public String getTaskListPageUniqueName() {
		return "wps.MyTasks"; //$NON-NLS-1$
	}
	
	/**
	 * True only for the login, self-care or task page definitions unique name; any other name,
	 * including null, gives false.
	 */
	public boolean isAdminThemeAllowed(final String uniqueName){
		if(getLoginUniqueName().equals(uniqueName) ||
				getSelfCareUniqueName().equals(uniqueName) ||
				getTaskPageDefinitionsUniqueName().equals(uniqueName))
			return true;
		else
			return false;
	}

	public String getAdministrationUniqueName() {
		return "wps.Administration"; //$NON-NLS-1$
	}
	
	protected Title createTitleForHome(final IVirtualComponent comp, final List languages){
		return createTitleFromKey(comp, "_UI_ProjectUtil_8", languages); //$NON-NLS-1$
	}	
	
	/**
	 * Checks the names in this order and stops at the first match, so wps.Administration gives
	 * "200" and wps.TaskPageDefinition gives "800". Self-care also gets "800", and any name
	 * matched by none of the checks falls through to the superclass default.
	 */
	public String getDefaultOrdinalFor(final String pageName){
		String result;
		if(getAdministrationUniqueName().equals(pageName)){
			result = "200"; //$NON-NLS-1$
		}else if(getTaskPageDefinitionsUniqueName().equals(pageName)){
			result = "800"; //$NON-NLS-1$
		}else if(getLoginUniqueName().equals(pageName)){
			result = "700"; //$NON-NLS-1$
		}else if(getSelfCareUniqueName().equals(pageName)){
			result = "800"; //$NON-NLS-1$
		}else{
			result = super.getDefaultOrdinalFor(pageName);
		}
		return result;
	}
	
	/**
	 * Appends active, ordinal, skinref and themeref, then the markup entries, then the unique
	 * name, so the markups always sit between themeref and uniquename.
	 */
	protected void setLabelParameters(final EList parameters, final String uniqueName, final String ordinal, final int level) {
		parameters.add(ModelUtil.createParameter("active", "true")); //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("ordinal", ordinal)); //$NON-NLS-1$
		parameters.add(ModelUtil.createParameter("skinref", "undefined")); //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("themeref", "undefined")); //$NON-NLS-1$ //$NON-NLS-2$
		setSupportedMarkups(parameters, uniqueName);
		parameters.add(ModelUtil.createParameter("uniquename", uniqueName)); //$NON-NLS-1$
	}
	
	/**
	 * Starts with the same entries as a label, then adds allportletsallowed, the bookmarkable
	 * metadata, the unique name and three cache metadata entries: access control not ignored in
	 * caches, a remote expiry of zero and a non-shared scope.
	 */
	protected void setPageParameters(final EList parameters, final String uniqueName, final String ordinal, final int level) {
		parameters.add(ModelUtil.createParameter("active", "true")); //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(
				ModelUtil.createParameter("ordinal", ordinal)); //$NON-NLS-1$
		parameters.add(ModelUtil.createParameter("skinref", "undefined")); //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("themeref", "undefined")); //$NON-NLS-1$ //$NON-NLS-2$
		setSupportedMarkups(parameters, uniqueName);
		parameters.add(ModelUtil.createParameter("allportletsallowed", "true")); //$NON-NLS-1$ //$NON-NLS-2$

		parameters.add(ModelUtil.createMetadataParameter("bookmarkable", "yes", false)); //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("uniquename", uniqueName)); //$NON-NLS-1$

		parameters.add(ModelUtil.createMetadataParameter("ignore-access-control-in-caches", "false", false)); //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(ModelUtil.createMetadataParameter("remote-cache-expiry", "0", false)); //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(ModelUtil.createMetadataParameter("remote-cache-scope", "NON-SHARED", false)); //$NON-NLS-1$ //$NON-NLS-2$


	}	

	protected void setInternalURLLinkParameters(final EList parameters, final String uniqueName, final String ordinal, final int level, final String targetUniqueName, final String targetURLName) {
	}
	
	/**
	 * Every name gets html, and only the root and home names also get chtml and wml, so for
	 * "wps.My Portal" html, chtml and wml entries are added.
	 */
	protected void setSupportedMarkups(final EList parameters, final String uniqueName) {
		parameters.add(ModelUtil.createParameter("supported-markup", "html")); //$NON-NLS-1$ //$NON-NLS-2$
		if (this.getRootUniqueName().equals(uniqueName)||this.getHomeUniqueName().equals(uniqueName)) {
			ModelUtil.addParameter(parameters, "supported-markup", "chtml"); //$NON-NLS-1$ //$NON-NLS-2$
			ModelUtil.addParameter(parameters, "supported-markup", "wml"); //$NON-NLS-1$ //$NON-NLS-2$
		}		
	}
	
	protected boolean isBackwardCompatible() {
		return false;
	}
	
	/**
	 * These four getters return fixed strings that name the transformation: its unique name,
	 * web-application UID, application UID and short name.
	 */
	public String getTransformationUniqueName() {
		return "wps.TPLTransformation"; //$NON-NLS-1$
	}

	public String getTransformationWebAppUID() {
		return "wps.tpl.transformation.webmod"; //$NON-NLS-1$
	}

	public String getTransformationAppUID() {
		return "wps.tpl.transformation"; //$NON-NLS-1$
	}

	public String getTransformationTransformationName() {
		return "TPLTransformation"; //$NON-NLS-1$
	}
	
}
