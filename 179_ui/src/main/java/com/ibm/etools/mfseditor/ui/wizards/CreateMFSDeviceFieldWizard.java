/*
 * Wizard that adds a new device field beneath a physical page in the editor. addPages builds one
 * input page tied to the parent adapter; performFinish asks that page for a field adapter,
 * attaches it to the parent with an AddCommand run on the editor's command stack, and then copies
 * the parent's physical page number onto the field. performFinish relies on the page field set in
 * addPages, so the wizard framework must add pages before finishing.
 */
package com.ibm.etools.mfseditor.ui.wizards;

import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsPhysicalPageAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.wizard.pages.NewMFSDeviceFieldPage;
import com.ibm.etools.tui.ui.commands.AddCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import org.eclipse.jface.wizard.Wizard;

public class CreateMFSDeviceFieldWizard extends Wizard {

	public static final String WIZARD_ID =
		"com.ibm.etools.mfseditor.ui.wizards.createmfssegment";	 //$NON-NLS-1$
	protected ITuiEditor editor;
	protected NewMFSDeviceFieldPage page;
	protected MfsPhysicalPageAdapter adapter;
	private static MfsResourceBundle bundle =
		MfsUiPlugin.getInstance().getMfsResourceBundle();

	public CreateMFSDeviceFieldWizard(
		ITuiEditor ed,
		MfsPhysicalPageAdapter mspage) {
		super();
		this.editor = ed;
		this.adapter = mspage;
		setNeedsProgressMonitor(false);
		setWindowTitle(bundle.getString("MFS_Device_Field_Properties")); //$NON-NLS-1$
	}
	/*
	 * @see Wizard#performFinish()
	 */
	public boolean performFinish() {
		MfsDeviceFieldAdapter fieldadapter =
			page.createDeviceFieldAdapter();
		AddCommand addCommand = null;
		if (fieldadapter != null) {
			addCommand = new AddCommand();
			addCommand.setChild(fieldadapter);
			addCommand.setParent(adapter);

		}
		editor.getCommandStack().execute(addCommand);
		// The number is read from the field's parent after the add command has run and is stored
		// as text, so page 3 becomes "3".
		fieldadapter.setPhysicalPageNumber(
			Integer.toString(
				((MfsPhysicalPageAdapter) fieldadapter.getParent())
					.getPhysicalPageNumber()));

		return true;
	}

	/*
	 * @see Wizard#addPages()
	 */
	public void addPages() {
		page = new NewMFSDeviceFieldPage("MFS DeviceField Page", adapter); //$NON-NLS-1$
		addPage(page);
	}

	/*
	 * @see IWizard#needsPreviousAndNextButtons()
	 */
	public boolean needsPreviousAndNextButtons() {
		return false;
	}

}
