package com.ibm.etools.sfm.builders;

import com.ibm.etools.mft.esql.builder.EsqlMarkerUtil;
import com.ibm.etools.mft.esql.emf.MappingResourceLoader;
import com.ibm.etools.mft.esql.emf.MappingResourceProcessor;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.impl.MappingRoutineCollectionImpl;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.URIResourceSet;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.sfm.Ras;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Buildable object for a mapping; its dependencies are the resources referenced by its mapping
 * routines.
 */
public class MappingBuildableObject extends AbstractBuildableObject {

    /**
     * Construct with an IFile object. Build the URI using the result of <code>IFile.getFullPath()</code>.
     * 
     * @param file
     *            file containing a mapping
     */
    public MappingBuildableObject(IFile file) {
        this(URI.createPlatformResourceURI(file.getFullPath().toString()));
    }

    /**
     * Construct with a platform resource URI.
     * 
     * @param location
     *            platform resource URI pointing to a mapping
     */
    public MappingBuildableObject(URI location) {
        this(location.toString());
    }

    /**
     * Construct with the URI string of a mapping.
     * 
     * @param object
     *            the URI to a mapping
     */
    public MappingBuildableObject(Object object) {
    	super(object);
    }

    public void build() {
       	if (Ras.debug) {
       		Ras.trace(256, Ras.ENTRY, 
    				"MappingBuildableObject", "build", 
    		    	"Building " + getObject().toString());
       	}
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.builders.BuildableObject#createSFMDependencyNode()
     */
    public SFMDependencyNode createSFMDependencyNode() {
       	if (Ras.debug) {
       		Ras.trace(256, Ras.ENTRY, 
    				"MappingBuildableObject", "createSFMDependencyNode", 
    		    	"Creating dependency node for " + getObject().toString());
       	}
        return new MappingDependencyNode(this, this);
    }


    /**
     * Inner class represents a dependency table node for a mapping. Its dependencies are the resources
     * referenced by the mapping routines.
     */
    public static class MappingDependencyNode extends SFMDependencyNode {

        private final MappingBuildableObject owner;

        public MappingDependencyNode(MappingBuildableObject owner, MappingBuildableObject buildableObject) {
            super(buildableObject);
            this.owner = owner;
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.sfm.builders.SFMDependencyNode#computeDependencies()
         */
        public void computeDependencies() {     
        	if (Ras.debug) {
        		Ras.trace(256,
        				Ras.ENTRY, "MappingBuildableObject.MappingDependencyNode",
        				"computeDependencies", "Computing dependencies of "
        						+ owner.getObject().toString());
        	}

            // Resolves the URI string stored on the node's buildable object back to a workspace
            // file.
            IFile file = PlatformProtocol.getWorkspaceFile(
                    URI.createURI((String)
                            ((MappingBuildableObject)getBuildableObject()).object));

            // Get the list of dependencies
            Vector references = new Vector();
            ResourceSet resourceSet = new URIResourceSet();
			// References are resolved against the search path of the file's project, so the same
			// relative reference can map differently in another project.
			PluggableURIConverter converter= new PluggableURIConverter(new WorkspaceSearchPath(file.getProject()));
			resourceSet.setURIConverter(converter);
			Resource resource = null;
			MappingResourceProcessor processor = null;
			// Resources that cannot be loaded yield no references, but unmatched dependencies are
			// still resolved below.
			if (EsqlMarkerUtil.isResourceLoadable(file)){
				MappingResourceLoader loader= new MappingResourceLoader(resourceSet);
				processor = new MappingResourceProcessor(file);
				resource = loader.loadResource(file);
				MappingRoutineCollection collection= processor.getMappingRoutineCollection(resource);
				if (collection != null){
					for (Iterator refs = ((MappingRoutineCollectionImpl)collection).getReferencedResources().iterator();
					     refs.hasNext();) {
						Object nextRef = refs.next();
						// Only String references are used; other entries are ignored.
						if (nextRef instanceof String) {
							URI refURI = URI.createURI((String)nextRef);							
		                    // Normalizing through the converter turns references into the URI form
		                    // that the table keys use, so lookups can match.
		                    references.add(converter.normalize(refURI).toString());
		                }
					}
					// The resource is unloaded only when a collection was found; a null collection
					// leaves it loaded in this local resource set.
					resource.unload();
				}
			}			
			if (references.size() > 0) {
			    SFMDependencyTable table = SFMDependencyTable.getInstance();
				for (int i=0; i<references.size();i++) {
		            String uri = (String)references.get(i);
		            // The generic wrapper matches any node type at that URI because equality
		            // depends only on the wrapped object.
		            GenericBuildableObject bo = new GenericBuildableObject(uri);
		            SFMDependencyNode node = table.getSFMDependencyNode(bo);
		            // If node does not exist, then add to table of unmatched dependencies
			        if (node != null) {
			            // If node already exists, then add that to dependency list
			            this.addDependency(node);
			            // Both directions are recorded so a change to the referenced resource can
			            // reach this mapping.
			            node.addDependent(this);
			        } else {	   	
			            // References not yet in the table wait here until a node for that URI is
			            // added.
			            table.addUnmatchedDependency(bo, this);
			        }        
		        }
			}
			resolveUnmatchedDependencies();
        }
    }
}
