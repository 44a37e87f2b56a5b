/*
 * Decides whether the wizard's persistence-unit options are enabled. For the two container
 * persistence-unit properties, it returns true when the selected project is one of the checked
 * portal project kinds. In every other case it leaves the decision to the base delegate.
 */
package com.ibm.etools.portlet.jpa;

import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.webtools.jpa.managerbean.internal.friend.wizard.common.datamodel.IJpaWebManagerBeanDataModelProperties;
import com.ibm.jee.jpa.entity.config.wizard.base.datamodel.AbstractJpaDataModelProviderDelegate;

import org.eclipse.core.resources.IProject;

public class PortletManagerBeanDataModelProviderDelegate extends AbstractJpaDataModelProviderDelegate implements IJpaWebManagerBeanDataModelProperties{

	public PortletManagerBeanDataModelProviderDelegate() {
	}

	@Override
	public boolean isPropertyEnabled(String propertyName){
		// The selected project is read from the shared model and cast before the property name is
		// checked.
		IProject  project = (IProject) model.getProperty("IJpaManagerBeanDataModelProperites.selectedProject");
		if( propertyName.equals("IJpaManagerBeanDataModelProperties.useConstainerManagedPersistentUnit")){
			if(isPortalRuntime(project)){
				// Portal runtimes
				return true;
			}
		}else if(propertyName.equals("IJpaManagerBeanDataModelProperties.useConstainerApplicationPersistentUnit")){
			if(isPortalRuntime(project)){
				// Portal runtimes
				return true;
			}
		}
		return super.isPropertyEnabled(propertyName);
	}
	
	private boolean isPortalRuntime(IProject project){
		// True when any one of the four portal version checks matches the project.
		return PortalversionUtil.isPortal70Project(project)
		|| PortalversionUtil.isPortal80Project(project)
		|| PortalversionUtil.isPortal80WAS85Project(project)
		|| PortalversionUtil.isPortal80WAS85AndHigherProject(project);
	}
}
