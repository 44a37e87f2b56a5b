/*
 * Stand-in for the maker's JPA tools base delegate (com.ibm.jee.jpa.entity.config.wizard.base.datamodel),
 * which no registry serves. It keeps the wizard's data model in the protected field model; as for a Web
 * Tools data model provider, every property is enabled unless a subclass says otherwise.
 */
package com.ibm.jee.jpa.entity.config.wizard.base.datamodel;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public abstract class AbstractJpaDataModelProviderDelegate implements IJpaDataModelProviderDelegate {

	protected IDataModel model;

	public void setDataModel(IDataModel model) {
		this.model = model;
	}

	public boolean isPropertyEnabled(String propertyName) {
		return true;
	}
}
