/*
 * Abstract editor that shows namespace and schema location pairs in a two-column table inside a
 * group, with Add and Delete buttons beside it. Subclasses supply the pair list, the label
 * provider, add and delete handling, and cell values. The table reads its rows from
 * fNamespaceLocationPairs through TableContentProvider. Cell edits go through modify, which
 * notifies modify listeners and refreshes the table. Changes are applied on focus loss only when
 * focus has left the group, no add dialog is held, and the editor reports it is modified.
 */
package com.ibm.etools.msg.editor.properties.editors.custom;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.AddNamespaceSchemaLocationDialog;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MRNamespaceHelper;

import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public abstract class BaseNamespaceSchemaLocationsFieldEditor extends
        BaseCompositeEditor implements ISelectionChangedListener, ICellModifier {

    public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, " + //$NON-NLS-1$
            "5724-E26 (c)Copyright Example Corp. 2002, 2006" + //$NON-NLS-1$
            " - All Rights Reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
            "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    
	/**
	 * Becomes the table input once in createNamespaceSchemaLocations, so subclasses must fill it
	 * before that call; assigning a new list afterwards is not seen by the viewer.
	 */
	protected List fNamespaceLocationPairs;
	protected TableViewer fTableViewer;
	protected Button fAddButton;
	protected Button fDeleteButton;
	/**
	 * While this is non-null, focusLost does not apply changes.
	 */
	protected AddNamespaceSchemaLocationDialog fAddNamespaceSchemaLocationDialog;
	/**
	 * Column property names, which are also the localized header labels; getColumnIndexOfProperty
	 * matches against these strings.
	 */
	protected String[] properties;
	protected MRNamespaceHelper fMRNamespaceHelper;

	public class TableContentProvider implements IStructuredContentProvider {

        public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, " + //$NON-NLS-1$
                "5724-E26 (c)Copyright Example Corp. 2002, 2006" + //$NON-NLS-1$
                " - All Rights Reserved. " + //$NON-NLS-1$
                "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
                "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
        
        @Override
		public Object[] getElements(Object parent) {
			// Any input that is not a List, including null, gives an empty table.
			if (parent instanceof List) {
				return ((List) parent).toArray();
			}
			return new Object[0];
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		@Override
		public void dispose() {
		}
	}

	public BaseNamespaceSchemaLocationsFieldEditor(EditorWidgetFactory widgetFactory,MRNamespaceHelper mrNamespaceHelper) {
		super(widgetFactory);
		fMRNamespaceHelper=mrNamespaceHelper;
	}

	public void createNamespaceSchemaLocations(Composite parent) {
		// Group with two grid columns: the table on the left and the button column on the right.
		fComposite = fWidgetFactory.createGroupFillBoth(parent,MSGEditorPlugin.getMSGString("Messages.FieldEditor.NSLocation.Group.Label"), 2);  //$NON-NLS-1$

		// create table
		Table enumTable = fWidgetFactory.createTable(fComposite , SWT.SINGLE | SWT.FULL_SELECTION );

		// Selection events from this viewer go to this editor, which subclasses must handle since
		// selectionChanged is not defined here.
		fTableViewer = new TableViewer(enumTable);
		fTableViewer.getTable().setHeaderVisible(true);
		fTableViewer.getTable().setLinesVisible(true);
		fTableViewer.setContentProvider(new TableContentProvider());
		fTableViewer.setLabelProvider(getLabelProvider());
		// Two entries, one per column; the cell editor array and the column loop both depend on
		// this count.
		properties = new String[2];
		properties[0] = MSGEditorPlugin.getMSGString("Messages.FieldEditor.NS.TableNSURI.Label"); //$NON-NLS-1$
		properties[1] = MSGEditorPlugin.getMSGString("Messages.FieldEditor.NSLocation.TableLocation.Label"); //$NON-NLS-1$
		fTableViewer.setColumnProperties(properties);

		TableLayout layout = new TableLayout();
		// Every column gets the same weight of 40 and is resizable, so the two columns share the
		// table width evenly.
		for (int i = 0; i < properties.length; i++) {
			TableColumn column = new TableColumn(fTableViewer.getTable(),SWT.NONE, i);

			column.setText(properties[i]);
			column.setAlignment(SWT.LEFT);

			// Assign the column to the Weight Data
			ColumnWeightData data = new ColumnWeightData(40, true);
			layout.addColumnData(data);
		}
		fTableViewer.getTable().setLayout(layout);

		GridData gd = new GridData(GridData.FILL_BOTH);
		// Preferred width of 300 pixels, though FILL_BOTH can still widen the table.
		gd.widthHint = 300;
		enumTable.setLayoutData(gd);

		// set the table input
		fTableViewer.setInput(fNamespaceLocationPairs);
		fTableViewer.addSelectionChangedListener(this);

		// add the cell editors
		fTableViewer.setCellEditors(new CellEditor[2]); // no editors for
		// table entries
		fTableViewer.setCellModifier(this);

		// Add and remove buttons
		Composite rightComposite = fWidgetFactory.createComposite(fComposite, SWT.NONE );
		// One column, so Add sits above Delete.
		GridLayout gLayout = new GridLayout();
		gLayout.numColumns = 1;
		gLayout.makeColumnsEqualWidth = true;

		rightComposite.setLayout(gLayout);
		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gd.verticalSpan = 1;
		rightComposite.setLayoutData(gd);

		String addLabel = MSGEditorPlugin.getMSGString("Messages.FieldEditor.Add.Button"); //$NON-NLS-1$
		fAddButton = fWidgetFactory.createPushButton(rightComposite, addLabel);
		gd = new GridData(GridData.FILL_BOTH);
		fAddButton.setLayoutData(gd);
		fAddButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAdd();
			}
		});
		// Add is usable only when the message set enables namespaces; this is read once, at
		// creation.
		fAddButton.setEnabled(isNamespaceEnabled());

		String deleteLabel = MSGEditorPlugin.getMSGString("Messages.FieldEditor.Delete.Button"); //$NON-NLS-1$
		fDeleteButton = fWidgetFactory.createPushButton(rightComposite, deleteLabel);
		gd = new GridData(GridData.FILL_BOTH);
		fDeleteButton.setLayoutData(gd);
		fDeleteButton.setEnabled(false);
		fDeleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleDelete();
			}
		});
		// Delete's final enabled state matches Add's, taken from the same namespace setting.
		fDeleteButton.setEnabled(isNamespaceEnabled());

		/*
		 * Add focus listener to all children of this composite
		 */
		addFocusListenerToChildren(getComposite());
	}

	/**
	 * Implemented by subclasses to return the namespace preferences to be
	 * added.
	 */
    public abstract List getNewMRNamespacePreferences();

    /**
	 * Applies the changes when focus leaves this composite, unless the add
	 * dialog is in use or nothing was modified.
	 * 
	 * @param e
	 */
	public void focusLost(FocusEvent e) {
			// Same descendant focus check as the base class, with two extra conditions: no add
			// dialog is held, and isModified is true.
			boolean hasFocus = childrenHasFocus(getComposite());
			if (!hasFocus && fAddNamespaceSchemaLocationDialog==null) {
				 if(isModified())
					 fireApplyPropertyChanges();
			}
	}

    protected abstract IBaseLabelProvider getLabelProvider();

    protected abstract void handleAdd();
    
    protected abstract void handleDelete();


	//	 ICellModifier Methods
	public boolean canModify(Object element, String property) {
		return true;
	}
	
	public abstract Object getValue(Object element, String property) ;

	/**
	 * Linear search over the column properties; returns -1 when nothing matches. Example: the
	 * second header label gives 1. The property must not be null, since equals is called on it.
	 */
	protected int getColumnIndexOfProperty(String property) {
		int result = -1;
		for (int i = 0; i < properties.length; i++) {
			if (property.equals(properties[i])) {
				result = i;
				break;
			}
		}
		return result;
	}

	public boolean isNamespaceEnabled() {
		// Delegates to the message set helper on every call, so the result follows the current
		// setting.
		return fMRNamespaceHelper.getMessageSetHelper().isNamespaceEnabled();
	}
	public void modify(Object element, String property, Object value) {
		// The new value is not stored here; listeners are notified before the table is refreshed.
		fireFieldEditorModifyListener();
		fTableViewer.refresh();
	}
	
	public String validateNamespaceURILocations() {
			return null;
		}

}
