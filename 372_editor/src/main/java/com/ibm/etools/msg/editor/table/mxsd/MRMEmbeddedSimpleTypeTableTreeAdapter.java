/*
 * Adapts an embedded MRM simple type node to table columns, using the particle adapter's behavior
 * unchanged.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.MRMEmbeddedSimpleTypeNode;

public class MRMEmbeddedSimpleTypeTableTreeAdapter extends ParticleTableTreeAdapter {

	public MRMEmbeddedSimpleTypeTableTreeAdapter(MRMEmbeddedSimpleTypeNode element) {
		super(element);
	}

}
