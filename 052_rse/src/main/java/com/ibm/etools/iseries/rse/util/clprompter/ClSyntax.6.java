package com.ibm.etools.iseries.rse.util.clprompter;
import com.ibm.etools.iseries.util.NlsUtil;

public final class ClSyntax {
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

}
