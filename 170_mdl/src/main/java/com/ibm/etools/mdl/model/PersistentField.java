package com.ibm.etools.mdl.model;

/**
 * A representation of the model object '<em><b>Persistent Field</b></em>'.
 */
public interface PersistentField extends Field {
	/**
	 * Returns the value of the '<em><b>Access Level</b></em>' attribute.
	 */
	AccessLevelType getAccessLevel();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.PersistentField#getAccessLevel <em>Access Level</em>}' attribute.
	 * @param value the new value of the '<em>Access Level</em>' attribute.
	 */
	void setAccessLevel(AccessLevelType value);

	/**
	 * Returns the value of the '<em><b>Field Mapping</b></em>' reference.
	 */
	FieldMapping getFieldMapping();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.PersistentField#getFieldMapping <em>Field Mapping</em>}' reference.
	 * @param value the new value of the '<em>Field Mapping</em>' reference.
	 */
	void setFieldMapping(FieldMapping value);

	/**
	 * Returns the value of the '<em><b>Key Field</b></em>' reference.
	 */
	KeyField getKeyField();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.PersistentField#getKeyField <em>Key Field</em>}' reference.
	 * @param value the new value of the '<em>Key Field</em>' reference.
	 */
	void setKeyField(KeyField value);

	/**
	 * Returns the value of the '<em><b>Joined Field Source</b></em>' reference.
	 */
	JoinedField getJoinedFieldSource();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.PersistentField#getJoinedFieldSource <em>Joined Field Source</em>}' reference.
	 * @param value the new value of the '<em>Joined Field Source</em>' reference.
	 */
	void setJoinedFieldSource(JoinedField value);

	/**
	 * Returns the value of the '<em><b>Joined Field Taget</b></em>' reference.
	 */
	JoinedField getJoinedFieldTaget();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.PersistentField#getJoinedFieldTaget <em>Joined Field Taget</em>}' reference.
	 * @param value the new value of the '<em>Joined Field Taget</em>' reference.
	 */
	void setJoinedFieldTaget(JoinedField value);

}
