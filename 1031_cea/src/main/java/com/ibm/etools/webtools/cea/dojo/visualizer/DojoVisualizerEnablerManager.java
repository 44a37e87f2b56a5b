/*
 * Holds one enabled flag shared by a root enabler and every enabler derived from it. setEnabled
 * sends a property change event to each registered enabler, but only when the flag actually
 * changes.
 */
package com.ibm.etools.webtools.cea.dojo.visualizer;

import java.util.ArrayList;

import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * A context manager manages all enabler instance. 
 * 
 */
public class DojoVisualizerEnablerManager {
	private boolean enabled;
	/**
	 * Enabler constructors add themselves here; dispose removes them.
	 */
	private final ArrayList<DojoVisualizerEnabler> children = new ArrayList<DojoVisualizerEnabler>();
	public DojoVisualizerEnablerManager() {
	}
	void addChild(DojoVisualizerEnabler e) {
		children.add(e);
	}
	public boolean isEnabled() {
		// Returns true whatever the stored flag holds.
		return true;
	}
	private void notifyEnablementChange(PropertyChangeEvent e) {
		for (DojoVisualizerEnabler i : children) {
			i.notifyEnablementChange(e);
		}
	}
	void removeChild(DojoVisualizerEnabler e) {
		children.remove(e);
	}
	public void setEnabled(boolean enabled) {
		if(this.enabled == enabled) return;
		// The event is built before the field is updated, so its old value is the previous state.
		PropertyChangeEvent e = new PropertyChangeEvent(this, "visualizer_enaable_state", this.enabled, enabled); //$NON-NLS-1$
		this.enabled = enabled;
		notifyEnablementChange(e);
	}
}
