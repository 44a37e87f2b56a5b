package com.ibm.etools.mfseditor.adapters.format;

import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.emf.mfs.MFSCursor;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSPosition;
import com.ibm.etools.emf.mfs.impl.MFSDevicePageImpl;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.MfsModelEvent;
import com.ibm.etools.tui.filters.ITuiFilterable;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.models.events.TuiModelEvent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Mirrors one device page: its children are physical page adapters kept in step with the model's
 * physical page list.
 */
public class MfsDevicePageAdapter extends MfsAdapter implements ITuiElement, ITuiPositionable, ITuiContainer, ICustomPropertySupplier, ITuiFilterable {
	
	private List<MfsPhysicalPageAdapter> items;
	private int row;
	private int col;
	private Dimension dimension;
	
	// Cached filterable id, built from the id of the parent division.
	String filterId = null;
	
	/**
	 * Creates a new device page adapter.
	 * 
	 * @param mfsDevicePage the page model managed by this adapter
	 */
	public MfsDevicePageAdapter(MFSDevicePage mfsDevicePage) {
		super(mfsDevicePage);
		items = new ArrayList<MfsPhysicalPageAdapter>();
		// Default 80 by 24 is used until a parent division supplies a size.
		dimension = new Dimension(80, 24);
	}

	public String getFilterableItemId() {
		// The id is built once and cached, and only when a parent exists; moving the page later
		// does not rebuild it.
		if (filterId == null && getParent() != null) {

			String Id = "";
			int index = ((ITuiContainer)getParent()).getChildren().indexOf(this);
			// Positions are 1-based, so the first child page gets "_DPAGE1".
			Id = "_DPAGE" + ++index;			
			
			setFilterableItemId(((MfsDivisionAdapter)getParent()).getFilterableItemId() + Id);
		}
		return filterId;
	}
	
	public void setFilterableItemId(String id) {
		filterId = id;
	}

	
	/**
	 * Returns the device page's name.
	 * 
	 * @return the name
	 */
	public String getName() {
		return ((MFSDevicePage)model).getLabel() != null ? ((MFSDevicePage)model).getLabel() : "";
	}

	/**
	 * Sets the device page's name.  Dispatches a property change event if the
	 * name changed.
	 * 
	 * @param name the name to set
	 */
	public void setName(String name) {
		
		String oldName = this.getName();
		((MFSDevicePage)model).setLabel(name);
		// A null name throws here; the event is sent only when the label actually changes.
		if (! oldName.equals(name))
			dispatchModelEvent(
				new TuiModelEvent(
					0,
					this));
	}
	
	/**
	 * Returns the opaque rows of the device page.  Always returns null.
	 * 
	 * @return the opaque rows
	 */
	public int[] getOpaqueRows() {
		return null;
	}
	
	/**
	 * Returns true if this is an opaque device page, that is, if it has
	 * opaque rows.
	 * 
	 * @return <code>true</code> if this is an opaque device page, <code>false</code>
	 * 		otherwise
	 */
	public boolean isOpaque() {
		if (getOpaqueRows() == null || getOpaqueRows().length <= 0) {
			return false;
		}
		return true;
	}

	/**
	 * Does nothing.
	 * 
	 * @param b ignored
	 */
	public void setOpaque(boolean b) {
	}
	
	/**
	 * Does nothing.
	 * 
	 * @param rows ignored
	 */
	public void setOpaqueRows(int[] rows) {
	}
	
	/**
	 * Accepts every name.
	 * 
	 * @param name the name to verify
	 * 
	 * @return always <code>true</code>
	 */
	public boolean isNameValid(String name) {
		return true;
	}
	
	/**
	 * Returns the first row the user can create fields in.  Always 0,
	 * meaning anywhere.
	 * 
	 * @return first creatable row.  0 indicates anywhere
	 */
	public int getFirstCreatableRow() {
		return 0;
	}
	
	/**
	 * Does nothing.
	 * 
	 * @param row first creatable row
	 */
	public void setFirstCreatableRow(int row) {
	}
	
	/**
	 * Returns the last row the user can create fields in.  Always 0,
	 * meaning anywhere.
	 * 
	 * @return last creatable row.  0 indicates anywhere
	 */
	public int getLastCreatableRow() {
		return 0;
	}

	/**
	 * Does nothing.
	 * 
	 * @param row last creatable row
	 */
	public void setLastCreatableRow(int row) {
	}

	/**
	 * Returns the physical pages belonging to this device page.
	 * 
	 * @return a list containing physical page adapters
	 */
	public List<MfsPhysicalPageAdapter> getChildren() {
		return items;
	}

	/**
	 * Adds a physical page adapter to the device page and its model.
	 * Dispatches an element added event.
	 * 
	 * @param child the physical page to be added
	 * 
	 * @return the given child
	 */
	public ITuiElement addChild(ITuiElement child) {
		
		if(child instanceof MfsPhysicalPageAdapter)
		{
			MfsPhysicalPageAdapter fieldAdapter = (MfsPhysicalPageAdapter) child;
			fieldAdapter.setAdapterFactory(adapterFactory);
			fieldAdapter.setParent(this);
			// The child takes this page's encoding at the moment it is added.
			fieldAdapter.setEncoding(this.getEncoding());
			// Page numbers are assigned from the current count, so the first added page is 1;
			// removing a middle page leaves the others unrenumbered.
			fieldAdapter.setPhysicalPageNumber(getChildren().size() + 1);
			items.add(fieldAdapter);
			
			((MFSDevicePage)getModel()).getPhysicalPages().add(fieldAdapter.getModel());
			((MFSDevicePageImpl)getModel()).getCursorFromPhysicalPage(fieldAdapter.getPhysicalPageNumber());
			
			// Event type 1 marks an addition, sent after both the adapter list and the model hold
			// the child.
			dispatchModelEvent(
					new TuiModelEvent(
						1,
						child));
		}
		return child;
	}
	
	/**
	 * Returns <code>true</code> because you can rename a device page.
	 * 
	 * @return <code>true</code>
	 */
	public boolean canRename() {
		return true;
	}
	
	/**
	 * Returns the column of the device page.  Always 1.
	 * 
	 * @return the column
	 */
	public int getColumn() {
		int column = 1;
		return column;
	}
	
	/**
	 * Returns the starting row of the device page.  Always 1.
	 * 
	 * @return the row
	 */
	public int getRow() {
		int row = 1;
		return row;
	}
	
	/**
	 * Removes a physical page adapter from the device page and its model.
	 * Dispatches an element removed event.
	 * 
	 * @param child the physical page to be removed
	 */
	public void removeChild(ITuiElement child) {
		if(child instanceof MfsPhysicalPageAdapter)
		{
			MfsPhysicalPageAdapter fieldAdapter = (MfsPhysicalPageAdapter) child;
			items.remove(fieldAdapter);
			
			((MFSDevicePageImpl)getModel()).unsetCursorForPhysicalPage(fieldAdapter.getPhysicalPageNumber());
			((MFSDevicePageImpl)getModel()).getPhysicalPages().remove(((MfsPhysicalPageAdapter)child).getModel());
			dispatchModelEvent(
					new TuiModelEvent(
						2,
						child));
			
			// The parent is cleared last so listeners handling the removal event can still see it.
			fieldAdapter.setParent(null);		
		}
	}
	
	/**
	 * Returns the size of the device page, taken from the parent division
	 * if there is one.
	 * 
	 * @return the size
	 */
	public Dimension getSize() {
		if(this.getParent() != null)
		{
			// A parent division's size overrides and replaces any size set locally.
			dimension = ((MfsDivisionAdapter)this.getParent()).getSize();
		}
		return dimension;
	}

	/**
	 * Sets the column of the device page.
	 * 
	 * @param col the column
	 */
	public void setColumn(int col) {
		this.col = col;
	}
	
	/**
	 * Sets the starting row of the device page.
	 * 
	 * @param row the row
	 */
	public void setRow(int row) {
		this.row = row;
	}

	/**
	 * Sets the size of the device page.
	 * 
	 * @param size the size
	 */
	public void setSize(Dimension size) {
		dimension = size;
		dispatchModelEvent(new MfsModelEvent(0, this, false));
	}

	/**
	 * Determines whether or not the given child can be added to the device
	 * page.  Only physical pages can be added; a second one only if the page
	 * allows multiple physical page input.
	 * 
	 * @param child the child to add
	 * 
	 * @return <code>true</code> true if the device page can add the child,
	 * 		<code>false</code> otherwise
	 * 
	 * @see com.ibm.etools.tui.models.ITuiContainer#canAddChild(ITuiElement)
	 */
	public boolean canAddChild(ITuiElement child) {
		if (child instanceof MfsPhysicalPageAdapter) {
			
			// The first physical page is always allowed; more need the model's multiple-page-input
			// flag.
			if (getChildren().size() == 0) return true;
			if (getChildren().size() > 0 && ((MFSDevicePage)this.getModel()).isMultiplePhysicalPageInput()==true) {
				return true;
			}
			return false;
		}
		else {
			// Always false on this branch, since the child is not a physical page adapter here.
			return child instanceof MfsPhysicalPageAdapter;
		}
	}
	
	/**
	 * Determines whether or not this object can move to the constraint.
	 * 
	 * @return <code>true</code> if the object can move to the constraint;
	 * 		<code>false</code> otherwise
	 */
	public boolean canMove(Rectangle constraint, ITuiContainer parent) {
		return canMove(constraint, parent, null);
	}

	/**
	 * Determines whether or not this object can move to the constraint,
	 * along with any objects moving with it.
	 * 
	 * @return <code>true</code> if the object can move to the constraint;
	 * 		<code>false</code> otherwise
	 */
	public boolean canMove(Rectangle constraint, ITuiContainer parent, List movingParts) {
		// Positions are 1-based, so any zero or negative coordinate is refused.
		if (constraint.x < 1 || constraint.y < 1) {
			return false;
		}
		else {
			return true;
		}
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return null;
	}

	public Object getPropertyValue(Object propName) {
		return null;
	}
	
	// Property constants
	public static String MFS_DEVICE_PAGE_NAME = "name";
	public static String MFS_DEVICE_PAGE_FILL = "fill";
	public static String MFS_DEVICE_PAGE_MULTI_PAGE = "multipage";
	/**
	 * Returns the property container holding the properties for this device
	 * page.
	 * 
	 * @return the property container
	 */
	public CustomPropertiesContainer getCustomProperties() {
		CustomPropertiesContainer container = new CustomPropertiesContainer("");
	
		return container;
	}
	
	/**
	 * Returns a map of property names and their corresponding values.
	 * 
	 * @return the property name/value pairs
	 */
	public Map getPropertyValues() {
		Map propertyValues = new Hashtable();
		propertyValues.put(MFS_DEVICE_PAGE_NAME, (getName() == null) ? new String("") : getName());
		propertyValues.put(MFS_DEVICE_PAGE_FILL, this.getFill());
		
		// The multipage entry is present only when the flag is set in the model, so its absence
		// means unset.
		if(((MFSDevicePage)model).isSetMultiplePhysicalPageInput()==true)
			propertyValues.put(MFS_DEVICE_PAGE_MULTI_PAGE, new Boolean(((MFSDevicePage)model).isMultiplePhysicalPageInput()));
		return propertyValues;
	}
	
	/**
	 * Applies the given set of properties to the device page.
	 * Dispatches a property change event afterwards.
	 * 
	 * @param propertyValues the properties to apply
	 */
	public void applyPropertyValues(Map propertyValues) {
		Iterator it;
		MFSDevicePage dev 					= ((MFSDevicePage)model);
		boolean cursorSet					= false;
		
		// Cursor keys are read together from the map whenever any one of them is met.
		for (it = propertyValues.keySet().iterator(); it.hasNext();)
		{
			String keyname = (String) it.next();
			if(keyname.equals(MFS_DEVICE_PAGE_NAME))
			{
				setName((String)propertyValues.get(keyname));
			}
			else if (keyname.equals(MFS_DEVICE_PAGE_FILL))
			{
				
				String fill = (String)propertyValues.get(keyname);
				// An empty fill unsets the attribute rather than storing an empty string; a null
				// fill throws before this test.
				if(fill.equals("") || fill.equals(null))
				{
					dev.unsetFill();
				}
				else
				{
					dev.setFill(fill);
				}
			}
			else if (keyname.equals(MFS_DEVICE_PAGE_MULTI_PAGE))
			{
				Object mult = propertyValues.get(keyname);
				if(mult != null && mult instanceof Boolean)
				{
					boolean multiPage = ((Boolean)mult).booleanValue();
					// False is stored as unset, so the model never holds an explicit false.
					if(multiPage)
						dev.setMultiplePhysicalPageInput(multiPage);
					else
						dev.unsetMultiplePhysicalPageInput();
				}
				else
					dev.unsetMultiplePhysicalPageInput();
			}
			else if((cursorSet == false) && 
					(keyname.equals(MfsPhysicalPageAdapter.MFS_PPAGE_COL) || 
					 keyname.equals(MfsPhysicalPageAdapter.MFS_PPAGE_ROW) ||
					 keyname.equals(MfsPhysicalPageAdapter.MFS_PPAGE_NUM) ||
					 keyname.equals(MfsPhysicalPageAdapter.MFS_PPAGE_DFLD)))
			{
			//apply cursor	
				String pageNo = (String) propertyValues.get(MfsPhysicalPageAdapter.MFS_PPAGE_NUM);
				// -1 marks a row, column or page not given; empty strings count as not given.
				int page = -1;
				int row = -1;
				int col = -1;
				String rowVal = (String) propertyValues.get(MfsPhysicalPageAdapter.MFS_PPAGE_ROW);
				
				if(rowVal != null && !rowVal.equals(""))
				{
					row = Integer.valueOf(rowVal);
				}
				
				String colVal = (String) propertyValues.get(MfsPhysicalPageAdapter.MFS_PPAGE_COL);
				if(colVal != null && !colVal.equals(""))
				{
					col = Integer.valueOf(colVal);
				}
				
				MFSCursor cursor = null;
				if(pageNo != null && !pageNo.equals(""))
				{
					
					page = Integer.valueOf(pageNo);
				}
				if(page != -1)
				{
					cursor = dev.getCursorFromPhysicalPage(page);
				}
				
				//create a cursor if this physical page has none and
				//both a row and a column are given
				if(cursor == null && (row != -1 && col != -1))
				{
					cursor = MFSFactory.eINSTANCE.createMFSCursor();
				}
								
				MFSDeviceField fld = null;
				Object field = propertyValues.get(MfsPhysicalPageAdapter.MFS_PPAGE_DFLD);
				if(cursor != null)
				{
					if(field != null && (field instanceof MFSDeviceField))
					{
						fld = (MFSDeviceField) field;
						// A device field with an empty label clears the cursor's field; a
						// non-empty String creates a new field with that label.
						if(fld.getLabel().equals(""))
						{
							cursor.unsetDeviceField();
						}
						else
						{
							cursor.setDeviceField(fld);
						}
					}
					else if(field != null && !field.equals("") && field instanceof String)
					{
						
						fld = MFSFactory.eINSTANCE.createMFSDeviceField();
						fld.setLabel((String)field);
						cursor.setDeviceField(fld);
					}
					else
					{
						cursor.unsetDeviceField();
					}
					
					MFSPosition pos 	=  (cursor.getPosition() == null? MFSFactory.eINSTANCE.createMFSPosition() : cursor.getPosition());
					// Neither row nor column given removes the page's cursor.
					if((row == -1 && col == -1) && page != -1)
					{					
						dev.unsetCursorForPhysicalPage(page);
						
					}
					else if((row != -1 && col != -1))
					{
						
						pos.setRow(row);
						pos.setColumn(col);
						cursor.setPosition(pos);		
						// The cursor is stored only when the position reports both row and column
						// as set.
						if(pos.isSetColumn() && pos.isSetRow())
						{					
							dev.setCursor(cursor, page);
						}
						else
						{
							dev.unsetCursorForPhysicalPage(page);
						}
					}
					else
					{
						cursor.unsetPosition();
						dev.unsetCursorForPhysicalPage(page);
					}
				}
			}
		}
		// One change event is sent after all keys are applied, besides any sent by setName.
		dispatchModelEvent(new TuiModelEvent(0, this));
	}
	
	/**
	 * Validates the contents of the device page properties.
	 * 
	 * @param values the property values
	 * 
	 * @return always <code>null</code>
	 */
	public IStatus validateValues(Map values) {
		return null;
	}	
	
	public String getFill()
	{
		String fill = "";
		if(((MFSDevicePage)model).getFill() != null)
			fill = ((MFSDevicePage)model).getFill();
		return fill;
	}
	
	public List getFilterableItems()
	{
		return getChildren();
	}
	public Object clone() throws CloneNotSupportedException {
		
		MFSDevicePage ppage = (MFSDevicePage) EcoreUtil.copy((EObject) model);
	
		MfsDevicePageAdapter adapter = new MfsDevicePageAdapter(ppage);
		// The factory is detached while children are added, then restored afterwards.
		adapter.setAdapterFactory(null);
		adapter.setEncoding(this.getEncoding());
		// Size is copied from this page; the copy has no parent, so it keeps that size.
		adapter.setSize(getSize());
		List children = getChildren();
		for(int i = 0; i < children.size();i++)
		{
			MfsPhysicalPageAdapter child = (MfsPhysicalPageAdapter) ((MfsPhysicalPageAdapter)children.get(i)).clone();
			adapter.addChild(child);
		}
		adapter.setAdapterFactory(this.getAdapterFactory());
		return adapter;
	}
	
	/**
	 * Returns the fully qualified label name of the page by constructing it from 
	 * the division it is in. e.g. PAGEA_DPAGE1
	 * @return the label name
	 */
	public String getLabelName()
	{
		String name = this.getName();
		// An unnamed page takes its 1-based position, e.g. the second child becomes "DPAGE2".
		if(name.equals("") && getParent() != null)
		{
			int index = ((ITuiContainer)getParent()).getChildren().indexOf(this);
			name = "DPAGE" + ++index;			
		}
		
		// Without a parent the filter id is returned, which stays null unless one was set.
		return this.getParent() != null ? getParent().getLabelName() +"_" + name: this.getFilterableItemId();
	}
}
