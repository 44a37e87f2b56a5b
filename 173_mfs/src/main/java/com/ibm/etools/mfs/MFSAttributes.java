package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.RefObject;

/**
 * Model object holding the field attribute settings. Each attribute can be unset as well as set,
 * so isSet reports whether a value was given at all, not whether the flag is true.
 */
public interface MFSAttributes extends RefObject {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$
	MFSPackage ePackageMFS();

	EClass eClassMFSAttributes();

	/**
	  * Accessor for attribute: attributeBytes
	  */
	boolean isAttributeBytes();
	/**
	  * Accessor for attribute: attributeBytes
	  */
	Boolean getAttributeBytes();
	/**
	  * Setter for attribute: attributeBytes
	  *
	  * @param newAttributeBytes java.lang.Boolean
	  */
	void setAttributeBytes(Boolean newAttributeBytes);
	/**
	  * Setter for attribute: attributeBytes
	  *
	  * @param newAttributeBytes boolean
	  */
	void setAttributeBytes(boolean newAttributeBytes);
	/**
	 * unset operation
	 */
	void unsetAttributeBytes();
	/**
	 * isset operation
	 */
	boolean isSetAttributeBytes();

	/**
	  * Accessor for attribute: detectable
	  */
	Integer getDetectable();
	/**
	 * Same detectable value as a primitive int, for callers that switch on the MFSDetectability
	 * codes.
	 */
	int getValueDetectable();
	String getStringDetectable();
	/**
	 * Returns the enumeration literal, the form the typed setter below accepts.
	 */
	EEnumLiteral getLiteralDetectable();
	/**
	  * Setter for attribute: detectable
	  *
	  * @param newDetectable com.ibm.etools.emf.ecore.EEnumLiteral
	  */
	void setDetectable(EEnumLiteral newDetectable) throws EnumerationException;
	/**
	 * Integer, int and String forms all throw EnumerationException when the value matches no
	 * literal of the enumeration.
	 */
	void setDetectable(Integer newDetectable) throws EnumerationException;
	void setDetectable(int newDetectable) throws EnumerationException;
	void setDetectable(String newDetectable) throws EnumerationException;
	/**
	 * unset operation
	 */
	void unsetDetectable();
	/**
	 * isset operation
	 */
	boolean isSetDetectable();

	/**
	  * Accessor for attribute: intensity
	  */
	Integer getIntensity();
	/**
	 * Intensity as a primitive int, to compare with the MFSIntensity codes.
	 */
	int getValueIntensity();
	String getStringIntensity();
	EEnumLiteral getLiteralIntensity();
	/**
	  * Setter for attribute: intensity
	  *
	  * @param newIntensity com.ibm.etools.emf.ecore.EEnumLiteral
	  */
	void setIntensity(EEnumLiteral newIntensity) throws EnumerationException;
	/**
	 * The Integer, int and String forms throw EnumerationException for a value outside the
	 * intensity literals.
	 */
	void setIntensity(Integer newIntensity) throws EnumerationException;
	void setIntensity(int newIntensity) throws EnumerationException;
	void setIntensity(String newIntensity) throws EnumerationException;
	/**
	 * unset operation
	 */
	void unsetIntensity();
	/**
	 * isset operation
	 */
	boolean isSetIntensity();

	/**
	  * Accessor for attribute: modified
	  */
	boolean isModified();
	/**
	  * Accessor for attribute: modified
	  */
	Boolean getModified();
	/**
	  * Setter for attribute: modified
	  *
	  * @param newModified java.lang.Boolean
	  */
	void setModified(Boolean newModified);
	/**
	  * Setter for attribute: modified
	  *
	  * @param newModified boolean
	  */
	void setModified(boolean newModified);
	/**
	 * unset operation
	 */
	void unsetModified();
	/**
	 * isset operation
	 */
	boolean isSetModified();

	/**
	  * Accessor for attribute: numeric
	  */
	boolean isNumeric();
	/**
	  * Accessor for attribute: numeric
	  */
	Boolean getNumeric();
	/**
	  * Setter for attribute: numeric
	  *
	  * @param newNumeric java.lang.Boolean
	  */
	void setNumeric(Boolean newNumeric);
	/**
	  * Setter for attribute: numeric
	  *
	  * @param newNumeric boolean
	  */
	void setNumeric(boolean newNumeric);
	/**
	 * unset operation
	 */
	void unsetNumeric();
	/**
	 * isset operation
	 */
	boolean isSetNumeric();

	/**
	  * Accessor for attribute: protected
	  */
	boolean isProtected();
	/**
	  * Accessor for attribute: protected
	  */
	Boolean getProtected();
	/**
	  * Setter for attribute: protected
	  *
	  * @param newProtected java.lang.Boolean
	  */
	void setProtected(Boolean newProtected);
	/**
	  * Setter for attribute: protected
	  *
	  * @param newProtected boolean
	  */
	void setProtected(boolean newProtected);
	/**
	 * unset operation
	 */
	void unsetProtected();
	/**
	 * isset operation
	 */
	boolean isSetProtected();

	/**
	  * Accessor for attribute: strip
	  */
	boolean isStrip();
	/**
	  * Accessor for attribute: strip
	  */
	Boolean getStrip();
	/**
	  * Setter for attribute: strip
	  *
	  * @param newStrip java.lang.Boolean
	  */
	void setStrip(Boolean newStrip);
	/**
	  * Setter for attribute: strip
	  *
	  * @param newStrip boolean
	  */
	void setStrip(boolean newStrip);
	/**
	 * unset operation
	 */
	void unsetStrip();
	/**
	 * isset operation
	 */
	boolean isSetStrip();

}
