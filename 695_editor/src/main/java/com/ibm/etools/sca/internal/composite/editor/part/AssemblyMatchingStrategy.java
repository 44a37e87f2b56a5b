package com.ibm.etools.sca.internal.composite.editor.part;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorMatchingStrategy;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;

/**
 * An editor matching strategy that matches if the underlying files compare
 * equal barring the file extension
 */
public class AssemblyMatchingStrategy implements IEditorMatchingStrategy {
	private static final String SCA_EXT = "composite"; //$NON-NLS-1$
	private static final String DIAGRAM_SUFFIX = "oasis_composite_diagram"; //$NON-NLS-1$

	/**
	 * Compares two file inputs
	 * 
	 * @param input1
	 * @param input2
	 * @return true if the files match
	 */
	private boolean matchInputFiles(IFile input1, IFile input2) {
		String input1Extension = input1.getFileExtension();
		String input2Extension = input2.getFileExtension();
		// make sure that each file is either *.composite or
		// *.oasis_composite_diagram
		if ((!SCA_EXT.equals(input1Extension) && !DIAGRAM_SUFFIX
				.equals(input1Extension))
				|| (!SCA_EXT.equals(input2Extension) && !DIAGRAM_SUFFIX
						.equals(input2Extension))) {
			return false;
		}
		// Dropping the extension lets a model file and its diagram file match each other. For
		// example, /p/a.composite and /p/a.oasis_composite_diagram both reduce to /p/a.
		String path1 = input1.getFullPath().removeFileExtension().toString();
		String path2 = input2.getFullPath().removeFileExtension().toString();
		return path1.equals(path2);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.IEditorMatchingStrategy#matches(org.eclipse.ui.IEditorReference
	 * , org.eclipse.ui.IEditorInput)
	 */
	public boolean matches(IEditorReference editorRef, IEditorInput input) {
		IEditorInput editorInput;
		try {
			// If the open editor's input cannot be restored, that editor is treated as not
			// matching.
			editorInput = editorRef.getEditorInput();
		} catch (PartInitException e) {
			return false;
		}
		if (editorInput.equals(input))
			return true;
		// A URI input and a file input are matched only by the equals check above. Two URI inputs
		// match when their URIs are equal.
		if (editorInput instanceof URIEditorInput
				&& input instanceof URIEditorInput) {
			return ((URIEditorInput) editorInput).getURI().equals(
					((URIEditorInput) input).getURI());
		}
		if (editorInput instanceof FileEditorInput
				&& input instanceof FileEditorInput) {
			return matchInputFiles(((FileEditorInput) editorInput).getFile(),
					((FileEditorInput) input).getFile());
		}
		return false;
	}
}
