package com.ibm.etools.mft.bar.editor.ext.tree.model;

import com.ibm.etools.mft.bar.editor.ext.internal.ui.BarEditorBuildPage;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * Actual resources or groupings of resources with in this applications.
 * 
 * Items that are required are
 *  1. Get the parent compiler
 *  2. Get list of supported resources for this compiler
 *  3. Get list of resources belonging to this application. (These are belonging to the project).
 */
public class RESTAPIResourcesTreeObject extends AppLibServiceProjTreeObject {

    List<Object> fAllChildren = null;
    List<LibraryChildTreeObject> fLibraryChildren = null;

    RESTAPITreeObject serviceTreeParent;
    
    public RESTAPIResourcesTreeObject(RESTAPITreeObject parent, IFile file, ParentCompilerTreeObject parentCompiler, BarEditorBuildPage page) {
        // The super constructor runs before fAllChildren's initializer, so anything it stores
        // there is reset to null; the fields are set again below.
        super(file, parentCompiler, page);
        setChildren();
        
        initializeChildren();
        // getChildren returns fAllChildren here, so this assignment keeps the value
        // initializeChildren already set.
        fAllChildren = getChildren();
        
        // Set last, so getParent returns null while the children are being built.
        this.serviceTreeParent = parent;
    }

    public RESTAPITreeObject getParent() {
        return serviceTreeParent;
    }

    /**
     * Child function overridden. Adds library children into this.
     */
    @Override
    public List<Object> getChildren() {
        return fAllChildren;
    }

    @Override
    public boolean hasChildCompilers() {
        if (getChildCompilersCount() > 0 ) return true;
        return false;
    }

    @Override
    public int getChildCompilersCount() {
        // Null only while the object is still being constructed.
        if(fAllChildren!=null) {
            return fAllChildren.size();
        }
        
        return 0;
    }

    /**
     * Initializes children of this parent and returns list of all resources.
     */
    @Override
    public List<Object> initializeChildren() {

        fAllChildren = null;
        fLibraryChildren = null;

        List<Object> children = super.initializeChildren();

        List<LibraryChildTreeObject> libraryChildren = new ArrayList<LibraryChildTreeObject>();
        List<Object> allResources = new ArrayList<Object>();

        // Only files in library projects become library nodes; other resources are skipped.
        List<? extends IResource> referencedResources = ApplicationLibraryHelper
                .getChildrenFilesForApplication(fFile.getProject());

        for (IResource resource : referencedResources) {
            if (resource instanceof IFile) {

                IFile sharedLibFile = (IFile) resource;

                if (ApplicationLibraryHelper.isLibraryProject(sharedLibFile.getProject())) {
                    LibraryChildTreeObject libChild = new LibraryChildTreeObject(sharedLibFile,
                            getParentCompiler(), this, fbuildPage, true);
                    libraryChildren.add(libChild);
                }

            }
        }

        this.fLibraryChildren = libraryChildren;

        /* Adding library children with in same collections */
        allResources.addAll(libraryChildren);
        allResources.addAll(children);

        fAllChildren = allResources;
        return fAllChildren;
    }

    /**
     * Throws if called before initializeChildren has run, while fAllChildren is still null.
     */
    public int getChildCount() {
        return fAllChildren.size();
    }

    public int getLibraryChildCount() {
        return fLibraryChildren.size();
    }

    public boolean hasChildren() {
        if (fAllChildren.size() > 0) {
            return true;
        }
        return false;
    }

    /* Since this contains library elements we have to get those separately! */
    public boolean hasLibraryChildren() {
        // Throws when fLibraryChildren is null, before initialization.
        if (fLibraryChildren.size() > 0) {
            return true;
        }
        return false;
    }

}
