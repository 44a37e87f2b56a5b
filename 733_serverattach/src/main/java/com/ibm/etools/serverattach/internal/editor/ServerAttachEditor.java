package com.ibm.etools.serverattach.internal.editor;

import com.ibm.etools.server.ui.internal.editor.ServerEditor;

/**
 * Editor used to edit servers and server configurations.
 */
public class ServerAttachEditor extends ServerEditor {
	
	private final static String IBMCopyRight = "(C) Copyright Example Vendor Ltd. 2002, 2003. All rights reserved.";

	/**
	 * Adds no behaviour of its own; all editing comes from the inherited ServerEditor.
	 */
	public ServerAttachEditor() {
		super();
	}

}
