package com.ibm.etools.iseries.rse.ui.resources;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

/** Opens a member's local copy in an editor and keeps its read-only state. */
public class QSYSEditorUtils
{
	private static final QualifiedName READ_ONLY = new QualifiedName("com.ibm.etools.iseries.rse.ui", "readOnly"); //$NON-NLS-1$ //$NON-NLS-2$

	/** Opens the file in the editor of the id (the file's default editor when null); null when it cannot be opened. */
	public static IEditorPart openEditor(String editorId, IFile file)
	{
		try
		{
			if (editorId == null)
				return IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), file);
			return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(new FileEditorInput(file), editorId);
		}
		catch (PartInitException e)
		{
			IBMiRSEPlugin.logError("QSYSEditorUtils.openEditor " + file, e); //$NON-NLS-1$
			return null;
		}
	}

	/** Marks the local copy read-only (or not) and records the state on the file. */
	public static void setEditorAsReadOnly(IEditorPart editor, IFile file, boolean readOnly)
	{
		if (file == null)
			return;
		try
		{
			org.eclipse.core.resources.ResourceAttributes attrs = file.getResourceAttributes();
			if (attrs != null)
			{
				attrs.setReadOnly(readOnly);
				file.setResourceAttributes(attrs);
			}
			file.setPersistentProperty(READ_ONLY, String.valueOf(readOnly));
		}
		catch (CoreException e)
		{
			IBMiRSEPlugin.logError("QSYSEditorUtils.setEditorAsReadOnly " + file, e); //$NON-NLS-1$
		}
	}

	public static boolean isReadOnly(IFile file)
	{
		try
		{
			return Boolean.parseBoolean(file.getPersistentProperty(READ_ONLY));
		}
		catch (CoreException e)
		{
			return false;
		}
	}
}
