package com.ibm.etools.webfacing.log.dds.dom;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * class Conversion
 */
public class Conversion extends ComplexType {
	public static final String COPYRIGHT = "(c) Copyright IBM Corporation 2005.";

	/**
	 * associate an instance of element TimeStamp to this Conversion.
	 */
	public void setTimeStamp(String TimeStamp) {
		// Element and attribute names used here are the names written to the XML, so renaming them
		// changes the log format.
		setElementValue("TimeStamp", TimeStamp);
	}

	/**
	 * get an instance of element TimeStamp associated with this Conversion.
	 */
	public String getTimeStamp() {
		return (String) getElementValue("TimeStamp");
	}

	/**
	 * remove an instance of element TimeStamp associated with this Conversion.
	 */
	public boolean removeTimeStamp() {
		return removeElement("TimeStamp");
	}

	/**
	 * associate an instance of element Error to this Conversion.
	 */
	public void addError(Error Error) {
		// Appends by using the current count as the next index, so the new Error goes after all
		// existing ones.
		setElementValue(sizeOfElement("Error"), "Error", Error);
	}

	/**
	 * set the element Error at the given index of this Conversion
	 */
	public void setError(int index, Error Error) {
		setElementValue(index, "Error", Error);
	}

	/**
	 * get an instance of element Error associated with this Conversion.
	 */
	public Error getError(int index) {
		// Index is zero-based and must be below getErrorCount.
		return (Error) getElementValue("Error", "Error", index);
	}

	/**
	 * get total number of elements associated with this Conversion.
	 */
	public int getErrorCount() {
		return sizeOfElement("Error");
	}

	/**
	 * remove an instance of element Error associated with this Conversion.
	 * 
	 * @return true if the given index is valid
	 */
	public boolean removeError(int index) {
		return removeElement(index, "Error");
	}

	/**
	 * associate an instance of attribute numConvErrors to this Conversion.
	 */
	public void setNumConvErrors(String numConvErrors) {
		// The count is stored as a string attribute, not an int.
		setAttributeValue("numConvErrors", numConvErrors);
	}

	/**
	 * get an instance of attribute numConvErrors associated with this
	 * Conversion.
	 */
	public String getNumConvErrors() {
		return (String) getAttributeValue("numConvErrors");
	}

	/**
	 * remove an instance of attribute numConvErrors associated with this
	 * Conversion.
	 */
	public boolean removeNumConvErrors() {
		return removeAttribute("numConvErrors");
	}

}
