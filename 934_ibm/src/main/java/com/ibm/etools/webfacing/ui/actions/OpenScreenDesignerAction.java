/*
 * Opens the source member behind a DDS file or DDS record in the editor whose ID is
 * SCREEN_DESIGNER_EDITOR_ID. It is an SWT listener bound to one object. On a selection event it
 * finds the member through the connection named by the file's AS/400 name and opens it with that
 * editor ID. Host message exceptions are shown in a system message dialog; any other exception is
 * only logged.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.iseries.rse.ui.resources.QSYSEditableRemoteSourceFileMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSRecord;
import com.ibm.etools.webfacing.core.model.IMemberObject;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class OpenScreenDesignerAction implements Listener
{
    private static final String copyRight = new String("© Copyright Example Vendor Ltd 2007-2008 all rights reserved");
    
    /**
     * OpenWithMenu looks up this ID to decide whether to offer the menu item, and handleEvent
     * passes it to open, so both rely on the same value.
     */
    public static String SCREEN_DESIGNER_EDITOR_ID = "com.ibm.etools.iseries.dds.tui.editor.ScreenDesigner";
	
	private IAdaptable _obj;
	
	public OpenScreenDesignerAction(IAdaptable obj)
	{
		_obj = obj;
	}

	public void handleEvent(Event event)
	{
		// Other event types, including Dispose when registered, and objects of other types, do
		// nothing.
		if ((event.type == SWT.Selection) && ((_obj instanceof IDDSFile) || (_obj instanceof IDDSRecord)))
		{

			IMemberObject file;
			if (_obj instanceof IDDSFile)
				file = (IMemberObject)_obj;
			else
			{
				IDDSRecord record = (IDDSRecord)_obj;
				// A record resolves to its parent file, so the whole member is opened.
				file = (IMemberObject)record.getParent();
			}
			
			try
			{
			    IBMiConnection conn = IBMiConnection.getConnection(file.getAs400Name());
			    IQSYSMember member = conn.getMember(file.getLibraryName(), file.getSrcpfName(), file.getMemberName(), new NullProgressMonitor());
			    QSYSEditableRemoteSourceFileMember mbr = new QSYSEditableRemoteSourceFileMember(member);
			    // Passes the Screen Designer editor ID instead of using the member's default
			    // editor; this is what sets it apart from OpenLPEXAction.
			    mbr.open(SCREEN_DESIGNER_EDITOR_ID, false, new NullProgressMonitor());
			}
			catch (SystemMessageException e)
			{
				SystemMessageDialog dialog = new SystemMessageDialog(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell(), e.getSystemMessage());
				dialog.open();
			}
			catch (Exception e)
			{
				WFTrace.logError("OpenScreenDesignerAction.openFile()", e);
			}
		}
	}
}
