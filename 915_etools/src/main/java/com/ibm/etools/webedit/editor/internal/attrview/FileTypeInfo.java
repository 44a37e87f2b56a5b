/*
 * Holds a tag name, an attribute name and an integer file type, fixed at construction and read
 * through getters.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

public class FileTypeInfo {
	private String tagName;
	private String attrName;
	private int fileType;
	
	public FileTypeInfo(String tagName, String attrName, int fileType) {
		super();
		this.tagName = tagName;
		this.attrName = attrName;
		this.fileType = fileType;
	}
	
	/**
	 * Matches only objects of the same class whose names are the same String references, compared
	 * with ==, and whose file types are equal.
	 */
	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (this == obj)
			return true;
		if (getClass() != obj.getClass())
			return false;
		final FileTypeInfo foreign = (FileTypeInfo) obj;
		if (tagName == foreign.tagName && attrName == foreign.attrName && fileType == foreign.fileType) return true;
		return false;
	}
	/**
	 * Compares only the file type; a null argument gives false.
	 */
	public boolean isSameFileType(FileTypeInfo info) {
		return info != null ? (fileType == info.getFileType()) : false;
	}
	/**
	 * @return Returns the attrName.
	 */
	public String getAttributeName() {
		return attrName;
	}
	/**
	 * @return Returns the fileType.
	 */
	public int getFileType() {
		return fileType;
	}
	/**
	 * @return Returns the tagName.
	 */
	public String getTagName() {
		return tagName;
	}
}
