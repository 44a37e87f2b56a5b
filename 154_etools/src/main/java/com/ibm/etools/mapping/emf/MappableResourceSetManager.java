package com.ibm.etools.mapping.emf;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;

/**
 * Resource sets are kept one per proxy id and are created on demand by the subclass factory.
 */
abstract public class MappableResourceSetManager {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * This manager handles a set of resources sets.
     */
    protected HashSet<MappableResourceSet> fResourceSets = new HashSet<MappableResourceSet>(1, 1.0f);

    /**
     * The project prerequisite to resolve URIs
     */
    protected IProject fProject;

    protected MappableResourceSetManager(IProject project) {
        super();
        this.fProject = project;
    }

    /**
     * @return true if one of the managed resource sets contains a resource
     *         with the given URI
     */
    protected boolean hasResourceSetContainingResource(URI uri) {
        Iterator iterator = fResourceSets.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if ((next instanceof MappableResourceSet) && ((MappableResourceSet) next).containsResource(uri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return logical resources, either the one existing with the specified
     *         proxyId, or a new one initialized with that id.
     */
    protected MappableResourceSet getResourceSet(String proxyId) {
        // The loop stops at the first set whose id matches; a null proxyId throws
        // NullPointerException here.
        MappableResourceSet resources = null;
        Iterator iterator = fResourceSets.iterator();
        while (iterator.hasNext() && (resources == null)) {
            MappableResourceSet next = (MappableResourceSet) iterator.next();
            if (proxyId.equals(next.getProxyId())) {
                resources = next;
            }
        }
        if (resources == null) {
            // The new set is added only after it is created, so two calls with the same id return
            // the same set.
            resources = createResourceSet(proxyId);
            fResourceSets.add(resources);
        }
        return resources;
    }

    /**
     * @param proxyId
     * @return a new logical resource set
     */
    abstract protected MappableResourceSet createResourceSet(String proxyId);

    /**
     * Remove all the logical resources in the set.
     */
    public void clear() {
        // A new set replaces the old one rather than clearing it, so iterations already running
        // over the old set are not disturbed.
        fResourceSets = new HashSet<MappableResourceSet>(1, 1.0f);
    }

}
