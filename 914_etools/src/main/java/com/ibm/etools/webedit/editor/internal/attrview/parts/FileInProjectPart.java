/*
 * An HTMLFilePart subclass that only forwards its constructor arguments, so it behaves exactly
 * like its superclass.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;

import org.eclipse.swt.widgets.Composite;

/**
 * FileInProjectPart
 */
public class FileInProjectPart extends HTMLFilePart {

	/**
	 * FileInProjectPart
	 */
	public FileInProjectPart(AVData data, Composite parent, String label) {
		super(data, parent, label);
	}
}
