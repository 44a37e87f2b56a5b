/*
 * Declares a host database field type that joins the file-field and comm-layer database field
 * contracts, and adds getters and setters for display length, encoding scheme, referenced field,
 * substring bounds, UCS-2 conversion and keywords.
 */
package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.comm.interfaces.IISeriesHostDatabaseField;

/**
 * A host database field.
 */
public interface IQSYSDatabaseField extends IQSYSFileField, IISeriesHostDatabaseField
{
	public static String copyright = "(C) Copyright ExampleCo 2008."; 

	// the field description's attributes (implemented by ISeriesHostDatabaseField), as the
	// subsystem's cache writes and reads them
	public void setAllocatedLength(int length);
	public int getDisplayLength();
	public void setDisplayLength(int displayLen);
	public int getEncodingScheme();
	public void setEncodingScheme(int flag);
	public String getReferencedField();
	public void setReferencedField(String refField);
	public void setReferenceShift(char c);
	public int getSubstringEnd();
	public void setSubstringEnd(int end);
	public int getSubstringStart();
	public void setSubstringStart(int start);
	public boolean isConvertUCS2();
	public void setIsConvertUCS2(boolean flag);
	/**
	 * The flags for whether a display length was specified, or is a minimum, are held apart from
	 * the length value that setDisplayLength stores.
	 */
	public boolean isDisplayLengthSpecified();
	public void setIsDisplayLengthSpecified(boolean flag);
	public boolean isMinimumDisplayLength();
	public void setIsMinimumDisplayLength(boolean flag);
	public void setDerivedOperator(byte operator);
	public void setDTFlags(int flag);
	public void setEditCodeSymbol(char c);
	/**
	 * Each keyword is passed with its own array of parameter strings.
	 */
	public void addKeyword(String keyword, String[] parameters);
}
