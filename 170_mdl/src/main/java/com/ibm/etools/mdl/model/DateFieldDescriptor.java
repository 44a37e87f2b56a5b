package com.ibm.etools.mdl.model;

/**
 * A representation of the model object '<em><b>Date Field Descriptor</b></em>'.
 * Written from the members of {@link com.ibm.etools.mdl.model.impl.DateFieldDescriptorImpl} and the
 * features that {@link ModelPackage} gives the class.
 */
public interface DateFieldDescriptor extends FieldDescriptor {
	String getDateFormat();

	void setDateFormat(String newDateFormat);

	String getInitialValue();

	void setInitialValue(String newInitialValue);

}
