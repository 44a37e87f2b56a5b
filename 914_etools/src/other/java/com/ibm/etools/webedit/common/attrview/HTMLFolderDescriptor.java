/*
 * Folder descriptor that groups page descriptors; tag lookups and key lists search its pages in
 * array order.
 */
package com.ibm.etools.webedit.common.attrview;

public class HTMLFolderDescriptor extends HTMLAttributesViewDescriptor {
	private HTMLPageDescriptor[] pages;
	
	public HTMLFolderDescriptor(String id, String label, HTMLPageDescriptor[] pages) {
		super(id, label);
		this.pages = pages;
		
		if (this.pages != null) {
			for (int i = 0; i < this.pages.length; i++) {
				// Each page gets a back reference to this folder, which it returns from getFolder.
				this.pages[i].setFolder(this);
			}
		}
	}
	
	public HTMLPageDescriptor findPage(String key) {
		for (int i = 0; i < pages.length; i++) {
			// Matching is case-insensitive, as each page's findTag does it.
			if (pages[i].findTag(key) != null)
				return pages[i];
		}
		return null;
	}
	
	public String findTag(String tag) {
		for (int i = 0; i < pages.length; i++) {
			String result = pages[i].findTag(tag);
			if (result != null)
				return result;
		}
		return null;
	}
	
	public int getDescriptorType() {
		// 1 marks a folder; pages report 0.
		return 1;
	}
	
	public String[] getKeys() {
		// Counts the keys first to size the array, then copies them in page order. Pages keyed {a,
		// b}, null and {c} give [a, b, c]. Duplicates across pages are kept.
		int n = 0;
		for (int i = 0; i < pages.length; i++) {
			if (pages[i].getKeys() != null)
				n += pages[i].getKeys().length;
		}
		String[] result = new String[n];
		int idx = 0;
		for (int i = 0; i < pages.length; i++) {
			String[] s = pages[i].getKeys();
			if (s != null) {
				for (int j = 0; j < s.length; j++) {
					result[idx++] = s[j];
				}
			}
		}
		
		return result;
	}
	
	public HTMLPageDescriptor[] getPages() {
		return pages;
	}
}
