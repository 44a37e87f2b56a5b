package com.ibm.etools.msg.coremodel.utilities.namespace;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;

/**
 * This class defines all utility methods that are used to compute paths/namespace URIs, etc, as required to
 * resolve file locations, resolve namespaces to packages, or namespaces to their URIs for schema generation, etc.
 */
public class URIToPackageGeneratorHelper {
    public final static String copyright =
            "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$
    /**
     * Gets an IFile that represents the file defined by path for the given namespace URI under the
     * given folder.
     * @param folder the IFolder in which to find/create the IFile
     * @param namespaceURI the namepspace URI used to compute the directory structure based on its segments
     * @param newFileName the new file name
     * @return IFile object representing the file with the given namespace URI
     */
    public static IFile getFileFromNamespaceURI(IFolder folder, String namespaceURI, String newFileName) {
        if (folder == null || newFileName == null)
            return null;
        IFile file = null;
        IPath path = getPathFromNamespaceURI(namespaceURI);
        if (path != null) {
            // The namespace path is resolved relative to the folder and the file name is appended;
            // the file itself is not created.
            file = folder.getFile(path.append(newFileName));
        }            
        return file;
    }

    /**
     * Gets the path to the file with the given namespace URI and file name.
     * @param folderPrefix the folder name prefix
     * @param namespaceURI the namepspace URI used to compute the directory structure based on its segments
     * @param newFileName the new file name
     * @return Path to the file with the given namespace URI and file name
     */    
    public static String getFileLocationFromNamespaceURI(
            String folderPrefix,
            String namespaceURI,
            String newFileName) {
        if (folderPrefix == null || newFileName == null)
            return null;

        String location = null;
        IPath path = getPathFromNamespaceURI(namespaceURI);
        if (path != null) {
            // IPath.toString uses '/' separators, so the result matches the string form built by
            // URIToPackageGenerator.
            location = folderPrefix + '/'
                + path.append(newFileName);
        }
        return location;
    }
    
    /**
     * Gets an IPath that represents the file defined by path for the given namespace URI.
     * @param namespaceURI the namespace URI
     * @return the path representing the file.
     */
    public static IPath getPathFromNamespaceURI(String namespaceURI) {
        // Never null in practice, so this method always returns a Path, possibly an empty one.
        String namespaceURIDotPath = URIToPackageGenerator.getInstance().getPackageNameFromNamespaceURI(namespaceURI);
        IPath newPath = null;
    
        if (namespaceURIDotPath != null) {
            // Lower-cases the whole package before turning dots into folders, so namespaces that
            // differ only in case map to the same folder.
            newPath = new Path(namespaceURIDotPath.toLowerCase().replace('.', '/'));
        }
    
        return newPath;
    }
    
    /**
     * Gets the domain part of a namespace URI.
     * The domain part is the first segment of a namespace URI.
     * @param namespaceURI the namespace URI
     * @return the domain of the namespace URI
     */
    public static String getDomainFromNamespaceURI(String namespaceURI) {
        List segments = getNamespaceURISegments(namespaceURI);
        return (!segments.isEmpty()) ? (String)segments.get(0) : ""; //$NON-NLS-1$
    }
    
    /**
     * Gets the segements in a namepsace URI.
     * Segments are delimited by "/" and ":". 
     * The scheme will be stripped off from the segment list.
     * @param namespaceURI the namepspace URI
     * @return the list of segments in the string, not including the scheme
     */
    public static List getNamespaceURISegments(String namespaceURI){
        List segments = new ArrayList();
        if (namespaceURI == null) {
            return segments;
        }
        StringTokenizer tokenizer = new StringTokenizer(namespaceURI, ":/"); //$NON-NLS-1$
        while (tokenizer.hasMoreTokens()) {
            String s = tokenizer.nextToken();
            segments.add(s);
        }
        if (!segments.isEmpty()) {
            URI uri = URI.createURI(namespaceURI);
            if (segments.get(0).equals(uri.scheme())) {
                segments.remove(0);
            }
        }
        return segments;
    }
    
    /**
     * Gets a boolean indicating if this is a valid URI, that is if every character after the scheme
     * is a letter, a digit or one of the allowed URI characters.
     * @param uriString String containing a part of a URI
     */
    public static boolean isValidURI(String uriString) {
        if (uriString == null) {
            return false;
        }
        int valid = -1;
        String uri = uriString;
        // Same rule as URIToPackageGenerator.isValidURI: the ':' stays in the checked text and any
        // character outside the allowed set makes the result false.
        int index = uri.indexOf(':');
        if (index != -1) {
            uri = uri.substring(index);
        }
        if (uri.equals("")) {  //$NON-NLS-1$
            return false;
        }
        for (int i = 0; i < uri.length(); i++) {
            // remember the position of any character outside the allowed set
            int ch = uri.charAt(i);
            if (!(('a' <= ch && ch <= 'z') || ('A' <= ch && ch <= 'Z') || ('0' <= ch && ch <= '9')
                || (";/?:@&=+$,-_.!~*'()%".indexOf(ch) >= 0))) { //$NON-NLS-1$
                valid = i;
                }
        }
        if (valid == -1) {
            return true;
        }
        return false;              
    }

    
    /**
     * @param msetFolder the message set folder
     * @param sourceTNS the source target namespace
     * @param targetTNS the target target namespace
     * @return the schema location, or an empty string if there is none
     */
    public static String getSchemaLocation(
        IContainer msetFolder,
        String sourceTNS,
        String targetTNS) {
        String uri = ""; //$NON-NLS-1$
        
        // If both namespaces are null or empty, the result is "".
        if ((sourceTNS != null && !sourceTNS.equals("")) || //$NON-NLS-1$
            (targetTNS != null && !targetTNS.equals("")))   //$NON-NLS-1$
        {
            // Only the target has a namespace. msetFolder must be non-null on this and the other
            // non-empty branches.
            if ((sourceTNS == null || sourceTNS.equals("")) &&  //$NON-NLS-1$
                (targetTNS != null && !targetTNS.equals("")))   //$NON-NLS-1$
            {
                // The source has no namespace: locate the target relative
                // to the message set folder.
                IFolder targetNSURI =
                    msetFolder.getFolder(
                        getPathFromNamespaceURI(targetTNS));
    
                uri =
                    XSDHelper
                        .getSchemaHelper()
                        .getSchemaLocation(
                        msetFolder,
                        targetNSURI);
    
                // A null result from the schema helper is turned into "", so this method never
                // returns null.
                if (uri == null) {
                    uri = ""; //$NON-NLS-1$
                }
    
    
            } else
                if (sourceTNS.equals(targetTNS)) {
                    uri = ""; //$NON-NLS-1$;
                } else {
                    IFolder sourceNSURI =
                        msetFolder.getFolder(
                            getPathFromNamespaceURI(sourceTNS));
    
                    IFolder targetNSURI =
                        msetFolder.getFolder(
                            getPathFromNamespaceURI(targetTNS));
    
                    uri =
                        XSDHelper
                            .getSchemaHelper()
                            .getSchemaLocation(
                            sourceNSURI,
                            targetNSURI);
    
                    if (uri == null) {
                        uri = ""; //$NON-NLS-1$
                    }
                }
        }
        return uri;
    }

}
