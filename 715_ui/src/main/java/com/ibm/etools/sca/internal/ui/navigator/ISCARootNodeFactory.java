package com.ibm.etools.sca.internal.ui.navigator;

import org.eclipse.core.resources.IProject;

/**
 * Factory interface that provides a SCARootNode
 *
 * Utilized in the Content Provider architecture to provide the root node
 *
 *
 */
public interface ISCARootNodeFactory {

    /**
     * Gets the root node for this project
     *
     * @param project The project
     * @return The root node
     */
    public SCARootNode createRootNode(IProject project);

}
