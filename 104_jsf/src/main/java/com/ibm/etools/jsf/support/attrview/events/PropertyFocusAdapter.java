/*
 * Empty implementation of the focus listener, so a subclass overrides only the callbacks it needs.
 */
package com.ibm.etools.jsf.support.attrview.events;

public class PropertyFocusAdapter implements PropertyFocusListener {
	public PropertyFocusAdapter(){}
	public void focusGained(PropertyEvent event) {}
	public void focusLost(PropertyEvent event) {}
}
