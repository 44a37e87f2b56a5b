package com.ibm.etools.rft.util;

import com.ibm.etools.rft.RemoteFileTransferPlugin;

import java.io.File;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;

public class WorkbenchUtil {
	/** Copyright notice */
	public static final String copyright =
		"(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	/**
	 * Private constructor, because the class offers only static helpers.
	 */
	private WorkbenchUtil() {
	}
	
	/**
	 * A convenience function for creating a status object.
	 */
	public static IStatus createStatus(
		int type,
		String message,
		String bindingText,
		Throwable t) {
		String defaultMsg = null;
		
		// The message parameter is a resource key, not literal text. The binding text is
		// substituted only when it is not null.
		if (bindingText != null)
			defaultMsg = RemoteFileTransferPlugin.getResourceStr(message, bindingText);
		else
			defaultMsg = RemoteFileTransferPlugin.getResourceStr(message);
								
		// The status code is always 0, and the plug-in id is fixed.
		return new Status(type, "com.ibm.etools.rft", 0, defaultMsg, t); //$NON-NLS-1$
	}
	
	/**
	 * A convenience function for creating a status object.
	 */
	public static IStatus createStatus(int type, String message, Throwable t) {
		return createStatus(type, message, null, t);
	}
	
	/**
	 * Handles a double-click in a dialog by flipping to the next page.
	 */
	public static void handleWizardDoubleClick(IWizardPage page) {
		// Does nothing unless the page allows flipping and has a next page. getNextPage is called
		// again when showing the page.
		if (page != null && 
		    page.canFlipToNextPage() && 
		    (page.getNextPage() != null)) {
			
			IWizard wizard = page.getWizard();
			if (wizard != null) {
				IWizardContainer container = wizard.getContainer();
				if (container != null) {
					container.showPage(page.getNextPage());
				}
			}
		}
	}

	/**
	 * Remove the beginning slash or file separator.
	 */
	public static String removeBeginSeparator(String remotePath) {
		// Null and empty strings are returned unchanged.
		if (remotePath != null) {
			if (remotePath.length() > 0) 
				if ((remotePath.charAt(0) == '/') || (remotePath.charAt(0) == File.separatorChar)) 
					remotePath = remotePath.substring(1);
		}	
		
 		// Removes only one leading separator, so "//a" becomes "/a".
 		return remotePath;	
	}	
}
