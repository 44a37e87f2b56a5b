/*
 * Lets the user define a division for a device and, on finish, adds it under that device through
 * one create command on the editor's command stack. addPages builds the single page. It turns on
 * bidirectional text support in that page only when the design page uses a bidi code page and the
 * bidi preference is also set.
 */
package com.ibm.etools.mfseditor.ui.wizards;

import com.ibm.etools.mfseditor.adapters.format.MfsDeviceAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDivisionAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.editors.MfsEditor;
import com.ibm.etools.mfseditor.ui.wizard.pages.NewMFSDivisionPage;
import com.ibm.etools.tui.ui.commands.CreateCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.wizard.Wizard;

public class CreateMFSDivisionWizard extends Wizard {

	public static final String WIZARD_ID =
		"com.ibm.etools.mfseditor.ui.wizards.createmfsdivision";	 //$NON-NLS-1$
	protected ITuiEditor editor;
	protected NewMFSDivisionPage page;
	protected MfsDeviceAdapter adapter;
	/**
	 * Shared by every instance and resolved once when the class loads; it supplies the window
	 * title and the page label.
	 */
	private static MfsResourceBundle bundle =
		MfsUiPlugin.getInstance().getMfsResourceBundle();

	public CreateMFSDivisionWizard(ITuiEditor ed, MfsDeviceAdapter dsadapt) {
		super();
		this.editor = ed;
		this.adapter = dsadapt;
		setNeedsProgressMonitor(false);
		setWindowTitle(bundle.getString("MFS_Editor_Division_Propeties")); //$NON-NLS-1$
	}
	/*
	 * @see Wizard#performFinish()
	 */
	public boolean performFinish() {
		MfsDivisionAdapter divAdapter =
			page.createDivisionAdapter();
		CreateCommand divCreateCommand = null;
		if (divAdapter != null) {
			divCreateCommand = new CreateCommand();
			divCreateCommand.setChild(divAdapter);
			// The device adapter is cast so it can serve as the container for the new division.
			divCreateCommand.setParent((com.ibm.etools.tui.models.ITuiContainer) adapter);
			divCreateCommand.setLocation(
				new Rectangle(
					divAdapter.getColumn(),
					divAdapter.getRow(),
					80,
					24));
		}
		// Executing on the command stack lets the user undo the new division.
		editor.getCommandStack().execute(divCreateCommand);

		return true;
	}

	/*
	 * @see Wizard#addPages()
	 */
	public void addPages() {
		page =
			new NewMFSDivisionPage(
				bundle.getString("MFS_Editor_Division"),
				adapter); //$NON-NLS-1$
		//Check if Bidi is enabled
		IPreferenceStore store =
			editor.getTuiPlugin().getPreferenceStore();
		// The editor passed to the constructor must be an MfsEditor, otherwise this cast throws a
		// ClassCastException. Both conditions must hold to enable bidi.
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
		// With only one page, the wizard shows no navigation buttons.
		return false;
	}

}
