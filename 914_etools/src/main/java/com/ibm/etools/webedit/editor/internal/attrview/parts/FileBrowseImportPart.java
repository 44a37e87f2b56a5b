/*
 * Abstract internal-package counterpart of the public FileBrowseImportPart that forwards data,
 * parent, label and file type to it unchanged and adds nothing else.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;

import org.eclipse.swt.widgets.Composite;

/**
 * FileBrowseImportPart
 */
public abstract class FileBrowseImportPart extends com.ibm.etools.webedit.editor.attrview.parts.FileBrowseImportPart {
	/**
	 * FileBrowseImportPart
	 */
	public FileBrowseImportPart(AVData data, Composite parent, String label, int fileType) {
		super(data, parent, label, fileType);
	}
}
