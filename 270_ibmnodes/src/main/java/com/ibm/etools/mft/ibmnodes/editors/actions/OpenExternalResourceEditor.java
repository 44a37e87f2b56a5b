package com.ibm.etools.mft.ibmnodes.editors.actions;

import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * The Class OpenExternalResourceEditor.
 */
public class OpenExternalResourceEditor implements Runnable
{

	/** The file. */
	protected final IFile		file;

	/** The editor input. */
	protected final IEditorInput	editorInput;

	/** The editor id. */
	protected final String			editorId;

	/**
	 * Instantiates a new open external resource editor.
	 * 
	 * @param file the file
	 */
	public OpenExternalResourceEditor(IFile file)
	{
		super();
		// Exactly one of file or editorInput is set; run() prefers the file.
		this.file = file;
		editorInput = null;
		editorId = null;
	}

	/**
	 * Instantiates a new open external resource editor.
	 * 
	 * @param editorInput the editor input
	 * @param editorId the editor id
	 */
	public OpenExternalResourceEditor(IEditorInput editorInput, String editorId)
	{
		super();
		this.editorInput = editorInput;
		this.editorId = editorId;
		file = null;
	}

	/**
	 * Open.
	 */
	@Override
	public void run()
	{

		// Each of workbench, window and page is checked, so a run with no active page does nothing
		// rather than failing.
		IWorkbench workbench = PlatformUI.getWorkbench();

		if (workbench != null)
		{
			IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();

			if (window != null)
			{
				try
				{
					IWorkbenchPage page = window.getActivePage();

					if (page != null)
					{
						if (file != null)
						{
							IDE.openEditor(page, file, true);
						}
						else if (editorInput != null)
						{
							// editorId is passed as given; a null id is not checked here.
							IDE.openEditor(page, editorInput, editorId);
						}
					}

				}
				catch (PartInitException openException)
				{
			        // An editor that fails to open is logged, not rethrown, since this runs as a
			        // Runnable.
			        UtilityPlugin.getLogger().log(Level.SEVERE, openException.getLocalizedMessage(), openException);
				}
			}
		}
	}
}
