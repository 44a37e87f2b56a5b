/*
 * Adds editable size and position properties for a topology element in the property sheet, on top
 * of the descriptors from MBDAEditedArtifactPropertySource. The width, height, x and y ids are
 * read from and written to the Dimension and Point that the edit part returns, converting between
 * int fields and decimal strings. As in the topic property source, the descriptor array is built
 * once and kept in a static field that all instances share.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class TopologyElementArtifactPropertySource extends MBDAEditedArtifactPropertySource {

	public static final String copyright = "Licensed Material - Property of Example Vendor "
			+ "5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";
	
	public TopologyElementArtifactPropertySource(ITopologyEditPart editPart) {
		super(editPart);		
	}
	
	public IPropertyDescriptor[] getPropertyDescriptors() {
		
		if (icLocalDescriptors == null) {
			initializeFileDescriptors();
		}
		
		return icLocalDescriptors;
	}

	private static IPropertyDescriptor[] icLocalDescriptors;
	
	/**
	 * Formats the int field as a decimal string, so a width of 120 comes back as "120"; ids other
	 * than the four geometry ones go to the superclass.
	 */
	public Object getPropertyValue(Object propertyId) {
		
		if ("width".equals(propertyId)) {			
			return new String(new Integer(getSize().width).toString());
		} else if ("height".equals(propertyId)) {			
			return new String(new Integer(getSize().height).toString());
		} else if ("x".equals(propertyId)) {			
			return new String(new Integer(getLocation().x).toString());
		} else if ("y".equals(propertyId)) {			
			return new String(new Integer(getLocation().y).toString());
		} 

		return super.getPropertyValue(propertyId);
	}
	
	/**
	 * Only x and y are reported as set; width, height and every inherited id give false, and the
	 * superclass is not asked.
	 */
	public boolean isPropertySet(Object propertyId) {
		
		if ("x".equals(propertyId)) {			
			return true;
		} else if ("y".equals(propertyId)) {			
			return true;
		} 		
		
		return false;
	}
	
	/**
	 * Each geometry value arrives as a string and is parsed into the matching field of the
	 * Dimension or Point, so "45" for x sets x to 45 while "4a" leaves it as it was. Only
	 * NumberFormatException is caught, so a value that is not a String throws ClassCastException
	 * out of this method.
	 */
	public void setPropertyValue(String id, Object value) {
		
		if ("height".equals(id)) {
			try {
				Integer heightVal = new Integer((String)value);
				getSize().height = heightVal.intValue();			
			} catch (NumberFormatException e) {
				// Non-numeric input leaves the size unchanged
			}
		} 
		
		if ("width".equals(id)) {
			try {
				Integer widthVal = new Integer((String)value);
				getSize().width = widthVal.intValue();			
			} catch (NumberFormatException e) {
				// Non-numeric input leaves the size unchanged
			}
		} 
		
		if ("x".equals(id)) {
			try {
				Integer xVal = new Integer((String)value);
				getLocation().x = xVal.intValue();				
			} catch (NumberFormatException e) {
				// Non-numeric input leaves the location unchanged
			}
		} 
		
		if ("y".equals(id)) {
			try {
				Integer yVal = new Integer((String)value);
				getLocation().y = yVal.intValue();
			} catch (NumberFormatException e) { 
				// Non-numeric input leaves the location unchanged
			}
		} 
		
		// This line is reached for every id, including the four handled above, so the superclass
		// sees each change too.
		super.setPropertyValue(id, value);
	}
	

	protected Dimension getSize() {
		return getTopologyEditPart().getSize();
	}
	
	protected Point getLocation() {
		return getTopologyEditPart().getLocation();
	}

	private void initializeFileDescriptors() {
		
		IPropertyDescriptor[] superDescriptors = super.getPropertyDescriptors();
		int superSize = superDescriptors.length;
		// The superclass descriptors fill indices 0 to superSize - 1 and the four geometry
		// descriptors follow them; with six inherited descriptors, width lands at 6 and y at 9.
		icLocalDescriptors = new IPropertyDescriptor[superSize + 4];
		
		// Add in the super descriptors
		System.arraycopy(superDescriptors,0,icLocalDescriptors,0,superSize);
		
		
		//create width descriptor
		PropertyDescriptor widthDescriptor = new TextPropertyDescriptor("width", WIDTH_PROPERTY_LABEL);
		widthDescriptor.setAlwaysIncompatible(true);
		widthDescriptor.setCategory(GRAPHICAL_CATEGORY_LABEL);
		icLocalDescriptors[superSize] = widthDescriptor;
				
		//create height descriptor
		PropertyDescriptor heightDescriptor = 
			new TextPropertyDescriptor("height", HEIGHT_PROPERTY_LABEL);
		heightDescriptor.setAlwaysIncompatible(true);
		heightDescriptor.setCategory(GRAPHICAL_CATEGORY_LABEL);
		icLocalDescriptors[superSize + 1] = heightDescriptor;

		//create x descriptor
		PropertyDescriptor xDescriptor = 
			new TextPropertyDescriptor("x", X_PROPERTY_LABEL);
		xDescriptor.setAlwaysIncompatible(true);
		xDescriptor.setCategory(GRAPHICAL_CATEGORY_LABEL);
		icLocalDescriptors[superSize + 2] = xDescriptor;
		
		//create y descriptor
		PropertyDescriptor yDescriptor = 
			new TextPropertyDescriptor("y", Y_PROPERTY_LABEL);
		yDescriptor.setAlwaysIncompatible(true);
		yDescriptor.setCategory(GRAPHICAL_CATEGORY_LABEL);
		icLocalDescriptors[superSize + 3] = yDescriptor;
		
	}

}
