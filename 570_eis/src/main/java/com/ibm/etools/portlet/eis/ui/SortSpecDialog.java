/*
 * Lets the user build an ordered list of sort entries for a named business component, where each
 * entry is a field name with an ascending or descending order. createDialogArea builds a
 * two-column table viewer bound to a SortSpec, creating an empty one if none was set. It also adds
 * add, remove, up and down buttons, whose clicks reach handleEvent. Every action edits the
 * SortSpec's entry list in place and then refreshes the viewer. Selection changes turn the buttons
 * on and off, and validatePage keeps OK disabled while the list is empty. setSortSpec must come
 * before the dialog area is built for its spec to be shown, and getSortSpec returns the edited
 * object.
 */
package com.ibm.etools.portlet.eis.ui;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.metadata.SortSpec;
import com.ibm.etools.portlet.eis.metadata.SortSpecEntry;
import com.ibm.etools.portlet.eis.nls.UIResourceHandler;
import com.ibm.etools.sdo.ui.internal.FocusTextCellEditor;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class SortSpecDialog extends Dialog
	implements ISelectionChangedListener, Listener {

	/**
	 * Field names offered when adding an entry; handleAddButtonSelected casts the element at the
	 * chosen index to String.
	 */
	private List fields;
	private String busComponentName;
	private TableViewer viewer;
	/**
	 * Null until setSortSpec or createDialogArea sets it; createDialogArea replaces null with a
	 * new SortSpec so every later handler can dereference it.
	 */
	private SortSpec sortSpec;
	
	private Button addButton;
	private Button removeButton;
	private Button upButton;
	private Button downButton;
	
	// column properties of the table
	private static final String COL_Expr = "1"; //$NON-NLS-1$
	/**
	 * Column property keys; the cell modifier only ever compares against COL_AND_OR, the key of
	 * the second column.
	 */
	private static final String COL_AND_OR = "2"; //$NON-NLS-1$

	private static final String ASCENDING = UIResourceHandler.SortSpecDialog_Asc; 
	private static final String DESCENDING = UIResourceHandler.SortSpecDialog_Des;
	/**
	 * Order matters: combo index 0 means ascending and 1 descending, and getValue and modify both
	 * depend on that mapping.
	 */
	private final static String [] LOGICAL_OPS = { ASCENDING, DESCENDING };
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#Dialog(Shell)
	 */
	public SortSpecDialog(Shell parentShell, String busCompName, List fields) {
		super(parentShell);
		
		busComponentName = busCompName;
		this.fields = fields;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea()
	 */
	protected Control createDialogArea(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		area.setLayout(layout);
		GridData data = new GridData(
				GridData.FILL_BOTH);
		area.setLayoutData(data);
		
		Label label = new Label(area, SWT.NONE);
		label.setText(
			NLS.bind(UIResourceHandler.SortSpecDialog_desc, 
				new String[] { busComponentName }));

		Composite tableArea = new Composite(area, SWT.NONE);		
		layout = new GridLayout(2, false);
		tableArea.setLayout(layout);
		data = new GridData(GridData.FILL_BOTH);
		// Size hints give the dialog a usable initial size even when the spec has no entries yet.
		data.heightHint = 300;
		data.widthHint = 400;
		tableArea.setLayoutData(data);		
			
		viewer = new TableViewer(tableArea,
				SWT.FULL_SELECTION | SWT.BORDER);
		data = new GridData(GridData.FILL_BOTH);
		// Lets the table span the rows taken in the second column by the buttons and the spacer
		// label, so they stack beside it.
		data.verticalSpan = 6;
		viewer.getTable().setLayoutData(data);
		
		// The dialog itself listens so selectionChanged can enable or disable the remove and move
		// buttons.
		viewer.addSelectionChangedListener(this);
		
		// create columns
		TableColumn col1 = new TableColumn(viewer.getTable(), SWT.NONE);
		col1.setText(UIResourceHandler.SortSpecDialog_field);
		TableColumn col2 = new TableColumn(viewer.getTable(), SWT.NONE);
		col2.setText(UIResourceHandler.SortSpecDialog_order);
		// Property keys follow column order; the cell modifier receives these strings to tell
		// which column is being edited.
		viewer.setColumnProperties(new String[] { COL_Expr, COL_AND_OR });

		TableLayout tLayout = new TableLayout();
		tLayout.addColumnData(new ColumnWeightData(70, true));
		// Splits the table width 70/30 between field name and order.
		tLayout.addColumnData(new ColumnWeightData(30, true));
		viewer.getTable().setLayout(tLayout);

		// create cell modifier
		ICellModifier modifier = new ICellModifier() {
			public boolean canModify(Object element, String property) {
				// only the sort order can be modified
				if (property.equals(COL_AND_OR)) {
					return true;
				}
				return false;
			}

			public Object getValue(Object element, String property) {
				// element is the data (SortSpecEntry)
				if (property.equals(COL_AND_OR)) {
					// Returns the combo index, not text; e.g. an ascending entry gives 0, which
					// ComboBoxCellEditor shows as LOGICAL_OPS[0].
					SortSpecEntry entry = (SortSpecEntry) element;
					
					if (entry.isAscending()) {
						return new Integer(0);
					} else {
						return new Integer(1);
					}
				} else {
					// cell is not modifiable
					return ""; //$NON-NLS-1$
				}
			}

			public void modify(Object element, String property, Object value) {
				// element is the item (TableItem)
				// value is the index of the selected combo item - so we have to convert it here
				TableItem tableItem = (TableItem) element;

				if (property.equals(COL_AND_OR)) 
				{
					// Maps the combo index back to its label and then to the flag; e.g. index 1
					// gives DESCENDING, so setAscending(false) is called.
					String stringValue =
						(String) Arrays.asList(LOGICAL_OPS).get(
							((Integer) value).intValue());
					if (stringValue.equals(ASCENDING))
					{
						((SortSpecEntry)tableItem.getData()).setAscending(true);
					}
					else if ( stringValue.equals(DESCENDING))
					{
						((SortSpecEntry)tableItem.getData()).setAscending(false);
					}
					// Refresh redraws the changed row's label, and validatePage re-checks whether
					// OK may be enabled.
					viewer.refresh(tableItem.getData());
					validatePage();
				}
			}
		};

		viewer.setCellModifier(modifier);

		// create the cell editor for both columns
		CellEditor[] editors = new CellEditor[2];
		// The first column gets a text editor, but canModify rejects its property, so it is never
		// activated.
		editors[0] = new FocusTextCellEditor(viewer.getTable());
		editors[1] = new ComboBoxCellEditor(viewer.getTable(), LOGICAL_OPS);
			
		viewer.setCellEditors(editors);

		IStructuredContentProvider cProvider = new IStructuredContentProvider() {
			public void dispose() {
			}
			public Object[] getElements(Object inputElement) {
				SortSpec input = (SortSpec)inputElement;
				// Rows follow the entry list's order, which the up and down handlers rely on when
				// they swap list positions.
				return input.getSortSpecEntries().toArray();
			}

			public void inputChanged(
				Viewer viewer,
				Object oldInput,
				Object newInput) {
			}
		};

		ITableLabelProvider lProvider = new ITableLabelProvider() {
			public void addListener(ILabelProviderListener listener) {
			}
			public void dispose() {
			}
			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}
			public String getColumnText(Object element, int columnIndex) {
				if (columnIndex == 0) {
					String fieldName = ((SortSpecEntry)element).getFieldName();
					return fieldName;
				} else if (columnIndex == 1) {
					boolean b = ((SortSpecEntry)element).isAscending();
					return b ? ASCENDING : DESCENDING;
				}
				return ""; //$NON-NLS-1$
			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}
		
			 public void removeListener(ILabelProviderListener listener) {
			}
		};
		viewer.setContentProvider(cProvider);
		viewer.setLabelProvider(lProvider);
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);
				
		// Keeps a spec set through setSortSpec; otherwise starts from an empty one.
		if (sortSpec == null)
		{
			sortSpec = new SortSpec();
		}
		viewer.setInput(sortSpec);
		
		addButton = new Button(tableArea, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		addButton.setLayoutData(data);
		addButton.setText(UIResourceHandler.SortSpecDialog_Add);
		addButton.addListener(SWT.Selection, this);
		
		removeButton = new Button(tableArea, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		removeButton.setLayoutData(data);
		removeButton.setText(UIResourceHandler.SortSpecDialog_Remove);
		removeButton.addListener(SWT.Selection, this);
		// Remove and both move buttons stay disabled until a row is selected.
		removeButton.setEnabled(false);
		
		//empty label for spacing
		new Label(tableArea, SWT.NONE);
		
		upButton = new Button(tableArea, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		upButton.setLayoutData(data);
		upButton.setImage(EISToolsPlugin.getDefault().getImage("obj16/ArrowUp")); //$NON-NLS-1$
		upButton.setToolTipText(UIResourceHandler.SortSpecDialog_UI_move_up);		
		upButton.addListener(SWT.Selection, this);
		upButton.setEnabled(false);
		
		downButton = new Button(tableArea, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		downButton.setLayoutData(data);
		downButton.setImage(EISToolsPlugin.getDefault().getImage("obj16/ArrowDown")); //$NON-NLS-1$
		downButton.setToolTipText(UIResourceHandler.SortSpecDialog_UI_move_down);		
		downButton.addListener(SWT.Selection, this);
		downButton.setEnabled(false);
		
		getShell().setText(UIResourceHandler.SortSpecDialog_sortSpec);
		return area;
	}
	
	public SortSpec getSortSpec() {
		return sortSpec;
	}
	
	public void setSortSpec(SortSpec spec) {
		sortSpec = spec;
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		if (selection.isEmpty()) {
			removeButton.setEnabled(false);
			upButton.setEnabled(false);
			downButton.setEnabled(false);
		} else {
			removeButton.setEnabled(true);
			// Up is enabled unless the selected entry is the first row; the check compares object
			// identity with the viewer's element at index 0.
			upButton.setEnabled(viewer.getElementAt(0) != selection.getFirstElement());
			// Down is enabled unless the selected entry is the last row.
			downButton.setEnabled(viewer.getElementAt(viewer.getTable().getItemCount() - 1) != selection.getFirstElement());
		}
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event event) {
		// One listener serves all four buttons, so the source widget decides the action.
		if (event.widget == addButton) {
			handleAddButtonSelected();
		} else if (event.widget == removeButton) {
			handleRemoveButtonSelected();
		} else if (event.widget == upButton) {
			handleUpButtonSelected();
		} else if (event.widget == downButton) {
			handleDownButtonSelected();
		}
	}
	
	protected void handleAddButtonSelected() {
		SortSpecEntryDialog dialog = new SortSpecEntryDialog(getShell(), fields);
		// A confirmed pick appends a new entry, ascending by default, at the end; validatePage
		// runs even when the dialog is cancelled.
		if (dialog.open() == Dialog.OK) {
			int index = dialog.getSelectedIndex();
			// The returned index points into fields, so both dialogs must show the fields in the
			// same order.
			String name = (String)fields.get(index);
			sortSpec.getSortSpecEntries().add(
				new SortSpecEntry(name, true)); 
			viewer.refresh();
		}
		validatePage();
	}
	
	// the OK button is only enabled while there is at least one entry
	private void validatePage()
	{
		// Uses getButton, so this only works once the button bar exists, that is after
		// createContents.
		List entries = sortSpec.getSortSpecEntries();
		if (entries == null || entries.size() == 0)
		{
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}
		else
		{
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		}
	}
	
	protected void handleRemoveButtonSelected() {
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		SortSpecEntry entry = (SortSpecEntry) selection.getFirstElement();
		// Removes the first selected entry only, even if the list held equal duplicates.
		sortSpec.getSortSpecEntries().remove(entry);
		viewer.refresh();
		validatePage();
	}
	
	protected void handleUpButtonSelected() {
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		Object selected = selection.getFirstElement();
		
		// Up is only enabled when the selection is not the first row, so index is at least 1 and
		// index - 1 is valid.
		int index = sortSpec.getSortSpecEntries().indexOf(selected);
		Object temp = sortSpec.getSortSpecEntries().get(index - 1);
		sortSpec.getSortSpecEntries().set(index - 1, selected);
		sortSpec.getSortSpecEntries().set(index, temp);
		viewer.refresh();
		
		// After moving up, the entry can no longer be the last row, so down becomes available.
		downButton.setEnabled(true);
		// The entry now sits at index - 1, so up stays enabled only if that is above 0; e.g.
		// moving from 1 to 0 disables it.
		upButton.setEnabled(index > 1);
	}
	
	protected void handleDownButtonSelected() {
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		Object selected = selection.getFirstElement();
		
		int index = sortSpec.getSortSpecEntries().indexOf(selected);
		// Down is only enabled when the selection is not the last row, so index + 1 stays within
		// the list.
		Object temp = sortSpec.getSortSpecEntries().get(index + 1);
		sortSpec.getSortSpecEntries().set(index + 1, selected);
		sortSpec.getSortSpecEntries().set(index, temp);
		viewer.refresh();
		
		upButton.setEnabled(true);
		// The entry now sits at index + 1 and stays movable while that is before the last slot;
		// e.g. with 4 entries, moving from 1 to 2 keeps down enabled, but moving from 2 to 3
		// disables it.
		downButton.setEnabled(index < sortSpec.getSortSpecEntries().size() - 2);
	}
	
	protected Control createContents(Composite parent)
	{
	    // The superclass builds the dialog area and the button bar; OK can only be disabled after
	    // both exist, which is why this check is here and not in createDialogArea.
	    Control ret = super.createContents(parent);
	    if (sortSpec.getSortSpecEntries() == null || sortSpec.getSortSpecEntries().size() == 0)
	    {
	        getButton(IDialogConstants.OK_ID).setEnabled(false);
	    }
		return ret;
	}
}
