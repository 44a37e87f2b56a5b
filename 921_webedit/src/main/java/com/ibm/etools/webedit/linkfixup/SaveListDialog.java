/*
 * Shows link fixup's save list items in a check box table, where each row's tick mirrors its
 * item's copy flag and the copy-to name and location cells are edited as text. The viewer's input
 * is a provider built on this dialog, and the Edit button runs an action that also gets this
 * dialog. On OK, the auto-rename check box state is stored so that callers can still read it after
 * the dialog closes.
 */
package com.ibm.etools.webedit.linkfixup;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * Lists the files a moved page links to and that link fixup offers to copy: each row can be
 * ticked for copying, and its target name and location edited (in place or with Edit...); a
 * check box asks to rename copies automatically when the target exists.
 */
public class SaveListDialog extends Dialog {

	private final IProject project;
	/**
	 * Starts empty, so getSaveListItemArray works before setSaveListItem is called.
	 * setSaveListItem stores the caller's list object itself.
	 */
	private List<SaveListItem> items = new ArrayList<SaveListItem>();
	private CheckboxTableViewer viewer;
	private Button autoRenameButton;
	/**
	 * Stays false unless OK is pressed, because it is read from autoRenameButton only in
	 * okPressed.
	 */
	private boolean autoRename;

	public SaveListDialog(Shell shell, IProject project, IStructuredModel model) {
		super(shell);
		this.project = project;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	public void setSaveListItem(List<SaveListItem> items) {
		this.items = items;
	}

	public Object[] getSaveListItemArray() {
		return items.toArray();
	}

	public boolean autoRename() {
		return autoRename;
	}

	public IProject getProject() {
		return project;
	}

	public CheckboxTableViewer getFileViewer() {
		return viewer;
	}

	/**
	 * Only valid after createDialogArea, since viewer is null before it.
	 */
	public Table getTable() {
		return viewer.getTable();
	}

	/** Ticks the rows whose files are to be copied. */
	public void updateCheckBoxes() {
		// Pushes each item's copy flag to its row. This is the reverse of the check state listener
		// below.
		for (SaveListItem item : items)
			viewer.setChecked(item, item.doCopy());
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(ResourceHandler.Broken_Links_UI_);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		new Label(area, SWT.WRAP).setText(ResourceHandler.The_following_files_are_re_UI_);
		Table table = new Table(area, SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 200;
		table.setLayoutData(data);
		String[] titles = { ResourceHandler.Copy_UI_, ResourceHandler.File_Name_UI_, ResourceHandler.Current_Location_UI_,
				ResourceHandler.Copy_To_Name_UI_, ResourceHandler.Copy_To_Location_UI_ };
		for (int i = 0; i < titles.length; i++) {
			TableColumn column = new TableColumn(table, SWT.LEFT);
			column.setText(titles[i]);
			// The first column holds only the check box, hence 50 pixels against 130 for the text
			// columns.
			column.setWidth(i == 0 ? 50 : 130);
		}
		viewer = new CheckboxTableViewer(table);
		viewer.setContentProvider(new SaveListContentProvider());
		viewer.setLabelProvider(new SaveListLabelProvider());
		viewer.setColumnProperties(new String[] { SaveListItem.COPY, SaveListItem.FILENAME, SaveListItem.CURLOC, SaveListItem.COPYNAME,
				SaveListItem.COPYLOC });
		// Entries match the column properties by index. Only COPYNAME and COPYLOC (indexes 3 and
		// 4) get text editors, and the null entries keep the first three columns read-only.
		viewer.setCellEditors(new CellEditor[] { null, null, null, new TextCellEditor(table), new TextCellEditor(table) });
		viewer.setCellModifier(new SaveListModifier());
		// Ticking a row writes the copy flag straight into its item, so the items hold the state
		// that is reported back.
		viewer.addCheckStateListener(e -> ((SaveListItem) e.getElement()).setCopy(e.getChecked()));
		viewer.setInput(new SaveListItemProvider(this));
		// Must follow setInput, because rows only exist once the input is set.
		updateCheckBoxes();

		Button edit = new Button(area, SWT.PUSH);
		edit.setText(ResourceHandler._UI_Edit_____1);
		final EditPropertiesAction editAction = new EditPropertiesAction(ResourceHandler._UI_Edit_____1, this);
		edit.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				editAction.run();
			}
		});
		autoRenameButton = new Button(area, SWT.CHECK);
		autoRenameButton.setText(ResourceHandler.Change_the_filename_automa_UI_);
		return area;
	}

	protected void okPressed() {
		// Read before super.okPressed closes the dialog and disposes the button.
		autoRename = autoRenameButton.getSelection();
		super.okPressed();
	}
}
