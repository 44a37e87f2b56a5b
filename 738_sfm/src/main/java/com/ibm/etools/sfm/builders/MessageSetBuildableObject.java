package com.ibm.etools.sfm.builders;

import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.sfm.Ras;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;

/**
 * Buildable object for a message set; building only resolves the workspace file, and its node only
 * resolves unmatched dependencies.
 */
public class MessageSetBuildableObject extends AbstractBuildableObject {

    /**
     * Construct with an IFile object. Build the URI using the result of <code>IFile.getFullPath()</code>.
     * 
     * @param file
     *            file containing a message set
     */
    public MessageSetBuildableObject(IFile file) {
        // The IFile form is stored as a platform resource URI string, so it matches keys built
        // from URI strings.
        this(URI.createPlatformResourceURI(file.getFullPath().toString()));
    }

    /**
     * Construct with a platform resource URI.
     * 
     * @param location
     *            platform resource URI pointing to a message set
     */
    public MessageSetBuildableObject(URI location) {
        this(location.toString());
    }

    /**
     * Construct with the URI string of a message set.
     * 
     * @param object
     *            the URI to a message set
     */
    public MessageSetBuildableObject(Object object) {
    	super(object);
    }
    public void build() {
       	if (Ras.debug) {
       		Ras.trace(256, Ras.ENTRY, 
    				"MessageSetBuildableObject", "build", 
    		    	"Building " + getObject().toString());
       	}
        // The result is unused; the cast still fails if the wrapped object is not a String.
        IFile file = PlatformProtocol.getWorkspaceFile(
                URI.createURI((String)object));
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.builders.BuildableObject#createSFMDependencyNode()
     */
    public SFMDependencyNode createSFMDependencyNode() {
       	if (Ras.debug) {
       		Ras.trace(256, Ras.ENTRY, 
    				"MessageSetBuildableObject", "createSFMDependencyNode", 
    		    	"Creating dependency node for " + getObject().toString());
       	}
        // Owner and node subject are the same object.
        return new MessageSetDependencyNode(this, this);
    }


    /**
     * Inner class represents a dependency table node for a message set.
     *  
     */
    public static class MessageSetDependencyNode extends SFMDependencyNode {

        private final MessageSetBuildableObject owner;

        public MessageSetDependencyNode(MessageSetBuildableObject owner, MessageSetBuildableObject buildableObject) {
            super(buildableObject);
            this.owner = owner;
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.sfm.builders.SFMDependencyNode#computeDependencies()
         */
        public void computeDependencies() {     	
        	if (Ras.debug) {
        		Ras.trace(256,
        				Ras.ENTRY, "MessageSetBuildableObject.MessageSetDependencyNode",
        				"computeDependencies", "Computing dependencies of "
        						+ owner.getObject().toString());
        	}
			// Links nodes that were parked as waiting on this message set.
			resolveUnmatchedDependencies();
        }
    }
}
