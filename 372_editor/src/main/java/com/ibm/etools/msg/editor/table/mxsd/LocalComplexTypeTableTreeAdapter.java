/*
 * Adapts a local complex type node to table columns, taking all of its behavior from the abstract
 * complex type adapter.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.LocalComplexTypeNode;

public class LocalComplexTypeTableTreeAdapter extends AbstractComplexTypeTableTreeAdapter {

	public LocalComplexTypeTableTreeAdapter(LocalComplexTypeNode element) {
		super(element);
	}
	
}
