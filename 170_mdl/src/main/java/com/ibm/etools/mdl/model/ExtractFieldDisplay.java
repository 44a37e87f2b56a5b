package com.ibm.etools.mdl.model;

/**
 * A representation of the model object '<em><b>Extract Field Display</b></em>'.
 */
public interface ExtractFieldDisplay extends AbstractDetailFieldDisplay {
	/**
	 * Returns the value of the '<em><b>Extract Field</b></em>' reference.
	 */
	ExtractField getExtractField();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.ExtractFieldDisplay#getExtractField <em>Extract Field</em>}' reference.
	 * @param value the new value of the '<em>Extract Field</em>' reference.
	 */
	void setExtractField(ExtractField value);

	/**
	 * Returns the value of the '<em><b>Extract Field Display Extension</b></em>' reference.
	 */
	ExtractFieldDisplayExtension getExtractFieldDisplayExtension();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.ExtractFieldDisplay#getExtractFieldDisplayExtension <em>Extract Field Display Extension</em>}' reference.
	 * @param value the new value of the '<em>Extract Field Display Extension</em>' reference.
	 */
	void setExtractFieldDisplayExtension(ExtractFieldDisplayExtension value);

}
