package com.ibm.etools.jsf.debug.internal.actions;

import com.ibm.etools.jsf.debug.JSFDebugPlugin;
import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.views.JSFDebugView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Action for loading a saved JSF Debug trace file.
 * 
 * 
 */
public class LoadAction extends Action {

	private JSFDebugView view;
	/**
	 * Shared title for the file dialog and the error dialogs.
	 */
	String TITLE = Messages.LoadAction_0;
	
	public LoadAction(JSFDebugView view) {
		this.view = view;
		setText(Messages.LoadAction_1);
		setImageDescriptor(JSFDebugPlugin.getImageDescriptor("icons/import.gif"));
	}

	public void run() {
		
		// get the shell for later use
		Shell shell = view.getViewSite().getShell();

		// open the file dialog to let the user pick the trace to load
		FileDialog dialog = new FileDialog(shell, SWT.OPEN);
		dialog.setText(TITLE);
		// Only the extension is filtered; the contents are not checked before parsing.
		dialog.setFilterExtensions(new String[] { "*.xml" }); //$NON-NLS-1$		

		// show the dialog to select a filename
		String filename = dialog.open();
		
		// if the user hit cancel, just return
		if (filename==null) {
			return;
		}
		
		// open the file
		File inputFile = new File(filename);
		// A missing file shows the read error instead of failing when the stream opens.
		if (!inputFile.exists()) {
			openReadErrorDialog(shell);
			return;
		}
		
		// load the trace data
		BufferedReader in = null;
		Cursor originalCursor = null;
		try {
			
			// use wait cursor while loading
			originalCursor = shell.getCursor();			
			// The original cursor is saved first so the finally block can restore it.
			shell.setCursor(shell.getDisplay().getSystemCursor(SWT.CURSOR_WAIT));
			
			// read the file using UTF-8 format
			in = new BufferedReader(new InputStreamReader(new FileInputStream(inputFile), "UTF-8")); //$NON-NLS-1$
			String inputLine;

			// read line by line
			String trace = ""; //$NON-NLS-1$
			// Each trace sits between <JSFTRACE> and </JSFTRACE> lines; the markers must fill a
			// whole line to be seen, and several traces per file are each processed in turn.
			while ((inputLine = in.readLine()) != null) {

				// if the line define the beginning of the trace
				if (inputLine.equals("<JSFTRACE>")) { //$NON-NLS-1$
					// Opening tag resets the buffer so text before it is discarded.
					trace = ""; //$NON-NLS-1$
				
				// if the line define the end of the trace	
				} else if (inputLine.equals("</JSFTRACE>")) { //$NON-NLS-1$
					
					// process trace data
					view.processMessage(trace);
					
				// line is in the body of the trace data
				} else {
					// Lines are joined with no separator, so line breaks inside a trace are lost.
					trace+=inputLine;
				}

			}
			
			// Hidden only after a full read; on an IOException the info area keeps its state.
			view.showInfoArea(false);
			
		} catch (IOException ex) {
			openReadErrorDialog(shell);
		} finally {			
			if (in!=null) {
				try {
					in.close();
				} catch (IOException e) {
				}				
			}
			// Runs even after an error so the wait cursor never stays on.
			shell.setCursor(originalCursor);
		}
	}

	/**
	 * Opens the error file dialog for a read error.
	 */
	private void openReadErrorDialog(Shell shell) {		
		String message = Messages.LoadAction_2;
		MessageDialog.openError(shell, TITLE, message);
	}	
	
}
