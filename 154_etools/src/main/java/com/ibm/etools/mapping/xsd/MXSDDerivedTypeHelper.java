package com.ibm.etools.mapping.xsd;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.SimpleTypeDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.TypeDefinitionCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * A helper for finding derived types within an MXSD cache.
 */
public class MXSDDerivedTypeHelper {

    public MXSDDerivedTypeHelper() {
        super();
    }

    /**
     * Determines whether or not an XSD type definition has derived types.
     * 
     * @param typeDefinition an XSD type definition.
     * @return true if the type definition has derived types.
     */
    public boolean hasDerivedTypes(XSDTypeDefinition typeDefinition) {
        boolean ret = false;
        // Only global types, whose container is the schema itself, can be named as a base type, so
        // local anonymous types report no derived types.
        if (typeDefinition.eContainer() instanceof XSDSchema) {
            boolean[] block = getBlockAttributes(typeDefinition);
            boolean blockExtension = block[0];
            boolean blockRestriction = block[1];
            // When both extension and restriction are blocked, no derivation is allowed, so the
            // cache lookup is skipped.
            if (! (blockExtension && blockRestriction)) {
                IMessageSetCache cache = new MXSDCacheHelper().getMessageSetCache(typeDefinition);
                if (cache != null) {
                    // Only the first level is loaded here, because one accepted direct derivation
                    // is enough to answer true.
                    ret = getFirstLevelDerivedTypeCaches(cache, typeDefinition, blockExtension, blockRestriction).size() > 0;
                }
            }
        }
        return ret;
    }
    
    /**
     * Determines whether or not an XSD simple type definition has derived simple types.
     * 
     * @param simpleTypeDefinition an XSD simple type definition.
     * @return true if the simple type definition has derived simple types.
     */    
    public boolean hasDerivedSimpleTypes(XSDSimpleTypeDefinition simpleTypeDefinition) {
        if (simpleTypeDefinition.eContainer() instanceof XSDSchema) {
            boolean[] block = getBlockAttributes(simpleTypeDefinition);
            boolean blockExtension = block[0];
            boolean blockRestriction = block[1];
            // Simple types derive only by restriction, so blocking restriction alone rules out
            // every derived simple type.
            if (!blockRestriction) {  
                IMessageSetCache cache = new MXSDCacheHelper().getMessageSetCache(simpleTypeDefinition);
                if (cache != null) {
                    Hashtable results = getFirstLevelDerivedTypeCaches(cache, simpleTypeDefinition, blockExtension, blockRestriction);
                    for (Enumeration enumeration = results.keys(); enumeration.hasMoreElements();) {
                        TypeDefinitionCache typeCache = (TypeDefinitionCache) enumeration.nextElement();
                        if (typeCache instanceof SimpleTypeDefinitionCache) {
                            // The first-level table may also hold complex types that extend this
                            // simple type; only a simple type cache counts here.
                            return true;  // It does have at least simple type extensions
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Gets the list of derived type definitions from the MXSD cache of an XSD type definition.
     * 
     * @param typeDefinition an XSD type definition
     * @return a list of type definitions derived from the XSD type definition.  This includes simple, complex, and
     * indirectly derived types (restrictions of restrictions, etc).
     */
    public List getDerivedTypes(XSDTypeDefinition typeDefinition) {
        boolean[] block = getBlockAttributes(typeDefinition);
        boolean blockExtension = block[0];
        boolean blockRestriction = block[1];
        // Both derivations are blocked, so nothing can be returned and the cache is never
        // consulted.
        if (blockExtension && blockRestriction) {
            return Collections.EMPTY_LIST;
        }
        
        return new ArrayList( getDerivedXSDTypes(typeDefinition, false,blockExtension, blockRestriction) );
    }

    /**
     * Gets the list of derived simple type definitions from the MXSD cache of an XSD simple type definition.
     * 
     * @param simpleTypeDefinition an XSD simple type definition
     * @return a list of simple type definitions derived from the XSD simple type definition.  This includes 
     * indirectly derived simple types (restrictions of restrictions, extensions of restrictions, etc).
     */
    public List getDerivedSimpleTypes(XSDSimpleTypeDefinition simpleTypeDefinition) {
        boolean[] block = getBlockAttributes(simpleTypeDefinition);
        // Only restriction matters here; the extension flag is still passed on so that complex
        // types further down are filtered consistently.
        boolean blockRestriction = block[1];  // can always extend a simple type
        if (blockRestriction) {
            return Collections.EMPTY_LIST;
        }

        return new ArrayList( getDerivedXSDTypes(simpleTypeDefinition, true, block[0], blockRestriction) );
    }
    
    /**
     * Gets the list of derived XSD type definitions from a type definition.
     * 
     * @param typeDefinition an XSD type definition.
     * @param simpleOnly if true, return only simple types.  If false, return all derived type definitions.
     * @param blockExtension if true, don't return extensions.
     * @param blockRestriction if true, don't return restrictions.
     * @return a collection of XSD types derived from the type definition
     */
    private Collection getDerivedXSDTypes(XSDTypeDefinition typeDefinition,  boolean simpleOnly, boolean blockExtension, boolean blockRestriction) {       
        IMessageSetCache cache = new MXSDCacheHelper().getMessageSetCache(typeDefinition);
        // Types outside an MXSD, or without a message set cache, yield an empty list rather than
        // null.
        if (cache==null) return Collections.EMPTY_LIST;     
        // All derived types are loaded into the resource set of the starting type, so they resolve
        // against the same loaded schemas.
        ResourceSet resourceSet = typeDefinition.eResource().getResourceSet();
        Hashtable results = getFirstLevelDerivedTypeCaches(cache, typeDefinition, blockExtension, blockRestriction);
        
        // Do a recursive search to find all derived types.  The results hashtable will expand
        // to contain all types, and therefore will ultimately be returned.
        for (Enumeration enumeration = results.keys(); enumeration.hasMoreElements();) {
            TypeDefinitionCache typeCache = (TypeDefinitionCache) enumeration.nextElement();            
            XSDTypeDefinition xsdType = (XSDTypeDefinition) results.get(typeCache);
            // Each derived type's own block attributes decide what may derive from it in turn,
            // rather than the starting type's.
            boolean[] block = getBlockAttributes(xsdType);           
            recursiveGetDerivedTypeCaches(cache, typeCache, simpleOnly, results, resourceSet, block[0], block[1]);
        }
        
        // This returns the live values view of the table, which callers copy into a new ArrayList.
        if (results.size()==0) return Collections.EMPTY_LIST;
        return results.values();
    }
    
    /**
     * Gets the type definition caches for the types that immediately derive from the given 'typeDefinition'.
     * @param cache a message set cache
     * @param typeDefinition a type definition
     * @param blockExtension if true, don't return extensions.
     * @param blockRestriction if true, don't return restrictions.
     * @return a hashtable mapping the immediately derived type definition caches to the corresponding XSD types.
     */
    private Hashtable getFirstLevelDerivedTypeCaches(IMessageSetCache cache, XSDTypeDefinition typeDefinition, boolean blockExtension, boolean blockRestriction) {
        String namespace = typeDefinition.getTargetNamespace();
        // A null or empty target namespace is normalised to "" so that the cache lookup key is the
        // same for the no-namespace case.
        if (namespace==null || namespace.length()==0) {
            namespace = "";
        }
        String localName = typeDefinition.getName();        
        
        Hashtable results = new Hashtable();
        // Anonymous types have no name and so cannot be looked up; they give an empty table.
        if (localName!=null) {
            List baseTypes = cache.getDerivedTypeDefinitions(namespace, localName);           
            if (baseTypes!=null) {                
                ResourceSet resourceSet = typeDefinition.eResource().getResourceSet();
                for (Iterator i=baseTypes.iterator(); i.hasNext();) {
                    TypeDefinitionCache typeCache = (TypeDefinitionCache) i.next();
                    // Each cache entry is resolved to its XSD type through its href; entries that
                    // do not load as a type definition are dropped.
                    XSDTypeDefinition derivedTypeDefinition = loadXSDType(resourceSet, typeCache);   
                    if (derivedTypeDefinition!=null && acceptDerivedType(derivedTypeDefinition, blockExtension, blockRestriction)) {
                        results.put(typeCache, derivedTypeDefinition);
                    }
                }   
            } 
        }        
        return results;
    }

    /**
     * Gets the type definition caches for the types that immediately derive from the given 'typeCache'.
     * @param cache a message set cache
     * @param typeCache a type definition cache
     * @param resourceSet an ECore resource set used for loading XSD types
     * @param blockRestriction if true, don't return restrictions.
     * @param blockExtension if true, don't return extensions.
     * @return a hashtable mapping the immediately derived type definition caches to the corresponding XSD types.
     */
    private Hashtable getFirstLevelDerivedTypeCaches(IMessageSetCache cache, TypeDefinitionCache typeCache, ResourceSet resourceSet, boolean blockExtension, boolean blockRestriction) {
        // Unlike the overload above, the namespace from the cache is passed on unnormalised.
        List baseTypes = cache.getDerivedTypeDefinitions(typeCache.getTargetNamespace(), typeCache.getName());
        Hashtable results = new Hashtable();
        if (baseTypes!=null) {
            for (Iterator j=baseTypes.iterator(); j.hasNext();) {
                TypeDefinitionCache baseTypeCache = (TypeDefinitionCache) j.next();
                XSDTypeDefinition xsdType = loadXSDType(resourceSet, baseTypeCache);
                if (xsdType!=null && acceptDerivedType(xsdType, blockExtension, blockRestriction)) {
                    results.put(baseTypeCache, xsdType);
                }
            }
        }
        return results;
    }

    /**
     * Recursively search for derived type definitions from a type definition cache.
     * @param cache a message set cache
     * @param typeCache a type definition cache
     * @param simpleOnly if true, simple types are collected.  If false, all derived types are collected.
     * @param results a hashtable of type definition caches and the corresponding XSD types
     * @param resourceSet an ECore resource set used for loading XSD types
     * @param blockRestriction if true, don't return restrictions.
     * @param blockExtension if true, don't return extensions.
     */
    private void recursiveGetDerivedTypeCaches(IMessageSetCache cache, TypeDefinitionCache typeCache, boolean simpleOnly, Hashtable results, ResourceSet resourceSet, boolean blockExtension, boolean blockRestriction) {             
        Hashtable baseTypes = getFirstLevelDerivedTypeCaches(cache, typeCache, resourceSet, blockExtension, blockRestriction);
        
        for (Enumeration enumeration = baseTypes.keys(); enumeration.hasMoreElements();) {
            TypeDefinitionCache baseTypeCache = (TypeDefinitionCache) enumeration.nextElement();
            // Types are compared by namespace and name, not by identity, so a type reached by two
            // paths, or a cycle, is added and descended into only once.
            if (!containsCache(results.keySet(), baseTypeCache)) {
                XSDTypeDefinition xsdType = loadXSDType(resourceSet, baseTypeCache);
                // This repeats the filter already applied in getFirstLevelDerivedTypeCaches with
                // the same flags, and loads the type a second time.
                if (xsdType!=null && acceptDerivedType(xsdType, blockExtension, blockRestriction)) {
                    // With simpleOnly set, complex types are neither collected nor descended into,
                    // so simple types found only beneath a complex type are missed.
                    if (!simpleOnly || baseTypeCache instanceof SimpleTypeDefinitionCache){
                        // Block attributes are read before the type goes into the results, and
                        // they govern what may derive from this type at the next level.
                        boolean[] nextBlock = getBlockAttributes(xsdType);
                        results.put(baseTypeCache, xsdType);
                        recursiveGetDerivedTypeCaches(cache, baseTypeCache, simpleOnly, results, resourceSet, nextBlock[0], nextBlock[1]);
                    }
                }
            }
        }
    }
        
    /**
     * Determines if a cache is in a collection of caches.
     * @param caches a collection of TypeDefinitionCache objects
     * @param target a type definition cache
     * @return true if 'target' is contained in the collection.
     */
    private boolean containsCache(Collection caches, TypeDefinitionCache target) {
        String namespace = target.getTargetNamespace();
        // A null namespace is treated as "", matching the normalisation used elsewhere in this
        // class.
        if (namespace==null) namespace="";
        String localName = target.getName();
        for (Iterator i=caches.iterator(); i.hasNext();) {
            TypeDefinitionCache cache = (TypeDefinitionCache) i.next();
            String cacheNamespace = cache.getTargetNamespace();
            if (cacheNamespace==null) cacheNamespace="";
            if (namespace.equals(cacheNamespace)) {
                // Assumes target.getName() is non-null; a nameless target would throw here.
                if (localName.equals(cache.getName())) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Gets the block attributes for an XSD type definition.
     * @param xsdType an XSD type definition.
     * @return  an array: [0] = blockExtension, [1] = blockRestriction.
     */
    private boolean[] getBlockAttributes(XSDTypeDefinition xsdType) {
        XSDApiHelper helper = XSDApiHelper.getInstance();
        XSDSchema schema = xsdType.getSchema();
        // Schema-wide settings apply to every type; a complex type can add its own blocks on top,
        // and the results are OR-ed together.
        boolean blockExtension = !helper.isPermitTypeExtension(schema);
        boolean blockRestriction = !helper.isPermitTypeRestriction(schema);
        // The eClass is compared exactly, so only complex type definitions pick up type-level
        // block settings.
        if (xsdType.eClass()==XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
            blockExtension = blockExtension || !helper.isPermitTypeExtension((XSDComplexTypeDefinition) xsdType);
            blockRestriction = blockRestriction || !helper.isPermitTypeRestriction((XSDComplexTypeDefinition) xsdType);
        }
        return new boolean[]{blockExtension, blockRestriction};
    }
    
    /**
     * Load the XSD type from a TypeDefinitionCache
     * @param resourceSet an ECore resource set used for loading XSD types
     * @param typeDefinitionCache an MXSD cache object known to be a type definition
     * @return an XSD type definition (XSDSimpleTypeDefinition or XSDComplexTypeDefinition)
     */
    private XSDTypeDefinition loadXSDType(ResourceSet resourceSet, TypeDefinitionCache typeDefinitionCache) {
        // Passing true to getEObject makes the resource set load the containing resource on
        // demand, so this call may read files.
        EObject eObject = resourceSet.getEObject(URI.createURI(typeDefinitionCache.getHref()), true);
        return (eObject instanceof XSDTypeDefinition) ? (XSDTypeDefinition) eObject : null;        
    }
    
    /**
     * Determines whether or not to accept a derived type definition as a base type.
     * @param derivedType an XSD type definition.
     * @param blockExtension if true, don't return extensions.
     * @param blockRestriction if true, don't return restrictions.
     * @return true if the type can be returned.
     */
    private boolean acceptDerivedType(XSDTypeDefinition derivedType, boolean blockExtension, boolean blockRestriction) {
        if (derivedType instanceof XSDComplexTypeDefinition) {
            XSDComplexTypeDefinition complexDef = (XSDComplexTypeDefinition) derivedType;
            // Abstract complex types are never returned as derived types, whatever the block flags
            // say.
            if (complexDef.isAbstract()) return false;
            // derivation method value 0 is extension, 1 is restriction
            if (blockExtension && complexDef.getDerivationMethod().getValue()==0) {
                return false;
            }
            if (blockRestriction && complexDef.getDerivationMethod().getValue()==1) {
                return false;
            }
        } else if (blockRestriction) {
            // all simple types are derived by restriction, so it doesn't matter
            // what derivationMethod is specified in the XSD element.    
            return false;
        }
        return true;
    }

    /**
     * Checks whether or not an XSD simple type definition is the same as or derived from another type.
     * @param baseTypeNamespace namespace used to test for same or derived
     * @param baseTypeLocalName local name of the base type to test for "same or derived"
     * @param xsdType XSD simple type definition to test
     * @return true if 'xsdType' is same or derived from 'baseTypeNamespace:baseTypeLocalName'
     */
    public boolean isSameOrDerivedFrom(String baseTypeNamespace, String baseTypeLocalName, XSDTypeDefinition xsdType) {
        boolean result = false;
        if (xsdType != null) {
            String targetNamespace = xsdType.getTargetNamespace();
            if (targetNamespace == null) {
                targetNamespace = "";
            }
            String localName = xsdType.getName();

            if (localName != null) {
                IMessageSetCache cache = new MXSDCacheHelper().getMessageSetCache(xsdType);
                // The base type must exist in the message set as a complexType or simpleType,
                // otherwise the answer is false without searching.
                if (cache != null && isTypeDefinedInMessageSet(baseTypeNamespace, baseTypeLocalName, cache)) {
                    // A new visited set is created on every public call, so state never carries
                    // over between calls.
                    result = isTypeSameOrDerivedFrom(cache, baseTypeNamespace, baseTypeLocalName, targetNamespace, localName, new HashSet());
                }
            }
        }
        return result;
    }
    
    private boolean isTypeDefinedInMessageSet(String targetNamespace, String typeName, IMessageSetCache cache) {
        boolean result = false;
        
        IMSGNamedComponent component = cache.getNamedComponent ("complexType", targetNamespace, typeName);
      
        if (component == null) {
            component = cache.getNamedComponent ("simpleType", targetNamespace, typeName);
        } 
            
        if (component != null) {
            result = true;
        }
        
        return result;
    }

    /**
     * Searches recursively through the derivedTypeDefinitions for a type that matches the supplied type
     * name and namespace
     * @param cache the MR feature model cache used to search for derived types
     * @param baseTypeNamespace the base type namespace 
     * @param baseTypeLocalName the base type name
     * @param targetNamespace the target namespace to search for throughout the list of derived types
     * @param localName the local name to search for throughout the list of derived types
     * @param previousTypesList a set of previous types already visited.  Used to prevent infinite loop
     * on recursive calls to this method.
     * @return true if 'xsdType' is same or derived from 'baseTypeNamespace:baseTypeLocalName'
     */
    private boolean isTypeSameOrDerivedFrom(IMessageSetCache cache, String baseTypeNamespace, String baseTypeLocalName, 
        String targetNamespace, String localName, Set previousTypesList) {
        
        if(baseTypeNamespace == null) {
            baseTypeNamespace = "";
        }
            
        boolean result = false;
        // Equality of both name and namespace ends the recursion as a match; the starting type
        // counts as "same".
        if((baseTypeLocalName.equals(localName)) && (baseTypeNamespace.equals(targetNamespace))) {
            result = true; // recursion end point
        } else {
            // The visited key is namespace:name of the current base, so each base is expanded at
            // most once even when the derivation graph has cycles.
            StringBuffer key = new StringBuffer().append(baseTypeNamespace).append(':').append(baseTypeLocalName);
            if(previousTypesList.contains(key.toString())) {
                result = false; // pointer for recursion end
            } else { 
                previousTypesList.add(key.toString());
                List derivedTypes = cache.getDerivedTypeDefinitions(baseTypeNamespace, baseTypeLocalName);
                if(derivedTypes != null) {
                    Iterator iter = derivedTypes.iterator();
                    // The search stops at the first derived branch that reaches the target type.
                    while((iter.hasNext()) && (result == false)) {
                        TypeDefinitionCache referencedTypeCache = (TypeDefinitionCache) iter.next();
                        result = this.isTypeSameOrDerivedFrom(cache, referencedTypeCache.getTargetNamespace(), referencedTypeCache.getName(), targetNamespace, localName, previousTypesList);
                    }
                }
            }
        }
        
        return result;
    }
}
