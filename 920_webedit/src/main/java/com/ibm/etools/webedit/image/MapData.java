/*
 * Holds an editable image map: a tree of area nodes in children, plus areaList, a flat ordered
 * list of the same areas used for selection, z-order moves, copy and delete. getDefaultArea
 * expects the default area at the end of areaList, and the can* checks keep that last entry from
 * being copied, deleted or moved. Only the selected area has this object as its change listener.
 * Its attribute edits go to the MapChangeListeners, as do adds, deletes, moves, renames, clears
 * and selection changes. createNode turns the model back into a MAP element.
 */
package com.ibm.etools.webedit.image;

import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Point;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class MapData extends NodeDataContainer implements NodeDataChangeListener, NodeFactory {
	private Element map = null;
	private String mapname = null;
	
	/**
	 * Used only by copyArea for wrapping; a non-positive size, as before setImageSize is called,
	 * turns wrapping off for that axis.
	 */
	private int imageWidth = -1;
	private int imageHeight = -1;
	
	private NodeData currentArea = null;
	/**
	 * Flat list whose indexes are the ones select, getSelectionIndex and the area events use; its
	 * entries may sit under different parents in the tree.
	 */
	private List areaList = new ArrayList();
	
	/**
	 * Null whenever no listener is registered, so every fire method checks for null.
	 */
	private List mapChangeListeners = null;
	
public MapData() {
	this(null);
}	

/**
 * Builds the tree from the element, takes its name, fills areaList and selects the first entry;
 * setName's rename event reaches no listener yet.
 */
public MapData(Element map) {
	this.map = map;
	if (map != null) {
		createChildren(map);
		setName(map.getAttribute("name"));
	}
	initAreaList();
	if (areaList.size() > 0)
		changeSelection((NodeData) areaList.get(0));
}

/**
 * Default areas are appended to children and areaList. Other areas go just before the selection,
 * in its parent and in areaList, or at index 0 when currentPisition is false; getDefaultArea
 * supplies a selection if there is none. The new area is selected before areaAdded, which gets it
 * and the insertion index. Example: areaList [A,B,default] with B selected becomes [A,C,B,default]
 * and reports index 1.
 */
private void addArea(NodeData newData, boolean currentPisition, boolean isCopy) {
	int index = -1;
	if (newData.isDefaultArea()) {
		index = children.size();
		add(index, newData);
		areaList.add(newData);
	} else {
		if (currentArea == null)
			currentArea = getDefaultArea();
		NodeDataContainer parent = currentArea.getParent();
		index = currentPisition ? parent.indexOf(currentArea) : 0;
		parent.add(index, newData);
		index = currentPisition ? areaList.indexOf(currentArea) : 0;
		areaList.add(index, newData);
	}
	changeSelection(newData);
	fireAreaAdded(index, currentArea, isCopy);
}

public void addMapChangeListener(MapChangeListener listener) {
	if (mapChangeListeners == null)
		mapChangeListeners = new ArrayList();
	if (!mapChangeListeners.contains(listener)) {
		mapChangeListeners.add(listener);
	}
}

public void attributeChanged(int attr, String value) {
	fireAttributeChanged(attr, value);
}

/**
 * Reinserts the selection at the previous area's index in that area's parent, just ahead of it;
 * removing it first keeps that index valid when both share a parent. Example: [A,B,C,default] with
 * C selected becomes [A,C,B,default], reported as areaMoved(2, 1).
 */
public void bringForward() {
	if (canBringForward()) {
		NodeData prevData = getPreviousArea();
		int index = prevData.getParent().indexOf(prevData);
		currentArea.getParent().removeChild(currentArea);
		prevData.getParent().add(index, currentArea);
		int selection = getSelectionIndex();
		areaList.remove(currentArea);
		areaList.add(selection-1, currentArea);
		fireAreaMoved(selection, selection - 1, currentArea);
	}
}

/**
 * False for the first entry, which is already frontmost, and for the last entry.
 */
public boolean canBringForward() {
	int index = getSelectionIndex();
	if (index > 0 && index < areaList.size() - 1) {
		return true;
	} else {
		return false;
	}
}

/**
 * The last entry can be neither copied nor, by the same test in canDelete, deleted; no selection
 * gives -1 and so false.
 */
public boolean canCopy() {
	int index = getSelectionIndex();
	if (index >= 0 && index < areaList.size() - 1)
		return true;
	else
		return false;
}

public boolean canDelete() {
	int index = getSelectionIndex();
	if (index >= 0 && index < areaList.size()-1)
		return true;
	else
		return false;
}

public boolean canEdit() {
	if (currentArea != null)
		return true;
	else
		return false;
}

/**
 * The index must be below size-2, so nothing is ever moved into the last slot.
 */
public boolean canSendBackward() {
	int index = getSelectionIndex();
	if (index >= 0 && index < areaList.size() - 2)
		return true;
	else
		return false;
}

public void changeAttribute(int attrType, String value) {
	if (currentArea != null)
		currentArea.setAttribute(attrType, value);
}

/**
 * Moves this object's change-listener registration to the new selection, so attributeChanged only
 * comes from the selected area; it fires no selectionChanged.
 */
private void changeSelection(NodeData nodeData) {
	if (currentArea != null)
		currentArea.removeNodeDataChangeListener(this);
	currentArea = nodeData;
	if (currentArea != null)
		currentArea.addNodeDataChangeListener(this);
}

/**
 * getDefaultArea refills the emptied list through addArea, so listeners get areaAdded before
 * mapCleared.
 */
public void clear() {
	children.clear();
	areaList.clear();
	changeSelection(getDefaultArea());
	fireMapCleared();
}

/**
 * The Point objects from getPointList are shifted directly and set on the copy, which is inserted
 * before the original and reported with the flag false.
 */
public void copyArea() {
	if (canCopy()) {
		NodeData copy = currentArea.getCopy();
		if (copy != null) {
			List list = currentArea.getPointList();
			if (list != null) {
				// the copy is shifted by 8 pixels; it wraps back towards the origin when it would leave the image
				boolean xwrap = false;
				boolean ywrap = false;
				// xmin and ymin start at the image size; each point replaces the running value
				// unless it exceeds that value plus 8, in which case the value grows by 8. Example
				// with width 100 and x values 95, 50: 95+8 ≥ 100 sets xwrap, xmin goes 100, 95,
				// 50, and each x moves by 8 − 50, giving 53 and 8.
				int xmin = imageWidth; int ymin = imageHeight;
				if (imageWidth > 0 || imageHeight > 0) {
					for (Iterator itr = list.iterator(); itr.hasNext();) {
						Point point = (Point) itr.next();
						if (!xwrap && imageWidth > 0 && point.x + 8 >= imageWidth)
							xwrap = true;
						if (!ywrap && imageHeight > 0 && point.y + 8 >= imageHeight)
							ywrap = true;
						xmin = xmin + 8 > point.x ? point.x : xmin + 8;
						ymin = ymin + 8 > point.y ? point.y : ymin + 8;
					}
				}
				for (Iterator itr = list.iterator(); itr.hasNext();) {
					Point point = (Point) itr.next();
					point.x += 8 - (xwrap ? xmin : 0);
					point.y += 8 - (ywrap ? ymin : 0);
				}
				copy.setPointList(list);
			}
			addArea(copy, true, false);
		}
	}
}

/**
 * Each value goes to a numbered attribute slot; slot 6 holds the coordinates that
 * MapTrackerManager watches. The new area is reported with the flag true.
 */
public void createArea(String shape, String coords, String target, String href, String alt, String accesskey, String tabIndex) {
	NodeData newData = new NodeData(this, null);
	newData.setAttribute(0, shape);
	newData.setAttribute(6, coords);
	newData.setAttribute(1, target);
	newData.setAttribute(2, href);
	newData.setAttribute(3, alt);
	newData.setAttribute(4, accesskey);
	newData.setAttribute(5, tabIndex);
	addArea(newData, true, true);
}

public void createArea(String shape, List pointList) {
	NodeData newData = new NodeData(this, null);
	newData.setAttribute(0, shape);
	newData.setPointList(pointList);
	addArea(newData, true, true);
}

public boolean canCreateNode(Document doc) {
	return true;
}
/**
 * Returns null while the map has no name. A shallow clone keeps the source map's attributes but
 * not its old areas; each top-level child then adds its own node, and null results are skipped.
 */
public Node createNode(Document doc, Range range) {
	Element newMap = null;

	if (mapname == null)
		return null;
		
	if (map == null)
		newMap = doc.createElement("MAP");
	else
		newMap = (Element) map.cloneNode(false);
	newMap.setAttribute("name", mapname);
	
	for (Iterator itr = children.iterator(); itr.hasNext();) {
		NodeData nodeData = (NodeData) itr.next();
		Node node = nodeData.createNode(doc, range);
		if (node != null)
			newMap.appendChild(node);
	}
		
	return newMap;
}


/**
 * The next entry, or else the previous one, is selected before removal, so the change listener
 * leaves the removed area; the areaList index is taken first and passed to areaDeleted.
 */
public void deleteArea() {
	if (canDelete()) {
		NodeData nextArea = getNextArea();		
		if (nextArea == null)
			nextArea = getPreviousArea();
				
		NodeData oldSel = currentArea;
		changeSelection(nextArea);				
		currentArea.getParent().removeChild(oldSel);
		int index = areaList.indexOf(oldSel);
		if (index >= 0) {
			areaList.remove(index);
			fireAreaDeleted(index, oldSel);
		}
		
	}
}

public void editRequest() {
	if (canEdit()) {
		fireEditRequested(currentArea);
	}
}

/**
 * Each fire method does nothing without listeners and otherwise calls them in registration order.
 */
private void fireAreaAdded(int index, NodeData nodeData, boolean isNew) {
	if (mapChangeListeners != null) {
		for (Iterator itr = mapChangeListeners.iterator(); itr.hasNext();) {
			((MapChangeListener) itr.next()).areaAdded(index, nodeData, isNew);
		}
	}
}

private void fireAreaDeleted(int index, NodeData nodeData) {
	if (mapChangeListeners != null) {
		for (Iterator itr = mapChangeListeners.iterator(); itr.hasNext();) {
			((MapChangeListener) itr.next()).areaDeleted(index, nodeData);
		}
	}
}

private void fireAreaMoved(int from, int to, NodeData nodeData) {
	if (mapChangeListeners != null) {
		for (Iterator itr = mapChangeListeners.iterator(); itr.hasNext();) {
			((MapChangeListener) itr.next()).areaMoved(from, to, nodeData);
		}
	}
}

private void fireAttributeChanged(int attr, String value) {
	if (mapChangeListeners != null) {
		for (Iterator itr = mapChangeListeners.iterator(); itr.hasNext();) {
			((MapChangeListener) itr.next()).attributeChanged(currentArea, attr, value);
		}
	}
}

private void fireEditRequested(NodeData nodeData) {
	if (mapChangeListeners != null) {
		for (Iterator itr = mapChangeListeners.iterator(); itr.hasNext();) {
			((MapChangeListener) itr.next()).editRequested(nodeData);
		}
	}
}

private void fireMapCleared() {
	if (mapChangeListeners != null) {
		for (Iterator itr = mapChangeListeners.iterator(); itr.hasNext();) {
			((MapChangeListener) itr.next()).mapCleared();
		}
	}
}

private void fireMapRenamed(String oldName, String newName) {
	if (mapChangeListeners != null) {
		for (Iterator itr = mapChangeListeners.iterator(); itr.hasNext();) {
			((MapChangeListener) itr.next()).mapRenamed(oldName, newName);
		}
	}
}

private void fireSelectionChanged() {
	if (mapChangeListeners != null) {
		for (Iterator itr = mapChangeListeners.iterator(); itr.hasNext();) {
			((MapChangeListener) itr.next()).selectionChanged(currentArea);
		}
	}
}

public List getAreaList() {	
	return areaList;
}

public int getCount() {
	return areaList.size();
}

/**
 * Reuses the last entry if it is a default area; otherwise appends a new "default" area through
 * addArea, which also selects it and fires areaAdded.
 */
private NodeData getDefaultArea() {
	if (areaList.size() > 0) {
		NodeData data = (NodeData) areaList.get(areaList.size()-1);
		if (data.isDefaultArea())
			return data;
	}
	NodeData newData = new NodeData(this, null);
	newData.setAttribute(0, "default");
	addArea(newData, true, false);
	return newData;
}

private NodeData getNextArea() {
	if (currentArea == null)
		return null;
	int index = areaList.indexOf(currentArea);
	if (index >= 0 && index < areaList.size() - 1)
		return (NodeData) areaList.get(index+1);
	else
		return null;				
}

private NodeData getPreviousArea() {
	if (currentArea == null)
		return null;
	int index = areaList.indexOf(currentArea);
	if (index > 0 && index < areaList.size())
		return (NodeData) areaList.get(index-1);
	else
		return null;
}

public NodeData getSelection() {
	return currentArea;
}

public int getSelectionIndex() {
	if (currentArea == null)
		return -1;
	else
		return areaList.indexOf(currentArea);
}

private void initAreaList() {
	for (Iterator itr = children.iterator(); itr.hasNext();) {
		NodeData nodeData = (NodeData) itr.next();
		nodeData.collectArea(areaList);
	}
	if (areaList.size() == 0)
		createArea("default", null, null, null, null, null, null);
}

public boolean isModified() {
	return false;
}

public void removeMapChangeListener(MapChangeListener listener) {
	if (mapChangeListeners != null && mapChangeListeners.contains(listener)) {
		mapChangeListeners.remove(listener);
		if (mapChangeListeners.size() == 0)
			mapChangeListeners = null;
	}
}

/**
 * An out-of-range index clears the selection; selectionChanged fires either way.
 */
public void select(int index) {
	if (index >= 0 && index < areaList.size()) 
		changeSelection((NodeData) areaList.get(index));
	else
		changeSelection(null);
	fireSelectionChanged();
}

/**
 * A null or unknown node falls back to the last entry; get(size - 1) needs a non-empty list, which
 * the constructor and clear ensure.
 */
public void select(NodeData nodeData) {
	if (nodeData != null && areaList.contains(nodeData))
		changeSelection(nodeData);
	else
		changeSelection((NodeData) areaList.get(areaList.size() - 1));
	fireSelectionChanged();
}

/**
 * Inserts the selection after the next area in that area's parent, then removes it by its earlier
 * index, which the insertion leaves valid when both share a parent. Example: children
 * [A,B,C,default] with A selected go to [A,B,A,C,default], then [B,A,C,default], reported as
 * areaMoved(0, 1).
 */
public void sendBackward() {
	if (canSendBackward()) {
		NodeData nextData = getNextArea();
		NodeDataContainer parent1 = nextData.getParent();
		NodeDataContainer parent2 = currentArea.getParent();
		int index = parent1.indexOf(nextData);
		int curIndex = parent2.indexOf(currentArea);
		parent1.add(index + 1, currentArea);
		parent2.removeChild(curIndex);
		int selection = getSelectionIndex();
		areaList.remove(currentArea);
		areaList.add(selection+1, currentArea);
		fireAreaMoved(selection, selection + 1, currentArea);
	}
}

public void setImageSize(int width, int height) {
	imageWidth = width;
	imageHeight = height;
}

public void setName(String name) {
	String oldName = mapname;
	mapname = name;
	fireMapRenamed(oldName, mapname);
}
}
