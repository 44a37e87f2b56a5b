/*
 * Finds the named XSD types that derive from a given base type, both directly and through further
 * derivation, by querying the message-set type table held by the XSI model plugin.
 * getDerivedTypeHandles works out the message set from the base type's resource set and builds a
 * search path from the edit domain's input file. internalGetDerivedTypes then walks the table
 * recursively and collects a MessageHandle for each non-abstract derived type. getDerivedTypes
 * turns those handles into XSDTypeDefinition objects through the edit domain, sorts them and
 * caches the list per base type. getQualifiedDerivedType and hasDerivedType build on these two
 * lookups.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.emf.MRMappableResourceSet;
import com.ibm.etools.mapping.xsd.XSDTypeDefinitionNameComparator;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.XsdTypeTable;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

public class DerivedTypeProvider implements IDerivedTypeProvider {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private final EditDomain editDomain;
    /**
     * Cache of resolved, sorted derived-type lists keyed by base type. getDerivedTypes fills it
     * and nothing in this class removes entries, so a list stays as first computed for the life of
     * this provider.
     */
    private Hashtable<XSDTypeDefinition, List<XSDTypeDefinition>> baseType2derivedTypeList;

    DerivedTypeProvider(EditDomain editDomain) {
        this.editDomain = editDomain;
        baseType2derivedTypeList = new Hashtable<XSDTypeDefinition, List<XSDTypeDefinition>>();
    }

    @Override
    public Set<MessageHandle> getDerivedTypeHandles(XSDTypeDefinition baseXsdType) {
        if (baseXsdType != null) {
            // A base type whose resource set is not an MRMappableResourceSet has no message set
            // name, so it falls through to the empty result.
            String messageSetName = getMessageSetName(baseXsdType);
            if (messageSetName != null) {
                String baseTypeNamespace = baseXsdType.getTargetNamespace();
                // A type with no target namespace is queried with the empty string, so the table
                // lookup and the visited-name key both use "" rather than null.
                if (baseTypeNamespace == null) {
                    baseTypeNamespace = ""; //$NON-NLS-1$
                }
                String baseTypeName = baseXsdType.getName();
                // The search path is anchored on the edit domain's input file and is passed down
                // to every table query in the recursion.
                ISearchPath searchPath = new MessagingSearchPath();
		        searchPath.setContextResource(editDomain.getInputFile());
                return getDerivedTypesFromType(messageSetName,
                    baseTypeNamespace,
                    baseTypeName,
                    searchPath);
            }
        }
        // A null base type or a missing message set gives an immutable empty set, so callers must
        // not add to the result.
        return Collections.emptySet();
    }

    @Override
    public List<XSDTypeDefinition> getDerivedTypes(XSDTypeDefinition baseXSDType) {
        
        // A cache hit returns a fresh copy, so a caller that edits the returned list cannot change
        // what later callers get.
        if (this.baseType2derivedTypeList.containsKey(baseXSDType)) {
            List cacheList = (List) this.baseType2derivedTypeList.get(baseXSDType);
            List copyList = new ArrayList(cacheList.size());
            copyList.addAll(cacheList);
            return copyList;
        }
        
        // When no handles are found the empty list itself is cached, which spares the table walk
        // on later calls for the same base.
        List derivedTypes = Collections.emptyList();
        Set typeHandles = getDerivedTypeHandles(baseXSDType);
        if (!typeHandles.isEmpty()) {
            derivedTypes = new ArrayList(typeHandles.size());
            Iterator gft = typeHandles.iterator();
            while (gft.hasNext()) {
                MessageHandle next = (MessageHandle) gft.next();
                // Handles that the edit domain does not resolve to an XSDTypeDefinition are
                // dropped, so the list can be shorter than the handle set.
                EObject mapObject = editDomain.getMappable(next);
                if (mapObject instanceof XSDTypeDefinition) {
                    derivedTypes.add((XSDTypeDefinition) mapObject);
                }
            }
            // Sorting gives a stable order regardless of the iteration order of the HashSet the
            // handles came from.
            Collections.sort(derivedTypes, new XSDTypeDefinitionNameComparator(editDomain));
        }
        this.baseType2derivedTypeList.put(baseXSDType, derivedTypes);
        List copyList = new ArrayList(derivedTypes.size());
        copyList.addAll(derivedTypes);
        return copyList;
    }

    private String getMessageSetName(XSDComponent anyXSDComponent) {
        // The component must belong to a resource; the message set name comes only from an
        // MRMappableResourceSet.
        ResourceSet resourceSet = anyXSDComponent.eResource().getResourceSet();
        if (resourceSet instanceof MRMappableResourceSet) {
            return ((MRMappableResourceSet) resourceSet).getMessageSetName();
        }
        return null;
    }

    @Override
    public XSDTypeDefinition getQualifiedDerivedType(XSDTypeDefinition base, String derivedName) {
        if (derivedName != null) {
            // Searches the cached list, so only resolved, non-abstract derived types are
            // candidates. The first type whose QName from the namespace provider equals
            // derivedName wins, and types without a QName are skipped. The result is null when
            // nothing matches or derivedName is null.
            List derivedTypes = getDerivedTypes(base);
            Iterator i = derivedTypes.iterator();
            XSDTypeDefinition result = null;
            while (i.hasNext()) {
                XSDTypeDefinition next = (XSDTypeDefinition) i.next();
                String qName = editDomain.getNamespaceProvider().getQName(next);
                if (qName != null) {
                    if (qName.equals(derivedName)) {
                        result = next;
                        break;
                    }
                }
            }
            return result;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasDerivedType(XSDTypeDefinition baseXSDType) {
        // Runs the table walk afresh rather than using the cache and counts unresolvable handles
        // too, so it can report true where getDerivedTypes returns an empty list.
        Set typeHandles = getDerivedTypeHandles(baseXSDType);
        return !typeHandles.isEmpty();
    }

    private Set<MessageHandle> getDerivedTypesFromType(String messageSetName,
            String baseTypeNamespace,
            String baseTypeName,
            ISearchPath searchPath) {
        HashSet derivedTypes = new HashSet(1);
        HashSet visitedQNames = new HashSet(1);
        // Seeding the visited set with the base type stops a derivation cycle that leads back to
        // the base from listing the base as its own derived type.
        visitedQNames.add(composeQName(baseTypeNamespace, baseTypeName));
        internalGetDerivedTypes(derivedTypes,
            visitedQNames,
            messageSetName,
            baseTypeNamespace,
            baseTypeName,
            searchPath);
        return derivedTypes;
    }

    /**
     * Builds the key used only for cycle detection. For example, namespace "urn:a" and name "T"
     * give "{urn:a}:T".
     */
    private String composeQName(String namespaceName, String simpleName) {
        StringBuffer qname = new StringBuffer();
        qname.append('{');
        qname.append(namespaceName);
        qname.append("}:"); //$NON-NLS-1$
        qname.append(simpleName);
        return qname.toString();
    }

    private void internalGetDerivedTypes(Set<MessageHandle> derivedTypes,
            Set<String> visitedQNames,
            String messageSetName,
            String baseTypeNamespace,
            String baseTypeName,
            ISearchPath optionalSearchPath) {
        if (baseTypeName == null) {
            return; // anonymous base type
        }
        if (baseTypeName.length() == 0) {
            return; // anonymous base type
        }
        // Types in the XML Schema namespace end the search here, so their derived types are never
        // looked up.
        if (isPrimitiveType(baseTypeNamespace)) {
            return;
        }
        String[] columnNames = new String[] { "XsiTables.MessageSetNameColumn", //$NON-NLS-1$
                "XsiTables.TypeNamespaceColumn", //$NON-NLS-1$
                "XsiTables.TypeNameColumn" }; //$NON-NLS-1$
        Object[] columnValues = new Object[] { messageSetName,
                baseTypeNamespace,
                baseTypeName };
        
        // The type table for message sets that the XSI model plugin keeps; both queries below run
        // against it.
        XsdTypeTable typeTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdTypeTable();

        IRow rows[] = null;
        if (optionalSearchPath != null) {
            rows = typeTable.selectRowsWithSearchPath(columnNames,
                columnValues,
                optionalSearchPath);
        } else {
            rows = typeTable.selectRows(columnNames, columnValues);
        }
        // The base type must match exactly one row; no row or several rows end this branch without
        // adding anything.
        if (rows.length != 1) {
            return;
        }

        boolean extensionBlocked = ((Boolean) rows[0].getColumnValue(typeTable.EXTENSION_BLOCKED_COLUMN)).booleanValue();
        boolean restrictionBlocked = ((Boolean) rows[0].getColumnValue(typeTable.RESTRICTION_BLOCKED_COLUMN)).booleanValue();
        if (extensionBlocked && restrictionBlocked) {
            return; // if extension and restriction have been blocked, there is no further derived type.
        }
        
        // With neither method blocked, every type whose base columns name this type is selected.
        // When exactly one method is blocked, the derivation method column is matched as well, so
        // only rows for the allowed method come back.
        if (!extensionBlocked && !restrictionBlocked) {
            columnNames = new String[] { "XsiTables.MessageSetNameColumn", //$NON-NLS-1$
                    "XsiTables.BaseTypeNamespaceColumn", //$NON-NLS-1$
                    "XsiTables.BaseTypeNameColumn" }; //$NON-NLS-1$
            columnValues = new Object[] { messageSetName,
                    baseTypeNamespace,
                    baseTypeName };
        } else if (!extensionBlocked) {
            // only derivation by extension
            columnNames = new String[] { "XsiTables.MessageSetNameColumn", //$NON-NLS-1$
                    "XsiTables.BaseTypeNamespaceColumn", //$NON-NLS-1$
                    "XsiTables.BaseTypeNameColumn", //$NON-NLS-1$
                    "XsiTables.DerivationMethodColumn" }; //$NON-NLS-1$
            columnValues = new Object[] { messageSetName,
                    baseTypeNamespace,
                    baseTypeName,
                    new Integer(0) };
        } else if (!restrictionBlocked) {
            // only derivation by restriction
            columnNames = new String[] { "XsiTables.MessageSetNameColumn", //$NON-NLS-1$
                    "XsiTables.BaseTypeNamespaceColumn", //$NON-NLS-1$
                    "XsiTables.BaseTypeNameColumn", //$NON-NLS-1$
                    "XsiTables.DerivationMethodColumn" }; //$NON-NLS-1$
            columnValues = new Object[] { messageSetName,
                    baseTypeNamespace,
                    baseTypeName,
                    new Integer(1) };
        }
        
        if (optionalSearchPath != null) {
            rows = typeTable.selectRowsWithSearchPath(columnNames, columnValues, optionalSearchPath);
        } else {
            rows = typeTable.selectRows(columnNames, columnValues);
        }

        // Each row is a type derived directly from the current base, and recursing on it reaches
        // deeper levels. For example, if C derives from B and B from A, base A yields B and then
        // C.
        for (int i = 0; i < rows.length; i++) {
            String typeName = (String) rows[i].getColumnValue(typeTable.TYPE_NAME_COLUMN);
            String typeNamespace = (String) rows[i].getColumnValue(typeTable.TYPE_NAMESPACE_COLUMN);
            boolean isComplexType = ((Boolean) rows[i].getColumnValue(typeTable.IS_COMPLEX_COLUMN)).booleanValue();
            boolean isAbstract = ((Boolean) rows[i].getColumnValue(typeTable.IS_ABSTRACT_COLUMN)).booleanValue();
            String qTypeName = composeQName(typeNamespace, typeName);
            // This verification is needed to avoid cycles, which are allowed in XSD which exhaust the stack.
            if (!visitedQNames.contains(qTypeName)) {
                visitedQNames.add(qTypeName);
                // Abstract types are left out of the result but are still recursed into, so
                // concrete types that derive from them are found.
                if (!isAbstract) {
                    derivedTypes.add(createTypeHandle(messageSetName,
                        typeNamespace,
                        typeName,
                        isComplexType));
                }
                internalGetDerivedTypes(derivedTypes,
                    visitedQNames,
                    messageSetName,
                    typeNamespace,
                    typeName,
                    optionalSearchPath);
            }
        }
    }

    /**
     * Builds a handle naming the type within the message set. The table's complex flag picks
     * COMPLEX_TYPE_LITERAL, otherwise SIMPLE_TYPE_LITERAL.
     */
    private MessageHandle createTypeHandle(String messageSetName,
            String namespaceName,
            String simpleName,
            boolean isComplexType) {
        MessageHandle typeHandle = MsgFactory.eINSTANCE.createMessageHandle();
        typeHandle.setMessageSetName(messageSetName);
        typeHandle.setNamespaceName(namespaceName);
        typeHandle.setSimpleName(simpleName);
        if (isComplexType) {
            typeHandle.setMessageKind(MessageKind.COMPLEX_TYPE_LITERAL);
        } else {
            typeHandle.setMessageKind(MessageKind.SIMPLE_TYPE_LITERAL);
        }
        return typeHandle;
    }
    
    /**
     * True only for the 2001 XML Schema namespace URI; any other value, including null and the
     * empty string, gives false.
     */
    private boolean isPrimitiveType(String namespaceName) {
    	if (XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001.equals(namespaceName)) {
    		return true;
    	} else {
    		return false;
    	}
    }
}
