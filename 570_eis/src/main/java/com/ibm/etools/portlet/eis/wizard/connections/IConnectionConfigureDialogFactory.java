package com.ibm.etools.portlet.eis.wizard.connections;

import org.eclipse.swt.widgets.Shell;

/**
 * Implementations are registered under the connectionUtilities extension point and looked up by
 * eisType.
 */
public interface IConnectionConfigureDialogFactory {

	/**
	 * Create a ConnectionCreateAndEditDialog instance to
	 * add/edit a Connection for the EIS type managed
	 * by the factory.
	 * 
	 * @param parentShell
	 * @return ConnectionCreateAndEditDialog
	 */
	public ConnectionCreateAndEditDialog createDialog(Shell parentShell);
}
