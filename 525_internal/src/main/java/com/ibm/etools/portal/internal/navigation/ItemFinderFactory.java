package com.ibm.etools.portal.internal.navigation;

import com.ibm.etools.portal.internal.range.PortalVCTNodeAdapterUtil;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.w3c.dom.Node;

/**
 * Makes the finders that tell, for a node shown in the design viewer, which navigation loop item
 * or ForEach iteration it was rendered in: they look up the node's edit part and search it and
 * its ancestors for the loop item marker (the marker's "uniqueName") or the ForEach item marker
 * (the marker's "forEachItemData") the visualizers put before each item.
 */
public class ItemFinderFactory {

	/** Marker types of PortalVCTNodeAdapterUtil.createVisualizerLoopItemMarkerNode / ...ForEachItemMarkerNode. */
	private static final int LOOP_ITEM_MARKER = 16384;
	private static final int FOR_EACH_ITEM_MARKER = 32768;

	private final EditPartViewer viewer;

	public ItemFinderFactory(EditPartViewer viewer) {
		this.viewer = viewer;
	}

	public ItemFinder createLoopItemFinder() {
		return new MarkerAttributeFinder(LOOP_ITEM_MARKER, "uniqueName");
	}

	public ItemFinder createForEachItemFinder() {
		return new MarkerAttributeFinder(FOR_EACH_ITEM_MARKER, "forEachItemData");
	}

	private class MarkerAttributeFinder implements ItemFinder {
		private final int markerType;
		private final String attribute;

		MarkerAttributeFinder(int markerType, String attribute) {
			this.markerType = markerType;
			this.attribute = attribute;
		}

		public Object find(Node node) {
			if (node == null || viewer == null) {
				return null;
			}
			EditPart part = (EditPart) viewer.getEditPartRegistry().get(node);
			Node marker = PortalVCTNodeAdapterUtil.findMarkerNode(part, markerType);
			return marker != null ? PortalVCTNodeAdapterUtil.getMarkerAttribute(marker, attribute) : null;
		}
	}
}
