package com.ibm.etools.iseries.rse.util.clprompter;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * The following class provides utility functions for command processing.
 */
public final class ClSyntax
{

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
}
