/*
 * Wizard that adds a segment to a logical page. addPages builds one input page for the logical
 * page adapter, and performFinish asks it for a segment adapter and runs an AddCommand attaching
 * the segment to the logical page on the editor's command stack.
 */
package com.ibm.etools.mfseditor.ui.wizards;

import com.ibm.etools.mfseditor.adapters.message.MfsLogicalPageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsSegmentAdapter;
import com.ibm.etools.mfseditor.ui.wizard.pages.NewMFSSegmentPage;
import com.ibm.etools.tui.ui.commands.AddCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import org.eclipse.jface.wizard.Wizard;

public class CreateMFSSegmentWizard extends Wizard {

	public static final String WIZARD_ID =
		"com.ibm.etools.mfseditor.ui.wizards.createmfssegment";	 //$NON-NLS-1$
	protected ITuiEditor editor;
	protected NewMFSSegmentPage page;
	protected MfsLogicalPageAdapter adapter;

	public CreateMFSSegmentWizard(ITuiEditor ed, MfsLogicalPageAdapter mfsadapt) {
		super();
		this.editor = ed;
		this.adapter = mfsadapt;
		setNeedsProgressMonitor(false);
		// The title is a literal string and is not looked up in a resource bundle.
		setWindowTitle("MFS Segment Properties"); // @rbtc //$NON-NLS-1$
	}
	/*
	 * @see Wizard#performFinish()
	 */
	public boolean performFinish() {
		MfsSegmentAdapter segAdapter =
			page.createSegmentAdapter();
		AddCommand addCommand = null;
		if (segAdapter != null) {
			addCommand = new AddCommand();
			addCommand.setChild(segAdapter);
			addCommand.setParent(adapter);

		}
		editor.getCommandStack().execute(addCommand);

		return true;
	}

	/*
	 * @see Wizard#addPages()
	 */
	public void addPages() {
		page = new NewMFSSegmentPage("MFS Segment Page", adapter); //$NON-NLS-1$
		addPage(page);
	}

	/*
	 * @see IWizard#needsPreviousAndNextButtons()
	 */
	public boolean needsPreviousAndNextButtons() {
		return false;
	}

}
