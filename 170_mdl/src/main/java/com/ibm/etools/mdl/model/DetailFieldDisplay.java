package com.ibm.etools.mdl.model;

/**
 * A representation of the model object '<em><b>Detail Field Display</b></em>'.
 * Written from the members of {@link com.ibm.etools.mdl.model.impl.DetailFieldDisplayImpl} and the
 * features that {@link ModelPackage} gives the class.
 */
public interface DetailFieldDisplay extends AbstractDetailFieldDisplay {
	boolean isMandatory();

	void setMandatory(boolean newMandatory);

	Field getField();

	void setField(Field newField);

}
