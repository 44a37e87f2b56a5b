package com.ibm.etools.webedit.editor.internal.page;

/**
 * What a page editor offers the thumbnail actions: inserting or linking a workspace file
 * (given by its OS path) into the page being edited. The editor returns itself for this type
 * from getAdapter.
 */
public interface IFileActionTarget {

	boolean canInsertFile(String path);

	boolean canLinkFile(String filename);

	void insertFile(String filename);

	void insertLinkToFile(String filename);

	void insertAsBackground(String filename);

	void insertJavaClass(String filename, int type);

	void insertJavaScript(String filename, int type);

	void insertSound(String filename, int type);
}
