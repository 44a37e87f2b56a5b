// Stand-in for outside code: the property group UI framework's change notifier (com.ibm.propertygroup.ui, no registry).
package com.ibm.propertygroup.ui.internal.utilities;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/** Tells registered listeners that the value shown by a property widget changed. */
public class PropertyUIChangeEventSender {

	private final Object source;
	private final PropertyChangeSupport support;

	public PropertyUIChangeEventSender(Object source) {
		this.source = source;
		this.support = new PropertyChangeSupport(source);
	}

	public Object getSource() {
		return source;
	}

	public void addPropertyUIChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	public void firePropertyUIChange(Object oldValue, Object newValue) {
		support.firePropertyChange("value", oldValue, newValue); //$NON-NLS-1$
	}
}
