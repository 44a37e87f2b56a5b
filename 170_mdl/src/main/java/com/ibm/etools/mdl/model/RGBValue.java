package com.ibm.etools.mdl.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>RGB Value</b></em>'.
 */
public interface RGBValue extends EObject {
	/**
	 * Returns the value of the '<em><b>Red</b></em>' attribute.
	 */
	int getRed();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.RGBValue#getRed <em>Red</em>}' attribute.
	 * @param value the new value of the '<em>Red</em>' attribute.
	 */
	void setRed(int value);

	/**
	 * Returns the value of the '<em><b>Green</b></em>' attribute.
	 */
	int getGreen();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.RGBValue#getGreen <em>Green</em>}' attribute.
	 * @param value the new value of the '<em>Green</em>' attribute.
	 */
	void setGreen(int value);

	/**
	 * Returns the value of the '<em><b>Blue</b></em>' attribute.
	 */
	int getBlue();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.RGBValue#getBlue <em>Blue</em>}' attribute.
	 * @param value the new value of the '<em>Blue</em>' attribute.
	 */
	void setBlue(int value);

}
