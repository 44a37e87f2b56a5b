package com.ibm.etools.b2b.gui;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Selection helper of the tools' windows (only the member callers use).
 */
public final class WindowUtility {

	private WindowUtility() {
	}

	/** The first element of a structured selection; null when it is empty or not structured. */
	public static Object getSelection(ISelection selection) {
		if (selection instanceof IStructuredSelection)
			return ((IStructuredSelection) selection).getFirstElement();
		return null;
	}
}
