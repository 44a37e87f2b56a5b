/*
 * Supplies the JPA wizard with the portlet-specific delegate, so its enablement rules apply.
 */
package com.ibm.etools.portlet.jpa;

import com.ibm.jee.jpa.entity.config.wizard.base.datamodel.IJpaDataModelProviderDelegate;
import com.ibm.jee.jpa.entity.config.wizard.base.extender.AbstractJpaWizardExtender;

public class PortletManagerBeanWizardExtender extends AbstractJpaWizardExtender{

	public PortletManagerBeanWizardExtender() {
	}

	@Override
	public IJpaDataModelProviderDelegate getProviderDelegate() {
		// A new delegate is built on every call; none is cached.
		return new PortletManagerBeanDataModelProviderDelegate();
	}
}
