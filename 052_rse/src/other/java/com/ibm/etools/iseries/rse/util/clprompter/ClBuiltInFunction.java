/*
 * Parses the text of a CL built-in function call such as %SST(&A 1 5) and checks it against a
 * fixed table of supported names and argument rules, throwing ClSyntaxException or
 * ClParseException on the first problem found. All the work happens in the constructor: it scans
 * the name, looks it up, rejects bracketed text that parses as a single expression or built-in
 * function, and splits the bracketed text into parameters. Each parameter is parsed with
 * ClExpression. It then checks the parameter count and runs one per-function check method, which
 * reads the stored parameters. The parameters and a numeric type code are kept for toString and
 * getType.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;

import java.util.Vector;

/**
* This class represents a CL built-in function.
*/
public class ClBuiltInFunction
{

    public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved.";

    // The ordering of this list is very important, and the code in this class
    // relies on it.

    /**
     * List of supported Built-in functions
     */
    final static String[] BUILT_IN_FUNCTIONS = { "%SST", "%SUBSTRING", "%SWITCH", "%BIN", "%BINARY", "%ADDRESS", "%ADDR", "%OFFSET", "%OFS" };

    // The maximum and minimum number of parms for each built-in function
    private final static int[] MIN_REQUIRED_PARMS = { 3, 3, 1, 1, 1, 1, 1, 1, 1 };
    /**
     * Both count arrays are parallel to BUILT_IN_FUNCTIONS, so entry i gives the allowed range for
     * name i. For example, %BIN at index 3 allows 1 to 3 parameters, and %SST at index 0 needs
     * exactly 3.
     */
    private final static int[] MAX_NUM_PARMS = { 3, 3, 1, 3, 3, 1, 1, 1, 1 };

    /**
     * These indexes must match the positions in BUILT_IN_FUNCTIONS. Indexes 0 and 1 (%SST and
     * %SUBSTRING) have no constant and reach the final else branch of the dispatch in the
     * constructor.
     */
    private final static int SWITCH_INDEX = 2; // index in BUILT_IN_FUNCTIONS array
    private final static int BIN_INDEX = 3; // index in BUILT_IN_FUNCTIONS array
    private final static int BINARY_INDEX = 4; // index in BUILT_IN_FUNCTIONS array
    private final static int ADDRESS_INDEX = 5; // index in BUILT_IN_FUNCTIONS array
    private final static int ADDR_INDEX = 6; // index in BUILT_IN_FUNCTIONS array
    private final static int OFFSET_INDEX = 7; // index in BUILT_IN_FUNCTIONS array
    private final static int OFS_INDEX = 8; // index in BUILT_IN_FUNCTIONS array

    /**
     * A %SWITCH argument given as a constant must have exactly this many characters.
     */
    private final static int SWITCH_LEN = 8;

    // Type of the built-in function (0 = unknown)
    private int m_type = 0;

    /**
     * Type name inserted into the argument-type messages when an argument must be a two-byte
     * integer.
     */
    private static final String INT2 = "*INT2"; //$NON-NLS-1$

    // Name of the built-in function
    private String m_function;
    // List of parsed parameters
    private Vector<Object> m_parameters;

    /**
     * Constructor
     */
    public ClBuiltInFunction(String function) throws ClSyntaxException, ClParseException
    {
        // Delegates with no error-message target and nesting level 0.
        this(function, null, 0);
    }

    /**
     * Full Constructor
     */
    public ClBuiltInFunction(String text, String incomingErrorMessageApplicableTo, int incomingNestingLevel) throws ClSyntaxException,
            ClParseException
    {

        // This also rejects an empty string, for which indexOf returns -1. A null text fails here
        // with NullPointerException.
        if (text.indexOf("%") != 0)
        {
            throw new ClParseException("Built-in function doesn't begin with %");
        }

        // parse the function name from the text

        int endFunctionNameIndex = 1;
        // The name is scanned in upper case, but the parameter loop below reads the original text,
        // so argument case is kept.
        String upperCased = text.toUpperCase();
        // After the '%', only letters are allowed, or digits from the second position after '%'
        // on. The scan stops at the first '('.
        for (int idx = 1; idx < upperCased.length(); ++idx)
        {
            // found end of function name
            if (upperCased.charAt(idx) == '(')
            {
                endFunctionNameIndex = idx;
                break;
            }
            // check to see if we have anything but a letter or number
            if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(upperCased.charAt(idx)) == -1 //$NON-NLS-1$
                    && (idx == 1 || "0123456789".indexOf(upperCased.charAt(idx)) == -1)) //$NON-NLS-1$
            {
                // character not the end of a function call and not a letter or number

                if ((idx > 1) && (",.".indexOf(upperCased.charAt(idx)) > -1)) //$NON-NLS-1$
                {
                    // built-in function name has comma or period immediately following
                    throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,
                            CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS, "EVFCL0020", 4,
                            upperCased.substring(0, idx), upperCased.substring(idx, idx + 1)), false, true, false, true, false);
                }

                // Caps the echoed text at 10 characters; for example, "%ABCDEFGHIJKL" shows as
                // "%ABCDEFGHI".
                int endIndex = upperCased.length();
                if (endIndex > 10)
                {
                    endIndex = 10;
                }
                // A bad character other than a digit or underscore is reported as unquoted invalid
                // text. A digit right after the '%', or an underscore, is reported as an invalid
                // built-in name. For example, "%1SST" fails at index 1 with EVFCL0019.
                if ("0123456789_".indexOf(upperCased.charAt(idx)) == -1) //$NON-NLS-1$
                {
                    throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NOT_QUOTED,
                            CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NOT_QUOTED_DETAILS, "EVFCL0018", 
                            4, 
                            "\'" + upperCased.substring(0, endIndex) + "\'"), false, true, false, true, false); //$NON-NLS-1$ //$NON-NLS-2$
                }
                throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_BIF,
                        CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_BIF_DETAILS, "EVFCL0019", 4, "\'" + upperCased.substring(0, endIndex) + "\'"), //$NON-NLS-1$ //$NON-NLS-2$
                        false, true, false, true, false);

            } // invalid char
        } // end for

        // No '(' was found, so the whole text is the name. The parameter loop then sees nothing,
        // and the count check rejects it, because every entry of MIN_REQUIRED_PARMS is at least 1.
        if (endFunctionNameIndex == 1)
        {
            // function call without parameters
            endFunctionNameIndex = upperCased.length();
        }
        // The stored name keeps the leading '%', for example "%SST".
        m_function = upperCased.substring(0, endFunctionNameIndex);

        // See if the built-in function is valid
        int bifIndex = -1;
        // The loop stops at the first match. bifIndex then selects the count limits and the check
        // method below.
        for (int i = 0; i < BUILT_IN_FUNCTIONS.length && bifIndex < 0; i++)
        {
            if (m_function.equalsIgnoreCase(BUILT_IN_FUNCTIONS[i]))
                bifIndex = i;
        }

        // Invalid built-in function
        if (bifIndex == -1)
        {
            throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_INVALID,
                    CLPrompterResources.CLPROMPTER_MESSAGE_BIF_INVALID_DETAILS, "EVFCL0056", 
                    4, 
                    m_function), false, true, false, true, false); // $NON-NLS-1$
        }

        // The text between the brackets must not parse as a single expression
        // or built-in function
        try
        {
            // This runs only when at least one character lies between the opening bracket and the
            // last character, which this code takes to be the closing bracket. For "%SST(&A 1 5)",
            // that is the text "&A 1 5".
            if ((endFunctionNameIndex + 1 < (text.length() - 1)))
            {
                String strExpression = text.substring(endFunctionNameIndex + 1, text.length() - 1);
                strExpression = ClSyntax.trim(strExpression);
                if (strExpression.length() > 0)
                {
                    // This parse only screens the bracketed text as a whole. Its result is not
                    // stored; the parameters are parsed one by one in the loop below.
                    ClExpression expression = new ClExpression(strExpression, incomingErrorMessageApplicableTo, false);
                    Object obj = expression.getParsedObject();
                    if ((obj instanceof ClExpression) || (obj instanceof ClBuiltInFunction))
                    {
                        throw new ClSyntaxException(ClPanel.getMessage(
                                CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID, CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
                                "EVFCL0181", 4, "VALUE", this.m_function), false, true, false, true, false);//$NON-NLS-1$
                    }
                }
            }
        } catch (ClSyntaxException se)
        {
            // Here we only care about if bif or expression is invalid, don't care about if the value is invalid
            if (se.isBifException() || se.isExpressionException())
            {
                // false positives happen. Return a different error message.
                if (se.getSystemMessage().getFullMessageID().equals("EVFCL0120"))
                {
                    // A failure with message ID EVFCL0120 is reported as an invalid argument
                    // (EVFCL0181) naming this function.
                    throw new ClSyntaxException(ClPanel.getMessage(
                            CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID, CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
                            "EVFCL0181", 4, "VALUE", this.m_function), false, true, false, true, false);//$NON-NLS-1$
                }
                // Other built-in or expression errors propagate unchanged. Syntax errors without
                // those flags, and parse errors, are ignored here.
                throw se;
            }
        } catch (ClParseException pe)
        {
            // Will be caught in the following code
        }

        // Check parameters
        int numBrackets = 0;
        // Each element is the object returned by getParsedObject, the ClExpression itself, or,
        // when parsing fails, the trimmed raw text as a String.
        m_parameters = new Vector<>();
        // Add each parameter to the array
        int parmStart = 0;
        boolean inQuotes = false;
        // The loop starts at the opening bracket, so the first '(' seen raises the depth to 1
        // without starting a parameter.
        for (int i = endFunctionNameIndex; i < text.length(); i++)
        {
            if (!inQuotes && text.charAt(i) == '(')
            {
                // A '(' inside the outer brackets with no open parameter starts one. The bracketed
                // group is then collected as a single argument, for example "(&X)" in "%BIN((&X) 1
                // 2)".
                if (numBrackets > 0 && parmStart == 0) // don't start new parm
                                                        // if single parm
                                                        // surrounded by
                                                        // brackets
                {
                    parmStart = i;
                }
                numBrackets += 1;
            }
            else if (!inQuotes && text.charAt(i) == ')')
            {
                // When the depth returns to 0, this must be the last character. For example,
                // "%SST(&A 1 5)X" throws ClParseException.
                numBrackets -= 1;
                // Don't allow extraneous data after the closing parenthesis.
                if (numBrackets == 0 && i + 1 != text.length())
                {
                    throw new ClParseException("Built-in function has extranous data.");
                }
                // Found end of parameter
                if (parmStart > 0 && numBrackets == 0)
                {
                    // If it is a constant, only write out the constant, not the
                    // string.
                    try
                    {
                        // Nested arguments are parsed one nesting level deeper than this function.
                        ClExpression expression = new ClExpression(text.substring(parmStart, i), incomingErrorMessageApplicableTo, incomingNestingLevel + 1, false);
                        Object parsedObject = expression.getParsedObject();

                        // A bracketed argument that parses as a variable is
                        // kept as the whole expression
                        if (parsedObject instanceof ClVariable && text.charAt(parmStart) == '(')
                        {
                            // Keeping the ClExpression preserves the brackets around a variable
                            // such as "(&X)". An unbracketed variable is stored as the parsed
                            // object.
                            m_parameters.add(expression);
                        }
                        else
                        {
                            m_parameters.add(parsedObject);
                        }
                    }
                    catch (Exception pe)
                    {
                        // At the closing bracket, expression errors become EVFCL0181, and other
                        // syntax errors propagate. Only non-syntax failures fall back to storing
                        // the raw text.
                        if (pe instanceof ClSyntaxException)
                        {
                            // An invalid expression is reported as an invalid argument
                            if (((ClSyntaxException) pe).isExpressionException())
                            {
                                throw new ClSyntaxException(ClPanel.getMessage(
                                        CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID, CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
                                        "EVFCL0181", 4, "VALUE", this.m_function), false, true, false, true, false);//$NON-NLS-1$
                            }
                            throw (ClSyntaxException) pe;
                        }
                        // Couldn't parse the expression -- add the string
                        m_parameters.add(text.substring(parmStart, i + 1).trim());
                    }
                    // Reset so that the next non-whitespace character starts a new parameter.
                    parmStart = 0;
                }
            }
            else if (text.charAt(i) == '\'')
            {
                // An apostrophe toggles the quoted state, so brackets and whitespace between
                // apostrophes are not taken as delimiters.
                inQuotes = !inQuotes;
            }
            // This allows spaces between parms.
            else if (!inQuotes && i > 0 && numBrackets == 1 && Character.isWhitespace(text.charAt(i)) && !Character.isWhitespace(text.charAt(i - 1))
                    && parmStart > 0)
            {
                // Found end of parameter
                try
                {
                    // Whitespace at depth 1 right after a non-whitespace character ends the
                    // current parameter. Runs of spaces therefore yield one split. The substring
                    // includes the space and is trimmed. Unlike the closing-bracket branch, any
                    // exception here stores the raw text.
                    ClExpression expression = new ClExpression(text.substring(parmStart, i + 1).trim(), incomingErrorMessageApplicableTo, incomingNestingLevel + 1, false);
                    Object parsedObject = expression.getParsedObject();
                    // A bracketed argument that parses as a variable is kept
                    // as the whole expression
                    if (parsedObject instanceof ClVariable && text.charAt(parmStart) == '(')
                    {
                        m_parameters.add(expression);
                    }
                    else
                    {
                        m_parameters.add(parsedObject);
                    }
                }
                catch (Exception pe)
                {
                    // Couldn't parse the expression -- add the string
                    m_parameters.add(text.substring(parmStart, i + 1).trim());
                }
                // Reset so that the next argument's first non-whitespace character becomes
                // parmStart.
                parmStart = 0;
            }
            else if (!inQuotes && !Character.isWhitespace(text.charAt(i)) && parmStart == 0)
            {
                // This gets executed on the first non-whitespace char
                parmStart = i;
            }
        }

        // If parentheses don't match up
        if (numBrackets != 0)
        {
            // For example, "%SST(&A 1 5" leaves the depth at 1 and ends here.
            throw new ClParseException("Built-in function has mismatched brackets.");
        }

        // Check number of parameters
        if (m_parameters.size() < MIN_REQUIRED_PARMS[bifIndex])
        {
            throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_MIN_NUM_PARMS,
                    CLPrompterResources.CLPROMPTER_MESSAGE_BIF_MIN_NUM_PARMS_DETAILS, "EVFCL0057", 
                    4, 
                    new Integer(m_parameters.size()), m_function, new Integer(MIN_REQUIRED_PARMS[bifIndex])),
                    false, true, false, true, false);
        }
        // Counts within these limits can still be rejected by the specific check. For example,
        // %BIN with 2 parameters passes here but fails in checkBinParms.
        if (m_parameters.size() > MAX_NUM_PARMS[bifIndex])
        {
            throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_MAX_NUM_PARMS,
                    CLPrompterResources.CLPROMPTER_MESSAGE_BIF_MAX_NUM_PARMS_DETAILS, "EVFCL0058",
                    4, 
                    new Integer(m_parameters.size()), m_function, new Integer(MAX_NUM_PARMS[bifIndex])), false, true, false, true, false);
        }

        // Compare built-in function
        if (bifIndex == BIN_INDEX || bifIndex == BINARY_INDEX)
        {
            // Type codes set here: 1 for %BIN/%BINARY, 2 for %SWITCH, 3 for %SST/%SUBSTRING, and 5
            // for both the address and offset functions. The value stays 0 only if the constructor
            // throws first.
            checkBinParms(bifIndex);
            m_type = 1;
        }
        else if (bifIndex == SWITCH_INDEX)
        {
            checkSwitchParms();
            m_type = 2;
        }
        else if ((bifIndex == ADDR_INDEX) || (bifIndex == ADDRESS_INDEX))
        {
            checkAddressParms();
            m_type = 5;
        }
        else if ((bifIndex == OFS_INDEX) || (bifIndex == OFFSET_INDEX))
        {
            checkOffsetParms();
            m_type = 5;
        }
        else
        {
            // treating all others the same
            checkSSTParms();
            // Only indexes 0 and 1 reach this branch, and both require exactly three parameters,
            // so checkSSTParms can read elements 0 to 2.
            m_type = 3;
        }
    }

    /**
     * Validates %BIN/%BINARY. The count must be 1 or 3. The first argument must be a variable. The
     * optional second argument must be a variable or a two-byte integer. The third must be the
     * constant 2 or 4.
     */
    private void checkBinParms(int bifIndex) throws ClSyntaxException
    {
        // The constructor has already ensured 1 to 3 parameters. This check narrows the count
        // further to 1 or 3, so the elementAt(2) call below is reached only with three parameters.
        int numParms = m_parameters.size();
        if (numParms < 1)
        {
            throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_MIN_NUM_PARMS,
                    CLPrompterResources.CLPROMPTER_MESSAGE_BIF_MIN_NUM_PARMS_DETAILS, "EVFCL0057",
                    4, 
                    new Integer(m_parameters.size()), m_function, new Integer(
                    MIN_REQUIRED_PARMS[bifIndex])), false, true, false, true,
                    false);
        }
        else if (numParms != 1 && numParms != 3)
        {
            throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_MIN_NUM_PARMS,
                    CLPrompterResources.CLPROMPTER_MESSAGE_BIF_MIN_NUM_PARMS_DETAILS, "EVFCL0057",
                    4, 
                    new Integer(m_parameters.size()), m_function, new Integer(
                    MAX_NUM_PARMS[bifIndex])), false, true, false, true, false);
        }
        // Constants (String or Long) get the "variable required" message. Any other parsed object,
        // such as an expression, gets the invalid-argument message.
        Object firstParm = m_parameters.elementAt(0);
        if (firstParm instanceof ClVariable)
        {
            // If it's a variable, check nothing else
        }
        else if (firstParm instanceof String || firstParm instanceof Long)
        {
            // First parm must be a variable, not a constant.
            throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED,
                    CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED_DETAILS, "EVFCL0059",
                    4, 
                    new Integer(1), m_function), false, true, false, true, false);
        }
        else
        {
            throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
                    CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS, "EVFCL0181",
                    4, "VALUE", this.m_function), false, true, false, true, false); //$NON-NLS-1$
        }

        // Given the count check above, more than one parameter means exactly three here.
        if (numParms > 1)
        {
            // If there is a start parm, check it
            Object secondParm = m_parameters.elementAt(1);
            if (secondParm instanceof ClVariable)
            {
            }
            else if (secondParm instanceof Long)
            {
                checkInt2((Long)secondParm, 2);
            }
            else if (secondParm instanceof String)
            {
                throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE,
        				CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE_DETAILS, "EVFCL0066",
                        4, new Integer(2), this.m_function, INT2), false, true, false, true, false);
            }
            else
            {
                throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
                        CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS, "EVFCL0181",
                        4, new Integer(2), this.m_function), false, true, false, true, false);
            }

            // The third argument must be a Long equal to 2 or 4. Variables, expressions and nested
            // built-ins each get their own error.
            Object thirdParm = m_parameters.elementAt(2);
            if (thirdParm instanceof ClVariable)
            {
                throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_NOT_ALLOWED,
                        CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_NOT_ALLOWED_DETAILS, "EVFCL0053",
                        4, 
                        new Integer(3), this.m_function), false, true, false, true, false); //$NON-NLS-1$
            }
            else if (thirdParm instanceof ClBuiltInFunction || thirdParm instanceof ClExpression)
            {
                throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
                        CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS, "EVFCL0181",
                        4, 
                        new Integer(3), this.m_function), false, true, false, true, false); //$NON-NLS-1$
            }
            else if (thirdParm instanceof Long && (((Long)thirdParm).intValue() == 2 || ((Long)thirdParm).intValue() == 4))
            {
                // only two and four are valid values
            }
            else
            {
                // A Long outside the two-byte range is reported as a type error by checkInt2. An
                // in-range Long other than 2 or 4 falls through to EVFCL0181. For example, 8 gives
                // EVFCL0181, and 40000 gives EVFCL0066.
                if (thirdParm instanceof Long)
                {
                    checkInt2((Long)thirdParm, 3);
                }
                throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
                        CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS, "EVFCL0181",
                        4, new Integer(3), this.m_function), false, true, false, true, false);
            }
        }
    }

    /**
     * Throws the *INT2 type error unless the value is strictly between -32768 and 32767. For
     * example, 32766 passes, while 32767 and -32768 are rejected.
     */
    private void checkInt2(Long parm, int argNum) throws ClSyntaxException
	{

    	try
        {
            // Converting through the decimal string makes values outside the int range throw
            // NumberFormatException. These then reach the error below instead of wrapping.
            int number = Integer.parseInt(parm.toString());
			if (number < 32767 && number > -32768)
			{
				return;
			}

        }
        catch (NumberFormatException e)
        {
            // value not safe to convert to int
        }

		throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE,
				CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE_DETAILS, "EVFCL0066",
				4, new Integer(argNum), this.m_function, INT2), false, true, false, true, false);

	}

    /**
     * Validates %SST/%SUBSTRING. The source must be a variable or the exact String "*LDA". The
     * start and length arguments must each be a variable or a two-byte integer constant.
     */
    private void checkSSTParms() throws ClSyntaxException
    {
        // Check the first parm
        Object firstParm = m_parameters.elementAt(0);
        // The comparison with "*LDA" is exact and case-sensitive. Any other constant is rejected
        // with EVFCL0052.
        if (firstParm instanceof ClVariable
                || (firstParm instanceof String && ((String) firstParm).equals("*LDA")))
        {
        }
        else if (firstParm instanceof String || firstParm instanceof Long)
        {
            // First parm must be a variable, not a constant -- except *LDA
            // is valid
            throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_NOT_ALLOWED,
                    CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_NOT_ALLOWED_DETAILS, "EVFCL0052", 
                    4,
                    new Integer(1), this.m_function), false, true, false, true, false); //$NON-NLS-1$
        }
        else
        {
            throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
                    CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS, "EVFCL0181",
                    4, "VALUE", this.m_function), false, true, false, true, false); //$NON-NLS-1$
        }

        // Start position: a variable passes, a Long is range-checked, a String is a type error,
        // and anything else is an invalid argument.
        Object secondParm = m_parameters.elementAt(1);
        if (secondParm instanceof ClVariable)
        {
        }
        else if (secondParm instanceof Long)
        {
            checkInt2((Long)secondParm, 2);
        }
        else if (secondParm instanceof String)
        {
            throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE,
                    CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE_DETAILS, "EVFCL0066",
                    4, 
                    new Integer(2), this.m_function, INT2), false, true, false, true, false); //$NON-NLS-1$
        }
        else
        {
            throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
                    CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS, "EVFCL0181",
                    4, 
                    new Integer(2), this.m_function), false, true, false, true, false);
        }

        // Check the length parm
        Object thirdParm = m_parameters.elementAt(2);
        // The length argument follows the same rules as the start position, reported as argument
        // 3.
        if (thirdParm instanceof ClVariable)
        {
        }
        else if (thirdParm instanceof Long)
        {
            checkInt2((Long)thirdParm, 3);
        }

        else if (thirdParm instanceof String)
        {
            throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE,
                    CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE_DETAILS, "EVFCL0066",
                    4, 
                    new Integer(3), this.m_function, INT2), false, true, false, true, false); //$NON-NLS-1$
        }
        else
        {
            throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
                    CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS, "EVFCL0181",
                    4, 
                    new Integer(3), this.m_function), false, true, false,
                    true, false); //$NON-NLS-1$
        }

    }
    
    

    /**
     * Validates %SWITCH, which the count check limits to exactly one argument. A variable passes
     * unchecked, and an expression or nested built-in is rejected.
     */
    private void checkSwitchParms() throws ClSyntaxException
    {
        Object obj = m_parameters.elementAt(0);

        if (obj instanceof ClExpression || obj instanceof ClBuiltInFunction)
        {
            throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
                    CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS, "EVFCL0181",
                    4, 
                    new Integer(3), this.m_function), false, true, false, true, false); //$NON-NLS-1$
        }
        else if (!(obj instanceof ClVariable))
        {
            // A constant is compared by the length of its text. A Long is converted with toString,
            // so 11001100 passes, and 1100 (length 4) fails.
            String value = null;
            if (obj instanceof String)
            {
                value = (String) obj;
            }
            else if (obj instanceof Long)
            {
                value = ((Long) obj).toString();
            }

            // it is not a variable then check the length
            if (value.length() != SWITCH_LEN)
            {
                throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_LEN,
                        CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_LEN_DETAILS, "EVFCL0051",
                        4, 
                        new Integer(1), this.m_function, new Integer(SWITCH_LEN)), false, true, false, true, false);
            }

        }

    }

    /**
     * Validates %ADDRESS/%ADDR, which take exactly one argument. It must be a variable whose text
     * is at most 11 characters. Constants and other parsed objects are rejected with different
     * messages.
     */
    private void checkAddressParms() throws ClSyntaxException
    {
        // Check the first parm
        Object obj = m_parameters.elementAt(0);
        if (obj instanceof ClVariable)
        {
            ClVariable var = (ClVariable)obj;
            // The limit applies to the variable's toString text. Any text longer than 11
            // characters gets EVFCL0054.
            if (var.toString().length() > 11)
            {
            	// variable name is too long, issue error 
            	throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_VAR_LEN,
                        CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_VAR_LEN_DETAILS, "EVFCL0054",
                        4, 
                        new Integer(1), this.m_function, new Integer(11)), false, true, false, true, false);
            }


        }
        else if (obj instanceof String || obj instanceof Long)
        {
            // First parm must be a variable not a constant.
            throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED,
                    CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED_DETAILS, "EVFCL0059",
                    4,
                    new Integer(1), this.m_function), false, true, false, true, false); //$NON-NLS-1$
        }
        else
        {
            throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
                    CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS, "EVFCL0181",
                    4, "VALUE", this.m_function), false, true, false, true, false); //$NON-NLS-1$
        }
    }

    /**
     * Validates %OFFSET/%OFS with the same rules as checkAddressParms: one variable argument whose
     * text is at most 11 characters.
     */
    private void checkOffsetParms() throws ClSyntaxException
    {
        // Check the first parm
        Object obj = m_parameters.elementAt(0);
        if (obj instanceof ClVariable)
        {
            ClVariable var = (ClVariable)obj;
            // The same 11-character limit as checkAddressParms, applied to the variable's toString
            // text.
            if (var.toString().length() > 11)
            {
            	// variable name is too long, issue error 
            	throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_VAR_LEN,
                        CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_VAR_LEN_DETAILS, "EVFCL0054",
                        4, 
                        new Integer(1), this.m_function, new Integer(11)), false, true, false, true, false);
            }


        }
        else if (obj instanceof String || obj instanceof Long)
        {
            // First parm must be a variable not a constant.
            throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED,
                    CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED_DETAILS, "EVFCL0059",
                    4,
                    new Integer(1), this.m_function), false, true, false, true, false); //$NON-NLS-1$
        }
        else
        {
            throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
                    CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS, "EVFCL0181",
                    4, "VALUE", this.m_function), false, true, false, true, false); //$NON-NLS-1$
        }
    }

    
    
  
    /**
     * Returns the entire built-in expression as a String
     */
    @Override
    public String toString()
    {
        // Rebuilds the call from the stored name and parameters, not from the input text.
        // Parameters are joined by single spaces inside brackets, so "%SST( &A   1 5 )" comes out
        // with one space between arguments. With no parameters, only the name is returned.
        StringBuffer result = new StringBuffer(m_function);
        if (m_parameters.size() > 0)
        {
            result.append("(");
            // Add all parameter strings to the result
            for (int i = 0; i < m_parameters.size(); i++)
            {
                result.append(m_parameters.elementAt(i).toString());
                // A separator goes after every parameter except the last.
                if (i < m_parameters.size() - 1)
                    result.append(" ");
            }
            result.append(")");
        }
        return result.toString();
    }

    /**
     * Returns the type of the built-in function
     */
    public int getType()
    {
        // Returns the code set at the end of the constructor: 1, 2, 3 or 5.
        return m_type;
    }

}
