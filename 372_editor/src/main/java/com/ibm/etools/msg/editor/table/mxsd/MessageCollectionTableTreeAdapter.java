package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.viewers.elements.MessageCollectionNode;

/**
 * This is the table tree adapter for the <code>MessageCollectionNode</code> object.
 * 
 */
public class MessageCollectionTableTreeAdapter extends AbstractCollectionTableTreeAdapter {

	/**
	 * Holds no logic of its own; all its behaviour comes from the collection base adapter.
	 */
	public MessageCollectionTableTreeAdapter(MessageCollectionNode element) {
		super(element);
	}
}
