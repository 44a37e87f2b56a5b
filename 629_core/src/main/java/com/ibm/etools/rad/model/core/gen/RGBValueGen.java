package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;

public interface  RGBValueGen extends RADBase
{
	static String copyright = "(c) Copyright Example Vendor 2003.";
/**
 * @generated This field/method will be replaced during code generation 
 * @return ModelPackage The ePackage
 */
	ModelPackage ePackageModel();
/**
 * @generated This field/method will be replaced during code generation 
 * @return EClass The eClass
 */
	EClass eClassRGBValue();
/**
 * Returns the value of '<em><b>Red</b></em>' attribute.
 */
	int getValueRed();
/**
 * Returns the value of '<em><b>Red</b></em>' attribute.
 */
	Integer getRed();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.RGBValue#getRed <em>Red</em>}' attribute.
 */
	void setRed(Integer value);

	void setRed(int value);

	void unsetRed();
	boolean isSetRed();
/**
 * Returns the value of '<em><b>Green</b></em>' attribute.
 */
	int getValueGreen();
/**
 * Returns the value of '<em><b>Green</b></em>' attribute.
 */
	Integer getGreen();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.RGBValue#getGreen <em>Green</em>}' attribute.
 */
	void setGreen(Integer value);

	void setGreen(int value);

	void unsetGreen();
	boolean isSetGreen();
/**
 * Returns the value of '<em><b>Blue</b></em>' attribute.
 */
	int getValueBlue();
/**
 * Returns the value of '<em><b>Blue</b></em>' attribute.
 */
	Integer getBlue();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.RGBValue#getBlue <em>Blue</em>}' attribute.
 */
	void setBlue(Integer value);

	void setBlue(int value);

	void unsetBlue();
	boolean isSetBlue();
}
