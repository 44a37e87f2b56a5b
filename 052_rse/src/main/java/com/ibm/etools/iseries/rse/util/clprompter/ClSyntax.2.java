package com.ibm.etools.iseries.rse.util.clprompter;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import java.util.Locale;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

/**
 * Static validation helpers for prompter fields; each check either shows a message on the panel
 * and returns false (showError true) or throws ClSyntaxException carrying the message (showError
 * false).
 */
public final class ClSyntax {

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
}
