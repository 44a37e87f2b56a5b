package com.ibm.etools.mdl.model;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>View</b></em>'.
 */
public interface View extends Composition {
	/**
	 * Returns the value of the '<em><b>Label</b></em>' attribute.
	 */
	String getLabel();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.View#getLabel <em>Label</em>}' attribute.
	 * @param value the new value of the '<em>Label</em>' attribute.
	 */
	void setLabel(String value);

	/**
	 * Returns the value of the '<em><b>Display Type</b></em>' attribute.
	 */
	ViewDisplayType getDisplayType();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.View#getDisplayType <em>Display Type</em>}' attribute.
	 * @param value the new value of the '<em>Display Type</em>' attribute.
	 */
	void setDisplayType(ViewDisplayType value);

	/**
	 * Returns the value of the '<em><b>Background Color</b></em>' reference.
	 */
	RGBValue getBackgroundColor();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.View#getBackgroundColor <em>Background Color</em>}' reference.
	 * @param value the new value of the '<em>Background Color</em>' reference.
	 */
	void setBackgroundColor(RGBValue value);

	/**
	 * Returns the value of the '<em><b>Role</b></em>' attribute.
	 */
	String getRole();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.View#getRole <em>Role</em>}' attribute.
	 * @param value the new value of the '<em>Role</em>' attribute.
	 */
	void setRole(String value);

	/**
	 * Returns the value of the '<em><b>Interface Unit</b></em>' reference.
	 */
	InterfaceUnit getInterfaceUnit();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.View#getInterfaceUnit <em>Interface Unit</em>}' reference.
	 * @param value the new value of the '<em>Interface Unit</em>' reference.
	 */
	void setInterfaceUnit(InterfaceUnit value);

	/**
	 * Returns the value of the '<em><b>Action Triggers</b></em>' reference list.
	 */
	EList getActionTriggers();

	/**
	 * Returns the value of the '<em><b>Data Set</b></em>' reference.
	 */
	DataSet getDataSet();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.View#getDataSet <em>Data Set</em>}' reference.
	 * @param value the new value of the '<em>Data Set</em>' reference.
	 */
	void setDataSet(DataSet value);

	/**
	 * Returns the value of the '<em><b>Removed Actions</b></em>' reference list.
	 */
	EList getRemovedActions();

}
