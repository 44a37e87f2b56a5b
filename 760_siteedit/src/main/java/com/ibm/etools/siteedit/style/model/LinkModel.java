/*
 * Anchor style model whose constructor fixes the element name to link. newNull supplies a
 * NullLinkModel.
 */
package com.ibm.etools.siteedit.style.model;

/**
 * link model for style editor.
 * 
 * 
 */
public class LinkModel extends AnchorModel {
	public LinkModel() {
		setName("link");
	}
	
	public boolean isNull() {
		return false;
	}
	
	static LinkModel newNull() {
		return new NullLinkModel();
	}

}
