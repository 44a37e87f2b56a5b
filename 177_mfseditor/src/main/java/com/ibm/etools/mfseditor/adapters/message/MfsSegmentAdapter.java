package com.ibm.etools.mfseditor.adapters.message;

import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.emf.mfs.MFSExit;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSSegment;
import com.ibm.etools.mfseditor.MfsEditorPlugin;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.MfsDoAdapter;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.events.TuiModelEvent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * A segment adapter.
 *  
 * @see com.ibm.etools.emf.mfs.MFSSegment
 */
public class MfsSegmentAdapter extends MfsAdapter implements ITuiContainer, ITuiElement,
				ICustomPropertySupplier 
{

	// The items in the segment
	private List items = new ArrayList();
	
	// Get NLS bundle
	private static ResourceBundle bundle = MfsEditorPlugin.getInstance().getResourceBundle();
	
	
	/**
	 * Constructor
	 *  
	 * @param model : the underlying MFSSegment model for this adapter.
	 */
	public MfsSegmentAdapter(MFSSegment model) {
		// The item list starts empty and is filled only through addChild; the constructor does not
		// read children from the model.
		super(model);
	}

	/**
	 * Obtain the name of the segment
	 */
	public String getName() {
		// A missing label is reported as an empty string, so callers such as setName can compare
		// with equals without a null check.
		return ((MFSSegment) model).getLabel()!=null?((MFSSegment) model).getLabel():"";
	}

	/**
	 * Sets the name of this model
	 * 
	 * @param name : new name
	 */
	public void setName(String name) {

		// Copy old name
		String oldName = getName();
		
		// Set the new name
	    ((MFSSegment) model).setLabel(name);
	    
		// Notify if the name is different from the old one
		if (!oldName.equals(name)) {
			// Event type 0 marks a change on the segment itself; it is sent only when the label
			// really changed, so setting the same name is silent.
			dispatchModelEvent(new TuiModelEvent(0, this));
		}
	}

	/**
	 * Can the model be renamed?
	 */
	public boolean canRename() {
		return true;
	}

	/**
	 * Are the given name valid?
	 */
	public boolean isNameValid(String name) {
		return true;
	}

	/**
	 * Return the list of children.
	 */
	public List getChildren() {
		return items;
	}

	/**
	 * Add the given adapter model to the list
	 */
	public ITuiElement addChild(ITuiElement child) {
		
		// message fields
		if (child instanceof MfsMessageFieldAdapter) {
			// A field added directly keeps no table parent, while fields added through a table
			// stay owned by the table.
			MfsMessageFieldAdapter fieldAdapter = (MfsMessageFieldAdapter) child;
			fieldAdapter.setAdapterFactory(getAdapterFactory());
			fieldAdapter.setParent(this);
			fieldAdapter.setEncoding(getEncoding());
			items.add(fieldAdapter);

			dispatchModelEvent(new TuiModelEvent(1, child));
			
		// Table. Add all the fields in the table
		} else 	if (child instanceof MfsDoAdapter) {
			// Adding the same table twice is ignored, which keeps its fields from being listed
			// twice in items.
			if (items.indexOf(child)!=-1) return child;

			MfsDoAdapter table = (MfsDoAdapter) child;
			table.setAdapterFactory(getAdapterFactory());
			table.setParent(this);
			table.setEncoding(getEncoding());
			
			// The table is not stored in items; only its message fields are flattened into the
			// segment list, in table order.
			List fields = table.getChildren();
			for (int i = 0; i < fields.size(); i++) {
				if (fields.get(i) instanceof MfsMessageFieldAdapter) {
					MfsMessageFieldAdapter adapter = (MfsMessageFieldAdapter) fields.get(i);
					items.add(adapter);
				}
			}
			
			// Event type 1 announces the added table, then type 0 tells listeners the segment
			// layout changed as well.
			dispatchModelEvent(new TuiModelEvent(1, child));
         
			// Also notify a change on the segment itself
            dispatchModelEvent(new TuiModelEvent(0, this));
		 return child;
		}
		
		// Children of any other type are returned unchanged and never added; canAddChild reports
		// which types are taken.
		return child;
	}

	/**
	 * Remove the given adapter model from the list
	 */
	public void removeChild(ITuiElement child) {
		if (child instanceof MfsMessageFieldAdapter) {
			MfsMessageFieldAdapter fieldAdapter = (MfsMessageFieldAdapter) child;
			
			// If message field is a children of a message adapter :
			// we let the message adapter remove the field
			if ((fieldAdapter.getParent() instanceof MfsDoAdapter)) {
				((MfsDoAdapter) fieldAdapter.getParent()).removeChild(child);
			}
			
			// The parent is cleared before the remove event (type 2) goes out, and the field
			// leaves items only after listeners have run.
			fieldAdapter.setParent(null);
			dispatchModelEvent(new TuiModelEvent(2, child));
			items.remove(fieldAdapter);

			
		} else 	if (child instanceof MfsDoAdapter) {
			MfsDoAdapter table = (MfsDoAdapter) child;
			table.setParent(null);
			
			// Only the table's current fields are removed; fields it no longer holds stay in
			// items.
			List fields = table.getChildren();
			for (int i = 0; i < fields.size(); i++) {
				if (fields.get(i) instanceof MfsMessageFieldAdapter) {
					MfsMessageFieldAdapter adapter = (MfsMessageFieldAdapter) fields.get(i);
					items.remove(adapter);
				}
			}
			
			dispatchModelEvent(new TuiModelEvent(2, child));
			
			// Also notify a change on the segment itself
		  dispatchModelEvent(new TuiModelEvent(0, this));
		  
		  return;
		}
	}

	/**
	 * Indicate whether message fields can be added to the list
	 */
	public boolean canAddChild(ITuiElement adapter) {
		if (adapter instanceof MfsMessageFieldAdapter || adapter instanceof MfsDoAdapter){
			return true;
		}

		return false;
	}

	/**
	 * Returns an array of IPropertyDescriptor based on the set of attributes
	 * defined for this model adapter.
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		// obsolete
		return null;
	}

	/**
	 * Property implementation support
	 */
	public Object getPropertyValue(Object propName) {
		// obsolete
		return null;
	}

	// Custom property support
	
	public static String MFS_SEGMENT_NAME = "name"; //$NON-NLS-1$
	public static String MFS_SEGMENT_GRAPHIC = "graphic"; //$NON-NLS-1$
	public static String MFS_SEGMENT_EXIT = "exit"; //$NON-NLS-1$
	public static String MFS_SEGMENT_EXIT_NUM = "exitNum"; //$NON-NLS-1$
	public static String MFS_SEGMENT_EXIT_VECTOR = "exitVector"; //$NON-NLS-1$
	
	  /**
     * Returns an empty container as default
     * 
     * @return the custom properties container instance
     */
    public CustomPropertiesContainer getCustomProperties() {
        // The empty container means no custom property pages are supplied; properties go through
        // getPropertyValues and applyPropertyValues instead.
        CustomPropertiesContainer container = new CustomPropertiesContainer(""); //$NON-NLS-1$
        return container;
    }

	/**
	 * Convert model attributes to the values for the properties
     */
	public Map getPropertyValues() {
		Map propertyValues = new Hashtable();
		
		// Get segment name
		propertyValues.put(MFS_SEGMENT_NAME,getName()==null?new String(""):getName()); //$NON-NLS-1$
		
		// Get the graphic status
		propertyValues.put(MFS_SEGMENT_GRAPHIC, ((MFSSegment)model).isGraphic());
		
		// Get the Exit number
		propertyValues.put(MFS_SEGMENT_EXIT_NUM, Integer.toString( getExitNumber()));

		// Get the vector value
		propertyValues.put(MFS_SEGMENT_EXIT_VECTOR, Integer.toString( getExitVector()));

		// If something to display for exit tag add it
  	  	if (((MFSSegment)getModel()).isSetExit() ){
  	  	// The exit object is put in the map only when it is set, so the key is absent otherwise.
  	  	propertyValues.put(MFS_SEGMENT_EXIT, ((MFSSegment)getModel()).getExit());
  	  	}
  	  	
		return propertyValues;
    }
	
	/** 
     * Override to apply a set of values to the specific model object 
     */
    public void applyPropertyValues(Map propertyValues) {
		// The returned map is not used; this call changes nothing in the model.
		getPropertyValues();
		MFSSegment seg = (MFSSegment) model;

        //Custom property validation for the other values
       IStatus status = validateValues(propertyValues);
  
       // Nothing is applied unless every value passes validation, so a bad entry leaves the whole
       // segment unchanged.
       if (status==null){

     	Iterator it = propertyValues.keySet().iterator();
		while (it.hasNext()) {
			String keyname = (String)it.next();
			if (keyname.equals(MFS_SEGMENT_NAME)	) {
	      		String label = (String)propertyValues.get(keyname);
	      		setName(label);
			}else if (keyname.equalsIgnoreCase(MFS_SEGMENT_GRAPHIC)	) {
				// True sets the graphic flag; false unsets it rather than storing false.
				boolean graphic = ((Boolean)propertyValues.get(keyname)).booleanValue();

				if (graphic) {
	      		seg.setGraphic(graphic);					
				}else {
				seg.unsetGraphic();	
				}
				
			}else if (keyname.equals(MFS_SEGMENT_EXIT_NUM ) || keyname.equals(MFS_SEGMENT_EXIT_VECTOR)) {
				  // Both keys are read together whichever of the two triggered this branch, so the
				  // exit is written twice when both are present, with the same result.
				  String val = (String) propertyValues.get(MFS_SEGMENT_EXIT_NUM );
				  String val2 = (String) propertyValues.get(MFS_SEGMENT_EXIT_VECTOR);
				  // An empty or missing number or vector removes the exit entirely.
				  if (val==null || val.equals("") || val2==null || val2.equals("") ){	 //$NON-NLS-2$ //$NON-NLS-1$
					  seg.unsetExit();
				  }else {
					int num = Integer.valueOf(val).intValue();
		      		int vect = Integer.valueOf(val2).intValue();
		      		// An existing exit object is reused and updated in place; a new one is created
		      		// only if none is set.
		      		MFSExit exit = (((MFSSegment) seg).getExit() != null ? ((MFSSegment) seg)
							.getExit()
							: MFSFactory.eINSTANCE.createMFSExit());
		      		exit.setNumber(num);
		      		exit.setVector(vect);
		      		seg.setExit(exit );
				  }
 

	       } else if (keyname.equals(MFS_SEGMENT_EXIT)) {
	    	   MFSExit  exit =  (MFSExit) propertyValues.get(MFS_SEGMENT_EXIT);
	    	   // An exit object with number 0 or vector 0 is treated as no exit and unset.
	    	   if (exit!=null && exit.getNumber()!=0 &&	exit.getVector()!=0){
	    		   
	    	  seg.setExit(exit);
	    	   }else{
	    	  seg.unsetExit();   
	    	   }
			}
		}
		// One segment change event is sent after all keys are applied, in addition to any sent by
		// setName.
		dispatchModelEvent(new TuiModelEvent(0, this));
       }else{
			ErrorDialog.openError(null,
					"Validation error", "Invalid property value", status); }; //$NON-NLS-2$ //$NON-NLS-1$
    }
    
    /**
     * Validates the user input values and returns an <code>IStatus</code>
     * object which contains error messages for any values that are not valid
     * or <code>null</code> when all values are valid.
     */
    public IStatus validateValues(Map values) {
        // Each invalid value adds one child status; the method returns null rather than an empty
        // status when all is valid.
        String pluginId="com.ibm.etools.mfseditor";
		MultiStatus multiStatus = new MultiStatus(pluginId, IStatus.ERROR,
				bundle.getString("MFS_ERROR_VALIDATION"), null); //$NON-NLS-1$ //$NON-NLS-1$

        if (values instanceof Map) { 
            Map valueTable = (Map)values;
            Set keys = valueTable.keySet();
            Iterator it = keys.iterator();
           
            while (it.hasNext()) {
            	String keyname = (String)it.next();
                Object value = valueTable.get(keyname);
       
                // Empty values are not validated
                if (value==null || value.equals("")) continue;  //$NON-NLS-1$
                
                if (keyname.equals(MFS_SEGMENT_EXIT_NUM )) {
                	// Values are expected to be decimal strings; a non-numeric string throws
                	// NumberFormatException here instead of adding a status.
                	int exitvalue = new Integer((String)value); 
                	
                       // Exit number must be 0 to 127 inclusive, e.g. 127 passes and 128 fails.
                       if( ! (exitvalue >= 0 && exitvalue <= 127) ){
                		
                		 multiStatus.add(new Status(IStatus.ERROR,pluginId,0, bundle.getString("MfsEditor_Error_ExitNum_Invalid"), null)); //$NON-NLS-1$
                     }
                } else if (keyname.equals(MFS_SEGMENT_EXIT_VECTOR)) {
                	int exitvalue =  new Integer((String)value); 
                    // Exit vector must be 0 to 255 inclusive.
                    if (!( exitvalue>=0 && exitvalue<= 255)){
                       multiStatus.add(new Status(IStatus.ERROR,pluginId, 0, bundle.getString("MfsEditor_Error_ExitVector_Invalid"), null)); //$NON-NLS-1$
                    }                	
                }

            }
        }
		if (multiStatus.getChildren().length > 0){
		return multiStatus;
		}

        return null;
    }
    public int getExitNumber(){
    	// Without an exit, both number and vector read as 0.
    	return ((MFSSegment) model).getExit()!=null?((MFSSegment) model).getExit().getNumber():0;
    }
    public int getExitVector(){
    	return ((MFSSegment) model).getExit()!=null?((MFSSegment) model).getExit().getVector():0;
    }

    /** 
     * Override clone
     */
	public Object clone () throws CloneNotSupportedException {
		
		// Clone the Ecore object
		MFSSegment ppage = (MFSSegment) EcoreUtil.copy((EObject) model);
		
		// Clone the adapter
		MfsSegmentAdapter adapter = new MfsSegmentAdapter(ppage);
		// No factory is set while children are added, so addChild copies a null factory onto each
		// cloned field; the real factory is set on the segment only afterwards.
		adapter.setAdapterFactory(null);
		adapter.setEncoding(getEncoding());

		// Clone subfield
		List children = getChildren();
		for (int i=0; i<children.size(); i++){
			// Every child is assumed to be a field adapter; items only ever holds field adapters,
			// so the cast holds. Table grouping is not carried into the copy.
			MfsMessageFieldAdapter child = (MfsMessageFieldAdapter) ((MfsMessageFieldAdapter) children.get(i)).clone();
			adapter.addChild(child);
		}
		
		adapter.setAdapterFactory(getAdapterFactory());
		return adapter;
		
		
	}
	 
	 
}
