package com.ibm.etools.sfm.builders;

import com.ibm.etools.sfm.Ras;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;

/**
 * Buildable object for an ESQL module; building only traces, and dependency computation only
 * resolves pending unmatched entries.
 */
public class ESQLBuildableObject extends AbstractBuildableObject {

    /**
     * Construct with an IFile object. Build the URI using the result of <code>IFile.getFullPath()</code>.
     * 
     * @param file
     *            file containing an ESQL module
     */
    public ESQLBuildableObject(IFile file) {
        // The IFile form becomes a platform resource URI and then a string, so every constructor
        // path ends by storing the same string key.
        this(URI.createPlatformResourceURI(file.getFullPath().toString()));
    }

    /**
     * Construct with a platform resource URI.
     * 
     * @param location
     *            platform resource URI pointing to an ESQL module
     */
    public ESQLBuildableObject(URI location) {
        this(location.toString());
    }

    /**
     * Construct with the URI string of an ESQL module.
     * 
     * @param object
     *            the URI to an ESQL module
     */
    public ESQLBuildableObject(Object object) {
    	// The wrapped object is expected to be a URI string, because other buildable types cast it
    	// to String.
    	super(object);
    }

    public void build() {
       	if (Ras.debug) {
       		Ras.trace(256, Ras.ENTRY, 
    				"ESQLBuildableObject", "build", 
    		    	"Building " + getObject().toString());
       	}
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.builders.BuildableObject#createSFMDependencyNode()
     */
    public SFMDependencyNode createSFMDependencyNode() {
       	if (Ras.debug) {
       		Ras.trace(256, Ras.ENTRY, 
    				"ESQLBuildableObject", "createSFMDependencyNode", 
    		    	"Creating dependency node for " + getObject().toString());
       	}
        // The buildable object is passed as both owner and node subject.
        return new ESQLDependencyNode(this, this);
    }


    /**
     * Inner class represents a dependency table node for an ESQL module. Contains an ESQL-specific algorithm for
     * determining build dependencies.
     *  
     */
    public static class ESQLDependencyNode extends SFMDependencyNode {

        private final ESQLBuildableObject owner;

        public ESQLDependencyNode(ESQLBuildableObject owner, ESQLBuildableObject buildableObject) {
            super(buildableObject);
            this.owner = owner;
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.sfm.builders.SFMDependencyNode#computeDependencies()
         */
        public void computeDependencies() {     	
        	if (Ras.debug) {
        		Ras.trace(256,
        				Ras.ENTRY, "ESQLBuildableObject.ESQLDependencyNode",
        				"computeDependencies", "Computing dependencies of "
        						+ owner.getObject().toString());
        	}

        	// Finds nodes that were recorded as unmatched dependencies on this module, since a
        	// module has no outgoing references of its own.
        	resolveUnmatchedDependencies();

        }
    }
}
