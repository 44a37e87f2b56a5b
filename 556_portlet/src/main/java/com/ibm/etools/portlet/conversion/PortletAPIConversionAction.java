/*
 * Eclipse action delegate that converts the portlet application project picked in a viewer.
 * selectionChanged records the project's virtual component from a PortletAppDef selection and
 * enables or disables the action. run later asks for confirmation, hands that component to
 * PortletAPIConverter, and reports success or failure in an information dialog.
 */
package com.ibm.etools.portlet.conversion;

import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portlet.migration.nls.MigrationMsg;
import com.ibm.etools.portlet.migration.nls.MigrationUI;

import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class PortletAPIConversionAction implements IActionDelegate {
	
	/**
	 * Set by selectionChanged and read by run; it is null whenever the current selection is not a
	 * PortletAppDef.
	 */
	private IVirtualComponent component;

	public void run(IAction action) {
		// Display.getCurrent returns null on a thread without a display, so the default display
		// then supplies the shell for both dialogs.
		Display display = Display.getCurrent();
		if (display == null)
			display = Display.getDefault();
			
		String title = MigrationUI.Conversion_Title;
		
		// display confirmation dialog
		String message = MigrationMsg.Conversion_Confirmation;
		// Cancelling returns here, before any converter is created.
		if (!MessageDialog.openConfirm(display.getActiveShell(), title, message))
			return;
		
		PortletAPIConverter converter = new PortletAPIConverter();  
		if (converter.convert(component))
			message = MigrationMsg.Conversion_Success;
		else
			message = MigrationMsg.Conversion_Failure;
		
		MessageDialog.openInformation(display.getActiveShell(), title, message);
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
		Object obj = null;
		
		if (selection instanceof IStructuredSelection)
			obj = ((IStructuredSelection) selection).getFirstElement();
		
		if (obj instanceof PortletAppDef) {
			PortletAppDef portletApp = (PortletAppDef) obj;
			component = ComponentCore.createComponent(ProjectUtilities.getProject(portletApp));
			action.setEnabled(true);
		} else {
			component = null;
			action.setEnabled(false);
		}
	}
}
