/*
 * Keeps the enabled flag for a group of DojoVisualizerEnabler children and passes each actual
 * change to every registered child as a property change event that carries the old and new values.
 */
package com.ibm.etools.webtools.ajax.dojo.visualizer;

import java.util.ArrayList;

import org.eclipse.jface.util.PropertyChangeEvent;

public class DojoVisualizerEnablerManager {
	private boolean enabled;
	private final ArrayList<DojoVisualizerEnabler> children = new ArrayList<DojoVisualizerEnabler>();
	
	public void setEnabled(boolean enabled){
		// Setting the value it already holds fires no event.
		if(this.enabled == enabled){
			return;
		}
		PropertyChangeEvent e = new PropertyChangeEvent(this, "visualizer_enaable_state", this.enabled, enabled);
		this.enabled = enabled;
		notifyEnablementChange(e);
	}
	
	private void notifyEnablementChange(PropertyChangeEvent e){
		for(DojoVisualizerEnabler i : children){
			i.notifyEnablementChange(e);
		}
	}

	void addChild(DojoVisualizerEnabler e){
		children.add(e);
	}
	
	void removeChild(DojoVisualizerEnabler e){
		children.remove(e);
	}
	
	public boolean isEnabled(){
		return true;
	}
	

}
