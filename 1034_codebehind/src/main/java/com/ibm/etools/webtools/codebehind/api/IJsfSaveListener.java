package com.ibm.etools.webtools.codebehind.api;

/** Writes a page's code behind (page code) file. */
public interface IJsfSaveListener {
	void saveCodeBehindFile();
}
