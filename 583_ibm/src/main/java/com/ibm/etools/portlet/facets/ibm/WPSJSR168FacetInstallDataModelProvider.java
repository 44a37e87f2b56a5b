/*
 * Gives the JSR 168 portal facet ID as the default facet ID when installing, and passes all other
 * properties to the superclass.
 */
package com.ibm.etools.portlet.facets.ibm;

import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;

public class WPSJSR168FacetInstallDataModelProvider extends FacetInstallDataModelProvider {

    public Object getDefaultProperty( String propertyName ){
        
        // Only FACET_ID is overridden, so settings such as the version fall back to the superclass
        // defaults.
        if( propertyName.equals( FACET_ID ) ){
            
            return IBMPortletFacetConstants.JSR168Portlet_PORTAL_FACET_ID;
            
        }else{

            return super.getDefaultProperty( propertyName );
            
        }
        
    }
    
}
