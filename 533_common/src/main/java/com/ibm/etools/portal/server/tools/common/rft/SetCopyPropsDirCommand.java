/*
 * Undoable command that changes the props directory of a PortalCopyConnectionData being edited.
 * execute remembers the current trimmed value from getPropsDir and then pushes the new value
 * through setPropsDirToControl. undo pushes the remembered value back the same way. When the
 * edited element is not a PortalCopyConnectionData, both methods do nothing, and execute still
 * returns true.
 */
package com.ibm.etools.portal.server.tools.common.rft;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionDataCommand;

/**
 * Command used to set the props directory value.
 */
public class SetCopyPropsDirCommand extends AbstractConnectionDataCommand
{
	/** Old props dir value. */
	String oldPropsDir;

	/** New props dir value. */
	String propsDir;

	/**
	 * Construct a command.
	 */
	public SetCopyPropsDirCommand(IEditableElementEditor editor, String propsDir)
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
		if ((connectData != null) && (connectData instanceof PortalCopyConnectionData))
		{
			PortalCopyConnectionData portalCopyConnectData = (PortalCopyConnectionData) connectData;
			oldPropsDir = portalCopyConnectData.getPropsDir();
			// oldPropsDir is captured before the change so that undo can restore it. It stays null
			// if execute never ran on a matching element, in which case undo would pass null to
			// the control.
			portalCopyConnectData.setPropsDirToControl(propsDir);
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
		return Messages.PortalCopyConnectionData_21;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.rft.api.ICommand#undo()
	 */
	public void undo()
	{
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		if ((connectData != null) && (connectData instanceof PortalCopyConnectionData))
		{
			PortalCopyConnectionData portalCopyConnectData = (PortalCopyConnectionData) connectData;
			portalCopyConnectData.setPropsDirToControl(oldPropsDir);
		}
	}
}
