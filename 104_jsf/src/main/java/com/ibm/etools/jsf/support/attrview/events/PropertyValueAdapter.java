/*
 * Empty implementation of all four value listener callbacks, so a subclass overrides just the
 * notifications it handles, such as valueChanged.
 */
package com.ibm.etools.jsf.support.attrview.events;

public class PropertyValueAdapter implements PropertyValueListener {
	public PropertyValueAdapter(){}
	public void focusGained(PropertyEvent event) {}
	public void focusLost(PropertyEvent event) {}
	public void textSelected(PropertyTextSelectionEvent event) {}
	public void valueChanged(PropertyValueEvent event) {}
}
