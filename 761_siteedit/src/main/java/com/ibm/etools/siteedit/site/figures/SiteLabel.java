package com.ibm.etools.siteedit.site.figures;

import org.eclipse.draw2d.Label;

/**
 * A text line of a page icon (written: no part holds this class; only the constructor its callers
 * use). The kind says which line it is: 1 title, 2 file name, 3 page template, -1 a contributed one.
 */
public class SiteLabel extends Label {
	protected final int kind;

	public SiteLabel(int kind) {
		this.kind = kind;
	}
}
