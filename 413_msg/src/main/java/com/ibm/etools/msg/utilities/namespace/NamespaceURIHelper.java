package com.ibm.etools.msg.utilities.namespace;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;

public class NamespaceURIHelper implements IMSGModelConstants {

    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

    /**
     * Lazily creates the shared instance on first use; the check is unsynchronized, so concurrent
     * first calls may each build one.
     */
    public static NamespaceURIHelper getInstance() {
        if (fNamespaceHelper == null) {
            fNamespaceHelper = new NamespaceURIHelper();
        }
        return fNamespaceHelper;
    }

    /**
     * Moves each MXSD file of the project's first message set into the folder path derived from
     * its target namespace; a failure on one file is swallowed and the loop goes on to the next.
     */
    public void rebuildMXSDNamespace(IProject proj, IProgressMonitor monitor) throws Exception {
        // move every MXSD file of the first message set into the folder derived from its target namespace
        IFolder firstMessageSet = MessageSetUtils.getFirstMessageSet(proj);
        if (firstMessageSet == null) {
            // no message set found, nothing to do
            return;
        }
        MessageSetHelper msh = new MessageSetHelper(firstMessageSet);

        Collection collection = msh.getMessageSetMXSDFiles();

        for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
            try {
                IFile mxsdFile = (IFile) iterator.next();
                MRMsgCollection msgColl = msh.getMSGResourceSetHelper().loadMRMsgCollection(mxsdFile);

                String targetNS = msgColl.getXSDSchema().getTargetNamespace();

                // A null target namespace gives the path "" from getPackageNameFromNamespaceURI,
                // so such files land directly under the message set folder.
                IPath path = NamespaceURIHelper.getInstance().getPathFromNamespaceURI(targetNS);
                IFolder targetFolder = firstMessageSet.getFolder(path);

                MSGResourceHelper.createEmptyNewFolder(monitor, targetFolder);
                IFile fileCopy = targetFolder.getFile(mxsdFile.getName());
                // KEEP_HISTORY keeps local history for the moved file; the sub-monitor is given
                // zero ticks, so moves do not advance the caller's progress.
                mxsdFile.move(fileCopy.getFullPath(), IResource.KEEP_HISTORY, new SubProgressMonitor(
                                monitor, 0));
            } catch (Exception e) {
            }
        }

    }

    /**
     * Checks that the part of the namespace URI starting at its first colon (or the whole URI
     * if it has no colon) is not empty and contains only letters, digits and the characters
     * <code>;/?:@&=+$,-_.!~*'()%</code>.
     *
     * @param namespaceURI the namespace URI to check
     * @return <code>true</code> if the URI is valid, <code>false</code> otherwise
     */
    public boolean isValidURI(String namespaceURI) {
        // we trust that we do not need to check the scheme
        if (namespaceURI == null)
            return false;
        // Only the part from the first colon onward is checked, and that part keeps the colon
        // itself, which is in the allowed list.
        String strLastPart = namespaceURI;

        // strip leading scheme
        int iLastColon = strLastPart.indexOf(":");
        if (iLastColon != -1)
            strLastPart = strLastPart.substring(iLastColon);
        // need to have something left to check
        if (strLastPart.equals(""))
            return false;

        int badchar = -1;
        // Loop through each character to check if it is an allowed char
        for (int y = 0; y < strLastPart.length(); y++) {
            char c = strLastPart.charAt(y);
            if (((('a' <= c) && (c <= 'z'))) || (('A' <= c) && (c <= 'Z'))
                            || (('0' <= c) && (c <= '9')))
                continue; // this is an ok character
            // Any non-ASCII letter or digit fails here, since only ASCII ranges are accepted
            // above.
            if (0 <= ";/?:@&=+$,-_.!~*'()%".indexOf(c))
                continue; // this is an ok character of the list

            // Only the last bad position is kept, but any bad character makes the result false.
            badchar = y;
        }

        if (badchar != -1)
            return false;
        return true;
    }

    /**
     * Factory method for creating an IFile object for representing an MXSD file. This IFile object only represents a file handle.
     * This method does not verify that the file actually exists within the workspace.
     * 
     * @param parent
     *            The parent of the new file handle that this method creates.
     * @param namespaceURI
     *            The namespace URI from which the path of the file will be derived.
     * @param name
     *            The name to give to the file.
     * @return The method returns an IFile object corresponding to the path of the namespaceURI. It creates a new file handle with this
     *         method. Once you have the file handle you can test to see if the file that the handle represents really does exist and so
     *         on. This method returns NULL if parent or name is NULL or if the path could not be derived from the namespaceURI.
     */
    public IFile getFileFromNamespaceURI(IFolder parent, String namespaceURI, String name) {
        // Returns null when parent or name is null; getPathFromNamespaceURI never returns null, so
        // a null URI gives a file named name directly in parent.
        IFile file = null;
        if (parent != null && name != null) {
            IPath path = getPathFromNamespaceURI(namespaceURI);
            if (path != null) {
                file = ((IContainer) parent).getFile(path.append(name));
            }
        }
        return file;
    }

    /**
     * Returns a location relative to the folder of currentNamespaceURI (or to project when that is
     * empty), or "" when both are empty, both are equal, or no location is found.
     */
    public String getSchemaLocation(IFolder project, String currentNamespaceURI,
                    String targetNamespaceURI) {
        if ((currentNamespaceURI == null || currentNamespaceURI.equals(""))
                        && (targetNamespaceURI == null || targetNamespaceURI.equals(""))) {
            return "";
        }
        else if ((currentNamespaceURI == null || currentNamespaceURI.equals(""))
                        && (targetNamespaceURI != null && !(targetNamespaceURI.equals("")))) {
            IFolder targetFolder = ((IContainer) project)
                            .getFolder(getPathFromNamespaceURI(targetNamespaceURI));
            String schemaLocation = XSDHelper.getSchemaHelper().getSchemaLocation(project,
                            targetFolder);
            if (schemaLocation != null) {
                return schemaLocation;
            }
            return "";
        }
        else if (currentNamespaceURI.equals(targetNamespaceURI)) {
            return "";
        }
        else {
            // Both namespaces map to folders under project, so a location between two message set
            // namespaces follows their derived paths.
            IPath sourceApathPath = getPathFromNamespaceURI(currentNamespaceURI);
            IPath targetApathPath = getPathFromNamespaceURI(targetNamespaceURI);
            IFolder currentFolder = ((IContainer) project).getFolder(sourceApathPath);
            IFolder targetFolder = ((IContainer) project).getFolder(targetApathPath);
            String schemaLocation = XSDHelper.getSchemaHelper().getSchemaLocation(currentFolder,
                            targetFolder);
            if (schemaLocation != null) {
                return schemaLocation;
            }
        }
        return "";
    }

    public IPath getPathFromNamespaceURI(String namespaceURI) {
        IPath path = null;
        String pkg = getPackageNameFromNamespaceURI(namespaceURI);
        if (pkg != null) {
            // Lower-casing means URIs differing only in case map to the same folder.
            pkg = pkg.toLowerCase();
            pkg = pkg.replace('.', '/');
            path = new Path(pkg);
        }
        return path;
    }

    /**
     * Returns the first non-scheme segment, usually the host, or "" when the URI has no segments.
     */
    public String getDomainFromNamespaceURI(String namespaceURI) {
        List segments = getNamespaceURISegments(namespaceURI);
        if (!segments.isEmpty()) {
            return (String) segments.get(0);
        }
        return "";
    }

    /**
     * The purpose of this method is to take the package of a Java-based reference implementation namespace and, using the MSG Standards,
     * adapt it to be the package of a message set.
     * 
     * @param namespaceURI
     *            The namespace URI whose package is to be returned, in a form that is adapted for the MSGModel.
     * @return The package of the namespace URI reduced to MSG Standards.
     */
    public String getPackageNameFromNamespaceURI(String namespaceURI) {
        // A null URI yields the empty package, never null.
        if (namespaceURI == null) {
            return "";
        }
        List segments = getNamespaceURISegments(namespaceURI);

        StringBuffer pkg = new StringBuffer();
        for (int i = 0; i < segments.size(); i++) {
            String segment = null;
            // If this is the the domain, we massage it differently
            if (i == 0) {
                segment = getPackageNameFromXMLName((String) segments.get(i));
                StringTokenizer path = new StringTokenizer(segment, ".");
                List pathArray = new ArrayList();
                while (path.hasMoreTokens()) {
                    // Inserting at index 0 reverses the token order.
                    pathArray.add(0, path.nextToken()); // backward the TLD !
                }
                StringBuffer bufSegment = new StringBuffer();
                Iterator iterator = pathArray.iterator();
                // flattens path in reverse order
                while (iterator.hasNext()) {
                    if (bufSegment.length() != 0)
                        bufSegment.append('.');
                    bufSegment.append((String) iterator.next());
                }
                segment = bufSegment.toString();
            }
            else {
                segment = getJavaNameFromXMLName((String) segments.get(i));
            }
            // Segments that reduce to nothing are dropped so no empty package part or doubled dot
            // appears.
            if (segment.length() != 0) {
                if (pkg.length() != 0)
                    pkg.append('.');
                pkg.append(segment);
            }
        }
        return pkg.toString();
    }

    public String getPackageNameFromXMLName(String name) {
        // Unlike getJavaNameFromXMLName, '.' is kept here and no case is changed, so the dots of a
        // host name survive to be split.
        String packageName = getJavaNameFromXMLName(name, "-:_\u00B7\u0387\u06DD\u06DE", false);
        // Re-tokenizing drops empty parts, so "a..b" or a leading dot collapses to "a.b".
        StringTokenizer path = new StringTokenizer(packageName, ".");
        StringBuffer pathBuffer = new StringBuffer();
        while (path.hasMoreTokens()) {
            if (pathBuffer.length() != 0)
                pathBuffer.append('.');
            pathBuffer.append(path.nextToken());
        }
        return pathBuffer.toString();
    }

    /**
     * The purpose of this method is to turn an XML schema name, such as an name that appears within an element, attribute or otherwise,
     * and turn it into a Java identifier that conforms to the MSG standards.
     * 
     * @param name
     *            The name to convert
     * @return The name that has been converted to comply with the MSG conventions.
     */
    public String getJavaNameFromXMLName(String name) {
        // Dots are stripped too, and each character following a dropped one is upper-cased, so
        // "my-order.type" becomes "myOrderType".
        return getJavaNameFromXMLName(name, "-.:_\u00B7\u0387\u06DD\u06DE", true);
    }

    /**
     * Characters in strRepresentInternational, and any that cannot be part of a Java identifier
     * other than '.', are dropped; needToUpperCase upper-cases the next kept character.
     */
    public String getJavaNameFromXMLName(String strNCName, String strRepresentInternational,
                    boolean needToUpperCase) {
        StringBuffer sbValidJavaName = new StringBuffer();
        boolean bPrevRepresent = false;
        int iLength = strNCName.length();
        for (int i = 0; i < iLength; i++) {
            char c = strNCName.charAt(i);
            // check if at beegining of new namme and the char is not
            // an javaIdentifierStart
            if ((sbValidJavaName.length() == 0 || sbValidJavaName.charAt(sbValidJavaName.length() - 1) == '.')
                            && !Character.isJavaIdentifierStart(c)) {
                sbValidJavaName.append('_');
            }
            if ((c == '.' || Character.isJavaIdentifierPart(c))
                            && strRepresentInternational.indexOf(c) == -1) {
                // The length check stops the first kept character from being upper-cased when only
                // dropped characters came before it.
                if (needToUpperCase && bPrevRepresent && sbValidJavaName.length() != 0)
                    c = Character.toUpperCase(c);
                sbValidJavaName.append(c);
                bPrevRepresent = false;
            }
            else
                bPrevRepresent = true;
        }
        return sbValidJavaName.toString();
    }

    /**
     * @param namespaceURI
     * @return a List containing the segments of the namespaceURI, without its scheme
     */
    public List getNamespaceURISegments(String namespaceURI) {
        List segments = new ArrayList();
        if (namespaceURI == null)
            return segments;
        // Use Java tokenizer to parse URI into segments
        StringTokenizer tokenizer = new StringTokenizer(namespaceURI, ":/");
        while (tokenizer.hasMoreTokens()) {
            segments.add(tokenizer.nextToken());
        }

        // Strip off the scheme segment if it exists
        if (!segments.isEmpty()) {
            // The scheme comes from EMF URI parsing and is removed only when it equals the first
            // token.
            URI uri = URI.createURI(namespaceURI);
            String scheme = uri.scheme();
            if (segments.get(0).equals(scheme)) {
                segments.remove(0);
            }
        }
        return segments;
    }

    private static NamespaceURIHelper fNamespaceHelper = null;
}
