/*
 * Converts resource URIs to file-system paths before opening streams. Database primitive type
 * files, recognised by fixed names in isPrimitiveURI, go straight to the base converter. Every
 * other URI is rewritten by adjustURIString. That method finds the segment naming a workspace
 * project with findOwningProject and replaces everything up to it with the project's location.
 * getSuffix then appends the remaining segments.
 */
package com.ibm.etools.mapping.util.resource;

import com.ibm.etools.emf.resource.URI;
import com.ibm.etools.emf.resource.impl.URIConverterImpl;
import com.ibm.etools.emf.resource.impl.URIImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class RSCURIConverter extends URIConverterImpl {
    public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002.";

    public RSCURIConverter() {
    }
    
    public InputStream makeInputStream(URI uri) throws IOException {
        if (isPrimitiveURI(uri)) {
            return super.makeInputStream(uri);
        } else {
            uri = new URIImpl(adjustURIString(uri.toString()));
            return super.makeInputStream(uri);
        }
        
    }
    
    public OutputStream makeOutputStream(URI uri) throws IOException {
        if (isPrimitiveURI(uri)) {
            return super.makeOutputStream(uri);
        } else {
            uri = new URIImpl(adjustURIString(uri.toString()));
            return super.makeOutputStream(uri);
        }
    }
    
    /**
     * Paths already under some project's location are returned unchanged in OS form. Otherwise
     * other/P/dir/f.xmi, with project P located at /ws/P, becomes /ws/P/dir/f.xmi on a system
     * using /. Returns null if the chosen segment is not a member of the workspace root.
     */
    String adjustURIString(String uriString) {
        Path path = new Path(uriString);
        String pathStr = path.toOSString();
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        IProject[] projects = root.getProjects();
        for (int i = 0; i < projects.length; i++) {
            if (pathStr.startsWith(projects[i].getLocation().toOSString())) {
                // already has a project name
                return pathStr;
            }
        }
        
        String result = "";
        if (pathStr.startsWith(".")) {
            pathStr.substring(1);
        }
        String[] segmentArray = path.segments();
        
        int idx = findOwningProject(path, root);
        
        IResource res = ((IContainer)root).findMember(segmentArray[idx]);
        if (res != null) {
            IPath location = res.getLocation();
            result = location.toOSString();
            // get the rest
            result += getSuffix(segmentArray, idx + 1);
        } else {
            return null;
        }
        
        return result;
    }
    
    /**
     * getSuffix
     * @param segmentArray String[]
     * @param index int
     * @return String
     */
    String getSuffix(String[] segmentArray, int index) {
        String result = "";
        for (int i = index; i < segmentArray.length; i++) {
            result += java.io.File.separator;
            result += segmentArray[i];
        }
        return result;
    }
    
    int findOwningProject(Path path, IWorkspaceRoot root) {
        return findOwningProject(path.segments(), root, path.segmentCount() - 1, null);
    }
    
    /**
     * Scans from the last segment toward the first and returns the leftmost index of the nearest
     * run of segments that are IProject members of the root. [a, P, Q, b] with projects P and Q
     * gives 1, and [P, b] gives 0. With no project the result is -1.
     */
    int findOwningProject(String[] segmentArray, IWorkspaceRoot root, int idx, 
                           IResource found) {
        if (idx >= 0) {
            IResource res = ((IContainer)root).findMember(segmentArray[idx]);
            if (res != null && res instanceof IProject) {
                idx --;
                found = (IProject)res;
            } else {
                if (found != null) {
                    return idx + 1;
                }
                idx--;
            }
            return findOwningProject(segmentArray, root, idx, found);
        }
        
        if (found != null) {
            return 0;
        }
        return -1;
    }


    static private Vector primURIs;
    
    /**
     * Only the listed primitive files skip adjustment. The two UDB version names match as
     * prefixes, and every other name must match exactly.
     */
    boolean isPrimitiveURI(URI uri) {
        
        String uriStr = uri.toString();
        if (uriStr.equals("SQL92_Primitives.xmi") ||
            uriStr.equals("SQL99_Primitives.xmi") ||
            uriStr.startsWith("UDBV6_Primitives.xmi") || uriStr.startsWith("UDBV7_Primitives.xmi") ||
            uriStr.equals("UDBOS390V6_Primitives.xmi") || uriStr.equals("UDBAS400V4_Primitives.xmi") ||
            uriStr.equals("ORACLEV8i_Primitives.xmi") || uriStr.equals("SYBASEV1192_Primitives.xmi") || uriStr.equals("SYBASEV1200_Primitives.xmi") ||
            uriStr.equals("INFORMIXV9_Primitives.xmi") || uriStr.equals("MSSQLServerV2000_Primitives.xmi") || uriStr.equals("MySQLV323_Primitives.xmi") ||
            uriStr.equals("InstantDBV326_Primitives.xmi")) {
            
            return true;
        }
        return false;
    }    
    
    }
