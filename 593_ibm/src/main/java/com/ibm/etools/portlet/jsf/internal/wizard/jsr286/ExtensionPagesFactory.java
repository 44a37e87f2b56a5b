/*
 * Builds one extra wizard page, an advanced-settings page keyed "jsr286.faces.advanced", and gives
 * it a display controller that picks which options to show from the portlet creation data model.
 * Three options depend only on a "jsr.portal" facet being among the main facets. The fourth also
 * needs a portal target runtime and the "JSR168" or "JSR286" portlet API.
 */
package com.ibm.etools.portlet.jsf.internal.wizard.jsr286;

import com.ibm.etools.portlet.wizard.ext.IExtendedPageGroupFactory;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ibm.internal.ui.AdvancedSettingsWizardPage;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class ExtensionPagesFactory implements IExtendedPageGroupFactory {

	/**
	 * One controller instance is shared by every page this factory creates, and each check reads
	 * only the model it is given.
	 */
	private AdvancedSettingsWizardPage.DisplayController controller = new AdvancedSettingsWizardPage.DisplayController() {
		public boolean isBPEnabled(IDataModel model) {
			return isPortalFacetActive(model);
		}

		public boolean isCVEnabled(IDataModel model) {
			return isPortalFacetActive(model);
		}

		public boolean isCacheEnabled(IDataModel model) {
			return isPortalFacetActive(model);
		}

		public boolean isWeb2Enabled(IDataModel model) {
			return isWeb2Required(model);
		}
	};

	/**
	 * Scans the facet ids in order and returns true at the first "jsr.portal" match; an empty
	 * facet array gives false.
	 */
	private boolean isPortalFacetActive(IDataModel model) {
		IProjectFacetVersion[] facets = (IProjectFacetVersion[]) PortletDataModelUtil.getProperty(model,
				"IPortletCreationDataModelProperties.mainFacets");
		for (int i = 0; i < facets.length; i++) {
			if (facets[i].getProjectFacet().getId().equals("jsr.portal"))
				return true;
		}
		return false;
	}

	private boolean isWeb2Required(IDataModel model) {
		IRuntime runtime = PortletDataModelUtil.getTargetRuntime(model);
		String portletAPI =PortletDataModelUtil.getStringProperty(model, "IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
		
		// Runtime, then API, then facets: with "JSR286" and the portal facet but a non-portal
		// runtime, the result is false.
		if(PortalversionUtil.isPortalProject(runtime)){
			boolean JSR168PortletAPI = portletAPI.equals("JSR168");
			boolean JSR286PortletAPI = portletAPI.equals("JSR286");
			
			if (JSR168PortletAPI || JSR286PortletAPI) {
				IProjectFacetVersion[] facets = (IProjectFacetVersion[]) PortletDataModelUtil.getProperty(model,
						"IPortletCreationDataModelProperties.mainFacets");
				for (int i = 0; i < facets.length; i++) {
					if (facets[i].getProjectFacet().getId().equals("jsr.portal"))
						return true;
				}
			}
		}
		return false;
	}

	public DataModelWizardPage[] createExtendedPages(IDataModel datamodel) {
		AdvancedSettingsWizardPage advancedPage = new AdvancedSettingsWizardPage(datamodel, "jsr286.faces.advanced");
		// Attached before the page is returned, so the page's option checks use this factory's
		// rules.
		advancedPage.setDisplayController(controller);
		return new DataModelWizardPage[] { advancedPage };
	}

}
