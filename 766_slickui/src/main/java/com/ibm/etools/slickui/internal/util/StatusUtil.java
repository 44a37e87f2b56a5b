/*
 * Picks the most severe leaf status from a status tree, recursing through multi-statuses, and
 * reports its message or else the top status's own.
 */
package com.ibm.etools.slickui.internal.util;

import org.eclipse.core.runtime.IStatus;

public class StatusUtil {

	public static String getMostSevereMessage(IStatus status) {
		String message = status.getMessage();
		if (status.isMultiStatus()) {
			IStatus[] children = status.getChildren();
			IStatus mostSevere = getMostSevereStatus(children);
			if (mostSevere != null)
				message = mostSevere.getMessage();
		}
		return message;
	}

	public static IStatus getMostSevereStatus(IStatus[] children) {
		IStatus mostSevere = null;
		int sev = 0;
		// Stops after severity 4 (IStatus.ERROR); the strict > keeps the first of equally severe
		// children.
		for (int i = 0; sev != 4 && i < children.length; i++) {
			IStatus current = children[i];
			if (current.isMultiStatus()) {
				current = getMostSevereStatus(current.getChildren());
			}
			if (current.getSeverity() > sev) {
				sev = current.getSeverity();
				mostSevere = current;
			}
		}
		return mostSevere;
	}
}
