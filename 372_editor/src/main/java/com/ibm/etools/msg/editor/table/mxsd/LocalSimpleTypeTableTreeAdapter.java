/*
 * Adapts a local simple type node to table columns, taking all of its behavior from the abstract
 * simple type adapter.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.LocalSimpleTypeNode;

public class LocalSimpleTypeTableTreeAdapter extends AbstractSimpleTypeTableTreeAdapter {
	
	public LocalSimpleTypeTableTreeAdapter(LocalSimpleTypeNode element) {
		super(element);
	}

	
}
