package com.ibm.etools.serverattach.internal.editor;

import org.eclipse.ui.part.EditorPart;

/**
 * A page of the server editor that edits a server configuration of this plug-in.
 */
public abstract class ServerConfigurationEditorPage extends EditorPart {
	public ServerConfigurationEditorPage() {
		super();
	}
}
