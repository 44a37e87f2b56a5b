package com.ibm.etools.msg.editor.util;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import java.util.LinkedHashMap;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeValidator;
import org.eclipse.osgi.util.NLS;

public class AttributeValidatorHelper implements IMSGModelConstants, IMSGNLConstants 
{
	
	private static AttributeValidatorHelper fValidateHelper = null;
	private static MSGEditorPlugin fErrorHandle = null;
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The plugin is fetched once when the class loads and is used to look up every localized error
	 * message.
	 */
	static 
	{
		fErrorHandle = MSGEditorPlugin.getPlugin();
	}

	private AttributeValidatorHelper()
	{
	}

	/**
	 * Lazily creates one shared instance; the check is not synchronized, so concurrent first calls
	 * may each build an object, which is harmless because the class holds no instance state.
	 */
	public static AttributeValidatorHelper getInstance()
	{
		if (fValidateHelper == null)
		{
			fValidateHelper = new AttributeValidatorHelper();
		}
		return fValidateHelper;
	}

	/**
	 * Validates the Alignment Pad Char sting
	 *
	 * @param WFPadChar to validate
	 * @return boolean true if pad char is valid, false otherwise
	 */
	public boolean isValidAlignmentPaddingChar(String WFPadChar)
	{
		int length = 0;

		// Unlike isValidPaddingChar, this variant rejects null instead of throwing.
		if (WFPadChar == null)
		{
			return false;
		}

		// The keywords NUL and SPACE are accepted in any letter case.
		if (WFPadChar.equalsIgnoreCase("NUL") || WFPadChar.equalsIgnoreCase("SPACE")) //$NON-NLS-1$ //$NON-NLS-2$
		{
			return true;
		}

		//check for constant char else a hex digit value is expected
		length = WFPadChar.length();
		// Three characters wrapped in matching single or double quotes denote a literal pad
		// character, such as 'x' or "x"; mixed quotes fall through to the hex check.
		if (length == 3 && ((WFPadChar.charAt(0) == '\'' && WFPadChar.charAt(2) == '\'')
			|| (WFPadChar.charAt(0) == '"' && WFPadChar.charAt(2) == '"')))
		{
			return true;
		}

		Integer hexValue;

		try
		{
			hexValue = PrimitiveTypeValidator.getInstance().decodeToUHexAndInteger(WFPadChar);
		}
		catch (NumberFormatException e)
		{
			return false;
		}

		int value = hexValue.intValue();

		// Always true whenever the decoder returns, since an int never exceeds Integer.MAX_VALUE;
		// only a negative decoded value fails here.
		if (value >= 0x00 && value <= Integer.MAX_VALUE)
		{
			return true;
		}

		return false;
	}

	/**
	 * This method validates the given attributes date format string.
	 * @param  value-dtFormat of the attribute.
	 * @return boolean-True/false
	 */
	public boolean isValidDateFormat(String dtFormat)
	{
		boolean valid = false;
		char[] tokenChar = { 'Y', 'y', 'M', 'm', 'D', 'd' };
		char token;
		String[] validFormats = { "YMD", "YDM", "MYD", "MDY", "DYM", "DMY" }; //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		String valueTokenized = new String();
		String format = new String();
		int repeats = 0;

		MRPluginTokenizer stTokens = new MRPluginTokenizer(dtFormat, tokenChar);

		// The first token is read before the loop, so the do-while tests a token that has already
		// been fetched; the tokenizer is expected to return DONE once input runs out.
		token = stTokens.nextToken();

		// Collapses each run of Y, M or D letters into one marker, so "dd.MM.yyyy" reduces to
		// "DMY"; letters outside those three are skipped without adding a marker.
		do
		{
			switch (token)
			{
				case 'Y':
				case 'y':
					repeats = 0;

					do
					{
						repeats++;
						token = stTokens.nextToken();
					}
					while (token == 'Y' || token == 'y');

					// Only runs of two to four Y letters count as a year: "YY" and "YYYY" pass,
					// while a single "Y" or "YYYYY" becomes the error marker "E".
					if (repeats >= 2 && repeats <= 4)
					{
						valueTokenized = valueTokenized + "Y"; //$NON-NLS-1$
					}
					else
					{
						valueTokenized = valueTokenized + "E"; //$NON-NLS-1$
					}
					break;
				case 'M':
				case 'm':
					repeats = 0;

					do
					{
						repeats++;
						token = stTokens.nextToken();
					}
					while (token == 'M' || token == 'm');

					if (repeats >= 1 && repeats <= 2)
					{
						valueTokenized = valueTokenized + "M"; //$NON-NLS-1$
					}
					else
					{
						valueTokenized = valueTokenized + "E"; //$NON-NLS-1$
					}
					break;
				case 'D':
				case 'd':
					repeats = 0;

					do
					{
						repeats++;
						token = stTokens.nextToken();
					}
					while (token == 'D' || token == 'd');

					if (repeats >= 1 && repeats <= 2)
					{
						valueTokenized = valueTokenized + "D"; //$NON-NLS-1$
					}
					else
					{
						valueTokenized = valueTokenized + "E"; //$NON-NLS-1$
					}
					break;
				default :
					token = stTokens.nextToken();
					break;
			}
		}
		while (token != MRPluginTokenizer.DONE);

		// The reduced pattern must match exactly one of the six orders, so a repeated field
		// ("DMYD") or any "E" marker makes the format invalid.
		for (int i = 0; i < validFormats.length; i++)
		{
			format = validFormats[i];
			if (valueTokenized.equals(format))
			{
				valid = true;
				break;
			}
		}

		return valid;
	}

	/**
	 * Validates the Pad Char sting
	 *
	 * @param WFPadChar to validate
	 * @return boolean true if pad char is valid, false otherwise
	 */
	public boolean isValidPaddingChar(String WFPadChar)
	{
		int length = 0;

		// A null argument throws NullPointerException here; callers must pass a non-null string.
		if (WFPadChar.equalsIgnoreCase("NUL") //$NON-NLS-1$
			|| WFPadChar.equalsIgnoreCase("SPACE")) //$NON-NLS-1$
		{
			return true;
		}

		//check for constant char else a hex digit value is expected
		length = WFPadChar.length();
		if (length == 3 && ((WFPadChar.charAt(0) == '\'' && WFPadChar.charAt(2) == '\'')
			|| (WFPadChar.charAt(0) == '"' && WFPadChar.charAt(2) == '"')))
		{
			return true;
		}

		Integer hexValue;

		try
		{
			hexValue = PrimitiveTypeValidator.getInstance().decodeToUHexAndInteger(WFPadChar);
		}
		catch (NumberFormatException e)
		{
			return false;
		}

		int value = hexValue.intValue();

		if (value >= 0x00 && value <= Integer.MAX_VALUE)
		{
			return true;
		}

		return false;
	}

	/**
	 * Validate if the given value is a valid non-negative integer not greater than the given max length.
	 */
	public String isValidPosWholeNumberWithMaxLen(String value, String param, int maxLength)
	{
		// Both bounds are inclusive, so 0 and maxLength themselves are accepted.
		return isValidIntegerWithinRangeInclusive(value, param, (int) 0, maxLength);
	}

	private String getIntegerAsString(int intValue)
	{
		Integer integer = new Integer(intValue);
		return integer.toString();
	}

	public String isValidIntegerWithinRangeInclusive(String value, String param, int minInclusive, int maxInclusive)
	{
		// The message is built on every call, even when the value turns out valid; a null return
		// means the value passed.
		String rangeError = fErrorHandle.getNLSString(GENERAL_INTEGER_RANGE_ERROR, param,
				minInclusive, maxInclusive);
		if (!PrimitiveTypeValidator.getInstance().isValidIntegerWithinRangeInclusive(value, minInclusive, maxInclusive))
		{
			return rangeError;
		}
		return null;
	}

	/**
	 * Validate if the given value is a valid integer.
	 */
	public String isValidInteger(String value, String param)
	{
		return isValidIntegerWithinRangeInclusive(value, param, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * Validate if the given value is a valid non-negative integer.
	 */
	public String isValidPosWholeNumber(String value, String param)
	{
		return isValidIntegerWithinRangeInclusive(value, param, (int) 0, Integer.MAX_VALUE);
	}


	/**
	 * Validate wire format name.
	 */
	public String isValidWireFormatName(MRMessageSet msgSet, MRMessageSetWireFormatRep wfRep, String name, Class cls)
	{
		String retval = null;
		String paramName = _UI_PROP_NAME;

		MRMessageSetRepHelper helper= new MRMessageSetRepHelper(msgSet);

		// Checks run in order and only the first failure is reported: empty, then longer than 120
		// characters, then duplicate. A null name throws NullPointerException.
		if (name.length() == 0)
		{
			retval = fErrorHandle.getNLSString(GENERAL_EMPTY_STRING_ERROR, paramName);
		}
		else if (name.length() > 120)
		{
			retval = fErrorHandle.getNLSString(WF_ID120_ERROR, paramName);
		}
		else if (helper.isDuplicateMRMessageSetRep(wfRep,name))
		{
			retval = fErrorHandle.getNLSString(WF_ID_UNIQUE_ERROR, paramName);
		}


		return retval;
	}

	/**
	 * Validate the given string for XMLName.
	 * 
	 * @param When displaying error message this parameter should be used as an argument for the message to display what was invalid
	 * @param The XMLName value to validate.
	 * return Null indicatses that the value is valid, otherwise the resulting string will contain an error message
	 */
	public String isValidXMLName(String paramName, String xmlName)
	{
		if (!XMLUtilityValidation.getInstance().isValidXMLName(xmlName))
		{
			return fErrorHandle.getNLSString(INVALID_XML_NAME, paramName);
		}
		return null;
	}

	/**
	 * Validates that the  property value is a valid XSD NCNAme.
	 * 
	 * @return null if valid.  else a error message if invalid.
	 */
	public String isValidXSDNamedComponentNCName(String value)
	{
		String propName = NLS.bind(_UI_PROP_NAME, null);
		return isValidNCName(propName, value);
	}

	/**
	 * Validates that a given value is a XML non-colonized name.
	 * 
	 * @param name The name of the value being validated
	 * @param value The value to validate
	 * 
	 * @return null if valid.  else a error message if invalid.
	 */
	public String isValidNCName(String name, String value)
	{
		XMLTypeValidator xtv = new XMLTypeValidator();
		DiagnosticChain dc = new BasicDiagnostic();

		// A fresh diagnostic chain and context map are used each call, so no state is kept between
		// validations; only the boolean result is used.
		if (!xtv.validateNCName(value, dc, new LinkedHashMap()))
		{
			return fErrorHandle.getNLSString(INVALID_NCNAME, name);
		}
		return null;
	}

	/**
	 * Validate the given string for XMLName.
	 * 
	 * @param The XMLName value to validate.
	 * return Null indicatses that the value is valid, otherwise the resulting string will contain an error message
	 */
	public String isValidXWFXMLName(String xMLName)
	{
		// Uses the XWF XML name label as the parameter shown in the error message.
		return isValidXMLName(UI_XWF_XMLNAME, xMLName);
	}
}
