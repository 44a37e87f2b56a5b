package com.ibm.etools.ocb.ui.parts;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This interface can be implemented to extend the functionality of the OCM Graphical Editor Part
 * @see OCMGraphicalEditorPart
 */
public interface IOCMGraphicalEditorPartExtension {

  public final static String copyright = 
    "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Called on each extension before the editor part saves its contents.
	 */
	public void aboutToSave(OCMGraphicalEditorPart epart, IProgressMonitor monitor);

	/**
	 * Called before a save-as, with the destination file.
	 */
	public void aboutToSaveAs(OCMGraphicalEditorPart epart, IFile file, IProgressMonitor monitor);


}
