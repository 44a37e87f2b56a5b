/*
 * Shows an editable one-column table of names taken from the XSDRepeatableFacet items passed to
 * the constructor, with Add and Delete buttons beside it. The constructor wraps each facet's
 * lexical value in an EnumValue and stores them in fRepeatableFacets, which is also the viewer's
 * input. Adds, deletes and in-place edits therefore all change that one list and then refresh the
 * viewer, and each change calls fireFieldEditorModifyListener. Callers read the edited names back
 * through getResultList. Add and Delete first commit any cell edit still open before they touch
 * the list.
 */
package com.ibm.etools.msg.editor.properties.editors.custom;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.celleditors.ModifiedTextCellEditor;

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
import org.eclipse.xsd.XSDRepeatableFacet;

/**
 * 
 * A field editor that deals in the creation and deletion of new EnumValues in
 * some list
 *  
 *
 */
public class RepeatableFacetFieldEditor extends BaseCompositeEditor {

	public static final String copyright = "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
	"Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
	"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
	"Schedule Contract with Northwind Labs."; //$NON-NLS-1$	
	
	/**
	 * Holds EnumValue objects. The same list instance is the table input and the value
	 * getResultList returns, so it is changed in place and never replaced.
	 */
	protected List fRepeatableFacets;

	private TableViewer enumTableViewer;
	private Button fAddButton;
	private Button fDeleteButton;
	/**
	 * Prefix for names generated in handleAdd; with the empty default the first new row is named
	 * "1".
	 */
	private String fDefaultName = "";//$NON-NLS-1$

	/**
	 * 
	 * A class for keeping track of enum-related info
	 *  
	 *
	 */
	public class EnumValue {

		public static final String copyright = "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
		"Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
		"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
		"Schedule Contract with Northwind Labs."; //$NON-NLS-1$			
		
		/**
		 * Raw text as entered or as read from the facet; it may keep surrounding spaces, which
		 * only getName strips.
		 */
		private String fName;

		/**
		 * Constructor
		 *
		 * @param nameString Name String
		 */
		public EnumValue(String nameString) {
			fName = nameString;
		}

		/**
		 * Constructor
		 *
		 * @param type The repeatable facet
		 */
		public EnumValue(XSDRepeatableFacet type) {
			fName = type.getLexicalValue();
		}

		/**
		 * Get trimmed name
		 *
		 * @return String
		 */
		public String getName() {
			// The cell modifier, the label provider and the duplicate check all use this trimmed
			// form, so "a " and "a" count as the same name.
			return (fName != null ? fName.trim() : null);
		}

		/**
		 * Get untrimmed name
		 *
		 * @return String
		 */
		public String getNameWithoutTrimming() {
			return (fName != null ? fName : null);
		}
		
		/**
		 * Set name
		 *
		 * @param name Name 
		 */
		public void setName(String name) {
			fName = name;
		}

	}

	/**
	 * 
	 * A modifier for enumeration field data
	 * 
	 *
	 */
	public class NameModifier implements ICellModifier {
		
		public static final String copyright = "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
		"Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
		"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
		"Schedule Contract with Northwind Labs."; //$NON-NLS-1$

		/**
		 * @see ICellModifier#canModify(Object, String)
		 */
		public boolean canModify(Object element, String property) {
			// Every cell is editable; the property argument is ignored because the table has a
			// single column.
			return true;
		}

		/**
		 * @see ICellModifier#getValue(Object, String)
		 */
		public Object getValue(Object element, String property) {
			if (element instanceof EnumValue) {
				return ((EnumValue) element).getName();
			}
			return element.toString();
		}

		/**
		 * @see ICellModifier#modify(Object, String, Object)
		 */
		public void modify(Object element, String property, Object value) {
			// The viewer passes the table Item rather than the element, so the EnumValue is read
			// from the item's data.
			Item item = (Item) element;
			EnumValue enumValue = (EnumValue) item.getData();
			// Compares the trimmed stored name with the new text: if "x " is stored and "x" is
			// entered, the method returns early, so there is no refresh and no modify event.
			if (enumValue.getName().equals(value.toString())) {
				return;
			} else {
				enumValue.setName(value.toString());
			}
			// The refresh redraws the row from the new name before listeners are notified.
			enumTableViewer.refresh();
			
			fireFieldEditorModifyListener();
		}
	}

	/**
	 * 
	 * A content provider for enumerations
	 * 
	 *
	 */
	public class TableContentProvider implements IStructuredContentProvider {
		
		public static final String copyright = "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
		"Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
		"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
		"Schedule Contract with Northwind Labs."; //$NON-NLS-1$

		/**
		 * @see IStructuredContentProvider#getElements(Object)
		 */
		public Object[] getElements(Object inputElement) {
			// The input is fRepeatableFacets, so rows follow the list order; any input that is not
			// a List gives an empty table.
			if (inputElement instanceof List) {
				return ((List) inputElement).toArray();
			}
			return new Object[0];
		}

		/**
		 * @see IContentProvider#dispose()
		 */
		public void dispose() {
			// Intentional empty block
		}
		
		/**
		 * @see IContentProvider#inputChanged(Viewer, Object, Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// Intentional empty block
		}
	}

	/**
	 * 
	 * A label provider for enumerations
	 * 
	 *
	 */
	public static class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
	
		public static final String copyright = "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
		"Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
		"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
		"Schedule Contract with Northwind Labs."; //$NON-NLS-1$
		
		private final RepeatableFacetFieldEditor editor;
		
		/**
		 * Constructor
		 *
		 * @param editor
		 */
		public TableLabelProvider(RepeatableFacetFieldEditor editor) {
			this.editor = editor;
		}

		/**
		 * @see ITableLabelProvider#getColumnText(Object, int)
		 */
		public String getColumnText(Object element, int col) {
			// Gives the same text that the cell editor starts from, so the shown and edited values
			// match.
			if (element instanceof EnumValue) {
				return ((EnumValue) element).getName();
			}
			return element.toString();
		}

		/**
		 * @see ITableLabelProvider#getColumnImage(Object, int)
		 */
		public Image getColumnImage(Object element, int col) {
			return null;
		}

	}

	/**
	 * Constructor
	 *
	 * @param widgetFactory Widget factory
	 * @param parent Parent
	 * @param label Label
	 * @param repeatableFacetList Repeatable facet list
	 */
	public RepeatableFacetFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, String label, List repeatableFacetList) {
		super(widgetFactory);

		// The group is created with 2 as its column count argument; the table and then the button
		// composite become its two children.
		fComposite = widgetFactory.createGroupFillBoth(parent, label, 2);
		fRepeatableFacets = new ArrayList();

		Object object;
		Iterator iterator = repeatableFacetList.iterator();
		// Entries that are not XSDRepeatableFacet are skipped, so the table can show fewer rows
		// than the list passed in.
		while (iterator.hasNext()) {
			object = iterator.next();
			if (object instanceof XSDRepeatableFacet) {
				fRepeatableFacets.add(new EnumValue((XSDRepeatableFacet) object));
			}
		}

		// The table and buttons must exist before focus listeners are attached to the composite's
		// children.
		createEnumeration(fComposite);
		addFocusListenerToChildren(getComposite());

	}
	
	/**
	 * Create the enumeration table and buttons
	 * 
	 * @param parent a <code>Composite</code>
	 */
	public void createEnumeration(Composite parent) {
		// The localized group label serves as both the single column header and the column
		// property name that the cell modifier receives.
		String[] enumerationTableColumnNames = { MSGEditorPlugin.getMSGString("Messages.FieldEditor.Enumeration.GroupLabel")};//$NON-NLS-1$
		
		Table table = 
			fWidgetFactory.createTable(parent, 2817);
		
		enumTableViewer = new TableViewer(table);
		enumTableViewer.setContentProvider(new TableContentProvider());
		enumTableViewer.setLabelProvider(new RepeatableFacetFieldEditor.TableLabelProvider(this));
		// Because the list itself is the input, later refresh calls re-read it directly and the
		// input never has to be set again.
		enumTableViewer.setInput(fRepeatableFacets);

		// Table selection events go to widgetSelected, which enables Delete whenever the table has
		// rows.
		table.addSelectionListener(this);

		CellEditor[] cellEditors = new CellEditor[1];
		cellEditors[0] = new ModifiedTextCellEditor(table);
		enumTableViewer.setCellEditors(cellEditors);
		enumTableViewer.setCellModifier(new NameModifier());
		enumTableViewer.setColumnProperties(enumerationTableColumnNames);
		TableLayout tableLayout = new TableLayout();

		for (int i = 0; i < enumerationTableColumnNames.length; i++) {
			TableColumn tableColumn = new TableColumn(enumTableViewer.getTable(), SWT.NONE, i);
			tableColumn.setText(enumerationTableColumnNames[i]);
			tableColumn.setAlignment(SWT.LEFT);
			// With one column, the weight of 40 just gives it the whole table width; true lets the
			// user resize it.
			tableLayout.addColumnData(new ColumnWeightData(40, true));
		}

		enumTableViewer.getTable().setLayout(tableLayout);

		GridData singleNameGridData = new GridData(GridData.FILL_BOTH);
		singleNameGridData.widthHint = 200;
		table.setLayoutData(singleNameGridData);

		// The buttons go into fComposite, which is the same group the constructor passes in as
		// parent.
		Composite buttonComposite = fWidgetFactory.createComposite(fComposite, SWT.NONE);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 1;
		buttonLayout.makeColumnsEqualWidth = true;
		buttonComposite.setLayout(buttonLayout);
		GridData buttonCompositeGridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		buttonCompositeGridData.verticalSpan = 1;
		buttonComposite.setLayoutData(buttonCompositeGridData);

		String addButtonString = MSGEditorPlugin.getMSGString("Messages.FieldEditor.Add.Button");//$NON-NLS-1$
		fAddButton = fWidgetFactory.createPushButton(buttonComposite, addButtonString);
		GridData buttonGridData = new GridData(GridData.FILL_BOTH);
		fAddButton.setLayoutData(buttonGridData);
		
		fAddButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent events) {
				handleAdd();
			}
		});
		
	    String deleteButtonString = MSGEditorPlugin.getMSGString("Messages.FieldEditor.Delete.Button");//$NON-NLS-1$
		fDeleteButton = fWidgetFactory.createPushButton(buttonComposite, deleteButtonString);
		buttonGridData = new GridData(GridData.FILL_BOTH);
		fDeleteButton.setLayoutData(buttonGridData);
		// Delete starts disabled; it is enabled after an Add or when a table selection event
		// arrives while rows exist.
		fDeleteButton.setEnabled(false);
		fDeleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent events) {
				handleDelete();
			}
		});

	}

	/**
	 * Get result as a list of repeatable facets
	 *
	 * @return List of repeatable facets
	 */
	public List getResultList() {
		// Returns the live list of EnumValue wrappers rather than the facets themselves, so it
		// reflects every later edit made in the table.
		return fRepeatableFacets;
	}
	
	final void handleAdd() {
		// End any live editing
		if (enumTableViewer.isCellEditorActive()) {
			CellEditor cellEditor = enumTableViewer.getCellEditors()[0];
			((ModifiedTextCellEditor) cellEditor).handleEnter();
		}
		
		String defaultName = fDefaultName;
		if (fRepeatableFacets != null) {
			// Tries prefix+1, prefix+2 and so on until a trimmed name is not already in use. With
			// the empty prefix and rows "1" and "2", the new row is "3".
			for (int i = 1; i < Integer.MAX_VALUE; i++) {
				String potentialName = defaultName + i;
				if (!hasDuplicateName(fRepeatableFacets.iterator(), potentialName)) {
					defaultName = potentialName;
					break;
				}
			}
		}
		else {
			defaultName += ( " " + 1); //$NON_NLS-1$
		}

		// The new row is appended at the end and then opened for in-place editing, so the user can
		// rename it at once.
		EnumValue enumValue = new EnumValue(defaultName);
		fRepeatableFacets.add(enumValue);
		enumTableViewer.refresh();
		fireFieldEditorModifyListener();
		
		enumTableViewer.editElement(enumValue, 0);
		fDeleteButton.setEnabled(true);
		
	}

	final void handleDelete() {
		// End any live editing
		if (enumTableViewer.isCellEditorActive()) {
			// Commits a pending edit before the selection is read, so the name being typed is not
			// lost when rows shift.
			CellEditor cellEditor = enumTableViewer.getCellEditors()[0];
			((ModifiedTextCellEditor) cellEditor).handleEnter();
		}
		
		EnumValue element = (EnumValue) WorkbenchUtil.getSelection(enumTableViewer.getSelection());
		// The index is taken before removal and points to the row just above the deleted one.
		// Deleting the element at position 2 later selects the one at position 1.
		int index = fRepeatableFacets.indexOf(element) - 1;
		fRepeatableFacets.remove(element);
		enumTableViewer.refresh();
		fireFieldEditorModifyListener();
		// Delete stays enabled while any row is left, whether or not a row is selected.
		fDeleteButton.setEnabled(enumTableViewer.getTable().getItemCount() >= 1);
		
		// Deleting the first row gives -1, so no new selection is made.
		if (index > -1) {
			enumTableViewer.setSelection(new StructuredSelection(fRepeatableFacets.get(index)));
		}
	}

	private void handleRename() {
		// End any live editing
		if (enumTableViewer.isCellEditorActive()) {
			CellEditor cellEditor = enumTableViewer.getCellEditors()[0];
			((ModifiedTextCellEditor) cellEditor).handleEnter();
		}
		
		Table table = enumTableViewer.getTable();
		TableItem item = table.getSelection()[0];
		enumTableViewer.editElement(item.getData(), 0);
	}

	/**
	 * Casts each element to EnumValue and compares trimmed names, so the iterator has to come from
	 * fRepeatableFacets.
	 */
	private boolean hasDuplicateName(Iterator elementIterator, String name) {
		Object element;
		while (elementIterator.hasNext()) {
			element = elementIterator.next();
			if (name.equals(((EnumValue) element).getName())) {
				return true;
			}
		}
		return false;
	}
	
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == fAddButton) { // Add
			handleAdd();
		} else if (e.getSource() == fDeleteButton) { // Delete
			handleDelete();
		} else if (e.getSource() == enumTableViewer.getTable()) {
			// A table selection only sets Delete by the row count. The Add and Delete buttons also
			// reach handleAdd and handleDelete through the listeners added in createEnumeration.
			fDeleteButton.setEnabled(enumTableViewer.getTable().getItemCount() >= 1);
		} 
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		// Intentional empty block
	}

	public String getDefaultName() {
		return fDefaultName;
	}
	
	public void setDefaultName(String defaultName) {
		// A new prefix affects only rows added afterwards; existing names keep their text.
		this.fDefaultName = defaultName;
	}

}
