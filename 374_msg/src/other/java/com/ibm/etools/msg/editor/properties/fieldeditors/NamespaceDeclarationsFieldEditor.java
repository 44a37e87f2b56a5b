/*
 * Shows the caller's list of namespace URI/prefix pairs in a two-column SWT table inside a group,
 * with Add and Delete buttons beside it. Add opens a modal dialog and passes the new pair to
 * MRNamespaceHelper.addToSortedNamespaceURIPrefixPairsList. Delete removes the selected pair from
 * the same list. Each selection change rebuilds the cell editors, so only the prefix column can be
 * edited, and Delete is enabled only for pairs not taken from the XSD. Edits change the pairs in
 * place. Losing focus applies the changes once the editor is modified and no Add dialog is open.
 */
package com.ibm.etools.msg.editor.properties.fieldeditors;

import com.ibm.etools.msg.msgmodel.utilities.cache.INamespaceURIPrefixPair;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.AddPreferredPrefixDialog;
import com.ibm.etools.msg.editor.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.viewers.ModifiedTextCellEditor;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MRNamespaceHelper;
import com.ibm.etools.msg.msgmodel.utilities.namespace.NamespacePreferredPrefixPair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * A field editor to list namespace declarations.
 * 
 */
public class NamespaceDeclarationsFieldEditor extends BaseCompositeEditor
		implements ISelectionChangedListener, ICellModifier {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Content provider for the table
	 */
	public class TableContentProvider implements IStructuredContentProvider {

		public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

		public TableContentProvider() {
			// Intentionally empty method
		}

		/**
		 * Any input that is not a List, null included, yields an empty table rather than an error.
		 */
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof List) {
				return ((List) inputElement).toArray();
			} // if
			return new Object[0];
		}

		public void dispose() {
			// Intentionally empty method
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// Intentionally empty method
		}
	}

	/**
	 * Label provider for the table
	 */
	public static class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
		public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

		private final NamespaceDeclarationsFieldEditor editor;

		public TableLabelProvider(NamespaceDeclarationsFieldEditor anEditor) {
			editor = anEditor;
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * Column 0 shows the URI and column 1 the prefix; other columns and non-pair elements show
		 * an empty string.
		 */
		public String getColumnText(Object element, int columnIndex) {
			String aString = "";

			if (element instanceof INamespaceURIPrefixPair) {
				if (columnIndex == 0) {
					aString = ((INamespaceURIPrefixPair) element).getNamespaceURI();
				} else if (columnIndex == 1) {
					aString = ((INamespaceURIPrefixPair) element).getNamespacePrefix();
				}
			} // if
			return aString;
		}

	}

	/**
	 * The same list object is passed to the constructor and set as the viewer input, so handleAdd
	 * and handleDelete change the caller's list directly and a refresh shows the change.
	 */
	protected List fNamespacePairs;

	private TableViewer fTableViewer;
	private Button fAddButton;
	private Button fDeleteButton;
	private AddPreferredPrefixDialog fAddPreferredPrefixDialog;
	/**
	 * Holds the localized header labels, which also act as the column property names;
	 * getColumnIndexOfProperty maps a property back to its index by string equality.
	 */
	private String[] properties;

	/**
	 * Stays false until setEnabled(true) is called; while false, selectionChanged installs no cell
	 * editors and disables both buttons.
	 */
	private boolean fEnabled; // whether or not this field is enabled

	/**
	 * NamespaceDeclarationsFieldEditor constructor
	 * 
	 * @param widgetFactory
	 *            Factory for creating widgets
	 * @param parent
	 *            The parent
	 * @param namespacePairs
	 *            The namespace pairs
	 */
	public NamespaceDeclarationsFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, List namespacePairs) {
		super(widgetFactory);

		// fComposite must exist before createNamespaceDeclarations, because it is the parent of
		// the table and buttons.
		fComposite = fWidgetFactory.createGroupFillBoth(parent, MSGEditorPlugin.getMSGString("Messages.FieldEditor.NS.Group.Label"), 2); //$NON-NLS-1$
		fNamespacePairs = namespacePairs;
		createNamespaceDeclarations(fComposite);
		// Runs after the children are built so that each of them receives the focus listener that
		// drives focusLost.
		addFocusListenerToChildren(getComposite());
	}

	/**
	 * Create namespace declarations.
	 */
	public void createNamespaceDeclarations(Composite parent) {
		// SWT.SINGLE keeps the selection to one pair, which is the single object handleDelete
		// removes.
		Table table = fWidgetFactory.createTable(parent, SWT.SINGLE | SWT.FULL_SELECTION);

		// Set up the table viewer.
		fTableViewer = new TableViewer(table);
		fTableViewer.getTable().setHeaderVisible(true);
		fTableViewer.getTable().setLinesVisible(true);
		fTableViewer.setContentProvider(new TableContentProvider());
		fTableViewer.setLabelProvider(new TableLabelProvider(this));

		// Create the columns.
		properties = new String[2];
		properties[0] = MSGEditorPlugin.getMSGString("Messages.FieldEditor.NS.TableNSURI.Label"); //$NON-NLS-1$
		properties[1] = MSGEditorPlugin.getMSGString("Messages.FieldEditor.NS.TableNSPrefix.Label"); //$NON-NLS-1$
		fTableViewer.setColumnProperties(properties);

		TableLayout tableLayout = new TableLayout();

		for (int i = 0; i < properties.length; i++) {
			TableColumn aColumn = new TableColumn(fTableViewer.getTable(), SWT.NONE, i);
			aColumn.setText(properties[i]);
			aColumn.setAlignment(SWT.LEFT);
			// Both columns get the same weight, so they split the table width equally.
			tableLayout.addColumnData(new ColumnWeightData(40, true));
		}

		fTableViewer.getTable().setLayout(tableLayout);

		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL
				| GridData.GRAB_HORIZONTAL);
		data.widthHint = 200;
		table.setLayoutData(data);

		// The content and label providers are set first, because the viewer uses them as soon as
		// it has input.
		fTableViewer.setInput(fNamespacePairs);
		fTableViewer.addSelectionChangedListener(this);

		// Set up the cell editors.
		CellEditor cellEditors[] = new CellEditor[2];
		// Starts with no cell editors; selectionChanged installs the prefix editor once a pair is
		// selected.
		fTableViewer.setCellEditors(cellEditors);
		fTableViewer.setCellModifier(this);

		// Set up the buttons.
		Composite buttons = fWidgetFactory.createComposite(parent, SWT.NONE);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 1;
		buttonLayout.makeColumnsEqualWidth = true;
		buttons.setLayout(buttonLayout);
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		data.verticalSpan = 1;
		buttons.setLayoutData(data);

		String label = MSGEditorPlugin.getMSGString("Messages.FieldEditor.Add.Button"); //$NON-NLS-1$
		fAddButton = fWidgetFactory.createButton(buttons, label, SWT.NONE);
		data = new GridData(GridData.FILL_BOTH);
		fAddButton.setLayoutData(data);
		fAddButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAdd();
			}
		});

		label = MSGEditorPlugin.getMSGString("Messages.FieldEditor.Delete.Button"); //$NON-NLS-1$
		fDeleteButton = fWidgetFactory.createButton(buttons, label, SWT.NONE);
		data = new GridData(GridData.FILL_BOTH);
		fDeleteButton.setLayoutData(data);
		// Delete stays disabled until selectionChanged sees a pair that did not come from the XSD.
		fDeleteButton.setEnabled(false);
		fDeleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleDelete();
			}
		});

	}

	/**
	 * 
	 * @param enabled
	 *            whether or not to enable the widgets
	 */
	public void setEnabled(boolean enabled) {
		// Only disabling touches the buttons here; enabling just records the flag, which
		// selectionChanged reads on the next selection.
		fEnabled = enabled;

		// disable the buttons if this groups is disable
		if (!fEnabled) {
			fAddButton.setEnabled(fEnabled);
			fDeleteButton.setEnabled(fEnabled);
		}
	}

	/**
	 * Returns the MRNamespacePreferences
	 * 
	 * @return List the MRNamespacePreferences in the table
	 */
	public List getPreferredPrefixPairsWithoutDefaults() {
		INamespaceURIPrefixPair nsPair = null;
		MRNamespacePreference mrNamespacePref = null;
		List newList = new ArrayList();

		// Skips pairs flagged as coming from the XSD and copies the rest into new model
		// preferences. For example, with three pairs of which one is from the XSD, the result
		// holds two preferences.
		for (Iterator iter = fNamespacePairs.iterator(); iter.hasNext();) {
			nsPair = (INamespaceURIPrefixPair) iter.next();
			if (!nsPair.isURIAndPrefixFromXSD()) {
				mrNamespacePref = fMSGModelFactory.createMRNamespacePreference();
				mrNamespacePref.setNsURI(nsPair.getNamespaceURI());
				mrNamespacePref.setPrefix(nsPair.getNamespacePrefix());
				newList.add(mrNamespacePref);
			} // if
		} // for
		return newList;
	}

	/*
	 * Override the focusLost
	 */
	public void focusLost(FocusEvent e) {

		// fAddPreferredPrefixDialog is non-null while the Add dialog is open, and focus moves to
		// that dialog. Without this check, changes would be applied in the middle of an add.
		if (!childrenHasFocus(getComposite()) && (fAddPreferredPrefixDialog == null) && isModified()) {

			// fire the modify listener
			fireApplyPropertyChanges();
		}
	}

	/**
	 * Handle the add button.
	 */
	final void handleAdd() {
		Shell shell = WorkbenchUtil.getActiveWorkbenchShell();

		// The field is set before open() so that focusLost can see the dialog is showing; it is
		// cleared again on both OK and cancel.
		fAddPreferredPrefixDialog = new AddPreferredPrefixDialog(shell, MSGEditorPlugin.getMSGString("Messages.FieldEditor.NS.AddNS.Title")); //$NON-NLS-1$
		fAddPreferredPrefixDialog.create();
		fAddPreferredPrefixDialog.setBlockOnOpen(true);

		int rval = fAddPreferredPrefixDialog.open();
		if (rval == Window.OK) {

			// Add the preferred prefix to the namespace pair list.
			String anURI = fAddPreferredPrefixDialog.getNamespaceURI();
			String aPrefix = fAddPreferredPrefixDialog.getNamespacePrefix();
			// The pair constructor takes the prefix first and the URI second.
			MRNamespaceHelper.addToSortedNamespaceURIPrefixPairsList(fNamespacePairs, new NamespacePreferredPrefixPair(aPrefix, anURI));

			// Refresh the table.
			fTableViewer.refresh();

			// Fire the modify listener
			fireFieldEditorModifyListener();
		} // if

		fAddPreferredPrefixDialog = null;
	}

	/**
	 * Handle the delete button.
	 */
	final void handleDelete() {
		ISelection aSelection = fTableViewer.getSelection();
		// Returns null when nothing is selected, and then nothing is removed and no listener
		// fires.
		Object anObject = WorkbenchUtil.getSelection(aSelection);

		if (anObject != null) {
			// Removes the pair from the shared list itself, not just from the table.
			fNamespacePairs.remove(anObject);

			// Refresh the viewer to show the deletion.
			fTableViewer.refresh();

			// Fire the modify listener
			fireFieldEditorModifyListener();
		} // if
	}

	/**
	 * Handle a change to the viewer selection.
	 */
	public void selectionChanged(SelectionChangedEvent anEvent) {

		// A new array on each selection keeps an editor built for the last row from carrying over;
		// entries left null make that column read-only.
		CellEditor cellEditors[] = new CellEditor[2];

		Object anObject = WorkbenchUtil.getSelection(anEvent.getSelection());
		Table table = fTableViewer.getTable();

		// Both branches make only the prefix editable and differ only in Delete: pairs from the
		// XSD cannot be deleted, but editing one clears that flag.
		if ((anObject instanceof INamespaceURIPrefixPair) && fEnabled) {
			if (!((INamespaceURIPrefixPair) anObject).isURIAndPrefixFromXSD()) {
				cellEditors[0] = null;
				cellEditors[1] = new ModifiedTextCellEditor(table);
				fDeleteButton.setEnabled(true);
			} else {
				cellEditors[0] = null;
				cellEditors[1] = new ModifiedTextCellEditor(table);
				fDeleteButton.setEnabled(false);
			} // if
		} else {
			fDeleteButton.setEnabled(false);
		} // if

		// disable the widgets if this group is disabled
		if (!fEnabled) {
			fDeleteButton.setEnabled(fEnabled);
			fAddButton.setEnabled(fEnabled);
		}
		// Installed in every case; with no pair selected or the field disabled, both entries are
		// null, so nothing can be edited.
		fTableViewer.setCellEditors(cellEditors);
	}

	// ==============================================
	// Implementation of ICellModifier methods.
	// ==============================================

	public boolean canModify(Object element, String property) {
		// Editability is decided by which cell editors selectionChanged installed, not by this
		// method.
		return true;
	}

	public Object getValue(Object element, String property) {
		// An unknown property gives -1, which falls to the default case and returns null.
		int columnIndex = getColumnIndexOfProperty(property);
		INamespaceURIPrefixPair nsPair = (INamespaceURIPrefixPair) element;
		String value = null;

		switch (columnIndex) {
		case 0: // namespace URI
			value = nsPair.getNamespaceURI();
			break;
		case 1: // namespace prefix
			value = nsPair.getNamespacePrefix();
			break;
		default:
			break;
		}
		return value;
	}

	/**
	 * Linear search; returns -1 when the property matches no column label.
	 */
	private int getColumnIndexOfProperty(String property) {
		int columnIndex = -1;

		for (int i = 0; i < properties.length; ++i) {
			if (property.equals(properties[i])) {
				columnIndex = i;
				break;
			}
		}
		return columnIndex;
	}

	/**
	 * The modify listener fires before the input is checked, so even an ignored empty edit reports
	 * a modification.
	 */
	public void modify(Object element, String property, Object value) {

		// fire the modify listener
		fireFieldEditorModifyListener();

		int columnIndex = getColumnIndexOfProperty(property);
		String newValue = (String) value;

		// Null or empty input keeps the old value; for example, clearing a prefix cell leaves the
		// prefix unchanged.
		if ((newValue == null) || "".equals(newValue)) {
			// nothing to do with empty string; return without modifying
			return;
		}

		// Unlike getValue, this receives the TableItem, so the pair is read from the item's data.
		INamespaceURIPrefixPair nsPair = (INamespaceURIPrefixPair) ((TableItem) element).getData();

		switch (columnIndex) {
		case 0: // namespace URI
			nsPair.setNamespaceURI(newValue);
			// Any edit marks the pair as user-defined, so getPreferredPrefixPairsWithoutDefaults
			// includes it and Delete is enabled the next time it is selected.
			nsPair.setURIAndPrefixFromXSD(false);
			break;
		case 1: // namespace prefix
			nsPair.setNamespacePrefix(newValue);
			nsPair.setURIAndPrefixFromXSD(false);
			break;
		default:
			break;
		}
		// The refresh is needed because the pair was changed in place and the label provider must
		// show the new value.
		fTableViewer.refresh();
	}

	public String validateNamespaceDeclarations() {
		// Currently, this returns 'null' all the time.
		return null;
	}

}
