package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.websphere.tools.UnitTestServerInstance;

/**
 * Interface implemented by instance editors.  This interface defines the functionality required for a different
 * editors to set the server instance associated with the editor.
 */
public interface IInstanceEditor
{
	/**
	 * Editors are handed their server instance after creation and should build views for that
	 * instance only.
	 */
	public static final String copyright = "(c) Copyright Example Corporation 2001.";

	/**
	 * Sets the server instance associated with the editor.
	 *
	 * @param	instance Instance associated with the editor.
	 *
	 * @see		UnitTestServerInstance
	 */

	public void setInstance(UnitTestServerInstance instance);
}
