// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping.resources, not available): how a
// mapping domain finds the EMF URI of a workspace file and the resource set its maps and models are loaded
// in. Domains subclass it (747's com.ibm.etools.sfm.mapping.resources.MappingResources).
package com.ibm.ccl.mapping.resources;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class MappingResources {
    /** @return the platform resource URI of the workspace file */
    public URI getURI(IFile file) {
        return URI.createPlatformResourceURI(file.getFullPath().toString(), true);
    }

    /** @return a new resource set to load the resource of the URI and the models it refers to */
    public ResourceSet getResourceSet(URI uri) {
        return new ResourceSetImpl();
    }
}
