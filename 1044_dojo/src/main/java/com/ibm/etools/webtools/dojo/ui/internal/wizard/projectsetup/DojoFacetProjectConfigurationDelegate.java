package com.ibm.etools.webtools.dojo.ui.internal.wizard.projectsetup;

import com.ibm.faceted.project.wizard.contributions.configurations.DefaultDataModelBasedWizardPageConfigurationDelegate;

import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;

/**
 * Custom delegate for dealing with validation, based on model changes
 * of the Dojo facet configuration.
 */
public class DojoFacetProjectConfigurationDelegate extends DefaultDataModelBasedWizardPageConfigurationDelegate {

	@Override
	protected String[] getValidationPropertyNames() {
		return new String[] { "ProjectSetupProperties.dojo.is.provided" }; //$NON-NLS-1$
	}
	
	/**
	 * Kick off a re-validation if the properties have changed
	 * @param event
	 */
	@Override
	public void propertyChanged(final DataModelEvent event) {
		checkDisposed();
		String propertyName = event.getPropertyName();
		// Besides VALUE_CHG, flag value 4 is also accepted, so those events trigger revalidation
		// too.
		if(event.getFlag() == DataModelEvent.VALUE_CHG || event.getFlag() == 4) {
			// Only the deployment choice properties cause revalidation; changes to any other
			// property are ignored here.
			if ("ProjectSetupProperties.copy.provided.dojo".equals(propertyName) || //$NON-NLS-1$
					"ProjectSetupProperties.deploy.from.another.project".equals(propertyName) || //$NON-NLS-1$
					"ProjectSetupProperties.deploy.another.remote.cdn".equals(propertyName) || //$NON-NLS-1$
					"ProjectSetupProperties.is.on.disk.metadata".equals(propertyName)) { //$NON-NLS-1$
				// One of the deployment choices changed, so validate again
				updateValidationState();
			}	
		}
		
	}
}
