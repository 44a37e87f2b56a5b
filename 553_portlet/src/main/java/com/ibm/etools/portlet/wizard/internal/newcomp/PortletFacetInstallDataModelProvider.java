/*
 * Supplies facet install defaults where the EAR project name is the facet project name plus "EAR",
 * and makes sure that name appears among the offered EAR project choices; every other property is
 * handled by the inherited web facet provider.
 */
package com.ibm.etools.portlet.wizard.internal.newcomp;

import org.eclipse.jst.j2ee.web.project.facet.WebFacetInstallDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;

public class PortletFacetInstallDataModelProvider extends WebFacetInstallDataModelProvider {

	public Object getDefaultProperty(String propertyName) {
		Object retVal = null;

		if (propertyName.equals("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME"))
		{
			// For a facet project named "Foo", the default becomes "FooEAR".
			String earDefaultName = getDataModel().getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME")+"EAR";
			retVal =  earDefaultName;
		}
		else
		{
			retVal =   super.getDefaultProperty(propertyName);
		}

		return retVal;

	}	
	
	public DataModelPropertyDescriptor [] getValidPropertyDescriptors(String propertyName){
		if (propertyName.equals("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME"))
		{
			String earPojectDefaultName = getDataModel().getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME")+"EAR";
			DataModelPropertyDescriptor[] projects = super.getValidPropertyDescriptors(propertyName);
			int len = projects.length;
			for(int i = 0; i < len; i++)
			{
				// Compares against each descriptor's description text; a match means the derived
				// name is already offered, so the inherited array is returned unchanged.
				if(earPojectDefaultName.equals(projects[i].getPropertyDescription()))
					return projects;
			}
			// not in the workspace, need to add it
			DataModelPropertyDescriptor[] retVal = new DataModelPropertyDescriptor[len+1];
			// Existing choices keep their order in an array one slot longer, and the derived name
			// goes last, so two choices become three.
			System.arraycopy(projects,0, retVal,0, len);
			retVal[len] = new DataModelPropertyDescriptor(earPojectDefaultName);
			return retVal;
		}
		else
			return super.getValidPropertyDescriptors(propertyName);

	}
}
