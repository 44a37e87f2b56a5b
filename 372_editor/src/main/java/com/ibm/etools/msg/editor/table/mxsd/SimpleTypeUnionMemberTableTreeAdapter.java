package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.SimpleTypeUnionMemberNode;

/**
 * This is the table tree adapter for the <code>SimpleTypeUnionMemberNode</code> object.
 * 
 */
public class SimpleTypeUnionMemberTableTreeAdapter extends AbstractSimpleTypeTableTreeAdapter {

	/**
	 * Holds no logic of its own; display comes from the simple type base adapter.
	 */
	public SimpleTypeUnionMemberTableTreeAdapter(SimpleTypeUnionMemberNode element) {
		super(element);
	}
}
