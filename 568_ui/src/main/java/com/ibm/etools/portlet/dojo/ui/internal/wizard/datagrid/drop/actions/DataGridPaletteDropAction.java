package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.drop.actions;

import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.DataGridWizard;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.model.DataGridRowModel;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.model.DataGridWizardModelProvider;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.model.DataGridWizardProperties;
import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.palette.PaletteItemInfoRegistry;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * The drop action used when a DataGrid is dragged from the palette and dropped
 * into the page
 * 
 * 
 */
public class DataGridPaletteDropAction extends CommandAction {

	public DataGridPaletteDropAction() {
		super(null, null);
	}

	/**
	 * Opens the DataGrid wizard for the dropped palette item.
	 * 
	 * @param paletteItem
	 * @param domain
	 * 
	 * @return always <code>null</code>; the wizard's operation executes the
	 *         actual command
	 */
	protected CompoundHTMLCommand getDefaultDojoDropActionCommand(PaletteItemData paletteItem, HTMLEditDomain domain) {

		// The provider only holds the edit domain; the wizard later hands it to the operation it
		// builds.
		DataGridWizardModelProvider provider = new DataGridWizardModelProvider(domain);

		IDataModel model = DataModelFactory.createDataModel(provider);

		// create an object to hold the column information
		DataGridRowModel rowModel = new DataGridRowModel();
		// The row model starts with no rows list, so addRow and the moves do nothing until setRows
		// is called.
		model.setProperty(DataGridWizardProperties.COLUMN_MODEL, rowModel);

		// find the current file
		String currentFileLoc = getTarget().getActiveModel().getBaseLocation();
		// findMember returns null when the base location is not a workspace path, and
		// validateContainer then dereferences FILE without a check.
		IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(currentFileLoc);
		model.setProperty(DataGridWizardProperties.FILE, file);
		// add the target to the model property so the operation can pick it up
		model.setProperty(DataGridWizardProperties.COMMAND_TARGET, getTarget());

		DataGridWizard wizard = new DataGridWizard(model, domain);
		WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
		// The dialog is modal, so this returns only after the wizard finishes or is cancelled.
		dialog.open();

		// the operation executes the actual command
		return null;
	}

	protected Command getCommandForExec() {
		PaletteItemData paletteItem = PaletteItemInfoRegistry.getInstance().getPaletteItemInfo(this);
		// The palette item is looked up by this action instance, so the registry must hold an
		// entry keyed on it.
		return getDefaultDojoDropActionCommand(paletteItem, getTarget());
	}

	protected Command getCommandForUpdate() {
		// Returning null here leaves no command for update checks; the real work happens only
		// through the wizard.
		return null;
	}
}
