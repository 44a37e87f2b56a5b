/*
 * Field editor for the workspace package prefix that runs the Java package-name check each time
 * its state is checked. An empty value passes with no message. A warning or info status shows as a
 * page warning and still passes, while an error status blocks the value.
 */
package com.ibm.etools.model2.base.packages.internal.preferences;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.widgets.Composite;

public class PackageFieldEditor extends StringFieldEditor {

	public PackageFieldEditor(String name, String labelText, Composite parent) {
		super(name, labelText, parent);
	}

	protected boolean doCheckState() {
		String errorMessage = null;
		String warningMessage = null;

		String packageName = getTextControl().getText();
		if (packageName.length() > 0) {
			IStatus status = JavaConventions.validatePackageName(packageName);
			switch(status.getSeverity()) {
				case IStatus.WARNING:				
				case IStatus.INFO:
					warningMessage = status.getMessage();
					break;
				case IStatus.ERROR:
					errorMessage = status.getMessage();
			}
		}
		
		// Both messages are set on every check, so a null clears whatever an earlier value left
		// behind.
		setWarningMessage(warningMessage);
		setErrorMessage(errorMessage);
		
		if(errorMessage==null)
			return true;
		
		return false;
	}
	
	private final void setWarningMessage(String message) {
		DialogPage page = getPage();		
		if (page != null) {
			page.setMessage(message, DialogPage.WARNING);
		}
	}
}
