package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.EnumerationException;

/**
 * Division statement. It owns its device pages and holds two enumeration attributes.
 */
public interface MFSDivision extends MFSStatement {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$
	MFSPackage ePackageMFS();

	/**
	 * Metaclass of this object, taken from the MFS package.
	 */
	EClass eClassMFSDivision();

	/**
	  * Accessor for containment reference: devicePages
	  */
	EList getDevicePages();
	/**
	  * Accessor for attribute: type
	  */
	Integer getType();
	/**
	 * Type as a primitive int, to compare with the MFSFormatType codes.
	 */
	int getValueType();
	String getStringType();
	EEnumLiteral getLiteralType();
	/**
	  * Setter for attribute: type
	  *
	  * @param newType com.ibm.etools.emf.ecore.EEnumLiteral
	  */
	void setType(EEnumLiteral newType) throws EnumerationException;
	/**
	 * Integer, int and String forms throw EnumerationException for a value outside the literals.
	 */
	void setType(Integer newType) throws EnumerationException;
	void setType(int newType) throws EnumerationException;
	void setType(String newType) throws EnumerationException;
	/**
	 * unset operation
	 */
	void unsetType();
	/**
	 * isset operation
	 */
	boolean isSetType();

	/**
	  * Accessor for attribute: compression
	  */
	Integer getCompression();
	/**
	 * Compression as a primitive int, to compare with the MFSCompression codes.
	 */
	int getValueCompression();
	String getStringCompression();
	EEnumLiteral getLiteralCompression();
	/**
	  * Setter for attribute: compression
	  *
	  * @param newCompression com.ibm.etools.emf.ecore.EEnumLiteral
	  */
	void setCompression(EEnumLiteral newCompression) throws EnumerationException;
	/**
	 * Integer, int and String forms throw EnumerationException for a value outside the compression
	 * literals.
	 */
	void setCompression(Integer newCompression) throws EnumerationException;
	void setCompression(int newCompression) throws EnumerationException;
	void setCompression(String newCompression) throws EnumerationException;
	/**
	 * unset operation
	 */
	void unsetCompression();
	/**
	 * isset operation
	 */
	boolean isSetCompression();

}
