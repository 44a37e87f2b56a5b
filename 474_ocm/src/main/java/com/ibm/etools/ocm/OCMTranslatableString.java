package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;

/**
 * Represents the value of a string suitable for translation.
 * 
 */
public interface OCMTranslatableString extends OCMAbstractString{
    String copyright =  "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
	
    /**
     * Returns the meta package.
     */
	OCMPackage ePackageOCM();
	/**
	 * Returns the meta object.
	 */
	EClass eClassOCMTranslatableString();
	
	
	/**
	 * Returns the value of the '<em><b>Key</b></em>' attribute.
	 * <p>
	 * A key into the ResourceBundle for locating the identified string.
	 * </p>
	 * @return value of the '<em>Key</em>' attribute
	 */
	String getKey();
	/**
	 * Sets the value of the '{@link OCMTranslatableString#getKey <em>Key</em>}' attribute.
	 * @param value the new value of the '<em>Key</em>' attribute.
	 */
	void setKey(String value);

	/**
	 * Unsets the value of the '{@link OCMTranslatableString#getKey <em>Key</em>}' attribute.
	 */
	void unsetKey();
	
	/**
	 * Returns whether the value of the '{@link OCMTranslatableString#getKey <em>Key</em>}' attribute is set.
	 * @return whether the value of the '<em>Key</em>' attribute is set
	 */
	boolean isSetKey();

	/**
	 * Returns the value of the '<em><b>Bundle Name</b></em>' attribute.
	 * <p>
	 * The name of the ResourceBundle that localizes this string.
	 * </p>
	 * @return value of the '<em>Bundle Name</em>' attribute
	 */
	String getBundleName();
	/**
	 * Sets the value of the '{@link OCMTranslatableString#getBundleName <em>Bundle Name</em>}' attribute.
	 * @param value the new value of the '<em>Bundle Name</em>' attribute.
	 */
	void setBundleName(String value);

	/**
	 * Unsets the value of the '{@link OCMTranslatableString#getBundleName <em>Bundle Name</em>}' attribute.
	 */
	void unsetBundleName();
	
	/**
	 * Returns whether the value of the '{@link OCMTranslatableString#getBundleName <em>Bundle Name</em>}' attribute is set.
	 * @return whether the value of the '<em>Bundle Name</em>' attribute is set
	 */
	boolean isSetBundleName();

	/**
	 * Returns the value of the '<em><b>Bundle URL</b></em>' attribute.
	 * <p>
	 * A base class loader URL for finding the ResourceBundle
	 * </p>
	 * @return value of the '<em>Bundle URL</em>' attribute
	 */
	String getBundleURL();
	/**
	 * Sets the value of the '{@link OCMTranslatableString#getBundleURL <em>Bundle URL</em>}' attribute.
	 * @param value the new value of the '<em>Bundle URL</em>' attribute.
	 */
	void setBundleURL(String value);

	/**
	 * Unsets the value of the '{@link OCMTranslatableString#getBundleURL <em>Bundle URL</em>}' attribute.
	 */
	void unsetBundleURL();
	
	/**
	 * Returns whether the value of the '{@link OCMTranslatableString#getBundleURL <em>Bundle URL</em>}' attribute is set.
	 * @return whether the value of the '<em>Bundle URL</em>' attribute is set
	 */
	boolean isSetBundleURL();
}
