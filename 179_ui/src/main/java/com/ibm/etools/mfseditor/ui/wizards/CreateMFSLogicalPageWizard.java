/*
 * Wizard that adds a logical page to a message. addPages builds one input page for the message
 * adapter, and performFinish asks it for a logical page adapter and runs an AddCommand attaching
 * it to the message on the editor's command stack. No bounds are set on this command, unlike the
 * device-side create wizards.
 */
package com.ibm.etools.mfseditor.ui.wizards;

import com.ibm.etools.mfseditor.adapters.message.MfsLogicalPageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.wizard.pages.NewMFSLogicalPagePage;
import com.ibm.etools.tui.ui.commands.AddCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import org.eclipse.jface.wizard.Wizard;

public class CreateMFSLogicalPageWizard extends Wizard {

	public static final String WIZARD_ID =
		"com.ibm.etools.mfseditor.ui.wizards.createmfslogicalpage";	 //$NON-NLS-1$
	protected ITuiEditor editor;
	protected NewMFSLogicalPagePage page;
	protected MfsMessageAdapter adapter;
	private static MfsResourceBundle bundle =
		MfsUiPlugin.getInstance().getMfsResourceBundle();

	public CreateMFSLogicalPageWizard(ITuiEditor ed, MfsMessageAdapter mfsadapt) {
		super();
		this.editor = ed;
		this.adapter = mfsadapt;
		setNeedsProgressMonitor(false);
		setWindowTitle(bundle.getString("MFS_Editor_Logical_Page_Properties")); //$NON-NLS-1$
	}
	/*
	 * @see Wizard#performFinish()
	 */
	public boolean performFinish() {
		MfsLogicalPageAdapter lPageAdapter =
			page.createLogicalPageAdapter();
		AddCommand divCreateCommand = null;
		// A command is built only when the page returns an adapter.
		if (lPageAdapter != null) {
			divCreateCommand = new AddCommand();
			divCreateCommand.setChild(lPageAdapter);
			divCreateCommand.setParent(adapter);
		}
		// Running the addition through the command stack makes it undoable from the editor.
		editor.getCommandStack().execute(divCreateCommand);

		return true;
	}

	/*
	 * @see Wizard#addPages()
	 */
	public void addPages() {
		page =
			new NewMFSLogicalPagePage(
				bundle.getString("MFS_Editor_Logical_Page"),
				adapter); //$NON-NLS-1$
		addPage(page);
	}

	/*
	 * @see IWizard#needsPreviousAndNextButtons()
	 */
	public boolean needsPreviousAndNextButtons() {
		// With one page the previous and next buttons are not needed.
		return false;
	}

}
