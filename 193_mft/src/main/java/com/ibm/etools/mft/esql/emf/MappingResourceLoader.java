/*
 * Loads EMF resources for workspace files into one shared ResourceSet and reports failures as
 * error markers on the file instead of throwing them. loadResource loads the file itself and keeps
 * an "unloadable" marker in step with whether that load succeeds. loadReferencedResources clears
 * the file's "unresolvedReference" markers, reduces the reference URIs to distinct fragment-free
 * strings, and passes each to loadReferencedResource. That method needs exactly one match in the
 * project's workspace search path before it loads the reference into the same set.
 */
package com.ibm.etools.mft.esql.emf;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.builder.EsqlMarkerUtil;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Resource loader to load a mapping file and the resources it references.
 * The mapping file is loaded by its project relative path.
 */
public class MappingResourceLoader {
    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Every load goes into this set, so getResource with loadOnDemand true returns an already-held
     * resource rather than a second copy.
     */
    private ResourceSet resourceSet;


    public MappingResourceLoader(ResourceSet resourceSet) {
        this.resourceSet = resourceSet;
    }

    /**
     * Load a resource pointed by the path. This method deletes the unloadable marker if there exists one.
     */
    public Resource loadResource(IResource resource) {
        String markerType = "com.ibm.etools.mft.esql.unloadable";
        IMarker[] markers = null;
        try {
            // Markers are read before the load so that its outcome decides whether to remove an
            // existing marker or add one. If the query fails, markers stays null and is treated as
            // no marker.
            markers = resource.findMarkers(markerType, false, IResource.DEPTH_ONE);
        } catch (CoreException e1) {
        }
        
        Resource retResource = null;
        
        try {
            // The URI comes from the project-relative path, so a file at /P/maps/a.mfmap becomes
            // maps/a.mfmap with no project segment.
            URI resourceUri = URI.createURI(resource.getProjectRelativePath().toString());
            retResource = resourceSet.getResource(resourceUri.trimFragment(), true);
            retResource.load(new HashMap());
            if(markers != null && markers.length > 0)
                resource.deleteMarkers(markerType, false, IResource.DEPTH_ONE);
        } catch (Exception e) {
            // A marker is added only when none existed, so repeated failed loads do not stack
            // duplicates. The method then returns null if getResource threw, or the resource if
            // load itself threw.
            if(markers == null || markers.length == 0)
                // add a marker
                EsqlMarkerUtil.createMarker(resource,
                        markerType, 
                        EsqlPlugin.getInstance().getString("MarkerMessage.FailToLoadResource", //$NON-NLS-1$ 
                                new String[] { resource.getFullPath().toString(), e.getMessage()}),
                        IMarker.PRIORITY_HIGH,
                        IMarker.SEVERITY_ERROR);
        }
        return retResource;
    }

    /**
     * Load resource pointed by the resource path. Return true if all references are loaded.
     */
    public boolean loadReferencedResources(IResource resource, Collection refUris) {
        String markerType = "com.ibm.etools.mft.esql.unresolvedReference";
        // remove the unresolved reference marker
        try {
            // Clearing first means the markers afterwards reflect only this pass. A failure to
            // delete them is ignored.
            resource.deleteMarkers(markerType, false, IResource.DEPTH_ONE);
        } catch (CoreException e) {
        }
        // remove duplicate uris
        Collection getEsqlRefUris = new HashSet(refUris.size());
        Iterator it = refUris.iterator();

        while (it.hasNext()) {
            // Each element must be a String. Stripping the fragment collapses "a.xsd#T1" and
            // "a.xsd#T2" into one entry, "a.xsd".
            URI refUri = URI.createURI((String) it.next());
            getEsqlRefUris.add(refUri.trimFragment().toString());
        }
        
        it = getEsqlRefUris.iterator();
        boolean allLoaded = true;
        while (it.hasNext()) {
            String uriStr = (String) it.next();
            // Every reference is tried even after one fails, so each failing reference gets its
            // own marker. An empty collection returns true.
            if (!loadReferencedResource(uriStr, resource, resource.getProject(), markerType))
                allLoaded = false;
        }
        return allLoaded;
    }

    private boolean loadReferencedResource(String refUri, IResource container, IProject project, String markerType) {
    	ISearchMatch[] matches = ((URIPlugin) URIPlugin.getInstance()).getResolverForUri(refUri).resolveURI(
    			URI.createURI(refUri),
        		new WorkspaceSearchPath(project));
    	
        // Null, zero matches and two or more ambiguous matches all count as unresolved.
        if (matches == null || matches.length != 1) {
            // No unique match is found, add an unresolved reference marker.
        	URI uri = URI.createURI(refUri);
            EsqlMarkerUtil.createMarker(container, markerType,
            		EsqlPlugin.getInstance().getString("MarkerMessage.UnreferencedProject", new String[] { uri.toFileString(), container.getFullPath()
                    .toString()}), IMarker.PRIORITY_HIGH, IMarker.SEVERITY_ERROR);
            return false;
        } else {
            try {
                // The load uses the reference URI itself, not the location of the match that was
                // found.
                URI resourceUri = URI.createURI(refUri);
                Resource retResource = resourceSet.getResource(resourceUri.trimFragment(), true);
                retResource.load(new HashMap());
            } catch (Exception e) {
                // add a marker
                EsqlMarkerUtil.createMarker(container,
                        markerType, 
                        EsqlPlugin.getInstance().getString("MarkerMessage.FailToLoadResource", //$NON-NLS-1$ 
                                new String[] { refUri, e.getMessage()}),
                        IMarker.PRIORITY_HIGH,
                        IMarker.SEVERITY_ERROR);
                return false;
            }
            return true;
        }
    }
}
