package com.ibm.etools.javamodel.model;

import org.eclipse.jdt.core.IType;

/**
 * An InnerJavaModel wraps a IType access to model API's are converted to the JDT api on IType.
 */
public class InnerJavaModel extends JavaModel {
    private IType type;

    public InnerJavaModel(IType type) {
        // It has no project or file, so getProject, getJavaFile and getJavaPath must not be relied
        // on for an inner model.
        super(null, null);
        this.type = type;
    }

    public IType getType() {
        return type;
    }

    /**
     * These overrides stop release and save from queuing dispose or save tasks, since the wrapped
     * type is owned by its enclosing model.
     */
    public void dispose() {
        // nothing
    }

    public void release() {
        // nothing
    }

    public void save() {
        // nothing
    }
}
