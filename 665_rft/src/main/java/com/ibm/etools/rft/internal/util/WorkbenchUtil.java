package com.ibm.etools.rft.internal.util;

import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;

import java.io.File;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Internal WORKBENCH utility methods for RemoteFileTransfer plugin.
 */
public class WorkbenchUtil {
	/**
	 * Default copyright.
	 */
	public static final String copyright =
		"(c) Copyright Example Vendor 2001.";

	/**
	 * This makes this an utility class.
	 */
	private WorkbenchUtil() {
	}

	/**
	 * Creates and returns a new IStatus based on the given severity, msg and throwable arguments.
	 * This method uses msgKey to find the correct language specific message 
	 * (whose value is subsituted with the substr argument).
	 */
	public static IStatus createStatus(int severity, String msgKey, String subStr, Throwable t) {
		String message = null;
		// With a null subStr the key is looked up without substitution; otherwise subStr fills the
		// message's placeholder.
		if (subStr != null)
			message = RemoteFileTransferPlugin.getResourceStr(msgKey, subStr);
		else
			message = RemoteFileTransferPlugin.getResourceStr(msgKey);
		// The status is tagged with this plugin id and always carries code 0. The throwable may be
		// null.
		return new Status(severity, "com.ibm.etools.rft", 0, message, t);
	}

	/**
	 * Creates and returns a new IStatus based on the given severity, msg and throwable arguments.
	 * This method uses msgKey to find the correct language specific message (in the message resource bundle).
	 */
	public static IStatus createStatus(int severity, String msg, Throwable t) {
		// Delegates with a null substitution, so msg is treated as a resource key, not literal
		// text.
		return createStatus(severity, msg, null, t);
	}

	/**
	 * Handles the case where the user double clicks on a WizardPage's Image.
	 *
	 * Utility method to check if there it is ok to show the next page,
	 * this is when the Image (icon) for a page is double clicked
	 * and the flag to show the next page (canFlipToNextPage) is set to true.
	 */
	public static void handleWizardDoubleClick(IWizardPage page) {
		// All three guards must pass before anything happens: a non-null page, permission to flip,
		// and an existing next page. Otherwise the double click is ignored.
		if (page != null && page.canFlipToNextPage() && page.getNextPage() != null) {
			IWizard parentWizard = page.getWizard();
			// A page that is not yet attached to a wizard, or a wizard with no container, is also
			// ignored rather than failing.
			if (parentWizard != null) {
				IWizardContainer curWizardContainer = parentWizard.getContainer();
				if (curWizardContainer != null) {
					curWizardContainer.showPage(page.getNextPage());
				}
			}
		}
	}

	/**
	 * Removes the first character of the string object if it is a '/' or the platform file separator.
	 */
	public static String removeBeginSeparator(String curStr) {
		// Null and empty strings are returned unchanged, and at most one leading character is
		// removed. For example, "//a" becomes "/a". On platforms whose separator is '/', both
		// tests match the same character.
		if (curStr != null && curStr.length() > 0 && (curStr.charAt(0) == '/' || curStr.charAt(0) == File.separatorChar))
			curStr = curStr.substring(1);
		return curStr;
	}

}
