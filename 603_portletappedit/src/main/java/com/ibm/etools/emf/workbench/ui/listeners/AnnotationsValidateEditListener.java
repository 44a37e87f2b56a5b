package com.ibm.etools.emf.workbench.ui.listeners;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * The validate-edit listener of an editor whose model is partly held in source annotations: besides
 * the editor's own files it asks the team provider (IWorkspace.validateEdit) to open for editing the
 * files behind the selected elements, so an edit of an annotated element checks out its source file.
 */
public class AnnotationsValidateEditListener implements IValidateEditListener {
	private final IFile[] editorFiles;
	private final Object uiContext;

	/** @param uiContext a Shell for the team provider's prompts, or null to run without prompting */
	public AnnotationsValidateEditListener(IFile[] editorFiles, Object uiContext) {
		this.editorFiles = editorFiles == null ? new IFile[0] : editorFiles;
		this.uiContext = uiContext;
	}

	public IStatus validateState() {
		return validate(editorFiles);
	}

	/** Validates the editor's files together with the files the selected elements live in. */
	public IStatus validateState(IStructuredSelection selection) {
		List<IFile> files = new ArrayList<IFile>();
		for (IFile f : editorFiles)
			files.add(f);
		if (selection != null) {
			for (Iterator<?> it = selection.iterator(); it.hasNext();) {
				IFile f = fileOf(it.next());
				if (f != null && !files.contains(f))
					files.add(f);
			}
		}
		return validate(files.toArray(new IFile[files.size()]));
	}

	private static IFile fileOf(Object o) {
		if (o instanceof IFile)
			return (IFile) o;
		if (o instanceof IAdaptable) {
			IResource r = ((IAdaptable) o).getAdapter(IResource.class);
			if (r instanceof IFile)
				return (IFile) r;
		}
		return null;
	}

	private IStatus validate(IFile[] files) {
		List<IFile> readOnly = new ArrayList<IFile>();
		for (IFile f : files)
			if (f != null && f.exists() && f.isReadOnly())
				readOnly.add(f);
		if (readOnly.isEmpty())
			return Status.OK_STATUS;
		return ResourcesPlugin.getWorkspace().validateEdit(readOnly.toArray(new IFile[readOnly.size()]), uiContext);
	}
}
