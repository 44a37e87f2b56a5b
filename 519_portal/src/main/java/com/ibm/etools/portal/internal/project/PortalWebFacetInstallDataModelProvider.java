/*
 * Adjusts the web facet install data model for portal projects. The EAR project name defaults to
 * the facet project name with "EAR" appended, and adding the project to an EAR is forced on and
 * shown as not editable. Every other property falls through to the web facet provider.
 */
package com.ibm.etools.portal.internal.project;

import org.eclipse.jst.j2ee.web.project.facet.WebFacetInstallDataModelProvider;

/**
 * Portal web project facet properties data model provider
 */
@SuppressWarnings("restriction")
public class PortalWebFacetInstallDataModelProvider extends
		WebFacetInstallDataModelProvider 
{

	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getDefaultProperty(java.lang.String)
	 */
	public Object getDefaultProperty(final String propertyName) {
		Object retVal = null;
		if ("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME".equals(propertyName)){   
			// Example: a facet project "MyPortal" gives "MyPortalEAR". String.valueOf turns a null
			// name into "nullEAR" rather than throwing.
			retVal = new StringBuilder(String.valueOf(model.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME")))
			.append("EAR").toString();
		}else{
			retVal = super.getDefaultProperty(propertyName);
		}
		return retVal;
	}

	
	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#propertySet(java.lang.String, java.lang.Object)
	 */
	public boolean propertySet(final String propertyName, final Object propertyValue) {
		boolean retVal = false;
		// A request to turn ADD_TO_EAR off sets it back to true on the model, and the super call
		// still follows.
		if ("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR".equals(propertyName) && Boolean.FALSE.equals(propertyValue)){   
			model.setBooleanProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR",true);
		}
		
		retVal = super.propertySet(propertyName, propertyValue);
		return retVal;
	}
	

	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#isPropertyEnabled(java.lang.String)
	 */
	public boolean isPropertyEnabled(final String propertyName) {
		boolean retVal = true;
		// Disabling the property keeps users from unticking it, backing up the override in
		// propertySet.
		if ("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR".equals(propertyName)){   
			retVal = false;
		}else{
			retVal = super.isPropertyEnabled(propertyName);	
		}
		return retVal;
	}

}
