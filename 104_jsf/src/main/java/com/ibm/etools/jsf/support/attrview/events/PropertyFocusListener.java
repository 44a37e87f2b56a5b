/*
 * Focus gain and loss callbacks, each receiving the event that names the affected part.
 */
package com.ibm.etools.jsf.support.attrview.events;

public interface PropertyFocusListener {
	public void focusGained(PropertyEvent event);
	public void focusLost(PropertyEvent event);
}
