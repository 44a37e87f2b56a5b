/*
 * Shows the namespace and schema-location pairs of one XML message representation in a two-column
 * table, and turns the user's edits back into new namespace preferences. The constructor fills the
 * inherited fNamespaceLocationPairs list from the namespace helper. The special
 * no-target-namespace row goes first, followed by each URI/location pair, and every row whose
 * preference is owned by the message set representation is flagged. Add, delete and cell edits
 * change that list in place and then refresh the viewer. getNewMRNamespacePreferences drops the
 * flagged rows and converts the rest. The no-namespace row is recognised everywhere by object
 * identity (==), never by its contents.
 */
package com.ibm.etools.msg.editor.properties.editors.custom;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.AddNamespaceSchemaLocationDialog;
import com.ibm.etools.msg.editor.celleditors.ModifiedTextCellEditor;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MRNamespaceHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;

public class MRMessageNamespaceSchemaLocationsFieldEditor extends BaseNamespaceSchemaLocationsFieldEditor {
    
	public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved.";

    /**
     * The special no-target-namespace row, built once in the constructor. The label provider,
     * selection handling, modify and getNewMRNamespacePreferences all treat it apart by reference
     * comparison, so it must stay the same instance for the editor's lifetime.
     */
    protected MRMessageNamespaceSchemaLocationsFieldEditor.MRNamespaceURILocation fNoNamespaceSchemaLocation;
    protected MRXMLMessageRep fMRXMLMessageRep;
    
    public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
        
    	public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved.";

        /**
         * Column 0 shows the URI, except on the no-namespace row, where it shows a localized label
         * instead of its (possibly empty) URI. Column 1 shows the location. Any null, or any
         * object that is not a row, becomes "".
         */
        public String getColumnText(Object obj, int column) {
            String result = null;

            if (obj instanceof MRNamespaceURILocation) {
                if (column == 0) {
                    if (obj == fNoNamespaceSchemaLocation) {
                        result = MSGEditorPlugin.getMSGString("Messages.Prop.XSDSchema.NoTargetNamespace"); //$NON-NLS-1$
                    } else {
                        result = ((MRNamespaceURILocation) obj).getNamespaceURI();
                    }
                } else if (column == 1) {
                    result = ((MRNamespaceURILocation) obj).getNamespaceLocation();
                }
            }
            return (result != null ? result : ""); //$NON-NLS-1$
        }

        public Image getColumnImage(Object obj, int index) {
            return null;
        }
    }
    
    /**
     * Mutable row model for the table. The flag marks a row whose values came from the message set
     * representation rather than from this message representation; user edits clear it.
     */
    public class MRNamespaceURILocation {

		public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved.";
		
		private boolean fISURILocationFromMessageSet;
		private String fURI;
		private String fLocation;
    	
    	public MRNamespaceURILocation(String uri, String location){
    		this(uri, location, false);
    	}
    	
    	public MRNamespaceURILocation(String uri, String location, boolean isURILocationFromMessageSet){
    		fISURILocationFromMessageSet = isURILocationFromMessageSet;
    		fURI = uri;
    		fLocation = location;
    	}

		/**
		 * @return Returns the namespaceLocation.
		 */
		public String getNamespaceLocation() {
			return fLocation;
		}
		
		/**
		 * @return Returns the namespaceURI.
		 */
		public String getNamespaceURI() {
			return fURI;
		}
		
		/**
		 * @param location The namespaceLocation to set.
		 */
		public void setNamespaceLocation(String location) {
			fLocation = location;
		}
		
		/**
		 * @param uri The namespaceURI to set.
		 */
		public void setNamespaceURI(String uri) {
			fURI = uri;
		}
		
		/**
		 * @return Returns the isURILocationFromMessageSet.
		 */
		public boolean isNamespaceLocationFromMessageSet() {
			return fISURILocationFromMessageSet;
		}
		
		/**
		 * @param isURILocationFromMessageSet The isURILocationFromMessageSet to set.
		 */
		public void setNamespaceLocationFromMessageSet(boolean isURILocationFromMessageSet) {
			fISURILocationFromMessageSet = isURILocationFromMessageSet;
		}
		/**
		 * Returns an MRNamespacePreference created from the namespace URI and location.
		 * 
		 * @return Returns an MRNamespacePreference created from the namespace URI and location.
		 */
		public MRNamespacePreference createMRNamespacePreference() {
			// Null or empty strings leave that attribute unset on the new preference. For example,
			// URI "" with location "a.xsd" gives a preference with only its location set.
			MRNamespacePreference namespace = EMFUtil.getMSGModelFactory()
					.createMRNamespacePreference();
			String uri = getNamespaceURI();
			
			if(uri != null && !uri.equals(""))
				namespace.setNsURI(uri);
			String location = getNamespaceLocation();
			if(location != null && !location.equals(""))
				namespace.setLocation(location);
			
			return namespace;
		}
    }
    
    /**
     * @param widgetFactory
     * @param helper
     * @param messageRep
     */
    public MRMessageNamespaceSchemaLocationsFieldEditor(EditorWidgetFactory widgetFactory, MRNamespaceHelper helper, MRXMLMessageRep messageRep) {
        super(widgetFactory, helper);
        fMRXMLMessageRep = messageRep;
        fNamespaceLocationPairs = new ArrayList();

        // When the helper has no no-namespace preference, an empty placeholder row is used so that
        // the table still offers a row for it.
        MRNamespacePreference noNamespaceSchemaLocation = fMRNamespaceHelper.getNoNamespaceSchemaLocation(fMRXMLMessageRep);
        if (noNamespaceSchemaLocation == null) {
        	fNoNamespaceSchemaLocation = new MRNamespaceURILocation("", "", false); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
        	fNoNamespaceSchemaLocation = new MRNamespaceURILocation(noNamespaceSchemaLocation.getNsURI(), noNamespaceSchemaLocation.getLocation());
        	// A preference whose container is the message set representation is inherited from the
        	// set. Such rows cannot be deleted and are left out of getNewMRNamespacePreferences
        	// until the user edits them.
        	if(noNamespaceSchemaLocation.eContainer() instanceof MRXMLMessageSetRep)
        		fNoNamespaceSchemaLocation.setNamespaceLocationFromMessageSet(true);
        }
        
        // Added before the pairs loop, so the no-namespace row is always the first element of the
        // list.
        fNamespaceLocationPairs.add(fNoNamespaceSchemaLocation);
        Iterator iter = fMRNamespaceHelper.getNamespaceURILocationPairs(fMRXMLMessageRep).iterator();
        while (iter.hasNext()) {
            MRNamespacePreference namespace = (MRNamespacePreference) iter.next();
            // The two-argument constructor starts the flag as false; it is set only when the
            // container check below matches.
            MRNamespaceURILocation uriLocation = new MRNamespaceURILocation(namespace.getNsURI(), namespace.getLocation());
            if(namespace.eContainer() instanceof MRXMLMessageSetRep)
        		uriLocation.setNamespaceLocationFromMessageSet(true);
            fNamespaceLocationPairs.add(uriLocation);
        }
    }

    /**
     * Handle the user pressing the add button.
     */
    protected void handleAdd() {
        Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
        // The dialog is kept in the inherited field only while the modal dialog is open. It is
        // reset to null afterwards, whether the user pressed OK or cancelled.
        fAddNamespaceSchemaLocationDialog = new AddNamespaceSchemaLocationDialog(shell,
                MSGEditorPlugin.getMSGString("Messages.FieldEditor.NSLocation.AddNSLocation.Title")); //$NON-NLS-1$

        fAddNamespaceSchemaLocationDialog.create();
        fAddNamespaceSchemaLocationDialog.setBlockOnOpen(true);
        if (fAddNamespaceSchemaLocationDialog.open() == Window.OK) {
            MRNamespacePreference namespace = fAddNamespaceSchemaLocationDialog.getMRNamespacePreference();
            // User-added rows are appended unflagged, with no duplicate check, so adding a URI
            // already shown yields a second row for it.
            fNamespaceLocationPairs.add(new MRNamespaceURILocation(namespace.getNsURI(),namespace.getLocation()));
            fTableViewer.refresh();
            fireFieldEditorModifyListener();
        }
        fAddNamespaceSchemaLocationDialog = null;
    }

    protected void handleDelete() {
        // Null when nothing is selected. selectionChanged disables Delete for the no-namespace row
        // and for message-set rows, so normally only local rows reach the remove.
        Object selection = WorkbenchUtil.getSelection(fTableViewer.getSelection());
        if (selection != null) {
            fNamespaceLocationPairs.remove(selection);
            fTableViewer.refresh();
            fireFieldEditorModifyListener();
        }
    }
    
    /*
     * Entries taken from the message set, and the no namespace entry when it has
     * no location, are left out of the returned preferences.
     */
    public List getNewMRNamespacePreferences() {
    	List tmpList = new ArrayList();
    	// Works on a copy so rows can be removed while the field's list is being iterated.
    	tmpList.addAll(fNamespaceLocationPairs);
        Iterator iter = fNamespaceLocationPairs.iterator();
        while (iter.hasNext()) {
        	MRNamespaceURILocation namespace = (MRNamespaceURILocation) iter.next();
            if (namespace.isNamespaceLocationFromMessageSet()) {
            	tmpList.remove(namespace);
            }
        }
        // The no-namespace row is dropped only when its location is null. A row with any non-null
        // location stays in and is converted.
        if (fNoNamespaceSchemaLocation.getNamespaceLocation() == null && tmpList.contains(fNoNamespaceSchemaLocation)) {
        	tmpList.remove(fNoNamespaceSchemaLocation);
        }
        List result = new ArrayList();       
        iter = tmpList.iterator();
        while(iter.hasNext()){
        	MRNamespaceURILocation namespace = (MRNamespaceURILocation) iter.next();
        	result.add(namespace.createMRNamespacePreference());
        }
        return result;
    }

    protected IBaseLabelProvider getLabelProvider() {
        return new TableLabelProvider();
    }

    public void selectionChanged(SelectionChangedEvent event) {
        Object newObject = WorkbenchUtil.getSelection(event.getSelection());
        // A fresh array is built on each selection. Column 0 stays null, so the URI can never be
        // edited in place; only the location column can get an editor.
        CellEditor[] cellEditors = new CellEditor[2];
        Composite composite = fTableViewer.getTable();
        if (newObject instanceof MRNamespaceURILocation) {
        	MRNamespaceURILocation location = (MRNamespaceURILocation) newObject;
                cellEditors[0] = null;
                cellEditors[1] = new ModifiedTextCellEditor(composite);
                if (newObject != fNoNamespaceSchemaLocation && !location.isNamespaceLocationFromMessageSet()) {
                	fDeleteButton.setEnabled(true);
                }
                else {					
                	fDeleteButton.setEnabled(false);
                }
            // If the property is not to be enabled, prevent user from
            // editing the namespace/location pair.
            if(newObject != fNoNamespaceSchemaLocation && !isNamespaceEnabled()) {
                cellEditors[1] = null;
                fDeleteButton.setEnabled(false);
            }
        } else {
            fDeleteButton.setEnabled(false);
        }
        // Setting the editors here means a row with a null editor in a column cannot be edited
        // there, whatever canModify returns.
        fTableViewer.setCellEditors(cellEditors);
    }
    
    public boolean canModify(Object element, String property) {
        return true;
    }

    public Object getValue(Object element, String property) {
    
        int columnIndex = getColumnIndexOfProperty(property);
    	MRNamespaceURILocation pairs = (MRNamespaceURILocation) element;
        Object result = null;
        
        switch (columnIndex) {
            case 0 :
                result = pairs.getNamespaceURI();
                break;
            case 1 :
                result = pairs.getNamespaceLocation();
                break;
            default :
                break;
        }
        // Null becomes "" so that the text cell editor always receives a string.
        return (result != null ? result : ""); //$NON-NLS-1$
    }
    
    public void modify(Object element, String property, Object value) {
        int columnIndex = getColumnIndexOfProperty(property);
        // Per the JFace cell modifier contract, modify receives the TableItem and getValue
        // receives the model element, hence the getData call here.
        MRNamespaceURILocation uriLocation = (MRNamespaceURILocation) ((TableItem) element).getData();
        String strValue = (String) value;
        
        // Only the no namespace entry may be set to an empty value.
        if ((strValue == null || "".equals(strValue)) && fNoNamespaceSchemaLocation != uriLocation) { //$NON-NLS-1$
        	return;
        }
        
        switch (columnIndex) {
            case 0:
            	uriLocation.setNamespaceURI(strValue);
            	// Editing a row makes it local: it becomes deletable on its next selection and is
            	// included in getNewMRNamespacePreferences.
            	uriLocation.setNamespaceLocationFromMessageSet(false);
                break;
            case 1:
            	uriLocation.setNamespaceLocation(strValue);
            	uriLocation.setNamespaceLocationFromMessageSet(false);
                break;
            default:
                break;
        }
        // Hands the edit on to the inherited handling after the row has been updated.
        super.modify(element, property, value);
    }
}
