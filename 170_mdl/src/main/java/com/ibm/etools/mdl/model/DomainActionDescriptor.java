package com.ibm.etools.mdl.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Domain Action Descriptor</b></em>'.
 * Written from the members of {@link com.ibm.etools.mdl.model.impl.DomainActionDescriptorImpl} and the
 * features that {@link ModelPackage} gives the class.
 */
public interface DomainActionDescriptor extends EObject {
	DomainActionDescriptorType getActionType();

	void setActionType(DomainActionDescriptorType newActionType);

	String getName();

	void setName(String newName);

	String getDescription();

	void setDescription(String newDescription);

	boolean isDefault();

	void setDefault(boolean newDefault);

	DomainActionDescriptorExtension getDomainActionDescriptorExtension();

	void setDomainActionDescriptorExtension(DomainActionDescriptorExtension newDomainActionDescriptorExtension);

	EList getExtractFields();

}
