/*
 * Shows a list of FileTypeElement patterns in a checkbox table, where each row's check mirrors and
 * updates that element's ignored flag. The Add button opens an input dialog and appends the
 * entered pattern as a new row. The Remove button deletes the selected rows. The form listens to
 * both buttons and to the table itself, and after every selection event it enables Remove only
 * while something is selected. createContents must run before any add, remove, clear or get
 * method, since it builds the viewer they all use.
 */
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
 * Form for defining ignored file classifications.
 * 
 */
@SuppressWarnings("deprecation")
public class IgnoredFileClassificationsForm extends SystemBaseForm implements
		SelectionListener {

	/**
	 * Created in createTableViewer; it holds the actual FileTypeElement instances the caller
	 * passes in, not copies.
	 */
	private CheckboxTableViewer _viewer;
	private Button _addButton;
	private Button _removeButton;

	public class FileTypeElementLabelProvider extends LabelProvider {
		/**
		 * Shows the element's pattern as the row text; any other object gets null text.
		 */
		public String getText(Object element) {
			if (element instanceof FileTypeElement) {
				return ((FileTypeElement) element).getPattern();
			}
			return null;
		}
	}

	public IgnoredFileClassificationsForm(Shell shell,
			ISystemMessageLine msgLine) {
		super(shell, msgLine);
	}

	/**
	 * Create the form contents.
	 */
	public Control createContents(Composite parent) {
		Label ignoredFileClassifications = new Label(parent, SWT.NULL);
		ignoredFileClassifications
				.setText(ProjectsUIResources.RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_CLASSIFICATION);
		// The table is built between the heading label and the button bar, which sets the order
		// they appear in the parent.
		createTableViewer(parent);

		Composite buttonBar = SystemWidgetHelpers.createComposite(parent, 5);

		this._addButton = SystemWidgetHelpers.createPushButton(buttonBar,
				ProjectsUIResources.RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_CLASSIFICATION_ADD,
				null);
		_addButton.setToolTipText(ProjectsUIResources.RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_CLASSIFICATION_ADD_TOOLTIP);
		_addButton.addSelectionListener(this);

		_removeButton = SystemWidgetHelpers
				.createPushButton(
						buttonBar,
						ProjectsUIResources.RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_CLASSIFICATION_REMOVE,
						null);
		_removeButton
				.setToolTipText(ProjectsUIResources.RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_CLASSIFICATION_REMOVE_TOOLTIP);
		_removeButton.addSelectionListener(this);
		// Starts disabled because the new table has no selection; widgetSelected keeps it in step
		// afterwards.
		_removeButton.setEnabled(false);

		// Returns the table control, not the label or the button bar.
		return this._viewer.getControl();

	}

	/**
	 * Create the table viewer control. Set up the viewer to be a check list
	 * viewer. Checks indicate the file classifications that are ignored.
	 */
	private void createTableViewer(Composite parent) {
		_viewer = CheckboxTableViewer.newCheckList(parent, 67594);
		_viewer.setLabelProvider(new FileTypeElementLabelProvider());

		Table table = _viewer.getTable();
		GridData gd1 = new GridData(GridData.FILL_BOTH
				| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		gd1.heightHint = 30;
		gd1.widthHint = 80;
		table.setLayoutData(gd1);
		table.setLayout(new GridLayout());

		// On check state changed, mark the file type as ignored based upon the
		// checkbox state.
		_viewer.addCheckStateListener(new ICheckStateListener() {
			// Writes the new check state straight into the element, so the array from
			// getFileClassifications reflects the user's toggles without a separate sync step.
			public void checkStateChanged(CheckStateChangedEvent event) {
				FileTypeElement element = (FileTypeElement) event.getElement();
				boolean checked = event.getChecked();
				element.setIsIgnored(checked);
			}
		});

		// Table selections also reach widgetSelected; their source matches neither button, so only
		// the Remove enablement is updated.
		table.addSelectionListener(this);
	}

	/**
	 * Remove a file classification from the table
	 */
	public void removeFileClassification(FileTypeElement element) {
		this._viewer.remove(element);
	}

	/**
	 * Add a new file classification to the table. Update the checkbox state
	 * based on the value of the object instance.
	 */
	public void addFileClassification(FileTypeElement element) {
		this._viewer.add(element);
		// The check is set after add because the row must already exist for the viewer to find the
		// element.
		this._viewer.setChecked(element, element.isIgnored());
	}

	/**
	 * Clear all entries from the table
	 */
	public void clearFileClassifications() {

		TableItem[] items = this._viewer.getTable().getItems();
		// Removes each row's data element from the last row to the first; on an empty table the
		// loop does not run.
		for (int i = items.length - 1; i >= 0; i--) {
			this._viewer.remove(items[i].getData());
		}
	}

	/**
	 * Add a set of file classifications to the table
	 */
	public void addFileClassifications(FileTypeElement[] elements) {
		// Does the same per element as addFileClassification; a null array throws a
		// NullPointerException.
		for (int i = 0; i < elements.length; i++) {
			FileTypeElement element = elements[i];
			this._viewer.add(element);
			this._viewer.setChecked(element, element.isIgnored());
		}
	}

	public FileTypeElement[] getFileClassifications() {
		Table table = _viewer.getTable();
		TableItem[] items = table.getItems();

		// Copies row data in display order, for example three rows give a length-3 array; an empty
		// table gives a length-0 array.
		FileTypeElement[] elements = new FileTypeElement[items.length];
		for (int i = 0; i < items.length; i++) {
			elements[i] = (FileTypeElement) items[i].getData();
		}
		return elements;
	}

	public void widgetDefaultSelected(SelectionEvent arg0) {

	}

	protected void promptFileClassification() {

		FileClassificationInputDialog dialog = new FileClassificationInputDialog(
				this.getShell(),
				ProjectsUIResources.RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_CLASSIFICATION_ADD_DIAGLOG_HEADER,
				ProjectsUIResources.RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_CLASSIFICATION_ADD_DIAGLOG_FIELD_LABEL,
				""); //$NON-NLS-1$
		// Cancelling the dialog adds nothing; on OK, the row's check is taken from the new
		// element's isIgnored value.
		if (dialog.open() == Window.OK) {
			String classification = dialog.getInput();

			FileTypeElement element = new FileTypeElement(classification, true);
			addFileClassification(element);

		}
	}

	public void widgetSelected(SelectionEvent event) {
		Object source = event.getSource();
		// selection event from add button
		if (source == this._addButton) {

			promptFileClassification();
		}
		// selection event from remove button
		else if (source == this._removeButton) {

			// remove the selected elements from the table
			IStructuredSelection sel = (IStructuredSelection) this._viewer
					.getSelection();
			// The selection is assumed to hold only FileTypeElement objects, which is all the add
			// methods put into the viewer.
			Iterator<FileTypeElement> iterator = sel.iterator();
			while (iterator.hasNext()) {
				this._viewer.remove(iterator.next());
			}
		}

		// Runs for every event source, so after a removal the selection is read again and Remove
		// turns off once no rows stay selected.
		_removeButton.setEnabled(!_viewer.getSelection().isEmpty());
	}
}
