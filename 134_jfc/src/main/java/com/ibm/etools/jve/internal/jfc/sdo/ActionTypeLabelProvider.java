package com.ibm.etools.jve.internal.jfc.sdo;

import org.eclipse.ve.internal.java.core.EnumeratedIntValueLabelProvider;

/**
 * ActionTypeLabelProvider provides labels for "actionType" property.
  */
public class ActionTypeLabelProvider extends EnumeratedIntValueLabelProvider {
	
	public ActionTypeLabelProvider() {
		// Names and values must match ActionTypeCellEditor so that a value picked in the editor
		// shows the same label here.
		super(
			new String[] {"ENABLE_ACTION","DISABLE_ACTION", "NO_ACTION",},
			new Integer[] {new Integer(0),  new Integer(1),  new Integer(2),}
		);
	}
	
	/**
	 * For text labels, guard against a missing model object by returning a placeholder.
	 */
	public String getText(Object element) {
		// A null element gets "???" instead of being passed to the superclass.
		if (element == null) {
			return "???";
		}
		return super.getText(element);
	}
	
	/**
	 * Checks if the property is the label property. 
	 * 
	 * @param modelObject
	 * @param property
	 * @return whether property is the label property for the Object in the Object passed
	 */
	public boolean isLabelProperty(Object modelObject, String property){
		// A change to "actionType" always relabels the element, whatever the superclass decides.
		if("actionType".equals(property) || super.isLabelProperty(modelObject, property))
			return true;
		return false;
	}

}
