/*
 * A FilePart in the internal package that only forwards data, parent and label to the public
 * FilePart of the same name.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;

import org.eclipse.swt.widgets.Composite;

/**
 * FilePart
 */
public class FilePart extends com.ibm.etools.webedit.editor.attrview.parts.FilePart {
	/**
	 * FilePart
	 */
	public FilePart(AVData data, Composite parent, String label) {
		super(data, parent, label);
	}
}
