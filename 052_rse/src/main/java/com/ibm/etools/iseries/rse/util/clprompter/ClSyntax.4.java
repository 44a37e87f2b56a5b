package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CharConverter;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * Static syntax checks used by the CL prompter. Each check either shows its error on the panel and
 * returns false, or throws a ClSyntaxException, depending on issueMessage.
 */
public final class ClSyntax
{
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

}
