/*
 * Drag-and-drop adapter for a local attribute node; all behaviour comes from the inherited
 * adapter.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.LocalAttributeNode;

public class LocalAttributeDNDAdapter extends AbstractLocalAndAttributeRefDNDAdapter {

	public LocalAttributeDNDAdapter(LocalAttributeNode element) {
		super(element);
	}

}
