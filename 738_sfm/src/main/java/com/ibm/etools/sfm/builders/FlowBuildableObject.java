package com.ibm.etools.sfm.builders;

import com.ibm.etools.eflow.seqflow.validation.SeqflowValidator;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.sfm.Ras;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;

/**
 * Buildable object for a SeqFlow file; building runs the SeqFlow validator on the workspace file.
 */
public class FlowBuildableObject extends AbstractBuildableObject {

    /**
     * Construct with an IFile object. Build the URI using the result of <code>IFile.getFullPath()</code>.
     * 
     * @param file
     *            file containing a SeqFlow module
     */
    public FlowBuildableObject(IFile file) {
        this(URI.createPlatformResourceURI(file.getFullPath().toString()));
    }

    /**
     * Construct with a platform resource URI.
     * 
     * @param location
     *            platform resource URI pointing to a SeqFlow module
     */
    public FlowBuildableObject(URI location) {
        this(location.toString());
    }

    /**
     * Construct with the URI string of a SeqFlow module.
     * 
     * @param object
     *            the URI to a SeqFlow module
     */
    public FlowBuildableObject(Object object) {
    	super(object);
    }

    public void build() {
       	if (Ras.debug) {
       		Ras.trace(256, Ras.ENTRY, 
    				"FlowBuildableObject", "build", 
    		    	"Building " + getObject().toString());
       	}
		// The cast requires the wrapped object to be a URI string, as the string and URI
		// constructors ensure.
		IFile file = PlatformProtocol.getWorkspaceFile(
		        URI.createURI((String)object));
	    SeqflowValidator validator = new SeqflowValidator();
	    validator.validate(file);	    
    }
   

    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.builders.BuildableObject#createSFMDependencyNode()
     */
    public SFMDependencyNode createSFMDependencyNode() {
       	if (Ras.debug) {
       		Ras.trace(256, Ras.ENTRY, 
    				"FlowBuildableObject", "createSFMDependencyNode", 
    		    	"Creating dependency node for " + getObject().toString());
       	}
        return new FlowDependencyNode(this, this);
    }


    /**
     * Inner class represents a dependency table node for a SeqFlow module. Contains a SeqFlow-specific algorithm for
     * determining build dependencies.
     *  
     */
    public static class FlowDependencyNode extends SFMDependencyNode {

        private final FlowBuildableObject owner;

        public FlowDependencyNode(FlowBuildableObject owner, FlowBuildableObject buildableObject) {
            super(buildableObject);
            this.owner = owner;
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.sfm.builders.SFMDependencyNode#computeDependencies()
         */
        public void computeDependencies() {     	
        	if (Ras.debug) {
        		Ras.trace(256,
        				Ras.ENTRY, "FlowBuildableObject.FlowDependencyNode",
        				"computeDependencies", "Computing dependencies of "
        						+ owner.getObject().toString());
        	}

    		// Get the list of dependencies
			IFile file = PlatformProtocol.getWorkspaceFile(
			        URI.createURI((String)
			                ((FlowBuildableObject)getBuildableObject()).object));
	        SeqflowValidator validator = new SeqflowValidator();

	        // Each entry is treated as a URI string; an empty list skips the table lookup.
	        List dependencies = validator.getFlowDependencyURIs(file);        
	        // For each dependency, get an SFMDependencyNode
	        if (dependencies.size() > 0) {
	            SFMDependencyTable table = SFMDependencyTable.getInstance();
		        for (int i=0; i<dependencies.size();i++) {
		            String uri = (String)dependencies.get(i);
		            // Wrapping the URI in a generic object is enough for lookup, because equality
		            // depends only on the wrapped URI.
		            GenericBuildableObject bo = new GenericBuildableObject(uri);
		            SFMDependencyNode node = table.getSFMDependencyNode(bo);
		            // If node does not exist, then add to table of unmatched dependencies
			        if (node != null) {
			            // If node already exists, then add that to dependency list
			            this.addDependency(node);
			            // Links are added in both directions so that a change to the target can
			            // reach this flow.
			            node.addDependent(this);
			        } else {	   	
			            // Targets not yet in the table are parked until their own node is added.
			            table.addUnmatchedDependency(bo, this);
			        }        
		        }
	        }
	        // Also lets nodes that were waiting on this flow link to it now.
	        resolveUnmatchedDependencies();
        }
    }
}
