/*
 * Edits a list of facet lexical values in a one-column table with Add and Delete buttons. The
 * constructor wraps each XSDRepeatableFacet in an EnumValue and keeps them in fRepeatableFacets,
 * which is also the viewer's input. Every add, delete or rename therefore changes that list in
 * place, then refreshes the viewer and notifies modify listeners. Inline edits go through the text
 * cell editor and NameModifier, and Add and Delete first commit any edit still in progress.
 * getResultList returns that same list.
 */
package com.ibm.etools.msg.editor.properties.fieldeditors;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.viewers.ModifiedTextCellEditor;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import org.eclipse.xsd.XSDFacet;
import org.eclipse.xsd.XSDRepeatableFacet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Editor control for entering enumeration values.  After creating a new element
 * you may immediately begin editing the value.  
 *
 */

public class RepeatableFacetFieldEditor extends BaseCompositeEditor {
	public static final String copyright =
		"Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Holds EnumValue objects only; it is both the table's input and the list returned by
	 * getResultList.
	 */
	protected List fRepeatableFacets; //These are EnumValue objects
	private TableViewer enumTableViewer;
	private Button fAddButton;
	private Button fDeleteButton;
	/**
	 * Prefix for generated names of new rows; the empty default yields names "1", "2", and so on.
	 */
	private String fDefaultName = "";

	public class EnumValue {
		public static final String copyright =
			"Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		private String fName;

		public EnumValue(String name) {
			fName = name;
		}

		public EnumValue(XSDRepeatableFacet xRepeatableFacet){
			fName = ((XSDFacet)xRepeatableFacet).getLexicalValue();
		}

		/**
		 * Trims surrounding whitespace, so display, the unchanged check in NameModifier and
		 * duplicate detection all compare trimmed text; null stays null.
		 */
		public String getName() {
			return fName != null ? fName.trim() : null;
		}

		public void setName(String name) {
			fName = name;
		}
		

	}

	public class NameModifier implements ICellModifier {
		public static final String copyright =
			"Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		public boolean canModify(Object element, String property) {
			return true;
		}

		public void modify(Object element, String property, Object value) {
			// The viewer passes the table Item rather than the model object, so the EnumValue is
			// taken from the item's data.
			EnumValue key = (EnumValue) ((Item) element).getData();
			// If the new text equals the current trimmed name the method returns early, so no
			// refresh and no modify event happen.
			if (key.getName().equals(value.toString()))
				return;
			else {
				key.setName(value.toString());

				// Refreshing first makes the row show the new text before listeners are notified.
				enumTableViewer.refresh();
				fireFieldEditorModifyListener();
			}
		}

		/**
		 * Supplies the starting text for the cell editor; for an EnumValue this is its trimmed
		 * name.
		 */
		public Object getValue(Object element, String property) {
			if (element instanceof EnumValue) {
				EnumValue value = (EnumValue) element;
				return value.getName();
			}
			return element.toString();

		}

	}

	public static class TableLabelProvider
		extends LabelProvider
		implements ITableLabelProvider {
		public static final String copyright =
			"Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		private final RepeatableFacetFieldEditor editor;

		public TableLabelProvider(RepeatableFacetFieldEditor editor) {
			this.editor = editor;
		}

		/**
		 * There is only one column, so columnIndex is ignored and each row shows the entry's
		 * trimmed name.
		 */
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof EnumValue) {
				EnumValue entry = (EnumValue) element;
				return entry.getName();
			}

			return element.toString();
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

	}

	public class TableContentProvider implements IStructuredContentProvider {
		public static final String copyright =
			"Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		/**
		 * The input is fRepeatableFacets, so the rows are its current elements in list order; any
		 * input that is not a List yields an empty table.
		 */
		public Object[] getElements(Object viewer) {
			if (viewer instanceof List)
				return ((List) viewer).toArray();
			return new Object[] {
			};
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public void dispose() {
		}

	}

	public RepeatableFacetFieldEditor(
		EditorWidgetFactory factory,
		Composite parent,
		String label,
		List repeatableFacets) {
		super(factory);
		// The group has two columns: the table fills the first and the button column built in
		// createEnumeration fills the second.
		fComposite = factory.createGroupFillBoth(parent, label, 2);
		fRepeatableFacets = new ArrayList();
		Iterator iter = repeatableFacets.iterator();
		Object next;
		while (iter.hasNext()) {
			next = iter.next();
			// Entries of any other type are skipped, so the table can hold fewer rows than the
			// given list.
			if (next instanceof XSDRepeatableFacet) {					
				fRepeatableFacets.add(new EnumValue((XSDRepeatableFacet)next));
			}
		}

		// createEnumeration reads fComposite and fRepeatableFacets, so it must run after both are
		// set.
		createEnumeration(fComposite);
		this.addFocusListenerToChildren(getComposite());
	}

	public void createEnumeration(Composite parent) {
		Table enumTable = fWidgetFactory.createTable(parent, 2817);
		enumTableViewer = new TableViewer(enumTable);
		enumTableViewer.setContentProvider(new TableContentProvider());
		enumTableViewer.setLabelProvider(new TableLabelProvider(this));
		// The viewer's input is the field's own list object, which is why later code edits the
		// list directly and then only refreshes.
		enumTableViewer.setInput(fRepeatableFacets);

		//Listen for selections
		enumTable.addSelectionListener(this);

		//Editors
		CellEditor[] editors = new CellEditor[] { new ModifiedTextCellEditor (enumTable)};
		// The single cell editor serves column 0, the only column; NameModifier writes its value
		// back to the EnumValue.
		enumTableViewer.setCellEditors(editors);

		//Cell Modifier
		enumTableViewer.setCellModifier(new NameModifier());

		//Column properties
		String[] properties = new String[] {MSGEditorPlugin.getMSGString("Messages.FieldEditor.Enumeration.GroupLabel")};
		// NameModifier ignores the property name, so this localized label only serves as the
		// column heading.
		enumTableViewer.setColumnProperties(properties);

		//Columns
		TableLayout tableLayout = new TableLayout();
		TableColumn tableColumn;
		for (int i = 0; i < properties.length; i++) {
			tableColumn = new TableColumn(enumTableViewer.getTable(), SWT.NONE, i);
			tableColumn.setText(properties[i]);
			tableColumn.setAlignment(SWT.LEFT);
			// With one column, the weight of 40 gives it the whole table width; the column stays
			// resizable.
			tableLayout.addColumnData(new ColumnWeightData(40, true));
		}
		enumTableViewer.getTable().setLayout(tableLayout);

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 200;
		enumTable.setLayoutData(gd);

		//create buttons to add/delete entries to the table
		Composite cButtons = fWidgetFactory.createComposite(fComposite, SWT.NONE);
		GridLayout gLay = new GridLayout();
		gLay.numColumns = 1;
		gLay.makeColumnsEqualWidth = true;
		cButtons.setLayout(gLay);
		GridData gData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gData.verticalSpan = 1;
		cButtons.setLayoutData(gData);

		String buttonLabel = MSGEditorPlugin.getMSGString("Messages.FieldEditor.Add.Button");
		fAddButton = fWidgetFactory.createButton(cButtons, buttonLabel, SWT.NONE);
		GridData data = new GridData(GridData.FILL_BOTH);
		fAddButton.setLayoutData(data);

		fAddButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAdd();
			}
		});

		buttonLabel = MSGEditorPlugin.getMSGString("Messages.FieldEditor.Delete.Button");
		fDeleteButton = fWidgetFactory.createButton(cButtons, buttonLabel, SWT.NONE);
		data = new GridData(GridData.FILL_BOTH);
		fDeleteButton.setLayoutData(data);
		// Delete starts disabled and is enabled once a row is selected or added.
		fDeleteButton.setEnabled(false);
		fDeleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleDelete();
			}
		});
	}

	public List getResultList() {
		return fRepeatableFacets;
	}

	/**
	 * Adds a row with a generated unused name, then opens the cell editor on it so the user can
	 * type the real value at once.
	 */
	final void handleAdd() {
		//If the cell editor is active, its final value must be saved
		if (enumTableViewer.isCellEditorActive()) {
			( (ModifiedTextCellEditor) enumTableViewer.getCellEditors()[0]).handleEnter();
		}

		String attempt = this.fDefaultName;
		
		if (fRepeatableFacets != null) {
			boolean duplicate = true;
			// Tries suffixes from 1 upward and takes the first name not already in use; for
			// example, with default "Value" and rows "Value1" and "Value2" the new row becomes
			// "Value3".
			for (int idx = 1; idx < Integer.MAX_VALUE; idx++) {
				String candidate = this.fDefaultName + idx;
				duplicate = hasDuplicateName(fRepeatableFacets.iterator(), candidate);
				if (!duplicate) {
					attempt = candidate;
					break;
				}
			}
		}else {
			attempt = new StringBuffer().append(
				attempt).append(
				" ").append(
				1).toString();
		}
		EnumValue key = new EnumValue(attempt);
		fRepeatableFacets.add(key);
		// The refresh must come before editElement, because the viewer can only edit a row that
		// the table already shows.
		enumTableViewer.refresh();
		fireFieldEditorModifyListener();
		enumTableViewer.editElement(key, 0);
		fDeleteButton.setEnabled(true);

	}

	/**
	 * Removes the selected row, then selects the row that was just above it, if there is one.
	 */
	final void handleDelete() {
		//If the cell editor is active, its final value must be saved
		if (enumTableViewer.isCellEditorActive()) {
			( (ModifiedTextCellEditor) enumTableViewer.getCellEditors()[0]).handleEnter();
		}
		EnumValue entry = (EnumValue) WorkbenchUtil.getSelection(enumTableViewer.getSelection());
		// The index is taken before removal. Deleting the third row (index 2) gives 1, and the row
		// above it still sits at index 1 afterwards. Deleting the first row gives -1 and leaves
		// nothing selected.
		int idxRemove = fRepeatableFacets.indexOf(entry) - 1;
		fRepeatableFacets.remove(entry);
		enumTableViewer.refresh();
		fireFieldEditorModifyListener();
		// Delete stays enabled only while rows remain.
		fDeleteButton.setEnabled(enumTableViewer.getTable().getItemCount() < 1 ? false : true);
		if (idxRemove > -1) {
			enumTableViewer.setSelection(new StructuredSelection(fRepeatableFacets.get(idxRemove)));
		}
	}

	/**
	 * Commits any active edit, then opens the cell editor on the first selected row; a selection
	 * must exist, since element 0 of the selection array is read.
	 */
	private void handleRename() {
		//If the cell editor is active, its final value must be saved
		if (enumTableViewer.isCellEditorActive()) {
			( (ModifiedTextCellEditor) enumTableViewer.getCellEditors()[0]).handleEnter();
		}
		TableItem item = enumTableViewer.getTable().getSelection()[0];
		enumTableViewer.editElement(item.getData(), 0);
	}

	/**
	 * Compares name with each entry's trimmed name, case-sensitively, and stops at the first
	 * match.
	 */
	private boolean hasDuplicateName(Iterator iter, String name) {
		EnumValue val;
		while (iter.hasNext()) {
			val = (EnumValue) iter.next();
			if (name.equals(val.getName()))
				return true;
		}
		return false;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == fAddButton) {
			handleAdd();
		} else if (e.getSource() == fDeleteButton) {
			handleDelete();
		} else if (e.getSource() == enumTableViewer.getTable()) {
			// The table reports its selections to this editor, so selecting a row enables Delete
			// while the table has rows.
			fDeleteButton.setEnabled(enumTableViewer.getTable().getItemCount() < 1 ? false : true);
		}
	}

	public String getDefaultName() {
		return fDefaultName;
	}

	/**
	 * Takes effect on the next Add; existing rows keep their names.
	 */
	public void setDefaultName(String defaultName) {
		fDefaultName = defaultName;
	}

}
