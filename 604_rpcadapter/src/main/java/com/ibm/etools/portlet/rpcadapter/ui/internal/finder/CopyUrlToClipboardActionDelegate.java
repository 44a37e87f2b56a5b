/*
 * Keeps the ServiceMethod from the last selection and hands it to ClipboardHelper on run; the
 * selection must arrive first, or null is passed.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.finder;

import com.ibm.etools.portlet.rpcadapter.ui.internal.ClipboardHelper;
import com.ibm.etools.webtools.rpcadapter.core.model.ServiceMethod;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

/**
 * Copies the Url for a ServiceMethod to the clipboard.
 */
public class CopyUrlToClipboardActionDelegate implements IActionDelegate {

	private ServiceMethod selectedMethod;

	public void run(IAction action) {
		ClipboardHelper.copyUrlToClipBoard(selectedMethod);

	}

	public void selectionChanged(IAction action, ISelection selection) {
		// Expects a structured selection whose first element is a ServiceMethod; an empty
		// selection stores null.
		selectedMethod = (ServiceMethod) ((IStructuredSelection)selection).getFirstElement();		
	}
}
