package com.ibm.etools.mdl.model;

/**
 * A representation of the model object '<em><b>Abstract Detail Field Display</b></em>'.
 * Written from the members of {@link com.ibm.etools.mdl.model.impl.AbstractDetailFieldDisplayImpl} and the
 * features that {@link ModelPackage} gives the class.
 */
public interface AbstractDetailFieldDisplay extends FieldDisplay {
	FieldDisplayType getDisplayType();

	void setDisplayType(FieldDisplayType newDisplayType);

}
