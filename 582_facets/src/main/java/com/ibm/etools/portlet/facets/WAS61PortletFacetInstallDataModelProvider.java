/*
 * Supplies the default property values for the WebSphere 6.1 JSR 168 facet's install data model.
 * The facet id resolves to that facet's id, and every other property falls through to the
 * superclass.
 */
package com.ibm.etools.portlet.facets;

import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;

public class WAS61PortletFacetInstallDataModelProvider extends FacetInstallDataModelProvider {

    public Object getDefaultProperty(String propertyName) {
        if (propertyName.equals(IFacetDataModelProperties.FACET_ID)) {
            return IPortletFacetConstants.JSR168_WAS_FACET_ID;
        }
        return super.getDefaultProperty(propertyName);
    }

}
