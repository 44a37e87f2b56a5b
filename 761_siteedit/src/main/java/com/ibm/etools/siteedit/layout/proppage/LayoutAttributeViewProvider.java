/*
 * DOM node adapter that supplies attribute-view folders, keeping one folder per parent Composite
 * so repeated requests for the same parent reuse it. The stored type decides which page each new
 * folder builds. Change notifications of event type 1 on element nodes push the node into every
 * folder, and release disposes every folder.
 */
package com.ibm.etools.siteedit.layout.proppage;

import com.ibm.etools.webedit.attributes.IAttributeViewFolder;
import com.ibm.etools.webedit.attributes.view.IAttributeViewProvider;
import com.ibm.sed.model.Adapter;
import com.ibm.sed.model.Notifier;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

public class LayoutAttributeViewProvider implements IAttributeViewProvider,Adapter {
private HashMap folderMap = null;
private int type;

public LayoutAttributeViewProvider(int type) {
	super();
	this.type = type; // 0: layout, 1: other elements
}
public IAttributeViewFolder getCustomAttributeView(Composite parent) {
	// 各 TabFolder に対応した AttributeViewFolder
	LayoutAttributeViewFolder folder = null;
	// The map is created on first request, so release and updateCustomAttributeView do nothing
	// before any folder exists.
	if (folderMap == null) {
		folderMap = new HashMap();
	}
	else {
		folder = (LayoutAttributeViewFolder)folderMap.get(parent);
		if (folder != null)
			return folder;
	}
	folder = new LayoutAttributeViewFolder(parent, type);
	folderMap.put(parent, folder);
	return folder;
}
public boolean isAdapterForType(Object type) {
	return type.equals(IAttributeViewProvider.class);
}
public void notifyChanged(com.ibm.sed.model.Notifier notifier, int eventType, Object feature, Object oldValue, Object newValue, int pos) {
	// Non-node notifiers, non-element nodes and event types other than 1 are ignored.
	if (notifier instanceof Node == false)
		return;
	else if (((Node)notifier).getNodeType() != Node.ELEMENT_NODE)
		return;
	else if (eventType != 1)
		return;

	updateCustomAttributeView((Node)notifier);
}
public void release() {
	// Folders stay in the map after being disposed.
	if (folderMap == null) return;
	Iterator it = folderMap.values().iterator();
	for (; it.hasNext(); ) {
		LayoutAttributeViewFolder folder = (LayoutAttributeViewFolder)it.next();
		if (folder != null) folder.dispose();
	}
}
public void updateCustomAttributeView(Node node) {
	if (folderMap == null) return;
	Iterator it = folderMap.values().iterator();
	for (; it.hasNext(); ) {
		LayoutAttributeViewFolder folder = (LayoutAttributeViewFolder)it.next();
		if (folder != null) {
			folder.update(node);
		}
	}
}
}
