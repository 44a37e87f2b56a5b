package com.ibm.etools.systems.editor;

/**
 * Text browser on the file under edit.
 * We extend the editor and turn off the isEditable method to make it look read-only.
 */
public class SystemTextBrowser extends SystemTextEditor 
{
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";
	
	/**
	 * Constructor for SystemTextBrowser.
	 */
	public SystemTextBrowser() {
		super();
	}

	/**
	 * Method turned off so cannot be edited
	 */
	@Override
	public boolean isEditable() 
	{
		// Always false, so the inherited editor is treated as read-only while everything else it
		// does stays the same.
		return false;
	}
}
