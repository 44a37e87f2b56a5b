/*
 * Shows a resizable dialog for editing a producer's registration handle and its name/value
 * registration properties, both held on a ProducerParameter under "regHandle" and "regProperties".
 * The constructor copies the property map into fInitialData. After that, the table's cell editors,
 * its context menu and the Add/Remove buttons all change the live map on the parameter object
 * directly. okPressed writes the handle text back and sets a flag. close puts the copied map back
 * unless that flag is set, so leaving the dialog any other way discards property edits.
 */
package com.ibm.etools.portal.internal.dialogs;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * Allow a user to enter registration properties for the WSRP Producer
 */
public class WSRPRegistrationDialog extends Dialog {

	/**
	 * Shared parameter object. Its "regProperties" entry is edited in place, and a rename, an add
	 * on an empty parameter or a cancel replaces that map with a new one.
	 */
	ProducerParameter fProducerParams;
	private Text fHandlerText;
	TableViewer fRegPropsViewer;
	/**
	 * Copy of the property map taken at construction. It stays null when the parameter had no map,
	 * so a cancel then sets "regProperties" to null.
	 */
	private Map fInitialData;
	/**
	 * Set only in okPressed; close reads it to decide whether to restore fInitialData.
	 */
	private boolean fOkPressed;
	private boolean fHandleEditable = true;
	
	/**
	 * Construct a new instance
	 * 
	 * @param shell The parent shell for the dialog
	 * @param parameters The parameters that the user has entered for the producer.
	 * Cannot be null.
	 */
	public WSRPRegistrationDialog(Shell shell, ProducerParameter parameters) {
		super(shell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		fProducerParams = parameters;
		// The copy is taken here, before any editing, so a cancel returns to the map as it was
		// when the dialog was constructed.
		cloneRegistrationProperties();
	}
	
	/**
	 * Clone the registration properties.
	 */
	private void cloneRegistrationProperties() {
		Map existingData = (Map) fProducerParams.getParameter("regProperties");
		if(existingData != null){
			// A LinkedHashMap keeps the copy in the source map's iteration order, so restored rows
			// keep their order.
			fInitialData = new LinkedHashMap();
			Iterator ite = existingData.keySet().iterator();
			while(ite.hasNext()){
				String key = (String) ite.next();
				String value = (String) existingData.get(key);
				// Keys and values are cast to String, so a map holding any other type throws
				// ClassCastException during construction.
				fInitialData.put(key.substring(0), value.substring(0));
			}
		}
	}

	protected Control createDialogArea(Composite parent) {

		Composite comp = new Composite(parent, SWT.NONE);
		// Two columns: the handle label and text box share a row, and every other row spans both
		// columns.
		GridLayout layout = new GridLayout(2, false);
		GridData data = new GridData(GridData.FILL_BOTH);
		comp.setLayout(layout);
		comp.setLayoutData(data);
		
		if (fHandleEditable) {
			
			/* create the label for the handle text */
			Label handleLabel = new Label(comp, SWT.NONE);
			data = new GridData();
			handleLabel.setLayoutData(data);
			handleLabel.setText(Messages._UI_WSRPRegistrationDialog_0);

			/* create the handle text box */
			fHandlerText = new Text(comp, SWT.BORDER);
			data = new GridData(GridData.FILL_HORIZONTAL);
			fHandlerText.setLayoutData(data);
			
			/* set any initial value */
			String initialValue = (String) fProducerParams.getParameter("regHandle");
			if (initialValue != null) {
				fHandlerText.setText(initialValue);
			}
		} else {
			/* create a read only label for the handle */
			Label label = new Label(comp, SWT.NONE);
			// With no text box beside it, the read-only label spans both grid columns.
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan = 2;
			label.setLayoutData(data);
			label.setText(Messages._UI_WSRPRegistrationDialog_11);
		}
		
		/* create the table viewer for the properties */
		createTableViewer(comp);
		return comp;
	}

	private void createTableViewer(Composite parent) {
		
		Label label = new Label(parent, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);
		label.setText(Messages._UI_WSRPRegistrationDialog_1);
		
		// Inner two-column grid: the table on the left and the button column on the right.
		Composite tableParent = new Composite(parent, SWT.NONE);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		tableParent.setLayoutData(gd);
		
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.marginWidth = 0;
		
		tableParent.setLayout(gl);
		
		// MULTI lets several rows be removed in one action; FULL_SELECTION lets a click anywhere
		// in a row select it.
		Table table = new Table(tableParent, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
		gd = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(gd);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		fRegPropsViewer = new TableViewer(table);
		fRegPropsViewer.setContentProvider(new IStructuredContentProvider() {

			// Each row element is a Map.Entry of the current map, which the label provider, cell
			// modifier and remove code all rely on. Any input that is not a UIActionParameter, or
			// has no map, gives an empty table.
			public Object[] getElements(Object inputElement) {
				if (inputElement instanceof UIActionParameter) {
					UIActionParameter p = (UIActionParameter) inputElement;
					Map props = (Map) p.getParameter("regProperties");
					return props != null ? props.entrySet().toArray() : new Object[0];
				}
				return new Object[0];
			}
			
			public void dispose() {
				// do nothing
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				// do nothing
			}
		});
		
		fRegPropsViewer.setLabelProvider(new ITableLabelProvider() {

			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}

			// Column 0 shows the key and column 1 the value; any other column index gets an empty
			// string.
			public String getColumnText(Object element, int columnIndex) {
				if (element instanceof Map.Entry) {
					if (columnIndex == 0) {
						return ((Map.Entry) element).getKey().toString();
					} else if (columnIndex == 1) {
						return ((Map.Entry) element).getValue().toString();
					} 
				}
				return ""; //$NON-NLS-1$
			}

			public void addListener(ILabelProviderListener listener) {
			}

			public void dispose() {
			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			public void removeListener(ILabelProviderListener listener) {
			}
			
		});
		
		GridData data = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(data);
		
		TableLayout tableLayout = new TableLayout();
		// Equal weights (10 and 10) split the table width evenly between the two resizable
		// columns.
		tableLayout.addColumnData(new ColumnWeightData(10, true));
		tableLayout.addColumnData(new ColumnWeightData(10, true));
		table.setLayout(tableLayout);
		
		/* add first column */
		TableColumn nameColumn = new TableColumn(table, SWT.NONE);
		nameColumn.setText(Messages._UI_WSRPRegistrationDialog_2);
		nameColumn.setResizable(true);
		
		/* add second column */
		TableColumn valueColumn = new TableColumn(table, SWT.NONE);
		valueColumn.setText(Messages._UI_WSRPRegistrationDialog_3);
		valueColumn.setResizable(true);
		
		// These property names link each column to the cell modifier. The array is final so the
		// anonymous modifier below can read it.
		final String[] columnProperties = new String[2];
		columnProperties[0] = "property"; //$NON-NLS-1$
		columnProperties[1] = "value"; //$NON-NLS-1$
		fRegPropsViewer.setColumnProperties(columnProperties);
		
		// The array length comes from the column count, which is 2 only because both columns were
		// created above.
		CellEditor[] columnEditors = new CellEditor[table.getColumnCount()];
		columnEditors[0] = new TextCellEditor(table);
		columnEditors[1] = new TextCellEditor(table);
		
		// Gives each text editor the matching column heading as its accessible name for screen
		// readers.
		columnEditors[0].getControl().getAccessible().addAccessibleListener(new AccessibleAdapter () {
		
			public void getName(AccessibleEvent e) {
				e.result = Messages._UI_WSRPRegistrationDialog_2;
			}
		});
		
		columnEditors[1].getControl().getAccessible().addAccessibleListener(new AccessibleAdapter () {
			
			public void getName(AccessibleEvent e) {
				e.result = Messages._UI_WSRPRegistrationDialog_3;
			}
		});
		
		fRegPropsViewer.setCellEditors(columnEditors);
		
		fRegPropsViewer.setCellModifier(new ICellModifier() {
			
			public boolean canModify(Object element, String property) {
				return true;
			}
			
			// Supplies the entry's current key or value as the starting text of the cell editor.
			public Object getValue(Object element, String property) {
				if (columnProperties[0].equals(property)) {
					return ((Map.Entry) element).getKey();
				} else if (columnProperties[1].equals(property)) {
					return ((Map.Entry) element).getValue();
				}
				return null;
			}
			
			public void modify(Object element, String property, Object value) {
				
				// The modifier receives the table item rather than the entry. An item's getText()
				// is its first-column text, so editedData is the current key.
				String editedData = ((Item) element).getText();
				if (editedData.equals(value)) {
					return;
				}
				
				Map props = (Map) fProducerParams.getParameter("regProperties");
				// Map keys cannot be changed in place, so a rename rebuilds the map in order with
				// the new key in the same position. For example, renaming b to c in {a=1, b=2}
				// gives {a=1, c=2}. The new map then replaces the parameter's old one.
				if (columnProperties[0].equals(property)) {
										
					// Ignore setting key to the same as an existing
					// key 
					if (props.containsKey(value)) {
						// do nothing
						return;
					}
					
					Map newProps = new LinkedHashMap();
					Iterator ite = props.keySet().iterator();
					while(ite.hasNext()) {
						String key = (String) ite.next();
						if (key.equals(editedData)) {
							newProps.put(value, props.get(key));
						} else {
							newProps.put(key, props.get(key));
						}
					}
					fProducerParams.setParameter("regProperties", newProps);
					
				} else if (columnProperties[1].equals(property)) {
					((Map.Entry) ((Item) element).getData()).setValue(value);
				}
				fRegPropsViewer.refresh();
			}
		});
		
		// The input is the parameter object, not the map, so every refresh looks up the current
		// map; this matters after a rename swaps in a new map.
		fRegPropsViewer.setInput(fProducerParams);
		createMenu(table);
		createButtonArea(tableParent);
	}
	
	/**
	 * Builds the table's context menu. It has four actions with fixed ids, and a listener uses
	 * those ids to show or hide the actions for the current selection.
	 */
	private void createMenu(Table table) {
		MenuManager menu = new MenuManager();
		class AddPropertyAction extends Action {
			AddPropertyAction() {
				super(Messages._UI_WSRPRegistrationDialog_4);
			}
			public void run() {
				addButtonSelected();
			}
		}
		Action a = new AddPropertyAction();
		a.setId("add.wsrp.registration.property"); //$NON-NLS-1$
		menu.add(a);
		
		class RemovePropertyAction extends Action {
			RemovePropertyAction() {
				super(Messages._UI_WSRPRegistrationDialog_5);
			}
			public void run() {
				removeButtonSelected();
			}
		}
		a = new RemovePropertyAction();
		a.setId("remove.wsrp.registration.property"); //$NON-NLS-1$
		menu.add(a);
		
		class EditPropertyNameAction extends Action {
			EditPropertyNameAction() {
				super(Messages._UI_WSRPRegistrationDialog_6);
			}
			public void run() {
				ISelection s = fRegPropsViewer.getSelection();
				if (s instanceof IStructuredSelection) {
					IStructuredSelection ss = (IStructuredSelection) s;
					// Opens the name editor (column 0) on the first selected row only.
					fRegPropsViewer.editElement(ss.getFirstElement(), 0);
				}
			}
		}
		a = new EditPropertyNameAction();
		a.setId("edit.wsrp.registration.property.name"); //$NON-NLS-1$
		menu.add(a);
		
		class EditPropertyValueAction extends Action {
			EditPropertyValueAction() {
				super(Messages._UI_WSRPRegistrationDialog_7);
			}
			public void run() {
				ISelection s = fRegPropsViewer.getSelection();
				if (s instanceof IStructuredSelection) {
					IStructuredSelection ss = (IStructuredSelection) s;
					fRegPropsViewer.editElement(ss.getFirstElement(), 1);
				}
			}
		}
		a = new EditPropertyValueAction();
		a.setId("edit.wsrp.registration.property.value"); //$NON-NLS-1$
		menu.add(a);
		
		// Runs each time the menu opens. Remove is shown when at least one row is selected, the
		// two edit actions only when exactly one is, and Add always.
		menu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				boolean enableRemove = false;
				boolean enableEdit = false;
				ISelection s = fRegPropsViewer.getSelection();
				if (s instanceof IStructuredSelection) {
					IStructuredSelection ss = (IStructuredSelection) s;
					if (ss.size() > 0) {
						enableRemove = true;
					} 
					if (ss.size() == 1) {
						enableEdit = true;
					}
				}
				manager.find("remove.wsrp.registration.property").setVisible(enableRemove); //$NON-NLS-1$
				manager.find("edit.wsrp.registration.property.name").setVisible(enableEdit); //$NON-NLS-1$
				manager.find("edit.wsrp.registration.property.value").setVisible(enableEdit); //$NON-NLS-1$
				// Forces the menu to rebuild so the visibility changes take effect before it
				// appears.
				manager.update(true);
			}
		});
		
		menu.createContextMenu(table);
		table.setMenu(menu.getMenu());
	}

	private void createButtonArea(Composite tableParent) {
		Composite buttonParent = new Composite(tableParent, SWT.NONE);
		GridData gd = new GridData();
		gd.verticalAlignment = GridData.BEGINNING;
		buttonParent.setLayoutData(gd);
		
		GridLayout gl = new GridLayout();
		gl.marginWidth = 0;
		buttonParent.setLayout(gl);
		
		final Button addButton = new Button(buttonParent, SWT.PUSH);
		addButton.setText(Messages._UI_WSRPRegistrationDialog_8);
		gd = new GridData();
		addButton.setLayoutData(gd);
		addButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				addButtonSelected();
			}
		});
		
		final Button removeButton = new Button(buttonParent, SWT.PUSH);
		removeButton.setText(Messages._UI_WSRPRegistrationDialog_9);
		gd = new GridData();
		removeButton.setLayoutData(gd);
		// Starts disabled because nothing is selected yet; the listener below enables it once a
		// row is selected.
		removeButton.setEnabled(false);
		removeButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}			
			public void widgetSelected(SelectionEvent e) {
				removeButtonSelected();
			}
		});
		
		fRegPropsViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			
			public void selectionChanged(SelectionChangedEvent event) {
				boolean enableRemove = false;
				ISelection s = event.getSelection();
				if (s instanceof IStructuredSelection) {
					IStructuredSelection ss = (IStructuredSelection) s;
					if (ss.size() > 0) {
						enableRemove = true;
					}	
				}
				removeButton.setEnabled(enableRemove);
			}
		});
		
		// Sets the Add button's width hint to the Remove button's preferred width so both buttons
		// are equally wide.
		Point p = removeButton.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		((GridData)addButton.getLayoutData()).widthHint = p.x;
	}

	/**
	 * Removes the key of every selected entry from the live map. It does nothing when the
	 * parameter has no map.
	 */
	protected void removeButtonSelected() {
		Map props = (Map) fProducerParams.getParameter("regProperties");
		if (props == null) {
			return;
		}
		
		ISelection sel = fRegPropsViewer.getSelection();
		if (sel instanceof IStructuredSelection) {
			IStructuredSelection ss = (IStructuredSelection) sel;
		    Iterator i = ss.iterator();
		    while (i.hasNext()) {
		        Object o = i.next();
		        if (o instanceof Map.Entry) {
		        	Map.Entry e = (Map.Entry)o;
		        	props.remove(e.getKey());
		        }
		    }
			// refresh(false) rereads the row set without updating labels of rows that remain.
			fRegPropsViewer.refresh(false);
		}
	}

	/**
	 * Creates the map if it is missing, then adds the first free key from Name0 to Name127, paired
	 * with a matching value. For example, if Name0 and Name1 exist, it adds Name2=Value2. If all
	 * 128 keys are taken, nothing is added.
	 */
	protected void addButtonSelected() {
		Map props = (Map) fProducerParams.getParameter("regProperties");
		if (props == null) {
			props = new LinkedHashMap();
			fProducerParams.setParameter("regProperties", props);
		}
		String name = "Name"; //$NON-NLS-1$
		StringBuffer buf = new StringBuffer(name);
		for (int i = 0; i < 128; i++) {
			buf.append(i);
			String key = buf.toString();
			// A key mapped to null also counts as free and is overwritten.
			if (props.get(key) == null) {
				props.put(key, "Value" + String.valueOf(i)); //$NON-NLS-1$
				break;
			}
			// Cuts the numeric suffix so the buffer holds "Name" again for the next attempt.
			buf.delete(name.length(), buf.length());
		}
		fRegPropsViewer.refresh(false);
		// Scrolls to the last row, where a new key added to a LinkedHashMap appears. When nothing
		// was added, the existing last row is shown.
		fRegPropsViewer.reveal(fRegPropsViewer.getElementAt(fRegPropsViewer.getTable().getItemCount() - 1));
	}
	
	protected void okPressed() {
		// The flag is set before super.okPressed(), which closes the dialog, so close keeps the
		// edits.
		fOkPressed = true;
		if (fHandleEditable) {
			// The handle is read from the text box only when it was built as editable.
			fProducerParams.setParameter("regHandle", fHandlerText.getText());
		}
		super.okPressed();
	}
	
	public boolean close() {
		if (!fOkPressed) {
			// Cancel, Escape and closing the window all restore the copy, replacing the map object
			// the viewer was showing.
			fProducerParams.setParameter("regProperties", fInitialData);
		}
		return super.close();
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages._UI_WSRPRegistrationDialog_10);
		// Fixed starting size of 300 by 300 pixels; the shell stays resizable.
		newShell.setSize(300, 300);
	}

	/**
	 * Allow the registration handle to be editable. The default
	 * is to be editable. 
	 * 
	 * @param b True for the registration to be editable, false otherwise.
	 */
	public void setHandleEditable(boolean b) {
		// Read when the dialog area is built and again in okPressed. It decides between a text box
		// and a read-only label, and whether the handle is written back.
		fHandleEditable = b;
	}
}
