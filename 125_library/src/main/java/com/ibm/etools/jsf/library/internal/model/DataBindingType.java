package com.ibm.etools.jsf.library.internal.model;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Data Binding Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#getDropIntent <em>Drop Intent</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#getMainBindingAttribute <em>Main Binding Attribute</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#isMultiValuedBinding <em>Multi Valued Binding</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#getRepeatingValueAttribute <em>Repeating Value Attribute</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getDataBindingType()
 * @generated
 */
public interface DataBindingType extends EObject {
	/**
	 * Returns the value of the '<em><b>Drop Intent</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Drop Intent</em>' containment reference.
	 * @see #setDropIntent(DropIntentType)
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getDataBindingType_DropIntent()
	 * @generated
	 */
	DropIntentType getDropIntent();

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#getDropIntent <em>Drop Intent</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Drop Intent</em>' containment reference.
	 * @see #getDropIntent()
	 * @generated
	 */
	void setDropIntent(DropIntentType value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#getDropIntent <em>Drop Intent</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDropIntent()
	 * @see #isSetDropIntent()
	 * @see #setDropIntent(DropIntentType)
	 * @generated
	 */
	void unsetDropIntent();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#getDropIntent <em>Drop Intent</em>}' containment reference is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Drop Intent</em>' containment reference is set.
	 * @see #unsetDropIntent()
	 * @see #getDropIntent()
	 * @see #setDropIntent(DropIntentType)
	 * @generated
	 */
	boolean isSetDropIntent();

	/**
	 * Returns the value of the '<em><b>Main Binding Attribute</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Main Binding Attribute</em>' attribute.
	 * @see #isSetMainBindingAttribute()
	 * @see #unsetMainBindingAttribute()
	 * @see #setMainBindingAttribute(String)
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getDataBindingType_MainBindingAttribute()
	 * @generated
	 */
	String getMainBindingAttribute();

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#getMainBindingAttribute <em>Main Binding Attribute</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Main Binding Attribute</em>' attribute.
	 * @see #isSetMainBindingAttribute()
	 * @see #unsetMainBindingAttribute()
	 * @see #getMainBindingAttribute()
	 * @generated
	 */
	void setMainBindingAttribute(String value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#getMainBindingAttribute <em>Main Binding Attribute</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetMainBindingAttribute()
	 * @see #getMainBindingAttribute()
	 * @see #setMainBindingAttribute(String)
	 * @generated
	 */
	void unsetMainBindingAttribute();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#getMainBindingAttribute <em>Main Binding Attribute</em>}' attribute is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Main Binding Attribute</em>' attribute is set.
	 * @see #unsetMainBindingAttribute()
	 * @see #getMainBindingAttribute()
	 * @see #setMainBindingAttribute(String)
	 * @generated
	 */
	boolean isSetMainBindingAttribute();

	/**
	 * Returns the value of the '<em><b>Multi Valued Binding</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Multi Valued Binding</em>' attribute.
	 * @see #isSetMultiValuedBinding()
	 * @see #unsetMultiValuedBinding()
	 * @see #setMultiValuedBinding(boolean)
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getDataBindingType_MultiValuedBinding()
	 * @generated
	 */
	boolean isMultiValuedBinding();

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#isMultiValuedBinding <em>Multi Valued Binding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Multi Valued Binding</em>' attribute.
	 * @see #isSetMultiValuedBinding()
	 * @see #unsetMultiValuedBinding()
	 * @see #isMultiValuedBinding()
	 * @generated
	 */
	void setMultiValuedBinding(boolean value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#isMultiValuedBinding <em>Multi Valued Binding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetMultiValuedBinding()
	 * @see #isMultiValuedBinding()
	 * @see #setMultiValuedBinding(boolean)
	 * @generated
	 */
	void unsetMultiValuedBinding();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#isMultiValuedBinding <em>Multi Valued Binding</em>}' attribute is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Multi Valued Binding</em>' attribute is set.
	 * @see #unsetMultiValuedBinding()
	 * @see #isMultiValuedBinding()
	 * @see #setMultiValuedBinding(boolean)
	 * @generated
	 */
	boolean isSetMultiValuedBinding();

	/**
	 * Returns the value of the '<em><b>Repeating Value Attribute</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Repeating Value Attribute</em>' attribute.
	 * @see #isSetRepeatingValueAttribute()
	 * @see #unsetRepeatingValueAttribute()
	 * @see #setRepeatingValueAttribute(String)
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getDataBindingType_RepeatingValueAttribute()
	 * @generated
	 */
	String getRepeatingValueAttribute();

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#getRepeatingValueAttribute <em>Repeating Value Attribute</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Repeating Value Attribute</em>' attribute.
	 * @see #isSetRepeatingValueAttribute()
	 * @see #unsetRepeatingValueAttribute()
	 * @see #getRepeatingValueAttribute()
	 * @generated
	 */
	void setRepeatingValueAttribute(String value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#getRepeatingValueAttribute <em>Repeating Value Attribute</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetRepeatingValueAttribute()
	 * @see #getRepeatingValueAttribute()
	 * @see #setRepeatingValueAttribute(String)
	 * @generated
	 */
	void unsetRepeatingValueAttribute();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.jsf.library.internal.model.DataBindingType#getRepeatingValueAttribute <em>Repeating Value Attribute</em>}' attribute is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Repeating Value Attribute</em>' attribute is set.
	 * @see #unsetRepeatingValueAttribute()
	 * @see #getRepeatingValueAttribute()
	 * @see #setRepeatingValueAttribute(String)
	 * @generated
	 */
	boolean isSetRepeatingValueAttribute();

} // DataBindingType
