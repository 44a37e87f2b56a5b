package com.ibm.etools.systems.core.edit;

import com.ibm.etools.systems.subsystems.IRemoteFile;

/**
 * The save-as prompt of the remote systems text editor: the remote file to save to, chosen by its
 * folder and name. After open(), getOutputObject() is that IRemoteFile (which need not exist yet).
 */
public interface ISaveAsDialog {

	public void setMultipleSelectionMode(boolean multiple);

	/** The file (or folder) shown chosen when the prompt opens. */
	public void setPreSelection(IRemoteFile selection);

	/** Window.OK, or Window.CANCEL (1) when the user cancelled. */
	public int open();

	public Object getOutputObject();
}
