package com.ibm.etools.mdl.model;

/**
 * A representation of the model object '<em><b>Extract Field</b></em>'.
 * Written from the members of {@link com.ibm.etools.mdl.model.impl.ExtractFieldImpl} and the
 * features that {@link ModelPackage} gives the class.
 */
public interface ExtractField extends PersistentField {
	ExtractFieldExtension getExtractFieldExtension();

	void setExtractFieldExtension(ExtractFieldExtension newExtractFieldExtension);

}
