package com.ibm.etools.pd.ras.util;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Selection helpers of the log views.
 */
public class Utilities {

	/**
	 * Whether the selection holds exactly one element.
	 */
	public static boolean getIfisSingleSelected(ISelection selection) {
		return selection instanceof IStructuredSelection
				&& ((IStructuredSelection) selection).size() == 1;
	}
}
