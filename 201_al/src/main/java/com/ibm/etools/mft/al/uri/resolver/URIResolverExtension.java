package com.ibm.etools.mft.al.uri.resolver;

import com.ibm.etools.mft.al.plugin.ArtifactLoaderPlugin;
import com.ibm.etools.mft.al.plugin.LogFacility;
import com.ibm.etools.mft.al.util.ResourceUtils;
import com.ibm.wsspi.al.ArtifactLoader;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.xml.core.internal.catalog.XMLCatalogURIResolverExtension;

/**
 * The restriction warnings come from the WST and XML catalog types used here, which are internal
 * or provisional API.
 */
@SuppressWarnings("restriction")
public class URIResolverExtension implements org.eclipse.wst.common.uriresolver.internal.provisional.URIResolverExtension {
    public static final String copyright = "Licensed Material - Property of Examplesoft  " + //$NON-NLS-1$
        "5724-I66 (C) Copyright Examplesoft 2005, 2011 - All Rights Reserved." + //$NON-NLS-1$
        "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with Examplesoft.".intern(); //$NON-NLS-1$

    private static final String JAVAX_WSDL_VERBOSE = "javax.wsdl.verbose"; //$NON-NLS-1$

    private static final String JAVAX_WSDL_IMPORTDOCUMENTS = "javax.wsdl.importDocuments"; //$NON-NLS-1$

    private static final String ELEMENT_NAMESPACE = "namespace"; //$NON-NLS-1$

    private static final String ELEMENT_LOCATION = "schemaLocation"; //$NON-NLS-1$

    private static final String ELEMENT_IMPORT = "import"; //$NON-NLS-1$

    private static final String ELEMENT_INCLUDE = "include"; //$NON-NLS-1$

    private static final String TARGETNAMESPACE = "targetNamespace"; //$NON-NLS-1$

    private static final String NULL_TNS = "[null]"; //$NON-NLS-1$

    // Instance of this class
    private static URIResolverExtension instance = null;

    //XML Catalog URI resolver extension that is used from within this class
    private static XMLCatalogURIResolverExtension XMLCatalogResolver = null;

    /**
     * The weak keys mean entries do not keep their keys alive, so entries can disappear once a key
     * is no longer referenced elsewhere.
     */
    Map nsMap = new WeakHashMap();

    /**
     * Resolves using XMLCatalog
     */
    private String resolveFromXMLCatalog(IFile baseFile, String rootLocation, String publicId, String systemId) {
        // The catalog resolver is created on first use and then shared by every instance, because
        // the field is static.
        if(XMLCatalogResolver == null)
            XMLCatalogResolver = new XMLCatalogURIResolverExtension();
        return XMLCatalogResolver.resolve(baseFile, rootLocation, publicId, systemId);
    }

    /** 
     * Returns the WID Schema resolver's idea of the correct location of a file identified by the specified
     * base location and ids. If nothing is resolved, the third argument (or the second one if that is null)
     * is returned, resolved against the base location where possible.
     */
    public static String resolveSchemaLocation(String baseLocation, String systemId, String publicId) {

        // first attempt to resolve the location
        String location = resolveLocation(baseLocation, systemId, publicId);

        // Unlike resolveLocation, this never gives null unless both ids are null. Without a
        // resolution the id is resolved against the base location.
        if (location == null) {
            // The ids are passed in swapped order, so the value named systemId here reaches
            // calculateReturnValue as its publicId parameter and the one named publicId as its
            // systemId parameter.
            location = calculateReturnValue(baseLocation, systemId, publicId);
        }
        return location;
    }

    /** 
     * Returns the WID Schema resolver's idea of the correct location of a file identified by the specified
     * base location and ids, or null if nothing is resolved.
     */
    public static String resolveLocation(String baseLocation, String systemId, String publicId) {

        // first attempt to resolve the location
        if(instance == null)
            instance = new URIResolverExtension();
        // Callers pass (systemId, publicId), but resolve takes (publicId, systemId), so the second
        // argument arrives as the public id.
        return instance.resolve(null, baseLocation, systemId, publicId);
    }

    public String resolve(IFile baseFile, String rootLocation, String publicId, String systemId) {
        Object[] formatArray = new Object[] {"project", "baseLocation", "publicId", "systemId"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        Object[] inserts = new Object[] {baseFile, rootLocation, publicId, systemId};

        LogFacility.resolutionEntry(formatArray, inserts, "URIRESOLVER ENTRY - Resolving taget namespace from WSDL/XSD"); //$NON-NLS-1$

        String returnValue = resolveLocation(baseFile, rootLocation, publicId, systemId);
        // A public id that comes back unchanged as an http address counts as unresolved, so
        // callers receive null instead of the same remote address.
        if (publicId != null && returnValue != null && publicId.equals(returnValue) && returnValue.startsWith("http")) { //$NON-NLS-1$
            //  the system Id will be of the true path, the public is the HTTP URI which wouldn't be resolved
            returnValue = null;
        }

        if (returnValue != null) {
            org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI(returnValue);
            // Only file and platform results are percent-decoded. For example, "file:/a%20b.xsd"
            // becomes "file:/a b.xsd". Other schemes keep their escapes.
            if ("file".equals(uri.scheme()) || "platform".equals(uri.scheme())) { //$NON-NLS-2$//$NON-NLS-1$
                returnValue = org.eclipse.emf.common.util.URI.decode(returnValue);
            }

            // Use the same number of slashes after "file:" as the root location
            if (rootLocation != null && returnValue.startsWith("file:") && rootLocation.startsWith("file:")) { //$NON-NLS-1$ //$NON-NLS-2$
                // The value 5 is the length of "file:", so counting starts at the first character
                // after the colon.
                int startChar = 5;
                while(rootLocation.charAt(startChar) == '/') {
                    startChar++;
                }
                int otherStartChar = 5;
                while(returnValue.charAt(otherStartChar) == '/') {
                    otherStartChar++;
                }
                
                if (otherStartChar != startChar) {
                    returnValue = rootLocation.substring(0, startChar) + returnValue.substring(otherStartChar);
                }
            }
        }

        LogFacility.resolutionExit(returnValue);

        return returnValue;
    }

    /**
     * If the systemId is not null, return that (possibly transformed)
     * If the systemId is null, return the publicId (possibly transformed)
     */
    private static String calculateReturnValue(String rootLocation, String publicId, String systemId) {
        String returnValue = null;
        try {

            // The system id takes priority, and the public id is used only when the system id is
            // null.
            returnValue = systemId;
            if (returnValue == null) {
                returnValue = publicId;
            }
            if (returnValue == null) {
                return returnValue;
            }

            org.eclipse.emf.common.util.URI rootURI = org.eclipse.emf.common.util.URI.createURI(rootLocation);
            org.eclipse.emf.common.util.URI resultURI = org.eclipse.emf.common.util.URI.createURI(returnValue);
            // A relative id is resolved only against an absolute hierarchical root. An opaque root
            // such as "urn:..." leaves the id unchanged.
            if (rootURI.isHierarchical() && !rootURI.isRelative() && resultURI.isRelative()) {
                resultURI = resultURI.resolve(rootURI);
            }
            returnValue = resultURI.toString();

        } catch (Exception exc) {
            // If parsing fails, for instance because rootLocation is null, the raw id is returned
            // untransformed.
            returnValue = systemId != null ? systemId : publicId;
        }

        return returnValue;
    }

    /** 
     * Returns the id of the referenced schema of a file identified by the specified baseURI and reference.
     */
    private String resolveLocation(IFile baseFile, String rootLocation, String publicId, String systemId) {

        String returnValue = null;

        // When there is no separate system id, the public id acts as a namespace key: first the
        // catalog is checked, then the schemas in the project.
        if (systemId == null || systemId.equals(publicId)) {
            /**
             * The system id is missing or the same as the public id, so look it up in the catalog
             * and then among the schemas of the project.
             */
            if (publicId == null && systemId == null) {
                return null;
            }

            returnValue = resolveFromXMLCatalog(baseFile, rootLocation, publicId, systemId);
            // A catalog answer that simply echoes one of the ids is treated as no answer.
            if (returnValue != null && (returnValue.equals(publicId) || returnValue.equals(systemId))) {
                returnValue = null;
            }
            if (returnValue != null) {
                return returnValue;
            }

            try {
                IProject project = null;

                if (baseFile == null) {

                    if (rootLocation == null || rootLocation.length() == 0) {
                        return null;
                    }

                    // Pseudo locations produced by getResolvedLocation are not looked up again,
                    // since they name no workspace file.
                    if (rootLocation.startsWith("wbit")) { //$NON-NLS-1$
                        return null;
                    }

                    // A "file:" location with no slash after the colon is given one before the
                    // lookups below.
                    if (rootLocation.startsWith("file:") && rootLocation.charAt(5) != '/') { //$NON-NLS-1$
                        rootLocation = "file:/" + rootLocation.substring(5);  //$NON-NLS-1$
                    }

                    // Three interpretations of the location are tried in turn: as a plain URI, as
                    // a file path, and as a platform resource path. The first one that maps to a
                    // workspace file is used.
                    try {
                        try {
                            baseFile = ResourceUtils.getIFileForURI(org.eclipse.emf.common.util.URI.createURI(rootLocation));
                        } catch (IllegalArgumentException e) {
                            ; // consume exception and use baseFile null to continue
                        }

                        if (baseFile == null) {
                            try {
                                baseFile = ResourceUtils.getIFileForURI(org.eclipse.emf.common.util.URI.createFileURI(rootLocation));
                            } catch (IllegalArgumentException e) {
                                ; // consume exception and use baseFile null to continue
                            }
                        }

                        if (baseFile == null) {
                            try {
                                baseFile = ResourceUtils.getIFileForURI(org.eclipse.emf.common.util.URI.createPlatformResourceURI(rootLocation));
                            } catch (IllegalArgumentException e) {
                                ; // consume exception and use baseFile null to continue
                            }
                        }
                    } catch (IOException e) {
                        ArtifactLoaderPlugin.log(e);
                    }

                }

                if (baseFile != null) {
                    try {
                        project = baseFile.getProject();
                    } catch (IllegalArgumentException ex) { // this exception is thrown when the path doesn't denote a project
                        // The only failure ignored is the one whose message says the path must
                        // have one segment. Any other IllegalArgumentException is logged.
                        if(!"Path for project must have only one segment.".equals(ex.getMessage()))//Ignore only the segment count error. Else , log it. //$NON-NLS-1$
                            ArtifactLoaderPlugin.log(ex);
                    }
                }

                String prtMsg = " !!Unable to resolve the PROJECT!!"; //$NON-NLS-1$
                if (project != null) {
                    prtMsg = " Resolved PROJECT: " + project.getName(); //$NON-NLS-1$
                }
                LogFacility.resolutionInfo(prtMsg, project);

                // A missing or nonexistent project ends the search with null, so callers fall back
                // to their own defaults.
                if (project == null || !project.exists()) {
                    return null;
                }

                //Query for the schemas associated with the publicId

                String hint = "xsd"; // we know that we are looking for an xsd //$NON-NLS-1$
                // The query uses the public id as the target namespace of the xsd artifacts within
                // the project.
                Collection possibleLocations = ArtifactLoader.INSTANCE.queryURLs(hint, publicId, project);
                if(possibleLocations == null || possibleLocations.isEmpty()){
                    return null;
                }
                returnValue = getResolvedLocation(possibleLocations, rootLocation, systemId, hint, publicId);

            } catch (Exception exception) {
                ArtifactLoaderPlugin.log(exception);
            }
        } else {
            // For a file or platform system id, the catalog is consulted only when that resource
            // does not exist. If the catalog gives nothing, the system id is still returned.
            if (systemId.startsWith("file") || systemId.startsWith("platform")) { //$NON-NLS-2$//$NON-NLS-1$

                /**
                 * If the systemId doesn't exist then let's try the public ID in the catalog.
                 */

                if (!ResourceUtils.checkExists(org.eclipse.emf.common.util.URI.createURI(systemId)) && publicId != null) {
                    returnValue = resolveFromXMLCatalog(baseFile, rootLocation, publicId, null);
                    if (returnValue != null && returnValue.equals(publicId)) {
                        returnValue = null;
                    }
                    if (returnValue == null) {
                        returnValue = systemId;
                    }
                } else {

                    // systemId exists, lets return this value.
                    returnValue = systemId;

                }
            } else {
                // The systemID isn't of type file or platform, so let's look in the catalog
                // for a pointer to the true location.
                returnValue = systemId;
                // For any other scheme the system id is the default result. A catalog entry
                // replaces it only when it differs from both ids.
                String idInCatalog = resolveFromXMLCatalog(baseFile, rootLocation, publicId, systemId);
                if (idInCatalog != null && !idInCatalog.equals(publicId) && !idInCatalog.equals(systemId)) {
                    returnValue = idInCatalog;
                }
            }
        }

        return returnValue;

    }

    /**
     * Gets the location to hand to the XSD/WSDL model.
     * If possibleLocations is size 0 then NULL is returned.
     * If possibleLocations is size 1 then that location is returned.
     * For an xsd hint with several locations, an entry containing "xsd-includes" is returned if present,
     * otherwise a pseudo location "wbit:tns;baseLocation;loc1;loc2..." is built.
     * Otherwise NULL is returned.
     */
    private String getResolvedLocation(Collection possibleLocations, String rootLocation, String systemId ,String hint, String namespace) {
        Object[] formatArray = new Object[] {"URLs", "baseLocation", "hint", "targetNamespace"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        Object[] inserts = new Object[] {possibleLocations, rootLocation, hint, namespace};
        LogFacility.resolutionEntry(formatArray, inserts, "Consolidating URLs to return to XSD/WSDL model"); //$NON-NLS-1$

        String returnValue = null;
        
        int size = possibleLocations.size();
        
        if (size == 0) {
            //  There isn't a targetNamespace so return null.
            returnValue = null;
        } else if (size == 1) {
            // Returning one value instead of null will allow validation on the resource
            returnValue = possibleLocations.iterator().next().toString();
        } else if ("xsd".equalsIgnoreCase(hint)) { //$NON-NLS-1$ 
            // get the targetNamespace and append all the possible locations
            String combinedTNSRoots = "";  //$NON-NLS-1$
            
            // The first location containing "xsd-includes" is used alone. The locations seen
            // before it are discarded.
            for (Iterator i = possibleLocations.iterator(); i.hasNext();) {
                String id = i.next().toString();
                if (id.indexOf("xsd-includes") != -1){ //$NON-NLS-1$
                    returnValue = id;
                    break;
                }else{
                    combinedTNSRoots = combinedTNSRoots + (";" + id); //$NON-NLS-1$
                }
            }

            //Create a pseudo entry by getting the target namespace and start form the base location of the schema
            if (returnValue == null) {
                // For example, namespace "urn:a" with two locations gives "wbit:urn:a;<platform
                // root>;loc1;loc2". WBITURLConnection reads the second segment as the base and
                // includes the remaining ones.
                returnValue = "wbit:" + namespace + ";" + ResourceUtils.convertToPlatformURI(org.eclipse.emf.common.util.URI.createURI(rootLocation)) + combinedTNSRoots; //$NON-NLS-1$ //$NON-NLS-2$
            }

        } else {
            // No way of differentiating between the multiple version
            // return null
            returnValue = null;
        }
        
        LogFacility.resolutionExit(returnValue);

        return returnValue;
    }

}
