package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;

/**
 * Device statement. The EList getters return live containment lists, so adding an element to one
 * reparents that element under this device.
 */
public interface MFSDevice extends MFSStatement {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$
	MFSPackage ePackageMFS();

	/**
	 * Metaclass of this object, taken from the MFS package.
	 */
	EClass eClassMFSDevice();

	/**
	  * Accessor for containment reference: systemMessage
	  */
	EList getSystemMessage();
	/**
	  * Accessor for containment reference: divisions
	  */
	EList getDivisions();
	/**
	  * Accessor for attribute: defaultSystemControlArea
	  */
	String getDefaultSystemControlArea();
	/**
	  * Setter for attribute: defaultSystemControlArea
	  *
	  * @param newDefaultSystemControlArea java.lang.String
	  */
	void setDefaultSystemControlArea(String newDefaultSystemControlArea);
	/**
	 * unset operation
	 */
	void unsetDefaultSystemControlArea();
	/**
	 * isset operation
	 */
	boolean isSetDefaultSystemControlArea();

	/**
	  * Accessor for containment reference: features
	  */
	MFSFeatures getFeatures();
	/**
	  * Setter for containment reference: features
	  *
	  * @param newFeatures com.ibm.etools.mfs.MFSFeatures
	  */
	void setFeatures(MFSFeatures newFeatures);
	/**
	 * unset operation
	 */
	void unsetFeatures();
	/**
	 * isset operation
	 */
	boolean isSetFeatures();

	/**
	  * Accessor for containment reference: functionKeyList
	  */
	MFSFunctionKeyList getFunctionKeyList();
	/**
	  * Setter for containment reference: functionKeyList
	  *
	  * @param newFunctionKeyList com.ibm.etools.mfs.MFSFunctionKeyList
	  */
	void setFunctionKeyList(MFSFunctionKeyList newFunctionKeyList);
	/**
	 * unset operation
	 */
	void unsetFunctionKeyList();
	/**
	 * isset operation
	 */
	boolean isSetFunctionKeyList();

	/**
	  * Accessor for containment reference: pageFormat
	  */
	MFSPageFormat getPageFormat();
	/**
	  * Setter for containment reference: pageFormat
	  *
	  * @param newPageFormat com.ibm.etools.mfs.MFSPageFormat
	  */
	void setPageFormat(MFSPageFormat newPageFormat);
	/**
	 * unset operation
	 */
	void unsetPageFormat();
	/**
	 * isset operation
	 */
	boolean isSetPageFormat();

	/**
	  * Accessor for containment reference: pen
	  */
	MFSDeviceField getPen();
	/**
	  * Setter for containment reference: pen
	  *
	  * @param newPen com.ibm.etools.mfs.MFSDeviceField
	  */
	void setPen(MFSDeviceField newPen);
	/**
	 * unset operation
	 */
	void unsetPen();
	/**
	 * isset operation
	 */
	boolean isSetPen();

	/**
	  * Accessor for containment reference: card
	  */
	MFSDeviceField getCard();
	/**
	  * Setter for containment reference: card
	  *
	  * @param newCard com.ibm.etools.mfs.MFSDeviceField
	  */
	void setCard(MFSDeviceField newCard);
	/**
	 * unset operation
	 */
	void unsetCard();
	/**
	 * isset operation
	 */
	boolean isSetCard();

	/**
	  * Accessor for attribute: substitution
	  */
	String getSubstitution();
	/**
	  * Setter for attribute: substitution
	  *
	  * @param newSubstitution java.lang.String
	  */
	void setSubstitution(String newSubstitution);
	/**
	 * unset operation
	 */
	void unsetSubstitution();
	/**
	 * isset operation
	 */
	boolean isSetSubstitution();

	/**
	  * Accessor for attribute: type
	  */
	String getType();
	/**
	  * Setter for attribute: type
	  *
	  * @param newType java.lang.String
	  */
	void setType(String newType);
	/**
	 * unset operation
	 */
	void unsetType();
	/**
	 * isset operation
	 */
	boolean isSetType();

	/**
	  * Accessor for attribute: width
	  */
	int getValueWidth();
	/**
	  * Accessor for attribute: width
	  */
	Integer getWidth();
	/**
	  * Setter for attribute: width
	  *
	  * @param newWidth java.lang.Integer
	  */
	void setWidth(Integer newWidth);
	/**
	  * Setter for attribute: width
	  *
	  * @param newWidth int
	  */
	void setWidth(int newWidth);
	/**
	 * unset operation
	 */
	void unsetWidth();
	/**
	 * isset operation
	 */
	boolean isSetWidth();

}
