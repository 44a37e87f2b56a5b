package com.ibm.etools.portlet.cooperative.clientSidec2a.visualizer;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.util.PropertyChangeEvent;

public class ClientSidec2aVisualizerEnablerManager {
	
	private boolean enabled;
	private final ArrayList<ClientSidec2aVisualizerEnabler> children = new ArrayList<ClientSidec2aVisualizerEnabler>();

	public ClientSidec2aVisualizerEnablerManager() {
		super();
	}
	/**
	 * Sets the enabled.
	 * @param enabled The enabled to set
	 */
	public void setEnabled(boolean enabled) {
		// Repeated calls with an unchanged value fire no event.
		if (this.enabled==enabled) return;
		
		// The event carries the old value, so it is built before the field is overwritten.
		PropertyChangeEvent e = new PropertyChangeEvent(this,"visualizer_enaable_state",this.enabled,enabled); //$NON-NLS-1$
		this.enabled = enabled;
		notifyEnablementChange(e);
	}
	
	private void notifyEnablementChange(PropertyChangeEvent e) {
		// Children must not add or remove themselves during this loop, or the iterator fails.
		for (Iterator<ClientSidec2aVisualizerEnabler> i=this.children.iterator();i.hasNext();) {
			i.next().notifyEnablementChange(e);
		}
	}
	
	void addChild(ClientSidec2aVisualizerEnabler e) {
		this.children.add(e);
	}
	void removeChild(ClientSidec2aVisualizerEnabler e) {
		this.children.remove(e);
	}
	
	/**
	 * Returns the enabled.
	 * @return boolean
	 * ClientSidec2a Portlet is always enabled.
	 */
	public boolean isEnabled() {
		// a ClientSidec2a portlet is always enabled
		return true;
	}

}
