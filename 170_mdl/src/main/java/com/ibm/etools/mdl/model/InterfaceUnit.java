package com.ibm.etools.mdl.model;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Interface Unit</b></em>'.
 */
public interface InterfaceUnit extends InterfaceFlow {
	/**
	 * Returns the value of the '<em><b>Title</b></em>' attribute.
	 */
	String getTitle();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.InterfaceUnit#getTitle <em>Title</em>}' attribute.
	 * @param value the new value of the '<em>Title</em>' attribute.
	 */
	void setTitle(String value);

	/**
	 * Returns the value of the '<em><b>Style Sheet</b></em>' attribute.
	 */
	String getStyleSheet();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.InterfaceUnit#getStyleSheet <em>Style Sheet</em>}' attribute.
	 * @param value the new value of the '<em>Style Sheet</em>' attribute.
	 */
	void setStyleSheet(String value);

	/**
	 * Returns the value of the '<em><b>Views</b></em>' reference list.
	 */
	EList getViews();

	/**
	 * Returns the value of the '<em><b>Action Triggers</b></em>' reference list.
	 */
	EList getActionTriggers();

	/**
	 * Returns the value of the '<em><b>Removed Actions</b></em>' reference list.
	 */
	EList getRemovedActions();

}
