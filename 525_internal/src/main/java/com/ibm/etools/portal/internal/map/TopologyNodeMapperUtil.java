package com.ibm.etools.portal.internal.map;

import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Window;

import org.eclipse.emf.ecore.EObject;

public class TopologyNodeMapperUtil {

	/**
	 * True for the topology elements the design page renders marker nodes for: navigation
	 * elements and layout elements, containers and windows.
	 */
	public static boolean isMappable(Object o) {
		return o instanceof NavigationElement || o instanceof LayoutElement || o instanceof Container
				|| o instanceof Window;
	}

	/** The element's node mapper adapter; null without a factory or an element. */
	public static TopologyNodeMapperAdapter getTopologyNodeMapperAdapterFor(TopologyNodeMapperAdapterFactory factory, EObject element) {
		if (factory == null || element == null) {
			return null;
		}
		return (TopologyNodeMapperAdapter) factory.adapt(element, TopologyNodeMapperAdapter.class);
	}

	/** The root node mapper adapter of the topology; null without a factory or a model. */
	public static TopologyRootNodeMapperAdapter getTopologyRootNodeMapperAdapter(TopologyNodeMapperAdapterFactory factory, IbmPortalTopology model) {
		TopologyNodeMapperAdapter adapter = getTopologyNodeMapperAdapterFor(factory, model);
		return adapter instanceof TopologyRootNodeMapperAdapter ? (TopologyRootNodeMapperAdapter) adapter : null;
	}
}
