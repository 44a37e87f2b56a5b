/*
 * Wizard that creates a device under a format in the editor. addPages builds one input page for
 * the format adapter and switches it to bidi mode only when the design page uses a bidi code page
 * and the bidi default preference is on. performFinish asks the page for a device adapter and runs
 * a CreateCommand placing it under the format on the editor's command stack.
 */
package com.ibm.etools.mfseditor.ui.wizards;

import com.ibm.etools.mfseditor.adapters.format.MfsDeviceAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsFormatAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.editors.MfsEditor;
import com.ibm.etools.mfseditor.ui.wizard.pages.NewMFSDevicePage;
import com.ibm.etools.tui.ui.commands.CreateCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.wizard.Wizard;

public class CreateMFSDeviceWizard extends Wizard {

	public static final String WIZARD_ID =
		"com.ibm.etools.mfseditor.ui.wizards.createmfsdevice";	 //$NON-NLS-1$
	protected ITuiEditor editor;
	protected NewMFSDevicePage page;
	protected MfsFormatAdapter adapter;
	private static MfsResourceBundle bundle =
		MfsUiPlugin.getInstance().getMfsResourceBundle();

	public CreateMFSDeviceWizard(ITuiEditor ed, MfsFormatAdapter dsadapt) {
		super();
		this.editor = ed;
		this.adapter = dsadapt;
		setNeedsProgressMonitor(false);
		setWindowTitle(bundle.getString("MFS_Editor_Device_Properties")); //$NON-NLS-1$
	}
	/*
	 * @see Wizard#performFinish()
	 */
	public boolean performFinish() {
		MfsDeviceAdapter devAdapter =
			page.createDeviceAdapter();
		CreateCommand devCreateCommand = null;
		if (devAdapter != null) {
			devCreateCommand = new CreateCommand();
			devCreateCommand.setChild(devAdapter);
			devCreateCommand.setParent(adapter);
			// The column becomes x and the row y, with a fixed 80 by 24 size; column 2, row 5
			// gives (2, 5, 80, 24).
			devCreateCommand.setLocation(
				new Rectangle(
					devAdapter.getColumn(),
					devAdapter.getRow(),
					80,
					24));

		}
		editor.getCommandStack().execute(devCreateCommand);

		return true;
	}

	/*
	 * @see Wizard#addPages()
	 */
	public void addPages() {
		page = new NewMFSDevicePage(bundle.getString("MFS_Editor_Device"), adapter); //$NON-NLS-1$
		//Check if Bidi is enabled
		IPreferenceStore store =
			editor.getTuiPlugin().getPreferenceStore();
		// The cast requires the editor to be an MfsEditor; any other editor throws a
		// ClassCastException before the page is added.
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
