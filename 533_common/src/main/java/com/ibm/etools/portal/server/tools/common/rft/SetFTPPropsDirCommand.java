/*
 * Undoable command that changes the props directory of a PortalFTPConnectionData being edited.
 * execute records the current trimmed value and then writes the new one through
 * setPropsDirToControl. undo writes the recorded value back. If the edited element has another
 * type, nothing changes, and execute still returns true. getLabel and getDescription both return
 * null.
 */
package com.ibm.etools.portal.server.tools.common.rft;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionDataCommand;

/**
 * Command used to set the props directory value.
 */
public class SetFTPPropsDirCommand extends AbstractConnectionDataCommand
{
	/** Old props dir value. */
	String oldPropsDir;

	/** New props dir value. */
	String propsDir;

	/**
	 * Construct a command.
	 */
	public SetFTPPropsDirCommand(IEditableElementEditor editor, String propsDir)
	{
		super(editor);
		this.propsDir = propsDir;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.rft.api.ICommand#execute()
	 */
	public boolean execute()
	{
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		if ((connectData != null) && (connectData instanceof PortalFTPConnectionData))
		{
			PortalFTPConnectionData portalFTPConnectData = (PortalFTPConnectionData) connectData;
			// The previous value is read before the control is updated, because afterwards
			// getPropsDir would already return the new value.
			oldPropsDir = portalFTPConnectData.getPropsDir();
			portalFTPConnectData.setPropsDirToControl(propsDir);
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.rft.api.ICommand#getDescription()
	 */
	public String getDescription()
	{
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.rft.api.ICommand#getLabel()
	 */
	public String getLabel()
	{
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.rft.api.ICommand#undo()
	 */
	public void undo()
	{
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		if ((connectData != null) && (connectData instanceof PortalFTPConnectionData))
		{
			PortalFTPConnectionData portalFTPConnectData = (PortalFTPConnectionData) connectData;
			portalFTPConnectData.setPropsDirToControl(oldPropsDir);
		}
	}
}
