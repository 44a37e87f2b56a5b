/*
 * Helpers for writing COBOL source. reformatLiteral fits a literal to fixed-format COBOL lines and
 * splits long ones onto continuation lines. getLeftValueFieldName finds the screen field named by
 * the first term of an assignment target. The shorter reformatLiteral overloads only supply
 * defaults to the four-argument form.
 */
package com.ibm.etools.sfm.cia.generator.util;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.seqflow.reader.LanguageBinding;
import com.ibm.etools.seqflow.reader.Tools;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLPathElement;

import java.util.Hashtable;

public class CobolTools extends Tools
{
	public static Hashtable nodeTable = new Hashtable<>();
	static final char DASH = '-';
	static final char UNDERSCORE = '_';
	static final int MAX_COBOL_NAME_LEN = 30;
	
	/**
	 * Constructor
	 */
	public CobolTools()
	{
		super();
	}

	public static final String reformatLiteral(String literal)
    {
    	return reformatLiteral(literal, false);
    }
    
    
    public static final String reformatLiteral(String literal, boolean appendLowValue)
    {
    	return reformatLiteral(literal, appendLowValue, false);
    }    
    
    
    public static final String reformatLiteral(String literal, boolean appendLowValue, boolean printBlanks)
    {
    	return reformatLiteral(literal, appendLowValue, printBlanks, "\'");
    }
    
    
    public static final String reformatLiteral(String literal, boolean appendLowValue, boolean printBlanks, String continuationString)
    {
    	// A quoted literal holding only blanks, including '', becomes SPACES, or SPACES OR
    	// LOW-VALUES when appendLowValue is set; printBlanks keeps it quoted.
    	if (literal.startsWith("\'") && literal.endsWith("\'") && !printBlanks)
		{
		  	// Check for literal only containing 1 or more spaces. 
		  	/* eg. ' ' */
			String tmpliteral = literal.substring(1,literal.length()-1);
			if (tmpliteral.trim().length() == 0)  // Literal contains only spaces
			{
			    if (appendLowValue)
			       literal = "SPACES OR LOW-VALUES";
			    else
					 literal = "SPACES";
				    
				return literal;					    				 	
			}
		}

    	// An 11-space indent plus 61 characters ends at column 72. A continuation line has an
    	// 11-character prefix, then continuationString and at most 60 characters, which also ends
    	// at column 72 with the default one-character quote.
    	int reformatLen = 61;
    	int literalLength = literal.length();
    	StringBuffer newLiteral = new StringBuffer(2500);
    	if (literalLength > reformatLen)
    	{
    		newLiteral.append (LanguageBinding.CRLF + "           ");
    		newLiteral.append(literal.substring(0,reformatLen));
    		String tmpLiteral;
    	  	int remainderLength = literalLength;
    		int pointr = reformatLen;
    		// Continuation lines of at most 60 characters
    		while (remainderLength > 60)
    		{
    			// The dash lands in column 7, the continuation indicator, and continuationString
    			// reopens the split literal.
    			newLiteral.append (LanguageBinding.CRLF + "      -    "+continuationString);
    			tmpLiteral = literal.substring(pointr);
    			remainderLength = tmpLiteral.length();
    			if (remainderLength > 60)
    			{
    				newLiteral.append (tmpLiteral.substring(0,60));
    				pointr += 60;
    			}
    			else
    				newLiteral.append (tmpLiteral.substring(0));
    		}
    	}
    	else
    	{
    		newLiteral.append (LanguageBinding.CRLF + "           ");
    		newLiteral.append(literal);
    	}
    	return newLiteral.toString();
    }


    /**
     * Returns null when screen or value is null, when there are no terms, or when the first term
     * has no name, no identifier or an empty one. Otherwise it returns whatever
     * screen.getFieldByName gives. Only the first term is read, and it must be a COBOLPathElement
     * or the cast throws ClassCastException.
     */
    public static xmlField getLeftValueFieldName(xmlScreen screen, LeftValue value)
    {
    	if (screen != null && value != null && value.getTerms() != null && value.getTerms().getVector().size() > 0)
    	{
			Object o = value.getTerms().getVector().get(0);
			String id = null;
			if (o != null && ((COBOLPathElement)o).getName() != null && ((COBOLPathElement)o).getName().getIdentifier() != null)
				id = ((COBOLPathElement)o).getName().getIdentifier().getId();
			xmlField field = null;
			if (id != null && !id.equals(""))
				field = screen.getFieldByName (id);
			return field;
    	}
    	return null;
    }

    public static final String SPACES = "SPACES";
	public static final String SPACES_AND_LOW_VALUES = "SPACES AND LOW-VALUES";
	public static final String SPACES_OR_LOW_VALUES = "SPACES OR LOW-VALUES";
	
}
