/*
 * Adapts an MFS division model object for the TUI editor by holding its device page adapter
 * children and turning the division's label, compression and format type into localized property
 * strings and back. The parent is expected to be a device adapter: size, filter id and label name
 * are all derived from it and from this adapter's 1-based position among the parent's children.
 * Structural and property changes are announced through dispatchModelEvent, with code 1 on add, 2
 * on remove and 0 for other changes. Cloning deep-copies the EMF model and clones each child page
 * into the copy.
 */
package com.ibm.etools.mfseditor.adapters.format;

import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.emf.mfs.MFSCompression;
import com.ibm.etools.emf.mfs.MFSDivision;
import com.ibm.etools.emf.mfs.MFSFormatType;
import com.ibm.etools.mfseditor.MfsEditorPlugin;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.MfsModelEvent;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.models.events.TuiModelEvent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class MfsDivisionAdapter extends MfsAdapter 
								implements ITuiPositionable ,ICustomPropertySupplier, ITuiElement, ITuiContainer {
	/**
	 * Holds only MfsDevicePageAdapter instances, since addChild ignores any other type.
	 */
	private List items = new ArrayList();
	private int row;
	private int col;
	/**
	 * Used until a parent exists; once one does, getSize replaces it with the parent device's
	 * size.
	 */
	private Dimension dimension = new Dimension(80,24);
	private static ResourceBundle bundle = MfsEditorPlugin.getInstance().getResourceBundle();
	private String filterId = null; 

	public MfsDivisionAdapter(MFSDivision model) {
		super(model);
	}

	/**
	 * The id is built once and cached, so reordering children later does not change it. For
	 * example, the second child of a device whose id is "D" gets "D_DIV2". With no parent it stays
	 * null.
	 */
	public String getFilterableItemId() {
		if(filterId == null && getParent() != null) {
			int index = ((ITuiContainer)getParent()).getChildren().indexOf(this);
			String Id = "_DIV" + ++index;
			// The cast requires the parent to be an MfsDeviceAdapter; any other container type
			// throws ClassCastException here.
			setFilterableItemId(((MfsDeviceAdapter)getParent()).getFilterableItemId() + Id);
		}
		return filterId;
	}

	public void setFilterableItemId(String id) {
		filterId = id; 
	}

	public String getName(){
		// A null label is reported as "", so callers can compare the name without a null check.
		return ((MFSDivision)model).getLabel() != null ? ((MFSDivision)model).getLabel() : ""; //$NON-NLS-1$
	}
	public void setName(String name){
		// The label is stored upper-cased, but the event check compares the old label with the raw
		// argument. Renaming a stored "DIV1" to "div1" therefore still dispatches a change. A null
		// name throws at toUpperCase.
		String oldName = getName();
		((MFSDivision)model).setLabel(name.toUpperCase(java.util.Locale.US));

		if (!oldName.equals(name))
			this.dispatchModelEvent(new TuiModelEvent(0, this));
	}
	public boolean isNameValid(String name){
		return true;
	}

	public List getChildren() {
		return items;
	}

	/**
	 * Children of other types are silently ignored but still returned. The accepted page gets the
	 * factory, parent and encoding before the add event is dispatched.
	 */
	public ITuiElement addChild(ITuiElement child){
		if(child instanceof MfsDevicePageAdapter) {
			MfsDevicePageAdapter divAdapter = (MfsDevicePageAdapter) child; 
			divAdapter.setAdapterFactory(adapterFactory);
			divAdapter.setParent(this);
			divAdapter.setEncoding(getEncoding());
			items.add(divAdapter);
			dispatchModelEvent(new TuiModelEvent(1, child));
		}
		return child;
	}

	public boolean canRename() {
			return true;
	}

	public void removeChild(ITuiElement child) {
		if(child instanceof MfsDevicePageAdapter) {
			MfsDevicePageAdapter divAdapter = (MfsDevicePageAdapter) child; 
			items.remove(divAdapter);
			dispatchModelEvent(new TuiModelEvent(2, child));
			// The parent is cleared only after the remove event, so listeners handling code 2
			// still see this adapter as the child's parent.
			divAdapter.setParent(null);
		}
	}

	public boolean canAddChild(ITuiElement child){
		return child instanceof MfsDevicePageAdapter;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return null;
	}

	public Object getPropertyValue(Object propName) {
		return null;
	}

public boolean isOpaque() {
	return false;
}

public void setOpaque(boolean b) {
	//set not support yet.	
}

public boolean canMove(Rectangle constraint, ITuiContainer parent) {
	return canMove(constraint, parent, null);
}

public boolean canMove(Rectangle constraint, ITuiContainer parent,
		List movingParts) {
	// Accepts any position whose x and y are at least 1; the parent and moving parts are not
	// consulted.
	if (((constraint.x >= 1) && (constraint.y >= 1))) 
		return true;
	return false;
	}


public Dimension getSize() {
		// The size is re-read from the parent on every call, so a value given to setSize lasts
		// only while there is no parent.
		if(getParent() != null) 
			dimension = ((MfsDeviceAdapter)getParent()).getSize();
		return dimension;
	}

public void setColumn(int col) {
		this.col = col;
	}


/**
 * Always reports column 1 and row 1, whatever was passed to setColumn or setRow.
 */
public int getColumn() {
	int column = 1;
	return column;
}

public int getRow() {
	int row = 1;
	return row;
}

public void setRow(int row) {
		this.row = row;
	}


	public void setSize(Dimension size) {
		dimension = size;
		dispatchModelEvent(new MfsModelEvent(0, this, false));
	}

	/**
	 * Keys of the map exchanged by getPropertyValues and applyPropertyValues.
	 */
	public static String MFS_DIVISION_NAME = "name"; //$NON-NLS-1$
	public static String MFS_DIVISION_COMPRESSION = "comp"; //$NON-NLS-1$
	public static String MFS_DIVISION_FORMAT_TYPE = "format"; //$NON-NLS-1$
	
	public static String MFS_DIVISION_TYPE_INPUT = "input"; //$NON-NLS-1$
	public static String MFS_DIVISION_TYPE_OUTPUT = "output"; //$NON-NLS-1$
	public static String MFS_DIVISION_TYPE_INOUT = "inout"; //$NON-NLS-1$
	
	public static String MFS_DIVISION_COMP_ALL = "all"; //$NON-NLS-1$
	public static String MFS_DIVISION_COMP_FIXED = "fixed"; //$NON-NLS-1$
	public static String MFS_DIVISION_COMP_SHORT = "short"; //$NON-NLS-1$
	
	public CustomPropertiesContainer getCustomProperties() {
		
		// The container carries only the localized title; no properties are added to it.
		CustomPropertiesContainer container = new CustomPropertiesContainer(bundle.getString("MFS_Editor_Division_Propeties")); //$NON-NLS-1$
		
		  return container;
	}

public Map getPropertyValues() {
	Map propertyValues = new Hashtable();
		propertyValues.put(MFS_DIVISION_NAME, getName()== null ? new String("") : getName()); //$NON-NLS-1$		    
		propertyValues.put(MFS_DIVISION_COMPRESSION, getCompression());
		propertyValues.put(MFS_DIVISION_FORMAT_TYPE, getFormatType());
	return propertyValues;
	    		
}
	    	     
	/**
	 * Each value may be an enum literal or a localized display string. Strings are matched
	 * case-insensitively against the bundle texts, and an unmatched non-empty string leaves the
	 * model unchanged. An empty or null format unsets the type, while a null compression throws at
	 * toUpperCase. One change event is dispatched at the end, in addition to any event from
	 * setName.
	 */
	public void applyPropertyValues(Map propertyValues) {
		MFSDivision div = (MFSDivision)model;
		getPropertyValues();
		String comp = null;
		
		for (Iterator it = propertyValues.keySet().iterator(); it.hasNext();) {
			String keyname = (String)it.next();
			if (keyname.equals(MFS_DIVISION_NAME)) {
				this.setName((String)propertyValues.get(keyname));
				}
			else if(keyname.equals(MFS_DIVISION_FORMAT_TYPE)){
				if(propertyValues.get(keyname) instanceof MFSFormatType)
					div.setType((MFSFormatType)propertyValues.get(keyname));
				else {
					String format = (String)propertyValues.get(keyname);
					// An empty string means the user chose the blank entry offered by
					// getFormatValues, so the type is unset.
					if(format == null || format.equals("")) //$NON-NLS-1$
						div.unsetType();
					else if(format.equalsIgnoreCase(bundle.getString("MFS_PROPERTIES_INOUT"))) //$NON-NLS-1$
						div.setType(MFSFormatType.INOUT_LITERAL);
					else if(format.equalsIgnoreCase(bundle.getString("MFS_PROPERTIES_INPUT"))) //$NON-NLS-1$
						div.setType(MFSFormatType.INPUT_LITERAL);
					else if(format.equalsIgnoreCase(bundle.getString("MFS_PROPERTIES_OUTPUT"))) //$NON-NLS-1$
						div.setType(MFSFormatType.OUTPUT_LITERAL);
				}
			}
			else if(keyname.equals(MFS_DIVISION_COMPRESSION)){
				if(propertyValues.get(keyname) instanceof MFSCompression)
					div.setCompression((MFSCompression)propertyValues.get(keyname));
				else {
					comp = (String)propertyValues.get(keyname);
					comp = comp.toUpperCase(java.util.Locale.US);
					if(comp.equals("")) //$NON-NLS-1$
						div.unsetCompression();
					else if(comp.equalsIgnoreCase(bundle.getString("MFS_COMPRESSION_ALL"))) //$NON-NLS-1$
						div.setCompression(MFSCompression.ALL_LITERAL);
					else if(comp.equalsIgnoreCase(bundle.getString("MFS_COMPRESSION_FIXED"))) //$NON-NLS-1$
						div.setCompression(MFSCompression.FIXED_LITERAL);
					else if(comp.equalsIgnoreCase(bundle.getString("MFS_COMPRESSION_SHORT"))) //$NON-NLS-1$
						div.setCompression(MFSCompression.SHORT_LITERAL);
				} 
			}
		}
		this.dispatchModelEvent(new TuiModelEvent(0, this));
	}

	/**
	 * The choices depend on the parent device type. A type starting with "3270P" offers blank and
	 * output, any other "3270" type offers blank, inout and output, and anything else offers all
	 * four. A parent is required, since its type is read without a null check.
	 */
	public String[] getFormatValues(){
		MfsDeviceAdapter parent = (MfsDeviceAdapter)getParent();
		String type = parent.getType();
		
		if(type.startsWith("3270P")) { //$NON-NLS-1$
			return new String[]{"", //$NON-NLS-1$
						 bundle.getString("MFS_PROPERTIES_OUTPUT")}; //$NON-NLS-1$
		}
		else if(type.startsWith("3270") && !type.startsWith("3270P")) { //$NON-NLS-1$   //$NON-NLS-2$
			return new String[]{"", //$NON-NLS-1$
					 bundle.getString("MFS_PROPERTIES_INOUT"), //$NON-NLS-1$
					 bundle.getString("MFS_PROPERTIES_OUTPUT") //$NON-NLS-1$
					}; 
		}
		else
			return new String[]{"", //$NON-NLS-1$
								bundle.getString("MFS_PROPERTIES_INOUT"), //$NON-NLS-1$
								bundle.getString("MFS_PROPERTIES_INPUT"), //$NON-NLS-1$
								bundle.getString("MFS_PROPERTIES_OUTPUT") //$NON-NLS-1$
			}; 

	}

	/**
	 * Maps the enum to its localized text. An unset, null or unrecognized type gives "".
	 */
	public String getFormatType(){
		String ftype="";  //$NON-NLS-1$
		if(((MFSDivision)model).isSetType() && ((MFSDivision)model).getType() != null){
			MFSFormatType type = ((MFSDivision)model).getType();
			if(type == MFSFormatType.INOUT_LITERAL)
				ftype = bundle.getString("MFS_PROPERTIES_INOUT"); //$NON-NLS-1$
			else if(type == MFSFormatType.INPUT_LITERAL)
				ftype = bundle.getString("MFS_PROPERTIES_INPUT"); //$NON-NLS-1$
			else if(type == MFSFormatType.OUTPUT_LITERAL)
				ftype = bundle.getString("MFS_PROPERTIES_OUTPUT"); //$NON-NLS-1$
		}
		return ftype;
	}

	/**
	 * Same mapping as getFormatType, applied to compression; an unset or unrecognized value gives
	 * "".
	 */
	public String getCompression(){
		String comp="";  //$NON-NLS-1$
		if(((MFSDivision)model).isSetCompression() &&((MFSDivision)model).getCompression() != null){
			MFSCompression compr = ((MFSDivision)model).getCompression();
			if(compr == MFSCompression.ALL_LITERAL)
				comp = bundle.getString("MFS_COMPRESSION_ALL"); //$NON-NLS-1$
			else if(compr == MFSCompression.FIXED_LITERAL)
				comp = bundle.getString("MFS_COMPRESSION_FIXED"); //$NON-NLS-1$
			else if(compr == MFSCompression.SHORT_LITERAL)
				comp = bundle.getString("MFS_COMPRESSION_SHORT"); //$NON-NLS-1$
		}
		return comp;
	}

	public IStatus validateValues(Map values)
	{
		return null;
	}
	
	/**
	 * Returns one nested list per page rather than a flat list; MfsFormatAdapter flattens the
	 * levels.
	 */
	public List getFilterableItems() {
		List filters = new ArrayList();
		
		List children = getChildren();
		Iterator ite = children.iterator();		
		while(ite.hasNext()){
			MfsDevicePageAdapter dev = (MfsDevicePageAdapter)ite.next();
			filters.add(dev.getFilterableItems());
		}
		
		return filters;
	}
	/**
	 * Children are added while the copy's factory is null, so addChild hands each cloned page a
	 * null factory. Only the copy itself gets the original's factory, at the end. Because the copy
	 * has no parent, the size given to setSize is the size it keeps.
	 */
	public Object clone() throws CloneNotSupportedException{
		MFSDivision ppage = (MFSDivision)EcoreUtil.copy((EObject)this.model); 
		MfsDivisionAdapter adapter = new MfsDivisionAdapter(ppage);
		
		adapter.setAdapterFactory(null);
		adapter.setEncoding(this.getEncoding());
		adapter.setSize(this.getSize());
		List children = this.getChildren();
		for(int i=0; i< children.size(); i++)
		{
			MfsDevicePageAdapter child=(MfsDevicePageAdapter)((MfsDevicePageAdapter)children.get(i)).clone();
			adapter.addChild(child);
		}
		
		adapter.setAdapterFactory(this.getAdapterFactory());
		return adapter;
	}
	/**
	 * A blank label falls back to "DIV" plus the 1-based position (the third child becomes
	 * "DIV3"), so a parent is needed here. With a parent the result is the parent's label name,
	 * then "_", then the name.
	 */
	public String getLabelName() {
		String name = getName();
		if(name.equals("")){		 //$NON-NLS-1$
			int index = ((ITuiContainer)getParent()).getChildren().indexOf(this);
			name = "DIV"+ ++index;  //$NON-NLS-1$
		}
		return (getParent()!=null) ? getParent().getLabelName()+"_"+name : getFilterableItemId();   //$NON-NLS-1$
	}
}
