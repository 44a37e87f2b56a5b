/*
 * Builds a one-field text control with a Browse button for choosing a Java type. Browsing opens
 * the JDT type selection dialog with single selection. On OK, the chosen type's fully qualified
 * name is written into the field. combine and split map the stored string to the field array
 * one-to-one, so the value is simply the text of the first field.
 */
package com.ibm.etools.sca.internal.jms.ui.provider.binding.controls;

import com.ibm.etools.sca.internal.jms.ui.Activator;
import com.ibm.etools.sca.internal.jms.ui.Trace;
import com.ibm.etools.sca.internal.jms.ui.provider.binding.BindingUIProviderMessages;
import com.ibm.etools.sca.internal.ui.controls.common.emf.TextFieldsWithBrowseControlWidget;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.DataObject;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;

public class SelectTextFieldWithBrowse extends TextFieldsWithBrowseControlWidget {

	public SelectTextFieldWithBrowse(String[] names, DataObject data,
			EventTimer timer) {
		super(names, data, timer);
	}
	

	protected String combine(String[] values) {
		// Only the first field is read, and any further values are ignored.
		return values[0];
	}

	protected void handleBrowseButton() {
		
		try {		
			IJavaSearchScope nullScope = null;
			Shell shell = getFields()[0].getShell();
			// 2 is the type-kind filter handed to the JDT type dialog
			SelectionDialog dialog = JavaUI.createTypeDialog(shell, PlatformUI.getWorkbench().getProgressService(), nullScope, 2, false);
			dialog.setTitle(BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_57);
			dialog.setMessage(BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_46);
			
			// Because multiple selection is off, only the first result is taken and cast to IType.
			if (dialog.open() == SelectionDialog.OK) {
				Object[] selection = dialog.getResult();
				IType type = (IType) selection[0];
				setText( new String[] { type.getFullyQualifiedName() });				
			}

		} catch (JavaModelException e) {
			// A JavaModelException leaves the field unchanged and is only traced when debugging is
			// on.
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, e.getMessage());
			}
		}
	}
	
	protected String[] split(String value) {
		return new String[] { value };
	}


}
