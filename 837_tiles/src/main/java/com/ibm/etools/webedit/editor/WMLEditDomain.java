package com.ibm.etools.webedit.editor;

/** An edit domain (the web page editor) that can tell whether its document is a WML deck. */
public interface WMLEditDomain {
	boolean isWML();
}
