/*
 * Supplies the default property values for the base JSR 168 portlet facet's install data model. It
 * answers the facet id itself and hands every other property to the inherited provider.
 */
package com.ibm.etools.portlet.facets;

import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;

public class PortletFacetInstallDataModelProvider extends FacetInstallDataModelProvider {

    public Object getDefaultProperty(String propertyName) {
        if (propertyName.equals(IFacetDataModelProperties.FACET_ID)) {
            return IPortletFacetConstants.JSR168_BASE_FACET_ID;
        }
        return super.getDefaultProperty(propertyName);
    }

}
