package com.ibm.etools.webedit.internal.editorinput;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Creates editor inputs, including inputs for files that do not exist.
 */
public class EditorInputFactory {
    /**
     * Method createEditorInput.
     * @param o
     * @return IEditorInput
     */
    public static IEditorInput createEditorInput(Object o) {
        // A null argument yields null rather than an input.
        if (o == null) return null;

        // Only workspace files are handled; any other object type falls through to null.
        if (o instanceof IFile) {
            IFile file = (IFile) o;
            // Existence is checked on the resource at call time, so a missing file still opens
            // through a placeholder input.
            if (!file.exists()) {
                return new NonExistingFileEditorInput(file);
            } else {
                return new FileEditorInput(file);
            }
        }
        return null;
    }
    /**
     * 
     * @param o
     * @param isExistyn
     * @return IEditorInput
     */
    public static IEditorInput createEditorInput(Object o,  boolean isExistyn) {
        if (o == null) return null;

        if (o instanceof IFile) {
            IFile file = (IFile) o;
            // The caller's flag decides the input kind; the file itself is not checked for
            // existence here.
            if (!isExistyn) {
                return new NonExistingFileEditorInput(file);
            } else {
                return new FileEditorInput(file);
            }
        }
        return null;
    }
    

}
