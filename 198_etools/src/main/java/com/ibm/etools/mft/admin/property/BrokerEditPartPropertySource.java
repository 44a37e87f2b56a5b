/*
 * Adds four graphical properties (width, height, x, y) to a broker element's property sheet and
 * reads their values from the topology edit part's size and location. Every other property id is
 * passed to the superclass. The combined descriptor array is built once, on first request, and
 * kept in a static field.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class BrokerEditPartPropertySource extends BrokerElementPropertySource 
{
	public static final String copyright = "Licensed Material - Property of " +
			"IBM 5724-E11, 5724-E26 " +
			"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " +
			"US Government Users Restricted Rights - " +
			"Use,duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with IBM Corp.";  
	
	private ITopologyEditPart ivEditPart;
	/**
	 * Static, so it is built from the first instance's inherited descriptors and then shared by
	 * every later instance.
	 */
	private static IPropertyDescriptor[] icLocalDescriptors = null;

	/**
	 * Creates a property source for the given topology edit part.
	 */
	public BrokerEditPartPropertySource(ITopologyEditPart aTopologyEditPart) 
	{
		// The edit part's model element goes to the superclass, which answers the inherited
		// properties.
		super(aTopologyEditPart.getMBDAElement());
		ivEditPart = aTopologyEditPart;
	}
	/**
	 * @return TopologyEditPart being edited
	 */
	public ITopologyEditPart getTopologyEditPart()
	{
		return ivEditPart;
	}
	/**
	 * Returns true if the IPropertyDescriptor for a given object is set
	 * (not the default value). Currently, returns true by default.
	 */
	public boolean isPropertySet(Object id) {
		// The id is cast to String, so an id of any other type fails the cast.
		return isPropertySet((String)id);
	}

	final boolean isPropertySet(String id)
	{
		return true;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() 
	{
		if (icLocalDescriptors == null) {
			initializeFileDescriptors();
		}			
		return icLocalDescriptors;
	}
	/**
	 * This method is used to retrieve the properties value.
	 */
	public Object getPropertyValue(Object anID) 
	{
		// These ids must match the ones given to the descriptors built in
		// initializeFileDescriptors. For example, a part 120 pixels high returns "120" for
		// "height".
		if ("height".equals(anID)) {
			return new String(new Integer(getSize().height).toString());
		} else
		if ("width".equals(anID)) {
			return new String(new Integer(getSize().width).toString());
		} else	
		if ("x".equals(anID)) {
			return new String(new Integer(getLocation().x).toString());
		} else
		if ("y".equals(anID)) {
			return new String(new Integer(getLocation().y).toString());
		} else				
			return super.getPropertyValue(anID);
	}
 

	/**
	 * Called once only to define this element's set of property descriptors.
	 */
	private void initializeFileDescriptors() 
	{
		IPropertyDescriptor[] descripts = super.getPropertyDescriptors();

		int numDescripts = descripts.length;

		// Four slots are added after the inherited descriptors. For example, 6 inherited
		// descriptors give a length of 10, with width at index 6, height at 7, x at 8 and y at 9.
		icLocalDescriptors = 
			new IPropertyDescriptor[numDescripts + 4];
			
		System.arraycopy(descripts,0,icLocalDescriptors,0,numDescripts);
		
		PropertyDescriptor prop = 
				new TextPropertyDescriptor("width", WIDTH_PROPERTY_LABEL);
		// An always-incompatible descriptor is hidden when more than one element is selected, so
		// these fields appear only for a single edit part.
		prop.setAlwaysIncompatible(true);
		prop.setCategory(GRAPHICAL_CATEGORY_LABEL);
		icLocalDescriptors[numDescripts] = prop;

		prop = 
				new TextPropertyDescriptor("height", HEIGHT_PROPERTY_LABEL);
		prop.setAlwaysIncompatible(true);
		prop.setCategory(GRAPHICAL_CATEGORY_LABEL);
		icLocalDescriptors[numDescripts+1] = prop;
		
		prop = 
				new TextPropertyDescriptor("x", X_PROPERTY_LABEL);
		prop.setAlwaysIncompatible(true);
		prop.setCategory(GRAPHICAL_CATEGORY_LABEL);
		icLocalDescriptors[numDescripts+2] = prop;
		
		prop = 
				new TextPropertyDescriptor("y", Y_PROPERTY_LABEL);
		prop.setAlwaysIncompatible(true);
		prop.setCategory(GRAPHICAL_CATEGORY_LABEL);
		icLocalDescriptors[numDescripts+3] = prop;
	}
	protected Dimension getSize()
	{
		return getTopologyEditPart().getSize();
	}
	
	protected org.eclipse.draw2d.geometry.Point getLocation()
	{
		return getTopologyEditPart().getLocation();		
	}
}
