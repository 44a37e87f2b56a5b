/*
 * Stand-in for the maker's JPA tools wizard extender base (com.ibm.jee.jpa.entity.config.wizard.base.extender),
 * which no registry serves: a contributed extension of the JPA wizards that supplies a data model provider
 * delegate. Only the members the project needs are present.
 */
package com.ibm.jee.jpa.entity.config.wizard.base.extender;

import com.ibm.jee.jpa.entity.config.wizard.base.datamodel.IJpaDataModelProviderDelegate;

public abstract class AbstractJpaWizardExtender {

	public abstract IJpaDataModelProviderDelegate getProviderDelegate();
}
