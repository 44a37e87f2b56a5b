package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.RefObject;

/**
 * Extended attributes of a device field. The color, highlighting and validation attributes are
 * enumerations, and outlining is a contained object.
 */
public interface MFSExtendedAttributes extends RefObject {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$
	MFSPackage ePackageMFS();

	/**
	 * Metaclass of this object, taken from the MFS package.
	 */
	EClass eClassMFSExtendedAttributes();

	/**
	  * Accessor for attribute: color
	  */
	Integer getColor();
	/**
	 * Color as a primitive int, to compare with the MFSColor codes.
	 */
	int getValueColor();
	String getStringColor();
	EEnumLiteral getLiteralColor();
	/**
	  * Setter for attribute: color
	  *
	  * @param newColor com.ibm.etools.emf.ecore.EEnumLiteral
	  */
	void setColor(EEnumLiteral newColor) throws EnumerationException;
	/**
	 * Integer, int and String forms throw EnumerationException when the value matches no color
	 * literal.
	 */
	void setColor(Integer newColor) throws EnumerationException;
	void setColor(int newColor) throws EnumerationException;
	void setColor(String newColor) throws EnumerationException;
	/**
	 * unset operation
	 */
	void unsetColor();
	/**
	 * isset operation
	 */
	boolean isSetColor();

	/**
	  * Accessor for attribute: extendedGraphicCharacterSet
	  */
	String getExtendedGraphicCharacterSet();
	/**
	  * Setter for attribute: extendedGraphicCharacterSet
	  *
	  * @param newExtendedGraphicCharacterSet java.lang.String
	  */
	void setExtendedGraphicCharacterSet(String newExtendedGraphicCharacterSet);
	/**
	 * unset operation
	 */
	void unsetExtendedGraphicCharacterSet();
	/**
	 * isset operation
	 */
	boolean isSetExtendedGraphicCharacterSet();

	/**
	  * Accessor for attribute: highlighting
	  */
	Integer getHighlighting();
	/**
	 * Highlighting as a primitive int, to compare with the MFSHighlighting codes.
	 */
	int getValueHighlighting();
	String getStringHighlighting();
	EEnumLiteral getLiteralHighlighting();
	/**
	  * Setter for attribute: highlighting
	  *
	  * @param newHighlighting com.ibm.etools.emf.ecore.EEnumLiteral
	  */
	void setHighlighting(EEnumLiteral newHighlighting) throws EnumerationException;
	/**
	 * Integer, int and String forms throw EnumerationException for a value outside the
	 * highlighting literals.
	 */
	void setHighlighting(Integer newHighlighting) throws EnumerationException;
	void setHighlighting(int newHighlighting) throws EnumerationException;
	void setHighlighting(String newHighlighting) throws EnumerationException;
	/**
	 * unset operation
	 */
	void unsetHighlighting();
	/**
	 * isset operation
	 */
	boolean isSetHighlighting();

	/**
	  * Accessor for attribute: mixed
	  */
	boolean isMixed();
	/**
	  * Accessor for attribute: mixed
	  */
	Boolean getMixed();
	/**
	  * Setter for attribute: mixed
	  *
	  * @param newMixed java.lang.Boolean
	  */
	void setMixed(Boolean newMixed);
	/**
	  * Setter for attribute: mixed
	  *
	  * @param newMixed boolean
	  */
	void setMixed(boolean newMixed);
	/**
	 * unset operation
	 */
	void unsetMixed();
	/**
	 * isset operation
	 */
	boolean isSetMixed();

	/**
	  * Accessor for containment reference: outlining
	  */
	MFSOutlining getOutlining();
	/**
	  * Setter for containment reference: outlining
	  *
	  * @param newOutlining com.ibm.etools.mfs.MFSOutlining
	  */
	void setOutlining(MFSOutlining newOutlining);
	/**
	 * unset operation
	 */
	void unsetOutlining();
	/**
	 * isset operation
	 */
	boolean isSetOutlining();

	/**
	  * Accessor for attribute: programmedSymbol
	  */
	String getProgrammedSymbol();
	/**
	  * Setter for attribute: programmedSymbol
	  *
	  * @param newProgrammedSymbol java.lang.String
	  */
	void setProgrammedSymbol(String newProgrammedSymbol);
	/**
	 * unset operation
	 */
	void unsetProgrammedSymbol();
	/**
	 * isset operation
	 */
	boolean isSetProgrammedSymbol();

	/**
	  * Accessor for attribute: validation
	  */
	Integer getValidation();
	/**
	 * Validation as a primitive int code.
	 */
	int getValueValidation();
	String getStringValidation();
	EEnumLiteral getLiteralValidation();
	/**
	  * Setter for attribute: validation
	  *
	  * @param newValidation com.ibm.etools.emf.ecore.EEnumLiteral
	  */
	void setValidation(EEnumLiteral newValidation) throws EnumerationException;
	/**
	 * Integer, int and String forms throw EnumerationException for a value outside the validation
	 * literals.
	 */
	void setValidation(Integer newValidation) throws EnumerationException;
	void setValidation(int newValidation) throws EnumerationException;
	void setValidation(String newValidation) throws EnumerationException;
	/**
	 * unset operation
	 */
	void unsetValidation();
	/**
	 * isset operation
	 */
	boolean isSetValidation();

}
