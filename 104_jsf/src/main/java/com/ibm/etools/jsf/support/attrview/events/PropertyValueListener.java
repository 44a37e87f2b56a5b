/*
 * Listener for a part's focus changes, text selection changes and value changes; BindBrowsePart
 * calls textSelected and valueChanged on it.
 */
package com.ibm.etools.jsf.support.attrview.events;

import java.util.EventListener;

public interface PropertyValueListener extends EventListener {
	public void focusGained(PropertyEvent event);
	public void focusLost(PropertyEvent event);
	public void textSelected(PropertyTextSelectionEvent event); 
	public void valueChanged(PropertyValueEvent event);
}
