package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.StringTokenizer;

import org.eclipse.swt.widgets.Text;

/**
 * Checks job cards (the JCL statements that start a batch job, for builds, promotes and
 * deployments): at least one statement; every line a JCL statement ("//" or "/*") of at most 72
 * characters (columns 73 to 80 are for sequence numbers); the first statement a JOB statement.
 */
public class JCLCardValidator implements ITextEntryValidator {

	public static final int MAX_LINE_LENGTH = 72;

	private String errorMessage = ""; //$NON-NLS-1$

	public String getTitle() {
		return NLS.getString("JCLCardValidator.Title"); //$NON-NLS-1$
	}

	public String getMessage() {
		return NLS.getString("JCLCardValidator.Message"); //$NON-NLS-1$
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public boolean validEntry(Text text) {
		return validEntry(text.getText());
	}

	/** The check itself, on the text of the job cards. */
	public boolean validEntry(String cards) {
		StringTokenizer lines = new StringTokenizer(cards == null ? "" : cards, "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
		boolean first = true;
		int lineNumber = 0;
		while (lines.hasMoreTokens()) {
			String line = lines.nextToken();
			lineNumber++;
			if (line.trim().length() == 0) {
				continue;
			}
			if (line.length() > MAX_LINE_LENGTH) {
				errorMessage = NLS.getFormattedString("JCLCardValidator.TooLong", String.valueOf(lineNumber)); //$NON-NLS-1$
				return false;
			}
			if (!line.startsWith("//") && !line.startsWith("/*")) { //$NON-NLS-1$ //$NON-NLS-2$
				errorMessage = NLS.getFormattedString("JCLCardValidator.NotJCL", String.valueOf(lineNumber)); //$NON-NLS-1$
				return false;
			}
			if (first) {
				first = false;
				if (!(" " + line.substring(2).toUpperCase() + " ").contains(" JOB ")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					errorMessage = NLS.getString("JCLCardValidator.NoJob"); //$NON-NLS-1$
					return false;
				}
			}
		}
		if (first) {
			errorMessage = NLS.getString("JCLCardValidator.Empty"); //$NON-NLS-1$
			return false;
		}
		errorMessage = ""; //$NON-NLS-1$
		return true;
	}
}
