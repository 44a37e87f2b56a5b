package com.ibm.etools.webtools.wizards.regiondata;

import java.io.IOException;

import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

/**
 * One file a web region wizard generates; a visual page wizard page is told which one it shows.
 */
public interface IWTFileData {

	/** The file's id in its region (e.g. "input_form"). */
	String getId();

	/** The file name after the region's prefix (e.g. "Input.jsp"). */
	String getSuffix();

	/** The path under the file's container the file goes to, or null/"" for the container itself. */
	String getSubPath();

	/** Where the file goes: 1 the destination (web content) folder, 2 the Java source container, 3 the meta container. */
	int getSourceType();

	/** Whether the file's contents are text, written in the file's character encoding. */
	boolean isText();

	/** The character encoding of a text file. */
	String getCharacterEncoding();

	/** Whether the generated code is formatted after it is written. */
	boolean isCodeToBeFormatted();

	/** The file's display label (a page wizard page uses it as the page title). */
	String getLabel();

	/** The file's code generation template with the given index (a page previews with index 1). */
	IWebRegionTemplate getTemplate(int index) throws IOException;
}
