package com.ibm.etools.msg.utilities.xsdhelpers;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ConcreteComponentHelper;

import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.utilities.mxsd.MXSDSchemaLocationResolver;
import com.ibm.etools.msg.utilities.report.MSGTrace;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDDisallowedSubstitutions;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDProhibitedSubstitutions;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Element;

public class SchemaHelper extends ConcreteComponentHelper {

    public static final String copyright = 
        "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private static SchemaHelper fInstance = null;
    
    static Class annotationClass;
    static Class attributeGroupDefinitionClass;
    static Class attributeDeclarationClass;
    static Class complexTypeDefinitionClass;
    static Class elementDeclarationClass;
    static Class modelGroupDefinitionClass;
    static Class simpleTypeDefinitionClass;
    static Class importClass;
    static Class includeClass;
    static Class redefineClass;

    /**
     * Returns the unique instance of this class.
     */
    public static SchemaHelper getInstance() {
        // Lazy creation with no synchronization. Concurrent first calls may create two instances.
        if (fInstance == null) {
            fInstance = new SchemaHelper();
        }
        return fInstance;
    }

    /**
     * Constructor
     */
    protected SchemaHelper() {
    }

    /**
     * Return a list of XSD Substitutions from a block default as defined in the XSD
     * schema element.  Valid input values are #All, extension, restriction, and substitution
     * @param theBlockDefaultValue String theBlockDefaultValue
     * @return The list of block defaults
     */
    public List getBlockDefaultAsList(String theBlockDefaultValue) {
        List list = new ArrayList();
        if (theBlockDefaultValue != null) {
            // Values are split on whitespace. "#all" is mapped to the literal "all" before the
            // enum lookup, and unknown tokens are dropped silently. Null or blank input gives an
            // empty list.
            StringTokenizer sv = new StringTokenizer(theBlockDefaultValue);
            while (sv.hasMoreTokens()) {
                String v = sv.nextToken();
                if (v.equals("#all")) { //$NON-NLS-1$
                    v = "all"; //$NON-NLS-1$
                }
                XSDDisallowedSubstitutions s = XSDDisallowedSubstitutions.get(v);
                if (s != null) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    /**
     * Return a list of XSD Substitutions from a final default as defined in the XSD
     * schema element.  Valid input values are #All, extension, restriction
     * @param theFinalDefaultValue String theFinalDefaultValue
     * @return The list of final defaults
     */
    public List getFinalDefaultAsList(String theFinalDefaultValue) {
        List list = new ArrayList();
        if (theFinalDefaultValue != null) {
            // Parsed the same way as the block default, but against the prohibited-substitution
            // set.
            StringTokenizer sv = new StringTokenizer(theFinalDefaultValue);
            while (sv.hasMoreTokens()) {
                String v = sv.nextToken();
                if (v.equals("#all")) { //$NON-NLS-1$
                    v = "all"; //$NON-NLS-1$
                }
                XSDProhibitedSubstitutions s = XSDProhibitedSubstitutions.get(v);
                if (s != null) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    /**
     * Determine if the type is a anySimpleType or anyType
     * @param theType XSDTypeDefinition
     * @return True if the type is an anySimpleType or anyType
     */
    public boolean isAnySimpleTypeOrAnyType(XSDTypeDefinition theType) {
        return isAnySimpleType(theType) || isAnyType(theType);
    }
        
    /**
     * Determine if the type is a anySimpleType
     * @param theType XSDTypeDefinition
     * @return True if the type is an anySimpleType
     */
    public boolean isAnySimpleType(XSDTypeDefinition theType) {
        // The simple-type check matters because only a simple type named "anySimpleType" matches.
        // The name alone is checked and the namespace is not.
        if (theType != null && theType instanceof XSDSimpleTypeDefinition) {
            String name = ((XSDNamedComponent)theType).getName();
            return "anySimpleType".equals(name); //$NON-NLS-1$
        }
        return false;
    }
    
    /**
     * Determine if the type is a anyType
     * @param theType XSDTypeDefinition
     * @return True if the type is an anyType
     */
    public boolean isAnyType(XSDTypeDefinition theType) {
        if (theType != null) {
            // This casts without an instanceof check. The name alone is compared, in any
            // namespace.
            String name = ((XSDNamedComponent)theType).getName();
            return "anyType".equals(name); //$NON-NLS-1$
        }
        return false;
    }
    
    /**
     * Add the schema located in addFile to this schema as an include.
     * 
     * Note:  The included schema namespace should be the same as this schema
     * else we get bad XSD.
     */
    public XSDSchema addInclude(XSDSchema mainSchema, IFile addFile) {
        IFile file = MSGResourceHelper.getIFileFromEMFObject(mainSchema);
        if (file != null) {
            try {
                XSDSchema xsdSchema =
                    MSGResourceHelper.loadXSDFile(((EObject)mainSchema).eResource().getResourceSet(), addFile);
                if (xsdSchema != null){
                    String schemaLocation = getSchemaLocation(file, addFile);
                    XSDInclude include = (XSDInclude) EMFUtil.getXSDFactory().createXSDInclude();
                    include.setSchemaLocation(schemaLocation);
                    // The include goes in at index 0 so that it comes before every other schema
                    // content. Appending it could place it after declarations, which the schema
                    // grammar does not allow for directives.
                    mainSchema.getContents().add(0, include);
                    return xsdSchema;
                }
            } catch (Exception fne) {
            }
        }
        return null;
    }
    
    /**
     * Return the first attribute declaration in this schema.
     * 
     * @param theSchema XSDSchema
     * @return XSDAttributeDeclaration
     */
    public XSDAttributeDeclaration firstGlobalAttribute(XSDSchema theSchema) {
        XSDGlobalConstructsAdapter adapter = XSDGlobalConstructsAdapter.getXSDGlobalConstructsAdapter(theSchema);
        List decList = adapter.getAllAttributeDeclarations();
        Iterator i = decList.iterator();
        // The order follows the adapter's list. Only the first entry is used, and an empty list
        // gives null.
        if (i.hasNext()) {
            return (XSDAttributeDeclaration) i.next();
        }
        return null;
    }
    
    /**
     * Return the first global attribute group in this schema.
     * 
     * @param theSchema XSDSchema
     * @return XSDAttributeGroupDefinition
     */
    public XSDAttributeGroupDefinition firstGlobalAttributeGroup(XSDSchema theSchema) { 
        XSDGlobalConstructsAdapter adapter = XSDGlobalConstructsAdapter.getXSDGlobalConstructsAdapter(theSchema);
        List attrGroupList = adapter.getAllAttributeGroupDefinitions();
        Iterator i = attrGroupList.iterator();
        if (i.hasNext()) {
            return (XSDAttributeGroupDefinition) i.next();
        }
        return null;
    }
    
    /**
     * Return the first global element in this schema.
     * 
     * @param theSchema XSDSchema
     * @return XSDElementDeclaration
     */
    public XSDElementDeclaration firstGlobalElement(XSDSchema theSchema) {
        XSDGlobalConstructsAdapter adapter = XSDGlobalConstructsAdapter.getXSDGlobalConstructsAdapter(theSchema);
        List elementList = adapter.getAllElementDeclarations();
        Iterator i = elementList.iterator();
        if (i.hasNext()) {
            return (XSDElementDeclaration) i.next();
        }
        return null;
    }
    
    /**
     * Return the first global model group in this schema.
     * 
     * @param theSchema XSDSchema
     * @return XSDModelGroupDefinition
     */
    public XSDModelGroupDefinition firstGlobalModelGroupDefinition(XSDSchema theSchema) {
        XSDGlobalConstructsAdapter adapter = XSDGlobalConstructsAdapter.getXSDGlobalConstructsAdapter(theSchema);
        List groupList= adapter.getAllModelGroupDefinitions();
        Iterator i = groupList.iterator();
        if (i.hasNext()) {
            return (XSDModelGroupDefinition) i.next();
        }
        return null;
    }

    /**
     * Verify if the XML schema is imported.
     * 
     * @return True if the XML namespace is declared and imported
     */
    public boolean isXMLNamespaceImported(XSDSchema schema) {
        return resolveXMLNamespace(schema) != null;
    }

    /**
     * Verify if the XML schema is imported.
     * 
     * @return The imported XML schema or null
     */
    public XSDImport resolveXMLNamespace(XSDSchema schema) {
        // check if the XML namespace was declared.
        Map qMap = schema.getQNamePrefixToNamespaceMap();
        boolean found = false;
        
        for (Iterator i = qMap.values().iterator(); i.hasNext();) {
            // Both checks must pass. The XML namespace has to be bound to some prefix in this
            // schema, and it also has to have an import. Having only one of them returns null.
            if ("http://www.w3.org/XML/1998/namespace".equals(i.next())) { //$NON-NLS-1$
                found = true;
                break;
            }
        }
        
        if (found) {
            // now verify that we have an import for this namespace
            List impList = getImports(schema);
            for (Iterator i = impList.iterator(); i.hasNext();) {
                XSDImport xsdImport = (XSDImport) i.next();
                String ns = xsdImport.getNamespace();
                if ("http://www.w3.org/XML/1998/namespace".equals(ns)) { //$NON-NLS-1$
                    return xsdImport;
                }
            }
        }
        return null;
    }
    
    /**
     * Return the built-in (anySimpleType) XSDSimpleTypeDefinition from the Schema for Schema.
     * 
     * @return XSDSimpleTypeDefinition
     */
    public XSDSimpleTypeDefinition getAnySimpleType(XSDSchema theSchema) {
        // Built-in types come from the schema-for-schema that matches this schema's own XSD
        // namespace, not from the schema itself.
        XSDSchema schemaForSchema = XSDSchemaImpl.getSchemaForSchema(theSchema.getSchemaForSchemaNamespace());
        return ((XSDConcreteComponent)schemaForSchema).resolveSimpleTypeDefinition("anySimpleType"); //$NON-NLS-1$
    }
    
    /**
     * Return the built-in (ANYTYPE) XSDComplexTypeDefinition from the Schema for Schema.
     * 
     * @return XSDComplexTypeDefinition
     */
    public XSDComplexTypeDefinition getAnyType(XSDSchema theSchema) {
        XSDSchema schemaForSchema = XSDSchemaImpl.getSchemaForSchema(theSchema.getSchemaForSchemaNamespace());
        return ((XSDConcreteComponent)schemaForSchema).resolveComplexTypeDefinition("anyType"); //$NON-NLS-1$
    }
    
    /**
     * Return a list of global annotations in the form of XSDAnnotation instances.
     * 
     * @param theSchema XSDSchema
     * @return List
     */
    public List getGlobalAnnotations(XSDSchema theSchema) {
        // The class is resolved on first use and cached in a static field. The same pattern is
        // used by each getter below.
        if (annotationClass == null) {
            annotationClass = loadClass("org.eclipse.xsd.XSDAnnotation"); //$NON-NLS-1$
        }
        return getSchemaContents(theSchema, annotationClass);   
    }
    
    /**
     * Return a list of global attribute groups in the form of XSDAttributeGroupDefinition instances.
     * 
     * @param theSchema XSDSchema
     * @return List
     */
    public List getGlobalAttributeGroups(XSDSchema theSchema) {
        if (attributeGroupDefinitionClass == null) {
            attributeGroupDefinitionClass = loadClass("org.eclipse.xsd.XSDAttributeGroupDefinition"); //$NON-NLS-1$
        }
        return getSchemaContents(theSchema, attributeGroupDefinitionClass);
    }
    
    /**
     * Return a list of global attributes in the form of XSDAttributeDeclaration instances.
     * 
     * @param theSchema XSDSchema
     * @return List
     */
    public List getGlobalAttributes(XSDSchema theSchema) {
        if (attributeDeclarationClass == null) {
            attributeDeclarationClass = loadClass("org.eclipse.xsd.XSDAttributeDeclaration"); //$NON-NLS-1$
        }
        return getSchemaContents(theSchema, attributeDeclarationClass);
    }
    
    /**
     * Return a list of global complex types in the form of XSDComplexTypeDefinition instances.
     * 
     * @param theSchema XSDSchema
     * @return List
     */
    public List getGlobalComplexTypes(XSDSchema theSchema) {
        if (complexTypeDefinitionClass == null) {
            complexTypeDefinitionClass = loadClass("org.eclipse.xsd.XSDComplexTypeDefinition"); //$NON-NLS-1$
        }
        return getSchemaContents(theSchema, complexTypeDefinitionClass);    
    }

    /**
     * Return a list of global elements in the form of XSDElementDeclaration instances.
     * 
     * @param theSchema XSDSchema
     * @return List
     */
    public List getGlobalElements(XSDSchema theSchema) {
        if (elementDeclarationClass == null) {
            elementDeclarationClass = loadClass("org.eclipse.xsd.XSDElementDeclaration"); //$NON-NLS-1$
        }
        return getSchemaContents(theSchema, elementDeclarationClass);   
    }
    
    /**
     * Return a list of global groups in the form of XSDModelGroupDefinition instances.
     * 
     * @param theSchema XSDSchema
     * @return List
     */
    public List getGlobalGroups(XSDSchema theSchema) {
        if (modelGroupDefinitionClass == null) {
            modelGroupDefinitionClass = loadClass("org.eclipse.xsd.XSDModelGroupDefinition"); //$NON-NLS-1$
        }
        return getSchemaContents(theSchema, modelGroupDefinitionClass); 
    }
    
    /**
     * Return a list of global simple types in the form of XSDSimpleTypeDefinition instances.
     * 
     * @param theSchema XSDSchema
     * @return List
     */
    public List getGlobalSimpleTypes(XSDSchema theSchema) {
        if (simpleTypeDefinitionClass == null) {
            simpleTypeDefinitionClass = loadClass("org.eclipse.xsd.XSDSimpleTypeDefinition"); //$NON-NLS-1$
        }
        return getSchemaContents(theSchema, simpleTypeDefinitionClass); 
    }
    
    /**
     * Return a list of global imports in the form of XSDImport instances.
     * 
     * @param theSchema XSDSchema
     * @return List
     */
    public List getImports(XSDSchema theSchema) {
        if (importClass == null) {
            importClass = loadClass("org.eclipse.xsd.XSDImport"); //$NON-NLS-1$
        }
        return getSchemaContents(theSchema, importClass);   
    }
    
    /**
     * Return a list of global includes in the form of XSDInclude instances.
     * 
     * @param theSchema XSDSchema
     * @return List
     */
    public List getIncludes(XSDSchema theSchema) {
        if (includeClass == null) {
            includeClass = loadClass("org.eclipse.xsd.XSDInclude"); //$NON-NLS-1$
        }
        return getSchemaContents(theSchema, includeClass);  
    }

    /**
     * Return the prefix for the given namespace.
     * 
     * @param xsdSchema XSDSchema
     * @param namespace String
     * @return String
     */
    public String getNamespacePrefix(XSDSchema xsdSchema, String namespace) {
        String prefix = null;
        // A null schema gives null here, while getPrefix gives "" for the same situation.
        if (xsdSchema == null)
            return prefix;
        String theDefaultPrefix = null;
        Element dl = ((XSDConcreteComponent)xsdSchema).getElement();
        theDefaultPrefix = XSDConstants.lookupQualifier(dl, namespace);
        return theDefaultPrefix;
    }
    
    /**
     * For the given namespace and the context of xsdComponent, return the resolved prefix.
     * 
     * @param namespace String
     * @param xsdComponent XSDConcreteComponent
     * @return String
     */
    public String getPrefix(String namespace, XSDConcreteComponent xsdComponent) {
        String prefix = ""; //$NON-NLS-1$
        if (xsdComponent != null) {
            Element dl = xsdComponent.getElement();
            if (dl != null) {
               prefix = XSDConstants.lookupQualifier(dl, namespace);
               // An unbound namespace is returned as "", which cannot be told apart from the
               // default (unprefixed) namespace.
               if (prefix == null)
                   prefix = ""; //$NON-NLS-1$
            }
        }
        
        return prefix;
    }

    /**
     * For the given namespace component and the schema in which it lies return the resolved prefix.
     * 
     * @param namedComponent XSDNamedComponent
     * @param xsdComponent XSDConcreteComponent
     * @return String
     */
    public String getPrefix(XSDNamedComponent namedComponent, XSDConcreteComponent xsdComponent) {
        String namespace = namedComponent.getTargetNamespace();
        return getPrefix(namespace, xsdComponent);
    }

    
    /**
     * Return a list of global redefines in the form of XSDRedefine instances.
     * 
     * @param theSchema XSDSchema
     * @return List
     */
    public List getRedefines(XSDSchema theSchema) {
        if (redefineClass == null) {
            redefineClass = loadClass("org.eclipse.xsd.XSDRedefine"); //$NON-NLS-1$
        }
        return getSchemaContents(theSchema, redefineClass); 
    }
      
    /**
     * From the given schema return a list of contents based on the given class.
     * 
     * @param schema XSDSchema
     * @param theClass Class
     * @return List
     */
    public List getSchemaContents(XSDSchema schema, Class theClass) {
        List list = new ArrayList();
        if (schema != null) {
            for (Iterator it = schema.getContents().iterator(); it.hasNext();) {
                Object o = it.next();
                // Only direct top-level contents are scanned. Included or imported components are
                // not. The result is a new list that the caller may change.
                if (theClass.isInstance(o)) {
                    list.add(o);
                }
            }
        }
        return list;
    }
    
    /**
     * Given theRoot and theComponent find the relative location from theRoot to theComponent
     * 
     * @param theRoot
     * @param theComponent
     * @return String The relative path
     */
    public String getSchemaLocation(IFile theRoot, IFile theComponent) {
        StringBuffer loc = new StringBuffer();
        try {

            // get the URI for each component
            String uri1 = MSGResourceHelper.getURIForResource(theRoot);
            String uri2 = MSGResourceHelper.getURIForResource(theComponent);
            // An unresolvable resource gives an empty location rather than null. null is kept for
            // an exception during the computation.
            if (uri1 == null || uri2 == null) {
                return loc.toString();
            }
            
            // Only the containing folders are compared, so the file name is dropped from both URIs
            // here. Without that, the root's own file name would count as a folder level and add
            // one "../" too many.
            int pos = uri1.lastIndexOf("/"); //$NON-NLS-1$
            if (pos != -1) {
                uri1 = uri1.substring(0, pos);
            } else {
                uri1 = ""; //$NON-NLS-1$
            }
            
            pos = uri2.lastIndexOf("/"); //$NON-NLS-1$
            if (pos != -1) {
                uri2 = uri2.substring(0, pos);
            } else {
                uri2 = ""; //$NON-NLS-1$
            }
            
            // find the tokens
            StringTokenizer t2 = new StringTokenizer(uri2, "/"); //$NON-NLS-1$
            StringTokenizer s1 = new StringTokenizer(uri1, "/"); //$NON-NLS-1$
            // Strips the leading path segments both folders share, one at a time, and stops at the
            // first mismatch. Segments are compared by exact, case-sensitive string equality. For
            // example, with uri1 "p/a/b" and uri2 "p/a/c/d", both lose "p" and then "a", leaving
            // "b" and "c/d".
            while (s1.hasMoreTokens() && t2.hasMoreTokens()) {
                String v1 = s1.nextToken();
                String v2= t2.nextToken();
                if (v1.equals(v2)) {
                    // Cuts by the length of the matched token from the front. This works only
                    // because the tokenizer skips empty tokens and the leading "/" is trimmed
                    // after each cut. A value that begins with "//" would leave a stray "/" and
                    // throw the later cuts out of step.
                    uri1 = uri1.toString().substring(v1.length());
                    if (uri1.startsWith("/")) { //$NON-NLS-1$
                        uri1 = uri1.substring(1);
                    }
                    uri2 = uri2.toString().substring(v1.length());
                    if (uri2.startsWith("/")) { //$NON-NLS-1$
                        uri2 = uri2.substring(1);
                    }
                } else {
                    break;
                }
            }
            
            // Each segment left in the root folder costs one "../", and then the component's
            // remaining segments are appended. Continuing the example, "b" against "c/d" gives
            // "../c/d/" and then the file name, so the result is "../c/d/x.xsd".
            s1 = new StringTokenizer(uri1, "/"); //$NON-NLS-1$
            while (s1.hasMoreTokens()) {
                s1.nextToken();
                loc.append("../"); //$NON-NLS-1$
            }
            t2 = new StringTokenizer(uri2, "/"); //$NON-NLS-1$
            while (t2.hasMoreTokens()) {
                String s = t2.nextToken();
                loc.append(s + "/"); //$NON-NLS-1$ 
            }
            // The file name is appended exactly as it is, with no encoding. A name containing
            // URI-reserved characters goes into schemaLocation unescaped.
            loc.append(theComponent.getName());
            return loc.toString();
        } catch (Exception e) {
            return null;
        }
    
    }
    
    /**
     * Given theRoot and theComponent find the relative location from theRoot to theComponent
     * 
     * @param theRoot
     * @param theComponent
     * @return String The relative path
     */
    public String getSchemaLocation(IFolder theRoot, IFolder theComponent) {
        StringBuffer loc = new StringBuffer();
        try {

            // get the URI for each component
            String uri1 = MSGResourceHelper.getURIForResource(theRoot);
            String uri2 = MSGResourceHelper.getURIForResource(theComponent);
            if (uri1 == null || uri2 == null) {
                return loc.toString();
            }

            // find the tokens
            StringTokenizer t2 = new StringTokenizer(uri2, "/"); //$NON-NLS-1$
            StringTokenizer s1 = new StringTokenizer(uri1, "/"); //$NON-NLS-1$
            // This is the same common-prefix walk as the file version, but on the full folder
            // URIs, because both ends are already folders.
            while (s1.hasMoreTokens() && t2.hasMoreTokens()) {
                String v1 = s1.nextToken();
                String v2= t2.nextToken();
                if (v1.equals(v2)) {
                    uri1 = uri1.toString().substring(v1.length());
                    if (uri1.startsWith("/")) { //$NON-NLS-1$
                        uri1 = uri1.substring(1);
                    }
                    uri2 = uri2.toString().substring(v1.length());
                    if (uri2.startsWith("/")) { //$NON-NLS-1$
                        uri2 = uri2.substring(1);
                    }
                } else {
                    break;
                }
            }
            
            s1 = new StringTokenizer(uri1, "/"); //$NON-NLS-1$
            while (s1.hasMoreTokens()) {
                s1.nextToken();
                loc.append("../"); //$NON-NLS-1$
            }
            t2 = new StringTokenizer(uri2, "/"); //$NON-NLS-1$
            while (t2.hasMoreTokens()) {
                String s = t2.nextToken();
                loc.append(s + "/"); //$NON-NLS-1$ 
            }
            // The result always ends with "/" unless it is empty. Callers append a file name
            // directly. When the folders are the same, the result is "".
            return loc.toString();
        } catch (Exception e) {
            return null;
        }
    
    }
    
    /**
     * Return the schema locations of all the imported and the include schemas of the given schema.
     * 
     * @param schema XSDSchema
     * @return List
     */
    public List getSchemaLocations(XSDSchema schema ) {
        List list = new ArrayList();

        if (schema != null) {
            List impList = getImports(schema);
            for (Iterator i = impList.iterator(); i.hasNext();) {
                XSDImport xsdImport = (XSDImport) i.next();
                // Locations that fail to resolve are left out, so the list can be shorter than the
                // number of directives. Imports come before includes.
                IFile ref = resolveSchemaLocation(schema, ((XSDSchemaDirective)xsdImport).getSchemaLocation());
                if (ref != null) {
                    list.add(ref);
                }
            }

            impList = getIncludes(schema);
            for (Iterator i = impList.iterator(); i.hasNext();) {
                XSDInclude xsdImport = (XSDInclude) i.next();
                IFile ref = resolveSchemaLocation(schema, ((XSDSchemaDirective)xsdImport).getSchemaLocation());
                if (ref != null) {
                    list.add(ref);
                }
            }
        }
            
        return list;    
    }

    /**
     * Return the schema locations of all the imported and the include schemas of the given schema.
     * 
     * @param schema XSDSchema
     * @return List
     */
    public List getSchemaLocationURIs(XSDSchema schema ) {
        List list = new ArrayList();

        if (schema != null) {
            List impList = getImports(schema);
            for (Iterator i = impList.iterator(); i.hasNext();) {
                XSDImport xsdImport = (XSDImport) i.next();
                // Resolution is passed this schema's target namespace even for imports, which
                // target a different namespace.
                String ref = MXSDSchemaLocationResolver.getInstance().resolveSchemaLocation(schema, schema.getTargetNamespace(), ((XSDSchemaDirective)xsdImport).getSchemaLocation());
                if (ref != null) {
                    list.add(URI.createURI(ref));
                }
            }

            impList = getIncludes(schema);
            for (Iterator i = impList.iterator(); i.hasNext();) {
                XSDInclude xsdInclude = (XSDInclude) i.next();
                String ref = MXSDSchemaLocationResolver.getInstance().resolveSchemaLocation(schema, schema.getTargetNamespace(), ((XSDSchemaDirective)xsdInclude).getSchemaLocation());
                if (ref != null) {
                    list.add(URI.createURI(ref));
                }
            }
        }
            
        return list;    
    }

    /**
     * Return the prefix for the namespace of the given schema.
     * 
     * @param xsdSchema XSDSchema
     * @return String
     */
    public String getTargetNamespacePrefix(XSDSchema xsdSchema) {
        if (xsdSchema == null) {
            return null;
        }
        return getNamespacePrefix(xsdSchema, xsdSchema.getTargetNamespace());
    }
    
    /**
     * For the given schema generate a unique prefix that is not used anywhere in the schema.
     * 
     * @param xsdSchema XSDSchema
     * @return String
     */
    public String getUniquePrefix(XSDSchema xsdSchema) {
        
        String xmlnsURI = "http://www.w3.org/2000/xmlns/"; //$NON-NLS-1$
        String theDefaultPrefix = "Q"; //$NON-NLS-1$
        int count = 1;
        if (xsdSchema != null) {
            // Probes Q1, Q2 and so on until the root element has no xmlns declaration for that
            // prefix. With Q1 and Q2 declared, the result is "Q3". Only the schema root element is
            // checked, not nested declarations. A null schema always gives "Q1".
            while (((XSDConcreteComponent)xsdSchema).getElement().hasAttributeNS(xmlnsURI, "xmlns:" + theDefaultPrefix + count)) { //$NON-NLS-1$
                count++;
            }
        }
        return theDefaultPrefix + count;    
    }

    /**
     * Return true if the schema has a global attribute declaration.
     * 
     * @param theSchema XSDSchema
     * @return boolean
     */
    public boolean hasGlobalAttributeDeclaration(XSDSchema theSchema) {
        return firstGlobalAttribute(theSchema) != null;
    }
    
    /**
     * Return true if the schema has a global attribute group definition.
     * 
     * @param theSchema XSDSchema
     * @return boolean
     */ 
    public boolean hasGlobalAttributeGroupDefinition(XSDSchema theSchema) { 
        return firstGlobalAttributeGroup(theSchema) != null;
    }
    
    /**
     * Return true if the schema has a global model group definition.
     * 
     * @param theSchema XSDSchema
     * @return boolean
     */
    public boolean hasGlobalModelGroupDefinition(XSDSchema theSchema) {
        return firstGlobalModelGroupDefinition(theSchema) != null;
    }
    
    /**
     * Given a name and a namespace, return true if we have a match with respect to namespace.
     * 
     * @param name1 String
     * @param namespace1 String
     * @param name2 String
     * @param namespace2 String
     * @return boolean
     */
    public boolean hasNameAndTargetNamespace(String name1, String namespace1, String name2, String namespace2) {
        // Names match only when the namespaces are equal or both null. A null name matches only a
        // null name.
        if (namespace2 == null && namespace1 == null) {
            if (name2 == null) {
                return name1 == null;
            }
            return name2.equals(name1);
        }
        if (namespace2 != null && namespace2.equals(namespace1)) {
            if (name2 == null) {
                return name1 == null;
            }
            return name2.equals(name1);
        }
        return false;
    }

    /**
     * Given two named objects, return true if we have a match with respect to namespace.
     * 
     * @param named1 XSDNamedComponent
     * @param named2 XSDNamedComponent
     * @return boolean
     */
    public boolean hasNameAndTargetNamespace(XSDNamedComponent named1, XSDNamedComponent named2) {
        return hasNameAndTargetNamespace(named1.getName(), named1.getTargetNamespace()
                                       , named2.getName(), named2.getTargetNamespace());
    }
    
    /**
     * Return true if the schecomp does not belong to the given parent schema.
     * 
     * @param theSchema XSDSchema
     * @param schComp Object
     * @return boolean
     */
    public boolean isExternalXSD(XSDSchema theSchema, Object schComp) {
        if (schComp instanceof XSDSchema) {
            return isExternalXSD(theSchema, ((XSDSchema)schComp).getSchema());
        } else if (schComp instanceof XSDConcreteComponent) {
            return isExternalXSD(theSchema, ((XSDConcreteComponent)schComp).getSchema());
        }
        return false;
    }
    
    /**
     * Return true if the schecomp does not belong to the given parent schema.
     *
     * @param theSchema XSDSchema
     * @param schema XSDSchema
     * @return boolean
     */
    public boolean isExternalXSD(XSDSchema theSchema, XSDSchema schema) {
        if (schema == null) {
            return false;
        }
        // This compares identity, not equality. A second loaded copy of the same schema counts as
        // external. A component with no schema is never external.
        return schema != theSchema;
    }
    
    /**
     * Return the XSDInclude instances in this schema by the schemaLocation or null.
     * 
     * @param xsdSchema XSDSchema
     * @param schemaLocation String
     * @return XSDInclude
     */
    public XSDInclude isIncludedSchema(XSDSchema xsdSchema, String schemaLocation) {
        // An empty or null location never matches.
        if (schemaLocation == null || schemaLocation.equals("")) { //$NON-NLS-1$
            return null;
        }
        for (Iterator i = getIncludes(xsdSchema).iterator(); i.hasNext();) {
            XSDInclude xsdInclude = (XSDInclude) i.next();
            if (schemaLocation.equals(((XSDSchemaDirective)xsdInclude).getSchemaLocation())) {
                return xsdInclude;
            }
        }
        
        return null;
    }
    
    /**
     * Return XSDSchemaDirective by the schemaLocation or null.
     * 
     * @param xsdSchema XSDSchema
     * @param schemaLocation String
     * @return XSDSchemaDirective
     */
    public XSDSchemaDirective hasSchemaDirective(XSDSchema xsdSchema, String schemaLocation) {
        if (schemaLocation == null || schemaLocation.equals("")) { //$NON-NLS-1$
            return null;
        }
        // getImports returns a fresh list, so appending the includes does not touch the schema.
        // Imports are searched first, so an import wins a tie.
        List l = getImports(xsdSchema);
        l.addAll(getIncludes(xsdSchema));
        
        for (Iterator i = l.iterator(); i.hasNext();) {
            XSDSchemaDirective xsdImport = (XSDSchemaDirective) i.next();
            if (schemaLocation.equals(xsdImport.getSchemaLocation())) {
                return xsdImport;
            }
        }
        return null;
    }
    
    /**
     * Return the XSDSImport instances in this schema by the schemaLocation or null.
     * 
     * @param xsdSchema XSDSchema
     * @param schemaLocation String
     * @return XSDImport
     */
    public XSDImport isImportedSchema(XSDSchema xsdSchema, String schemaLocation) {
        if (schemaLocation == null || schemaLocation.equals("")) { //$NON-NLS-1$
            return null;
        }
        for (Iterator i = getImports(xsdSchema).iterator(); i.hasNext();) {
            XSDImport xsdImport = (XSDImport) i.next();
            if (schemaLocation.equals(((XSDSchemaDirective)xsdImport).getSchemaLocation())) {
                return xsdImport;
            }
        }
        
        return null;
    }
    
    /**
     * Given the schemaLocation, find the IFile it is pointing to relative to the given schema.
     * 
     * @param xsdSchema XSDSchema
     * @param schemaLocation String
     * @return IFile
     */
    public IFile resolveSchemaLocation(XSDSchema xsdSchema, String schemaLocation) {
        try {
            IFile thisFile = MSGResourceHelper.getIFileFromEMFObject(xsdSchema);
            URI thisURI = MSGResourceHelper.getURIWithoutRef(xsdSchema);
            
            if (schemaLocation != null && thisURI != null) {
                String thisURIString = thisURI.toString();
                URI uri = URI.createURI(schemaLocation);
                // The result of this call is discarded. Only the relative-path branch below
                // returns a file.
                MSGResourceHelper.getIFileFromURI(XSDConstants.resolveSchemaLocation(thisURI.toString(), xsdSchema.getTargetNamespace(), schemaLocation), thisFile);
                
                // handle local schemaLocation
                String fileString = uri.toFileString();
                IPath path = new Path(fileString);
                if (!path.isAbsolute()) {
                    int pos = thisURIString.lastIndexOf("/"); //$NON-NLS-1$
                    if (pos != -1) {
                        String baseloc = thisURIString.substring(0, pos);
                        // Each leading ".." removes one folder from the base. When the base has no
                        // "/" left, the loop stops and any remaining ".." segments are kept in the
                        // path as they are. A location such as "./" with no segments makes
                        // segment(0) null, and the resulting exception is traced and gives null.
                        while (path.segment(0).equals("..")) { //$NON-NLS-1$
                            int pos1 = baseloc.lastIndexOf("/"); //$NON-NLS-1$
                            if (pos1 != -1) {
                                path = path.removeFirstSegments(1);
                                baseloc = baseloc.substring(0, pos1);
                            } else {
                                break;
                            }
                        }
                        String str = baseloc + "/" + path; //$NON-NLS-1$
                        return MSGResourceHelper.getIFileFromURI(str, thisFile);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is traced and then reported as null, the same as "not found", so callers
            // can't tell the two apart.
            MSGTrace.error(this, "resolveSchemaLocation", e.getMessage(), e); //$NON-NLS-1$ 
        }
        return null;
    }
    
    /**
     * Return true if the current schema can have a import with externalSchema taregt namespace. 
     * 
     * @param currentSchema XSDSchema
     * @param externalSchema XSDSchema
     * @return boolean
     */
    public boolean canAddImport(XSDSchema currentSchema, XSDSchema externalSchema) {
        if (currentSchema != null && externalSchema != null) {
            String namespace1 = currentSchema.getTargetNamespace();
            String namespace2 = externalSchema.getTargetNamespace();
            // An import needs a namespace different from the current one. An external schema with
            // no namespace is never importable by this rule.
            if (namespace1 == null && namespace2 != null) {
                return true;
            } else if (namespace1 != null && namespace2 != null) {
                if (!namespace1.equals(namespace2)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Return true if the current schema can have a include with externalSchema taregt namespace.
     * 
     * @param currentSchema XSDSchema
     * @param externalSchema XSDSchema
     * @return boolean
     */
    public boolean canAddInclude(XSDSchema currentSchema, XSDSchema externalSchema) {
        if (currentSchema != null && externalSchema != null) {
            String namespace1 = currentSchema.getTargetNamespace();
            String namespace2 = externalSchema.getTargetNamespace();
    
            // An include needs the same namespace, or none on the external side when the current
            // schema has one. A current schema with no namespace accepts only an external schema
            // with no namespace.
            if ((namespace1 == null) && (namespace2 == null)) {
                return true;
            } else if (namespace1 != null) {
                if (namespace1.equals(namespace2) || namespace2 == null) {
                    return true;
                }
            }
        }
        return false;
    }

    /** sort the named components by name */
    public List sortXSDNamedComponents(Collection xsdComponents) {
        // Sorts a copy. The input collection is left unchanged.
        Object[] elements = xsdComponents.toArray();
        Arrays.sort(elements, new XSDNamedComponentComparator());
        List sortedXSDComponents = new ArrayList();
        for (int i = 0; i < elements.length; i++) {
            sortedXSDComponents.add(elements[i]);
        }
        return sortedXSDComponents;
    }

    public String getNamedPath(XSDConcreteComponent component) {
        EObject current = component;
        StringBuffer aName = new StringBuffer();
        while (current != null) {
            if (current instanceof XSDNamedComponent) { 
                // Builds the path from the component outwards by prepending. Containers that have
                // no name are skipped, and a null name is written as "null". For an element "e"
                // inside type "T" inside a schema with no name, the result is "/T/e".
                aName.insert(0, "/" + ((XSDNamedComponent)current).getName()); //$NON-NLS-1$  
            }
            current = current.eContainer();
        }
        return aName.toString();
    }
    
    /**
     * Utility method to resolve the given type to a class instance.
     * 
     * @param className String
     * @return Class
     */
    static Class loadClass(String className) {
        try {
            // A missing class is turned into an Error, so callers cannot handle it as a checked
            // exception.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public class XSDNamedComponentComparator implements Comparator {

        public static final String copyright = 
            "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

        protected Collator collator = Collator.getInstance();  
        /**
         * Comparators are equal only if they are the same instance.
         */
        public boolean equals(Object obj) {
            // Comparators are equal only if they are the same instance.
            return (this == obj);
        }

        /**
         * compare two objects
         * 
         * @param obj1 Object
         * @param obj2 Object
         * @return int
         */
        public int compare(Object obj1, Object obj2) {
            try {
                XSDNamedComponent contrib1 = (XSDNamedComponent) obj1;
                XSDNamedComponent contrib2 = (XSDNamedComponent) obj2;
                String cc1 = contrib1.getName();
                String cc2 = contrib2.getName();
                // Components with null names sort last. Comparison otherwise follows the default
                // locale's collator.
                if (cc1 == null && cc2 == null) {
                    return 0;
                }
                if (cc1 == null) {
                    return 1;
                }
                if (cc2 == null) {
                    return -1;
                }
                return collator.compare(cc1, cc2);
            } catch (Exception e) {
            }
            return -1;
        }
    } 
}
