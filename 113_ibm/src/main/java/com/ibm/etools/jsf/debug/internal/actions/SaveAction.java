package com.ibm.etools.jsf.debug.internal.actions;

import com.ibm.etools.jsf.debug.JSFDebugPlugin;
import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.views.JSFDebugView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Action for saving the JSF Debug trace data.
 * 
 *
 */
public class SaveAction extends Action {

	private JSFDebugView view;
	/**
	 * Shared title for the file dialog and every error or question dialog.
	 */
	String TITLE = Messages.SaveAction_0;
	
	public SaveAction(JSFDebugView view) {
		this.view = view;
		setText( Messages.SaveAction_1);
		setImageDescriptor(JSFDebugPlugin.getImageDescriptor("icons/export.gif")); 
	}

	public void run() 
	{	
		// get the current trace to save
		String currentTrace = view.getCurrentTrace();
		
		// get the shell for later use		
		Shell shell = view.getViewSite().getShell();

		// if there is no trace data, just output a message and return
		if ((currentTrace == null) || (currentTrace.length() == 0)) 
		{
			MessageDialog.openError(shell, TITLE, Messages.SaveAction_2); 
			return;
		}
		
		// open the file dialog to let the user pick the destination file
		FileDialog dialog = new FileDialog(shell, SWT.SAVE);
		dialog.setText(TITLE); 
		dialog.setFilterExtensions(new String[] { "*.xml" }); 		

		// show the dialog to select the filename
		String filename = dialog.open();
		
		// if the user hit cancel, just return
		if (filename==null) 
		{
			return;
		}
		
		// for saving, verify that the selected file (if it already exist) is writeable
		File outputFile = new File(filename);
		// A read-only existing file is reported before the overwrite question, so the user is not
		// asked to confirm a write that would fail.
		if (outputFile.exists() && !outputFile.canWrite()) 
		{
			String msg = NLS.bind(Messages.SaveAction_3, outputFile.getAbsolutePath()); 
			MessageDialog.openError(shell, TITLE, msg);
			return; 
		}

		// if the file already exist and the user does NOT what to overwrite it,
		// then just return
		if (outputFile.exists() && ! confirmOverwrite(outputFile, shell)) 
		{
			return;
		}
			
		// write the file out
		OutputStream out = null;
		Cursor originalCursor = null;
		try {
			
			// display the WAIT cursor
			originalCursor = shell.getCursor();			
			shell.setCursor(shell.getDisplay().getSystemCursor(SWT.CURSOR_WAIT));
			
			// write using UTF-8, the encoding the load action reads
			out = new BufferedOutputStream(new FileOutputStream(outputFile));			
			out.write(currentTrace.getBytes("UTF-8"));
			
		} catch (IOException ex) {
			
			openWriteErrorDialog(shell);
			// Returning here still runs the finally block, so the stream is closed and the cursor
			// restored.
			return; 
			
		} finally {			
			if (out!=null) {
				try {
					out.close();
				} catch (IOException e) {
				}				
			}
			// remove the WAIT cursor
			shell.setCursor(originalCursor);
		}
		
	}

	/**
	 * Opens the error file dialog for a write error.
	 */
	private void openWriteErrorDialog(Shell shell) 
	{
		MessageDialog.openError(shell, TITLE, Messages.SaveAction_5);
	}

	/**
	 * Shows the confirm overwrite file dialog if needed.
	 *
	 * @param outputFile the destination file
	 * @return <code>true</code> if it is okay to overwrite the file
	 */
	private boolean confirmOverwrite(File outputFile, Shell shell) 
	{
		String msg = NLS.bind(Messages.SaveAction_4, outputFile.getAbsolutePath());
		return MessageDialog.openQuestion(shell, TITLE, msg); 
	}

}
