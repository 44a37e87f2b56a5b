/*
 * Adapts an MFS format model as the root presentation model, holding device adapters as children
 * and DO adapters in a separate list. It offers a fixed set of screen sizes and walks device,
 * division and device page adapters to collect filterable items and page names. Adding any child
 * dispatches event code 1, removing a device dispatches 2, and renaming dispatches 0.
 */
package com.ibm.etools.mfseditor.adapters.format;

import com.ibm.etools.emf.mfs.MFSFormat;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.MfsDoAdapter;
import com.ibm.etools.mfseditor.adapters.MfsModelEvent;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiFiniteDimensions;
import com.ibm.etools.tui.models.ITuiPresentationModel;
import com.ibm.etools.tui.models.events.TuiModelEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class MfsFormatAdapter extends MfsAdapter implements ITuiPresentationModel, ITuiFiniteDimensions{
	/**
	 * Device adapters only; DO adapters go to doAdapters and are not returned by getChildren.
	 */
	private List pageComposites = new ArrayList();
	private List doAdapters = new ArrayList();
	private Dimension dimension = new Dimension(80,24);
	
	/**
	 * Screen sizes offered for the format; the default 80x24 is one of them.
	 */
	public static final Dimension[] SUPPORTED_DIMENSIONS = new Dimension[]
	{	
		new Dimension(80,12), new Dimension(80,24), new Dimension(80,32),
		new Dimension(80,43), new Dimension(132,27)
	};
	public static final Dimension DEFAULT_DIMENSION = new Dimension(80,24);
	
	public MfsFormatAdapter(MFSFormat model) {
		super(model);
		
	}
	public List getChildren() {
		return pageComposites;
	}
	
	/**
	 * The add event is dispatched for any child, even one of neither type, which is then stored
	 * nowhere. Devices get a parent, factory and encoding, while DO adapters get only a parent.
	 */
	public ITuiElement addChild(ITuiElement child) {
		if(child instanceof MfsDeviceAdapter){
			MfsDeviceAdapter devAdapter = (MfsDeviceAdapter) child; 
			devAdapter.setParent(this);
			devAdapter.setAdapterFactory(adapterFactory);
			devAdapter.setEncoding(this.getEncoding());
			pageComposites.add(devAdapter);
		}else if(child instanceof MfsDoAdapter){
			MfsDoAdapter doAdapter = (MfsDoAdapter) child; 
			doAdapter.setParent(this);
			doAdapters.add(doAdapter);
		}
		
		dispatchModelEvent(new TuiModelEvent(1, child));
		return child;
	}
	
	/**
	 * Only device adapters can be removed; DO adapters remain in their list.
	 */
	public void removeChild(ITuiElement child) {
		if(child instanceof MfsDeviceAdapter) {
			MfsDeviceAdapter devAdapter = (MfsDeviceAdapter) child; 
			pageComposites.remove(devAdapter);
			dispatchModelEvent(new TuiModelEvent(2, child));
			devAdapter.setParent(null);
		}
	}
	
	public List getDoAdapters(){
		return doAdapters;
	}
	
	/**
	 * Reports true only for devices, although addChild also accepts DO adapters.
	 */
	public boolean canAddChild(ITuiElement child) {
		if (child != null && child instanceof MfsDeviceAdapter)
			return true;
		return false;
	}
	
	public boolean canMove(Rectangle constraint, ITuiContainer parent) {
	return true;
	}
	public boolean canMove(Rectangle constraint, ITuiContainer parent,
			List movingParts) {
	return true;
	}
	
	/**
	 * The format always sits at row 1, column 1; setRow and setColumn ignore their arguments.
	 */
	public int getColumn() {
		return 1;
	}
	
	public int getRow() {
		return 1;
	}
	
	public Dimension getSize() {
		return dimension;
	}
	
	public void setColumn(int col) {
	}
	
	public void setRow(int row) {
	}
	
	public void setSize(Dimension size) {
		dimension = size;
		dispatchModelEvent(new MfsModelEvent(0, this, false));
	}
	
	public String getName() {
		return ((MFSFormat)this.model).getLabel();
	}
	
	/**
	 * Unlike the division, the name is stored exactly as given and a change event is always
	 * dispatched.
	 */
	public void setName(String newName) {
		getName();
		((MFSFormat)this.model).setLabel(newName);
		dispatchModelEvent(new TuiModelEvent(0, this));
	}
	
	public boolean canRename() {
		return true;
	}
	
	public boolean isNameValid(String proposedName) {
		return true;
	}

	public Map getPropertyValues() {
		return null;
	}	
	
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return null;
	}
	
	public Object getPropertyValue(Object propName) {
		return null;
	}	
	
	/**
	 * Collects one result per device, then flattens three list levels: device, division and page.
	 * Only items found at exactly that depth are kept, and non-list entries are dropped. For
	 * example, a device result of [[[a,b]],[[c]]] yields [a,b,c].
	 */
	public List getFilterableItems() {
		List children = getChildren();
		List filters = new ArrayList();
		Iterator ite = children.iterator();
		while(ite.hasNext()){
			MfsDeviceAdapter dev = (MfsDeviceAdapter)ite.next();
			filters.add(dev.getFilterableItems());
		}
		
		// go deeper
		List newList = new ArrayList();
		Iterator it = filters.iterator();
		while(it.hasNext())
		{
			Object obj0 = it.next();
			if(obj0 instanceof List)
			{
				Iterator it1 = ((List)obj0).iterator();
				while( it1.hasNext())
				{
					Object obj = it1.next();
					if(obj instanceof List)
					{
						Iterator it2 = ((List)obj).iterator();
						while(it2.hasNext())
						{
							Object obj2 = it2.next();
							if(obj2 instanceof List)
							{
								Iterator it3 = ((List)obj2).iterator();
								while (it3.hasNext())
								{
									newList.add(it3.next());
								}
							}
						}
					}
				}
			}
		}
		
		return newList;
	}
	
	public Dimension getDefaultDimension() {
		return DEFAULT_DIMENSION;
	}	 

	public Dimension[] getSupportedDimensions() {
		return SUPPORTED_DIMENSIONS;
	}
	
	/**
	 * Walks device, division and page in order and keeps the names of pages with non-blank names,
	 * duplicates included. Each device child is cast to MfsDivisionAdapter.
	 */
	public List getDevicePages() {
		List dPages = new ArrayList();
		
		List dev = getChildren();
		Iterator it = dev.iterator();
		while (it.hasNext()){
			Iterator it1 = ((MfsDeviceAdapter)it.next()).getChildren().iterator();
			while(it1.hasNext()){
				Object next;
				List dpages = ((MfsDivisionAdapter)it1.next()).getChildren();
				Iterator it2 = dpages.iterator();
				while(it2.hasNext()){
					next = it2.next();
						if(next instanceof MfsDevicePageAdapter && !((MfsDevicePageAdapter)next).getName().equals("")) //$NON-NLS-1$
						dPages.add(((MfsDevicePageAdapter)next).getName());
				}
			}
		}
		return dPages;
	}
	public String getLabelName() {
		// A null label is shown as "".
		return (getName() != null) ? getName() : ""; //$NON-NLS-1$
	}
	
}
