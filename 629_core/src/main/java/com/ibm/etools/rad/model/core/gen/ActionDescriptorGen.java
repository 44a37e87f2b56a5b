package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.ReturnValueProperties;
import com.ibm.etools.rad.model.core.TypeDescriptor;

/**
 * Generated model interface for an action descriptor: its category, returned type, parameters and
 * return value properties.
 */
public interface ActionDescriptorGen extends RADEntity
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();

	public com.ibm.etools.emf.ecore.EClass eClassActionDescriptor();

	/**
	 * @return the value of the 'category' attribute
	 */
	public Integer getCategory();

	/**
	 * @return the value of the primitive 'category' attribute
	 */
	public int getValueCategory();

	/**
	 * @return the String value of the 'category' attribute
	 */
	public String getStringCategory();

	/**
	 * @return the Literal value of the 'category' attribute
	 */
	public com.ibm.etools.emf.ecore.EEnumLiteral getLiteralCategory();

	/**
	 * Sets the value of the 'category' attribute 
	 * The literals of the enumeration are:
	 * 	BASIC
	 * 	ADVANCE
	 * @param newValue the new value of the attribute
	 */
	public void setCategory(com.ibm.etools.emf.ecore.EEnumLiteral newValue) throws EnumerationException;

	/**
	 * Sets the value of the 'category' attribute
	 * @param newValue, an object wrapper for a primitive int
	 * @exception EnumerationException if this attribute is enumerated and the given value is not a valid value within the enumeration.
	 * @see #getCategory
	 * @see #setCategory(int)
	 * @see #unsetCategory()
	 * @see #isSetCategory()
	 */
	public void setCategory(Integer newValue) throws EnumerationException;

	/**
	 * Sets the value of the 'category' attribute 
	 * The literals of the enumeration are:
	 * 	BASIC
	 * 	ADVANCE
	 * @param value the new value of the attribute
	 */
	public void setCategory(int value) throws EnumerationException;

	/**
	 * Sets the value of the 'category' attribute 
	 * The literals of the enumeration are:
	 * 	BASIC
	 * 	ADVANCE
	 * @param category the new value of the attribute
	 */
	public void setCategory(String category) throws EnumerationException;

	/**
	 * Unsetting is separate from setting a value, so isSetCategory can tell an explicit value
	 * apart from an unset one.
	 */
	public void unsetCategory();

	public boolean isSetCategory();	
	
	/**
	 * The category name is a plain string attribute with its own set state, apart from the
	 * enumerated category.
	 */
	public String getCategoryName();
	
	public void setCategoryName(String categoryName);
	
	public void unsetCategoryName();
	
	public boolean isSetCategoryName();
		

	/**
	 * @return the value of the 'returnedValue' reference
	 */
	public TypeDescriptor getReturnedValue();

	/**
	 * Sets the value of the '{@link com.ibm.etools.rad.model.core.ActionDescriptor#getReturnedValue returnedValue}' reference
	 * @param newReturnedValue the new value of the reference
	 */
	public void setReturnedValue(TypeDescriptor newReturnedValue);

	/**
	 * The returned value is a plain reference, so unsetting it only drops the link to the
	 * TypeDescriptor.
	 */
	public void unsetReturnedValue();

	public boolean isSetReturnedValue();	

	/**
	 * @return the value of the 'parameters' containment reference
	 */
	public com.ibm.etools.emf.ref.EList getParameters();

	/**
	 * @return the value of the 'returnValueProperties' containment reference
	 */
	public ReturnValueProperties getReturnValueProperties();

	/**
	 * Sets the value of the '{@link com.ibm.etools.rad.model.core.ActionDescriptor#getReturnValueProperties returnValueProperties}' containment reference
	 * @param newReturnValueProperties the new value of the reference
	 */
	public void setReturnValueProperties(ReturnValueProperties newReturnValueProperties);

	/**
	 * Return value properties are contained, so replacing or unsetting them changes ownership of
	 * the old object.
	 */
	public void unsetReturnValueProperties();

	public boolean isSetReturnValueProperties();

 }
