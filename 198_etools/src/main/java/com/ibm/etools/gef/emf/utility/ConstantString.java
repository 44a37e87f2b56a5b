package com.ibm.etools.gef.emf.utility;

/** A string whose text is held in the model. */
public interface ConstantString extends AbstractString {

	String getString();

	void setString(String value);
}
