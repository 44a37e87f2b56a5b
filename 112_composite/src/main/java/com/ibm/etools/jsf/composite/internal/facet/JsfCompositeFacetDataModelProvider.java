/*
 * Supplies the data model for installing the composite facet by adding the taglib URI, tag prefix
 * and package prefix properties to the inherited property set. Their defaults come from the
 * facet's project name through the same CompositeUtil helpers the property page uses for its
 * defaults. The facet id default is a fixed string, and all other properties fall through to the
 * superclass.
 */
package com.ibm.etools.jsf.composite.internal.facet;

import com.ibm.etools.jsf.composite.internal.util.CompositeUtil;

import java.util.Set;

import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;

public class JsfCompositeFacetDataModelProvider extends FacetInstallDataModelProvider 
{

	@Override
	public Set getPropertyNames() 
    {
        // The three names are added to the set the superclass returns, so every inherited property
        // stays defined.
        final Set propertyNames = super.getPropertyNames();
        
        propertyNames.add(ICompositeProjectDataModelProperties.TAGLIB_URI);
        propertyNames.add(ICompositeProjectDataModelProperties.TAG_PREFIX);
        propertyNames.add(ICompositeProjectDataModelProperties.PACKAGE_PREFIX);
        
        return propertyNames;
    }

	@Override
	public Object getDefaultProperty(String propertyName) 
    {
        if (IFacetDataModelProperties.FACET_ID.equals(propertyName)) 
		{
	        return "jsf.composite";
        } 
		else if (ICompositeProjectDataModelProperties.TAGLIB_URI.equals(propertyName)) 
		{
		    // Each call reads the current project name property, so the default follows whatever
		    // name the model holds at that moment.
		    String projectName = getProjectName();
	    	return (CompositeUtil.getDefaultTaglibURI(projectName));
	    }
		else if (ICompositeProjectDataModelProperties.PACKAGE_PREFIX.equals(propertyName)) 
		{
		    String projectName = getProjectName();
	    	return (CompositeUtil.getDefaultPackagePrefix(projectName));
	    }
		else if (ICompositeProjectDataModelProperties.TAG_PREFIX.equals(propertyName)) 
		{
		    String projectName = getProjectName();
	    	return (CompositeUtil.getDefaultTaglibShortName(projectName));
	    }
		else 
        {
            return super.getDefaultProperty(propertyName);
        }
	}
	
	private String getProjectName() {
		// The cast assumes the project name property holds a String.
		return (String)getDataModel().getProperty(IFacetDataModelProperties.FACET_PROJECT_NAME);
	}


}
