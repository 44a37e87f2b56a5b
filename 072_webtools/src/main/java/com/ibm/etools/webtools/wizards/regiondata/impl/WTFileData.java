package com.ibm.etools.webtools.wizards.regiondata.impl;

import java.util.HashMap;
import java.util.Map;

import com.ibm.etools.webtools.wizards.regiondata.IWTFileData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

/**
 * One file a web region wizard generates: its id and label, the file name suffix (appended to the
 * region's prefix), the sub path under its container, the kind of container it goes to (source type),
 * its MIME type and character encoding, and its code generation templates by index.
 */
public class WTFileData implements IWTFileData {

	private String id;
	private String label;
	private String suffix;
	private String subPath;
	private int sourceType;
	private String mimeType;
	private String characterEncoding;
	private boolean linksFixup;
	private boolean codeToBeFormatted;
	private final Map templates = new HashMap();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getSubPath() {
		return subPath;
	}

	public void setSubPath(String subPath) {
		this.subPath = subPath;
	}

	/** Where the file goes: 1 the destination (web content) folder, 2 the Java source container, 3 the meta container. */
	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public void setMime_Type(String mimeType) {
		this.mimeType = mimeType;
	}

	/** A file is text unless a MIME type outside text/ is set. */
	public boolean isText() {
		return mimeType == null || mimeType.startsWith("text/"); //$NON-NLS-1$
	}

	public String getCharacterEncoding() {
		return characterEncoding;
	}

	public void setCharacterEncoding(String characterEncoding) {
		this.characterEncoding = characterEncoding;
	}

	/** Whether links in the generated file are to be fixed up to the file's location. */
	public void setLinksFixup(boolean linksFixup) {
		this.linksFixup = linksFixup;
	}

	public boolean isCodeToBeFormatted() {
		return codeToBeFormatted;
	}

	public void setCodeToBeFormatted(boolean codeToBeFormatted) {
		this.codeToBeFormatted = codeToBeFormatted;
	}

	public IWebRegionTemplate getTemplate(int index) {
		return (IWebRegionTemplate) templates.get(Integer.valueOf(index));
	}

	public void setTemplate(int index, IWebRegionTemplate template) {
		templates.put(Integer.valueOf(index), template);
	}
}
