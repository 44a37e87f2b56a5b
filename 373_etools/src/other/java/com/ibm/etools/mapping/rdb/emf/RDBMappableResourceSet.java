/*
 * Resource set for RDB maps whose URI converter records the URI of the first stream it opens as
 * the main resource. Later single-segment URIs are resolved in the main resource's folder.
 * containsResource answers whether a URI lies in that same folder and names a loaded resource. The
 * converter and the set share mainResourceUri, so the first createInputStream call fixes the
 * folder for all later ones.
 */
package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mapping.emf.MappableResourceSet;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.PluggableURIConverter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

class RDBMappableResourceSet extends MappableResourceSet {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
            + "(c)Copyright IBM Corp. 2002, 2006 - " + "All Rights Reserved. US Government Users Restricted Rights - "
            + "Use,duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    /**
     * Null until the converter opens its first stream; only the converter writes it.
     */
    private URI mainResourceUri;

    public RDBMappableResourceSet(IProject project, String mapName) {
        super(project, mapName);
    }

    /**
     * Installs the converter that records and applies the main resource URI in place of the base
     * one.
     */
    protected void setURIConverter(IProject project) {
        setURIConverter(new RDBPluggableURIConverter(this, project));
    }

    /**
     * Example: with main a/b/db.x, the URI a/b/t.x is contained only if some loaded resource's URI
     * ends in t.x; before any stream is opened the implied path is null, so the result is false.
     */
    public final boolean containsResource(URI uri) {
        URI uriImpliedPath = uri.trimSegments(1);
        String strName = uri.lastSegment();
        String strImpliedPath = uriImpliedPath.toString();
        if (strImpliedPath.equals(getImpliedResourcePath())) {
            Iterator it = getResources().iterator();
            while (it.hasNext()) {
                Resource resource = (Resource) it.next();
                String strResource = resource.getURI().lastSegment();
                if (strName.equals(strResource))
                    return true;
            }
            return false;
        } else
            return false;
    }

    /**
     * Folder of the main resource as a string, or null while no main resource is known.
     */
    private String getImpliedResourcePath() {

        String path = null;
        if (mainResourceUri != null)
            path = mainResourceUri.trimSegments(1).toString();

        return path;

    }

    static class RDBPluggableURIConverter extends PluggableURIConverter {
        private final RDBMappableResourceSet resourceSet;

        public RDBPluggableURIConverter(RDBMappableResourceSet resourceSet, IResource project) {
            super(project);
            this.resourceSet = resourceSet;
        }

        public RDBPluggableURIConverter(RDBMappableResourceSet resourceSet, ISearchPath searchPath) {
            super(searchPath);
            this.resourceSet = resourceSet;
        }

        public InputStream createInputStream(URI uri) throws IOException {
            if (resourceSet.mainResourceUri != null) {
                if (!resourceSet.mainResourceUri.equals(uri)) {
                    // Example: main a/b/db.x and request t.x give a/b/t.x; multi-segment URIs and
                    // the main URI itself pass through unchanged.
                    if (uri.segmentCount() == 1 && resourceSet.mainResourceUri.segmentCount() > 0) {
                        uri = resourceSet.mainResourceUri.trimSegments(1).appendSegment(uri.toString());
                    }
                }
                return super.createInputStream(uri);
            } else {
                resourceSet.mainResourceUri = uri;
                return super.createInputStream(uri);
            }
        }
    }
}
