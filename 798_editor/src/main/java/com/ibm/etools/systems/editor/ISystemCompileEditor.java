package com.ibm.etools.systems.editor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/** An editor whose source can be compiled: it saves its text to the file compiled. */
public interface ISystemCompileEditor {

	public void performSaveAs(IProgressMonitor progressMonitor, IFile file);
}
