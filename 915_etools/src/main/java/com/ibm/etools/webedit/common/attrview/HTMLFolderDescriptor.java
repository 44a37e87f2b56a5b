/*
 * Groups page descriptors under one folder and links each page back to it. Tag and key queries
 * walk the pages in array order and delegate to each page.
 */
package com.ibm.etools.webedit.common.attrview;

public class HTMLFolderDescriptor extends HTMLAttributesViewDescriptor {

	private HTMLPageDescriptor[] pages;

	/**
	 * @param pageClass String
	 * @param title java.lang.String
	 */
	public HTMLFolderDescriptor(String pageClass, String title, HTMLPageDescriptor[] pages) {
		super(pageClass, title);

		// The caller's array is kept as given, and getPages returns that same array.
		this.pages = pages;
		if (this.pages != null) {
			for (int i = 0; i < this.pages.length; i++) {
				this.pages[i].setFolder(this);
			}
		}
	}

	/**
	 * @return HTMLPageDescriptor
	 */
	public HTMLPageDescriptor findPage(String tag) {

		// Returns the first page whose tag list holds the tag; the page compares tags ignoring
		// case.
		for (int i = 0; i < pages.length; i++) {
			if (pages[i].findTag(tag) != null) {
				return pages[i];
			}
		}

		return null;
	}

	/**
	 * @return String
	 */
	public String findTag(String tag) {

		for (int i = 0; i < pages.length; i++) {
			String foundTag = pages[i].findTag(tag);
			if (foundTag != null) {
				return foundTag;
			}
		}

		return null;
	}

	/**
	 * @return int
	 */
	public int getDescriptorType() {
		// A folder reports 1, while a page descriptor reports 0.
		return 1;
	}

	/**
	 * @return java.lang.String[]
	 */
	public String[] getKeys() {
		// Works in two passes: the first counts keys, the second copies them in page order. For
		// example, pages with keys [a,b], null and [c] give [a,b,c].
		int numKeys = 0;
		for (int i = 0; i < pages.length; i++) {
			if (pages[i].getKeys() != null)
				numKeys = numKeys + pages[i].getKeys().length;
		}
		String keys[] = new String[numKeys];
		int count = 0;
		for (int i = 0; i < pages.length; i++) {
			String pageKeys[] = pages[i].getKeys();
			if (pageKeys != null) {
				for (int j = 0; j < pageKeys.length; j++) {
					keys[count++] = pageKeys[j];
				}
			}
		}

		return keys;
	}

	/**
	 * @return HTMLPageDescriptor[]
	 */
	public HTMLPageDescriptor[] getPages() {
		return pages;
	}
}
