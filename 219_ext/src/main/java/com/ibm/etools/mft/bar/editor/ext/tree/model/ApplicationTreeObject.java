/*
 * Extends the project node for applications so that library nodes come before the compiler and
 * shared-library children. initializeChildren first gets the base children from the superclass. It
 * then wraps each application file whose project is a library in a LibraryChildTreeObject and
 * stores libraries followed by base children as the full list. Because initializeChildren is
 * overridden, super.setChildren in the constructor already runs this version. The explicit call
 * that follows rebuilds both lists again.
 */
package com.ibm.etools.mft.bar.editor.ext.tree.model;

import com.ibm.etools.mft.bar.editor.ext.internal.ui.BarEditorBuildPage;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class ApplicationTreeObject extends AppLibServiceProjTreeObject {

	/**
	 * Library nodes, which also form the start of fAllChildren.
	 */
	List<LibraryChildTreeObject> fLibraryChildren;
	/**
	 * The full list returned by getChildren and counted by getChildCompilersCount.
	 */
	List<Object> fAllChildren;
	
	public ApplicationTreeObject(IFile file, ParentCompilerTreeObject parent, BarEditorBuildPage buildPage) {
		super(file, parent, buildPage);	   
	    super.setChildren();
	    initializeChildren();
	    fAllChildren = getChildren();
	}
	
	public List<Object> getChildren(){
		return fAllChildren;
	}
	
	public boolean hasChildCompilers(){
		if (getChildCompilersCount() > 0) {
            return true;
        }
        return false;
	}
	
	public int getChildCompilersCount(){
		if ( fAllChildren != null) return fAllChildren.size(); 
	    return 0;
	}
	
	public List<LibraryChildTreeObject> getLibraryChildren(){
		return fLibraryChildren;
	}
			
	public List<Object> initializeChildren(){
		fAllChildren = null;
		fLibraryChildren = null;
		// AppLibProj children are compiler and shared library reference objects
	    List projectChildren = super.initializeChildren();
	    // Original Object gives the basic children, now need to include the required libraries
	    List libraryChildren = new ArrayList();
	    List allChildren = new ArrayList();
	    List libraryChildFiles;

	    // Non-IFile entries and files whose project is not a library are skipped.
	    libraryChildFiles = ApplicationLibraryHelper.getChildrenFilesForApplication(fFile.getProject());
	  
	    for (Iterator i = libraryChildFiles.iterator(); i.hasNext();){
	    	Object object = i.next();
	    	if ( object instanceof IFile ) {
	    		IFile child = (IFile) object;
	    		if (ApplicationLibraryHelper.isLibraryProject(child.getProject()))
	    			libraryChildren.add(new LibraryChildTreeObject(child, getParentCompiler(), this, fbuildPage, true));
	    	}
	    }
	    fLibraryChildren = libraryChildren;
        // Libraries come first; two libraries and three base children give the two libraries
        // followed by the three base nodes.
        allChildren.addAll(fLibraryChildren); 
        allChildren.addAll(projectChildren);
        fAllChildren = allChildren;
	    return fAllChildren;
	}

    /**
     * The constructor always runs initializeChildren, so these lists are non-null once an instance
     * exists.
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
    
    public boolean hasLibraryChildren() {
    	if (fLibraryChildren.size() > 0) {
    			return true;
    	}
    	return false;
    }
	
}
