package com.ibm.etools.mft.flow.promotion;

import org.eclipse.swt.widgets.Event;

/**
 * The event a NodeTreeViewer sends its master observer when a group or property of the tree was
 * renamed: data is the renamed element, getOldName its name before the rename.
 */
public class NodeTreeRenameEvent extends Event {

	private final String oldName;

	public NodeTreeRenameEvent(String oldName) {
		this.oldName = oldName;
	}

	/**
	 * @return The name of the element before the rename.
	 */
	public String getOldName() {
		return oldName;
	}
}
