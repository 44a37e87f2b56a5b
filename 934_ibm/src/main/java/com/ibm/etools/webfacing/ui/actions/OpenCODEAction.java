/*
 * Launches an external program on the source member behind a DDS file or DDS record when a
 * selection event arrives. The listener keeps its element and passes it to the static openFile,
 * which builds one command line from the connection alias, library, source file and member, logs
 * it and runs it. Failures are caught and logged, never thrown.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.iseries.rse.internal.codebridge.ui.CODEServerManager;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSRecord;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class OpenCODEAction implements Listener {
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2001, 2008.  All Rights Reserved."; //$NON-NLS-1$
	private IAdaptable file;
	public OpenCODEAction(IAdaptable obj) {
		this.file = obj;
	}

	public void handleEvent(Event event) {
		// Only SWT.Selection starts the launch; other event types are ignored.
		switch (event.type) {
			case SWT.Selection:
				openFile(file);
				break;
		}
	}

	/**
	 * Opens the source member of the given DDS file or record in the CODE editor.
	 * Static so that it can be used without creating an action instance.
	 */
	public static void openFile(Object element) {
		try {
			String command = null;
			String operatingSystem = System.getProperty("os.name"); //$NON-NLS-1$
			// The start prefix is used only when os.name equals exactly one of these two strings.
			if (operatingSystem.equals("Windows 95") || operatingSystem.equals("Windows 98")) //$NON-NLS-1$ //$NON-NLS-2$
				command = "start codeedit "; //$NON-NLS-1$
			else
				command = "codeedit "; //$NON-NLS-1$

			if(element instanceof IDDSFile){
				IDDSFile file = (IDDSFile) element;
				// A null connection here fails on the next line and ends up in the catch below.
				IBMiConnection connection = IBMiConnection.getConnection(file.getAs400Name());
				// Example: alias A, library MYLIB, source file QDDSSRC, member SCR1 gives codeedit
				// <A>MYLIB/QDDSSRC(SCR1).
				command = command.concat("<"+CODEServerManager.getInstance(connection.getCommandSubSystem()).getCODEAlias()+">"); //$NON-NLS-1$ //$NON-NLS-2$
				command = command.concat(((IDDSFile) file).getLibraryName());
				command = command.concat("/" + file.getSrcpfName()); //$NON-NLS-1$
				command = command.concat("(" + file.getMemberName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$	
			}
			else if(element instanceof IDDSRecord){
				IDDSRecord record = (IDDSRecord) element;
				// A record is resolved through its parent, cast to IDDSFile, so it opens the same
				// member as its file.
				IDDSFile file = (IDDSFile) record.getParent();
				IBMiConnection connection = IBMiConnection.getConnection(file.getAs400Name());
				command = command.concat("<"+CODEServerManager.getInstance(connection.getCommandSubSystem()).getCODEAlias()+">"); //$NON-NLS-1$ //$NON-NLS-2$
				command = command.concat(file.getLibraryName());
				command = command.concat("/" + file.getSrcpfName()); //$NON-NLS-1$
				command = command.concat("(" + file.getMemberName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
			}

			WFTrace.logInfo("command string =" + command + ":"); //$NON-NLS-1$ //$NON-NLS-2$

			// Also reached for other element types, in which case the command is only the program
			// name.
			Runtime.getRuntime().exec(command);
		} catch (Exception e) {
			WFTrace.logError("OpenCODEAction.openFile()", e); //$NON-NLS-1$
		}

	}
}
