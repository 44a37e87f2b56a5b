/*
 * Editable list of directory paths, built as a label, a multi-select list viewer and a column
 * holding Add and Remove buttons. The Vector listContents is the model. The viewer's content
 * provider reads it on every refresh, so each change to the Vector is followed by setInput to make
 * the viewer re-read it. Add opens a directory chooser and appends the chosen path unless it is
 * null, empty or already present. Remove deletes each selected entry, and updateButtons enables
 * Remove only while the selection is non-empty.
 */
package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;

import java.util.Vector;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class SingleListBox extends Composite {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	Label listLabel;

	ListViewer viewList;

	/**
	 * Backing store for the viewer; getContents returns this same Vector, so callers who change it
	 * see the change only after the next refresh.
	 */
	Vector listContents = new Vector();

	Button addButton;

	Button removeButton;

	private EditorWidgetFactory fWidgetFactory;

	/**
	 * Our constructor
	 * 
	 * @param parent -
	 *            wizard page composite
	 * @param widgetFactory -
	 *            factory used to create the child composites
	 * @param style -
	 *            style stuff
	 */
	public SingleListBox(Composite parent, EditorWidgetFactory widgetFactory, int style) {
		super(parent, style);
		int numCols;

		// One column with zero margins, so the label and list stack vertically and sit flush
		// inside the parent.
		GridLayout gd = new GridLayout();
		this.fWidgetFactory = widgetFactory;
		numCols = 1;
		gd.numColumns = numCols;
		gd.marginWidth = 0;
		gd.marginHeight = 0;

		this.setLayout(gd);

		LabelProvider labelProvider = new LabelProvider();
		this.listLabel = new Label(this, SWT.NONE);
		this.listLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_END));
		this.listLabel.setText("Include Path"); //$NON-NLS-1$

		// Two columns: the list viewer is created first and takes the left cell, and the button
		// composite takes the right.
		Composite listComposite = this.fWidgetFactory.createComposite(this, 2);
		listComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_END));

		this.viewList = new ListViewer(listComposite, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData gdList = new GridData();
		gdList.grabExcessHorizontalSpace = true;
		gdList.grabExcessVerticalSpace = true;
		gdList.heightHint = 60;
		gdList.horizontalAlignment = GridData.FILL;
		gdList.widthHint = 400;
		gdList.verticalAlignment = GridData.FILL;
		this.viewList.getList().setLayoutData(gdList);

		this.viewList.setLabelProvider(labelProvider);
		// The viewer input is ignored; getElements always returns the current Vector as an array,
		// so any setInput call just forces a re-read.
		this.viewList.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object input) {
				return SingleListBox.this.listContents.toArray();
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}

			public void dispose() {
			// empty method
			}
		});

		this.viewList.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateButtons();
			}
		});

		Composite compositeListButton = this.fWidgetFactory.createComposite(listComposite, 1);

		this.addButton = new Button(compositeListButton, SWT.PUSH);
		this.addButton.setText(GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Add")); //$NON-NLS-1$
		this.addButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_END
				| GridData.HORIZONTAL_ALIGN_FILL));
		this.addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// open returns null when the dialog is cancelled; addToListContents drops null, so
				// a cancel adds nothing but still refreshes.
				DirectoryDialog dirDialog = new DirectoryDialog(new Shell());
				String dirPath = dirDialog.open();
				addToListContents(dirPath);
				SingleListBox.this.viewList.setInput(""); //$NON-NLS-1$
				SingleListBox.this.viewList.getList().forceFocus();
				updateButtons();
			}

		});

		this.removeButton = new Button(compositeListButton, SWT.PUSH);
		this.removeButton.setText(GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.ImporterProperties.Remove")); //$NON-NLS-1$
		this.removeButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_END
				| GridData.HORIZONTAL_ALIGN_FILL));
		this.removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Vector.remove(Object) drops the first entry equal to each selected item.
				StructuredSelection selection = (StructuredSelection) SingleListBox.this.viewList.getSelection();

				Object[] items = selection.toArray();
				for (int i = 0; i < items.length; ++i) {
					SingleListBox.this.listContents.remove(items[i]);
				}
				SingleListBox.this.viewList.setInput(""); //$NON-NLS-1$
				updateButtons();
			}
		});

		// Nothing is selected yet, so Remove starts disabled.
		updateButtons();

	}

	public void addToListContents(Object dirPath) {
		// Null or "" means nothing was chosen, and the list is left as it is.
		if (dirPath == null || dirPath.equals("")) //$NON-NLS-1$
			return;

		if (!entryExist(dirPath)) {
			this.listContents.add(dirPath);
		}
		return;
	}

	/**
	 * An entry counts as present if it is equal to an existing one or has the same toString, so a
	 * String path and another object printing the same path match. Entry must be non-null once the
	 * list has items, since its toString is called.
	 */
	public boolean entryExist(Object entry) {
		Object[] contents = this.listContents.toArray();

		for (int i = 0; i < contents.length; ++i) {
			if (contents[i].equals(entry)) {
				return true;
			}
			if (contents[i].toString().equals(entry.toString())) {
				return true;
			}
		}
		return false;
	}

	public void setLabelText(String label) {
		this.listLabel.setText(label);
	}

	/**
	 * Replaces every entry while holding the Vector's lock. A null array empties the list, and
	 * unlike addToListContents no duplicate check is made.
	 */
	public void setListContents(Object[] contents) {
		synchronized (this.listContents) {
			this.listContents.removeAllElements();
			if (contents != null) {
				for (int i = 0; i < contents.length; i++) {
					this.listContents.add(contents[i]);
				}
			}
			// The array passed here only triggers the refresh; the provider still reads the
			// Vector.
			this.viewList.setInput(contents);
		}
		updateButtons();
	}

	/**
	 * Returns a snapshot array, whereas getContents returns the live Vector.
	 */
	public Object[] getListContents() {
		return this.listContents.toArray();
	}

	public Vector getContents() {
		return this.listContents;
	}

	public void setLabelProvider(ILabelProvider provider) {
		this.viewList.setLabelProvider(provider);
	}

	/**
	 * Remove needs at least one selected entry; Add is always enabled.
	 */
	void updateButtons() {
		this.removeButton.setEnabled(!this.viewList.getSelection().isEmpty());
		this.addButton.setEnabled(true);

	}
}
