package com.ibm.etools.systems.editor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * An editor whose source can be compiled: it saves its text to the file compiled, and gives the
 * remote source it edits as the selection to compile.
 */
public interface ISystemCompileEditor {

	public void performSaveAs(IProgressMonitor progressMonitor, IFile file);

	/** The remote source this editor edits, as a selection for the compile actions. */
	public StructuredSelection getCompileSelectionObject();
}
