/*
 * Adds a physical page under an existing device page through a create command on the editor's
 * command stack. Before creating it, performFinish checks the device page's model. If the model
 * does not allow multiple physical pages and the device page already has children, it shows an
 * error dialog and returns false, which keeps the wizard open and creates nothing. addPages builds
 * the single page and enables bidi support on it under the same two conditions the division wizard
 * uses.
 */
package com.ibm.etools.mfseditor.ui.wizards;

import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.mfseditor.adapters.format.MfsDevicePageAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsPhysicalPageAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.editors.MfsEditor;
import com.ibm.etools.mfseditor.ui.wizard.pages.NewMFSPhysicalPage;
import com.ibm.etools.tui.ui.commands.CreateCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.PlatformUI;

public class CreateMFSPhysicalPageWizard extends Wizard {

	public static final String WIZARD_ID =
		"com.ibm.etools.mfseditor.ui.wizards.createmfsdevice";	 //$NON-NLS-1$
	protected ITuiEditor editor;
	protected NewMFSPhysicalPage page;
	protected MfsDevicePageAdapter adapter;
	/**
	 * Shared by every instance and resolved once when the class loads; it supplies the title, the
	 * page label and the error texts.
	 */
	private static MfsResourceBundle bundle =
		MfsUiPlugin.getInstance().getMfsResourceBundle();

	public CreateMFSPhysicalPageWizard(
		ITuiEditor ed,
		MfsDevicePageAdapter phpageadapt) {
		super();
		this.editor = ed;
		this.adapter = phpageadapt;
		setNeedsProgressMonitor(false);
		setWindowTitle(bundle.getString("MFS_Physical_Page_Properties")); //$NON-NLS-1$
	}
	/*
	 * @see Wizard#performFinish()
	 */
	public boolean performFinish() {
		MfsPhysicalPageAdapter devAdapter =
			page.createPhysicalPageAdapter();
		CreateCommand devCreateCommand = null;
		if (devAdapter != null) {
			devCreateCommand = new CreateCommand();
			devCreateCommand.setChild(devAdapter);
			//A device page that does not allow multiple physical pages may hold only one
			if (adapter instanceof MfsDevicePageAdapter)
				if (adapter.getChildren().size() > 0)
					if (!((MFSDevicePage) adapter.getModel()).isMultiplePhysicalPageInput()) {
						// For example, a device page that already has one child and whose model
						// flag is false gets this error, and the wizard stays open.
						MessageDialog.openError(
							PlatformUI
								.getWorkbench()
								.getActiveWorkbenchWindow()
								.getShell(),
							bundle.getString("MFS_Wizard_No_Multiple_Pages_Title"), //$NON-NLS-1$
							bundle.getString("MFS_Wizard_No_Multiple_Pages")); //$NON-NLS-1$
						// Returning false stops the finish before anything reaches the command
						// stack.
						return false;
					}
			devCreateCommand.setParent((com.ibm.etools.tui.models.ITuiContainer) adapter);
			// The physical page is placed at its own column and row with a fixed 80 by 24 size,
			// e.g. column 1, row 1 gives (1, 1, 80, 24).
			devCreateCommand.setLocation(
				new Rectangle(
					devAdapter.getColumn(),
					devAdapter.getRow(),
					80,
					24));

		}
		// Executing through the command stack makes the new physical page undoable.
		editor.getCommandStack().execute(devCreateCommand);

		return true;
	}

	/*
	 * @see Wizard#addPages()
	 */
	public void addPages() {
		page = new NewMFSPhysicalPage(bundle.getString("MFS_Editor_Device"), adapter); //$NON-NLS-1$
		//Check if Bidi is enabled
		IPreferenceStore store = editor.getTuiPlugin().getPreferenceStore();
		// The editor must be an MfsEditor for this cast to succeed.
		if (((MfsEditor) editor).getDesignPage().isBidiCodePage()
			&& store.getBoolean("com.ibm.etools.biditools.bidiDefEnable")) { //$NON-NLS-1$
			page.setBIDI(true);
		}
		addPage(page);
	}

	/*
	 * @see IWizard#needsPreviousAndNextButtons()
	 */
	public boolean needsPreviousAndNextButtons() {
		return false;
	}

}
