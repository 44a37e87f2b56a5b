/*
 * Wizard that adds a message field to a segment. addPages builds one input page for the segment
 * adapter, and performFinish asks it for a message field adapter and runs an AddCommand attaching
 * the field to the segment on the editor's command stack.
 */
package com.ibm.etools.mfseditor.ui.wizards;

import com.ibm.etools.mfseditor.adapters.message.MfsMessageFieldAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsSegmentAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.wizard.pages.NewMFSMessageFieldPage;
import com.ibm.etools.tui.ui.commands.AddCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import org.eclipse.jface.wizard.Wizard;

public class CreateMFSMessageFieldWizard extends Wizard {

	public static final String WIZARD_ID =
		"com.ibm.etools.mfseditor.ui.wizards.createmfssegment";	 //$NON-NLS-1$
	protected ITuiEditor editor;
	protected NewMFSMessageFieldPage page;
	protected MfsSegmentAdapter adapter;
	private static MfsResourceBundle bundle =
		MfsUiPlugin.getInstance().getMfsResourceBundle();

	public CreateMFSMessageFieldWizard(
		ITuiEditor ed,
		MfsSegmentAdapter seg) {
		super();
		this.editor = ed;
		this.adapter = seg;
		setNeedsProgressMonitor(false);
		setWindowTitle(bundle.getString("MFS_Editor_Message_Field_Properties")); //$NON-NLS-1$
	}
	/*
	 * @see Wizard#performFinish()
	 */
	public boolean performFinish() {
		MfsMessageFieldAdapter segAdapter =
			page.createMessageFieldAdapter();
		AddCommand addCommand = null;
		// A command is built only when the page returns an adapter.
		if (segAdapter != null) {
			addCommand = new AddCommand();
			addCommand.setChild(segAdapter);
			addCommand.setParent(adapter);

		}
		// Executing through the command stack keeps the addition undoable from the editor.
		editor.getCommandStack().execute(addCommand);

		return true;
	}

	/*
	 * @see Wizard#addPages()
	 */
	public void addPages() {
		// The page name is a fixed literal rather than a bundle string.
		page = new NewMFSMessageFieldPage("MFS MessageField Page", adapter); //$NON-NLS-1$
		addPage(page);
	}

	/*
	 * @see IWizard#needsPreviousAndNextButtons()
	 */
	public boolean needsPreviousAndNextButtons() {
		return false;
	}

}
