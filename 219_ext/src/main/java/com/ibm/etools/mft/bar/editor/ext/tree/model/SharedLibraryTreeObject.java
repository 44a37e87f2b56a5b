package com.ibm.etools.mft.bar.editor.ext.tree.model;

import com.ibm.etools.mft.bar.editor.ext.internal.ui.BarEditorBuildPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Child resources are set up only when asked, so a tree object can stand for a library without
 * walking its contents.
 */
public class SharedLibraryTreeObject extends AppLibServiceProjTreeObject {

    /**
     * Constructor
     *
     * @param libraryFile the file representing the shared library
     * @param parent the parent object in the tree
     * @param barEditorBuildPageMethods the build page of the BAR editor
     * @param includeChildResources whether to set up the child resources
     */
    public SharedLibraryTreeObject(IFile libraryFile, ParentCompilerTreeObject parent,
            BarEditorBuildPage barEditorBuildPageMethods,
            boolean includeChildResources){
        super(libraryFile, parent, barEditorBuildPageMethods);
        if (includeChildResources) {
            super.setChildren();
        }
    }

    /**
     * The file is the one passed to the constructor; its project is the library project.
     */
    public IFile getLibraryFile() {
        return fFile;
    }
    
    public IProject getLibraryProject() {
        return fFile.getProject();
    }
    
}
