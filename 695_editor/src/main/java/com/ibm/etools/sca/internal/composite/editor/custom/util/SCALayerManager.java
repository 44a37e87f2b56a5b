package com.ibm.etools.sca.internal.composite.editor.custom.util;

import org.eclipse.draw2d.Layer;

/**
 * The extra layers of the composite diagram (such as the "Binding Indicator Layer" that holds the
 * binding indicators drawn over services and references), found by name; the diagram editor hands
 * it out as an adapter.
 */
public interface SCALayerManager {

	/** The layer of that name, or null when the diagram has none. */
	Layer getLayer(String name);
}
