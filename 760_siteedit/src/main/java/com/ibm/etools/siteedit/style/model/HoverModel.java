/*
 * Anchor style model whose constructor fixes the element name to hover. newNull supplies a
 * NullHoverModel.
 */
package com.ibm.etools.siteedit.style.model;

/**
 * hover model for style editor.
 * 
 * 
 */
public class HoverModel extends AnchorModel {
	public HoverModel() {
		setName("hover");
	}

	public boolean isNull() {
		return false;
	}
	
	static HoverModel newNull() {
		return new NullHoverModel();
	}
}
