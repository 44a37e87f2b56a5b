package com.ibm.etools.portlet.jsf.internal.wizard;

import com.ibm.etools.portlet.wizard.ibm.internal.ui.AdvancedSettingsWizardPage;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ext.IExtendedPageGroupFactory;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * A class to create UI pages to collect PortletTypeExtension settings. 
 */
public class ExtensionPagesFactory implements IExtendedPageGroupFactory {

	/**
	 * Backup, CV and cache settings depend only on the portal facet being selected; Web 2.0
	 * settings use the stricter isWeb2Required check.
	 */
	private AdvancedSettingsWizardPage.DisplayController controller = new AdvancedSettingsWizardPage.DisplayController() {
		public boolean isBPEnabled(IDataModel datamodel) {
			return isPortalFacetActive(datamodel);
		}
		public boolean isCVEnabled(IDataModel datamodel) {
			return isPortalFacetActive(datamodel);
		}
		public boolean isCacheEnabled(IDataModel datamodel) {
			return isPortalFacetActive(datamodel);
		}
		public boolean isWeb2Enabled(IDataModel datamodel) {
			return isWeb2Required(datamodel);
		}
	};

	/**
	 * Checks if the portal facet is in the project.
	 */
	private boolean isPortalFacetActive(IDataModel datamodel) {
		// Look for the portal facet in selected facets
		IProjectFacetVersion[] facets = (IProjectFacetVersion[])PortletDataModelUtil.getProperty(datamodel, "IPortletCreationDataModelProperties.mainFacets"); //$NON-NLS-1$
		// A data model without the mainFacets property would make facets null here.
		for (int i = 0;i<facets.length;i++) {
			if (facets[i].getProjectFacet().getId().equals("jsr.portal")) { //$NON-NLS-1$
				return true;
			}
		}
		//default
		return false;
	}
	
	/**
	 * Checks whether Web 2.0 settings are enabled.
	 * They are if the runtime is Portal 6.1, the portlet API for the portlet
	 * is JSR286 or JSR168 and the portal facet is selected.
	 */
	private boolean isWeb2Required(IDataModel datamodel) {

		IRuntime runtime = PortletDataModelUtil.getTargetRuntime(datamodel);
		String portletAPI = PortletDataModelUtil.getStringProperty(datamodel, "IPortletCreationDataModelProperties.SELECTED_PORTLET_API"); //$NON-NLS-1$
		// Web 2.0 needs all three conditions: a portal runtime that is Portal 6.1, a JSR168 or
		// JSR286 portlet API, and the jsr.portal facet selected.
		if (PortalversionUtil.isPortalProject(runtime)) {

		boolean   isPortal61Project = PortalversionUtil.isPortal61Project(runtime);
		// portletAPI is dereferenced here, so a portal runtime with no selected API would throw.
		boolean  JSR168PortletAPI = portletAPI.equals("JSR168");
		boolean  JSR286PortletAPI = portletAPI.equals("JSR286");
		if(!isPortal61Project){
			return false;
		}
		
		if(JSR168PortletAPI || JSR286PortletAPI ){
			IProjectFacetVersion[] facets = (IProjectFacetVersion[])PortletDataModelUtil.getProperty(datamodel, "IPortletCreationDataModelProperties.mainFacets"); //$NON-NLS-1$
			for (int i = 0;i<facets.length;i++) {
				if (facets[i].getProjectFacet().getId().equals("jsr.portal")) { //$NON-NLS-1$
					return true;
				}
			}
		}
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.wizard.ext.IExtendedPageGroupFactory#createExtendedPages(org.eclipse.wst.common.frameworks.datamodel.IDataModel)
	 */
	public DataModelWizardPage[] createExtendedPages(IDataModel datamodel) {
		// The single extra wizard page uses the controller above to decide which advanced sections
		// are enabled.
		AdvancedSettingsWizardPage advancedPage = new AdvancedSettingsWizardPage(datamodel, "jsr.faces.advanced"); //$NON-NLS-1$
		advancedPage.setDisplayController(controller);

		return new DataModelWizardPage[] { advancedPage };
	}
	


}
