package com.ibm.etools.qev.edit;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IPropertyListener;

/**
 * This is a reduced interface for a saveable part.
 */
public interface IEventsViewEditorSaveablePart 
{
	/*
	 * @see ISaveablePart#doSave(IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor);
	
	/*
	 * @see IEditorPart#isDirty()
	 */
	public boolean isDirty();
	/*
	 * @see IWorkbenchPart#addPropertyListener(IPropertyListener)
	 */
	public void addPropertyListener(IPropertyListener listener);
	/*
	 * @see IWorkbenchPart#removePropertyListener(IPropertyListener)
	 */
	public void removePropertyListener(IPropertyListener listener);
}
