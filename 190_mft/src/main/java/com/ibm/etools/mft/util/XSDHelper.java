package com.ibm.etools.mft.util;

import com.ibm.xwt.wsdl.validation.wsdl.ResourceSetFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.common.uriresolver.internal.util.URIHelper;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Utility class which can be used to load a file to XSD,
 * remove imports in a XSD etc.
 *
 */
public class XSDHelper 
{
    public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Returns an XSDSchema object corresponding to the IFile 
     * 
     * @param file The file to be loaded into XSDSchema
     * @return XSDSchema object corresponding to the IFile
     */
    public static XSDSchema loadXSD(IFile file) 
    {
    	// Each call gets a fresh ResourceSet, so nothing is shared with or cached across other
    	// loads.
    	ResourceSet resSet = ResourceSetFactory.INSTANCE.createResourceSet();
        return loadXSD(file, resSet);
    }

    /**
     * Returns an XSDSchema object corresponding to the IFile.<br>
     * Adds the new resource to the ResourceSet.
     *  
     * @param file The file to be loaded into XSDSchema
     * @param resourceSet To which the newly created resource is to be added.
     * @return XSDSchema object corresponding to the IFile
     */
    public static XSDSchema loadXSD(IFile file, ResourceSet resourceSet) 
    {
    	XSDSchema xsdModel = null;

    	// be sure we have an xsd file
    	if (!file.getFileExtension().toLowerCase().equals("xsd")) //$NON-NLS-1$
    	{
    		return xsdModel;
    	}

    	return loadXSD(file.getLocation().toFile().toURI().toString(), resourceSet);
    }

    /**
     * Returns an XSDSchema object corresponding to the xsdURL.<br>
     * Adds the new resource to the ResourceSet.
     * Because the new resource is added to the ResourceSet,
     * the resource set should be local to the calling scope (function).
     * 
     * URL NOTE: If not file: or archive: it is assumed to be a local file path and is converted to file scheme format.
     * 
     * @param xsdURL the URL of the xsd file
     * @param resourceSet To which the newly created resource is to be added.
     * @return XSDSchema object corresponding to the xsdURL
     */
    public static XSDSchema loadXSD(String xsdURL, ResourceSet resourceSet) 
    {
    	if (xsdURL == null)
    		return null;
    	
    	// Anything that is not an "archive…" or "file:" URL is treated as a local path, for
    	// example "C:\a.xsd" becomes "file:/C:/a.xsd".
    	if (!xsdURL.startsWith("archive") && !xsdURL.startsWith("file:")) //$NON-NLS-1$ //$NON-NLS-2$
    		xsdURL = org.eclipse.emf.common.util.URI.createFileURI(xsdURL).toString();

    	// The URL is decoded before protocol normalisation so that escaped characters are not
    	// encoded twice. The resource is loaded on demand and cast to XSDResourceImpl.
    	return ((XSDResourceImpl)resourceSet.getResource(org.eclipse.emf.common.util.URI.createURI(org.eclipse.wst.common.uriresolver.internal.util.URIHelper.ensureFileURIProtocolFormat(org.eclipse.emf.common.util.URI.decode(xsdURL))), true)).getSchema();
    }

    
    
    /**
     * Removes the Imports with the namespace specified, from the XSDSchema
     * 
     * @param schema Schema to remove the imports from
     * @param namespaceReference Import with namespace matching this has to be removed.
     */
    @SuppressWarnings("unchecked")
    public static void removeXSDImport(XSDSchema schema, String namespaceReference){
		// A null or empty namespace removes nothing, so no-namespace imports are never removed by
		// this method.
		if( (null != namespaceReference) && !("".compareTo(namespaceReference)==0)){
        // Iterates over a copy from getImports, so removing from the schema's contents during the
        // loop is allowed.
        for (XSDImport xsdi : (List<XSDImport>) (List) getImports(schema)){
          if((xsdi.getNamespace() != null) && 
             (xsdi.getNamespace().compareTo(namespaceReference) == 0)){
             schema.getContents().remove(xsdi);
          }
        }
    }
    }

	/**
	 * convenience method to return the imports from a schema
	 * 
	 * @param schema Schema to read the imports from
	 * @return the import directives of the schema
	 */
	public static List<XSDSchemaDirective> getImports(XSDSchema schema) {
		List<XSDSchemaDirective> result = new ArrayList<XSDSchemaDirective>();
		for (XSDSchemaContent sc : getSchemaContents(schema, XSDImport.class)) {
			if (sc instanceof XSDSchemaDirective) {
				result.add((XSDSchemaDirective) sc);
			}
		}
		return result;
	}	

	/**
	 * Convenience method to return the contents of specified types from a
	 * schema.
	 * 
	 * @param schema Schema to read the contents from
	 * @param contentsType Type of the contents to return
	 * @return the contents of the schema of the given type
	 */
	@SuppressWarnings("unchecked")
	private static List<XSDSchemaContent> getSchemaContents(XSDSchema schema, Class contentsType) {
		ArrayList<XSDSchemaContent> result = new ArrayList<XSDSchemaContent>();
		if (schema != null) {
			for (Iterator iter = schema.getContents().iterator(); iter.hasNext();) {
				XSDSchemaContent sc = (XSDSchemaContent) iter.next();
				if (contentsType.isInstance(sc)) {
					result.add(sc);
				}
			}
		}
		return result;
	}

}
