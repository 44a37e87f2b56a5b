/*
 * Data model provider for installing the jQuery portlet facet. It supplies "portlet.jQuery" as the
 * default facet id.
 */
package com.ibm.etools.portlet.jquery.core.facet;

import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;

public class PortletjQueryFacetInstallModelProvider extends FacetInstallDataModelProvider {
	
	
	public Object getDefaultProperty(final String propertyName) {
		
		if (propertyName.equals(IFacetDataModelProperties.FACET_ID)) {
			return "portlet.jQuery";
		}

		// Every property other than the facet id is left to FacetInstallDataModelProvider's
		// defaults.
		return super.getDefaultProperty(propertyName);
	}

}
