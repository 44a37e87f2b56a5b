package com.ibm.etools.jsf.library.internal.ui.editor.dialogs;

/** An icon offered by the icon selection: the bundle holding it, its folder in that bundle and its file name. */
public class IconInfo {
	private final String bundleName;
	private final String folderName;
	private final String fileName;

	/** @param folderName the folder inside the bundle, ending with "/" (the file name is appended to it) */
	public IconInfo(String bundleName, String folderName, String fileName) {
		this.bundleName = bundleName;
		this.folderName = folderName;
		this.fileName = fileName;
	}

	public String getBundleName() {
		return bundleName;
	}

	public String getFolderName() {
		return folderName;
	}

	public String getFileName() {
		return fileName;
	}
}
