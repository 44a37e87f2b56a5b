package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;

/**
 * The path of a web file chosen in a browse/edit field. It also keeps the last path that was
 * accepted (old file), so a page can put it back when a newly entered file is refused.
 */
public class WebFileBrowseData extends StringData {
	private String oldFile;

	public WebFileBrowseData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}

	/** The last accepted file path, null until one is set. */
	public String getOldFile() {
		return oldFile;
	}

	public void setOldFile(String oldFile) {
		this.oldFile = oldFile;
	}
}
