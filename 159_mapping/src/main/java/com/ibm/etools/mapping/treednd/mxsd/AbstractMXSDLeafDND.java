package com.ibm.etools.mapping.treednd.mxsd;

import com.ibm.etools.mapping.treednd.AbstractMappableLeafDND;
import com.ibm.etools.mapping.treenode.mxsd.AbstractMXSDTreeNode;

/**
 * This is the parent of the drag and drop classes for all leaf nodes in the
 * minxsd mapping tree.
 */
abstract public class AbstractMXSDLeafDND extends AbstractMappableLeafDND {

	/**
	 * The target node is handed to the shared leaf drag and drop base.
	 */
	public AbstractMXSDLeafDND(AbstractMXSDTreeNode targetNode) {
		super(targetNode);
	}

	/**
	 * Returns true if the item is draggable and should be added to the transfer
	 * list. If all items in the transfer list return false, a drag will not be
	 * performed.
	 * 
	 * @return the draggability of the item
	 */
	abstract public boolean isDraggable();

}
