/*
 * Own gap (the application deployment manager, com.ibm.etools.adm, held by no part): written for the MFS
 * editor's wizards (179_ui).
 */
package com.ibm.etools.adm.resources;

import java.io.InputStream;

/** Contents to deploy, with the code page they are written in. */
public class ADMFileResource {
	private InputStream contents;
	private String codePage;

	public InputStream getContents() {
		return contents;
	}

	public void setContents(InputStream contents) {
		this.contents = contents;
	}

	public String getCodePage() {
		return codePage;
	}

	public void setCodePage(String codePage) {
		this.codePage = codePage;
	}
}
