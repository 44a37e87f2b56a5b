package com.ibm.etools.sfm.builders;

import com.ibm.etools.sfm.Ras;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;

/**
 * Buildable object for any workspace file without a specific type; it is also the lookup key for
 * dependency URIs.
 */
public class GenericBuildableObject extends AbstractBuildableObject {

    /**
     * Construct with an IFile object. Build the URI using the result of <code>IFile.getFullPath()</code>.
     * 
     * @param file
     *            workspace file
     */
    public GenericBuildableObject(IFile file) {
        // Stores the URI as a string so it matches keys created from dependency URI strings.
        this(URI.createPlatformResourceURI(file.getFullPath().toString()));
    }

    /**
     * Construct with a platform resource URI.
     * 
     * @param location
     *            platform resource URI pointing to a workspace file
     */
    public GenericBuildableObject(URI location) {
        this(location.toString());
    }

    /**
     * Construct with the URI string of a workspace file.
     * 
     * @param object
     *            the URI to a workspace file
     */
    public GenericBuildableObject(Object object) {
    	super(object);
    }

    public void build() {
       	if (Ras.debug) {
       		Ras.trace(256, Ras.ENTRY, 
    				"GenericBuildableObject", "build", 
    		    	"Building " + getObject().toString());
       	}
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.builders.BuildableObject#createSFMDependencyNode()
     */
    public SFMDependencyNode createSFMDependencyNode() {
       	if (Ras.debug) {
       		Ras.trace(256, Ras.ENTRY, 
    				"GenericBuildableObject", "createSFMDependencyNode", 
    		    	"Creating dependency node for " + getObject().toString());
       	}
        // Generic nodes never add outgoing dependencies, but other nodes may still depend on them.
        return new GenericDependencyNode(this, this);
    }


    /**
     * Inner class represents a dependency table node for a generic workspace file. It computes no dependencies.
     *  
     */
    public static class GenericDependencyNode extends SFMDependencyNode {

        private final GenericBuildableObject owner;

        public GenericDependencyNode(GenericBuildableObject owner, GenericBuildableObject buildableObject) {
            super(buildableObject);
            this.owner = owner;
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.sfm.builders.SFMDependencyNode#computeDependencies()
         */
        public void computeDependencies() {     	
        	// Computes nothing and does not resolve unmatched dependencies, unlike the ESQL, flow,
        	// mapping and message set nodes.
        	if (Ras.debug) {
        		Ras.trace(256,
        				Ras.ENTRY, "GenericBuildableObject.GenericDependencyNode",
        				"computeDependencies", "Computing dependencies of "
        						+ owner.getObject().toString());
        	}
        }
    }
}
