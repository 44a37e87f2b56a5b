package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.JobList;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import java.util.Enumeration;

/**
 * The syntax checker.
 */
public final class ClSyntax
{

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
