package com.ibm.etools.iseries.projects.ibuild.model.validation;

import com.ibm.etools.iseries.projects.ibuild.core.IBuildCoreResources;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.osgi.util.NLS;

/**
 * Class used to validate build specification variable names.
 */
public class ValidatorBuildVariableName implements IInputValidator
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2009.  All Rights Reserved.";

	/** Variable delimeters */
	public static final String VAR_DELIM = "&";
	/** Maximum variable name length */
	public static final int MAX_VARIABLE_NAME_LENGTH = 50;	
	/** Special variable names */
	public static final String[] SPECIAL_VARS = { "&N", "&L", "&F", "&X", "&SP", "&OBJLIB", "&SRCLIB" };
	
	
	/**
	 * Checks whether specified variable name is valid. Returns null if it is, an error message otherwise.
	 * @param newText - New variable name
	 */
	public String isValid(String newText)
	{
		// A null name throws here rather than returning a message.
		int len = newText.length();
		// A name needs the delimiter plus at least one letter, so "&" alone is rejected.
		if (len < 2)
		{
			return IBuildCoreResources.VARIABLE_NAME_INVALID;
		}
		// The limit counts the leading delimiter, so "&" plus 49 characters is the longest
		// accepted name.
		if (len > MAX_VARIABLE_NAME_LENGTH)
		{
			return IBuildCoreResources.VARIABLE_NAME_TOO_LONG;
		}
		if (!newText.startsWith(VAR_DELIM))
		{
			return IBuildCoreResources.VARIABLE_NAME_INVALID;
		}
		// Letters are limited to ASCII A-Z and a-z, so "&1X" and "&_X" fail here.
		if (!isValidFirstChar(newText.charAt(1)))
		{
			return NLS.bind(IBuildCoreResources.VARIABLE_NAME_INVALID_FIRST_CHARACTER, String.valueOf(newText.charAt(1)));
		}
		for (int i = 2; i < len; i++)
		{
			if (!isValidNameChar(newText.charAt(i)))
			{
				return NLS.bind(IBuildCoreResources.VARIABLE_NAME_INVALID_CHARACTER, String.valueOf(newText.charAt(i)));
			}
		}
		return null;
	}

	/**
	 * Indicates whether specified character is a valid starting character for a variable name.
	 * @param c - Character to validate
	 */
	private static boolean isValidFirstChar(char c)
	{
		if (('A' <= c && c <= 'Z') || ('a' <= c && c <= 'z'))
			return true;
		return false;
	}
	
	/**
	 * Indicates whether specified character is a valid continuation character for a variable name.
	 * @param c - Character to validate
	 */
	private static boolean isValidNameChar(char c)
	{
		// Character.isDigit accepts Unicode digits too, while letters stay ASCII only.
		if (('A' <= c && c <= 'Z') || ('a' <= c && c <= 'z') || (Character.isDigit(c))|| ('_' == c) )
			return true;
		return false;
	}
	
	/**
	 * Adds variable delimeter character to variable name if it does not exist.
	 * @param s - Variable name
	 */
	public static String addLeadingDelimiter(String s)
	{
		if (!s.startsWith(VAR_DELIM))
		{
			return VAR_DELIM + s;
		}
		return s;
	}
	
	/**
	 * Indicates whether specified string starts with a variable delimiter followed by a valid first name character.
	 * @param ca - String to be validated
	 */
	public boolean isVariableNameTokenStart(String ca)
	{
		if (ca.length() < 2)
		{
			return false;
		}
		if (ca.startsWith(VAR_DELIM) && isValidFirstChar(ca.charAt(1)))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Parses specified string and returns list of variable names.
	 * @param string - String to parse
	 */
	public static Object[] parseCommandText(String string)
	{
		// Example: "CALL &PGM PARM(&Lib1)" yields "&PGM" and "&Lib1"; a "&" followed by a
		// non-letter, or ending the string, is skipped.
		int iStart = string.indexOf(VAR_DELIM);
		ArrayList<String> vars = new ArrayList<String>(); 
		while (iStart >= 0)
		{
			iStart++;
			if (iStart >= string.length())
			{
				break;
			}
			char c = string.charAt(iStart);
			if (isValidFirstChar(c))
			{
				int iEnd = iStart + 1;
				while (iEnd < string.length())
				{
					c = string.charAt(iEnd);
					if (!isValidNameChar(c))
					{
						vars.add(VAR_DELIM + string.substring(iStart, iEnd));
						// The scan resumes at the character that ended the name, so "&A&B" gives
						// both "&A" and "&B".
						iStart = iEnd;
						break;
					}
					iEnd++;
				}
				// The name reaches the end of the string; -1 ends the outer loop.
				if (iEnd >= string.length())
				{
					vars.add(VAR_DELIM + string.substring(iStart, iEnd));
					iStart = -1;
				}
			}
			if (iStart >= 0)
			{
				// Search onward from iStart, which is past every "&" already handled, so the loop
				// always moves forward.
				iStart = string.indexOf(VAR_DELIM, iStart);
			}
		}
		return vars.toArray();
	}
	
	/**
	 * Extracts any special variables from specified string and returns the list of these variables.
	 * @param string - String to parse
	 */
	public static Object[] parseSpecialVariables(String string)
	{
		Object parts[] = parseCommandText(string);
		// parseCommandText never returns null, so this branch is never taken.
		if (parts == null)
		{
			return null;
		}
		ArrayList<Object> vars = new ArrayList<Object>(); 
		
		for (int i = 0; i < parts.length; i++)
		{
			// Matching is case-sensitive and only single-letter names count, so "&l", "&SP" or
			// "&OBJLIB" are left out even though SPECIAL_VARS holds the last two.
			if (parts[i].equals("&L") || parts[i].equals("&F") || parts[i].equals("&N") || parts[i].equals("&X") )
			{
				vars.add(parts[i]);
			}
		}

		return vars.toArray();
	}
	
	/**
	 * Indicates whether specified variable name is a reserved variable.
	 * @param var - Variable name to validate
	 */
	public static boolean isSpecialVariable(String var)
	{
		for (int i = 0; i < SPECIAL_VARS.length; i++)
		{
			// Unlike parseSpecialVariables, this check ignores case and uses the full SPECIAL_VARS
			// list; var must include the leading "&".
			if (SPECIAL_VARS[i].equalsIgnoreCase(var))
			{
				return true;
			}
		}
		return false;
	}
}
