package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;

/**
 * Device field statement. Attributes, extended attributes, pen, table and position are contained,
 * so each belongs to exactly one field.
 */
public interface MFSDeviceField extends MFSStatement {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$
	MFSPackage ePackageMFS();

	/**
	 * Metaclass of this object, taken from the MFS package.
	 */
	EClass eClassMFSDeviceField();

	/**
	  * Accessor for containment reference: attributes
	  */
	MFSAttributes getAttributes();
	/**
	  * Setter for containment reference: attributes
	  *
	  * @param newAttributes com.ibm.etools.mfs.MFSAttributes
	  */
	void setAttributes(MFSAttributes newAttributes);
	/**
	 * unset operation
	 */
	void unsetAttributes();
	/**
	 * isset operation
	 */
	boolean isSetAttributes();

	/**
	  * Accessor for attribute: length
	  */
	int getValueLength();
	/**
	  * Accessor for attribute: length
	  */
	Integer getLength();
	/**
	  * Setter for attribute: length
	  *
	  * @param newLength java.lang.Integer
	  */
	void setLength(Integer newLength);
	/**
	  * Setter for attribute: length
	  *
	  * @param newLength int
	  */
	void setLength(int newLength);
	/**
	 * unset operation
	 */
	void unsetLength();
	/**
	 * isset operation
	 */
	boolean isSetLength();

	/**
	  * Accessor for containment reference: operatorControlTable
	  */
	MFSTable getOperatorControlTable();
	/**
	  * Setter for containment reference: operatorControlTable
	  *
	  * @param newOperatorControlTable com.ibm.etools.mfs.MFSTable
	  */
	void setOperatorControlTable(MFSTable newOperatorControlTable);
	/**
	 * unset operation
	 */
	void unsetOperatorControlTable();
	/**
	 * isset operation
	 */
	boolean isSetOperatorControlTable();

	/**
	  * Accessor for containment reference: pen
	  */
	MFSPen getPen();
	/**
	  * Setter for containment reference: pen
	  *
	  * @param newPen com.ibm.etools.mfs.MFSPen
	  */
	void setPen(MFSPen newPen);
	/**
	 * unset operation
	 */
	void unsetPen();
	/**
	 * isset operation
	 */
	boolean isSetPen();

	/**
	  * Accessor for containment reference: extendedAttributes
	  */
	MFSExtendedAttributes getExtendedAttributes();
	/**
	  * Setter for containment reference: extendedAttributes
	  *
	  * @param newExtendedAttributes com.ibm.etools.mfs.MFSExtendedAttributes
	  */
	void setExtendedAttributes(MFSExtendedAttributes newExtendedAttributes);
	/**
	 * unset operation
	 */
	void unsetExtendedAttributes();
	/**
	 * isset operation
	 */
	boolean isSetExtendedAttributes();

	/**
	  * Accessor for containment reference: position
	  */
	MFSPosition getPosition();
	/**
	  * Setter for containment reference: position
	  *
	  * @param newPosition com.ibm.etools.mfs.MFSPosition
	  */
	void setPosition(MFSPosition newPosition);
	/**
	 * unset operation
	 */
	void unsetPosition();
	/**
	 * isset operation
	 */
	boolean isSetPosition();

	/**
	  * Accessor for attribute: password
	  */
	boolean isPassword();
	/**
	  * Accessor for attribute: password
	  */
	Boolean getPassword();
	/**
	  * Setter for attribute: password
	  *
	  * @param newPassword java.lang.Boolean
	  */
	void setPassword(Boolean newPassword);
	/**
	  * Setter for attribute: password
	  *
	  * @param newPassword boolean
	  */
	void setPassword(boolean newPassword);
	/**
	 * unset operation
	 */
	void unsetPassword();
	/**
	 * isset operation
	 */
	boolean isSetPassword();

	/**
	  * Accessor for attribute: value
	  */
	String getValue();
	/**
	  * Setter for attribute: value
	  *
	  * @param newValue java.lang.String
	  */
	void setValue(String newValue);
	/**
	 * unset operation
	 */
	void unsetValue();
	/**
	 * isset operation
	 */
	boolean isSetValue();

}
