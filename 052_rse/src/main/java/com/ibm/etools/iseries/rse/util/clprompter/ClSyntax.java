package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CharConverter;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.util.NlsUtil;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Locale;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

public final class ClSyntax
{

    public static final String Copyright = "\u00A9 Copyright IBM Corporation 1999, 2006"; //$NON-NLS-1$
    static final String BASE_CHAR = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"; //$NON-NLS-1$
    static final String NAME_CHAR = "0123456789_."; //$NON-NLS-1$
    static final String SNAME_CHAR = "0123456789_"; //$NON-NLS-1$
    static final String CNAME_CHAR = "0123456789"; //$NON-NLS-1$
    static final String NUMERIC = "0123456789"; //$NON-NLS-1$
    private static final String HEX_CHAR = "0123456789ABCDEF"; //$NON-NLS-1$
    private static final String INT_CHAR = "+-"+NUMERIC;   //$NON-NLS-1$
    private static final String INVALID_QUOTED = " *?'\""; //$NON-NLS-1$
    static final String NUMERIC_DELIMITERS = ",."; //$NON-NLS-1$
	private static final String DELIMITERS = ",.%?"; //$NON-NLS-1$
    private static final String COMBO_CHARS = "<>=\u00AC|"; //$NON-NLS-1$
    private static final String LOWER_CHARS = "abcdefghijklmnopqrstuvwxyz"; //$NON-NLS-1$
    private static final String DEFAULT_SPECIAL_CHARS = "@$#"; //$NON-NLS-1$
    private static final int MAX_MONTH = 12;
    private static final int MAX_DAY = 31;
    private static final int MAX_DAYS = 366;
    private static final int MAX_HOUR = 23;
    private static final int MAX_MINUTE = 59;
    private static final int MAX_SECOND = 59;
    private static String SPECIAL_CHARS = null;
    private static CharConverter m_converter = null;

	/**
	 * Clears the cached converter and special characters so they are rebuilt on next use.
	 */
	public static void cleanup() {
		m_converter = null;
		SPECIAL_CHARS = null;
	}

	/*******************************************************************************************************************************************************
	 *                                                                                             STATIC
	 ******************************************************************************************************************************************************/

	/**
	 * method to determine if a string is quoted
	 * @param  string
	 * @return true if string is quoted
	 */
    static final boolean quoted(String string)
    {
        if (string == null) return false;
        if (string.length() < 2) return false;
		if (string.charAt(0) == '"' && string.charAt(string.length()-1) == '"') return true;
        if (string.charAt(0) == '\'' && string.charAt(string.length()-1) == '\'') return true;
        return false;
    }

    /**
    * quotes a value
    * @param type - type of command value
    * @param string to quote
    * @return quoted string
    */
	public static final String quote(int type, String string) throws SystemMessageException
	{
		boolean quoted = false;
		boolean isHex = false;
		boolean isParen = false;
		if (string == null) return ""; //$NON-NLS-1$
		if (string.length() == 0) return ""; //$NON-NLS-1$
		if(type != 24) string = ClSyntax.trim(string);
		if(type == 4){ // Name
			string = ClSyntax.trimSingleQuotes(string);
		}

		// Single quoted strings could already contain quotes or an ASP indicator,
		// so we need to handle those.
		if(type == 3 || type == 13 || type == 7 || type == 25)
		{
			int length = string.length();
			if (length == 0) return string;

			StringBuffer buffer = new StringBuffer(string);

			// An already single-quoted value is returned unchanged when every inner single quote
			// is part of a doubled pair, for example 'IT''S'; a lone inner quote means the whole
			// value gets wrapped again.
			if ( (length > 1) && (buffer.charAt(0) == '\'') && (buffer.charAt(length-1) == '\'') )
			{
				boolean needsQuotes = false;
				String singleQuotedString = string.substring(1, length-1);

				int charPosition = 0;
				while (singleQuotedString!=null && !singleQuotedString.equals("")) //$NON-NLS-1$
				{
					// Find the next single quote.
					charPosition = singleQuotedString.indexOf('\'');

					if (charPosition==-1) break;

					if ( (buffer.charAt(0)=='"') && (buffer.charAt(length-1)=='"') && ( (type==3) || (type==13) ) )
					{
						// A single quote was found inside of double quotes.  Single
						// quotes are allowed inside of double quotes, so continue
						// to the part that double quotes the string.
						needsQuotes = true;
						break;
					}
					else
					{
						// If a single quote is detected that is not the second of two
						// contiguous single quotes, then the original string will
						// get wrapped in quotes.
						if ( (singleQuotedString.length()-1 <= charPosition) ||
							 (singleQuotedString.charAt(charPosition + 1) != '\'') )
						{
							needsQuotes = true;
							break;
						}
					}
					//get the remainder of the string
					singleQuotedString = singleQuotedString.substring(charPosition+2, singleQuotedString.length());
				}

				// No need to quote.  Return the input string.
				if (!needsQuotes)
				{
					return string;
				}
			}
			// A value wrapped in parentheses is scanned without them and they are put back only if
			// quoting is needed; "()" alone becomes an empty string.
			if(length > 1 && buffer.charAt(0) == '(' && buffer.charAt(length-1) == ')')
			{
				if (length == 2) return ""; //no need to quote an empty set of parens        //$NON-NLS-1$
				String b = new String(buffer);
				b = b.substring(1,length-1);
				buffer = new StringBuffer(b);
				length = buffer.length();
				string = new String(buffer);
				isParen = true;
			}
			char c;
			boolean number;
			boolean real = false;
			boolean num = false;
			c = buffer.charAt(0);
			// Special values such as *ALL are returned as is, except for type 25. For type 7 a
			// leading ** is quoted, while *X forms like *UNIX are kept.
			if ( c == '*' && type != 25 )
			  if (length > 1 && type == 7){
				if (buffer.charAt(1)!='*') //*UNIX or *-
					return string;
				else
					quoted = true;
			  }
			  else 
				return string;

			number = true;
			if ( c == '_' ) quoted = true;
			// offset of the scanned characters within the string
			int startPos = 0;
			// Hex literal X'..': the X and quotes are stripped so only the digits are scanned, and
			// startPos 2 maps buffer positions back to the original string.
			if(length > 3 && (buffer.charAt(0) == 'x' || buffer.charAt(0) == 'X') && buffer.charAt(1) == '\'' && buffer.charAt(length-1) == '\'')
			{
				isHex = true;
				String b = new String(buffer);
				// substring(2, length-2) drops the final digit as well as the closing quote, so
				// the last hex digit is never scanned by the loop below.
				b = b.substring(2,length-2);
				buffer = new StringBuffer(b);
				length = buffer.length();
				startPos = 2;
			}
			if( (type == 3 || type == 13 || type == 25) && length > 2 && (buffer.charAt(0) == '"' && buffer.charAt(length-1) == '"'))	{
				String b = new String(buffer); 			
				// substring(1, length-2) drops the closing double quote and the character before
				// it; startPos 1 accounts for the removed opening double quote.
				b = b.substring(1,length-2);
				buffer = new StringBuffer(b);
				length = buffer.length();
				startPos = 1;
			}

			for (int i = 0; i < length; i++)
			{
				c = buffer.charAt(i);

				if (c == ' ' || c == ':' || c == '%' || c == '?' || c == ';')
				{
					quoted = true;
				}
				else if (c == ',' || c == '(' || c == ')' || c == '\\')
				{
					// A comma inside an all-digit value is taken as a numeric delimiter, but a
					// lone comma is quoted.
					if (number && c == ',')
					{
						if (length > 1){
							num = true;
						}
						else
						{
							quoted = true;
						}
					}
					else
					{
						quoted = true;
					}
				}
				else if (c == '.')
				{
					// A leading dot marks a number, and a dot after leading digits is accepted
					// only if every earlier character is a digit; a second dot in a number forces
					// quoting.
					if (i == 0)
					{
						num = true;
						if (length == 1)
						{
							quoted = true;
						}
					}
					else if (NUMERIC.indexOf(buffer.charAt(0)) != -1)
					{
						char dc;
						for (int j = 0; j < i; j++)
						{
							dc = buffer.charAt(j);
							if (NUMERIC.indexOf(dc) == -1)
							{
								quoted = true;
							}
						}
						num = true;
					}
					if (number && real)
					{
						quoted = true;
					}
					real = true;
				}
				else if ( c=='+' || c=='-' || c=='*' || c=='/' || c=='&')
				{
					// A trailing * and a leading & are left unquoted; a leading + or - marks a
					// number, and any other operator in a value longer than one character forces
					// quoting.
					if ((c != '*' || i + 1 != length) && (i != 0 || c != '&'))
					{
						if (i == 0 && (c == '+' || c == '-'))
						{
							num = true;
						}
						else
						{
							if (length > 1){
								quoted = true;
							}
						}
					}
				}
				else if (c == '<' || c == '>' || c == '=' || c == '|' || c == '\u00AC')
				{
					// Comparison characters pass alone or as a two-character pair of them such as
					// <= or >=; any longer value containing one is quoted.
					if (length != 1)
					{
						if (length == 2)
						{
							if (i + 1 < length)
							{
								if (i == 0)
								{
									if (COMBO_CHARS.indexOf(buffer.charAt(i + 1)) == -1)
									{
										quoted = true;
									}
								}
								else
								{
									boolean next = false;
									boolean prev = false;
									if (COMBO_CHARS.indexOf(buffer.charAt(i + 1)) != -1)
									{
										next = true;
									}
									if (COMBO_CHARS.indexOf(buffer.charAt(i - 1)) != -1)
									{
										prev = true;
									}
									if (next && prev)
									{
										quoted = true;
									}
									else
									{
										if (!next && !prev)
										{
											quoted = true;
										}
									}
								}
							}
							else
							{
								if (COMBO_CHARS.indexOf(buffer.charAt(i - 1)) == -1)
								{
									quoted = true;
								}
							}
						}
						else
						{
							quoted = true;
						}
					}
				}
				else if (c == '\'')
				{
					// A single quote is doubled in the output string, not in the scanned buffer;
					// startPos keeps the buffer index aligned with the string, since each
					// insertion shifts later characters right by one.
					string = string.substring(0, i + startPos) + '\'' + string.substring(i + startPos, string.length());
					startPos++;
					quoted = true;
				}
				else
				{
					if (BASE_CHAR.indexOf(c) == -1 && NAME_CHAR.indexOf(c) == -1 
							&& LOWER_CHARS.indexOf(c) == -1 && getSpecialChars().indexOf(c) == -1 )
					{
						quoted = true;
					}
					// A non-digit after a numeric marker such as a sign, comma or dot forces
					// quoting, so 1.5A is quoted while 1.5 is not.
					if (NUMERIC.indexOf(c) == -1)
					{
						number = false;
						if (num)
						{
							quoted = true;
						}
					}
				}
			}
		}
		else if (type == 10 || type == 11)
		{
			// Date and time values are quoted unless they consist of digits only
			int length = string.length();
			if (length == 0) return string;
			if (length > 1 && string.charAt(0) == '\'' && string.charAt(length-1) == '\'') return string;
			char c = string.charAt(0);
			if (c == '*') return string;
			getDateAndTimeFormats();
			length = string.length();
			for (int i = 0; i < length; i++)
			{
				c = string.charAt(i);
				if (NUMERIC.indexOf(c) == -1)
				{
					quoted = true;
					break;
				}
			}
		}
		// A hex literal whose digits are not all 0-9 or A-F is quoted.
		if (!quoted && isHex)
		{
			String sub = string.substring(2,string.length()-1).toUpperCase(Locale.ENGLISH);
			for(int i = 0; i < sub.length(); i++)
			{
				if(HEX_CHAR.indexOf(sub.charAt(i)) == -1)
				{
					quoted = true;
					break;
				}
			}
		}
		if (quoted && isHex)
		{
			// A quoted hex literal keeps its X prefix and has its quotes doubled before the outer
			// quotes are added, giving 'X''..'''.
			string = string.substring(0,2) + "'" + string.substring(2, string.length()) + "'";   //$NON-NLS-1$ //$NON-NLS-2$
		}
		if(quoted && isParen)
		{
			string = "(" + string + ")";   //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (quoted)
		{
			string = "'" + string + "'";  //$NON-NLS-1$ //$NON-NLS-2$
		}
		return string;
	}


	/**
	 * return string in uppercase (if quoted return string)
	 * @param - type - prompt type
	 * @param - string
	 * @return uppercase string
	 */
    static final String upperCase(int type, String value)
	{
		if (value == null) return ""; //$NON-NLS-1$
		// Quoted values and types 7, 9 and 24 keep their case; for other types only text outside
		// quotes is upper-cased.
		if (quoted(value) || type == 7 || type == 9 || type == 24)
		{
		    // Data enclosed in single quotes or double quotes (when allowed) is case-sensitive.
		    return value;
		}
        else
        {
            //Let's process the substring inside of quotes, which is case-sensitive,
            //and the substring outside of quotes, which is case-insensitive.
            int stringLength = value.length();
            StringBuffer result = new StringBuffer(stringLength);
            boolean inSQuote = false;
            boolean inDQuote = false;
            for (int i = 0; i < stringLength; i++)
            {
                char character = value.charAt(i);
                // Quote state is toggled only by the opening kind, so a single quote inside double
                // quotes, or the reverse, does not end the quoted span.
                if (!inSQuote && (character=='\"'))
                {
                    inDQuote = !inDQuote;
                }
                else if (!inDQuote && (character=='\''))
                {
                    inSQuote = !inSQuote;
                }

                if (inSQuote || inDQuote) //do not upper case
                {
                    result.append(character);
                }
                else
                {
                	if (type == 4) result.append(NlsUtil.toUpperCase(character));
                	else if (type == 8) result.append(NlsUtil.toUpperCase(character));
                    else result.append(Character.toUpperCase(character));
                }
            }
		    return result.toString();
        }
	}

	/**
	 * Convert a hex string to a regular string (strips quotes and 'X')
	 * Use character coded character set id
	 * @param - hexData string
	 * @return converted string without leading X or '
	 */
	static final String convertHex(String hexData)
	{
		AS400 as400System;

		// The command CCSID is fetched on first use only, since 0 means it has not been set.
		if (ClPanel.m_commandCCSID == 0) ClPanel.m_commandCCSID = ClPanel.getCCSID();
		int length = hexData.length();
		if(length < 3) return hexData;
		String oldHex = hexData;
		hexData = hexData.toUpperCase(Locale.ENGLISH);
		if(hexData.charAt(0) == 'X' && hexData.charAt(1) == '\'' && hexData.charAt(length-1) == '\'')
		{
			if(length == 3) return ""; //$NON-NLS-1$
			hexData = hexData.substring(2,length-1);
			// The length drops by 3 for the X and two quotes; X'C1C2' leaves 4 digits, which
			// become 2 bytes.
			length = length - 3;
		}
		else
		{
			return oldHex;
		}
		// The converter is built once and reused until cleanup() clears it; if no system
		// connection exists the stripped hex digits are returned unconverted.
		if(m_converter == null) {
			try {
			    as400System = ClPanel.getAS400Object();

				if (as400System == null) {
					return hexData;
				}

				m_converter = new CharConverter(ClPanel.m_commandCCSID,as400System);
			}
			catch(UnsupportedEncodingException ec) {
				IBMiRSEPlugin.logError("ClSyntax ConvertHex UnsupportedEncodingException.", ec ); //$NON-NLS-1$
			    return hexData;
			}
			catch(SystemMessageException sme)
			{
				IBMiRSEPlugin.logWarning("ClSyntax ConvertHex:" + sme.getSystemMessage().getLevelOneText()); //$NON-NLS-1$
				return hexData;
			}
		}
		// An odd number of digits would make hexData.charAt(i+1) read past the end on the last
		// pair.
		byte[] bytes = new byte[length/2];
		for(int i = 0; i < length; i+=2)
		{
			// High nibble shifted left 4 and joined with the low nibble, so "C1" gives 12<<4 | 1 =
			// 0xC1.
			bytes[i/2] = (byte)((getByteFromChar(hexData.charAt(i)) << 4) | getByteFromChar(hexData.charAt(i+1)));
		}
		return m_converter.byteArrayToString(bytes);
	}

	/**
	 * Convert a hex character (where 0 <= c <= F) into a byte
	 * @param c - character to convert
	 * @return b - byte value of converted character, 0 for any other character
	 */
	static final byte getByteFromChar(char c){
		// Any character outside 0-9 and A-F yields 0; callers pass upper-cased text so lower-case
		// digits are not lost.
		byte b = 0;
        switch(c)
        {
		  case '0' : b=0; break;
		  case '1' : b=1; break;
		  case '2' : b=2; break;
		  case '3' : b=3; break;
		  case '4' : b=4; break;
		  case '5' : b=5; break;
		  case '6' : b=6; break;
		  case '7' : b=7; break;
		  case '8' : b=8; break;
		  case '9' : b=9; break;
		  case 'A' : b=10; break;
		  case 'B' : b=11; break;
		  case 'C' : b=12; break;
		  case 'D' : b=13; break;
		  case 'E' : b=14; break;
		  case 'F' : b=15; break;
    }
	return b;
	}


	/**
	 * method to determine whether or not the special values field
	 * has the current node's value selected (i.e. special value was entered)
     * @param  value string
	 * @param cl
	 * @return
	 */
    static final boolean isSpecialValueSelected(String value, ClCommonLayout cl)
    {
        Enumeration children = cl.getChildren();
        ClNode child = null;
        while (children.hasMoreElements())
        {
        	child = (ClNode) children.nextElement();
        	if (child instanceof ClValues)
        	{
        		if (isSpecialValueSelected(value,((ClValues)child)))
        		{
        			return true;
        		}
        	}
        }
        int cType = cl.getNodeType();
        // Type 2 nodes do not inherit special values from their parent.
        if (cType == 2) return false;
        children = cl.getParent().getChildren();
     	child = null;
       	while (children.hasMoreElements())
		{
			child = (ClNode) children.nextElement();
			// Only elements and qualifiers count; the first one found must be this node for the
			// parent's special values to apply, otherwise the search stops with false.
			if (!(child instanceof ClElem) && !(child instanceof ClQual)) continue;
			// only the first element of a compound element takes the special values of its parent
			if (child != cl) return false;
			break;
       	}
        
        return isSpecialValueSelected(value, (ClCommonLayout)cl.getParent());
    }

	/**
	 * method to determine whether or not the special values field
	 * has the current node's value selected (i.e. special value was entered)
	 * @param value string
	 * @param values
	 * @return
	 */
    static final boolean isSpecialValueSelected(String value, ClValues values)
	{
		ClNode child;
		boolean bValueSelected = false;
		Enumeration children = values.getChildren();
		// Both sides are upper-cased in English so hex values and special values match regardless
		// of case; the given value is also trimmed.
		value = value.toUpperCase(Locale.ENGLISH); // fix hex numbers
		value = value.trim();
		while (children.hasMoreElements()) {
			child = (ClNode) children.nextElement();
			if (child instanceof ClValue) {
				if (value.equals(((ClValue)child).getVal().toUpperCase(Locale.ENGLISH))) {
				bValueSelected = true;
				break;
				}
			}
		}
		return bValueSelected;
}

	/**
	 * if given a special value (i.e. *SAME) and is selected then return the first token (i.e. *SAME)
	 * @param  string
	 * @return string
	 */
	static final String getChoicePgmValue(String value, ClValues choicePgmValues)
	{
		if (choicePgmValues == null || value == null) return value;
		boolean bValueSelected = isSpecialValueSelected(value,choicePgmValues);
		// A selected special value that is not quoted keeps only its first word, so "*SAME extra"
		// becomes "*SAME".
		if (bValueSelected && !quoted(value)) {
			int space = value.indexOf(' ');
			if (space != -1) value = value.substring(0,space);
		}
		return value;
	}


    /**
     * verify commandName
     * @param panel parent container for this syntax utility
     * @param command obj
     * @param showError show error dialog
     * @return true if commandName is valid
     */
	static final boolean verifyCommandName(ClPanel panel, String command, boolean showError) throws ClSyntaxException
	{
		// Only the balance of double quotes in the command name is checked here. With showError
		// set the message is shown and false returned; otherwise the error is thrown.
		if (!checkQuotes(command,'"'))
		{
			if (showError)
			{
				panel.displayMessage( CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CMD_NAME,
									  CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CMD_NAME_DETAILS,
									  "EVFCL0033", 4, (Object) command.toUpperCase(Locale.ENGLISH)); //$NON-NLS-1$
				return(false);
			}
			else
			{
			  throw new ClSyntaxException(ClPanel.getMessage(
					                          CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CMD_NAME,
									          CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CMD_NAME_DETAILS,
									          "EVFCL0033", 4, command.toUpperCase(Locale.ENGLISH))); //$NON-NLS-1$
			}
		}
		return(true);
	}
	/**
	 * verify input to a textfield
	 * @param panel  parent container for this syntax utility
	 * @param clTextObj
	 * @param cl
	 * @param showError show error dialog
	 * @param forceFocus
	 * @return true if the input is valid
	 */
	static final boolean verifyTextField(ClPanel panel, ClText clTextObj, ClCommonLayout cl, boolean showError, boolean forceFocus) throws ClSyntaxException {
      return verifyTextField(panel, clTextObj, cl, 0, true, showError, forceFocus);
	}

}
