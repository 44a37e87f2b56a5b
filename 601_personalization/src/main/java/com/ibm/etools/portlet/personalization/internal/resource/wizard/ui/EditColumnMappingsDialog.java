/*
 * Lets the user edit a resource column's description-to-value mappings in a two-column table with
 * Add, Delete and Reset buttons. The dialog works on an OrderedHashtable built from the column's
 * mappings in the constructor. The table viewer shows the hashtable's keys in sorted order, with
 * each key's value beside it. Add opens an AddMappingDialog and stores its result keyed by
 * description; Delete removes the selected key; Reset rebuilds the hashtable from the column and
 * hands the new one to the viewer. Callers read the edited result through getMappings.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.ui;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.OrderedHashtable;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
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
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class EditColumnMappingsDialog extends Dialog
{	
	
	private TableViewer viewer;
	private Button addButton;
	private Button deleteButton;
	private Button resetButton;
	
	private IResourceColumn column;
	/**
	 * This is the working set shown by the viewer. resetMapping replaces the instance, so the
	 * label provider and getMappings read this field rather than holding on to an earlier
	 * reference.
	 */
	private OrderedHashtable mappingsHashtable;
	
	/**
	 * Sorts in place by natural order and returns the same array. For the String keys used here
	 * the order is case-sensitive, so "Zeta" comes before "alpha". A failure, such as a
	 * ClassCastException from elements that cannot be compared, is logged and the array is
	 * returned in whatever order it then has.
	 */
	protected static Object [] sort(Object [] array) {
		try {
			Arrays.sort(array);	
		} catch (Exception e) {
			PznPlugin.getLogger().log(e);
		}
		return array;
	}

//====================================================================
// Viewers
//====================================================================

	private class MappingsLabelProvider extends LabelProvider implements ITableLabelProvider
	{
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
		 */
		public Image getColumnImage(Object element, int columnIndex)
		{
			// MappingsLabelProvider does not override getImage, so the inherited LabelProvider
			// behaviour gives no image.
			return getImage(element);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
		 */
		public String getColumnText(Object element, int columnIndex)
		{
			String key = (String)element;
			switch (columnIndex) {
			case 0:
				return key;
			case 1:
				// The value is looked up in the current field rather than in the viewer input, so
				// after a reset the table shows the new hashtable's values.
				return (String)mappingsHashtable.get(key);
			default:
				return "";
			}
		}
	}
	
	private class MappingsContentProvider implements IStructuredContentProvider {

		public Object[] getElements(Object inputElement)
		{
			// Copies all keys and sorts them, so rows appear in key order whatever order the
			// hashtable keeps.
			OrderedHashtable hash = (OrderedHashtable)inputElement;
			Enumeration keys = hash.keys();
			List elements = new ArrayList();
			while (keys.hasMoreElements())
			{
				elements.add(keys.nextElement());
			}
			return sort(elements.toArray());
		}

		public void dispose()
		{
		}

		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		}
		
	}

//====================================================================
// Construction
//====================================================================

	
	public EditColumnMappingsDialog(Shell parent, IResourceColumn column)
	{
		super(parent);
		this.column = column;
		
		// The column must not be null, because its mappings are read here.
		mappingsHashtable = new OrderedHashtable(column.getMappings());
	}

//====================================================================
// Lifecycle
//====================================================================
	
	protected void addMapping()
	{
		AddMappingDialog addMappingDialog = new AddMappingDialog(getShell(), mappingsHashtable);
		// create() builds the shell and its controls before initialize() is called and before
		// open() shows the dialog and returns the id of the button that closed it.
		addMappingDialog.create();
		addMappingDialog.initialize();
		if (addMappingDialog.open() == IDialogConstants.OK_ID)
		{			
			String value = addMappingDialog.getValue();
			String description = addMappingDialog.getDescription();
			// The description is the key, matching the table's first column, and the value goes in
			// the second column.
			mappingsHashtable.put(description, value);
			viewer.refresh();
		}
	}
	
	protected void deleteMapping()
	{
		IStructuredSelection selection = (IStructuredSelection)viewer.getSelection();
		// Only the first selected element is removed, even when more than one row is selected.
		String key = (String)selection.getFirstElement();
		if (key != null)
		{
			mappingsHashtable.remove(key);
			viewer.refresh();
		}
		// After the refresh the removed row can no longer be selected, so Delete is turned off
		// until a new row is chosen.
		deleteButton.setEnabled(false);
	}

	protected void resetMapping()
	{
		mappingsHashtable = new OrderedHashtable (getColumn().getMappings());
		// the viewer must show the new table, not the replaced one
		viewer.setInput(mappingsHashtable);
		deleteButton.setEnabled(false);
	}
	
	public OrderedHashtable getMappings()
	{
		return mappingsHashtable;
	}

//====================================================================
// Construction
//====================================================================

	
	@Override
	protected Control createDialogArea(Composite parent)
	{
		getShell().setText(PersonalizationUI.EditColumnMappingsDialog_title);
		Composite contentComposite = (Composite) super.createDialogArea(parent);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		contentComposite.setLayout(gridLayout);
		contentComposite.setLayoutData(createFill());

		
		viewer = new TableViewer(contentComposite);
		viewer.addSelectionChangedListener(new ISelectionChangedListener(){

			public void selectionChanged(SelectionChangedEvent event)
			{
				// Delete is enabled only while a row is selected.
				deleteButton.setEnabled(!viewer.getSelection().isEmpty());
			}
		});
		Table table = viewer.getTable();
		table.setLinesVisible(false);
		table.setHeaderVisible(true);

		TableColumn descriptionColumn = new TableColumn (table, SWT.NONE);
		descriptionColumn.setWidth(200);
		descriptionColumn.setText(PersonalizationUI.AddMappingDialog_description);
		TableColumn valueColumn = new TableColumn (table, SWT.NONE);
		valueColumn.setWidth(200);
		valueColumn.setText(PersonalizationUI.AddMappingDialog_value);
		
		// Equal weights split the table's width evenly between the two columns each time it is
		// laid out, taking over from the fixed 200-pixel widths; the true flag lets the user
		// resize the columns.
		TableLayout layout = new TableLayout();
		layout.addColumnData(new ColumnWeightData(50, true));
		layout.addColumnData(new ColumnWeightData(50, true));
		table.setLayout(layout);

		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 400;
		data.heightHint = 150;
		table.setLayoutData(data);

		Composite buttonsComposite = new Composite(contentComposite, SWT.NULL);
		GridLayout buttonsGridLayout = new GridLayout();
		buttonsGridLayout.verticalSpacing = 10;
		buttonsComposite.setLayout(buttonsGridLayout);

		addButton = new Button (buttonsComposite, SWT.PUSH);
		addButton.setText(PersonalizationUI.EditColumnMappingsDialog_add);
		addButton.setToolTipText("");
		addButton.setLayoutData (new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		addButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event)
			{
				addMapping();
			}
		});

		deleteButton = new Button (buttonsComposite, SWT.PUSH);
		deleteButton.setText(PersonalizationUI.EditColumnMappingsDialog_delete);
		deleteButton.setToolTipText("");
		deleteButton.setLayoutData (new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		deleteButton.setEnabled(false);
		deleteButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event)
			{
				deleteMapping();
			}
		});

		resetButton = new Button (buttonsComposite, SWT.PUSH);
		resetButton.setText(PersonalizationUI.EditColumnMappingsDialog_reset);
		resetButton.setToolTipText("");
		resetButton.setLayoutData (new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		resetButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event)
			{
				resetMapping();
			}
		});

		// Both providers are set before setInput, because the TableViewer needs a content provider
		// to turn the input into rows.
		viewer.setContentProvider(new MappingsContentProvider());
		viewer.setLabelProvider(new MappingsLabelProvider());
		viewer.setInput(mappingsHashtable);
		return contentComposite;
	}

//====================================================================
// Properties
//====================================================================

	protected IResourceColumn getColumn() {
		return column;
	}

	/**
	 * Returns layout data that fills and takes spare space in both directions; here it lets the
	 * content composite grow with the dialog.
	 */
	public static GridData createFill()
	{
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessVerticalSpace = true;
		return gd;
	}
}
