/*
 * Facet install data model provider whose only change is the default facet id.
 */
package com.ibm.etools.portlet.jsf.internal.facets;

import com.ibm.etools.portlet.jsf.internal.FacesPortletConstants;

import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;

public class FacesPortletFacetInstallDataModelProvider extends
		FacetInstallDataModelProvider {

	@Override
	public Object getDefaultProperty(String propertyName) {
		// Answers FACET_ID with the faces portlet facet id; any other name goes to the superclass.
		if (propertyName.equals(IFacetDataModelProperties.FACET_ID)) {
			return FacesPortletConstants.JSR168_FACES_FACET_ID;
		} else {
			return super.getDefaultProperty(propertyName);
		}
	}

}
