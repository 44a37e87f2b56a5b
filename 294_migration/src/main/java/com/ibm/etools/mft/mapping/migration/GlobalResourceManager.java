package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mapping.rdb.emf.RDBResourceSetManager;
import com.ibm.etools.mft.mapping.migration.log.LogEntryType;
import com.ibm.etools.mft.mapping.migration.log.MigrationException;
import com.ibm.etools.mft.uri.PluggableURIConverter;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Singleton wrapper class for all MAFT resource sets.
 */
public class GlobalResourceManager
{

	public final static String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
		"(c)Copyright Acme Ltd. 2002, 2005 - All Rights Reserved. US Government " +
		"Users Restricted Rights - Use,duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Acme Ltd.";

    // singleton instance
    public static final GlobalResourceManager INSTANCE = new GlobalResourceManager();
    
    private IProject project;
    
    private ResourceSet inputResourceSet;
    private RDBResourceSetManager rdbResourceSetManager;
    private ResourceSet outputResourceSet;
    
    protected GlobalResourceManager() {
    }
    
    /**
     * Calling again with the same project keeps the resource sets already loaded. A different
     * project discards all three, and they are rebuilt lazily against the new project.
     */
    public void reset(IProject project) {
        if (this.project == project) {
            return;
        }
        this.project = project;
        this.inputResourceSet = null;
        this.rdbResourceSetManager = null;
        this.outputResourceSet = null;
    }

	/**
	 * The returned resource set should be used to load canonical MRM, XSD and Predefined models, for
	 * use as sources or targets.
	 */
    public ResourceSet getInputResourceSet() {
        if (inputResourceSet == null) {
            inputResourceSet = new ResourceSetImpl();
            inputResourceSet.setURIConverter(new PluggableURIConverter(project));
        }
		return inputResourceSet;
    }

	/**
	 * The returned resource set manager should be used to load tooling RDB models, for
	 * use as sources or targets. This class encapsulates a resource set to which the RDB resources
	 * are added.
	 */
    public RDBResourceSetManager getRDBResourceSetManager() {
        if (rdbResourceSetManager == null) {
            rdbResourceSetManager = new RDBResourceSetManager(project);
        }
		return rdbResourceSetManager;
    }

	/**
	 * The returned resource set should be used to save all models of the .mfmap
	 */
    public ResourceSet getOutputResourceSet() {
        if (outputResourceSet == null) {
            outputResourceSet = new ResourceSetImpl();
            outputResourceSet.setURIConverter(new PluggableURIConverter(project));
        }
		return outputResourceSet;
    }

    /**
     * Any failure while loading is reported as migration error 103 with the URI, and the cause is
     * not kept.
     */
    public Resource loadResource(URI uri) {
    	Resource rv = null;
    	try {
    		rv = getInputResourceSet().getResource(uri, true);
    	} catch (Exception ex) {
    		throw new MigrationException(LogEntryType.ERROR, 103, new Object[] {uri});
    	}
    	return rv;
    }
    
    /**
     * Same as loadResource, but it resolves a single object, so the URI fragment selects the
     * object inside the resource.
     */
    public EObject loadObject(URI uri) {
    	EObject rv = null;
    	try {
    		rv = getInputResourceSet().getEObject(uri, true);
    	} catch (Exception ex) {
    		throw new MigrationException(LogEntryType.ERROR, 103, new Object[] {uri});
    	}
    	return rv;
    }
    
}
