/*
 * Abstract internal-package counterpart of the public FileBrowsePart; its one constructor forwards
 * data, parent and label, and the class adds nothing else.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;

import org.eclipse.swt.widgets.Composite;

/**
 * FileBrowsePart
 */
public abstract class FileBrowsePart extends com.ibm.etools.webedit.editor.attrview.parts.FileBrowsePart {
	/**
	 * FileBrowsePart
	 */
	public FileBrowsePart(AVData data, Composite parent, String label) {
		super(data, parent, label);
	}
}
