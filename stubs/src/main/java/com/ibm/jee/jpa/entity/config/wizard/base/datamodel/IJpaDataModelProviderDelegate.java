/*
 * Stand-in for the maker's JPA tools wizard interface (com.ibm.jee.jpa.entity.config.wizard.base.datamodel),
 * which no registry serves: a delegate that a contributed wizard extender gives the JPA wizards' data model
 * provider, which hands it the wizard's data model and asks it whether a property is enabled.
 * Only the members the project needs are present.
 */
package com.ibm.jee.jpa.entity.config.wizard.base.datamodel;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public interface IJpaDataModelProviderDelegate {

	/** The wizard's data model the delegate answers for. */
	void setDataModel(IDataModel model);

	boolean isPropertyEnabled(String propertyName);
}
