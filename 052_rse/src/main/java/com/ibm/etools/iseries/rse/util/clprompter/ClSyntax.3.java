package com.ibm.etools.iseries.rse.util.clprompter;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import java.util.Locale;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.swt.widgets.Combo;

public final class ClSyntax
{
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
}
