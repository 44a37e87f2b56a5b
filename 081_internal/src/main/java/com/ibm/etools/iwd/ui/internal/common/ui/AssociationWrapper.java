/*
 * Mutable holder for one application association: its name, type, project location, the
 * import-archive flag, the archive path, the last-modified text and the target facet runtime. The
 * setters store values unchecked, so every field may be null, and the flag is false until it is
 * set. copyFrom overwrites all seven fields from another wrapper, nulls included, so the IPath and
 * IRuntime objects end up shared between the two wrappers rather than duplicated.
 */
package com.ibm.etools.iwd.ui.internal.common.ui;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Keeps track of the application name, type, application model location,
 * archive and runtime.
 * 
 */
public class AssociationWrapper {
    private String applicationName;
    private String type;
    /**
     * Kept as a plain String, not an IPath, unlike archivePath_.
     */
    private String projectLocation;
    private boolean importArchive_;
    private IPath archivePath_;
    /**
     * Stored as opaque text; nothing here parses or compares it.
     */
    private String lastModified_;
    private IRuntime runtime_;

    /**
     * @return the application name
     */
    public String getApplicatioName() {
        return applicationName;
    }

    /**
     * @param applicatioName the application name to set
     */
    public void setApplicatioName(String applicatioName) {
        this.applicationName = applicatioName;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the projectLocation
     */
    public String getProjectLocation() {
        return projectLocation;
    }

    /**
     * @param projectLocation the projectLocation to set
     */
    public void setProjectLocation(String projectLocation) {
        this.projectLocation = projectLocation;
    }
    
    public void setArchivePath(IPath path){
    	archivePath_ = path;
    }
    
    public IPath getArchivePath(){
    	return archivePath_;
    }

    public void setRuntime(IRuntime runtime) {
        runtime_ = runtime;
    }

    public IRuntime getRuntime() {
        return runtime_;
    }
    
    public void setLastModified(String lastModified) {
        lastModified_ =lastModified;
    }
    
    public String getLastModified() {
        return lastModified_;
    }
    
    public void setImportArchive(boolean importArchive) {
        importArchive_ = importArchive;
    }
    
    public boolean getImportArchive() {
        return importArchive_;
    }
    
    /**
     * from must be non-null, since its fields are read directly.
     */
    public void copyFrom(AssociationWrapper from) {
    	this.applicationName = from.applicationName;
        this.type = from.type;
        this.projectLocation = from.projectLocation;
        this.importArchive_ = from.importArchive_;
        this.archivePath_ = from.archivePath_;
        this.lastModified_ = from.lastModified_;
        this.runtime_ = from.runtime_;
    }
}
