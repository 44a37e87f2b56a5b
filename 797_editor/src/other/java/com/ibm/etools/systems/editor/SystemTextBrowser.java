/*
 * Provides a read-only variant of SystemTextEditor whose isEditable always returns false, while
 * inheriting all other editor behavior unchanged.
 */
package com.ibm.etools.systems.editor;

/**
 * A SystemTextEditor that cannot be edited.
 */
public class SystemTextBrowser extends SystemTextEditor {

    public static final String Copyright =
    "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public SystemTextBrowser() {
    	super();
    }

	public boolean isEditable(){
		return false;
	}
}
