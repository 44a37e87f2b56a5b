package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.model.core.Caption;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADMenuEntry;

public interface  RADSubMenuGen extends RADMenuEntry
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
	EClass eClassRADSubMenu();
/**
 * Returns the value of '<em><b>Always expanded</b></em>' attribute.
 */
	boolean isAlwaysExpanded();
/**
 * Returns the value of '<em><b>Always expanded</b></em>' attribute.
 */
	Boolean getAlwaysExpanded();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.RADSubMenu#getAlwaysExpanded <em>Always expanded</em>}' attribute.
 */
	void setAlwaysExpanded(Boolean value);

	void setAlwaysExpanded(boolean value);

	void unsetAlwaysExpanded();
	boolean isSetAlwaysExpanded();
/**
 * Returns the value of '<em><b>Rad menu entry</b></em>' composite list.
 */
	EList getRADMenuEntry();
/**
 * Returns the value of '<em><b>Caption</b></em>' reference.
 */
	Caption getCaption();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.RADSubMenu#getCaption <em>Caption</em>}' reference.
 */
	void setCaption(Caption value);

	void unsetCaption();
	boolean isSetCaption();
}
