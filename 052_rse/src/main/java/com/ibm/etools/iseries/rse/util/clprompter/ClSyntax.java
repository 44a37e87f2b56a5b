package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CharConverter;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.util.NlsUtil;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Locale;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties;
import com.ibm.etools.iseries.subsystems.qsys.api.CCSIDStaticHelpers;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.JobList;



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


	/**
	 * Check the syntax of a command field.
	 * 
	 * @param panel
	 *            The ClPanel where the error message will be displayed on if
	 *            needed.
	 * @param clTextObj
	 *            The command text object to verify.
	 * @param showError
	 *            Whether or not to show the error in a dialog or not.
	 * @param forceFocus
	 *            <code>true</code> to check the syntax on the server and force
	 *            focus on the field if an error is found, else
	 *            <code>false</code>
	 * @return <code>true</code> if the command is OK else <code>false</code>
	 * @exception ClSyntaxException
	 *                if the verification fails and showError is
	 *                <code>false</code> then this exception will hold the
	 *                details about the error that occurred.
	 */
	static final boolean verifyCommandField(ClPanel panel,
			ClText clTextObj, boolean showError, boolean forceFocus)
			throws ClSyntaxException {
		Text tf = clTextObj.getControl();
		String command = ""; //$NON-NLS-1$

		// A non-blank starting value takes precedence over what is typed in the control; both are
		// trimmed before checking.
		if ((clTextObj.getStartingValue() != null)
				&& (clTextObj.getStartingValue().trim().length() > 0)) {
			command = clTextObj.getStartingValue().trim();
		} else {
			command = tf.getText().trim();
		}

		// Do checking for comment
		if (showError && (ClPanel.m_mode == 0 || ClPanel.m_mode == 3)
				&& command.trim().startsWith("/*")) //$NON-NLS-1$
		{
			// In modes 0 and 3 a command that is only a comment is rejected before any server
			// round trip.
			panel.displayMessage(
					CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_COMMENT,
					CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_COMMENT_DETAILS,
					"EVFCL0007", 4); //$NON-NLS-1$
			return false;
		}

		// Without forceFocus no server syntax check is done, so any non-comment command passes
		// here.
		if (!forceFocus) {
			return true;
		}

		if ((command == null) || (command.equals(""))) //$NON-NLS-1$
		{
			return true;
		}

		// Try to check the syntax with the server
		int mode = ClPanel.m_mode;
		// The shared mode is saved so it can be put back after the server check, since checkSyntax
		// may leave ClPanel state changed.
		int oldMode = ClPanel.m_mode;
		// Mode 0 is checked on the server as mode 3.
		if (mode == 0) {
			mode = 3;
		}

		// The connection is captured before the check so it can be reapplied to the panel
		// afterwards.
		IBMiConnection connection = ClPanel.m_connection;

		// Get the cached value for the CCSID so it can be restored afterwards
		int ccsid = ClPanel.getCCSID();

		CLSyntaxCheck checkSyntax = new CLSyntaxCheck(connection);
		checkSyntax.setMode(mode);
		checkSyntax.setCommand(command);

		boolean errorFound = false;
		SystemMessage msg = null;
		// A null message means the server found no error; any non-null message is treated as a
		// syntax error.
		msg = checkSyntax.checkSyntax();

		// Restore the CCSID value
		ClPanel.m_CCSID = ccsid;

		// Restore the connection on the panel
		panel.setConnection(connection);

		if (msg != null) {
			errorFound = true;
		}

		// Restore the mode
		ClPanel.m_mode = oldMode;

		if (!errorFound) {
			return true;
		}

		// Focus is moved only when it is not already on the field, to avoid a redundant focus
		// event.
		if (showError) {
			panel.displayMessage(msg);
			if (!tf.isFocusControl() && forceFocus) {
				tf.forceFocus();
			}
			return false;
		} else {
			throw new ClSyntaxException(msg);
		}
	}

	/**
	 * Check to see if a text field has a non-blank value which meets all the
	 * requirements for that field's type, restriction, length, etc.
	 * 
	 * @param panel
	 *            the ClPanel where the error message will be displayed if
	 *            needed
	 * @param clTextObj
	 *            the text object
	 * @param cl
	 *            the ClCommonLayout of the parameter object to verify
	 * @param listCount
	 *            the number of items in this parameter object, used for min
	 *            number checking
	 * @param checkMin
	 *            whether to check the minimum number of items
	 * @param showError
	 *            whether to display an error upon invalidity or throw an
	 *            exception
	 * @param forceFocus
	 *            <code>true</code> to force focus on the field if an error is
	 *            found, else <code>false</code>
	 * @return <code>true</code> if the text field represented by <code>cl</code>
	 *         has a valid value
	 * @exception ClSyntaxException
	 *                if not OK and showError is false, in this case the
	 *                exception will contain a descriptive SystemMessage about
	 *                the problem
	 */
	static final boolean verifyTextField(ClPanel panel,
			ClText clTextObj, ClCommonLayout cl, int listCount,
			boolean checkMin, boolean showError, boolean forceFocus)
			throws ClSyntaxException {
		// Types 17 and 9 hold commands and are validated by the command path instead of the field
		// rules below.
		if ((cl.getType() == 17)
				|| (cl.getType() == 9))
		{
			return verifyCommandField(panel, clTextObj, showError, forceFocus);
		}

		Text tf = clTextObj.getControl();
		String rawText = ""; //$NON-NLS-1$

		// The starting value is used only while the dialog is not shown; once visible, the control
		// text is what the user sees and edits.
		if ((clTextObj.getStartingValue() != null)
				&& (!panel.isDialogVisible())) {
			rawText = clTextObj.getStartingValue();
		} else {
			rawText = clTextObj.getControl().getText();
		}

		String actualText = trim(rawText);
		// Checks use the text without outer brackets, but checkExpression below gets actualText
		// with them kept.
		String temptext = stripOuterBrackets(actualText); // removing outer
		// brackets

		String text = cl.getMapToValue(temptext);
		// tempChange keeps the mapped result so a later comparison can tell whether mapping
		// changed the value.
		String tempChange = text;

		if (showError) {
			if ((temptext.startsWith("/*")) //$NON-NLS-1$
					&& (cl.getType() != 24))
			{
				if ((temptext.endsWith("*/")) && (temptext.length() > 3))
				{
					panel
							.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_COMMENT,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_COMMENT_DETAILS,
									"EVFCL0007", 4); //$NON-NLS-1$
				} else {
					panel
							.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_NO_END_COMMENT,
									CLPrompterResources.CLPROMPTER_MESSAGE_NO_END_COMMENT_DETAILS,
									"EVFCL0017", 4); //$NON-NLS-1$
				}
				return false;
			}
		}

		ClCommonLayout temp = cl;
		// Walks up from nested elements to the owning parameter; assumes one always exists in the
		// parent chain.
		while (!(temp instanceof ClParm)) {
			temp = (ClCommonLayout) temp.getParent();
		}

		String kwd = ((ClParm) temp).getKwd();
		// maintain a consistent view for the label
		if (cl.getType() == 23) {
			kwd = "LABEL"; //$NON-NLS-1$
		}

		ClNode parent = temp.getParent();
		// Walks further up to the owning command so its name can be tested.
		while (!(parent instanceof ClCmd)) {
			parent = parent.getParent();
		}

		boolean isVarParm = kwd.equalsIgnoreCase("VAR"); //$NON-NLS-1$
		boolean isDCL = ((ClCmd) parent).getCmdName().equalsIgnoreCase("DCL"); //$NON-NLS-1$

		if (text.length() > 0) {
			// For DCL VAR a variable expression longer than 11 characters is rejected; the message
			// reports 10 as the limit.
			if (isVarParm && isDCL
					&& (cl.getExpression() != null)
					&& (cl.getExpression() instanceof ClVariable)
					&& (cl.getExpression().toString().length() > 11)) {
				if (showError) {
					panel.displayMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG,
							CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG_DETAILS,
							"EVFCL0074", 4, //$NON-NLS-1$
							kwd, text, new Integer(10));
					return false;
				}
				throw new ClSyntaxException(
						ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG,
										CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG_DETAILS,
										"EVFCL0074", 4, kwd, //$NON-NLS-1$
										text, new Integer(10)),
						false, true, true, false, false);
			}

			// When an expression was parsed, or parsing failed, the expression check decides the
			// result and the remaining checks are skipped.
			if ((cl.getExpression() != null)
					|| (cl.getExpressionException() != null)) {
				return checkExpression(panel, cl, kwd, actualText, showError);
			}
		}

		// A value changed by the map-to table is an accepted special value, so no further checks
		// apply.
		boolean mapped = !(tempChange.equals(temptext));
		if (mapped) {
			return true;
		}

		// If there are no characters in the text field
		// Make sure the field is not required if no infield characters are
		// there
		if (text.equals("")) //$NON-NLS-1$
		{
			// An empty field is fine when no minimum applies or the caller skips minimum checking.
			if ((cl.getMin() == 0) || (!checkMin))
			{
				return true;
			}
		}

		// Check to see if the minimum number of instances of this parm are met.
		if (checkMin && (cl.getMin() >= 1))
		{
			// listCount counts entries already in the list; a non-empty field adds one. For min 3
			// with two entries and an empty field, number is 2 and the check fails.
			int number = listCount;
			if (!text.equals("")) //$NON-NLS-1$
			{
				number += 1;
			}
			// The minimum is enforced in mode 1 always, otherwise only when the field is not
			// selectively prompted and the command has no prompt character.
			if ((number < cl.getMin())
					&& ((ClPanel.m_mode == 1) ||
							((cl.getSelectivePrompt() == null) && (!cl
									.isCmdHasPromptCharacter()))))
			{
				// A minimum above 1 is reported as too few list items, a minimum of 1 as a
				// required parameter.
				if (cl.getMin() > 1) {
					if (!showError) {
						throw new ClSyntaxException(
								ClPanel
										.getMessage(
												CLPrompterResources.CLPROMPTER_MESSAGE_NOT_ENOUGH_IN_LIST,
												CLPrompterResources.CLPROMPTER_MESSAGE_NOT_ENOUGH_IN_LIST_DETAILS,
												"EVFCL0062", 4, //$NON-NLS-1$
												kwd));
					}
					panel.displayMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_NOT_ENOUGH_IN_LIST,
							CLPrompterResources.CLPROMPTER_MESSAGE_NOT_ENOUGH_IN_LIST_DETAILS,
							"EVFCL0062", 4, kwd); //$NON-NLS-1$
				} else {
					if (!showError) {
						throw new ClSyntaxException(
								ClPanel
										.getMessage(
												CLPrompterResources.CLPROMPTER_MESSAGE_PARM_REQUIRED,
												CLPrompterResources.CLPROMPTER_MESSAGE_PARM_REQUIRED_DETAILS,
												"EVFCL0071", 4, kwd)); //$NON-NLS-1$
					}
					panel
							.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_PARM_REQUIRED,
									CLPrompterResources.CLPROMPTER_MESSAGE_PARM_REQUIRED_DETAILS,
									"EVFCL0071", 4, kwd); //$NON-NLS-1$
				}

				if (!tf.isFocusControl() && forceFocus) {
					tf.forceFocus();
				}
				return false;
			}
		}

		// Make sure that there are no slashes not inside quotes or brackets
		boolean canQuote = false;
		try {
			// If quote() would change the text and it is not bracketed, the value will be quoted
			// later, so a slash inside it is allowed; this only applies when showError is true.
			boolean inBrackets = (stripOuterBrackets(text)).length() != text
					.length();
			// A quoting failure is logged and canQuote stays false, so the slash check below still
			// runs.
			canQuote = (text.length() != ((quote(cl.getType(), text)).length())
					&& (!inBrackets) && showError);
		} catch (SystemMessageException e) {
			// Log the error
			IBMiRSEPlugin.logError("ClSyntax.verifyTextField" //$NON-NLS-1$
					+ "n unable to quote :" //$NON-NLS-1$
					+ text, e);
		}

		// An unquoted, unbracketed slash normally means too many items; parameter types 19 and 23
		// accept it.
		if ((indexNotInQuoteOrBracket(text, "/") > -1) && (!canQuote)) //$NON-NLS-1$
		{
			if ((cl instanceof ClParm)
					&& ((((ClParm) cl).getType() == 19) || (cl
							.getType() == 23))) {
				// these parameter types may contain a slash
			} else {
				if (cl instanceof ClParm) {
					if (!showError) {
						throw new ClSyntaxException(
								ClPanel
										.getMessage(
												CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_ITEMS,
												CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_ITEMS_DETAILS,
												"EVFCL0049", 4, kwd)); //$NON-NLS-1$
					}
					panel
							.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_ITEMS,
									CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_ITEMS_DETAILS,
									"EVFCL0049", 4, kwd); //$NON-NLS-1$
				} else {
					if (!showError) {
						throw new ClSyntaxException(
								ClPanel
										.getMessage(
												CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_ALLOWED,
												CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_ALLOWED_DETAILS,
												"EVFCL6833", 4, kwd)); //$NON-NLS-1$
					}
					panel
							.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_ALLOWED,
									CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_ALLOWED_DETAILS,
									"EVFCL6833", 4, kwd); //$NON-NLS-1$
				}

				if (!tf.isFocusControl() && forceFocus) {
					tf.forceFocus();
				}
				return false;
			}
		}

		// If this is a logical field and the value is not 1 or 0 alert the user
		if ((cl.getType() == 2)
				&& (!isLogicalValue(text))) {
			if (showError) {
				panel
						.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LOGICAL,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LOGICAL_DETAILS,
								"EVFCL0080", 4, kwd); //$NON-NLS-1$
				return false;
			}
			throw new ClSyntaxException(
					ClPanel
							.getMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LOGICAL,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LOGICAL_DETAILS,
									"EVFCL0080", 4, kwd)); //$NON-NLS-1$
		}

		// Make sure that all params are the correct length if they must be full
		if ((cl.getFull()) && ((listCount == 0) || (!text.equals("")))) //$NON-NLS-1$
		{
			String lenText = stripQuotes(text);
			int length = lenText.length();
			String uppertext = lenText.toUpperCase(Locale.ENGLISH);
			if (!uppertext.equals(cl.getDft())
					&& (!isSpecialValueSelected(uppertext, cl))) {
				if ((cl.getType() == 12)
						&& (length != 0))
				{
					// Type 12 counts two characters per unit, so "0A1B" has length 2.
					length = length / 2;
				}
				// For a hex literal such as X'0A1B' the length is the digits between the quotes
				// divided by two: 4 digits give 2.
				if ((uppertext.length() > 3)
						&& ((uppertext.charAt(0) == 'X')
								&& (uppertext.charAt(1) == '\'') && (uppertext
								.charAt(uppertext.length() - 1) == '\''))) {
					length = uppertext.substring(2, uppertext.length() - 1)
							.length();
					length = length / 2;
				}
				if (length != cl.getLen1()) {
					if (showError) {
						panel
								.displayMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_REQ_LENGTH,
										CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_REQ_LENGTH_DETAILS,
										"EVFCL0075", 4, //$NON-NLS-1$
										kwd, "'" + text + "'", new Integer( //$NON-NLS-1$ //$NON-NLS-2$
												cl.getLen1()));
						if (!tf.isFocusControl() && forceFocus) {
							tf.forceFocus();
						}
						return false;
					}
					throw new ClSyntaxException(
							ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_REQ_LENGTH,
											CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_REQ_LENGTH_DETAILS,
											"EVFCL0075", 4, //$NON-NLS-1$
											kwd,
											("'" + text + "'"), new Integer(cl.getLen1()))); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}

		// These checks run in this order and stop at the first failure, so only one message is
		// shown per field.
		if (!checkCharacters(panel, text, cl.getType(), kwd, cl.getRstd(), cl,
				showError)) {
			if (!tf.isFocusControl() && forceFocus) {
				tf.forceFocus();
			}
			return false;
		}
		// The cast is safe because temp was found by walking up to a ClParm.
		if (!checkLength(text, (ClParm) temp, cl, panel, showError)) {
			if (!tf.isFocusControl() && forceFocus) {
				tf.forceFocus();
			}
			return false;
		}
		if (!checkRelation(panel, text, cl, kwd, showError))
		{
			if (!tf.isFocusControl() && forceFocus) {
				tf.forceFocus();
			}
			return false;
		}
		if (!checkRange(panel, text, cl, kwd, showError))
		{
			if (!tf.isFocusControl() && forceFocus) {
				tf.forceFocus();
			}
			return false;
		}
		// Unquoted text that needs quoting is an error only in exception mode; in display mode it
		// passes here.
		if (!quoted(text)) {
			try {
				String quoted = quote(cl.getType(), text);
				if ((quoted.length() != text.length()) && !showError)
				{
					// throw a parm has to be quoted
					if (text.length() > 10) // cut at 10 characters max
					{
						text = text.substring(0, 10);
					}
					throw new ClSyntaxException(
							ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NOT_QUOTED,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NOT_QUOTED_DETAILS,
											"EVFCL0018", 4, //$NON-NLS-1$
											'\'' + text + '\''));
				}
			} catch (SystemMessageException se) {
				throw new ClSyntaxException(se.getSystemMessage());
			}
		}

		return true;
	}

	/**
	 * Check if a text field represents a logical value
	 */
	private static boolean isLogicalValue(String text) {
		// Comparison is exact and case-sensitive; '1' and '0' need their quotes.
		if (!(text.trim().equals("'1'")) //$NON-NLS-1$
				&& !(text.trim()
						.equals("'0'"))) { //$NON-NLS-1$
			return false;
		}
		return true;
	}

	/**
	 * Check to see if a combo box has a value which meets all the requirements
	 * for that field's type, restriction, length, etc.
	 * 
	 * @param clp
	 *            the ClPanel where the error message will be displayed if
	 *            needed
	 * @param cb
	 *            the combo object
	 * @param cl
	 *            the ClCommonLayout of the parameter object to verify
	 * @param showError
	 *            whether to display an error upon invalidity or throw an
	 *            exception
	 * @param forceFocus
	 *            <code>true</code> to force focus if the field is empty, else
	 *            <code>false</code>
	 * @return <code>true</code> if the selects represented by <code>cb</code>
	 *         has a valid value
	 * @exception ClSyntaxException
	 *                if not OK and showError is false, in this case the
	 *                exception will contain a descriptive SystemMessage about
	 *                the problem
	 */
	static final boolean verifyComboBox(ClPanel clp, Combo cb,
			ClCommonLayout cl, boolean showError, boolean forceFocus)
			throws ClSyntaxException {
		// Delegates with list count 0 and minimum checking on.
		return verifyComboBox(clp, cb, cl, 0, true, showError, forceFocus);
	}

    //  -----------------------------------
    //
    //		verifyComboBox( panel, cb, cl, listCount, checkMin, showError, forceFocus )
    //
    //		Verify the value of a Combo Box against the
    //		ClCommonLayout object passed to us.
    //
    //		Returns true if the value is OK. Otherwise the
    //		error is displayed on the panel (showError) or
    //		thrown as a ClSyntaxException.
    //
    //		"listCount" is the number of list items associated
    //		with the "list" ClParm if there is one.
    //
    //	-------------------------------
    static final boolean verifyComboBox( ClPanel panel, Combo cb, ClCommonLayout cl, int listCount,
    									 boolean checkMin, boolean showError, boolean forceFocus)
    		throws ClSyntaxException{
        String text = cb.getText();
        boolean quotesStripped = false;

        final int type = cl.getType();

        if (showError && text.trim().startsWith("/*") && type != 24)
        {
            if (text.endsWith("*/") && text.length() > 3){
                panel.displayMessage (CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_COMMENT,
                						CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_COMMENT_DETAILS,
                                       "EVFCL0007", //$NON-NLS-1$
                                        4);
            }
            else
            {
                panel.displayMessage (CLPrompterResources.CLPROMPTER_MESSAGE_NO_END_COMMENT,
                						CLPrompterResources.CLPROMPTER_MESSAGE_NO_END_COMMENT_DETAILS,
                                       "EVFCL0017", //$NON-NLS-1$
                                        4);
            }
            // Comment-like input is only rejected when showError is set; otherwise it falls
            // through to the normal checks below.
            return false;
        }
        String kwd = ""; //$NON-NLS-1$

        // Find the appropriate ClParm object, in case we get a list
        ClCommonLayout temp = cl;
        // Walks up the parent chain until a ClParm is reached, so list and element layouts report
        // errors under their owning keyword. A layout with no ClParm ancestor would fail here with
        // a cast or null error.
        while (!(temp instanceof ClParm))
            temp = (ClCommonLayout)temp.getParent();
        kwd = ((ClParm)temp).getKwd();

        // expression checking
        if (text.length() > 0 && (cl.getExpression() != null || cl.getExpressionException() != null))
            return checkExpression(panel, cl, kwd, text, showError);
 
        /*
         * Strip any enclosing brackets. If the original string is A(B), we'll
         * get B. If the original string is A(B)C(D), we'll get A(B)C(D) back.
         */
        boolean inBrackets = (ClSyntax.stripOuterBrackets(text).length() != text.length());
        // Brackets are stripped before quoting and qualification checks, so "A(B)" is tested as
        // "B" and a slash inside the brackets can make the value look qualified.
        text = ClSyntax.stripOuterBrackets(text);

        /*
         * Next, try to quote it, to see if it's a simple value. If the length
         * of our string changes after doing that, we've definitely been inside
         * some kind of brackets.
         */
        boolean canQuote = false;
        try
        {
            // values whose brackets were stripped by stripOuterBrackets don't count as quotable
            canQuote = (text.length() != (quote(cl.getType(), text)).length()) && !inBrackets && showError;
        }
        catch (SystemMessageException e)
        {
        	// A quoting failure leaves canQuote false, so the value may then be treated as
        	// qualified if it holds an unquoted slash.
        	IBMiRSEPlugin.logError("ClSyntax.checkExpression unable to quote :"+text, e); //$NON-NLS-1$
        }
        // Only a slash outside quotes and brackets marks a qualified name.
        final boolean isQualified = ((ClSyntax.indexNotInQuoteOrBracket(text, "/") > -1) && !canQuote);

        // First get rid of any enclosing quotes. If the original string is 'A'
        // we'll get A.
        // If the original string is 'A'' we won't be fooled into thinking that
        // it's quoted, and
        // we'll just get 'A'' back again.
        if (type == 3 || type == 13 || type == 7)
        {
            final String tempText = ClSyntax.stripQuotes(text);
            // Remembered so the quotes can be put back for the character and range checks, and so
            // the final "needs quoting" check is skipped.
            quotesStripped = (tempText.length() != text.length());
            text = tempText;
        }

        // Choice-program values may translate the text, and the result may be null, which is
        // normalised to an empty string below.
        text = ClSyntax.getChoicePgmValue(text, cl.getChoicePgmValues());

        if (text == null)
            text = ""; //$NON-NLS-1$
        else
            text = text.trim();

        // For a restricted parameter, the entry must match a combo item, ignoring case and one
        // pair of enclosing quotes on the item.
        if (cl.getRstd() && !text.equals("")) //$NON-NLS-1$
        {
            final int count = cb.getItemCount();
            boolean found = false;
            final String entry = text.toUpperCase(Locale.ENGLISH);
            Double nentry = null;
            if ((type == 1) || (type == 14) || (type == 15)) // Numeric
            {
                try
                {
                    // A non-numeric entry leaves nentry null, so numeric items can then only match
                    // by exact string.
                    nentry = new Double(entry);
                }
                catch (NumberFormatException e)
                {
                }
            }

            String item = null;
            Object o = null;
            for (int i = 0; i < count; i++)
            {
                o = cb.getItem(i);

                if (o instanceof String)
                {
                    item = (String)o;
                    item = item.toUpperCase(Locale.ENGLISH);

                    if (item.startsWith("'") && item.endsWith("'")) //$NON-NLS-1$ //$NON-NLS-2$
                    {
                        final int beginIndex = item.indexOf("'") + 1; //$NON-NLS-1$
                        final int endIndex = item.lastIndexOf("'"); //$NON-NLS-1$
                        item = item.substring(beginIndex, endIndex);
                    }

                    if (entry.equals(item)) // string exact match
                    {
                        found = true;
                        break;
                    }
                    // For hex strings, X'AB' in the list matches an entry of AB, and an item AB
                    // matches an entry of X'AB'.
                    if (type == 12) // hex string
                    {
                        // Check to see if we can find the item 'x' where x is
                        // the entry.
                        if (item.equals("X'" + entry + "'")) { //$NON-NLS-1$ //$NON-NLS-2$
                            found = true;
                            break;
                        }

                        // Check to see if we can find an item that, if quoted,
                        // is equivalent to the entry
                        if (entry.equals("X'" + item + "'")) { //$NON-NLS-1$ //$NON-NLS-2$
                            found = true;
                            break;
                        }
                    }
                    else
                    // Not hexadecimal 
                    {
                        // Check for numerics
                        try
                        {
                            if ((type == 1) || (type == 14) || (type == 15)) // Numeric
                            {
                                if (nentry != null)
                                {
                                    final Double l = new Double(item);
                                    // Numeric items match by value, so an entry of 1.0 matches an
                                    // item of 1 and 010 matches 10.
                                    if (l.doubleValue() == nentry.doubleValue())
                                    {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                        }
                        catch (NumberFormatException e)
                        {
                        }
                    }
                }
            }
            if (!found)
            {
                if (showError) {
	                panel.displayMessage (CLPrompterResources.CLPROMPTER_MESSAGE_RESTRICTED_VALUE,
						 CLPrompterResources.CLPROMPTER_MESSAGE_RESTRICTED_VALUE_DETAILS,
	                                       "EVFCL0084", //$NON-NLS-1$
	                                        4, kwd, "'" + text + "'"); //$NON-NLS-1$ //$NON-NLS-2$
	                if (!cb.isFocusControl() && forceFocus)
	                    cb.forceFocus();
	                return false;
                }
                else throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_RESTRICTED_VALUE,
                							 CLPrompterResources.CLPROMPTER_MESSAGE_RESTRICTED_VALUE_DETAILS,
						  "EVFCL0084", 4, kwd, "'" + text + "'")); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
            }
        }

        // Check for special "map to" values - They should be above special
        // values
        final String beforeMap = text;
        // A mapped value is accepted at once and skips every later check, including the
        // minimum-count and length checks.
        text = cl.getMapToValue(text);
        final boolean mapped = !beforeMap.equals(text);
        if (mapped)
            return true;

        // An empty value is acceptable when no minimum has to be reached
        if (text.equals("") && (cl.getMin() == 0 || !checkMin)) //$NON-NLS-1$
            return true;

        // A value from the combo's own list needs no further checking
        if (text != null && cb.indexOf(text) > -1)
            return true;

        // Length is checked against the owning ClParm and this layout, before the minimum count,
        // so an over-long value is reported first.
        if (!ClSyntax.checkLength(text, (ClParm)temp, cl, panel, showError))
        {
            if (!cb.isFocusControl() && forceFocus)
                cb.forceFocus();
            return false;
        }

        // Check min against number of elements in list
        if (checkMin && cl.getMin() >= 1)
        {
            // The current entry counts toward the minimum only when it is non-empty; with
            // listCount 1, min 2 and an empty box, 1 < 2 fails.
            int number = listCount;
            if (!text.equals(""))
                ++number;
            if (number < cl.getMin())
            {
            	if (showError) {
	                panel.displayMessage (CLPrompterResources.CLPROMPTER_MESSAGE_PARM_REQUIRED,
	                		CLPrompterResources.CLPROMPTER_MESSAGE_PARM_REQUIRED_DETAILS,
	                                      "EVFCL0071", //$NON-NLS-1$
	                                       4, kwd);
	
	                if (!cb.isFocusControl() && forceFocus)
	                    cb.forceFocus();
	                return false;
            	}
            	else throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_PARM_REQUIRED,
	                        CLPrompterResources.CLPROMPTER_MESSAGE_PARM_REQUIRED_DETAILS, "EVFCL0071", 4, kwd)); //$NON-NLS-1$ 
            }
        }

        // A qualified value is allowed only on a ClParm of type 19; elsewhere it is reported as
        // too many items for a parameter, or as a value not allowed for an element.
        if (isQualified && !(cl instanceof ClParm && ((ClParm)cl).getType() == 19))
        {
            if (cl instanceof ClParm)
            {
            	// With showError false this throws, so the displayMessage below runs only when
            	// errors are displayed.
            	if (!showError) throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_ITEMS,
            			CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_ITEMS_DETAILS,
                       "EVFCL0049", //$NON-NLS-1$
                        4, kwd));
                panel.displayMessage (CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_ITEMS,
                		CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_ITEMS_DETAILS,
                                      "EVFCL0049", //$NON-NLS-1$
                                       4, kwd);
            }
            else
            {
            	if (!showError) throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_ALLOWED,
						 CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_ALLOWED_DETAILS,
                       "EVFCL6833", //$NON-NLS-1$
                        4, kwd));
                panel.displayMessage (CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_ALLOWED,
                		CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_ALLOWED_DETAILS,
                                       "EVFCL6833", //$NON-NLS-1$
                                        4, kwd);
            }

            if (!cb.isFocusControl() && forceFocus)
                cb.forceFocus();
            return false;
        }

        if (cl.getType() == 2 && !ClSyntax.isLogicalValue(text))
        {
        	if (showError) {
	            panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LOGICAL,
	            		CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LOGICAL_DETAILS,
	                                  "EVFCL0080", 4, kwd); //$NON-NLS-1$
	            return false;
        	}
        	else throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LOGICAL,
					CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LOGICAL_DETAILS,
                    "EVFCL0080", 4, kwd)); //$NON-NLS-1$
        }

        // A full field needs a value of exactly the declared length
        // (hex values count two digits per byte)
        if (cl.getFull() && (listCount == 0 || !text.equals("")))
        {
            String lenText = stripQuotes(text);
            int length = lenText.length();
            String uppertext = lenText.toUpperCase(Locale.ENGLISH);
            // The default value and special values are exempt from the full-length rule.
            if (!uppertext.equals(cl.getDft())&& !ClSyntax.isSpecialValueSelected(uppertext, cl))
            {
                if (cl.getType() == 12 && length != 0)
                {
                    // Hex text holds two digits per byte, so "ABCD" has a length of 2 compared
                    // with getLen1(). An odd digit count rounds down, so "ABC" counts as 1.
                    length /= 2;
                }
                if (length != cl.getLen1())
                {
                	if (showError) {
	                    panel.displayMessage (CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_REQ_LENGTH,
										 CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_REQ_LENGTH_DETAILS,
	                                           "EVFCL0075", //$NON-NLS-1$
	                                            4, kwd, "'" + text + "'", new Integer(cl.getLen1())); //$NON-NLS-1$  //$NON-NLS-2$ 
	
	                     if (!cb.isFocusControl() && forceFocus)
	                         cb.forceFocus();
	                    
	                     return false;
                	}
                	else throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_REQ_LENGTH,
							 CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_REQ_LENGTH_DETAILS,
                           "EVFCL0075", //$NON-NLS-1$
                            4, kwd, "'" + text + "'", new Integer(cl.getLen1()))); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
        // The character and range checks see the quotes that were stripped earlier, while
        // checkRelation sees the bare text.
        String tempText = text;
        if (quotesStripped)
            tempText = '\'' + tempText + '\'';

        if (!ClSyntax.checkCharacters(panel, tempText, cl.getType(), kwd, cl.getRstd(), cl, showError))
        {
            if (!cb.isFocusControl() && forceFocus)
                cb.forceFocus();

            return false;
        }

        if (!ClSyntax.checkRelation(panel, text, cl, kwd, showError))
        {
            if (!cb.isFocusControl() && forceFocus)
                cb.forceFocus();
            return false;
        }

        if (!ClSyntax.checkRange(panel, tempText, cl, kwd, showError))
        {
            if (!cb.isFocusControl() && forceFocus)
                cb.forceFocus();
            return false;
        }

        // An unquoted value that would change when quoted is only rejected when errors are thrown,
        // not displayed. The message shows at most the first 10 characters.
        if (text.length() > 0 && !quotesStripped && !ClSyntax.quoted(text))
        {
            String quoted;
            try
            {
                quoted = ClSyntax.quote(cl.getType(), text);
                // if quoting our text would result in a different string, complain
                if (quoted.length() != text.length() && !showError) {
                    if (text.length() > 10)
                        text = text.substring(0, 10);
                    throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NOT_QUOTED, 
		                    	CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NOT_QUOTED_DETAILS,
		                    	"EVFCL0018", //$NON-NLS-1$
		                    	4, '\'' + text + '\''));
                }
            }
            catch (SystemMessageException se)
            {
            	// A quoting failure is rethrown as a syntax error even when showError is set.
            	throw new ClSyntaxException(se.getSystemMessage());
            }
        }

        return true;
    }

	/**
	 * Check the value of the specified ClCommonLayout against a relational <br>
	 * expression. <br>
	 * The value is compared either with the constant relation value of the <br>
	 * layout or, if there is none, with the value of the related keyword. <br>
	 * If no problems, true is returned.
	 * 
	 * @param panel
	 *            ClPanel panel.
	 * @param value
	 *            String requested value.
	 * @param layout
	 *            ClCommonLayout layout.
	 * @param kwd
	 *            String kwd.
	 * @param issueMessage
	 *            boolean; true displays the error on the panel and returns
	 *            false, false throws a ClSyntaxException instead.
	 * @return boolean True if the value satisfies the relational specification
	 *         <br>
	 *         false otherwise.
	 */
	static final boolean checkRelation(ClPanel panel, String value, ClCommonLayout layout, String kwd, boolean issueMessage)
			throws ClSyntaxException
	{
		// This routine only checks numeric and character edit types.
		// All other edit types return true (valid).

		// If the value starts with an asterisk ("*") and is a special
		// value selected for this layout, the value is considered to
		// meet the relation requirement.
		if (value != null && value.length() > 0 && value.charAt(0) == '*' && isSpecialValueSelected(value, layout)) return true;

		// Only the types listed in the first group are compared. Types 2, 9, 13 and 17, and any
		// type not listed, are accepted without a check.
		switch (layout.getType())
		{
		case 1:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 14:
		case 15:
		case 16:
		case 21:
		case 22:
		case 23:

			// Any exception raised in this block is swallowed, and the method then falls through
			// to return true. An unexpected failure therefore never rejects the user's value.
			try
			{
				if (layout.getRel() == 999)
				{
					if (layout.getRel() == 0) return true;
				}

				// No constant value to check against: compare with the
				// value of the related keyword.
				if (layout.getRelVal() == null || layout.getRelVal().equals(""))
				{
					// No related keyword either
					if (layout.getRelKwd() == null || layout.getRelKwd().equals(""))
						return true;

					// Walks up from the layout to the enclosing ClCmd, whose parameter value is
					// the one compared against. The loop assumes such an ancestor exists. If it
					// does not, getParent eventually fails, the catch below absorbs the failure,
					// and the value counts as valid.
					ClNode cmd = layout;

					while (true)
					{
						if (cmd instanceof ClCmd)
						{
							cmd = (ClCmd) cmd;
							break;
						}

						cmd = cmd.getParent();
					}

					// The related keyword's current value, as held by the command, is the
					// right-hand side of the comparison.
					String value1 = ((ClCmd) cmd).getParmCompareValue(layout.getRelKwd());
					boolean ok = false;

					switch (layout.getType())
					{
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
						// The value is upper-cased so that the comparison is not case-sensitive
						// for character types. This changes the local value, which is the one
						// quoted in any later message.
						value = value.toUpperCase(Locale.ENGLISH);
						ok = ClTypes.compareString(layout.getRel(), value, value1, null);
						break;

					case 1:
					case 14:
					case 15:
					case 21:
					case 22:
						ok = ClTypes.compareLong(layout.getRel(), value, value1);
						break;
					}

					// Types listed in the outer case group but missing from this switch leave ok
					// false, so they go on to the error reporting below.
					if (ok) return true;
					// Codes 205 and 210 share the greater-or-equal message, and 208 and 209 share
					// the less-or-equal message.
					switch (layout.getRel())
					{
					case 204: // equal
						if (issueMessage)
						{
							panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_REL_EQ, CLPrompterResources.CLPROMPTER_MESSAGE_REL_EQ_DETAILS, "EVFCL0142", 4, kwd, layout.getRelKwd()); //$NON-NLS-1$
							return false;
						}
						throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_REL_EQ, CLPrompterResources.CLPROMPTER_MESSAGE_REL_EQ_DETAILS, "EVFCL0142", 4, kwd, layout.getRelKwd())); //$NON-NLS-1$
					case 207: // not equal
						if (issueMessage)
						{
							panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_REL_NE, CLPrompterResources.CLPROMPTER_MESSAGE_REL_NE_DETAILS, "EVFCL0145", 4, kwd, layout.getRelKwd()); //$NON-NLS-1$
							return false;
						}
						throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_REL_NE, CLPrompterResources.CLPROMPTER_MESSAGE_REL_NE_DETAILS, "EVFCL0145", 4, kwd, layout.getRelKwd())); //$NON-NLS-1$
					case 206: // less than
						if (issueMessage)
						{
							panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_REL_LT, CLPrompterResources.CLPROMPTER_MESSAGE_REL_LT_DETAILS, "EVFCL0144", 4, kwd, layout.getRelKwd()); //$NON-NLS-1$
							return false;
						}
						throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_REL_LT, CLPrompterResources.CLPROMPTER_MESSAGE_REL_LT_DETAILS, "EVFCL0144", 4, kwd, layout.getRelKwd())); //$NON-NLS-1$
					case 205: // greater than or equal
					case 210:
						if (issueMessage)
						{
							panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_REL_GE, CLPrompterResources.CLPROMPTER_MESSAGE_REL_GE_DETAILS, "EVFCL0143", 4, kwd, layout.getRelKwd()); //$NON-NLS-1$
							return false;
						}
						throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_REL_GE, CLPrompterResources.CLPROMPTER_MESSAGE_REL_GE_DETAILS, "EVFCL0143", 4, kwd, layout.getRelKwd())); //$NON-NLS-1$
					case 208: // less than or equal
					case 209:
						if (issueMessage)
						{
							panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_REL_LE, CLPrompterResources.CLPROMPTER_MESSAGE_REL_LE_DETAILS, "EVFCL0146", 4, kwd, layout.getRelKwd()); //$NON-NLS-1$
							return false;
						}
						throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_REL_LE, CLPrompterResources.CLPROMPTER_MESSAGE_REL_LE_DETAILS, "EVFCL0146", 4, kwd, layout.getRelKwd())); //$NON-NLS-1$
					case 203: // greater than

						if (issueMessage)
						{
							panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_MESSAGE_REL_GT, CLPrompterResources.CLPROMPTER_MESSAGE_MESSAGE_REL_GT_DETAILS, "EVFCL0141", 4, kwd, layout.getRelKwd()); //$NON-NLS-1$
							return false;
						}
						throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_MESSAGE_REL_GT, CLPrompterResources.CLPROMPTER_MESSAGE_MESSAGE_REL_GT_DETAILS, "EVFCL0141", 4, kwd, layout.getRelKwd())); //$NON-NLS-1$

					}

					// A relation code with no message case rejects the value silently, even when
					// issueMessage is true.
					return false;
				}

				// Does the value the user specified pass the test against
				// the constant relation value? If not, report the error.
				boolean ok = false;

				switch (layout.getType())
				{
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 16:
					value = value.toUpperCase(Locale.ENGLISH);
					// Type 16 is compared as a string here against the constant value, but it is
					// not in the list used for the related-keyword comparison.
					ok = ClTypes.compareString(layout.getRel(), value, layout.getRelVal(), null);
					break;

				case 1:
				case 14:
				case 15:
				case 21:
				case 22:
					ok = ClTypes.compareLong(layout.getRel(), value, layout.getRelVal());
					break;
				}

				if (ok) return true;

				switch (layout.getRel())
				{
				case 204: // equal
					if (issueMessage)
					{
						panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_EQ, CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_EQ_DETAILS, "EVFCL0087", 4, kwd, layout.getRelVal(), "'" + value + "'"); //$NON-NLS-1$ //$NON-NLS-2$
						return false;
					}
					throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_EQ, CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_EQ_DETAILS, "EVFCL0087", 4, kwd, layout.getRelVal(), "'" + value + "'")); //$NON-NLS-1$ //$NON-NLS-2$

				case 207: // not equal
					if (issueMessage)
					{
						panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_NE, CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_NE_DETAILS, "EVFCL0090", 4, kwd, layout.getRelVal(), "'" + value + "'"); //$NON-NLS-1$ //$NON-NLS-2$
						return false;
					}
					throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_NE, CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_NE_DETAILS, "EVFCL0090", 4, kwd, layout.getRelVal(), "'" + value + "'")); //$NON-NLS-1$ //$NON-NLS-2$

				case 206: // less than
					if (issueMessage)
					{
						panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_LT, CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_LT_DETAILS, "EVFCL0089", 4, kwd, layout.getRelVal(), "'" + value + "'"); //$NON-NLS-1$ //$NON-NLS-2$
						return false;
					}
					throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_LT, CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_LT_DETAILS, "EVFCL0089", 4, kwd, layout.getRelVal(), "'" + value + "'")); //$NON-NLS-1$ //$NON-NLS-2$

				case 205: // greater than or equal
				case 210:
					if (issueMessage)
					{
						panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_GE, CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_GE_DETAILS, "EVFCL0088", 4, kwd, layout.getRelVal(), "'" + value + "'"); //$NON-NLS-1$ //$NON-NLS-2$
						return false;
					}
					throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_GE, CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_GE_DETAILS, "EVFCL0088", 4, kwd, layout.getRelVal(), "'" + value + "'")); //$NON-NLS-1$ //$NON-NLS-2$

				case 208: // less than or equal
				case 209:
					if (issueMessage)
					{
						panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_LE, CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_LE_DETAILS, "EVFCL0091", 4, kwd, layout.getRelVal(), "'" + value + "'"); //$NON-NLS-1$ //$NON-NLS-2$
						return false;
					}
					throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_LE, CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_LE_DETAILS, "EVFCL0091", 4, kwd, layout.getRelVal(), "'" + value + "'")); //$NON-NLS-1$ //$NON-NLS-2$

				case 203: // greater than
					if (issueMessage)
					{
						panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_GT, CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_GT_DETAILS, "EVFCL0086", 4, kwd, layout.getRelVal(), "'" + value + "'"); //$NON-NLS-1$ //$NON-NLS-2$
						return false;
					}
					throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_GT, CLPrompterResources.CLPROMPTER_MESSAGE_RANGE_GT_DETAILS, "EVFCL0086", 4, kwd, layout.getRelVal(), "'" + value + "'")); //$NON-NLS-1$ //$NON-NLS-2$
				}

				// As above, a relation code that is not listed fails without a message.
				return false;
			} catch (Exception e)
			{
			}

			return true; // valid syntax

		case 2:
		case 9:
		case 13:
		case 17:
			return true;
		}

		return true; // Return good status for non relational keywords
	}

	/**
	 * Verify that the provided value falls within the allowable hex range for
	 * the specified ClCommonLayout object. <br>
	 * 
	 * @param panel
	 *            ClPanel panel.
	 * @param value
	 *            String requested value.
	 * @param cl
	 *            ClCommonLayout cl.
	 * @param kwd
	 *            String kwd.
	 * @param issueMessage
	 *            boolean; true displays the error on the panel and returns
	 *            false, false throws a ClSyntaxException instead.
	 * @return boolean True if the layout has no hex range, the values cannot
	 *         be parsed or the value is in range <br>
	 *         false otherwise.
	 */
	static final boolean checkHexRange(ClPanel panel, String value, ClCommonLayout cl, String kwd, boolean issueMessage)
			throws ClSyntaxException
	{
		String min = cl.getRangeMinVal();
		String max = cl.getRangeMaxVal();

		// Both range bounds must be present. Otherwise the layout has no range to check.
		if (min == null || max == null) return true; // not hex range

		// A hex bound is written as X'..', so it needs more than three characters. For example,
		// "X'4A'" has five.
		if (min.length() > 3 && max.length() > 3) // if x'..', etc...
		{
		} else
		{
			return true; // not hex range
		}

		// Upper-casing first lets a lower-case prefix such as x'4a' match the 'X' test below.
		value = upperCase(cl.getType(), value);

		if (value.length() > 3)
		{
			// Only the X'..' form is unwrapped, for example "X'C1'" becomes "C1". Any other long
			// form is left as is, fails the hex parse, and is then accepted.
			if (value.charAt(0) == 'X' && value.charAt(1) == '\'' && value.charAt(value.length() - 1) == '\'') value = value.substring(2, value.length() - 1);
		} else
		{
			// A short quoted value, for example 'A', is checked by the code of its first character
			// in the command's CCSID rather than by its text.
			String s = stripQuotes(value); // check for quotes
			if (s.length() != value.length()) // quotes were present
			{
				try
				{
					// Use the hex code of the first character in the
					// command's CCSID
					AS400 system = ClPanel.getAS400Object();
					CharConverter m_charConverter = new CharConverter(ClPanel.m_commandCCSID, system);
					byte[] byteArray = m_charConverter.stringToByteArray(s);
					// The byte is signed. A negative byte such as -63 gives "ffffffc1" from
					// toHexString, and keeping the last two upper-case digits yields "C1".
					int value2 = byteArray[0];

					s = Integer.toHexString(value2).toUpperCase();
					value = s.substring(s.length() - 2);
				} catch (SystemMessageException e)
				{
					// If the conversion fails, the value keeps its quotes. The hex parse below
					// then fails and the value is accepted.
					IBMiRSEPlugin.logError("ClSyntax.checkHexRange conversion error1:" + e, e); //$NON-NLS-1$
				} catch (UnsupportedEncodingException e)
				{
					IBMiRSEPlugin.logError("ClSyntax.checkHexRange conversion error2:" + ClPanel.m_commandCCSID, e); //$NON-NLS-1$
				}

			}
		}
		// Strips the X' and the closing quote from each bound, for example "X'00'" becomes "00".
		// The stripped bounds are also the ones shown in the message.
		min = min.substring(2, min.length() - 1);
		max = max.substring(2, max.length() - 1);
		long minVal = 0;
		long maxVal = 0;
		long theValue = 0;

		try
		{
			// Parsing is base 16 into a long. A bound or value that will not parse skips the range
			// check.
			minVal = Long.valueOf(min, 0x10).longValue();
			maxVal = Long.valueOf(max, 0x10).longValue();
			theValue = Long.valueOf(value, 0x10).longValue();
		} catch (Exception e)
		{
			return true; // values that are not hex are not range checked
		}

		// Both ends of the range are inclusive.
		if (theValue <= maxVal && theValue >= minVal) return true;

		if (issueMessage)
		{

			panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_WITHIN_RANGE, CLPrompterResources.CLPROMPTER_MESSAGE_WITHIN_RANGE_DETAILS, "EVFCL0085", 4, kwd, min, value, max); //$NON-NLS-1$
			return false;
		}
		throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_WITHIN_RANGE, CLPrompterResources.CLPROMPTER_MESSAGE_WITHIN_RANGE_DETAILS, "EVFCL0085", 4, kwd, min, value, max)); //$NON-NLS-1$

	}


	/**
	 * Check the given value to see if it is within the range specified for the parameter.
	 * 
	 * @param panel panel on which to possibly display a message
	 * @param text the string that is to be checked
	 * @param cl CL object containing the range
	 * @param kwd keyword of the field that the value will be entered into
	 * @param showError display error message on a message line if true; otherwise throw exception
	 * @return true if the value is within range or false if not within range and showError is true
	 */
	static final boolean checkRange(ClPanel panel, String text, ClCommonLayout cl, String kwd, boolean showError)
		throws ClSyntaxException
	{
		// a selected special value needs no range check
		if (text != null && text.length() > 0 && text.charAt(0) == '*' && isSpecialValueSelected(text, cl))
			return true;
		switch (cl.getType())
		{
			case 1:
			{
				String min = cl.getRangeMinVal();
				String max = cl.getRangeMaxVal();
				if (min == null || max == null)
					return true;
				// accept a comma as decimal separator
				min = min.replace(',', '.');
				max = max.replace(',', '.');
				// Only the copy is normalised. For example "1,5" is compared as 1.5, but the
				// message below still shows the text as typed.
				String ntext = text.replace(',', '.');
				double minValue = 0.0;
				double maxValue = 0.0;
				double textValue = 0.0;
				try
				{
					// Each value is narrowed to float precision before the comparison. A bound and
					// a text that differ only beyond float precision therefore compare as equal.
					minValue = Double.valueOf(min).floatValue();
					maxValue = Double.valueOf(max).floatValue();
					textValue = Double.valueOf(ntext).floatValue();
				}
				catch (Exception e)
				{
					// A bound or value that cannot be parsed counts as in range, so a malformed
					// number never fails here.
					return true;
				}
				if (!(textValue > maxValue) && !(textValue < minValue))
					return true;
				if (showError)
				{
					// The bounds are shown after comma normalisation, while the text is shown as
					// the user entered it.
					panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_WITHIN_RANGE, CLPrompterResources.CLPROMPTER_MESSAGE_WITHIN_RANGE_DETAILS,
							"EVFCL0085", 4, kwd, new Double(min), text, new Double(max));
					return false;
				}
				else
				{
					throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_WITHIN_RANGE, CLPrompterResources.CLPROMPTER_MESSAGE_WITHIN_RANGE_DETAILS,
							"EVFCL0085", 4, kwd, new Double(min), text, new Double(max)));
				}
			}
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 10:
			case 11:
			case 16:
			{
				String min = cl.getRangeMinVal();
				String max = cl.getRangeMaxVal();
				if (min == null || max == null)
					return true;
				min = min.trim();
				max = max.trim();
				if (text != null)
					text = text.trim();
				// The text is trimmed and case-adjusted for this type before comparing, so a value
				// that differs from a bound only in spaces or case compares as that bound.
				text = upperCase(cl.getType(), text);
				String newmin = convertHex(min);
				String newmax = convertHex(max);
				String newtext = convertHex(text);
				newtext = stripQuotes(newtext);
				// all values given in hex form are compared as hex
				if (!newmin.equals(min) && newmin.length() == 1 &&
					!newmax.equals(max) && newmax.length() == 1 &&
					!newtext.equals(text) && newtext.length() == 1)
				{
					// The hex comparison is used only when the minimum, the maximum and the text
					// all change under convertHex and each reduces to a single character.
					// Otherwise the strings are compared in EBCDIC collating order.
					return checkHexRange(panel, text, cl, kwd, showError);
				}
				boolean gemin = ClTypes.ebcdicCompare(text, min) >= 0;
				boolean lemax = ClTypes.ebcdicCompare(text, max) <= 0;
				if (gemin && lemax)
					break;
				if (showError)
				{
					panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_WITHIN_RANGE, CLPrompterResources.CLPROMPTER_MESSAGE_WITHIN_RANGE_DETAILS,
							"EVFCL0085", 4, kwd, min, text, max);
					return false;
				}
				else
				{
					throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_WITHIN_RANGE, CLPrompterResources.CLPROMPTER_MESSAGE_WITHIN_RANGE_DETAILS,
							"EVFCL0085", 4, kwd, min, text, max));
				}
			}
			case 12:
			{
				return checkHexRange(panel, text, cl, kwd, showError);
			}
			case 14:
			case 15:
			case 21:
			case 22:
			{
				String min = cl.getRangeMinVal();
				String max = cl.getRangeMaxVal();
				if (min == null || max == null)
					return true;
				long minValue = 0L;
				long maxValue = 0L;
				long textValue = 0L;
				try
				{
					// Only base-10 longs are accepted. A value that cannot be parsed, or that
					// overflows a long, counts as in range.
					minValue = Long.valueOf(min, 10);
					maxValue = Long.valueOf(max, 10);
					textValue = Long.valueOf(text, 10);
				}
				catch (Exception e)
				{
					return true;
				}
				if (textValue <= maxValue && textValue >= minValue)
					return true;
				if (showError)
				{
					// The message shows the parsed value of the text, so "007" is reported as 7.
					panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_WITHIN_RANGE, CLPrompterResources.CLPROMPTER_MESSAGE_WITHIN_RANGE_DETAILS,
							"EVFCL0085", 4, kwd, new Long(min), new Long(textValue), new Long(max));
					return false;
				}
				else
				{
					throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_WITHIN_RANGE, CLPrompterResources.CLPROMPTER_MESSAGE_WITHIN_RANGE_DETAILS,
							"EVFCL0085", 4, kwd, new Long(min), new Long(textValue), new Long(max)));
				}
			}
			default:
				break;
		}
		return true;
	}
	
	/** 
	 * Check to make sure character data is valid.
	 * @param panel - The panel initiating the request.
	 * @param text - The proposed value.
	 * @param type - value type
	 * @param kwd - keyword to focus on
	 * @param restricted - passed on to the integer check
	 * @param cl - The CL object.
	 * @param showError - display error if true 
	 * @return "true" if the text is acceptable, "false" otherwise.
	 */
	static final boolean checkCharacters(ClPanel panel, String text, int type, String kwd, boolean restricted, 
			                             ClCommonLayout cl, boolean showError)
			throws ClSyntaxException
	{
		// Null or empty text is always accepted, which keeps checkQuotes away from empty strings.
		if (text != null && !text.equals(""))
		{
			// does character data contain correct characters?
			switch (type)
			{
				case 3:
				case 13:
				{
					// is string within quotes?
					String tempText = text;
					// The value is quoted only when errors are shown on the panel. In the
					// exception path the raw text is checked for matching quotes.
					if (showError)
					{
						try
						{
							tempText = quote(cl.getType(), text);
						}
						catch (SystemMessageException se)
						{
							IBMiRSEPlugin.logError("ClSyntax.checkName invalid quote:" + text + " " + cl.getType(), se);
						}
					}
					if (!checkQuotes(tempText, '\''))
					{
						if (showError)
						{
						    panel.displayMessage(CLPrompterResources.CLPROMPTER_ERROR_MISMATCHED_DOUBLE_QUOTES, CLPrompterResources.CLPROMPTER_ERROR_MISMATCHED_DOUBLE_QUOTES_DETAILS, 
								                    "EVFCL10005", 4, null, kwd);
							return false;
						}
						else
						{
							throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_ERROR_MISMATCHED_DOUBLE_QUOTES, CLPrompterResources.CLPROMPTER_ERROR_MISMATCHED_DOUBLE_QUOTES_DETAILS, 
									"EVFCL10005", 4, kwd));
						}
					}
					// if text is already quoted then quotes was already checked for
					if (!quoted(text) && !checkDelimiter(text, panel, cl.getType(), showError))
						return false;	
					else
						return true;
				}
				case 4:
				case 8:
				case 16:
				{
					// Double quotes are checked before apostrophes, so text with both kinds
					// unbalanced reports only the double-quote error.
					if (!checkQuotes(text, '"'))
					{
						if (showError)
						{
							panel.displayMessage(CLPrompterResources.CLPROMPTER_ERROR_MISMATCHED_DOUBLE_QUOTES, CLPrompterResources.CLPROMPTER_ERROR_MISMATCHED_DOUBLE_QUOTES_DETAILS, 
									"EVFCL10005", 4, null, kwd);
							return false;
						}
						else
						{
							throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_ERROR_MISMATCHED_DOUBLE_QUOTES, CLPrompterResources.CLPROMPTER_ERROR_MISMATCHED_DOUBLE_QUOTES_DETAILS, 
									"EVFCL10005", 4, kwd));
						}
					}
					if (!checkQuotes(text, '\''))
					{
						if (showError)
						{
							panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST,
											CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST_DETAILS, "EVFCL0014", 4, null, kwd);
							return false;
						}
						else
						{
							throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST,
									CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST_DETAILS, "EVFCL0014", 4, kwd));
						}
					}
					// Names of these types may also contain digits, underscore and period. Types 5
					// and 23 drop the period, and type 6 allows only digits.
					if (!checkName(panel, text, "0123456789_.", kwd, cl, showError))
						return false;
					break;
				}
				case 5:
				case 23:
				{
					if (!checkName(panel, text, "0123456789_", kwd, cl, showError))
						return false;
					break;
				}
				case 6:
				{
					if (!checkName(panel, text, "0123456789", kwd, cl, showError))
						return false;
					break;
				}
				case 7:
				{
					if (!checkQuotes(text, '\''))
					{
						if (showError)
						{
							panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_PATH_MISMATCHED, CLPrompterResources.CLPROMPTER_MESSAGE_PATH_MISMATCHED_DETAILS, 
									"EVFCL0189", 4, kwd, text);
							return false;
						}
						else
						{
							throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_PATH_MISMATCHED, CLPrompterResources.CLPROMPTER_MESSAGE_PATH_MISMATCHED_DETAILS, 
									"EVFCL0189", 4, kwd, text));
						}
					}
					int length = text.length();
					boolean validPath = true;
					// A one-character path skips every check below.
					if (length > 1)
				    {
						// /path	 /dir1/dir2/dir3/ ...	 '/dir1/dir2/dir3/'	'.'	 '..'
						if ( (cl.getDft() != null && (cl.getDft() == null || cl.getDft().equals(text))) ||    // is the default
								isSpecialValueSelected(text, cl) ||            // special value is selected
								  (text.charAt(0) != '*' || text.charAt(1) == '*')      // doesn't start with a single asterisk
							 )
						{
							int quoteNum = 0;
							int dquoteNum = 0;
							String qtext = text;
							try
							{
							   // If quoting fails, the unquoted text is counted instead.
							   qtext = quote(7, text);
							}
							catch (SystemMessageException sme)
							{
							   if (showError)
								   panel.displayException(sme);
							}
							int qlength = qtext.length();
							for (int j = 0; j < qlength; j++)
							{
								if (qtext.charAt(j) == '\'')
								{
									// a doubled single quote is counted once
									if ((j + 1 < qlength) && qtext.charAt(j + 1) == '\'')				
										j++;
									quoteNum++;
								}
								else if (qtext.charAt(j) == '"')
									dquoteNum++;
							}
							// Any odd count of either quote kind marks the path as mismatched.
							if (quoteNum % 2 == 1 || dquoteNum % 2 == 1)
								validPath = false;
							else
							{						
								// wildcard in integrated file system path may be only file name portion of path, for example
								// /dir1/dir2/*.txt or /s*.txt
								int quoteindex = text.indexOf('"');
								int aindex = text.indexOf('*');
								int qindex = text.indexOf('?');
								int s1index = text.lastIndexOf('\\');
								int s2index = text.lastIndexOf('/');
								int apos2index = text.indexOf('\'',1);

								if (aindex != -1 && ((aindex < s1index) || (aindex < s2index)))
								{
									// the wildcard may only be in the file portion of the path name, unless it is quoted
									if ((quoteindex != -1 && quoteindex < aindex) || (apos2index != -1 && apos2index < aindex))
										break;
									if (showError)
									{
										panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_WILDCARD_IN_PATH, CLPrompterResources.CLPROMPTER_MESSAGE_WILDCARD_IN_PATH_DETAILS, 
												"EVFCL0188", 4, kwd, text);
										return false;
									}
									else
									{
										throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_WILDCARD_IN_PATH, CLPrompterResources.CLPROMPTER_MESSAGE_WILDCARD_IN_PATH_DETAILS, 
												"EVFCL0188", 4, kwd, text));
									}
								}
								// This applies the same file-portion rule to '?', with the same
								// exemption when a quote appears before the '?'.
								if (qindex != -1 && ((qindex < s1index) || (qindex < s2index)) && !((quoteindex != -1 && quoteindex < qindex) || (apos2index != -1 && apos2index < qindex)))
								{
									// the wildcard may only be in the file portion of the path name, unless it is quoted
									if (showError)
									{
										panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_WILDCARD_IN_PATH, CLPrompterResources.CLPROMPTER_MESSAGE_WILDCARD_IN_PATH_DETAILS, 
												"EVFCL0188", 4, kwd, text);
										return false;
									}
									else
									{
										throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_WILDCARD_IN_PATH, CLPrompterResources.CLPROMPTER_MESSAGE_WILDCARD_IN_PATH_DETAILS, 
												"EVFCL0188", 4, kwd, text));
									}
								}
							}
							if (!validPath)
							{
								if (showError)
								{
									
									panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_PATH_MISMATCHED, CLPrompterResources.CLPROMPTER_MESSAGE_PATH_MISMATCHED_DETAILS, 
											"EVFCL0189", 4, kwd, text);
									return false;
								}
								else
								{
									throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_PATH_MISMATCHED, CLPrompterResources.CLPROMPTER_MESSAGE_PATH_MISMATCHED_DETAILS, 
											"EVFCL0189", 4, kwd, text));
								}
							}
						}
						else if (text.charAt(0) == '*' && text.charAt(1) != '*' && validPath)
						{
							// wildcard is not valid if path starts with an asterisk
							if (showError)
							{
								
								panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_PATH_ASTERISK, CLPrompterResources.CLPROMPTER_MESSAGE_PATH_ASTERISK_DETAILS, 
										"EVFCL0186", 4, kwd, text);
								return false;
							}
							else
							{
								throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_PATH_ASTERISK, CLPrompterResources.CLPROMPTER_MESSAGE_PATH_ASTERISK_DETAILS, 
										"EVFCL0186", 4, kwd, text));
							}
						}
					}
					break;
				}
				case 10:
				case 11:
				{
					// Date and time values get their quotes balanced here before their format is
					// checked.
					if (!checkQuotes(text, '\''))
					{
						if (showError)
						{
							panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST,
											CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST_DETAILS, "EVFCL0014", 4);
							return false;
						}
						else
						{
							throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST,
									CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST_DETAILS, "EVFCL0014", 4));
						}
					}
					// The result of the date/time check is returned directly, so nothing after the
					// switch runs for these types.
					return checkDateTime(panel, text, kwd, type, cl, showError);
				}
				case 12:
				{
					if (!checkQuotes(text, '\''))
					{
						if (showError)
						{
							panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST,
											CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST_DETAILS, "EVFCL0014", 4);
							return false;
						}
						else
						{
							throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST,
									CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST_DETAILS, "EVFCL0014", 4));
						}
					}
					return checkHex(panel, text, kwd, cl, showError);
				}
				case 14:
				case 15:
				case 21:
				case 22:
				{
					// The restricted flag is passed only to this integer check.
					return checkInt(panel, text, kwd, type, restricted, cl, showError);
				}
				default:
					break;
			}
		}
		return true;
	}
	
	/**
	 * Make sure quotes are valid. 
	 * @param text The value to test.
	 * @param quote The quote character.
	 * @return true=valid; false=invalid.
	 */
	static final boolean checkQuotes(String text, char quote)
	{
		// Callers must pass non-empty text, because an empty string makes charAt(-1) throw.
		// checkCharacters only calls this after ruling out null and "".
		char last = text.charAt(text.length() - 1);
		// A value that ends with the quote character is accepted without counting, so "ab'" passes
		// even though it has only one quote.
		if (last == quote)
			return true;
		// toggle on every quote character to find an unmatched one
		boolean hasQuote = false;
		for (int i = 0; i < text.length(); i++)
		{
			if (text.charAt(i) == quote)
				hasQuote = !hasQuote;
		}
		return !hasQuote;		
	}

	static final boolean checkName // returns true if valid, false if not valid.
	(
			ClPanel      panel,
			String       text,
			String       allValidChars,
			String       key,
			ClCommonLayout  cl,
	        boolean      showError
	) throws ClSyntaxException
	{

		// Text must hold at least one character, because charAt(0) throws on an empty string. The
		// value is upper-cased so the letter checks below ignore case.
		char firstChar = Character.toUpperCase(text.charAt(0));
		String OtherChars="";
		boolean quotedString = false;
        boolean variableSyntax = false;
        boolean isVar = false;

        // A null cl or a type of 16 marks the value as a variable. With a null cl a missing '&' is
        // allowed and no message is given.
        if ((cl == null) || (cl.getType() == 16))
        {
			isVar = true;
			// a variable name starts with &
	        if ((firstChar == '&')&&(text.length()>1)) 
		    {
			    // After '&', validation starts at the second character, and OtherChars holds
			    // everything from the third character on. For "&AB", firstChar is 'A' and
			    // OtherChars is "B".
			    firstChar = Character.toUpperCase(text.charAt(1)); // Check the 2nd char
			    if (text.length()>2)
			    	OtherChars = text.substring(2,text.length());
			    else
			    	OtherChars="";
			    // variableSyntax is set only when cl is non-null, so the variable-required
			    // messages in the later checks never fire for a null cl.
			    if (cl != null) variableSyntax=true;
			} else if (cl != null)
			{
				if (showError)
				{
					panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VARIABLE_REQUIRED,CLPrompterResources.CLPROMPTER_MESSAGE_VARIABLE_REQUIRED_DETAILS,"EVFCL0081",4,key);
					return false;
				} else {
					throw new ClSyntaxException(
					       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VARIABLE_REQUIRED,CLPrompterResources.CLPROMPTER_MESSAGE_VARIABLE_REQUIRED_DETAILS,"EVFCL0081",4,key)
				       );
				}

			}
		}


		if (firstChar == '\'') { // Character Constant
			// This branch dereferences cl, so a value starting with an apostrophe needs a non-null
			// cl.
			if ( cl.getType() == 4)
			{
			    if (text.length()>10)
			    {
			    	// Long text is shortened for the message to its first nine characters plus a
			    	// closing apostrophe. For example, "'ABCDEFGHIJ" becomes "'ABCDEFGH'".
			    	text = text.substring(0,9) + "'"; // truncate the name shown in the msg
			    }
			    if (showError)
			    {
					panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME_DETAILS,"EVFCL0078",4,cl.getAttributeValue("Kwd"),text);
					return false;
			    } else {
			    	throw new ClSyntaxException(
			    	       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME_DETAILS,"EVFCL0078",4,cl.getAttributeValue("Kwd"),text)
			    	       );
			    }
			} // first char
		} else if (firstChar == '\"')// quoted string or string constant
		{
			// simple and communications names cannot be quoted
			if (allValidChars=="0123456789_")
			{
				if (cl.getType()==23)
				{
					if (showError)
						panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME_DETAILS,"EVFCL0015",4,"'"+text+"'");
					else
						throw new ClSyntaxException(
						       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME_DETAILS,"EVFCL0015",4,"'"+text+"'")
					       );
				} else {
					if (showError)
					{
						panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SNAME_DETAILS,"EVFCL0133",4,key,"'"+text+"'");
					} else {
						throw new ClSyntaxException(
						       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SNAME_DETAILS,"EVFCL0133",4,key,"'"+text+"'")

					       );
					}
				}
				// Only the showError path reaches this return, because the other path has already
				// thrown.
				return false;
			}
			if (allValidChars=="0123456789")
			{
				if (showError)
				{
					panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CNAME_DETAILS,"EVFCL0134",4,key,"'"+text+"'");
					return false;
				} else
					throw new ClSyntaxException(
					       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CNAME_DETAILS,"EVFCL0134",4,key,"'"+text+"'")
				       );
			}

			// Marking the value as quoted skips the first-character check. It also relaxes the
			// per-character allValidChars check in the loop.
			quotedString=true;

			// For a quoted value, the character after the opening quote is checked as the first
			// character. OtherChars drops both quotes and that character. For "\"AB C\"",
			// firstChar is 'A' and OtherChars is "B C". For the two-character text "\"\"",
			// firstChar is the closing quote itself.
			firstChar = Character.toUpperCase(text.charAt(1)); // Check the 2nd char
			if ((text.length()>2))
			{
				OtherChars = text.substring(2,text.length()-1); // minus closing quote
			}
		} else {
			// For unquoted, non-variable text, firstChar is recomputed from the first character.
			// OtherChars is the rest, or stays empty for a single character.
			firstChar = Character.toUpperCase(text.charAt(0)); // Check the 1st char
		    if ((text.length()>1))
		    	OtherChars = text.substring(1,text.length());

		}
		// a space in the remaining characters means a list was entered
		if (OtherChars.indexOf(' ')>=0)
		{
			// The list check runs before the delimiter and character checks, so text with a space
			// always reports this message first.
			if (showError)
			{
				panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_LIST_NOT_NEEDED,CLPrompterResources.CLPROMPTER_MESSAGE_LIST_NOT_NEEDED_DETAILS,"EVFCL0047",4,cl.getAttributeValue("Kwd"));
				return false;
			} else {
		    	throw new ClSyntaxException(
		    	     ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_LIST_NOT_NEEDED,CLPrompterResources.CLPROMPTER_MESSAGE_LIST_NOT_NEEDED_DETAILS,"EVFCL0047",4,cl.getAttributeValue("Kwd"))
		    	     );
			}
		}
		// check for delimiters
		int clType = 4;

		// When cl is null, type 4 is passed to checkDelimiter.
		if (cl != null)
			clType= cl.getType();
		// A false result from checkDelimiter ends validation here. Nothing further is checked in
		// that case.
		if (!checkDelimiter(text ,panel, clType,showError)) return false;
		// first check first char of name
		if (!quotedString && ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(firstChar) == -1) &&
			(getSpecialChars().indexOf(firstChar) == -1) )
		{
			// A leading '*' goes on to the special-value check. Variables skip both branches,
			// because their first character was already taken past the '&'.
			if ((firstChar != '*')&&(!isVar))
			{
				if (allValidChars=="0123456789_")
				{
					if (cl.getType()==23)
					{
						if (showError)
							panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME_DETAILS,"EVFCL0015",4,"'"+text+"'");
						else
							throw new ClSyntaxException(
							       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME_DETAILS,"EVFCL0015",4,"'"+text+"'")
						       );
					} else {
						if (showError)
							panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SNAME_DETAILS,"EVFCL0133",4,key,"'"+text+"'");
						else
							throw new ClSyntaxException(
							       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SNAME_DETAILS,"EVFCL0133",4,key,"'"+text+"'")
						       );
					}
					return false;
				}
				if (allValidChars=="0123456789")
				{
					if (showError)
					{
						panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CNAME_DETAILS,"EVFCL0134",4,key,"'"+text+"'");
						return false;
					} else
						throw new ClSyntaxException(
						       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CNAME_DETAILS,"EVFCL0134",4,key,"'"+text+"'")
					       );
				}
				// This is the qualified or generic name case. The messages are tried in order:
				// variable required, then invalid generic name for type 8, then a message that the
				// value must be quoted.
				if (allValidChars=="0123456789_.")
				{
					if (variableSyntax)
					{
						if (showError)
						{
							panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VARIABLE_REQUIRED,CLPrompterResources.CLPROMPTER_MESSAGE_VARIABLE_REQUIRED_DETAILS,"EVFCL0081",4,key);
							return false;
						} else
							throw new ClSyntaxException(
							       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VARIABLE_REQUIRED,CLPrompterResources.CLPROMPTER_MESSAGE_VARIABLE_REQUIRED_DETAILS,"EVFCL0081",4,key)
						       );
					}
					if (cl.getType() == 8)
					{
						if (showError)
						{
							panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_GNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_GNAME_DETAILS,"EVFCL0079",4,key,"'"+text+"'");
							return false;
						} else
							throw new ClSyntaxException(
							       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_GNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_GNAME_DETAILS,"EVFCL0079",4,key,"'"+text+"'")
						       );
					}
					if (showError)
					{
						panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NOT_QUOTED,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NOT_QUOTED_DETAILS,"EVFCL0018",4,"'"+text+"'","'"+text+"'");
						return false;
					} else
						throw new ClSyntaxException(
						       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NOT_QUOTED,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NOT_QUOTED_DETAILS,"EVFCL0018",4,"'"+text+"'","'"+text+"'")
					       );
				}
			} else if (!isVar && !isSpecialValueSelected(text, cl))
			{
				// a special value (*) that is not one of the allowed values
				if (allValidChars=="0123456789_")
				{
					if (cl.getType()==23)
					{
						if (showError)
							panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME_DETAILS,"EVFCL0015",4,"'"+text+"'");
						else
							throw new ClSyntaxException(
							       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME_DETAILS,"EVFCL0015",4,"'"+text+"'")
						       );
					} else {
						if (showError)
							panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SNAME_DETAILS,"EVFCL0133",4,key,"'"+text+"'");
						else
							throw new ClSyntaxException(
							       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SNAME_DETAILS,"EVFCL0133",4,key,"'"+text+"'")
						       );
					}
					return false;
				}
				if (allValidChars=="0123456789")
				{
					if (showError)
					{
						panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CNAME_DETAILS,"EVFCL0134",4,key,"'"+text+"'");
						return false;
					} else
						throw new ClSyntaxException(
						       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CNAME_DETAILS,"EVFCL0134",4,key,"'"+text+"'")
					       );
				}
				if (cl.getType() == 8)
				{
					if (showError)
					{
						panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_GNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_GNAME_DETAILS,"EVFCL0079",4,key,"'"+text+"'");
						return false;
					} else
						throw new ClSyntaxException(
						       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_GNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_GNAME_DETAILS,"EVFCL0079",4,key,"'"+text+"'")
					       );
				}
				// For this character set the generic-name message takes precedence, because the
				// type 8 test above runs first.
				if (allValidChars=="0123456789_.")
				{
					if (showError)
					{
						panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME_DETAILS,"EVFCL0078",4,key,"'"+text+"'");
						return false;
					} else
						throw new ClSyntaxException(
						       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME_DETAILS,"EVFCL0078",4,key,"'"+text+"'")
					       );
				}
			}
		} else if (" *?'\"".indexOf(firstChar) != -1)
		{
			// The offending character is wrapped in a one-character string for the message.
			String specialValue = new String(new char[] {firstChar} );
			if (showError)
			{
				panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS,"EVFCL0020",4,text.substring(0,1),"'"+specialValue+"'");
				return false;
			} else {
				throw new ClSyntaxException(
				       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS,"EVFCL0020",4,text.substring(0,1),"'"+specialValue+"'")
			       );
			}
		}
		// now check remaining name chars
		int totalChars = OtherChars.length(); // number of characters to check
		char currentChar = 0;
		for (int i=0;i<totalChars;i++)
		{
			// Each remaining character is upper-cased before lookup. Letters and special
			// characters are always accepted. Anything else must appear in allValidChars, unless
			// the value is quoted.
			currentChar = NlsUtil.toUpperCase(OtherChars.charAt(i)); // get next character
			if (("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(currentChar) == -1) && (getSpecialChars().indexOf(currentChar) == -1))
			{
				if (!quotedString && (allValidChars.indexOf(currentChar) == -1))
				{
					if (allValidChars=="0123456789_")
					{
						// cl is null for variables so have to allow for null
						if ((cl != null)&&(cl.getType()==23))
						{
							if (showError)
								panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME_DETAILS,"EVFCL0015",4,"'"+text+"'");
							else
								throw new ClSyntaxException(
								       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_LABEL_NAME_DETAILS,"EVFCL0015",4,"'"+text+"'")
							       );
						} else {
							if (showError)
							{
							    panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SNAME_DETAILS,"EVFCL0133",4,key,"'"+text+"'");
							} else {
								throw new ClSyntaxException(
								       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SNAME_DETAILS,"EVFCL0133",4,key,"'"+text+"'")

							       );
							}
						}
						return false;
					}
					if (allValidChars=="0123456789")
					{
						if (showError)
						{
							panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CNAME_DETAILS,"EVFCL0134",4,key,"'"+text+"'");
							return false;
						} else
							throw new ClSyntaxException(
							       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_CNAME_DETAILS,"EVFCL0134",4,key,"'"+text+"'")

						       );
					}
					if (allValidChars=="0123456789_.")
					{
						if (variableSyntax)
						{
							if (showError)
							{
								panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VARIABLE_REQUIRED,CLPrompterResources.CLPROMPTER_MESSAGE_VARIABLE_REQUIRED_DETAILS,"EVFCL0081",4,key);
								return false;
							} else
								throw new ClSyntaxException(
								       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VARIABLE_REQUIRED,CLPrompterResources.CLPROMPTER_MESSAGE_VARIABLE_REQUIRED_DETAILS,"EVFCL0081",4,key)
							       );
						}
						// A character outside the set is allowed only in a generic name, which is
						// type 8. Every other type, and a null cl, is told the value must be
						// quoted.
						if ((cl == null) || (cl.getType() != 8))
						{
							if (showError)
							{
								panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NOT_QUOTED,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NOT_QUOTED_DETAILS,"EVFCL0018",4,"'"+text+"'","'"+text+"'");
								return false;
							} else
								throw new ClSyntaxException(
								       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NOT_QUOTED,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NOT_QUOTED_DETAILS,"EVFCL0018",4,"'"+text+"'","'"+text+"'")
							       );
						}
						// a generic name may only have a trailing asterisk
						if ((currentChar != '*') || ((i+1) != totalChars))
						{
							if (showError)
							{
								panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_GNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_GNAME_DETAILS,"EVFCL0079",4,key,"'"+text+"'");
								return false;
							} else
								throw new ClSyntaxException(
								       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_GNAME,CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_GNAME_DETAILS,"EVFCL0079",4,key,"'"+text+"'")
							       );
						}
					}
				} else if ((quotedString) && (" *?'\"".indexOf(currentChar) != -1) &&
						((currentChar != '*') || ((i+1) != totalChars) || (cl.getType() != 8)))
				{
					char[] charString =  new char[] {currentChar};
					String specialValue = new String(charString);
					if (showError)
					{
						// OtherChars begins at text index 2, so substring(0,i+2) shows the text up
						// to the bad character. For "\"AB?\"", i is 1 and the message shows
						// "\"AB".
						panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS,"EVFCL0020",4,text.substring(0,i+2),"'"+specialValue+"'");
						return false;
					} else {
						throw new ClSyntaxException(
						       ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS,"EVFCL0020",4,text.substring(0,i+2),"'"+specialValue+"'")
						);
					}
				}
			}
		} // for
		// everything seems valid so return OK.
		return true;
	} // check name


    /**
     Validates the syntax of an integer for a signed or unsigned 2- or 4-byte integer type.
     @param panel the panel on which an error message is displayed.
     @param text the text string to be analyzed.
     @param kwd the associated keyword (or label) to include in error message.
     @param type the CL type of the integer data.
     @param checkSpecial <tt>true</tt> if the value is restricted; selects the restricted value message for non-numeric text.
     @param table the layout used to look up selected special values.
     @param showError <tt>true</tt> if an error message is to be displayed on screen, otherwise exception
     */
    static final boolean checkInt(ClPanel panel, String text, String kwd, int type, boolean checkSpecial,
                    ClCommonLayout table, boolean showError) throws ClSyntaxException
    {
		// Text starting with '*' is a special value, not a number: "*N" and any value selected in
		// the table are accepted here before any digit check. Empty text fails here with an index
		// exception, so callers must pass at least one character.
		if (text.charAt(0)=='*') {
			if ((text.equals("*N")) || (isSpecialValueSelected(text, table))) return true;
			if(showError)
	    		panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_NUMERIC, CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_NUMERIC_DETAILS, "EVFCL0076", 4, kwd, "'"+text+"'");
			else throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_NUMERIC, CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_NUMERIC_DETAILS, "EVFCL0076", 4, kwd, "'"+text+"'"));
	    	return false;
		}
		int l = text.length();
		long val;
		char c = 0;

		for (int i=0; i<l; i++) {
			c = text.charAt(i);

			// Only signs and digits pass, in any position, so "1-2" or "+" gets through this loop
			// and reaches Long.parseLong, which then throws NumberFormatException rather than
			// showing a message.
			if ( "+-0123456789".indexOf(c) == -1) {
			    if(checkSpecial) {
			    	if(showError)
			    		panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_RESTRICTED_VALUE, CLPrompterResources.CLPROMPTER_MESSAGE_RESTRICTED_VALUE_DETAILS, "EVFCL0084", 4, kwd, "'"+text+"'");
			    	else
			    		throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_RESTRICTED_VALUE, CLPrompterResources.CLPROMPTER_MESSAGE_RESTRICTED_VALUE_DETAILS, "EVFCL0084", 4, kwd, "'"+text+"'"));
			    } else {
			        if(showError)
			        	panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_NUMERIC, CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_NUMERIC_DETAILS, "EVFCL0076", 4, kwd, "'"+text+"'");
			        else
			        	throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_NUMERIC, CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_NUMERIC_DETAILS, "EVFCL0076", 4, kwd, "'"+text+"'"));
			    }
				return false;
			}
		}

		// Validate ranges...
		val = Long.parseLong(text);

		// Types other than 14, 15, 21 and 22 get no range check and are accepted once the text
		// parses as a long.
		switch (type) {
		case 14: // *INT2
			if ( (val > 32767) || (val < -32768) ) {
			    if(showError)
			    	panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE, CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE_DETAILS, "EVFCL0095", 4, kwd, "", "*N", "*INT2");
			    else
			    	throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE, CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE_DETAILS, "EVFCL0095", 4, kwd, "*N", "", "*INT2"));
			    return false;
			}
			break;
		case 15: // *INT4
			// The bounds are compared as long, so "2147483648" parses and is rejected here rather
			// than overflowing.
			if ( (val > 2147483647) || (val < -2147483648) ) {
			    if(showError)
			    	panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE, CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE_DETAILS, "EVFCL0095", 4, kwd, "", "*N", "*INT4");
			    else
			    	throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE, CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE_DETAILS, "EVFCL0095", 4, kwd, "*N", "", "*INT4"));
			    return false;
			}
			break;
		case 21: // *UINT2
			// Unsigned types reject any negative value, so "-0" passes (it parses to 0) but "-1"
			// fails.
			if ((val > 65535) || (val < 0)) {
			    if(showError)
			    	panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE, CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE_DETAILS, "EVFCL0095", 4, kwd, "*N", "", "*UINT2");
			    else
			    	throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE, CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE_DETAILS, "EVFCL0095", 4, kwd, "*N", "", "*UINT2"));
			    return false;
			}
			break;
		case 22: // *UINT4
			// The literal needs the long suffix because 4294967295 does not fit in an int.
			if ((val > 4294967295l) || (val < 0)) {
			    if(showError)
			    	panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE, CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE_DETAILS, "EVFCL0095", 4, kwd, "", "*N", "*UINT4");
			    else
			    	throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE, CLPrompterResources.CLPROMPTER_MESSAGE_NUM_TOO_LARGE_DETAILS, "EVFCL0095", 4, kwd, "*N", "", "*UINT4"));
			    return false;
			}
			break;
		}

		return true;
    }


	/**
	 * Does syntax checking for date and time
	 *
	 * @param panel
	 *                  The Panel object
	 * @param parm
	 *                  The date or time value
	 * @param kwd
	 *                  The parameter keyword
	 * @param type
	 *                  The type (10 for a date, 11 for a time)
	 * @param cl
	 *                  The CL Common Layout object
	 * @param display
	 *                  true to display the errors, or throw an exception
	 * @return false if there is a problem.
	 */
	static final boolean checkDateTime(ClPanel panel, String parm, String kwd,
			int type, ClCommonLayout cl, boolean display)
			throws ClSyntaxException {
		int i;

		// Handle Special Values
		if (parm.charAt(0) == '*') {
			if (!isSpecialValueSelected(parm, cl)) {
				if (type == 10) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
								"EVFCL0082", 4, kwd,
								"'" + parm + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
										"EVFCL0082", 4, kwd,
										"'" + parm + "'"));
				} else if (type == 11) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
								"EVFCL0083", 4, kwd,
								"'" + parm + "'");
						return false;
					}
					throw new ClSyntaxException(ClPanel
							.getMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
									"EVFCL0083", 4, kwd,
									"'" + parm + "'"));
				}
			}
			return true;
		}

		// Get the date and time format
		try {
			if (!getDateAndTimeFormats()) {
				return true;
			}
		} catch (SystemMessageException sme) {
			panel.displayException(sme);
			return true;
		}

		String valNoTicks = stripQuotes(parm, false);

		int len = valNoTicks.length();
		for (i = 0; i < len; i++) {
			if ("0123456789".indexOf(valNoTicks.charAt(i)) == -1) {
				if (type == 10
						&& valNoTicks.charAt(i) != ClPanel.m_dateSeparator.charAt(0)) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
								"EVFCL0082", 4, kwd, "'"
										+ valNoTicks + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
										"EVFCL0082", 4, kwd,
										"'" + valNoTicks + "'"));
				}

				if (type == 11
						&& valNoTicks.charAt(i) != ClPanel.m_timeSeparator.charAt(0)) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
								"EVFCL0083", 4, kwd, "'"
										+ valNoTicks + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
										"EVFCL0083", 4, kwd,
										"'" + valNoTicks + "'"));
				}
			}
		}

		if (type == 10) {
			if (ClPanel.m_dateFormat.equals("*YMD")) {
				if (len != 6 && len != 8 && len != 10) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
								"EVFCL0082", 4, kwd, "'"
										+ valNoTicks + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
										"EVFCL0082", 4, kwd,
										"'" + valNoTicks + "'"));
				}

				if (valNoTicks.indexOf(ClPanel.m_dateSeparator.charAt(0)) != -1) {
					if (len == 6) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(
									ClPanel.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082",
											4, kwd,
											"'" + valNoTicks + "'"));
					}

					String year = valNoTicks.substring(0, len - 6);
					String month = valNoTicks.substring(len - 5, len - 3);
					String day = valNoTicks.substring(len - 2, len);
					if (!hasOnlyNumeric(month) || !hasOnlyNumeric(day)
							|| !hasOnlyNumeric(year)
							|| valNoTicks.charAt(len - 3) != ClPanel.m_dateSeparator
									.charAt(0)
							|| valNoTicks.charAt(len - 6) != ClPanel.m_dateSeparator
									.charAt(0)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(
									ClPanel.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082",
											4, kwd,
											"'" + valNoTicks + "'"));
					}
					int mon = new Integer(month).intValue();
					int dy = new Integer(day).intValue();

					if (mon > 12 || dy > 31) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				} else {
					if (!hasOnlyNumeric(valNoTicks)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}

					String month = valNoTicks.substring(len - 4, len - 2);
					String day = valNoTicks.substring(len - 2, len);
					int mon = new Integer(month).intValue();
					int dy = new Integer(day).intValue();

					if (mon > 12 || dy > 31) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");

							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				}
			} else if (ClPanel.m_dateFormat.equals("*MDY")) {

				if (len != 6 && len != 8 && len != 10) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
								"EVFCL0082", 4, kwd, "'"
										+ valNoTicks + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
										"EVFCL0082", 4, kwd,
										"'" + valNoTicks + "'"));
				}

				if (valNoTicks.indexOf(ClPanel.m_dateSeparator.charAt(0)) != -1) {
					if (len == 6) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(
									ClPanel.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082",
											4, kwd,
											"'" + valNoTicks + "'"));
					}

					String month = valNoTicks.substring(0, 2);
					String day = valNoTicks.substring(3, 5);
					String year = valNoTicks.substring(6, len);
					if (!hasOnlyNumeric(month) || !hasOnlyNumeric(day)
							|| !hasOnlyNumeric(year)
							|| valNoTicks.charAt(2) != ClPanel.m_dateSeparator
									.charAt(0)
							|| valNoTicks.charAt(5) != ClPanel.m_dateSeparator
									.charAt(0)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(
									ClPanel.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082",
											4, kwd,
											"'" + valNoTicks + "'"));
					}
					int mon = new Integer(month).intValue();
					int dy = new Integer(day).intValue();

					if (mon > 12 || dy > 31) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				} else {
					if (!hasOnlyNumeric(valNoTicks)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}

					String month = valNoTicks.substring(0, 2);
					String day = valNoTicks.substring(2, 4);
					int mon = new Integer(month).intValue();
					int dy = new Integer(day).intValue();

					if (mon > 12 || dy > 31) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				}
			} else if (ClPanel.m_dateFormat.equals("*DMY")) {

				if (len != 6 && len != 8 && len != 10) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
								"EVFCL0082", 4, kwd, "'"
										+ valNoTicks + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
										"EVFCL0082", 4, kwd,
										"'" + valNoTicks + "'"));
				}

				if (valNoTicks.indexOf(ClPanel.m_dateSeparator.charAt(0)) != -1) {
					if (len == 6) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(
									ClPanel.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082",
											4, kwd,
											"'" + valNoTicks + "'"));
					}

					String day = valNoTicks.substring(0, 2);
					String month = valNoTicks.substring(3, 5);
					String year = valNoTicks.substring(6, len);
					if (!hasOnlyNumeric(month) || !hasOnlyNumeric(day)
							|| !hasOnlyNumeric(year)
							|| valNoTicks.charAt(2) != ClPanel.m_dateSeparator
									.charAt(0)
							|| valNoTicks.charAt(5) != ClPanel.m_dateSeparator
									.charAt(0)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(
									ClPanel.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082",
											4, kwd,
											"'" + valNoTicks + "'"));
					}
					int mon = new Integer(month).intValue();
					int dy = new Integer(day).intValue();

					if (mon > 12 || dy > 31) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				} else {
					if (!hasOnlyNumeric(valNoTicks)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}

					String day = valNoTicks.substring(0, 2);
					String month = valNoTicks.substring(2, 4);
					int mon = new Integer(month).intValue();
					int dy = new Integer(day).intValue();

					if (mon > 12 || dy > 31) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				}
			} else if (ClPanel.m_dateFormat.equals("*JUL")) {
				if (len != 5 && len != 6 && len != 7 && len != 8) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
								"EVFCL0082", 4, kwd, "'"
										+ valNoTicks + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
										"EVFCL0082", 4, kwd,
										"'" + valNoTicks + "'"));
				}

				if (valNoTicks.indexOf(ClPanel.m_dateSeparator.charAt(0)) != -1) {
					if (len == 5 || len == 7) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(
									ClPanel.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082",
											4, kwd,
											"'" + valNoTicks + "'"));
					}

					String day = valNoTicks.substring(0, 3);
					String year = valNoTicks.substring(5, len);
					if (!hasOnlyNumeric(day) || !hasOnlyNumeric(year)
							|| valNoTicks.charAt(3) != ClPanel.m_dateSeparator
									.charAt(0)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(
									ClPanel.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082",
											4, kwd,
											"'" + valNoTicks + "'"));
					}
					int dy = new Integer(day).intValue();

					if (dy > 366) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				} else {
					if (!hasOnlyNumeric(valNoTicks)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}

					String day = valNoTicks.substring(0, 3);
					int dy = new Integer(day).intValue();

					if (dy > 366) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				}
			}
		} else if (type == 11) {
			if (len != 4 && len != 5 && len != 6 && len != 7 && len != 8) {
				if (display) {
					panel.displayMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
							CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
							"EVFCL0083", 4, kwd, "'"
									+ valNoTicks + "'");
					return false;
				} else
					throw new ClSyntaxException(ClPanel
							.getMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
									"EVFCL0083", 4, kwd,
									"'" + valNoTicks + "'"));
			}

			// Check whether the time contains separators.
			int t = valNoTicks.indexOf(ClPanel.m_timeSeparator.charAt(0));
			if (t != -1) {
				if (len != 4 && len != 5 && len != 7 && len != 8) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
								"EVFCL0083", 4, kwd, "'"
										+ valNoTicks + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
										"EVFCL0083", 4, kwd,
										"'" + valNoTicks + "'"));
				}

				if ((len == 5) || (len == 4)) {
					String hour, minute;
					if (len == 5) {
						hour = valNoTicks.substring(0, 2);
						minute = valNoTicks.substring(3, 5);
					} else {
						hour = valNoTicks.substring(0, 1);
						minute = valNoTicks.substring(2, 4);
					}
					if (((len == 5) && (ClPanel.m_timeSeparator.charAt(0) != valNoTicks
							.charAt(2)))
							|| ((len == 4) && (ClPanel.m_timeSeparator.charAt(0) != valNoTicks
									.charAt(1))) || !hasOnlyNumeric(hour)
							|| !hasOnlyNumeric(minute)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
									"EVFCL0083", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
											"EVFCL0083", 4,
											kwd, "'" + valNoTicks + "'"));
					}
					int hr = new Integer(hour).intValue();
					int mn = new Integer(minute).intValue();
					if (hr > 23 || mn > 59) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
									"EVFCL0083", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
											"EVFCL0083", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				} else if ((len == 8) || (len == 7)) {
					String hour, minute, second;
					if (len == 8) {
						hour = valNoTicks.substring(0, 2);
						minute = valNoTicks.substring(3, 5);
						second = valNoTicks.substring(6, 8);
					} else {
						hour = valNoTicks.substring(0, 1);
						minute = valNoTicks.substring(2, 4);
						second = valNoTicks.substring(5, 7);
					}
					if ((len == 8)
							&& (ClPanel.m_timeSeparator.charAt(0) != valNoTicks
									.charAt(2))
							|| ((len == 8) && (ClPanel.m_timeSeparator.charAt(0) != valNoTicks
									.charAt(5)))
							|| ((len == 7) && (ClPanel.m_timeSeparator.charAt(0) != valNoTicks
									.charAt(1)))
							|| ((len == 7) && (ClPanel.m_timeSeparator.charAt(0) != valNoTicks
									.charAt(4))) || !hasOnlyNumeric(hour)
							|| !hasOnlyNumeric(minute)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
									"EVFCL0083", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
											"EVFCL0083", 4,
											kwd, "'" + valNoTicks + "'"));
					}
					int hr = new Integer(hour).intValue();
					int mn = new Integer(minute).intValue();
					int sd = new Integer(second).intValue();

					if (hr > 23 || mn > 59 || sd > 59) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
									"EVFCL0083", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
											"EVFCL0083", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				}
			} else {
				// Without separators only HHMM and HHMMSS are valid
				if (!hasOnlyNumeric(valNoTicks) || (len != 4 && len != 6)) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
								"EVFCL0083", 4, kwd, "'"
										+ valNoTicks + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
										"EVFCL0083", 4, kwd,
										"'" + valNoTicks + "'"));
				}

				String hour = valNoTicks.substring(0, 2);
				String minute = valNoTicks.substring(2, 4);
				String second = "0";
				if (len != 4) {
					second = valNoTicks.substring(4, 6);
				}

				int hr = new Integer(hour).intValue();
				int mn = new Integer(minute).intValue();
				int sd = new Integer(second).intValue();
				if (hr > 23 || mn > 59 || sd > 59) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
								"EVFCL0083", 4, kwd, "'"
										+ valNoTicks + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
										"EVFCL0083", 4, kwd,
										"'" + valNoTicks + "'"));
				}
			}
		}
		return true;
	}

	
	/**
	 * Checks whether a string of text conforms to hexadecimal format.
	 * 
	 * @param panel the panel prompting for the command parameter
	 * @param value the string of text to be checked
	 * @param kwd the keyword of the command parameter that is being prompted
	 * @param cl the parameter description
	 * @param isDialog true to display the error on the panel, false to throw it
	 * @return whether or not the text is in proper hexadecimal format
	 * 
	 * @throws ClSyntaxException thrown if the string is not hex and isDialog is false
	 */
	static final boolean checkHex(ClPanel panel, String value, String kwd, ClCommonLayout cl,boolean isDialog) throws ClSyntaxException{
		int         size = 0;

		// Uppercasing lets lowercase digits and special values pass the checks below; value must
		// be non-empty or charAt(0) throws.
		value = value.toUpperCase(Locale.ENGLISH);
		// handle special values at least "*NULL"
		if (value.charAt(0) == '*') {
			// Any value starting with '*' is checked only as a special value and never as hex
			// digits.
			if (!isSpecialValueSelected(value,cl)) {
				if(isDialog)
				{
					panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_HEX, CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_HEX_DETAILS, "EVFCL0097", 4, kwd);		 //$NON-NLS-1$ //$NON-NLS-2$ 
					return false;
				}
				else
				{
					throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_HEX, CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_HEX_DETAILS, "EVFCL0097", 4, kwd));		 //$NON-NLS-1$ //$NON-NLS-2$ 
				}
			}
			else
				return true;
		}
		// end handle special values
		//move out the beginning and ending characters for X'1234'
		boolean stripped = false;
		if(value.length()>=3){
		   value = value.toUpperCase(Locale.ENGLISH);
		   // A value in the form X'...' is reduced to its digits; "X'1A'" becomes "1A".
		   if(value.charAt(0)=='X' && value.charAt(1)=='\'' && value.charAt(value.length()-1)=='\''){
		   		  value=value.substring(2,value.length()-1);
		   		  stripped=true;
		   }
		}
		//an odd number of digits is only an error when X' ' was stripped
		if((value.length()%2)==1&&stripped){
			if(isDialog)
			{
				panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_HEX, CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_HEX_DETAILS, "EVFCL0097", 4, kwd);		 //$NON-NLS-1$ //$NON-NLS-2$ 
				return false;
			}	
			else
			{
				throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_HEX, CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_HEX_DETAILS, "EVFCL0097", 4, kwd));		 //$NON-NLS-1$ //$NON-NLS-2$ 
			}
		}
		
		int         i = 0;
		size = value.length();
		char        c = 0;
		// An empty X'' strips to nothing and passes, because the loop never runs.
		for(; i < size; ++i){
			 c = value.charAt(i);
			 if ("0123456789ABCDEF".indexOf(c) == -1){ //$NON-NLS-1$
			 	if(isDialog)
				{
		 			panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_HEX, CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_HEX_DETAILS, "EVFCL0097", 4, kwd);		 //$NON-NLS-1$ //$NON-NLS-2$ 
		 			return false;
				}
				else
				{
					throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_HEX, CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_HEX_DETAILS, "EVFCL0097", 4, kwd));		 //$NON-NLS-1$ //$NON-NLS-2$ 
				}

	     	 }          		
		}
		return true;
	}



	/**
	 * An empty string returns true. Signs, decimal points and blanks are rejected.
	 */
	static final boolean hasOnlyNumeric(String value){
		int         i = 0;
		int         size = value.length();

		for(; i < size; ++i){
			if ("0123456789".indexOf(value.charAt(i)) == -1){ //$NON-NLS-1$
		 		return false;
		 	}
		}
		return true;
	}
	
	
	/**
	 * Pulls any quotes surrounding a CL String value out of it.
	 * 
	 * @param value the value being pulled out of quotes
	 * @return the value with quotes stripped away if applicable
	 */
	public static final String stripQuotes(String value){
		return stripQuotes(value, true);
	}
	/**
	 * Pulls any quotes surrounding a CL String value out of it.
	 * 
	 * @param value the value being pulled out of quotes
	 * @param stripDouble  true to strip surrounding double quotes as well as single quotes
	 * @return the value with quotes stripped away if applicable
	 */
	public static final String stripQuotes(String value, boolean stripDouble){
		if (value != null){
			int         size = value.length();
			if (value.length() > 1){
				// A string of length 1 is never stripped. Double quotes are checked first, so
				// "'x'" in double quotes loses only the outer double quotes.
				if (value.charAt(0) == '"' && value.charAt(size - 1) == '"' && stripDouble){
					value = value.substring(1, size - 1);
					if (value.equals("")){ //$NON-NLS-1$
					 	return ""; //$NON-NLS-1$
					}
	     		}else if (value.charAt(0) == '\'' && value.charAt(size - 1) == '\''){
			    	value = value.substring(1, size - 1);
					if (value.equals("")){ //$NON-NLS-1$
					 	return ""; //$NON-NLS-1$
					}
	     		}
	    	}
    	}
		return value;
	}



	

	//=======================================================================
	// General routines for checking/converting specific CL data types.
	//=======================================================================
	
	
	/**
	 * Gets the date and time formats of the server job and caches them in ClPanel.
	 * 
	 * @return false if no AS400 object is available, true otherwise
	 * @throws SystemMessageException thrown if the server job could not be retrieved
	 */
	final static boolean getDateAndTimeFormats() throws SystemMessageException{
		
	    // The formats are fetched only once; after m_dateFormat is set, later calls return true at
	    // once.
	    if (ClPanel.m_dateFormat == null) {
	    	boolean cacheFirst = ClPanel.m_connection.getCacheManager().isCheckCacheFirst();
	    	try
	    	{
		        AS400 as400System = ClPanel.getAS400Object();
		        if (as400System == null) {
		            return false;
		        }
				// The cache is read first while fetching the server job; the finally block turns
				// this off again only if it was off before.
				ClPanel.m_connection.getCacheManager().setCheckCacheFirst(true);

				IQSYSJob serverJob = ClPanel.m_connection.getServerJob(null);
				IQSYSJobInternationalProperties inp = serverJob.getInternationalProperties();
		        ClPanel.m_dateFormat = inp.getDateFormat();
		        ClPanel.m_dateSeparator = inp.getDateSeparator();
		        ClPanel.m_timeSeparator = inp.getTimeSeparator();
	    	}
	    	finally {
	    		if (!cacheFirst) {
	    			ClPanel.m_connection.getCacheManager().setCheckCacheFirst(false);
	    		}
	    	}
	    }
	    return true;
	}
	
	
	/**
	 * Returns the list of special characters matching those in the user's job CCSID
	 */
	public static String getSpecialChars() {
		//cache the value
		if (SPECIAL_CHARS != null) {
			return SPECIAL_CHARS;
		}
		int ccsid = ClPanel.getCCSID();
	   	char[] specialChars = CCSIDStaticHelpers.getSpecialChars(ccsid);
	   	if (specialChars != null){
	   		// create StringBuffer and place elements in it
	   		StringBuffer specialCharsSB = new StringBuffer();
	   		// Only the first three characters are used, so the array must hold at least three.
	   		specialCharsSB.append(specialChars[0]);
	   		specialCharsSB.append(specialChars[1]);
	   		specialCharsSB.append(specialChars[2]);
	   	   	SPECIAL_CHARS = specialCharsSB.toString(); 
	    } else {
	   	   	// If the CCSID has no table, the invariant characters are used as the default.
	   	   	SPECIAL_CHARS = "@$#"; //$NON-NLS-1$
	    }
	   	return SPECIAL_CHARS; 
	}
	
		
	/**
	 * Finds the index in a string at which an item appears and is not contained in an enclosing 
     * quote.
     * @param textToSearch the text to search
     * @param item an item to find that should not be enclosed in a quote
     * @return the index in a string that the item appears at and is not contained in an enclosing quote, or -1
     */   
	public static int indexNotInQuote(String textToSearch, String item){
		boolean inSingleQuote = false;
		boolean inDoubleQuote = false;
		//search through each character, one at a time
		for(int i=0;i<textToSearch.length();i++){
			//just encountered a quote beginning something then
			if(!inDoubleQuote && textToSearch.charAt(i)=='\''){
				inSingleQuote=!inSingleQuote; 
			}
			else if (!inSingleQuote && textToSearch.charAt(i)=='"'){
				inDoubleQuote=!inDoubleQuote;
			}
			//outside of quotes, check whether the item starts here
			else if(!inSingleQuote && !inDoubleQuote){
				if(textToSearch.substring(i).startsWith(item))
					return i;
			}
		}
		return -1;
	}
	

	
	/**
	 * Strips off outer brackets from a string.
	 * 
	 * @param textToSearch the text to strip the brackets from
	 * @return the text without its outer brackets, or the text unchanged
	 */ 
	public static String stripOuterBrackets(String textToSearch){
		boolean done = false;	
		if (textToSearch != null){
			if(textToSearch != null && textToSearch.length()!=0){
				//only do this if the first character is a bracket
				if(textToSearch.startsWith("(")) //$NON-NLS-1$
				{
				    String bracketsRemoved = textToSearch;
				    int numBrackets = 0;
				    int numStartingBrackets = 0;
				    int numClosingBrackets = 0;
					for(int i=0; i<bracketsRemoved.length(); i++){
						if(bracketsRemoved.charAt(i)=='(')
							numStartingBrackets++;
						else
							break;
					}
					
					boolean inSQuote=false;
					boolean inDQuote=false;

					//ensure that we do not have an ending quote of some type in the middle
					for(int i=numStartingBrackets;i<bracketsRemoved.length();i++){
						if(!inDQuote && bracketsRemoved.charAt(i)=='\'')
							inSQuote=!inSQuote;
						else if(!inSQuote && bracketsRemoved.charAt(i)=='"')
							inDQuote=!inDQuote;
					}
					// With an unclosed quote the bracket count can't be trusted, so the text is
					// returned unchanged.
					if(inSQuote||inDQuote)
					   done=true;
					
					if(!done){
						for(int i=bracketsRemoved.length()-1;i>=0; i--){
							if(bracketsRemoved.charAt(i)==')')
								numClosingBrackets++;
							else
								break;
						}
						//don't process these last ones in the calculation stage
						int endIndex = bracketsRemoved.length()-numClosingBrackets;
						inSQuote=false;
						inDQuote=false;
						
						//check to see how many brackets there really are
						for(int i=numStartingBrackets; i<endIndex; i++){
							//just encountered a quote beginning something then
							if(!inDQuote && bracketsRemoved.charAt(i)=='\''){
								inSQuote=!inSQuote; 
							}
							else if (!inSQuote && bracketsRemoved.charAt(i)=='"'){
								inDQuote=!inDQuote;
							}
							else if (!inSQuote && !inDQuote){
								// A ')' with no open inner '(' closes one of the leading brackets,
								// so fewer of them wrap the whole value; for "(A)(B)" the leading
								// count drops from 1 to 0 and nothing is stripped.
								if(bracketsRemoved.charAt(i) == ')'){
									//does not match otherwise
									if(numBrackets==0)
										numStartingBrackets--;
									else
										numBrackets--;
								}else if (bracketsRemoved.charAt(i) == '(')
								numBrackets++;
							}
						}
						// Inner '(' left open take some of the trailing ')' as their partners, so
						// those trailing ones do not close a leading bracket.
						if(numBrackets > 0)
							numClosingBrackets -= numBrackets;
					
						// Brackets are stripped only when the leading ones exactly match the
						// trailing ones; "((A))" gives "A", while "(A)B)" stays as it is.
						if(numStartingBrackets == numClosingBrackets && numStartingBrackets > 0){
							textToSearch = bracketsRemoved.substring(numStartingBrackets,bracketsRemoved.length()-numClosingBrackets).trim();
						}
					}
				}
	    	}
    	}
		return textToSearch;
	}
	
	/**
	 * Checks if the value entered is a valid expression
	 * @param clPanel panel containing the parm
	 * @param cl CL Parameter description
	 * @param kwd cl Parameter keyword
	 * @param value Value to check
	 * @param isDialog true when value is entered by the user.  false for saved values or default values 
	 * @throws ClSyntaxException if the value is not valid and isDialog is false
	 * @return true if the value is accepted
	 */
	public static boolean checkExpression (ClPanel clPanel, ClCommonLayout cl, String kwd, String value, boolean isDialog) throws ClSyntaxException
	{
		Object expr = cl.getExpression();
		ClSyntaxException exception = cl.getExpressionException();
		
		boolean canQuote = false;
		
		try
		{
			//canQuote is true when quoting changes the value and it is not to be taken as an expression
			if (value  != null && value.length() > 0)
			{
				 // The value counts as bracketed if stripping outer brackets shortened it, or if
				 // parsing failed with an expression error other than EVFCL0022 and EVFCL0120.
				 boolean inBrackets = ClSyntax.stripOuterBrackets(value).length()!= value.length() ||
				             ( exception != null && exception.isExpressionException() && 
				               !exception.getSystemMessage().getFullMessageID().equals(
				                "EVFCL0022") && //$NON-NLS-1$
				               !exception.getSystemMessage().getFullMessageID().equals(
				               "EVFCL0120")); //$NON-NLS-1$
					
				// Quoting is offered only when quoting changes the text, the value is not
				// bracketed, and any parse error is not a built-in function or variable error for
				// a parameter taken as an expression.
				canQuote = value.length() != ClSyntax.quote(cl.getType(),value).length() &&
			                    !inBrackets &&
				          (exception == null ||
		                    !isInterpretAsExpression(cl) ||
		                   (!exception.isBifException() && !exception.isVarException()));
			}
		}
		catch (SystemMessageException e)
		{
			// If quoting fails, canQuote stays false and the checks below run as though the value
			// could not be quoted.
			IBMiRSEPlugin.logError("ClSyntax.checkExpression unable to quote :" + value, e); //$NON-NLS-1$
		}
		
		// value is invalid expression
		if (exception != null && 
			!isInterpretAsExpression(cl) &&
			((!canQuote && isDialog) || !isDialog)
			                             && 
			indexNotInQuoteOrBracket(value," ") >= 0 &&  //$NON-NLS-1$
			    !exception.getSystemMessage().getFullMessageID().equals("EVFCL0022")  && //$NON-NLS-1$
			  (exception.isExpressionException() || exception.isBifException()) &&
                cl.getExpr() && 
                !exception.isCharException())
		{
		   if(isDialog)
		   {
		       clPanel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_LIST_NOT_NEEDED, CLPrompterResources.CLPROMPTER_MESSAGE_LIST_NOT_NEEDED_DETAILS , "EVFCL0047", 4,kwd); //$NON-NLS-1$ //$NON-NLS-2$
		       return false;
		   }
		   else
		   {
		       throw new ClSyntaxException(ClPanel.getMessage( CLPrompterResources.CLPROMPTER_MESSAGE_LIST_NOT_NEEDED, CLPrompterResources.CLPROMPTER_MESSAGE_LIST_NOT_NEEDED_DETAILS , "EVFCL0047", 4, kwd)); //$NON-NLS-1$
		   }
		}
		// Find variable
		else if (((expr != null && expr instanceof ClVariable) || (exception != null && exception.isVarException())) && 
                 (ClPanel.m_mode == 1 || !cl.getAlwVar()))
		{
            if(isDialog)
            {			
                clPanel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VAR_NOT_ALLOWED, CLPrompterResources.CLPROMPTER_MESSAGE_VAR_NOT_ALLOWED_DETAILS, "EVFCL0103", 4, kwd, expr);		        //$NON-NLS-1$
                return false;
            }		
            else
            {
                throw new ClSyntaxException(ClPanel.getMessage( CLPrompterResources.CLPROMPTER_MESSAGE_VAR_NOT_ALLOWED, CLPrompterResources.CLPROMPTER_MESSAGE_VAR_NOT_ALLOWED_DETAILS, "EVFCL0103", 4, kwd, expr));		        //$NON-NLS-1$
            }		        
		        
		}
		else if ( ((expr != null && expr instanceof ClExpression) || (exception != null && exception.isExpressionException() && 
                                                        !exception.getSystemMessage().getFullMessageID().equals("EVFCL0013") && //$NON-NLS-1$
                                                     (!exception.getSystemMessage().getFullMessageID().equals("EVFCL0022")))) &&  //$NON-NLS-1$
						    ((ClPanel.m_mode != 0) && (ClPanel.m_mode != 3)))
	    {
            if(isDialog)
            {		
			    clPanel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_EXP_NOT_ALLOWED, CLPrompterResources.CLPROMPTER_MESSAGE_EXP_NOT_ALLOWED_DETAILS , "EVFCL0104", 4, kwd);		        //$NON-NLS-1$
                return false;
            }		
            else
            {
               throw new ClSyntaxException(ClPanel.getMessage( CLPrompterResources.CLPROMPTER_MESSAGE_EXP_NOT_ALLOWED, CLPrompterResources.CLPROMPTER_MESSAGE_EXP_NOT_ALLOWED_DETAILS , "EVFCL0104", 4, kwd));		        //$NON-NLS-1$
            }
	    }
        // expression not allowed for this parameter; in a parameter list also when chars are not quoted
		else if (((expr != null && expr instanceof ClExpression) || (exception != null && exception.isExpressionException() && 
                !exception.getSystemMessage().getFullMessageID().equals("EVFCL0013") && (!exception.getSystemMessage().getFullMessageID().equals("EVFCL0022") || (exception.getSystemMessage().getFullMessageID().equals("EVFCL0022") && clPanel instanceof ClParmListPanel))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				  ) && 
		         ((ClPanel.m_mode == 0) || (ClPanel.m_mode == 3)) && 
                !cl.getExpr())
		{
            if(isDialog)
            {		
                // Whether the dialog is visible decides which message is shown.
                if (clPanel.isDialogVisible())
			        clPanel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_ALLOWED, CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_NOT_ALLOWED_DETAILS, "EVFCL6833", 4,kwd);		        //$NON-NLS-1$
		        else
		            clPanel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_EXP_NOT_ALLOWED_PARM, CLPrompterResources.CLPROMPTER_MESSAGE_EXP_NOT_ALLOWED_PARM_DETAILS , "EVFCL0050", 4, kwd);		         //$NON-NLS-1$
                return false;
            }		
            else
            {
                throw new ClSyntaxException(ClPanel.getMessage( CLPrompterResources.CLPROMPTER_MESSAGE_EXP_NOT_ALLOWED_PARM, CLPrompterResources.CLPROMPTER_MESSAGE_EXP_NOT_ALLOWED_PARM_DETAILS , "EVFCL0050", 4, kwd), true); //$NON-NLS-1$
            }	
		}
		else if (((expr != null && expr instanceof ClBuiltInFunction) ||
				(exception != null && exception.isBifException())) && 
				(((ClPanel.m_mode != 0) && (ClPanel.m_mode != 3)) || !cl.getExpr()))
		{
		    if(isDialog)
            {		    
		        clPanel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_NOT_ALLOWED, CLPrompterResources.CLPROMPTER_MESSAGE_BIF_NOT_ALLOWED_DETAILS, "EVFCL0105", 4,kwd); //$NON-NLS-1$
		        return false;
		    }
		    else
		    {
                throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_NOT_ALLOWED, CLPrompterResources.CLPROMPTER_MESSAGE_BIF_NOT_ALLOWED_DETAILS, "EVFCL0105", 4,kwd)); //$NON-NLS-1$
		    }
		}
		// Report the expression error unless the value can simply be quoted
		else if (expr == null && cl.getExpressionException() != null &&
                (( !canQuote && isDialog) || !isDialog))
		{
	        if(isDialog)
            {		
	            clPanel.displayMessage(cl.getExpressionException().getSystemMessage());
	            return false;
            }		
            else
            {
                throw cl.getExpressionException();
            }
		}
		// Variable is allowed
		else if (cl.getAlwVar() && expr !=  null && expr instanceof ClVariable)
		{
			return true;
		}
		// Expression is allowed
		else if (cl.getExpr() && expr !=  null && (expr instanceof ClBuiltInFunction || expr instanceof ClExpression))
		{
			// character expressions are always accepted
			if (((expr instanceof ClBuiltInFunction) && (((ClBuiltInFunction)expr).getType() == 3)) ||
					((expr instanceof ClExpression) && (((ClExpression)expr).getType() == 3)) )
			{
				return true;
			}
			else if (!isNonCharExpressionAllowed(cl))
			{
				if(isDialog)
				{
					clPanel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_EXPR_LOC, CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_EXPR_LOC_DETAILS, "EVFCL0001", 4, kwd);		 //$NON-NLS-1$
					return false;
				}
				else
				{
					throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_EXPR_LOC, CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_EXPR_LOC_DETAILS, "EVFCL0001", 4, kwd)); //$NON-NLS-1$
				}
			}
			return true;
		}
		else if (canQuote)
		{
		    return true;
		}
	    // Reached with no expression and no error: the value is rejected without a log entry.
	    if(expr==null && exception==null)
	    {
	        //no expression and no error
	        return false;
	    }
		IBMiRSEPlugin.logError("ClSyntax.checkExpression failed:" + expr); //$NON-NLS-1$
		return false;
	}


    /**---------------------------------------------------
     * Very inefficient string search
     *-----------------------------------------------------*/
    public static int indexNotInQuoteOrBracket(String textToSearch, String item)
    {
        boolean inSQuote = false;
        boolean inDQuote = false;
        int numBrackets = 0;

        // Quote state toggles only outside brackets, and bracket depth changes only outside
        // quotes, so a quote inside brackets and a bracket inside quotes are both ignored.
        for (int i = 0; i < textToSearch.length(); i++)
        {
            if ((numBrackets == 0) && (inDQuote == false) && (textToSearch.charAt(i) == '\''))
                inSQuote = !inSQuote;
            else if ((numBrackets == 0) && (inSQuote == false) && (textToSearch.charAt(i) == '"'))
                inDQuote = !inDQuote;
            else if ((inSQuote == false) && (inDQuote == false) && (textToSearch.charAt(i) == '(') && !item.equals("("))
                numBrackets++;
            else if ((inSQuote == false) && (inDQuote == false) && (textToSearch.charAt(i) == ')') && (!item.equals(")") || numBrackets > 1))
                numBrackets--;
            else if ((inSQuote == false) && (inDQuote == false) && ((numBrackets == 0 && textToSearch.substring(i).startsWith(item))
                                                                 || (item.equals(")") && textToSearch.substring(i).startsWith(item))))
                return i;

        }
        return -1;
    }


    /** Special case checks */
    private static boolean isNonCharExpressionAllowed(ClCommonLayout cl)
    {
        ClNode parm = cl;
        // The walk assumes a ClParm ancestor exists; without one getParent eventually returns null
        // and the instanceof test keeps the loop going, so it would fail on the null.
        while (parm instanceof ClParm == false)
            parm = parm.getParent();

        ClNode parent = parm.getParent();
        while (parent instanceof ClCmd == false && parent != null)
            parent = parent.getParent();
        if (parent != null)
        {
            String command = ((ClCmd)parent).getCmdName();
            // Expressions are allowed only in the following cases. 
            String parmName = ((ClParm)parm).getKwd();
            // Besides CHGVAR, where every parameter qualifies, only the condition parameters of
            // IF, DOWHILE, DOUNTIL and WHEN and the FROM and TO parameters of DOFOR take
            // non-character expressions.
            if (command.equalsIgnoreCase("IF") && parmName.equalsIgnoreCase("COND") ||
                command.equalsIgnoreCase("CHGVAR") ||
                command.equalsIgnoreCase("DOWHILE") && parmName.equalsIgnoreCase("COND") ||
                command.equalsIgnoreCase("DOUNTIL") && parmName.equalsIgnoreCase("COND") ||
                command.equalsIgnoreCase("WHEN") && parmName.equalsIgnoreCase("COND") ||
                command.equalsIgnoreCase("DOFOR") && (parmName.equalsIgnoreCase("FROM") || parmName.equalsIgnoreCase("TO")))
                return true;
            else
                return false;
        }
        else
            return false;
    }

    /** Trim a string */
    public static String trim(String text)
    {
        if (text != null && text.length() != 0)
        {
            int length = text.length() - 1;
            int first = 0;
            int last = length;

            // left trim
            for (first = 0; first < text.length(); first++)
            {
                if (Character.isWhitespace(text.charAt(first)) == false)
                {
                    break;
                }
            }

            // right trim
            for (last = text.length() - 1; last >= first; last--)
            {
                if (Character.isWhitespace(text.charAt(last)) == false)
                {
                    break;
                }
            }
            // If the text is all whitespace, first equals the length and last ends at first minus
            // one, so the result is empty.
            text = text.substring(first, last+1); // includes last
        }
        return text;
    }

    /** Trim single quotes */
    public static String trimSingleQuotes(String text)
    {
        // Strings shorter than two characters are returned as they are, so a lone "'" is kept.
        if (text.length() < 2)
        {
            return text;
        }
        if (text.charAt(0) == '\'')
        {
            // A quote is removed from each end independently, so a string with only a leading or
            // only a trailing quote still loses that one character.
            text = text.substring(1, text.length());
        }
        if (text.charAt(text.length() - 1) == '\'')
        {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    /** Check specification of decimal point and or comma */
    public static boolean checkDelimiter(String text, ClPanel panel, int type, boolean showError) throws ClSyntaxException
    {
        if (text.length() <= 1)
        {
            return true;
        }                           // single characters are fine
        int indexOfDelimiter = -1;  // never yet checked
        String delimiters = ",.%?";

        // The delimiters are tried in order, and the loop stops at the first one found, so a comma
        // anywhere wins over an earlier point, percent or question mark.
        for (int del = 0; (del < delimiters.length() && indexOfDelimiter < 0); del++)
        {
            indexOfDelimiter = indexNotInQuoteOrBracket(text, delimiters.charAt(del));
        }
        if (indexOfDelimiter == -1)
        {
            return true;    // no decimal point or comma - fine
        }

        // A comma or point is a numeric delimiter; it is accepted anywhere except in the leading
        // position, where the rest must be digits, so ".5" passes and ".5a" fails at the 'a'.
        boolean isNumeric = (",.".indexOf(text.charAt(indexOfDelimiter)) >= 0);

        // A leading comma or point must be followed by digits only
        if ((indexOfDelimiter == 0 && isNumeric))
        {
            for (int i = 1; i < text.length(); i++)
            {
                if (!Character.isDigit(text.charAt(i)))
                {
                    // When showError is false the problem is thrown as an exception; otherwise it
                    // is shown on the panel and false is returned.
                    if (!showError)
                    {
                        throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING, CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS, "EVFCL0020", 4, new StringBuilder("'").append(text.substring(0, i)).append('\'').toString(),
                        new StringBuilder("'").append(text.substring(i, i+1)).append('\'').toString()  ), true);
                    }
                    panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING, CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS, "EVFCL0020", 4, new StringBuilder("'").append(text.substring(0, i)).append('\'').toString(),
                        new StringBuilder("'").append(text.substring(i, i+1)).append('\'').toString());
                    return false;
                }

            }
            return true;
        }
        else if (isNumeric) return true;

        // A "?" is rejected only when it is the first character.
        if (indexOfDelimiter == 0 && text.charAt(0) == '?')
        {
            if (!showError)
            {
                throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SELECTIVE_PROMPT, CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SELECTIVE_PROMPT_DETAILS, "EVFCL0016", 4), true);
            }
            panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SELECTIVE_PROMPT, CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SELECTIVE_PROMPT_DETAILS, "EVFCL0016", 4);
            return false;
        }
        else if (indexOfDelimiter == 0 && text.charAt(0) == '%')
        {
            return true;
        }
        else if (indexOfDelimiter >= 0)
        {
            if (!showError)
            {
                throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING, 
                                                                    CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS, 
                                                                    "EVFCL0020", 
                                                                    4, 
                                                                    new StringBuilder("'").append(text.substring(0, indexOfDelimiter)).append('\'').toString(),
                                                                    new StringBuilder("'").append(text.substring(indexOfDelimiter, indexOfDelimiter+1)).append('\'').toString()  )
                                                      );
            }
            panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING, CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS, "EVFCL0020", 4, new StringBuilder("'").append(text.substring(0, indexOfDelimiter)).append('\'').toString(),
                 new StringBuilder("'").append(text.substring(indexOfDelimiter, indexOfDelimiter+1)).append('\'').toString());
            return false;
        }
        
        return true;
    }

    /** index of an string not in quotes or brackets */
    private static int indexNotInQuoteOrBracket(String text, char c)
    {
        return indexNotInQuoteOrBracket(text, Character.toString(c));
    }

    /** Determine whether the value is to be interpreted as an expression. */
    protected static boolean isInterpretAsExpression(ClCommonLayout cl)
    {
        ClNode parent = cl;
        ClParm parm = null;
        ClCmd command = null;
        // The walk stops as soon as both the nearest ClParm and the nearest ClCmd are found;
        // parent is then the node above the command or parameter, so reaching null means one of
        // them was not found.
        while (parent != null && (parm == null || command == null))
        {
            if (parent instanceof ClParm)
            {
                parm = (ClParm)parent;
            }
            else if (parent instanceof ClCmd)
            {
                command = (ClCmd)parent;
            }
            parent = parent.getParent();
        }
        if (parent == null)
        {
            IBMiRSEPlugin.logError("ClSntax unexpected error in isInterpretAsExpression.");
            return false;
        }
        // Only IF COND and CHGVAR VALUE are read as expressions here, a narrower set than
        // isNonCharExpressionAllowed.
        if ((command.getCmdName().equalsIgnoreCase("IF") && parm.getKwd().equalsIgnoreCase("COND")) ||
            (command.getCmdName().equalsIgnoreCase("CHGVAR") && parm.getKwd().equalsIgnoreCase("VALUE")))
        {
            return true;
        }
        return false;
    }

  // Check that text is not longer than it should be according to type definition.
  private static boolean checkLength(String text, ClParm parm, ClCommonLayout cl, ClPanel panel, boolean showError) throws ClSyntaxException
  {
    int length = cl.getLen1();
    // In mode 0 a type 23 value is a label, checked only against the plain length.
    if (ClPanel.m_mode == 0 && cl.getType() == 23) // check if valid label
    {
        if (text.length() > length)
        {
            if (showError)
            {
                panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_LABEL_TOO_LONG, CLPrompterResources.CLPROMPTER_MESSAGE_LABEL_TOO_LONG_DETAILS, "EVFCL0038", 4);
            }
            else
            {
                throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_LABEL_TOO_LONG, CLPrompterResources.CLPROMPTER_MESSAGE_LABEL_TOO_LONG_DETAILS, "EVFCL0038", 4, false));
            }
        }
    }
    // Invalid length of non null string or does not start with common special value 
    else if ( text.length() > 0 && text.charAt(0) != '*' && length > 0 && stripQuotes(text, false).length() > length && // non blank text that is too long
         cl.getMax() <= 1 &&                    // single value only
         cl.getType() != 1 &&
         cl.getType() != 12 &&
         cl.getType() != 2 &&
         ( text.length() <= 1 ||
            !(((text.charAt(0) == 'x') || (text.charAt(0) == 'X')) && text.charAt(1) == '\'' &&
              text.length() <= length * 2 + 3)) ) // hex literal x'...' may take two digits per byte
    {
       if (!showError)
       {
         // For a quoted value, the name shown in the message is cut to the allowed length plus the
         // opening quote, with a closing quote appended.
         if (text.charAt(0) == '\'' && text.charAt(text.length()-1) == '\'')
         {
           throw new ClSyntaxException( ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME, CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME_DETAILS, "EVFCL0078", 4, parm.getKwd(), text.substring(0, cl.getLen1()+1)+'\'' ), false);
         }
         else
         {
           throw new ClSyntaxException( ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG, CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG_DETAILS, "EVFCL0074", 4, parm.getKwd(), "'"+text+"'", new Integer(cl.getLen1()) ), false);
         }
       }
       if (text.charAt(0) == '\'' && text.charAt(text.length()-1) == '\'')
       {
         panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME, CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME_DETAILS, "EVFCL0078", 4, parm.getKwd(), text.substring(0, cl.getLen1()+1)+'\'' );
       }
       else
       {
         panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG, CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG_DETAILS, "EVFCL0074", 4, parm.getKwd(), "'"+text+"'", new Integer(cl.getLen1()) );
       }
       return false;

    }
    return true;
  }

  /** get the current job */
    @SuppressWarnings("unchecked")
    public static Job getCurrentJob()
    {
        Job currentJob = null;
        try
        {
            AS400 iseries = ClPanel.m_connection.getAS400ToolboxObject(true);

            String userID = iseries.getUserId().trim();
            JobList jobList = new JobList(iseries);

            jobList.clearJobSelectionCriteria();
            jobList.addJobAttributeToRetrieve(1012); // user name

            // Jobs of every user are loaded and filtered here by the user name attribute, matching
            // the connection's user ID without regard to case.
            jobList.addJobSelectionCriteria(1, "*ALL");
            jobList.load();
            Enumeration list = jobList.getJobs();
            while (list.hasMoreElements())
            {
                Job j = (Job)list.nextElement();
                // The last matching active job in the enumeration is the one returned.
                if (((String)j.getValue(1012)).trim().equalsIgnoreCase(userID) && j.getStatus().equals("*ACTIVE"))
                {
                    currentJob = j;
                } // endIF
                // The list is closed inside the loop, after the first job is examined.
                jobList.close();
            } // end-While has more elements
           }
        catch (Exception e)
        {
            // Any failure is logged and null is returned, so callers must handle a null job.
            IBMiRSEPlugin.logError(new StringBuilder("ClSyntax:failed to get current job exception:").append(e).toString());
        }
        return currentJob;
    }

}
