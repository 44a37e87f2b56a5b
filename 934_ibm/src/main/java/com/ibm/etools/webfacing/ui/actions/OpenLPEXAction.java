/*
 * Opens the remote source member behind a DDS file, DDS record or UIM file in an editor. As an SWT
 * listener it holds one adaptable object and opens it on selection; the static openFile is also
 * called directly by OpenResourceAction and through OpenWithMenu. The member is found through the
 * connection named by the object's AS/400 name, then wrapped as an editable remote member and
 * opened. A missing connection is reported in an error dialog and host message exceptions in a
 * system message dialog; any other failure is only logged.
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
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.messages.WFResourceBundle;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class OpenLPEXAction implements Listener
{
   private static final String copyRight = new String("(C) Copyright Example Vendor Ltd 2002-2008 all rights reserved");
	
	private IAdaptable file;
	
	public OpenLPEXAction(IAdaptable obj)
	{
		file = obj;
	}

	public void handleEvent(Event event)
	{
		// Only Selection events act; Dispose, for which OpenWithMenu also registers this listener,
		// falls through the switch and is ignored.
		switch (event.type)
		{
			case SWT.Selection:
				openFile(file);
				break;
		}
	}
	
	public static void openFile(Object element)
	{
		try
		{
			// Objects of any other type are ignored without any message.
			if (element instanceof IDDSFile || element instanceof IDDSRecord || element instanceof IUIMFile)
			{
				
				IMemberObject file;
				if (element instanceof IDDSFile || element instanceof IUIMFile)
					file = (IMemberObject)element;
				else
				{
					// A record is opened through its parent file, so choosing a record opens the
					// whole member that contains it.
					IDDSRecord record = (IDDSRecord)element;
					file = (IMemberObject)record.getParent();
				}
				String name = file.getAs400Name();
				IBMiConnection connection = IBMiConnection.getConnection(name);
				if (connection != null)
				{
					IQSYSMember mbrObject = connection.getMember(file.getLibraryName(), file.getSrcpfName(), file.getMemberName(), new NullProgressMonitor());
					// If the member lookup returns null, nothing is opened and no message is
					// shown.
					if (mbrObject != null)
					{
						QSYSEditableRemoteSourceFileMember editableMbr = new QSYSEditableRemoteSourceFileMember(mbrObject);
						editableMbr.open(new NullProgressMonitor());
					}
				}
				else
				{
					String txt = WFResourceBundle.E_RSE_SERVER_NOT_FOUND;
					// The message's &1 placeholder is replaced by the connection name, and the
					// character after the placeholder is swapped for a space. For example, "Server
					// &1 x" with name SYS: index is 7, giving "Server " + "SYS" + " " + "x", which
					// is "Server SYS x".
					int index = txt.indexOf("&1");
					if (index > -1)
					{
						txt = txt.substring(0, index) + name + " " + txt.substring(index+3);
					}
					MessageDialog.openError(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell(),
							                WFResourceBundle.ERROR_TITLE,
							                txt);
					WFTrace.logInfo("Connection fails "+name);
				}
			}
		}
		catch (SystemMessageException e)
		{
			SystemMessageDialog dialog = new SystemMessageDialog(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell(), e.getSystemMessage());
			dialog.open();
		}
		catch (Exception e)
		{
			// Any other exception is only written to the trace log; no dialog is shown.
			WFTrace.logError("OpenLPEXAction.openFile()", e);
		}
	}
}
