package com.ibm.etools.javamodel.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

/**
 * Interface for creating JavaModels.
 */
public interface IJavaModelFactory {
    /**
     * Create a JavaModel associated with the javaFile.
     */

    JavaModel createModel(IProject project, IPath javaFile);

}
