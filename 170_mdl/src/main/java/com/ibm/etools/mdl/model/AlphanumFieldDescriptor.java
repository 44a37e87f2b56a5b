package com.ibm.etools.mdl.model;

/**
 * A representation of the model object '<em><b>Alphanum Field Descriptor</b></em>'.
 * Written from the members of {@link com.ibm.etools.mdl.model.impl.AlphanumFieldDescriptorImpl} and the
 * features that {@link ModelPackage} gives the class.
 */
public interface AlphanumFieldDescriptor extends FieldDescriptor {
	int getLength();

	void setLength(int newLength);

	String getInitialValue();

	void setInitialValue(String newInitialValue);

}
