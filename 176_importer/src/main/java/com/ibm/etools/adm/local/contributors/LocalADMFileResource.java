package com.ibm.etools.adm.local.contributors;

/** A local file to deploy: its folder and name, its code page and whether it is text or binary. */
public class LocalADMFileResource {
	/** Content types: text (converted between code pages) or binary (copied as is). */
	public static final int CONTENT_TEXT = 0;
	public static final int CONTENT_BINARY = 1;

	private final String folder;
	private String name;
	private String codePage;
	private int contentType = CONTENT_TEXT;

	public LocalADMFileResource(String folder, String name) {
		this.folder = folder;
		this.name = name;
	}

	public String getFolder() {
		return folder;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCodePage() {
		return codePage;
	}

	public void setCodePage(String codePage) {
		this.codePage = codePage;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public String toString() {
		return folder + "/" + name; //$NON-NLS-1$
	}
}
