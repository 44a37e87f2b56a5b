/*
 * Opens source physical file members by reusing the edit action and replacing two of its steps.
 * init puts the action in the browse-with menu group and allows it on several selected members.
 * process wraps each member in a new editable remote member and opens it in the given editor on
 * the active workbench shell, with true as the second argument to open.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.resources.QSYSEditableRemoteSourceFileMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Action that opens source physical file members in browse mode.
 */
public class QSYSBrowseSrcPhysicalFileMemberAction extends QSYSEditSrcPhysicalFileMemberAction 
{
	   
	public static String copyright="© Copyright IBM Corp 2008.";
	public QSYSBrowseSrcPhysicalFileMemberAction(String text, ImageDescriptor image, Shell parent) {
		super(text, image, parent);
	}

	public QSYSBrowseSrcPhysicalFileMemberAction(String text, String tooltip, ImageDescriptor image, Shell parent) {
		super(text,	tooltip, image, parent);
	}

	protected void init() {
		setContextMenuGroup("group.browsewith");
		allowOnMultipleSelection(true);
	}
	 
	/**
	 * A SystemMessageException from opening is logged and its host message shown in a dialog, so
	 * the error does not reach the caller.
	 */
	protected void process(IQSYSMember element, String editorId, boolean isBrowseOpen) {
        try
        {             
        		QSYSEditableRemoteSourceFileMember mbr = new QSYSEditableRemoteSourceFileMember(element);  
            mbr.open(RSEUIPlugin.getActiveWorkbenchShell(),true,editorId);
                                              
        }
        catch (SystemMessageException e)
        {
           RSEUIPlugin.logError("Error in process", e);
           SystemMessageDialog dialog = new SystemMessageDialog(RSEUIPlugin.getActiveWorkbenchShell(), e.getSystemMessage());
           dialog.open();
        }

	}
}
