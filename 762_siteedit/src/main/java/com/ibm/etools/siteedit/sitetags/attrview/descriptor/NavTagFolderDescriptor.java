/*
 * Keeps its own reference to the page descriptor array it passes to the superclass, so callers can
 * fetch a page by position; a null array makes both lookups return null.
 */
package com.ibm.etools.siteedit.sitetags.attrview.descriptor;

import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

public class NavTagFolderDescriptor extends HTMLFolderDescriptor {

	private HTMLPageDescriptor[] pages;

	public NavTagFolderDescriptor(
		String className,
		String displayname,
		HTMLPageDescriptor[] pages) {
		super(className, displayname, pages);
		this.pages = pages;
	}

	public HTMLPageDescriptor findTopPageDescriptor(){
		if(pages == null) return null;
		return findPageDescriptor(0);
	}

	public HTMLPageDescriptor findPageDescriptor(int pagePosition) {
		if(pages == null) return null;
		// There is no range check, so a position outside the array, including 0 on an empty array,
		// throws ArrayIndexOutOfBoundsException.
		return pages[pagePosition];
	}
}
