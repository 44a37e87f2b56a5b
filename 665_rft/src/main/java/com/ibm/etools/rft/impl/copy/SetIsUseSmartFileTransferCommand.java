/*
 * Switches the smart file transfer setting of a copy connection as an undoable command. Execute
 * acts only when the editor's element is a CopyConnectionData: it saves the current flag from
 * getIsUseSmartFileTransfer, then applies the new one. Undo writes the saved flag back through
 * setIsUseSmartFileTransferToControl.
 */
package com.ibm.etools.rft.impl.copy;

import com.ibm.etools.rft.AbstractConnectionDataCommand;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;

public class SetIsUseSmartFileTransferCommand extends AbstractConnectionDataCommand
{
	/** Copyright notice */
	public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$
	
	protected boolean isUseSmartFileTransfer;
	/**
	 * Holds the value read in execute, which undo later restores.
	 */
	protected boolean oldIsUseSmartFileTransfer;

	/**
	 * Constructor
	 */
	public SetIsUseSmartFileTransferCommand(IEditableElementEditor editor, boolean isUseSmartFileTransfer)
	{
		super(editor);
		this.isUseSmartFileTransfer = isUseSmartFileTransfer;	
	}
	
	public boolean execute()
	{
		IConnectionData connectionData = (IConnectionData) editor.getEditableElement();
		if (null != connectionData)
		{
			if (connectionData instanceof CopyConnectionData)
			{
				CopyConnectionData copyConnectionData = (CopyConnectionData) connectionData;
				oldIsUseSmartFileTransfer = copyConnectionData.getIsUseSmartFileTransfer();
				copyConnectionData.setIsUseSmartFileTransferToControl(isUseSmartFileTransfer);
			}
		}
		return true;
	}

	public String getDescription()
	{
		return RemoteFileTransferPlugin.getResourceStr("L-SetIsUseSmartFileTransferCommandDescription");
	}

	public String getLabel()
	{
		// The flag is turned into the text true or false before being passed as the label's
		// argument.
		return RemoteFileTransferPlugin.getResourceStr("L-SetIsUseSmartFileTransferCommandLabel", String.valueOf(isUseSmartFileTransfer));
	}

	public void undo()
	{
		// The element is fetched again rather than kept from execute, so undo acts on whatever the
		// editor holds at the time it runs.
		IConnectionData connectionData = (IConnectionData) editor.getEditableElement();
		if (null != connectionData)
		{
			if (connectionData instanceof CopyConnectionData)
			{
				CopyConnectionData copyConnectionData = (CopyConnectionData) connectionData;
				copyConnectionData.setIsUseSmartFileTransferToControl(oldIsUseSmartFileTransfer);
			}
		}
	}
}
