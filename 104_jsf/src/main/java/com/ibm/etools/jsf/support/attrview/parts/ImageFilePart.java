/*
 * Extends FileBrowseImportPart, passing the parent, the title and a fixed third argument of 2.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import org.eclipse.swt.widgets.Composite;

public class ImageFilePart extends FileBrowseImportPart {

	public ImageFilePart(Composite parent, String name) {
		super(parent, name, 2);
	}
	
}
