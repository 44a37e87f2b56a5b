/*
 * Stands in for validating a file that should be skipped. It removes the file's existing markers
 * inside a workspace operation, then always shows a dialog saying the XML file is valid.
 */
package com.ibm.etools.validation.xml.ear.internal;

import com.ibm.etools.validation.xml.internal.ui.eclipse.XMLValidatePlugin;
import com.ibm.etools.validation.xmltools.ValidateAction;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class NoValidateAction extends ValidateAction {
	private static final String _UI_VALIDATION_SUCEEDED = "_UI_VALIDATION_SUCEEDED";
	private static final String _UI_THE_XML_FILE_IS_VALID = "_UI_THE_XML_FILE_IS_VALID";
	
public NoValidateAction(IFile file, boolean suppressProgressDialog) {
	super(file, suppressProgressDialog);
}
	/**
	 * Overrides the inherited validation step, so the file's content is never checked here.
	 */
	protected void validate(final IFile file) {
		IWorkspaceRunnable op = new IWorkspaceRunnable() {
			public void run(IProgressMonitor m) throws CoreException {
				clearMarkers(file);

			}
		};
		// Marker clearing runs as one workspace operation, and a CoreException from it is
		// swallowed, so the success dialog below still appears.
		try {
			ResourcesPlugin.getWorkspace().run(op, null);
		} catch (CoreException e) {}
		String title = XMLValidatePlugin.getString(_UI_VALIDATION_SUCEEDED);
		String message = XMLValidatePlugin.getString(_UI_THE_XML_FILE_IS_VALID);
		MessageDialog.openInformation(Display.getDefault().getActiveShell(), title, message);
	}
	


}
