package com.ibm.etools.mdl.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Action Trigger</b></em>'.
 * Written from the members of {@link com.ibm.etools.mdl.model.impl.ActionTriggerImpl} and the
 * features that {@link ModelPackage} gives the class.
 */
public interface ActionTrigger extends EObject {
	String getLabel();

	void setLabel(String newLabel);

	TriggerDisplayType getDisplayType();

	void setDisplayType(TriggerDisplayType newDisplayType);

	String getName();

	void setName(String newName);

	boolean isMandatory();

	void setMandatory(boolean newMandatory);

	ActionTriggerType getType();

	void setType(ActionTriggerType newType);

	FieldDisplay getFieldDisplay();

	void setFieldDisplay(FieldDisplay newFieldDisplay);

	View getView();

	void setView(View newView);

	DomainActionDescriptor getDomainActionDescriptor();

	void setDomainActionDescriptor(DomainActionDescriptor newDomainActionDescriptor);

}
