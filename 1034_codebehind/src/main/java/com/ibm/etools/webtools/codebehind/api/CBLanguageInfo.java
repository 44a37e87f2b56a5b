package com.ibm.etools.webtools.codebehind.api;

import org.eclipse.core.runtime.IPath;

/** A page's code behind binding: its language ("java"...) and the location of its page code file. */
public class CBLanguageInfo {
	public String language;
	public IPath location;

	public CBLanguageInfo() {
	}

	public CBLanguageInfo(String language, IPath location) {
		this.language = language;
		this.location = location;
	}
}
