/*
 * Static helpers that turn an IQSYSFileField into display strings for the field table: name,
 * record, description, alias, a localized type label taken from the one-character data type, and a
 * length that adds the decimal positions for numeric types. The decimal separator used in the
 * length is read once from the default locale and kept in a static field.
 */
package com.ibm.etools.iseries.rse.ui.view.fldtable;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;

import java.text.DecimalFormatSymbols;

/**
 * Helpers for formatting field values.
 *
 */
public final class FldUtil
{
    public static final String copyright = "(c) Copyright Sample Works 2002, 2008.";  //$NON-NLS-1$
    
    private FldUtil()
    {
    }

    public static String getNameValue(IQSYSFileField element)
    {
         return element.getName();
    }

    public static String getRecordValue(IQSYSFileField element)
    {
         return element.getRecord();
    }

    /**
     * Maps a data type code to its label in IBMiUIResources. Several codes share one label: 'A'
     * and 'X' both give the character label, and 'Y' and 'M' both give numeric-only. Any unlisted
     * code, including lowercase letters, gets the unknown label.
     */
    public static String getTranslatedFieldType(char dataType)
    {

        String sType;

        switch (dataType) {
	    	case 'A':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_CHARACTER_LABEL;
	    		break;
	    	case 'P':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_PACKED_LABEL;
	    		break;
	    	case 'S':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_ZONED_LABEL;
	    		break;
	    	case 'B':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_BINARY_LABEL;
	    		break;
	    	case 'G':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_GRAPHIC_LABEL;
	    		break;
	    	case 'H':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_HEX_LABEL;
	    		break;
	    	case 'F':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_FLOAT_LABEL;
	    		break;
	    	case 'I':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_INPUTINHIBIT_LABEL;
	    		break;
	    	case 'J':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_DBCSONLY_LABEL;
	    		break;
	    	case 'X':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_CHARACTER_LABEL;
	    		break;
	    	case 'Y':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_NUMERICONLY_LABEL;
	    		break;
	    	case 'M':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_NUMERICONLY_LABEL;
	    		break;
	    	case 'N':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_NUMERICSHIFT_LABEL;
	    		break;
	    	case 'L':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_DATE_LABEL;
	    		break;
	    	case 'T':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_TIME_LABEL;
	    		break;
	    	case 'Z':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_TIMESTAMP_LABEL;
	    		break;
	    	case 'E':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_DBCSEITHER_LABEL;
	    		break;
	    	case 'O':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_DBCSOPEN_LABEL;
	    		break;
	    	case 'W':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_KATAKANA_LABEL;
	    		break;
	    	case 'D':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_DIGITSONLY_LABEL;
	    		break;
	    	case '1':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_BLOB_LABEL;
                break;
	    	case '2':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_CLOB_LABEL;
                break;
	    	case '3':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_GLOB_LABEL;
                break;
	    	case '4':
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_DATALINK_LABEL;
                break;


	    	default:
	    	    sType = IBMiUIResources.RESID_PP_PROPERTY_UNKNOWN_LABEL;
            }

        return sType;
    }

       public static String getTranslatedFieldType(IQSYSFileField fld)
       {
       	// Convenience overload that passes the field's data type code to the switch above.
       	return getTranslatedFieldType(fld.getDataType());
       }


    /**
     * The result is the length alone, or the length followed by the separator and the decimal
     * positions for types B, F, P and S, or whenever the decimal positions are above zero. For
     * example, packed with length 7 and 2 decimals gives "7.2" where the separator is '.' and
     * "7,2" where it is ','. Character with length 10 and no decimals gives "10", and packed with
     * length 5 and no decimals gives "5.0".
     */
    public static String getLengthValue(IQSYSFileField element)
    {
        String len = Integer.toString(((IQSYSFileField)element).getLength());

        int dec = ((IQSYSFileField)element).getDecimalPosition();

        char fldType = ((IQSYSFileField)element).getDataType();
        if (fldType == 'B'
        	|| fldType == 'F'
        	|| fldType == 'P'
        	|| fldType == 'S'
        	|| dec > 0)
        {
			String sDec=""; //$NON-NLS-1$
	        sDec = Integer.toString(dec);

	        // The separator is computed the first time it is needed and then reused, so a later
	        // change of the default locale is not picked up.
	        if (sSeparator == null)
	        {
		        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
		        char separator = decimalFormatSymbols.getDecimalSeparator();
		        sSeparator = new StringBuffer().append(separator).toString();
	        }

			len = len + sSeparator + sDec;
        }

        return len;
    }
    /**
     * Holds the cached decimal separator as a one-character string; it stays null until
     * getLengthValue first needs it.
     */
    static private String sSeparator = null;



    public static String getTextValue(IQSYSFileField element)
    {
		return ((IQSYSFileField)element).getDescription();
    }

    public static String getAliasValue(IQSYSFileField element)
    {
			return ((IQSYSFileField)element).getAlternativeName();
    }

}
