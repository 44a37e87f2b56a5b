package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface DataBindingType extends EObject{
	/**
	 * @generated
	 */
	DropIntentType getDropIntent();

	/**
	 * @generated
	 */
	void setDropIntent(DropIntentType dropIntentType);

	/**
	 * @generated
	 */
	void unsetDropIntent();

	/**
	 * @generated
	 */
	boolean isSetDropIntent();

	/**
	 * @generated
	 */
	String getMainBindingAttribute();

	/**
	 * @generated
	 */
	void setMainBindingAttribute(String string);

	/**
	 * @generated
	 */
	void unsetMainBindingAttribute();

	/**
	 * @generated
	 */
	boolean isSetMainBindingAttribute();

	/**
	 * @generated
	 */
	boolean isMultiValuedBinding();

	/**
	 * @generated
	 */
	void setMultiValuedBinding(boolean b);

	/**
	 * @generated
	 */
	void unsetMultiValuedBinding();

	/**
	 * @generated
	 */
	boolean isSetMultiValuedBinding();

	/**
	 * @generated
	 */
	String getRepeatingValueAttribute();

	/**
	 * @generated
	 */
	void setRepeatingValueAttribute(String string);

	/**
	 * @generated
	 */
	void unsetRepeatingValueAttribute();

	/**
	 * @generated
	 */
	boolean isSetRepeatingValueAttribute();

} // DataBindingType
