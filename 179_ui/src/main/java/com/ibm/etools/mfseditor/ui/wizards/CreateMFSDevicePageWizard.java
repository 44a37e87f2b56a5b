/*
 * Collects device page settings on one wizard page and, on finish, adds a device page under the
 * given division plus a physical page under that new device page. Both creations go into one
 * compound command on the editor's command stack, so they run and undo as a unit. addPages must
 * run before performFinish, because performFinish reads the settings from the page it builds. Each
 * child is placed at the device page's column and row with an 80 by 24 bounds.
 */
package com.ibm.etools.mfseditor.ui.wizards;

import com.ibm.etools.mfseditor.adapters.MfsTableAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDevicePageAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDivisionAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsPhysicalPageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsLogicalPageAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.wizard.pages.NewMFSDevicePagePage;
import com.ibm.etools.mfseditor.ui.wizard.pages.NewMFSLogicalPagePage;
import com.ibm.etools.mfseditor.ui.wizard.pages.NewMFSTablePage;
import com.ibm.etools.tui.ui.commands.CreateCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.wizard.Wizard;

public class CreateMFSDevicePageWizard extends Wizard {

	public static final String WIZARD_ID =
		"com.ibm.etools.mfseditor.ui.wizards.createmfsdevicepagewizard";	 //$NON-NLS-1$
	protected ITuiEditor editor;
	protected NewMFSDevicePagePage page;
	protected NewMFSLogicalPagePage page1;
	protected MfsDivisionAdapter adapter;
	protected MfsLogicalPageAdapter lAdapter;
	protected NewMFSTablePage tablePage;
	protected MfsTableAdapter tableAdapter;
	/**
	 * Shared by every instance and resolved once when the class loads; it supplies the window
	 * title and the page label.
	 */
	private static MfsResourceBundle bundle =
		MfsUiPlugin.getInstance().getMfsResourceBundle();

	public CreateMFSDevicePageWizard(ITuiEditor ed, MfsDivisionAdapter dsadapt) {
		super();
		this.editor = ed;
		this.adapter = dsadapt;
		setNeedsProgressMonitor(false);
		setWindowTitle(bundle.getString("MFS_Device_Page_Properties")); //$NON-NLS-1$
	}
	/*
	 * @see Wizard#performFinish()
	 */
	public boolean performFinish() {

		MfsDevicePageAdapter devAdapter =
			page.createDevicePageAdapter();
		 CompoundCommand comp = new CompoundCommand();
		CreateCommand devCreateCommand = null;
		if (devAdapter != null) {
			devCreateCommand = new CreateCommand();
			devCreateCommand.setChild(devAdapter);
			// The division adapter is cast so it can act as the container that receives the new
			// device page.
			devCreateCommand.setParent((com.ibm.etools.tui.models.ITuiContainer) adapter);
			// Rectangle takes x, y, width, height, so a device page at column 5, row 3 gets bounds
			// (5, 3, 80, 24).
			devCreateCommand.setLocation(
				new Rectangle(
					devAdapter.getColumn(),
					devAdapter.getRow(),
					80,
					24));

		}
		 comp.add(devCreateCommand);
		MfsPhysicalPageAdapter pPage =
			page.createPhysicalPageAdapter();
		CreateCommand ppageCreateCommand = null;
		if (pPage != null) {
			ppageCreateCommand = new CreateCommand();
			ppageCreateCommand.setChild(pPage);
			// The physical page's parent is the device page built just above, not the division, so
			// the two must be created in this order within the compound command.
			ppageCreateCommand.setParent((com.ibm.etools.tui.models.ITuiContainer) devAdapter);
			// The physical page reuses the device page's column and row, not its own.
			ppageCreateCommand.setLocation(
				new Rectangle(
					devAdapter.getColumn(),
					devAdapter.getRow(),
					80,
					24));

		}
		 comp.add(ppageCreateCommand);
		// Running through the command stack makes both creations undoable in one step.
		editor.getCommandStack().execute(comp);

		return true;
	}
	/*
	 * @see Wizard#addPages()
	 */
	public void addPages() {
		page =
			new NewMFSDevicePagePage(
				bundle.getString("MFS_Editor_Dpage"),
				adapter); //$NON-NLS-1$
		addPage(page);
		
	}

	/*
	 * @see IWizard#needsPreviousAndNextButtons()
	 */
	public boolean needsPreviousAndNextButtons() {
		// The wizard has a single page, so no navigation buttons are shown.
		return false;
	}

}
