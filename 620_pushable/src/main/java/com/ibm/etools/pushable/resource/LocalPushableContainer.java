package com.ibm.etools.pushable.resource;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;

/**
 *          represent the class for folder for mapping in resource tree
 *      
 */
public interface LocalPushableContainer extends LocalPushableResource{

    /**
     *     returns the value of the 'Children' containment reference list
     * The list contents are of type {@link com.ibm.etools.pushable.resource.LocalPushableResource}
     * 
     * @return the value of the 'Children' containment reference list
     * @see com.ibm.etools.pushable.resource.modelPackage#getLocalPushableContainer_Children()
     */
    EList getChildren();

    /**
     * Looks up the entry mapped to the given workspace resource, returning null for a null
     * resource or when no entry matches.
     */
    LocalPushableResource findPushableResource(IResource resource);

    /**
     * Also true while the children list has not yet been created, not only when it holds entries.
     */
    boolean hasChildren();

} // LocalPushableContainer
