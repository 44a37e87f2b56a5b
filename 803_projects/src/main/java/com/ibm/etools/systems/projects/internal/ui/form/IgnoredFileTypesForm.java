package com.ibm.etools.systems.projects.internal.ui.form;

import com.ibm.etools.systems.projects.core.model.FileTypeElement;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;

import java.util.Iterator;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.ui.SystemBaseForm;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Form for collecting ignored file type definitions from users
 * 
 */
public class IgnoredFileTypesForm extends SystemBaseForm implements
		SelectionListener {

	private CheckboxTableViewer _viewer;
	private Button _addButton;
	private Button _removeButton;

	/**
	 * Shows each row by its pattern text. Any element that is not a FileTypeElement gets a null
	 * label.
	 */
	public class FileTypeElementLabelProvider extends LabelProvider {
		public String getText(Object element) {
			if (element instanceof FileTypeElement) {
				return ((FileTypeElement) element).getPattern();
			}
			return null;
		}
	}

	public IgnoredFileTypesForm(Shell shell, ISystemMessageLine msgLine) {
		super(shell, msgLine);
	}

	/**
	 * Create the form contents.
	 */
	public Control createContents(Composite parent) {
		Label ignoredFileTypes = new Label(parent, SWT.NULL);
		ignoredFileTypes
				.setText(ProjectsUIResources.RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES);
		createTableViewer(parent);

		Composite buttonBar = SystemWidgetHelpers.createComposite(parent, 5);

		this._addButton = SystemWidgetHelpers.createPushButton(buttonBar,
				ProjectsUIResources.RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES_ADD,
				null);
		_addButton
				.setToolTipText(ProjectsUIResources.RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES_ADD_TOOLTIP);
		_addButton.addSelectionListener(this);

		_removeButton = SystemWidgetHelpers
				.createPushButton(
						buttonBar,
						ProjectsUIResources.RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES_REMOVE,
						null);
		_removeButton
				.setToolTipText(ProjectsUIResources.RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES_REMOVE_TOOLTIP);
		_removeButton.addSelectionListener(this);
		// Remove starts disabled because the new table has nothing selected. widgetSelected
		// enables it later.
		_removeButton.setEnabled(false);

		return this._viewer.getControl();

	}

	/**
	 * Create the table viewer control. Set up the viewer to be a check list
	 * viewer. Checks indicate the file type that is ignored.
	 */
	private void createTableViewer(Composite parent) {
		_viewer = CheckboxTableViewer.newCheckList(parent, 67594);
		_viewer.setLabelProvider(new FileTypeElementLabelProvider());

		Table table = _viewer.getTable();
		GridData gd1 = new GridData(GridData.FILL_BOTH
				| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		// Small size hints; FILL_BOTH and the grab flags let the table grow to fill the available
		// space.
		gd1.heightHint = 30;
		gd1.widthHint = 80;
		table.setLayoutData(gd1);
		table.setLayout(new GridLayout());

		// On check state changed, mark the file type as ignored based upon the
		// checkbox state.
		_viewer.addCheckStateListener(new ICheckStateListener() {
			// Writes the checkbox state straight into the row's element, so getFileTypes reflects
			// the user's toggles without a separate copy step.
			public void checkStateChanged(CheckStateChangedEvent event) {
				FileTypeElement element = (FileTypeElement) event.getElement();
				boolean checked = event.getChecked();
				element.setIsIgnored(checked);
			}
		});

		// Table selections also reach widgetSelected, which keeps the Remove button in step with
		// the selection.
		table.addSelectionListener(this);
	}

	/**
	 * Remove a file type from the table
	 */
	public void removeFileType(FileTypeElement element) {
		this._viewer.remove(element);
	}

	/**
	 * Add a new file type to the table. Update the checkbox state based on the
	 * value of the object instance.
	 */
	public void addFileType(FileTypeElement element) {
		// The element must be added before setChecked, because the viewer can only check an
		// element it already holds.
		this._viewer.add(element);
		this._viewer.setChecked(element, element.isIgnored());
	}

	/**
	 * Clear all entries from the table
	 */
	public void clearFileTypes() {

		// The item array is read once before removal begins, then walked from last to first. An
		// empty table does nothing.
		TableItem[] items = this._viewer.getTable().getItems();
		for (int i = items.length - 1; i >= 0; i--) {
			this._viewer.remove(items[i].getData());
		}
	}

	/**
	 * Add a set of file types to the table
	 */
	public void addFileTypes(FileTypeElement[] elements) {

		for (int i = 0; i < elements.length; i++) {
			FileTypeElement element = elements[i];
			// Same order as addFileType: add first, then set the checkbox from isIgnored.
			// Duplicate patterns are not filtered.
			this._viewer.add(element);
			this._viewer.setChecked(element, element.isIgnored());
		}
	}

	/**
	 * Return all the user specified file types in an array
	 */
	public FileTypeElement[] getFileTypes() {
		Table table = _viewer.getTable();
		TableItem[] items = table.getItems();

		// The result follows table row order and holds the same element instances. An empty table
		// gives an empty array.
		FileTypeElement[] elements = new FileTypeElement[items.length];
		for (int i = 0; i < items.length; i++) {
			elements[i] = (FileTypeElement) items[i].getData();
		}
		return elements;
	}

	public void widgetDefaultSelected(SelectionEvent arg0) {

	}

	/**
	 * Prompt the user for a file type pattern
	 */
	protected void promptFileType() {

		FileTypeInputDialog dialog = new FileTypeInputDialog(
				this.getShell(),
				ProjectsUIResources.RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES_ADD_DIALOG_HEADER,
				ProjectsUIResources.RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES_ADD_DIALOG_FIELD_LABEL,
				""); //$NON-NLS-1$
		// Cancelling the dialog adds nothing.
		if (dialog.open() == Window.OK) {
			String name = dialog.getInput();

			// A new file type starts as ignored, so its row appears checked.
			FileTypeElement element = new FileTypeElement(name, true);
			addFileType(element);

		}
	}

	/**
	 * Handles the Add and Remove buttons and also table selection. The table matches neither
	 * button and only reaches the enable update at the end.
	 */
	public void widgetSelected(SelectionEvent event) {
		Object source = event.getSource();
		// selection event from add button
		if (source == this._addButton) {

			promptFileType();
		}
		// selection event from remove button
		else if (source == this._removeButton) {

			// remove the selected elements from the table
			IStructuredSelection sel = (IStructuredSelection) this._viewer
					.getSelection();
			Iterator<FileTypeElement> iterator = sel.iterator();
			while (iterator.hasNext()) {
				// Removes every selected row, so several rows can be removed in one action.
				this._viewer.remove(iterator.next());
			}
		}

		// Runs after every event. After a removal the selection is empty, so Remove is disabled
		// again.
		_removeButton.setEnabled(!_viewer.getSelection().isEmpty());
	}
}
