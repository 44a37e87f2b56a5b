package com.ibm.etools.mft.al.uri.resolver;

import com.ibm.wbit.model.resolver.ResolverAdapterFactory;
import com.ibm.wbit.model.utils.problems.URIDiagnostic;
import com.ibm.wbit.model.utils.resource.ResourceUtils;
import com.ibm.wbit.model.utils.resource.ToleratedURIsThreadMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * A resource set that keeps track of URI problems detected during loading.
 */
public class ALResourceSetImpl extends ResourceSetImpl {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved."+ 
	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + 
	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();//$NON-NLS-1$

	public static final String toleratedURIsThreadLocal = "toleratedURIs";//$NON-NLS-1$
	
    /** The tolerated URIs recorded while loading, keyed by the platform:/resource URI of the loaded resource. */
    private HashMap<String, List<String>> toleratedURIs;
    
    /** Flag indicating if this resource set is tracking tolerated URI problems.  By default, this is true. */
    private boolean trackProblematicURIs = true;
    
    /**
     * Creates a new resource set
     */
    public ALResourceSetImpl() {
        super();
        
        // Registers this set with the resolver adapter factory before any resource is loaded
        // through it.
        ResolverAdapterFactory.addFactory(this);
    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.ecore.resource.impl.ResourceSetImpl#demandLoad(org.eclipse.emf.ecore.resource.Resource)
     */
    protected void demandLoad(Resource resource) throws IOException {
    	
    	// If this resource set isn't tracking problematic URIs, just load the resource.
    	if (!trackProblematicURIs) {
            super.demandLoad(resource);
            return;
        }
    	
        // Get the URI so we can use it to key the map.
        String platformURI = null;
        // A failure to build the platform URI is treated like a missing one: the resource still
        // loads, only untracked.
        try {
            platformURI = ResourceUtils.createPlatformURI(resource.getURI()).toString();
        } catch (Exception e) {
            // Without a platform URI no problems are tracked.
        }
        
        // We can't track any problems if we don't have a URI.
        if (platformURI == null) {
            super.demandLoad(resource);
            return;
        }
        
        // Enable URI verification, which allows tracking of URIs while loading a resource.
        ToleratedURIsThreadMap.enableURIVerification();
        
        // Clear the existing entries for this resource.
        getToleratedURIsMap().remove(platformURI);
        
        // Load the resource (during which its URIs are recorded).
        super.demandLoad(resource);
        
        // Get the map and remove the URI list.
        List uriList = ToleratedURIsThreadMap.getURIList(platformURI);
        // Entries are moved from the thread map into this set's map and then removed there, so a
        // later load of the same resource starts from an empty thread list.
        if (uriList != null) {
            // Add the problems to the map.
            getToleratedURIsMap().put(platformURI, uriList);
            
            // Clear the problems list.
            ToleratedURIsThreadMap.removeURIList(platformURI);
        }
    }
    
    /**
     * Gets the tolerated (problematic) URIs for the given resource.
     * @param platformURI the platform:/resource URI of the resource
     * @return the problematic URIs of the given resource (empty if there are none), or null if tracking is disabled.
     */
    public List<URIDiagnostic> getProblematicURIs(String platformURI) {
    	
    	// If we're not tracking tolerated URIs, we have no problematic URIs.
    	if (!trackProblematicURIs) {
    		return null;
    	}
    	
        // Raw list so the loop can add URIDiagnostic values; callers get an empty list, not null,
        // when tracking is on but nothing was recorded.
        List problematicURIs = new ArrayList();
        
        // Get the list of tolerated URIs.
        List toleratedURIs = getToleratedURIsMap().get(platformURI);
        if (toleratedURIs == null) {
            return problematicURIs;
        }
        
        // Determine if any of the tolerated URIs should be flagged, and collect the problems.
        Iterator iterator = toleratedURIs.iterator();
        // Iterator and index advance together; the list must not change size while this loop runs.
        for (int i = 0; i < toleratedURIs.size(); i++) {
            String uri = (String)iterator.next();
            // Each recorded URI is rechecked now, so a URI tolerated at load time is reported only
            // if it still should be flagged.
            URIDiagnostic problem = ToleratedURIsThreadMap.shouldBeFlagged(platformURI, uri);
            if (problem != null) {
                problematicURIs.add(problem);
            }
        }
        
        return problematicURIs;
    }
    
    /**
     * Enables or disables the tracking of problematic URIs for this resource set.  This is enabled by default.
     * @param trackProblematicURIs if false, this will disable the tracking of problematic URIs.
     */
    public void trackProblematicURIs(boolean trackProblematicURIs) {
        this.trackProblematicURIs = trackProblematicURIs;
    }
    
    /**
     * Returns whether or not this resource set is tracking problematic URIs.
     * @return false if tracking is disabled, true if enabled.
     */
    public boolean isTrackingProblematicURIs() {
        return trackProblematicURIs;
    }
    
    /**
     * Gets the map of tolerated URIs, creating it on first use.
     * @return the map of tolerated URIs
     */
    private HashMap<String, List<String>> getToleratedURIsMap() {
        // Lazily created; not synchronized, so one set must not be loaded from several threads at
        // once.
        if (toleratedURIs != null) {
            return toleratedURIs;
        }
        
        // Create a new map
        toleratedURIs = new HashMap<String, List<String>>();
        return toleratedURIs;
    }    
}
