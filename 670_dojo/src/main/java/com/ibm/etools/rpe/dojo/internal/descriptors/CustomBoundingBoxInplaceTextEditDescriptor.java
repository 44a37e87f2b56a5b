package com.ibm.etools.rpe.dojo.internal.descriptors;

import org.eclipse.swt.graphics.Rectangle;

/**
 * An extension of the {@link DojoInplaceTextEditDescriptor} that allows the
 * dijit widget to define where to place the inplace editor box. This is
 * particularly useful if the node's bounds are composed by its children (which
 * is usually the case when the node is a dijit)
 * 
 * 
 */
public class CustomBoundingBoxInplaceTextEditDescriptor extends DojoInplaceTextEditDescriptor {

	/**
	 * May be null when no custom bounds are given; callers then use the default placement.
	 */
	private Rectangle fEditorBoundingBox;

	public CustomBoundingBoxInplaceTextEditDescriptor(int type, String attrName,
			boolean multiLine) {
		this(type, attrName, multiLine, null);
	}
	public CustomBoundingBoxInplaceTextEditDescriptor(int type, String attrName,
			boolean multiLine, Rectangle wBbox) {
		super(type, attrName, multiLine);
		this.fEditorBoundingBox = wBbox;
	}

	public Rectangle getEditorBoundingBox() {
		return fEditorBoundingBox;
	}


}
