/*
 * Abstract internal-package counterpart of the public FileMultiBrowsePart that passes data,
 * parent, label and menu item captions through unchanged and adds nothing else.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;

import org.eclipse.swt.widgets.Composite;

/**
 * FileMultiBrowsePart
 */
public abstract class FileMultiBrowsePart extends com.ibm.etools.webedit.editor.attrview.parts.FileMultiBrowsePart {

	/**
	 * FileMultiBrowsePart
	 */
	public FileMultiBrowsePart(AVData data, Composite parent, String labelKey, String[] menuItems) {
		super(data, parent, labelKey, menuItems);
	}

}
