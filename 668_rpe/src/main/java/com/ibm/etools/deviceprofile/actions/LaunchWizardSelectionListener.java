package com.ibm.etools.deviceprofile.actions;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.IWizardDescriptor;

/**
 * Opens the wizard whose id the selected widget (a menu item of the device menu) carries as its data: the
 * wizard is looked up among the workbench's new wizards; when none is registered under the id, nothing opens.
 */
public class LaunchWizardSelectionListener extends SelectionAdapter {

	public void widgetSelected(SelectionEvent event) {
		Widget widget = event.widget;
		Object data = widget == null ? null : widget.getData();
		if (!(data instanceof String)) {
			return;
		}
		IWizardDescriptor descriptor = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard((String) data);
		if (descriptor == null) {
			return;
		}
		try {
			INewWizard wizard = (INewWizard) descriptor.createWizard();
			wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
			new WizardDialog(widget.getDisplay().getActiveShell(), wizard).open();
		} catch (CoreException e) {
			// the wizard could not be created: nothing opens
		}
	}
}
