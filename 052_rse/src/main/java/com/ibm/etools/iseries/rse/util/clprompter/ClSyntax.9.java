package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties;
import com.ibm.etools.iseries.subsystems.qsys.api.CCSIDStaticHelpers;
import java.util.Locale;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * Syntax checks for CL parameter values: hex strings, numeric strings, quote and bracket
 * handling, special characters, date and time formats, and the expression validity checks.
 */
public final class ClSyntax{
	
	private static String SPECIAL_CHARS = null;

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
	

	

	
}
