package com.ibm.etools.msg.msgmodel;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * Historical information about the object.
 * 
 * 
 */
public interface MRHistory extends EObject {

	/**
	 * MRHistory has the same simple name as the MRBaseModelElement.getChangeHistory association,
	 * but here getChangeHistory returns a String. All four strings can be unset independently, and
	 * no format is enforced for any of them.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Gets the value of the {@link String}
	 * object representing the 
	 * string value that indicates 
	 * the history of the object.  For example, the name of the file from which 
	 * the object is generated.
	 */
	String getChangeHistory();

	/**
	 * @see #getChangeHistory()
	 */
	void setChangeHistory(String newChangeHistory);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetChangeHistory();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetChangeHistory();

	/**
	 * Gets the value of the {@link String} 
	 * object representing the
	 * string value that indicates the 
	 * source language from which the object is generated.
	 */
	String getSourceLanguage();

	/**
	 * @see #getSourceLanguage()
	 */
	void setSourceLanguage(String newSourceLanguage);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetSourceLanguage();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetSourceLanguage();

	/**
	 * Gets the value of the {@link String}
	 * object representing the 
	 * string value that indicates the 
	 * source file from which the object is generated.  
	 * For example, the name of a C header file.
	 */
	String getSourceFileName();

	/**
	 * @see #getSourceFileName()
	 */
	void setSourceFileName(String newSourceFileName);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetSourceFileName();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetSourceFileName();

	/**
	 * Gets the value of the {@link String}
	 * object representing the 
	 * string value that is used to represent 
	 * the object.  For example, the type definition from a C header file.
	 */
	String getNativeTypeDefinition();

	/**
	 * @see #getNativeTypeDefinition()
	 */
	void setNativeTypeDefinition(String newNativeTypeDefinition);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetNativeTypeDefinition();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetNativeTypeDefinition();

}
