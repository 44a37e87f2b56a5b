package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.MXSDFileNode;

/**
 * This is the table tree adapter for the file level <code>MXSDFileNode</code> objects.
 * 
 */
public class MXSDFileTableTreeAdapter extends MXSDElementTableTreeAdapter {
	public MXSDFileTableTreeAdapter(MXSDFileNode element) {
		super(element);
	}

	/**
	 * The file node is the tree root and can never be dragged.
	 */
	public boolean canDragElement() {
		return false;
	}
}
