/*
 * A file browse-and-import part that hands its arguments to the superclass with a fixed file type.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;

import org.eclipse.swt.widgets.Composite;

/**
 * EmbedFilePart
 */
public class EmbedFilePart extends com.ibm.etools.webedit.editor.attrview.parts.FileBrowseImportPart {

	/**
	 * EmbedFilePart
	 */
	public EmbedFilePart(AVData data, Composite parent, String label) {
		// The file type is always 0 rather than taken from the caller.
		super(data, parent, label, 0);
	}

}
