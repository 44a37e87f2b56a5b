package com.ibm.etools.systems.core.messages;

/**
 * A message of a {@link SystemMessageFile}: its full id, severity indicator and texts, in which
 * %1, %2 ... stand for substitution values.
 */
public class SystemMessage {

	private final String _id;
	private final char _indicator;
	private String _levelOne;
	private String _levelTwo;
	private Object[] _subs;

	public SystemMessage(String id, char indicator, String levelOne, String levelTwo) {
		_id = id;
		_indicator = indicator;
		_levelOne = levelOne == null ? "" : levelOne; //$NON-NLS-1$
		_levelTwo = levelTwo == null ? "" : levelTwo; //$NON-NLS-1$
	}

	public String getFullMessageID() {
		return _id;
	}

	public char getIndicator() {
		return _indicator;
	}

	public String getLevelOneText() {
		return _levelOne;
	}

	public String getLevelTwoText() {
		return _levelTwo;
	}

	/** Puts the values in place of %1, %2 ... in both texts; values beyond the variables are ignored. */
	public void makeSubstitution(Object[] values) {
		_subs = values;
		for (int i = values.length; i >= 1; i--) {
			String v = String.valueOf(values[i - 1]);
			_levelOne = _levelOne.replace("%" + i, v); //$NON-NLS-1$
			_levelTwo = _levelTwo.replace("%" + i, v); //$NON-NLS-1$
		}
	}

	/** Puts the value in place of %1 in both texts; answers this message. */
	public SystemMessage makeSubstitution(Object value) {
		makeSubstitution(new Object[] { value });
		return this;
	}

	/** Puts the two values in place of %1 and %2 in both texts; answers this message. */
	public SystemMessage makeSubstitution(Object value1, Object value2) {
		makeSubstitution(new Object[] { value1, value2 });
		return this;
	}

	/** The substitution values last put into the texts; null when none were. */
	public Object[] getSubVariables() {
		return _subs;
	}

	/** The text of a substitution value: an exception gives its stack trace, null gives "null". */
	public static String getSubValue(Object value) {
		if (value instanceof Throwable) {
			java.io.StringWriter out = new java.io.StringWriter();
			((Throwable) value).printStackTrace(new java.io.PrintWriter(out));
			return out.toString();
		}
		return String.valueOf(value);
	}

	/** Shows the exception's message in an error dialog. */
	public static void displayExceptionMessage(org.eclipse.swt.widgets.Shell shell, Exception exc) {
		showExceptionMessage(shell, exc.getMessage() != null ? exc.getMessage() : exc.toString(), exc);
	}

	/** Shows the text, and the exception's message below it, in an error dialog. */
	public static void showExceptionMessage(org.eclipse.swt.widgets.Shell shell, String text, Exception exc) {
		String detail = exc.getMessage() != null && !exc.getMessage().equals(text) ? "\n\n" + exc.getMessage() : ""; //$NON-NLS-1$ //$NON-NLS-2$
		org.eclipse.jface.dialogs.MessageDialog.openError(shell, "Error", text + detail); //$NON-NLS-1$
	}
}
