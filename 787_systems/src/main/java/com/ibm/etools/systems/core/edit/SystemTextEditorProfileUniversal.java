package com.ibm.etools.systems.core.edit;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.ui.dialogs.SystemMessageDialog;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.lpex.alef.LpexAbstractTextEditor;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexResources;
import com.ibm.lpex.core.LpexView;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.part.WorkbenchPart;

/**
 * Profile for remote files: save-as goes to a remote location, and the
 * compare and get commands and actions are defined on the LPEX view.
 */
public class SystemTextEditorProfileUniversal extends SystemTextEditorProfileDefault
{

	/**
	 * Constructor for SystemEditorProfileUniversal.
	 */
	public SystemTextEditorProfileUniversal()
	{
		super();
	}

	/**
	 * Used to detect if a file has sequence numbers.
	 * Empty files are reported as having none.
	 * @param file - the workspace file whose contents we are trying to detect sequence numbers in
	 */
	protected boolean hasSequenceNumbers(IFile file)
	{
		try
		{
			InputStream inputStream = file.getContents();
			// available() greater than 0 is used as the non-empty test, so an empty file returns
			// false before the base check runs. The stream opened here is never closed.
			if (inputStream.available() > 0) 
				return super.hasSequenceNumbers(file);
		}
		catch (Exception e)
		{
			SystemBasePlugin.logError("Error in has sequence numbers",e); //$NON-NLS-1$
		}
		return false;
	}
	
	/**
	 * Save the file under a different name.
	 * Prompts for the remote target file, creates it if it does not exist yet,
	 * and saves the editable remote file to it.
	 * @param editor the SystemTextEditor being saved.
	 * @param progressMonitor	the progress monitor supplied to the Save-as Action.
	 * @param strFileName		the string representing the new host filename supplied by 
	 *							the user in the Save-as dialog.
	 *
	 * Returns true if the performSaveAs method in SystemTextEditor is to be called, false if not.
	 * @return true or false
	 */
	public boolean performSaveAs(LpexTextEditor editor, IProgressMonitor progressMonitor, String strFileName)
	{
		LpexAbstractTextEditor lpexTextEditor = (LpexAbstractTextEditor)editor;

		// The base call only reparses the view; its return value is ignored because the save is
		// done here.
		super.performSaveAs(editor, progressMonitor, strFileName);
		lpexTextEditor.getDocumentProvider();
		IEditorInput input = editor.getEditorInput();
		IFile file = null;
		if (input instanceof IFileEditorInput)
		{
			IFileEditorInput fileInput = (IFileEditorInput)input;
			file = fileInput.getFile();
		}
		else
			return false;

		SystemEditableRemoteFile editableFile = null;
		QualifiedName name = new QualifiedName("", "remote_file_object_key"); //$NON-NLS-1$ //$NON-NLS-2$
		try
		{
			// The editable remote file is stored as a session property, so it only exists for
			// files opened through remote editing in this session.
			editableFile = (SystemEditableRemoteFile) file.getSessionProperty(name);


		}
		catch (CoreException e)
		{
			SystemBasePlugin.logError("Error in performSaveAs", e); //$NON-NLS-1$
			SystemMessage msg = SystemPlugin.getPluginMessage("RSEF8002"); //$NON-NLS-1$
			SystemMessageDialog dlg = new SystemMessageDialog(SystemBasePlugin.getActiveWorkbenchShell(),msg);
			dlg.open();
			return false;


		}
		if (editableFile == null)
			return false;

		IRemoteFile preselectFolder = editableFile.getRemoteFile();
		WorkbenchPart workbenchPart = (WorkbenchPart) editor;

		Shell p = workbenchPart.getSite().getShell();
		ISaveAsDialog dialog = SaveAsDialog.getSaveAsDialog(p, LpexResources.message("fileDialog.saveAs")); //$NON-NLS-1$

		dialog.setMultipleSelectionMode(false);
		if (preselectFolder != null)
			dialog.setPreSelection(preselectFolder);
		int dialogBtnPressed = dialog.open();
		// Button index 1 is treated as cancel; any other result goes on to the save.
		if (dialogBtnPressed == 1) // cancelled
			return false;
		IRemoteFile localFile = (IRemoteFile)dialog.getOutputObject();

		// The target is created first when it does not exist, so saveAs always writes to an
		// existing remote file.
		if (!localFile.exists())
		{
			try
			{
				localFile.getParentRemoteFileSubSystem().createFile(localFile);
			}
			catch (SystemMessageException exc)
			{
				SystemBasePlugin.logError("Error in performSaveAs", exc); //$NON-NLS-1$

				SystemMessage msg = SystemPlugin.getPluginMessage("RSEF8002"); //$NON-NLS-1$
				SystemMessageDialog msgDlg = new SystemMessageDialog(SystemBasePlugin.getActiveWorkbenchShell(),msg);
				msgDlg.open();
				return false;
			}
		}
		boolean ok = editableFile.saveAs(localFile, progressMonitor);

		// The result is inverted because SystemTextEditor runs its own save when true is returned:
		// a successful remote save suppresses it, and a failed one falls back to it.
		return !ok;  // if true is returned, super.performSaveAs will be called
	}
	/**
	 * The LPEX profile is being updated. Customize the editor with appropriate commands.
	 * @param textEditor - the SystemEditor whose LPEX profile is being updated
	 */
	public void updateProfile(LpexTextEditor textEditor)
	{
		LpexAbstractTextEditor lpexTextEditor = (LpexAbstractTextEditor)textEditor;
		LpexView lpexView = lpexTextEditor.getLpexView();
		if (lpexView == null)
		    return;
		// Each profile update creates new command and action instances and redefines "compare" and
		// "get" on the view.
		SystemRemoteCompareCommand compareCommand = new SystemRemoteCompareCommand(textEditor);
		lpexView.defineCommand("compare", compareCommand); //$NON-NLS-1$
		SystemRemoteGetFileCommand getFileCommand = new SystemRemoteGetFileCommand(textEditor);
		lpexView.defineCommand("get", getFileCommand); //$NON-NLS-1$


		// compareAction
		SystemRemoteCompareAction compareAction = new SystemRemoteCompareAction(textEditor);
		lpexView.defineAction("compare", compareAction); //$NON-NLS-1$

		// getAction
		SystemRemoteGetFileAction getFileAction = new SystemRemoteGetFileAction(textEditor);
		lpexView.defineAction("get", getFileAction); //$NON-NLS-1$
	}
}
