package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;

/**
 * Feature flags of a device. Group and line length are integers, and every attribute can be unset
 * separately.
 */
public interface MFSFeatures extends RefObject {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$
	MFSPackage ePackageMFS();

	/**
	 * Metaclass of this object, taken from the MFS package.
	 */
	EClass eClassMFSFeatures();

	/**
	  * Accessor for attribute: card
	  */
	boolean isCard();
	/**
	  * Accessor for attribute: card
	  */
	Boolean getCard();
	/**
	  * Setter for attribute: card
	  *
	  * @param newCard java.lang.Boolean
	  */
	void setCard(Boolean newCard);
	/**
	  * Setter for attribute: card
	  *
	  * @param newCard boolean
	  */
	void setCard(boolean newCard);
	/**
	 * unset operation
	 */
	void unsetCard();
	/**
	 * isset operation
	 */
	boolean isSetCard();

	/**
	  * Accessor for attribute: dataEntryKeyboard
	  */
	boolean isDataEntryKeyboard();
	/**
	  * Accessor for attribute: dataEntryKeyboard
	  */
	Boolean getDataEntryKeyboard();
	/**
	  * Setter for attribute: dataEntryKeyboard
	  *
	  * @param newDataEntryKeyboard java.lang.Boolean
	  */
	void setDataEntryKeyboard(Boolean newDataEntryKeyboard);
	/**
	  * Setter for attribute: dataEntryKeyboard
	  *
	  * @param newDataEntryKeyboard boolean
	  */
	void setDataEntryKeyboard(boolean newDataEntryKeyboard);
	/**
	 * unset operation
	 */
	void unsetDataEntryKeyboard();
	/**
	 * isset operation
	 */
	boolean isSetDataEntryKeyboard();

	/**
	  * Accessor for attribute: functionKeys
	  */
	boolean isFunctionKeys();
	/**
	  * Accessor for attribute: functionKeys
	  */
	Boolean getFunctionKeys();
	/**
	  * Setter for attribute: functionKeys
	  *
	  * @param newFunctionKeys java.lang.Boolean
	  */
	void setFunctionKeys(Boolean newFunctionKeys);
	/**
	  * Setter for attribute: functionKeys
	  *
	  * @param newFunctionKeys boolean
	  */
	void setFunctionKeys(boolean newFunctionKeys);
	/**
	 * unset operation
	 */
	void unsetFunctionKeys();
	/**
	 * isset operation
	 */
	boolean isSetFunctionKeys();

	/**
	  * Accessor for attribute: group
	  */
	int getValueGroup();
	/**
	  * Accessor for attribute: group
	  */
	Integer getGroup();
	/**
	  * Setter for attribute: group
	  *
	  * @param newGroup java.lang.Integer
	  */
	void setGroup(Integer newGroup);
	/**
	  * Setter for attribute: group
	  *
	  * @param newGroup int
	  */
	void setGroup(int newGroup);
	/**
	 * unset operation
	 */
	void unsetGroup();
	/**
	 * isset operation
	 */
	boolean isSetGroup();

	/**
	  * Accessor for attribute: ignore
	  */
	boolean isIgnore();
	/**
	  * Accessor for attribute: ignore
	  */
	Boolean getIgnore();
	/**
	  * Setter for attribute: ignore
	  *
	  * @param newIgnore java.lang.Boolean
	  */
	void setIgnore(Boolean newIgnore);
	/**
	  * Setter for attribute: ignore
	  *
	  * @param newIgnore boolean
	  */
	void setIgnore(boolean newIgnore);
	/**
	 * unset operation
	 */
	void unsetIgnore();
	/**
	 * isset operation
	 */
	boolean isSetIgnore();

	/**
	  * Accessor for attribute: lineLength
	  */
	int getValueLineLength();
	/**
	  * Accessor for attribute: lineLength
	  */
	Integer getLineLength();
	/**
	  * Setter for attribute: lineLength
	  *
	  * @param newLineLength java.lang.Integer
	  */
	void setLineLength(Integer newLineLength);
	/**
	  * Setter for attribute: lineLength
	  *
	  * @param newLineLength int
	  */
	void setLineLength(int newLineLength);
	/**
	 * unset operation
	 */
	void unsetLineLength();
	/**
	 * isset operation
	 */
	boolean isSetLineLength();

	/**
	  * Accessor for attribute: pen
	  */
	boolean isPen();
	/**
	  * Accessor for attribute: pen
	  */
	Boolean getPen();
	/**
	  * Setter for attribute: pen
	  *
	  * @param newPen java.lang.Boolean
	  */
	void setPen(Boolean newPen);
	/**
	  * Setter for attribute: pen
	  *
	  * @param newPen boolean
	  */
	void setPen(boolean newPen);
	/**
	 * unset operation
	 */
	void unsetPen();
	/**
	 * isset operation
	 */
	boolean isSetPen();

}
