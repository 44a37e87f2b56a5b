package com.ibm.etools.mapping.emf;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * The static helper class for namespace URI
 * utility components.
 */
public class NamespaceURI {
    /** Copyright statement. */
    public final static String copyright =
        "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)"
            + "Copyright Example Corp. 2002, 2006 - All Rights Reserved."
            + " US Government Users Restricted Rights - Use,"
            + "duplication or disclosure restricted by GSA ADP Schedule"
            + " Contract with Example Corp.";
    private NamespaceURI() {
        // can't instantiate
    }

    /**
     * A utility method for converting a uri to a path for a
     * resource.
     * 
     * @param uri the uri
     * @return the path 
     */
    public static String getURIForPath(String uri) {
        // The fragment, including "#", is split off before the path is made, so segment removal
        // only works on the path part. It is added back unchanged at the end.
        int pos = uri.indexOf("#");
        String fragment = "";

        if (pos != -1) {
            fragment = uri.substring(pos);
            uri = uri.substring(0, pos);
        }

        // Drops the first segment, e.g. "proj/a/b.xsd#x" gives "a/b.xsd#x".
        String projectRelativePath =
            (new Path(uri)).removeFirstSegments(1).toString();

        return projectRelativePath + fragment;
    }
    
   /**
    * A utility method for converting a resource to a namespace.
    * 
    * @param resource the resource
    * @return the namespace 
    */
    public static String getNamespace(IResource resource) {
        
        switch (resource.getType()) {
            case IResource.FILE:
                // A file's namespace is its folder, e.g. project-relative "a/b/c.xsd" gives "a/b".
                // A file at the project root gives "".
                return resource.getProjectRelativePath().removeLastSegments(
                    1).toString();
            case IResource.FOLDER:
                return resource.getProjectRelativePath().toString();
                
            // only files and folders have a namespace; other
            // resource types get a default value.
            default:
                return "";
        }
    }

}
