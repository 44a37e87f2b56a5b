package com.ibm.etools.sfm.builders;

import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.validation.xml.internal.ui.eclipse.Validator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;

/**
 * Buildable object for a host file; building runs the XML validator on the workspace file.
 */
public class HostBuildableObject extends AbstractBuildableObject {

    /**
     * Construct with an IFile object. Build the URI using the result of <code>IFile.getFullPath()</code>.
     * 
     * @param file
     *            host file
     */
    public HostBuildableObject(IFile file) {
        // Converting the full workspace path to a platform URI makes this key equal to one built
        // from the same URI string.
        this(URI.createPlatformResourceURI(file.getFullPath().toString()));
    }

    /**
     * Construct with a platform resource URI.
     * 
     * @param location
     *            platform resource URI pointing to a host file
     */
    public HostBuildableObject(URI location) {
        this(location.toString());
    }

    /**
     * Construct with the URI string of a host file.
     * 
     * @param object
     *            the URI to a host file
     */
    public HostBuildableObject(Object object) {
    	super(object);
    }

    public void build() {
       	if (Ras.debug) {
       		Ras.trace(256, Ras.ENTRY, 
    				"HostBuildableObject", "build", 
    		    	"Building " + getObject().toString());
       	}
		// The wrapped object must be a URI string for this cast to succeed.
		IFile file = PlatformProtocol.getWorkspaceFile(
		        URI.createURI((String)object));
	    Validator validator = new Validator();
	    validator.validate(file);	    
    }
   

    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.builders.BuildableObject#createSFMDependencyNode()
     */
    public SFMDependencyNode createSFMDependencyNode() {
       	if (Ras.debug) {
       		Ras.trace(256, Ras.ENTRY, 
    				"HostBuildableObject", "createSFMDependencyNode", 
    		    	"Creating dependency node for " + getObject().toString());
       	}
        // The node created here adds no dependencies of its own.
        return new HostDependencyNode(this, this);
    }


    /**
     * Inner class represents a dependency table node for a host file. It computes no dependencies.
     *  
     */
    public static class HostDependencyNode extends SFMDependencyNode {

        private final HostBuildableObject owner;

        public HostDependencyNode(HostBuildableObject owner, HostBuildableObject buildableObject) {
            super(buildableObject);
            this.owner = owner;
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.sfm.builders.SFMDependencyNode#computeDependencies()
         */
        public void computeDependencies() {     	
        	// Unlike most nodes here, this one does not call the method that resolves unmatched
        	// dependencies.
        	if (Ras.debug) {
        		Ras.trace(256,
        				Ras.ENTRY, "HostBuildableObject.HostDependencyNode",
        				"computeDependencies", "Computing dependencies of "
        						+ owner.getObject().toString());
        	}
        }
    }
}
