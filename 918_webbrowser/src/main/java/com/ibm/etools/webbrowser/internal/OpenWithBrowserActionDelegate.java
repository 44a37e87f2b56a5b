/*
 * Enables a workbench action only when the selection is exactly one resource whose file extension
 * is among the browser's supported types, and remembers that resource. Running the action then
 * opens the browser on a file URL built from the resource's location. selectionChanged must
 * therefore run before run, which relies on the stored resource. Failures while building the URL
 * or opening the browser go to the trace facility.
 */
package com.ibm.etools.webbrowser.internal;

import com.ibm.etools.webbrowser.WebBrowserEditorInput;

import java.net.URL;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

public class OpenWithBrowserActionDelegate implements IActionDelegate {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	
	private IResource resource;
	
	public void run(IAction action) {
		URL url = null;
		try {
			url = new URL("file://" + resource.getLocation()); //$NON-NLS-1$
			com.ibm.etools.webbrowser.WebBrowser.openURL(new WebBrowserEditorInput(url, 14));
		}
		catch (Exception e) {
			Trace.trace("Error opening browser on file", e); //$NON-NLS-1$
		}
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection.isEmpty() || !(selection instanceof IStructuredSelection)) {
			action.setEnabled(false);
			return;
		}
		
		Iterator it = ((IStructuredSelection)selection).iterator();
		Object object = it.next();
		
		// enable only for a single resource whose file type the browser supports
		if (it.hasNext()) {
			action.setEnabled(false);
			return;
		}
		else if (!(object instanceof IResource)) {
			action.setEnabled(false);
			return;
		}
		else {
			resource = (IResource) object;
			action.setEnabled(com.ibm.etools.webbrowser.WebBrowser.getSupportedFileTypes().contains(resource.getFileExtension()));
			return;
		}
	}
}
