/*
 * Keeps the canvas trackers in step with a MapData in both directions. As a MapChangeListener it
 * inserts, removes, reorders or reshapes trackers when areas change. The overridden TrackerManager
 * hooks turn drawing, moving, selecting, deleting and editing on the canvas into MapData calls.
 * Only rect, poly and circle areas get trackers.
 */
package com.ibm.etools.webedit.image;

import java.util.Iterator;
import java.util.List;

class MapTrackerManager extends TrackerManager implements MapChangeListener {
	
	private MapData mapData;

	
public MapTrackerManager(ImageCanvas owner, MapData mapData) {
	super(owner);
	setMapData(mapData);
}

/**
 * Afterwards re-selects the tracker of MapData's current selection, which addArea has just set to
 * the new area.
 */
public void areaAdded(int index, NodeData nodeData, boolean isNew) {
	Tracker tracker = createTracker(nodeData);
	if (tracker != null) {
		insert(index, tracker);
	}
	selectionChanged(null);
}

public void areaDeleted(int index, NodeData nodeData) {
	Tracker tracker = findTracker(nodeData);
	if (tracker != null)
		remove(tracker);
	selectionChanged(null);
	getOwner().redraw();
	getOwner().setCursor(null);
}

public void areaMoved(int from, int to, NodeData nodeData) {
	Tracker tracker = findTracker(nodeData);
	if (tracker != null)	
		moveZOrder(tracker, from, to);
}

public void attributeChanged(NodeData nodeData, int attr, String value) {
	// attribute 6 holds the coordinates
	if (attr == 6) {
		Tracker tracker = findTracker(nodeData);
		if (tracker != null)
			move(tracker, nodeData.getPointList());
	}
}

protected void createRegion(List pointList) {
	mapData.createArea(getShapeText(), pointList);
}

/**
 * Tracker type codes 3, 1 and 2 match the shape names getShapeText gives for newly drawn regions;
 * any other area gets no tracker.
 */
private Tracker createTracker(NodeData nodeData) {
	int type;
	if (nodeData.isRectArea())
		type = 3;
	else
	if (nodeData.isPolyArea())
		type = 1;
	else
	if (nodeData.isCircleArea())
		type = 2;
	else
		return null;
	
	Tracker tracker = createTracker(type);
	if (tracker != null) {
		tracker.setData(nodeData);
		tracker.setPointList(nodeData.getPointList());
	}
	return tracker;	
}

public void editRequested(NodeData nodeData) {
}

protected void editTracker(Tracker tracker) {
	mapData.editRequest();
}

private String getShapeText() {
	switch (getTrackerType()) {
		case 1 : return "poly";
		case 2 : return "circle";
		case 3 : return "rect";
	}
	return null;
}

private void initializeTrackers() {
	removeAll();
	for (Iterator itr = mapData.getAreaList().iterator(); itr.hasNext();) {
		Tracker tracker = createTracker((NodeData) itr.next());
		if (tracker != null) 
			add(tracker);
	}
}

public void mapCleared() {
	removeAll();
	getOwner().redraw();
}

public void mapDeleted() {
	removeAll();
	getOwner().redraw();
}
	
public void mapRenamed(String oldName, String newName) {
}

protected void moveTracker(Tracker tracker, List list) {
	NodeData nodeData = (NodeData) tracker.getData();
	if (nodeData != null) {
		nodeData.setPointList(list);
	}
}

/**
 * deleteArea removes MapData's selection, not necessarily this tracker's area, so this assumes the
 * tracker is the selected one.
 */
protected void removeTracker(Tracker tracker) {
	NodeData nodeData = (NodeData) tracker.getData();
	if (nodeData != null) {
		mapData.deleteArea();
	}
}

/**
 * A null tracker makes MapData fall back to its last entry; the cast picks the NodeData overload.
 */
protected void selected(Tracker tracker) {
	if (tracker != null) {
		NodeData nodeData = (NodeData) tracker.getData();
		mapData.select(nodeData);
	} else {
		mapData.select((NodeData) null);
	}
}

/**
 * A null argument stands for MapData's current selection.
 */
public void selectionChanged(NodeData nodeData) {
	if (nodeData == null)
		nodeData = mapData.getSelection();
	select(findTracker(nodeData));
}

/**
 * Registers as a listener and rebuilds all trackers from the area list.
 */
public void setMapData(MapData mapData) {
	this.mapData = mapData;
	if (mapData != null) {
		mapData.addMapChangeListener(this);
		initializeTrackers();
	}
}

}
