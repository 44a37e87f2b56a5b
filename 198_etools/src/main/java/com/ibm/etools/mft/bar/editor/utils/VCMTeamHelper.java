package com.ibm.etools.mft.bar.editor.utils;

import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.internal.ui.BarEditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * A class containing utility methods for editors to use when using a VCM Repository..
 *
 */
public class VCMTeamHelper
{
	/**
	 * Holds one file, the archive, with a stamp taken at construction or at the last reset.
	 */
	protected IFile[] fFiles;
	protected long[] fModificationStamps;
	protected Shell fShell;
	protected BarEditor fEditor;

	/**
	 * Constructor for a Team aware save helper utility
	 * @param editor the owning editor
	 * @param shell the shell to use for prompting
	 */
	public VCMTeamHelper(BarEditor editor, Shell shell)
	{
		// get files to track
		fFiles = new IFile[] { editor.getBrokerArchive().getFileHandle() };
		fShell = shell;
		// get current time stamps
		fModificationStamps = new long[fFiles.length];
		for (int i = 0; i < fFiles.length; i++)
		{
			fModificationStamps[i] = fFiles[i].getModificationStamp();
		}
		fEditor = editor;
	}
	
	/**
	 * Resets the time stamps of the files.
	 *
	 */
	public void resetTimeStamps()
	{
		fModificationStamps = new long[fFiles.length];
		for (int i = 0; i < fFiles.length; i++)
		{
			fModificationStamps[i] = fFiles[i].getModificationStamp();
		}
	}

	/**
	 * Checks the status of the files tracked by this save helper. If an
	 * element cannot be saved, it will return <code>false</code>
	 * 
	 * @return <code>true</code> if the resources can be saved, else return
	 *         <code>false</code>
	 */
	public boolean checkFiles()
	{
		boolean filesReady = true;
		// The loop stops at the first file that is read-only or has a changed stamp.
		for (int i = 0; i < fFiles.length && filesReady; i++)
		{
			if (fFiles[i].isReadOnly())
			{
				filesReady = false;
			}
			// get the current time stamp and compare it to the original
			if (fFiles[i].getModificationStamp() != fModificationStamps[i])
			{
				filesReady = false;
			}
		}
		// if ready return true
		if (filesReady)
		{
			return true;
		}	
		// Otherwise gather all the read-only files and prompt the user to
		// determine if they should checkout or edit the file
		List roFiles = new ArrayList(fFiles.length);
		for (int i = 0; i < fFiles.length; i++)
		{
			if (fFiles[i].isReadOnly())
			{
				roFiles.add(fFiles[i]);
			}
		}
		// validateEdit is used only when read-only files exist; a stale stamp by itself goes
		// straight to the delta check.
		if (roFiles.size() > 0)
		{
			boolean doEdit = true;
			IFile[] ro = new IFile[roFiles.size()];
			roFiles.toArray(ro);
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			if (workspace.validateEdit(ro, fShell).getSeverity() != IStatus.OK)
			{
				doEdit = false;
			}
			if (!doEdit)
			{
				MessageDialog.openError(
						fShell,
						BAREditorPlugin.getInstance().getString("BAREditor.Save.ReadOnly.Title"),
						BAREditorPlugin.getInstance().getString("BAREditor.Save.ReadOnly.Message"));
				return false;
			}
		}
		
		// Passes true, so a changed file always prompts here, even when the editor is not dirty.
		if(checkForFileDeltas(true)){
			return true;
		}
		else{
			return false;
		}
			
	}
	
	/**
	 * Checks for timestamp differences
	 * 
	 * @return <code>false</code> if a file has changed and the editor input was
	 *         reloaded or the user cancelled, <code>true</code> otherwise
	 */
	public boolean checkForFileDeltas(boolean promptIfDirty)
	{
		// For each file to be saved, check its timestamp to make sure it
		// has not changed on disk
		for (int i = 0; i < fFiles.length; i++)
		{
			// Handles the first changed file only; the result comes back before any later file is
			// checked.
			if (fFiles[i].getModificationStamp() != fModificationStamps[i])
			{
				// If the file has changed, prompt when asked to or when the editor is dirty;
				// otherwise reload the input without prompting
				if (promptIfDirty || fEditor.isDirty())
				{
					// If the file has been modified and the user elects to cancel the save operation, return false
					// Otherwise, continue with the save and then update the modification stamp
					if (fEditor.handleEditorInputChanged_Prompt())
					{
						return false;
					}
					else
					{
						// Saving over the external change takes on the new stamp, so the next
						// check will not prompt again.
						fModificationStamps[i] = fFiles[i].getModificationStamp();
						return true;
					}
				}
				else
				{
					fEditor.handleEditorInputChanged_NoPrompt();
					return false;
				}
			}
		}
		return true;
	}
}
