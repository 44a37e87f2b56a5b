/*
 * Supplies the base IBM portlet facet ID as the default facet ID when installing, and leaves every
 * other property to the superclass.
 */
package com.ibm.etools.portlet.facets.ibm;

import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;

public class IBMPortletFacetInstallDataModelProvider extends FacetInstallDataModelProvider {

    public Object getDefaultProperty( String propertyName ){
        
        // A null propertyName throws NullPointerException here, before the superclass is
        // consulted.
        if( propertyName.equals( FACET_ID ) ){
            
            return IBMPortletFacetConstants.IBMPortlet_BASE_FACET_ID;
            
        }else{

            return super.getDefaultProperty( propertyName );
            
        }
        
    }

}
