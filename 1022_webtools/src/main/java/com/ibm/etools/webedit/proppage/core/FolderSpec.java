package com.ibm.etools.webedit.proppage.core;

/**
 * Groups the page specs of one attributes folder under a label.
 */
public class FolderSpec {
	protected String label;
	protected PageSpec[] pages;

	public FolderSpec(String label, PageSpec[] pages) {
		this.label = label;
		this.pages = pages;
	}

	public PageSpec[] getPages() {
		return pages;
	}
}
