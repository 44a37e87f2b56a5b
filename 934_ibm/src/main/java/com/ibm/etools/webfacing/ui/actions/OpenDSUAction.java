/*
 * Opens the source member behind a DDS file in an external program when a selection event arrives.
 * openEditor first checks that the native tool is installed and shows an error dialog if not.
 * Otherwise it finds the connection by the file's system name, builds one command line from alias,
 * library, source file and member, and runs it. A null connection shows a dialog naming the
 * system; other exceptions are only logged.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.iseries.rse.internal.codebridge.ui.CODEServerManager;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.api.NativeWindowsCalls;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.messages.WFResourceBundle;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class OpenDSUAction implements Listener {

	private static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2008 all rights reserved"); //$NON-NLS-1$
	/**
	 * Stays null after the no-argument constructor, so openEditor then launches nothing.
	 */
	private IAdaptable file = null;


	public OpenDSUAction() {
		super();
	}

	public OpenDSUAction(IAdaptable object) {
		super();
		file = object;
	}

	public void handleEvent(Event event) {
		switch (event.type) {
			case SWT.Selection :
				openEditor();
				break;
		}
	}

	public void openEditor() {
		if (!NativeWindowsCalls.isCODEInstalled()) {

			MessageDialog.openError(
				WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell(),
				WFResourceBundle.ERROR_TITLE,
				WFResourceBundle.DSU_NOT_INSTALLED);

		} else {
			try {
				String operatingSystem = System.getProperty("os.name"); //$NON-NLS-1$
				String command = null;
				// Unlike OpenCODEAction, only Windows 95 gets the start prefix here.
				if (operatingSystem.equals("Windows 95")) //$NON-NLS-1$
					command = "start codedsu "; //$NON-NLS-1$
				else
					command = "codedsu "; //$NON-NLS-1$
				if (file instanceof IDDSFile) {
					IDDSFile f = (IDDSFile) file;
					IBMiConnection connection = IBMiConnection.getConnection(f.getAs400Name());
					if(connection != null){
						command = command.concat("<" + CODEServerManager.getInstance(connection.getCommandSubSystem()).getCODEAlias() + ">"); //$NON-NLS-1$ //$NON-NLS-2$
						command = command.concat(f.getLibraryName());
						command = command.concat("/" + f.getSrcpfName()); //$NON-NLS-1$
						command = command.concat("(" + f.getMemberName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
						Runtime.getRuntime().exec(command);
					} else {
						String name = f.getAs400Name(); 
						String txt = WFResourceBundle.E_RSE_SERVER_NOT_FOUND;
						// Only the first &1 is replaced, and substring(index+3) also drops the
						// character after it, which the added space replaces. Example: "Server &1
						// not found" with SYS1 gives index 7 and "Server SYS1 not found".
						int index = txt.indexOf("&1");
						if(index > -1){
							txt = txt.substring(0,index) + name + " " + txt.substring(index+3); 
						}
						MessageDialog
						.openError(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell(),
								WFResourceBundle.ERROR_TITLE, txt);
						// Runs after the dialog is dismissed, since openError blocks until then.
						WFTrace.logInfo("Connection fails " + name);	
					}
				}

			} catch (Exception e) {
				WFTrace.logError("OpenDSUAction.openFile()", e); //$NON-NLS-1$
			}
		}

	}
}
