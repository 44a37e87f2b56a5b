package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.viewers.elements.TypeCollectionNode;

/**
 * This is the table tree adapter for the <code>TypeCollectionNode</code> object.
 * 
 */
public class TypeCollectionTableTreeAdapter extends AbstractCollectionTableTreeAdapter {
	/**
	 * Holds no logic of its own; behaviour comes from the collection base adapter.
	 */
	public TypeCollectionTableTreeAdapter(TypeCollectionNode element) {
		super(element);
	}

}
