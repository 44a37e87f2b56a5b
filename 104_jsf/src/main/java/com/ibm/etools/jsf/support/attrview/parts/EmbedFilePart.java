/*
 * Offers FileBrowseImportPart's browse and import menu, with the file type fixed at 0.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import org.eclipse.swt.widgets.Composite;

public class EmbedFilePart extends FileBrowseImportPart
{
	public EmbedFilePart(Composite parent, String labelText)
	{
		super(parent, labelText, 0);
	}
}
