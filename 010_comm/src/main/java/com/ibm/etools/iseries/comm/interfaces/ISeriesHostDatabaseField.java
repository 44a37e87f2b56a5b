package com.ibm.etools.iseries.comm.interfaces;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 *
 * Represents a field in a physical, logical, alias or internal data file object type.  Extends
 * the basic field object with length and usage information fields.
 */
public class ISeriesHostDatabaseField
    extends ISeriesHostFieldBasic
    implements IISeriesHostDatabaseField, IDataBaseFieldConstants
{

	static final public String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";  //$NON-NLS-1$

	/**
	 * Allocated length is kept apart from the inherited length and is printed next to it by
	 * toString.
	 */
	private int allocatedLength;
	private char referenceShift;
	/**
	 * Defaults to a space, so getEditCodeSymbol never returns the null character even before any
	 * set call.
	 */
	private char editCodeSymbol = ' ';
	boolean ccsidSpecified;
	boolean dbcsAlternateType;
	boolean dbcsTextDescription;
	boolean dbcsColumnHeadings;
	boolean dbcsValidity;
	private int dtflags;
	private byte derivedOperator;
	private String referencedField;
	private int subStringStart;
	private int subStringEnd;
	int displayLength;
	int encodingScheme;
	boolean minDisplayLengthFlag;
	boolean lenDisplayFlag;
	boolean ucs2ConversionFlag;
	
    /**
     * Pairs a keyword name with its parameters. The array is kept by reference, not copied, so
     * later changes by the caller show through.
     */
    private class Keyword implements IISeriesHostFieldKeyword
    {
        String _name;
        String[]  _parameters;

        public Keyword(String name, String[] parameters)
        {
            _name = name;
            _parameters = parameters;
        }
        
        public String getName()
        {
            return _name;
        }
        
        public String[] getParameters()
        {
            return _parameters;
        }
        
        public void setName(String name)
        {
            _name = name;
        }
        
        public void setParameters(String[] parms)
        {
            _parameters = parms;
        }
    }

    /**
     * Vector of all keywords.
     */
	Vector keywords = new Vector();

	/**
	 * Returns the allocated length of the field.
	 */
	public int getAllocatedLength ()
	{
		return allocatedLength;
	}

	/**
	 * Sets the allocated length of the field.
	 */
	public void setAllocatedLength (int i)
	{
		allocatedLength = i;
	}

	/**
	 * Gets the reference shift value for the field.
	 */
	public char getReferenceShift()
	{
		return referenceShift;
	}

	/**
	 * Sets the reference shift type for the field
	 */
	public void setReferenceShift(char c)
	{
		referenceShift = c;
	}

	/**
	 * Adds additional DDS keyword information
	 */
	public void addKeyword(String keyword, String[] parameters)
	{
		// Always appends and never replaces, so adding the same keyword twice gives two entries.
		keywords.add(new Keyword(keyword, parameters));
	}
	
	/**
	 * Gets additional DDS keyword information
	 */
	public Collection getKeywords()
	{
		// Returns the live Vector itself, so callers that change it change this field's keyword
		// list.
		return keywords;
	}

	/**
	 * Returns true if the CCSID parameter was specified for this field.
	 * To set the CCSID value retrieved from the host - call setDataCCSID(int)
	 */
	public boolean isCCSIDSpecified ()
	{
		return ccsidSpecified; 
	}

	/**
	 * Sets the flag that indicates whether the CCSID parameter was specified
	 * for this field.  This value can be obtained according to the value 
	 * returned from isCCSIDSpecified().
	 */
	public void setCCSIDSpecified (boolean flag)
	{
		ccsidSpecified = flag;
	}

	/**
	 * Sets the value of the edit code symbol character.
	 * File fields with edit code values of A, B, C or D
	 * can have a symbol character that is displayed in
	 * the field.  If this value is the null character, a
	 * space is used.
	 */
	public void setEditCodeSymbol(char c)
	{
		// The null character is mapped to a space, so a zeroed value from the host never becomes
		// the stored symbol.
		if(c != '\0') editCodeSymbol = c;
		else editCodeSymbol = ' ';   
	}

	/**
	 * Gets the value of the edit code symbol character.
	 * File fields with edit code values of A, B, C or D
	 * can have a symbol character that is displayed in
	 * the field.  A space is the default.
	 */
	public char getEditCodeSymbol()
	{
		return editCodeSymbol;
	}

	/**
	 * Multi-line dump of the field for diagnostics. Null values print as "null" and are not
	 * skipped.
	 */
	public String toString()
	{
		StringBuffer info = new StringBuffer();

		//Information about the object this field refers to
		info.append(getLibrary() + "/" + getFile());  //$NON-NLS-1$

		info.append('\n');
		info.append("Record: ");  //$NON-NLS-1$
		info.append(getRecord());
		info.append("  Field name: ");  //$NON-NLS-1$
		info.append(getName());
		info.append('\n');
		info.append("type: ");  //$NON-NLS-1$
		info.append(getDataType());
		info.append('\n');
		info.append("length: ");  //$NON-NLS-1$
		info.append(length);
		info.append('\n');
		info.append("allocatedLength: ");  //$NON-NLS-1$
		info.append(allocatedLength);
		info.append('\n');
		info.append("decimalPositions: ");  //$NON-NLS-1$
		info.append(getDecimalPosition());
		info.append('\n');
		info.append("digits: ");  //$NON-NLS-1$
		info.append(getDigits());
		info.append('\n');
		info.append("ccsid: ");  //$NON-NLS-1$
		info.append(getDataCCSID());
		info.append('\n');
		info.append("dattimfmt: ");  //$NON-NLS-1$
		info.append(getDateTimeFormat());    
		info.append('\n');
		info.append("dattimsep: ");  //$NON-NLS-1$
		info.append(getDateTimeSeparator());    
		info.append('\n');
		info.append("referenceShift: ");  //$NON-NLS-1$
		info.append(referenceShift);
		info.append('\n');
		info.append("usage: ");  //$NON-NLS-1$
		info.append(getUse());
		info.append('\n');
		info.append("editCode: ");  //$NON-NLS-1$
		info.append(getEditCode());
		info.append('\n');
		info.append("alias: ");  //$NON-NLS-1$
		info.append(getAlternativeName());
		info.append('\n');
		info.append("column heading 1: ");  //$NON-NLS-1$
		info.append(getColumnHeading1());
		info.append('\n');
		info.append("column heading 2: ");  //$NON-NLS-1$
		info.append(getColumnHeading2());
		info.append('\n');
		info.append("column heading 3: ");  //$NON-NLS-1$
		info.append(getColumnHeading3());
		info.append('\n');
		info.append("text: ");  //$NON-NLS-1$
		info.append(text);
		info.append('\n');
		info.append("editword: ");  //$NON-NLS-1$
		info.append(getEditWord());
		info.append('\n');
		info.append("varLength: ");  //$NON-NLS-1$
		// The varLength line prints getDescription(), not a length value.
		info.append(getDescription());
		info.append('\n');
		info.append("allowNull: ");  //$NON-NLS-1$
		info.append(getNullValuesAllowed());
		info.append('\n');
		info.append("ccsidSpecified: "); //$NON-NLS-1$
		info.append(ccsidSpecified);
		info.append('\n');
		Iterator i = keywords.iterator();
		while (i.hasNext())
		{
			Keyword keyword = (Keyword)i.next();
			info.append("keyword: "); //$NON-NLS-1$
			info.append(keyword._name);
			// A keyword with no parameters prints only its name; each parameter is followed by one
			// space, so a line can end with a space.
			if (keyword._parameters != null)
			{
				info.append(" parameters: "); //$NON-NLS-1$
				for (int idx = 0; idx < keyword._parameters.length; idx++) 
				{
					info.append(keyword._parameters[idx]);
					info.append(" "); //$NON-NLS-1$
				}
			}
			info.append('\n');
		}
		return info.toString();
	}  

	/**
	 * Returns whether this field is a DBCS alternate type field.
	 *
	 * @return true if the field is a DBCS alternate type field.
	 */
	public boolean isDBCSAlternateTypeField()
	{
		return dbcsAlternateType;
	}


	/**
	 * Returns whether the column headings for this
	 * field contain DBCS values.
	 *
	 * @return true if the column headings contain DBCS values.
	 */
	public boolean isDBCSColumnHeadings()
	{
		return dbcsColumnHeadings;
	}

	/**
	 * Returns as a boolean whether the keyword TEXT contains a 
	 * DBCS value for this field.
	 *
	 * @return true if the value for TEXT keyword is a DBCS value,
	 *             false if it is not.
	 */
	public boolean isDBCSTextDescription()
	{
		return dbcsTextDescription;
	}

	/**
	 * Returns whether the validity checking literals for this
	 * field contain DBCS values.
	 *
	 * @return true if the validity checking literals contain DBCS values.
	 */
	public boolean isDBCSValidityCheckingLiterals()
	{
		return dbcsValidity;
	}


	/**
	 * Sets whether this field is a DBCS alternate type field.
	 *
	 * @param val true if the field is a DBCS alternate type field.
	 */
	public void setDBCSAlternateTypeField(boolean val)
	{
		dbcsAlternateType = val;
	}

	/**
	 * Sets whether the column headings for this
	 * field contain DBCS values.
	 *
	 * @param val true if the column headings contain DBCS values.
	 */
	public void setDBCSColumnHeadings(boolean val)
	{
		dbcsColumnHeadings = val;    
	}

	/**
	 * Sets whether this TEXT keyword for this
	 * field contains DBCS values.
	 *
	 * @param val A boolean used to set whether the TEXT keyword's
	 *             value is a DBCS value.
	 */
	public void setDBCSTextDescription(boolean val)
	{
		dbcsTextDescription = val;
	}

	/**
	 * Sets whether the validity checking literals for this
	 * field contain DBCS values.
	 *
	 * @param val true if the validity checking literals contain DBCS values.
	 */
	public void setDBCSValidityCheckingLiterals(boolean val)
	{
		dbcsValidity = val;
	}

	/**
	 * Sets the operator used if this field is a derived field.
	 * @param operator The field operator value.
	 */
	public void setDerivedOperator(byte operator)
	{
		derivedOperator = operator;
	}

	/**
	 * Sets the referenced field name used if this field is 
	 * a derived field.
	 * @param refField The name of the field as known by this
	 *      host file object.
	 */
	public void setReferencedField(String refField)
	{
		referencedField = refField;
	}

	/**
	 * Sets the end value for the substring of this string if
	 * this is a derived field.
	 * @param end The substring end.
	 */
	public void setSubstringEnd(int end)
	{
		subStringEnd = end;
	}

	/**
	 * Sets the start value for the substring of this string if
	 * this is a derived field.
	 * @param start The substring start.
	 */
	public void setSubstringStart(int start)
	{
		subStringStart = start;
	}

	/**
	 * Returns the operator used if this field is a derived field.
	 * @return operator The operator.
	 */
	public byte getDerivedOperator()
	{
		return derivedOperator;
	}

	/**
	 * Returns the name of the referenced field that should
	 * be used with this object.
	 * @return refField The name of the referenced field.
	 */
	public String getReferencedField()
	{
		return referencedField;
	}

	/**
	 * Returns the end value for the substring of this string if
	 * this is a derived field.
	 * @return end The substring end.
	 */
	public int getSubstringEnd()
	{
		return subStringEnd;
	}

	/**
	 * Returns the start value for the substring of this string if
	 * this is a derived field.
	 * @return start The substring start.
	 */
	public int getSubstringStart()
	{
		return subStringStart;
	}
	/**
	 * Returns the flag for date/time file fields
	 * @return flag The flag value
	 */
	public int getDTFlags()
	{
		return dtflags;

	}
	/**
	 * Sets the value of flag for date/time file fields
	 * @param flag New flag value
	 */
	public void setDTFlags(int flag)
	{
		dtflags = flag;

	}

	/** 
	 * Returns the display length for the field in a physical file.
	 * @return Display length
	 */
	public int getDisplayLength()
	{
		return displayLength;
	}
	/**
	 * Returns the flag whether to convert UCS2 to UTF16.
	 * @return Returns the CV(UCS2) keyword flag.
	 */
	public boolean isConvertUCS2()
	{
		return ucs2ConversionFlag;
	}
	/**
	 * Returns the length keyword type whether it is minimum length
	 * @return length keyword type flag
	 */
	public boolean isMinimumDisplayLength()
	{
		return minDisplayLengthFlag;
	}
	/** 
	 * Returns the length keyword was specified or not
	 * @return length keyword flag
	 */
	public boolean isDisplayLengthSpecified()
	{
		return lenDisplayFlag;
	}

	/**
	 * Returns the type of encoding scheme used by the field.
	 * @return Returns the encoding scheme value.
	 */
	public int getEncodingScheme()
	{
		return encodingScheme;
	} 
	/** 
	 * Sets the display length for the field in a physical file.
	 * @param displayLen  Display length
	 */
	public void setDisplayLength(int displayLen)
	{
		displayLength = displayLen;
	}
	/**
	 * Sets the flag whether to convert UCS2 to UTF16.
	 * @param flag Specifies the CV(UCS2) keyword flag
	 */
	public void setIsConvertUCS2(boolean flag)
	{
		ucs2ConversionFlag = flag;
	}
	/**
	 * Sets the length keyword type whether it is minimum length
	 * @param flag Length keyword type flag
	 */
	public void setIsMinimumDisplayLength(boolean flag)
	{
		minDisplayLengthFlag = flag;
	}
	/** 
	 * Sets the length keyword was specified or not
	 * @param flag Length keyword flag
	 */
	public void setIsDisplayLengthSpecified(boolean flag)
	{
		lenDisplayFlag = flag;
	}
	/**
	 * Sets the encoding scheme value of the field.
	 * @param flag Encoding scheme value.
	 */
	public void setEncodingScheme(int flag)
	{
		encodingScheme = flag;
	}

}
