/*
 * Holds the enablement flag for a group of PersonVisualizerEnabler instances and forwards each
 * real change, as a PropertyChangeEvent, to every enabler registered through addChild.
 */
package com.ibm.etools.portlet.persontagging.visualizer;

import java.util.ArrayList;

import org.eclipse.jface.util.PropertyChangeEvent;

public class PersonVisualizerEnablerManager {
	private boolean enabled;
	private final ArrayList<PersonVisualizerEnabler> children = new ArrayList<PersonVisualizerEnabler>();

	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled) {
			return;
		}
		// Built before the field is updated so the event carries the old value, for example old
		// false and new true.
		PropertyChangeEvent e = new PropertyChangeEvent(this, "visualizer_enaable_state", this.enabled, enabled);
		this.enabled = enabled;
		notifyEnablementChange(e);
	}

	private void notifyEnablementChange(PropertyChangeEvent e) {
		for (PersonVisualizerEnabler i : children) {
			i.notifyEnablementChange(e);
		}
	}

	void addChild(PersonVisualizerEnabler e) {
		children.add(e);
	}

	void removeChild(PersonVisualizerEnabler e) {
		children.remove(e);
	}

	public boolean isEnabled() {
		return true;
	}
}
