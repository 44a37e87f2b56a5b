/*
 * Lets the user edit a table of name/value substitution properties held in the wizard data model
 * under the "props" key as a HashMap of strings. createTopLevelComposite builds a group holding
 * the table and Add and Remove buttons, then binds the table to that map. The content and label
 * providers read the map directly on each refresh, so the map is the shared state: Add inserts a
 * key with an empty value, Remove deletes the selected key, and the cell modifier writes edited
 * values back into it. The "props" property must already hold a non-null map before the page's
 * controls are created.
 */
package com.ibm.etools.wcg.ui.wizards;

import com.ibm.etools.wcg.core.WCGModuleConstants;
import com.ibm.etools.wcg.core.datamodel.IWCGSubstitutionPropsDataModelProperties;
import com.ibm.etools.wcg.ui.Messages;
import com.ibm.etools.wcg.ui.WCGUIPlugin;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jdt.internal.ui.dialogs.TextFieldNavigationHandler;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.FocusCellOwnerDrawHighlighter;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TableViewerEditor;
import org.eclipse.jface.viewers.TableViewerFocusCellManager;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.osgi.framework.Bundle;

public class SubstitutionPropsPage extends DataModelWizardPage implements IWCGSubstitutionPropsDataModelProperties, WCGModuleConstants {

	private Button addButton;
	private Button removeButton;
	
	/**
	 * Viewer whose rows are the entries of the props map; Add and Remove refresh it after changing
	 * the map.
	 */
	private TableViewer propsTable;
		
    /* (non-Javadoc)
     * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage#getValidationPropertyNames()
     */
    @Override
    protected String[] getValidationPropertyNames() {
	    return null;
    }

    /**
     * Constructor
     */
    public SubstitutionPropsPage(IDataModel model, String pageName) {
        // Title and description come from message constants, and the banner image is the bundled
        // subproperty icon.
        super(model, pageName);
        setTitle(Messages.SUBSTITUION_PROPS_CREATION);
        setDescription(Messages.SUBSTITUION_PROPS_DESC);
        setImageDescriptor(getDefaultPageImageDescriptor());
    }

    public SubstitutionPropsPage(IDataModel model, String pageName, String title, ImageDescriptor titleImage) {
        // Unlike the other constructor, the title comes from the caller and no description is set,
        // and the passed image is replaced by the bundled one.
        super(model, pageName, title, titleImage);
        setImageDescriptor(getDefaultPageImageDescriptor());
    }

    /* (non-Javadoc)
     * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage#getDefaultPageImageDescriptor()
     */
    protected ImageDescriptor getDefaultPageImageDescriptor() {
        Bundle bundle = WCGUIPlugin.getDefault().getBundle();
        // The path is resolved inside this plug-in's own bundle, relative to the bundle root.
        URL url = bundle.getEntry("icons/wizban/subproperty.png"); //$NON-NLS-1$
        return ImageDescriptor.createFromURL(url);
    }

    /* (non-Javadoc)
     * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage#createTopLevelComposite(org.eclipse.swt.widgets.Composite)
     */
    protected Composite createTopLevelComposite(Composite parent) {
        // One-column grid layout that createGroup fills with a single group.
        Composite top = new Composite(parent, SWT.NONE);
        top.setLayout(new GridLayout());
        top.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL));
        setInfopopID("com.ibm.etools.wcg.ui.SUBSTITUTION_PROPS_PAGE"); //$NON-NLS-1$
        createGroup(top);
        Dialog.applyDialogFont(parent);
        return top;
    }
    
    /**
     * Builds the table, Add and Remove in that order; the table must exist before setInput and
     * both buttons before their enable states are set below.
     */
    private void createGroup(Composite composite) {    	
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalSpan = 3;
        
        Group group = new Group(composite, SWT.NONE);
        // Three columns: the table spans two columns and two rows, so Add and Remove land stacked
        // in the third column.
        group.setLayout(new GridLayout(3, false));
        group.setLayoutData(gridData);
        group.setText(Messages.SUBSTITUION_PROPS_CREATION);

        createPropsTable(group);
        createAddButton(group);
        createRemoveButton(group);
        
        @SuppressWarnings("unchecked")
        HashMap<String, String> map = (HashMap<String, String>) getDataModel().getProperty("props"); //$NON-NLS-1$
        // The map is handed to the viewer as input, but PropertiesContentProvider ignores that
        // argument and rereads the data model.
        propsTable.setInput(map);

        addButton.setEnabled(true);
        // Remove starts disabled when the map is empty, e.g. a fresh model with no properties; Add
        // is always available.
        removeButton.setEnabled(!map.isEmpty());
    }
    
    protected void createPropsTable(Composite parent) {  
    	// MULTI allows several rows to be selected, though Remove acts only on the first selected
    	// row.
    	propsTable = new TableViewer(parent, SWT.FULL_SELECTION | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
        createTable(propsTable, parent);
    }
    
    protected void createTable(TableViewer viewer, Composite parent) {    	
    	TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
    	column.getColumn().setText(Messages.NAME);
    	column.getColumn().setWidth(200);
    	column.getColumn().setResizable(true);
    	column.getColumn().setMoveable(true);
    	
    	column = new TableViewerColumn(viewer, SWT.NONE);
    	column.getColumn().setText(Messages.VALUE);
    	column.getColumn().setWidth(200);
    	column.getColumn().setResizable(true);
    	column.getColumn().setMoveable(true);

    	Table table = viewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		// These column property names are the strings ValueCellModifier compares against, so they
		// must stay equal to Messages.NAME and Messages.VALUE.
		viewer.setColumnProperties(new String[] {Messages.NAME, Messages.VALUE});

		// Both columns get a text editor, but canModify only allows the value column, so a name
		// can't be changed once added.
		CellEditor[] editors = new CellEditor[2];
		editors[0] = new TextCellEditor(viewer.getTable());
		editors[1] = new TextCellEditor(viewer.getTable());

		viewer.setCellEditors(editors);
		viewer.setCellModifier(new ValueCellModifier(viewer));
		viewer.setContentProvider(new PropertiesContentProvider());
		viewer.setLabelProvider( new PropertiesLabelProvider());
		
        GridData gridData = new GridData(GridData.FILL_BOTH | GridData.BEGINNING);
        gridData.horizontalIndent = 10;
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 2;
        viewer.getTable().setLayoutData(gridData);
        
		// Tracks a focused cell so keyboard traversal moves between cells and the editor opens on
		// that cell.
		TableViewerFocusCellManager focusCellManager = new TableViewerFocusCellManager(viewer, new FocusCellOwnerDrawHighlighter(viewer));
		
		ColumnViewerEditorActivationStrategy actSupport = new ColumnViewerEditorActivationStrategy(viewer) {
			// Editing starts on tab traversal, a double click, the space key or a programmatic
			// request; a single click only selects.
			protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent event) {
				// Give the option of how to initiate editing.
				return event.eventType == ColumnViewerEditorActivationEvent.TRAVERSAL ||
						event.eventType == ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION || 
						(event.eventType == ColumnViewerEditorActivationEvent.KEY_PRESSED && event.keyCode == SWT.SPACE) || 
						event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC;
			}
		};

		// ColumnViewerEditor feature flags
		TableViewerEditor.create(viewer, focusCellManager, actSupport, 58);
    }
    
    protected void createAddButton( Group group ){
	    addButton = new Button(group, SWT.NONE);
		addButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// Prompts for the new property name with an empty default and no input validator,
				// so an empty name is accepted.
				InputDialog dialog = new InputDialog(getShell(), Messages.ADD_PROPERTY, Messages.ADD_PROPERTY_KEY, "", null) { //$NON-NLS-1$
					@Override
			        protected Control createDialogArea(Composite parent) {
				        Control area = super.createDialogArea(parent);
				        // Installed after the base dialog area is built, because getText() only
				        // returns the field once it has been created.
				        TextFieldNavigationHandler.install(getText());
				        return area;
				    }			
				};	
				
				// Cancel leaves the map and the table untouched.
				if (dialog.open() == Window.OK) {
					String val = dialog.getValue();
					@SuppressWarnings("unchecked")
			        HashMap<String, String> map = (HashMap<String, String>) getDataModel().getProperty("props"); //$NON-NLS-1$
			        // New keys start with an empty value for the user to fill in the table; adding
			        // a name that already exists resets its value to empty instead of making a
			        // second row.
			        map.put(val, ""); //$NON-NLS-1$
					
					// The map was changed in place, so listeners are told explicitly that the
					// props property changed.
					getDataModel().notifyPropertyChange("props", 4); //$NON-NLS-1$
			        
					// Refresh reruns getElements on the updated map; the new row's position
					// follows HashMap iteration order, not the order of adding.
					propsTable.refresh();
					removeButton.setEnabled(true);
				}					
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Do nothing
			}			
		});

		addButton.setText(Messages.ADD);
		GridDataFactory.defaultsFor(addButton).applyTo(addButton);
        GridData buttonData = (GridData) addButton.getLayoutData();
        buttonData.verticalAlignment = GridData.BEGINNING;
        buttonData.horizontalIndent = 10;
        addButton.setLayoutData(buttonData);
    }    
    
    protected void createRemoveButton( Group group ){
    	removeButton = new Button(group, SWT.NONE);
		removeButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				// Do nothing
			}

			public void widgetSelected(SelectionEvent e) {
	        	@SuppressWarnings("unchecked")
		        HashMap<String, String> map = (HashMap<String, String>) getDataModel().getProperty("props"); //$NON-NLS-1$
		        Table table = propsTable.getTable();
		        // With nothing selected the click does nothing.
		        if (table.getSelectionCount() == 0)
		        	return;
		        // Only the first selected row is removed, even when several are selected.
		        TableItem item = table.getSelection()[0];
				// getText() returns the first column's text, which the label provider fills with
				// the map key.
				String propertyName = item.getText();
		        map.remove(propertyName);
		        getDataModel().notifyPropertyChange("props", 4); //$NON-NLS-1$
		        table.remove(table.getSelectionIndex());
				propsTable.refresh();
		        // Remove is disabled once the last row is gone; Add enables it again.
		        if(table.getItemCount() == 0)
		        	removeButton.setEnabled(false);
			}			
		});		
		
		removeButton.setText(Messages.REMOVE);
		GridDataFactory.defaultsFor(removeButton).applyTo(removeButton);
        GridData buttonData = (GridData) removeButton.getLayoutData();
        buttonData.verticalAlignment = GridData.BEGINNING;
        buttonData.horizontalIndent = 10;
        removeButton.setLayoutData(buttonData);
    }    
    
    /**
     * Links cell edits to the props map: elements are Map.Entry objects from the content provider,
     * and only the value column is writable.
     */
    private class ValueCellModifier implements ICellModifier {
	    private TableViewer viewer;
	    
	    public ValueCellModifier(TableViewer viewer) {
	        super();
	        this.viewer = viewer;
	    }  	    

	    public boolean canModify(Object element, String property) {
			if(property.equals(Messages.VALUE))
				return true;
			
			return false;
		}

		/**
		 * Reads the current value from the map by key rather than from the entry; any column other
		 * than the value column yields an empty string.
		 */
		public Object getValue(Object element, String property) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, String> entry = (Map.Entry<String, String>)element;
			if(property.equals(Messages.VALUE))
			{
		        @SuppressWarnings("unchecked")
		        HashMap<String, String> map = (HashMap<String, String>) getDataModel().getProperty("props"); //$NON-NLS-1$
				return map.get(entry.getKey());
			}
			
			return "";
		}
		
		public void modify(Object element, String property, Object value) {
			// Here the viewer passes the TableItem rather than the element, so the entry is taken
			// from the item's data.
			TableItem item = (TableItem) element; 
			@SuppressWarnings("unchecked")
			Map.Entry<String, String> entry = (Map.Entry<String, String>)item.getData();
			
	        @SuppressWarnings("unchecked")
	        HashMap<String, String> map = (HashMap<String, String>) getDataModel().getProperty("props"); //$NON-NLS-1$
			// Writes the edited text into the map under the row's key, replacing the previous
			// value.
			map.put(entry.getKey(), (String)value);
	        
			// Repaints just this row; null properties means all its labels are recomputed.
			viewer.update(entry, null);
		}
    }

    /**
     * Supplies rows by reading the props map from the data model each time, ignoring the viewer
     * input, so rows match the map's current contents.
     */
    private class PropertiesContentProvider implements IStructuredContentProvider {

	    public PropertiesContentProvider() {
	    }

		public void dispose() {
			// Do Nothing			
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// Do Nothing
		}

		public Object[] getElements(Object inputElement) {
	        @SuppressWarnings("unchecked")
	        HashMap<String, String> map = (HashMap<String, String>) getDataModel().getProperty("props"); //$NON-NLS-1$
	        // Each row is one Map.Entry; an empty map gives an empty table.
	        return map.entrySet().toArray();
		}
    }

    private class PropertiesLabelProvider implements ITableLabelProvider {
		public void addListener(ILabelProviderListener listener) {}

		public void dispose() {}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * Column 0 shows the key and column 1 the value; any other index gives null.
		 */
		public String getColumnText(Object element, int columnIndex) {
			@SuppressWarnings("unchecked")
            Map.Entry<String, String> entry = (Map.Entry<String, String>) element;
			
			switch(columnIndex){
			case 0:
				return entry.getKey();
			case 1:
				return entry.getValue();
			}
			
			return null;
		}
    }
}
