package com.ibm.etools.tpm.framework.ui.utilities;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Shows statuses on a page's message line and picks the most severe of several.
 */
public class StatusUtil {

	/** The most severe status (the first of equal severity); null when there is none. */
	public static IStatus getMostSevere(IStatus[] status) {
		IStatus max = null;
		for (int i = 0; i < status.length; i++) {
			IStatus curr = status[i];
			if (curr.matches(IStatus.ERROR))
				return curr;
			if (max == null || curr.getSeverity() > max.getSeverity())
				max = curr;
		}
		return max;
	}

	/** An error shows as the page's error message; a warning or information as its message. */
	public static void applyToStatusLine(DialogPage page, IStatus status) {
		String message = status.getMessage();
		switch (status.getSeverity()) {
		case IStatus.OK:
			page.setMessage(message, IMessageProvider.NONE);
			page.setErrorMessage(null);
			break;
		case IStatus.WARNING:
			page.setMessage(message, IMessageProvider.WARNING);
			page.setErrorMessage(null);
			break;
		case IStatus.INFO:
			page.setMessage(message, IMessageProvider.INFORMATION);
			page.setErrorMessage(null);
			break;
		default:
			if (message.length() == 0)
				message = null;
			page.setMessage(null);
			page.setErrorMessage(message);
			break;
		}
	}
}
