package com.ibm.etools.mdl.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Dynamic Table</b></em>'.
 * Written from the members of {@link com.ibm.etools.mdl.model.impl.DynamicTableImpl} and the
 * features that {@link ModelPackage} gives the class.
 */
public interface DynamicTable extends EObject {
	String getName();

	void setName(String newName);

	DynamicTableDisplayType getDisplayType();

	void setDisplayType(DynamicTableDisplayType newDisplayType);

	String getDescription();

	void setDescription(String newDescription);

	DomainActionDescriptor getDomainActionDescriptor();

	void setDomainActionDescriptor(DomainActionDescriptor newDomainActionDescriptor);

	DynamicTableMapping getDynamicTableMapping();

	void setDynamicTableMapping(DynamicTableMapping newDynamicTableMapping);

	EList getPersistentFields();

}
