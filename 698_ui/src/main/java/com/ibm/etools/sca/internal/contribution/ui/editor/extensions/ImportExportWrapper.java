/*
 * Pairs a model object or plain value with a class name string, an optional parent wrapper, a
 * project, and a generated flag that the label delegate uses to pick a read-only icon.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor.extensions;

import org.eclipse.core.resources.IProject;

public class ImportExportWrapper {
    private String className;
    private Object data;
    private ImportExportWrapper parent = null; 
    private boolean generated = false;
    private IProject project;
    
    public ImportExportWrapper(String className, Object data) {
        this.className = className;
        this.data = data;
    }
    
    public String getClassName() {
        return className;
    }
    
    public Object getData() {
        return data;
    }
    
    public void setParent(ImportExportWrapper wrapper) {
        parent = wrapper;
        // Copies the parent's generated flag, so children of generated entries also count as
        // generated; a null wrapper throws NullPointerException, and a later setGenerated on the
        // parent does not reach the child.
        generated = parent.generated;
    }
    
    public ImportExportWrapper getParent() {
        return parent;
    }
    
    public void setGenerated(boolean flag) {
        generated = flag;
    }
    
    public boolean isGenerated() {
        return generated;
    }
    
    public void setProject(IProject project) {
        this.project = project;
    }
    
    public IProject getProject() {
        return project;
    }
}
