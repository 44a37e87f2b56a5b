/*
 * Turns a visualizer id into an ImageVisualizer for the two c2a ids and the ASA screen id, and
 * returns null for any other id.
 */
package com.ibm.etools.portlet.cooperative.clientSidec2a.visualizer;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerProvider;
import com.ibm.etools.webedit.internal.visualizer.Visualizer;

public class ClientSidec2aVisualizerProvider implements IVisualizerProvider {

	public ClientSidec2aVisualizerProvider() {
		super();
	}
	
	
	public Visualizer getVisualizer(String id) {
		if( "c2a:source".equals(id)|| "c2a:target".equals(id) || "asa.portlet.screen.id".equals(id)) { //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
			return new ImageVisualizer(id);
		} else	return null;
	}
	
	
	public boolean hasVisualizer(String id)
	{
		// Any non-null id counts, without checking it against the three ids in getVisualizer.
		if( id != null)
		{
			return true;
		} else
		{
			return false;
		}
	}
	
}
