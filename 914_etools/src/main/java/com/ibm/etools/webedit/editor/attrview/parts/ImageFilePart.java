/*
 * Browse-or-import field preset to the image file type.
 */
package com.ibm.etools.webedit.editor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;

import org.eclipse.swt.widgets.Composite;

public class ImageFilePart extends FileBrowseImportPart {

	public ImageFilePart(AVData data, Composite parent, String label) {
		// 2 selects the image file type
		super(data, parent, label, 2);
	}
}
