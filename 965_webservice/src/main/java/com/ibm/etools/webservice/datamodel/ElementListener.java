/*
 * Callbacks for property add, change and remove, and for rel add and remove, each receiving an
 * event object.
 */
package com.ibm.etools.webservice.datamodel;

public interface ElementListener {
	public void propertyAdded(PropertyAddEvent e);
	public void propertyChanged(PropertyChangeEvent e);
	public void propertyRemoved(PropertyRemoveEvent e);
	public void relAdded(RelAddEvent anEvent);
	public void relRemoved(RelRemoveEvent anEvent);
}
