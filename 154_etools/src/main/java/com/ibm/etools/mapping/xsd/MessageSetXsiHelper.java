package com.ibm.etools.mapping.xsd;

import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.XsdFeatureTable;
import com.ibm.etools.mft.builder.xsi.model.XsdTypeTable;
import com.ibm.etools.mft.uri.ISearchPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Helper class to query an MRM message set for data.
 * <p>
 * A message set schema is accessed as an array of merged XSD documents
 * ("mxsd" files), which represent the message set namespaces.
 * <p>
 * The helper methods in this class simplify the querying of this data.
 * Each method takes a search path parameter, which specifies where to
 * search within the set of mxsd files. When the search path is null,
 * the whole message set cache is searched.
 */
public class MessageSetXsiHelper {

    /**
     * Lazily created on first call to getInstance; the helper holds no per-query state, so one
     * instance serves all callers.
     */
    private static MessageSetXsiHelper instance = null;
    
    private static final String WMQI21_MXSD_URI_ENDING = "/.wmqi21.sfmxsd";        //$NON-NLS-1$
    
    /**
     * The null check and assignment are not synchronized, so two threads racing on first use may
     * each construct an instance; since the object is stateless, either one behaves the same.
     */
    public static MessageSetXsiHelper getInstance() {
    	if (MessageSetXsiHelper.instance == null) {
    		MessageSetXsiHelper.instance = new MessageSetXsiHelper();
    	}
        return MessageSetXsiHelper.instance;
    }
    
    private MessageSetXsiHelper() {}
    
    
    /**
     * Composes a fully qualified name from a namespace and a local name.
     * @param namespace (String) the namespace part of the full name
     * @param name (String) the simple name part of the full name
     * @return (String) the full, qualified name
     */
    private String composeQName(String namespace, String name) {
    	// Builds a key of the form "{ns}:name", so namespace "urn:a" and name "Order" give
    	// "{urn:a}:Order". A null namespace is appended as the text "null". Used only as a set key
    	// to detect types or elements already visited.
    	StringBuffer buf = new StringBuffer();
    	buf.append('{');
    	buf.append(namespace);
    	buf.append("}:");                //$NON-NLS-1$
    	buf.append(name);
    	return buf.toString();
    }
    
    /**
     * Creates a MessageHandle representing a global element.
     * @param msetName (String) the name of the message set
     * @param namespace (String) the namespace of the element
     * @param name (String) the name of the element
     * @return (MessageHandle) the newly created MessageHandle
     */
    private MessageHandle createElementHandle(String msetName, String namespace, String name) {
    	MessageHandle handle = MsgFactory.eINSTANCE.createMessageHandle();
    	handle.setMessageSetName(msetName);
    	handle.setNamespaceName(namespace);
    	handle.setSimpleName(name);
    	handle.setMessageKind(MessageKind.ELEMENT_LITERAL);
    	return handle;
    }
    
    /**
     * Creates a MessageHandle representing a global type.
     * @param msetName (String) the name of the message set
     * @param namespace (String) the namespace of the type 
     * @param name (String) the name of the type
     * @param isComplex (boolean) whether the type is complex
     * @return (MessageHandle) the newly created MessageHandle
     */
    private MessageHandle createTypeHandle(String msetName, String namespace, String name, boolean isComplex) {
    	MessageHandle handle = MsgFactory.eINSTANCE.createMessageHandle();
    	handle.setMessageSetName(msetName);
    	handle.setNamespaceName(namespace);
    	handle.setSimpleName(name);
    	if (isComplex) {
    		handle.setMessageKind(MessageKind.COMPLEX_TYPE_LITERAL);
    	}
    	else {
    		handle.setMessageKind(MessageKind.SIMPLE_TYPE_LITERAL);
    	}
    	return handle;
    }
    
    /**
     * Gets the names of all global elements, in lexical order.
     * @param msetName (String) the name of the message set
     * @param namespace (String) the namespace
     * @param searchPath (ISearchPath) where to search
     * @return (List) of Strings representing element names
     */
	public List getAllGlobalElementNames(String msetName, String namespace, ISearchPath searchPath) {
		// Both flags true, so message and non-message elements are returned alike; abstract
		// elements are still excluded by the query.
		return internalGetElementNames(msetName, namespace, searchPath, true, true);
	}
    
    /**
     * Gets the names of all global types, in lexical order.
     * @param msetName (String) the name of the message set
     * @param namespace (String) the namespace
     * @param searchPath (ISearchPath) where to search
     * @return (List) of Strings representing type names
     */
    public List getAllGlobalTypeNames(String msetName, String namespace, ISearchPath searchPath) {
        // Both flags true, so simple and complex types are returned together; abstract types and
        // simple types read from a WMQI 2.1 document are left out.
        return internalGetTypeNames(msetName, namespace, searchPath, true, true);
    }
    
    /**
     * Returns types which are either derived (restrictions or extensions)
     * directly from the type of an element, or which are derived 
     * generations of the first derived types, or which are derived 
     * generations, etc.
     * @param msetName (String) the name of the message set
     * @param elementNamespace (String) namespace of element under test
     * @param elementName (String) name of element under test
     * @param searchPath (ISearchPath) where to search
     * @return (Set) of MessageHandle object representing global types
     */
    public Set getDerivedTypesFromElement(String msetName, String elementNamespace, String elementName, ISearchPath searchPath) {
    	// Resolves the element to its type first; if the element matches zero rows or more than
    	// one, the answer is an empty immutable set rather than an error.
    	String[] namespaceName = internalGetTypeOfElement(msetName, elementNamespace, elementName, searchPath);
    	if (namespaceName == null) { return Collections.EMPTY_SET; }
        Set typeHandles = new HashSet(1);
        Set processedQNames = new HashSet(1);
        // The starting type is marked as visited before the walk, so a derivation chain that leads
        // back to it can neither add it to the result nor recurse on it again.
        processedQNames.add(composeQName(namespaceName[0], namespaceName[1])); // block infinite recursion
        internalGetDerivedTypes(typeHandles, processedQNames, 
        		msetName, namespaceName[0], namespaceName[1], searchPath);
        return typeHandles;    	
    }
    
    /**
     * Returns types which are either derived (restrictions or extensions)
     * directly from the specified type, or which are derived generations
     * of the first derived types, or which are derived generations, etc.
     * @param msetName (String) the name of the message set
     * @param baseNamespace (String) namespace of type under test
     * @param baseName (String) name of type under test
     * @param searchPath (ISearchPath) where to search
     * @return (Set) of MessageHandle object representing global types
     */
    public Set getDerivedTypesFromType(String msetName, String baseNamespace, String baseName, ISearchPath searchPath) {
        Set typeHandles = new HashSet(1);
        Set processedQNames = new HashSet(1);
        // Seeding with the base type keeps it out of the result, which holds derived types only.
        processedQNames.add(composeQName(baseNamespace, baseName)); // block infinite recursion
        internalGetDerivedTypes(typeHandles, processedQNames, 
        		msetName, baseNamespace, baseName, searchPath);
        return typeHandles;
    }
    
    /**
     * Gets the names of global attributes, in lexical order.
     * @param msetName (String) the name of the message set
     * @param namespace (String) the namespace
     * @param searchPath (ISearchPath) where to search
     * @return (List) of Strings representing attribute names
     */
    public List getGlobalAttributeNames(String msetName, String namespace, ISearchPath searchPath) {
    	return internalGetAttributeNames(msetName, namespace, searchPath);
    }

    /**
     * Gets the names of global complex types, in lexical order.
     * @param msetName (String) the name of the message set
     * @param namespace (String) the namespace
     * @param searchPath (ISearchPath) where to search
     * @return (List) of Strings representing type names
     */
    public List getGlobalComplexTypeNames(String msetName, String namespace, ISearchPath searchPath) {
        // Simple types are excluded here, so the WMQI 2.1 document filter in internalGetTypeNames
        // is never applied to this query.
        return internalGetTypeNames(msetName, namespace, searchPath, false, true);
    }

    /**
     * Gets the names of global simple types, in lexical order.
     * @param msetName (String) the name of the message set
     * @param namespace (String) the namespace
     * @param searchPath (ISearchPath) where to search
     * @return (List) of Strings representing type names
     */
    public List getGlobalSimpleTypeNames(String msetName, String namespace, ISearchPath searchPath) {
        // Only this query and getAllGlobalTypeNames skip simple types that come from a WMQI 2.1
        // document.
        return internalGetTypeNames(msetName, namespace, searchPath, true, false);
    }

    /**
     * Gets the names of global elements which are messages, in lexical order.
     * @param msetName (String) the name of the message set
     * @param namespace (String) the namespace
     * @param searchPath (ISearchPath) where to search
     * @return (List) of Strings representing global element names
     */
    public List getMessageGlobalElementNames(String msetName, String namespace, ISearchPath searchPath) {
        return internalGetElementNames(msetName, namespace, searchPath, true, false);
    }

    /**
     * Gets the names of the namespaces in this message set.
     * @param msetName (String) the name of the message set
     * @param searchPath (ISearchPath) where to search
     * @return (List) of Strings representing namespace names
     */
    public List getNamespaceNames(String msetName, ISearchPath searchPath) {
        return internalGetNamespaceNames(msetName, searchPath);
    }

    /**
     * Gets the names of global elements which are not messages.
     * @param msetName (String) the name of the message set
     * @param namespace (String) the namespace
     * @param searchPath (ISearchPath) where to search
     * @return (List) of Strings representing global element names
     */
	public List getNonMessageGlobalElementNames(String msetName, String namespace, ISearchPath searchPath) {
		// Abstract elements are excluded by the query, as with the other element name lookups.
		return internalGetElementNames(msetName, namespace, searchPath, false, true);
	}

	/**
	 * Returns a Set of MessageHandle objects representing global
	 * elements which are in a substitution group headed by a 
	 * specified global element. This includes elements in the 
	 * substitution group which have the specified head (the head 
	 * itself is excluded).  It also includes elements which are 
	 * in a substitution group headed by one of these elements,
	 * and so on. Duplicates are removed.
	 * <p>
	 * Each MessageHandle object has message kind 
	 * MessageKind.ELEMENT_LITERAL.
	 * <p>
     * @param msetName (String) the name of the message set
	 * @param substitutedNamespace (String) the namespace of the 
	 * 		  head of the substitution group
	 * @param substitutedName (String) the name of the head of 
	 * 		  the substitution group
	 * @param searchPath (ISearchPath) where to search
	 * @return (Set) set of MessageHandle objects
	 */
	public Set getSubstitutingElements(String msetName, String substitutedNamespace, String substitutedName, ISearchPath searchPath) {
        Set elementHandles = new HashSet(1);
        Set processedQNames = new HashSet(1);
        // Marks the head element as visited, so a cycle among substitution groups can neither add
        // the head nor loop forever.
        processedQNames.add(composeQName(substitutedNamespace, substitutedName)); // block infinite recursion
        internalGetSubstitutingElements(elementHandles, processedQNames, 
        		msetName, substitutedNamespace, substitutedName, searchPath);
        return elementHandles;
	}
    
    
    
    
    /**
     * Gets the names of global attributes.
     * @param msetName (String) the name of the message set
     * @param namespace (String) the namespace
     * @param searchPath (ISearchPath) where to search
     * @return (List) of Strings representing global attribute names
     */
    private List internalGetAttributeNames(String msetName, String namespace, ISearchPath searchPath) {
    	String[] where = {
    		"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
    		"XsiTables.FeatureNamespaceColumn", //$NON-NLS-1$
    		"XsiTables.IsElementColumn" }; //$NON-NLS-1$
    	// IsElement false selects attribute rows from the feature table, which also holds
    	// elements.
    	Object[] value = { msetName, namespace, Boolean.FALSE };
    	XsdFeatureTable table = 
    		XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
    	IRow[] rows;
    	if (searchPath != null) {
    		rows = table.selectRowsWithSearchPath(where, value, searchPath);
    	}
    	else {
    		rows = table.selectRows(where, value);
    	}
    	List names = new ArrayList(rows.length);
        for (int i = 0; i < rows.length; i++) {
        	Object name = rows[i].getColumnValue(table.FEATURE_NAME_COLUMN);
        	// Rows with a null or empty name are dropped, so the list holds only non-empty names,
        	// sorted by their natural String order.
        	if ((name != null) && (name.toString().length() > 0)) {
        		names.add(name);
        	}
        }
        Collections.sort(names);
        return names;
    }
    
    /**
     * Returns a Set of MessageHandle objects representing the
     * global types which derive directly or indirectly from a 
     * specified base type, and which are not abstract.  Duplicates
     * are removed.  Only types are included, not elements.
     * <p>
     * Each MessageHandle object has message kind 
     * MessageKind.COMPLEX_TYPE_LITERAL or MessageKind.SIMPLE_TYPE_LITERAL.
     * <p>
     * @param typeHandles (Set) of MessageHandles, which is both
     * 		  an input and an output parameter
     * @param processedQNames (Set) of Strings representing the 
     * 		  qnames of all types processed so far; avoids going
     * 		  into an infinite loop.
     * @param msetName (String) the name of the message set
     * @param baseNamespace (String) the namespace of the base type 
     * @param baseName (String) the name of the base type 
     * @param searchPath (ISearchPath) where to search
     */
    private void internalGetDerivedTypes(Set typeHandles, Set processedQNames, 
            String msetName, String baseNamespace, String baseName, ISearchPath searchPath) {
        // An anonymous or missing type name ends the walk, since no other type can name it as a
        // base.
        if ((baseName == null) || (baseName.length() == 0)) { return; }
        // Types in the W3C Schema namespace are not searched for derivations, so deriving from a
        // built-in type such as xsd:string always yields an empty result.
        if (isPrimitiveType(baseNamespace)) { return; }
        
        // Are derivations from this type blocked?
        String[] where = {
        		"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
        		"XsiTables.TypeNamespaceColumn", //$NON-NLS-1$
        		"XsiTables.TypeNameColumn" }; //$NON-NLS-1$
        Object[] value = { msetName, baseNamespace, baseName };
        XsdTypeTable table = 
        	XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdTypeTable();
        IRow[] rows;
    	if (searchPath != null) {
    		rows = table.selectRowsWithSearchPath(where, value, searchPath);
    	}
    	else {
    		rows = table.selectRows(where, value);
    	}
        // The blocking flags are read only when the type resolves to exactly one row; a missing or
        // ambiguous type quietly ends this branch of the walk.
        if (rows.length != 1) {
        	return;
        }
        Object extensionBlock = rows[0].getColumnValue(table.EXTENSION_BLOCKED_COLUMN);
        Object restrictionBlock = rows[0].getColumnValue(table.RESTRICTION_BLOCKED_COLUMN);
        // These casts assume both blocked columns always hold a Boolean; a null value would throw
        // a NullPointerException here.
        boolean blockExtension = ((Boolean) extensionBlock).booleanValue();
        boolean blockRestriction = ((Boolean) restrictionBlock).booleanValue();
        if (blockExtension && blockRestriction) { return; }
        
        // Find types that derive from this type
        if (!blockExtension && !blockRestriction) {
        	where = new String[] {
            		"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
            		"XsiTables.BaseTypeNamespaceColumn", //$NON-NLS-1$
            		"XsiTables.BaseTypeNameColumn" }; //$NON-NLS-1$
            value = new Object[] { msetName, baseNamespace, baseName };
        }
        else if (!blockExtension) {
        	where = new String[] { 
            		"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
            		"XsiTables.BaseTypeNamespaceColumn", //$NON-NLS-1$
            		"XsiTables.BaseTypeNameColumn", //$NON-NLS-1$
            		"XsiTables.DerivationMethodColumn" }; //$NON-NLS-1$
        	// derivation method 0: extension
        	value = new Object[] { msetName, baseNamespace, baseName, new Integer(0) };
        }
        else if (!blockRestriction) {
        	where = new String[] { 
            		"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
            		"XsiTables.BaseTypeNamespaceColumn", //$NON-NLS-1$
            		"XsiTables.BaseTypeNameColumn", //$NON-NLS-1$
            		"XsiTables.DerivationMethodColumn" }; //$NON-NLS-1$
        	// derivation method 1: restriction
        	value = new Object[] { msetName, baseNamespace, baseName, new Integer(1) };
        }

        if (searchPath != null) {
    		rows = table.selectRowsWithSearchPath(where, value, searchPath);
    	}
    	else {
    		rows = table.selectRows(where, value);
    	}
        // The name is added to processedQNames before recursing, so a type reached by two paths is
        // expanded once, and derivation cycles end.
        for (int i = 0; i < rows.length; i++) {
        	String derivedTypeName = (String) rows[i].getColumnValue(table.TYPE_NAME_COLUMN);
        	String derivedTypeNamespace = (String) rows[i].getColumnValue(table.TYPE_NAMESPACE_COLUMN);
        	boolean derivedTypeComplex = ((Boolean) rows[i].getColumnValue(table.IS_COMPLEX_COLUMN)).booleanValue();
        	boolean derivedTypeAbstract = ((Boolean) rows[i].getColumnValue(table.IS_ABSTRACT_COLUMN)).booleanValue();
        	String qname = composeQName(derivedTypeNamespace, derivedTypeName);
        	if (! processedQNames.contains(qname)) {
        		processedQNames.add(qname);
        		// Abstract types are not added to the result, but their own derived types are
        		// still followed.
        		if (! derivedTypeAbstract) {
	            	typeHandles.add(createTypeHandle(msetName, derivedTypeNamespace, derivedTypeName, derivedTypeComplex));
        		}
	            internalGetDerivedTypes(typeHandles, processedQNames, msetName, derivedTypeNamespace, derivedTypeName, searchPath);
            }
        }
    }

    /**
     * Returns the names of non-abstract global elements, in alphabetic
     * order, filtered by whether they're messages.
     * @param msetName (String) the name of the message set
     * @param namespace (String) the namespace
     * @param searchPath (ISearchPath) where to search
     * @param includeMsg (boolean) if element is a message, 
     * 		  it may be included in the return set
     * @param includeNonMsg (boolean) if element is NOT a message,
     * 		  it may be included in the return set
     * @return (List) of Strings representing names
     */
    private List internalGetElementNames(String msetName, String namespace, ISearchPath searchPath, 
    		boolean includeMsg, boolean includeNonMsg) {
        String[] where;
        Object[] value;
    	// Each flag combination adds an IsMessage condition, except when both are set, where the
    	// column is left out of the query. With both flags false the result is an empty immutable
    	// list.
    	if (includeMsg && includeNonMsg) {
    	    where = new String[] {
    			"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
    			"XsiTables.FeatureNamespaceColumn", //$NON-NLS-1$
				"XsiTables.IsAbstractColumn", //$NON-NLS-1$
				"XsiTables.IsElementColumn" }; //$NON-NLS-1$
	        value = new Object[] { msetName, namespace, 
	        	Boolean.FALSE, Boolean.TRUE };
    	}
    	else if (includeMsg) {
    	        where = new String[] {
        			"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
        			"XsiTables.FeatureNamespaceColumn", //$NON-NLS-1$
    				"XsiTables.IsAbstractColumn", //$NON-NLS-1$
    				"XsiTables.IsElementColumn", //$NON-NLS-1$
    				"XsiTables.IsMessageColumn" }; //$NON-NLS-1$
            value = new Object[] { msetName, namespace, 
                Boolean.FALSE, Boolean.TRUE, Boolean.TRUE };
    	}
    	else if (includeNonMsg) {
	        where = new String[] {
				"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
				"XsiTables.FeatureNamespaceColumn", //$NON-NLS-1$
				"XsiTables.IsAbstractColumn", //$NON-NLS-1$
				"XsiTables.IsElementColumn", //$NON-NLS-1$
				"XsiTables.IsMessageColumn" }; //$NON-NLS-1$
	        value = new Object[] { msetName, namespace, 
	        	Boolean.FALSE, Boolean.TRUE, Boolean.FALSE };
    	}
    	else {
    		return Collections.EMPTY_LIST;
    	}
    	XsdFeatureTable table = 
    		XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
    	IRow[] rows;
    	if (searchPath != null) {
    		rows = table.selectRowsWithSearchPath(where, value, searchPath);
    	}
    	else {
    		rows = table.selectRows(where, value);
    	}
    	List names = new ArrayList(rows.length);
        for (int i = 0; i < rows.length; i++) {
        	Object name = rows[i].getColumnValue(table.FEATURE_NAME_COLUMN);
        	if ((name != null) && (name.toString().length() > 0)) {
        		names.add(name);
        	}
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Gets the names of the namespaces in this message set, in
     * alphabetic order.
     * @param msetName (String) the name of the message set
     * @param searchPath (ISearchPath) where to search
     * @return (List) of Strings representing namespace names
     */
    private List internalGetNamespaceNames(String msetName, ISearchPath searchPath) {
        String[] where = { "XsiTables.MessageSetNameColumn" }; //$NON-NLS-1$
        Object[] value = { msetName };
        XsdTypeTable typeTable = 
        	XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdTypeTable();
        IRow[] typeRows;
    	if (searchPath != null) {
    		typeRows = typeTable.selectRowsWithSearchPath(where, value, searchPath);
    	}
    	else {
    		typeRows = typeTable.selectRows(where, value);
    	}
        XsdFeatureTable featureTable = 
        	XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
        // This first query is always replaced by the branch below, so only the search-path-aware
        // result is used.
        IRow[] featureRows = featureTable.selectRows(where, value);
    	if (searchPath != null) {
    		featureRows = featureTable.selectRowsWithSearchPath(where, value, searchPath);
    	}
    	else {
    		featureRows = featureTable.selectRows(where, value);
    	}
        Set namespaces = new HashSet();
        for (int i = 0; i < typeRows.length; i++) {
        	Object uri = typeRows[i].getColumnValue(typeTable.TYPE_NAMESPACE_COLUMN);
        	// Namespace values from types and features are merged through a set to remove
        	// duplicates; this assumes the namespace column is never null, since a null would
        	// throw here.
        	namespaces.add(uri.toString());
        }
        for (int i = 0; i < featureRows.length; i++) {
        	Object uri = featureRows[i].getColumnValue(featureTable.FEATURE_NAMESPACE_COLUMN);
        	namespaces.add(uri.toString());
        }
        List namespaceList = new ArrayList(namespaces.size());
        namespaceList.addAll(namespaces);
        // The list is sorted by String order; an empty namespace string, if stored, sorts first.
        Collections.sort(namespaceList);
        return namespaceList;
    }

    /**
     * Returns a Set of MessageHandle objects representing global
     * elements which are in a substitution group headed by a 
     * specified global element. This includes elements in the 
     * substitution group which have the specified head (the head 
     * itself is excluded).  It also includes elements which are 
     * in a substitution group headed by one of these elements,
     * and so on. Duplicates are removed.
     * <p>
     * Each MessageHandle object has message kind 
     * MessageKind.ELEMENT_LITERAL.
	 * <p>
     * @param elementHandles (Set) of MessageHandles, which is both
     * 		  an input and an output parameter
     * @param processedQNames (Set) of Strings representing the 
     * 		  qnames of all elements processed so far; avoids going
     * 		  into an infinite loop.
	 * @param msetName (String) the name of the message set
	 * @param substitutedNamespace (String) the namespace of the 
	 * 		  head of the substitution group
	 * @param substitutedName (String) the name of the head of 
	 * 		  the substitution group
	 * @param searchPath (ISearchPath) where to search
     */
    private void internalGetSubstitutingElements(Set elementHandles, Set processedQNames,
            String msetName, String substitutedNamespace, String substitutedName,
            ISearchPath searchPath) {
		
        // Is substitution for this element blocked?
    	String[] where = {
    		"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
			"XsiTables.FeatureNamespaceColumn", //$NON-NLS-1$
			"XsiTables.FeatureNameColumn" }; //$NON-NLS-1$
    	Object[] value = { msetName, substitutedNamespace, substitutedName };
    	XsdFeatureTable table = 
    		XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
    	IRow[] rows;
    	if (searchPath != null) {
    		rows = table.selectRowsWithSearchPath(where, value, searchPath);
    	}
    	else {
    		rows = table.selectRows(where, value);
    	}
        // Exactly one matching head row is required; if there are none or several, no substituting
        // elements are reported for this branch.
        if (rows.length != 1) { return; }
        Object block = rows[0].getColumnValue(table.SUBSTITUTION_BLOCKED_COLUMN);
        boolean blockFlag = ((Boolean) block).booleanValue();
        // When the head blocks substitution, members named in its group are not listed and their
        // own groups are not explored from this head.
        if (blockFlag) { return; }

        // Find elements in the substitution group headed by this element
        where = new String[] {
        		"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
        		"XsiTables.SubstitutionGroupNamespaceColumn", //$NON-NLS-1$
        		"XsiTables.SubstitutionGroupNameColumn", //$NON-NLS-1$
				"XsiTables.IsElementColumn" }; //$NON-NLS-1$
        // IsElement true keeps attribute rows out, though it is a substitution-group match.
        value = new Object[] { 
        	msetName, substitutedNamespace, substitutedName, Boolean.TRUE };
    	if (searchPath != null) {
    		rows = table.selectRowsWithSearchPath(where, value, searchPath);
    	}
    	else {
    		rows = table.selectRows(where, value);
    	}
        for (int i = 0; i < rows.length; i++) {
        	String substitutingName = (String) rows[i].getColumnValue(table.FEATURE_NAME_COLUMN);
        	String substitutingNamespace = (String) rows[i].getColumnValue(table.FEATURE_NAMESPACE_COLUMN);
        	boolean substitutingAbstract = ((Boolean) rows[i].getColumnValue(table.IS_ABSTRACT_COLUMN)).booleanValue();
        	String qname = composeQName(substitutingNamespace, substitutingName);
        	if (! processedQNames.contains(qname)) {
        		processedQNames.add(qname);
        		// Abstract members are omitted from the result, but the substitution groups they
        		// head are still followed.
        		if (! substitutingAbstract) {
	            	elementHandles.add(createElementHandle(msetName, substitutingNamespace, substitutingName));
        		}
        		internalGetSubstitutingElements(elementHandles, processedQNames, 
        				msetName, substitutingNamespace, substitutingName, searchPath);
            }
        }
    }

    /**
     * Gets the names of non-abstract global types, in lexical order.
     * @param msetName (String) the name of the message set
     * @param namespace (String) the namespace
     * @param searchPath (ISearchPath) where to search
     * @param includeSimple (boolean) whether to return simple types
     * @param includeComplex (boolean) whether to return complex types
     * @return (List) of Strings representing type names
     */
    private List internalGetTypeNames(String msetName, String namespace, ISearchPath searchPath, 
            boolean includeSimple, boolean includeComplex) {
        String[] where;
        Object[] value;
        // As with element names, the IsComplex column is left out only when both kinds are wanted;
        // with neither flag set the result is an empty immutable list.
        if (includeSimple && includeComplex) {
            where = new String[] {
        		"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
        		"XsiTables.TypeNamespaceColumn", //$NON-NLS-1$
				"XsiTables.IsAbstractColumn" }; //$NON-NLS-1$
            value = new Object[] { msetName, namespace, Boolean.FALSE };
        }
        else if (includeSimple) {
            	where = new String[] {
            		"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
            		"XsiTables.TypeNamespaceColumn", //$NON-NLS-1$
    				"XsiTables.IsAbstractColumn", //$NON-NLS-1$
    				"XsiTables.IsComplexColumn" }; //$NON-NLS-1$
                value = new Object[] { msetName, namespace, Boolean.FALSE, Boolean.FALSE };
        }
        else if (includeComplex) {
	            where = new String[] {
	        		"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
	        		"XsiTables.TypeNamespaceColumn", //$NON-NLS-1$
    				"XsiTables.IsAbstractColumn", //$NON-NLS-1$
    				"XsiTables.IsComplexColumn" }; //$NON-NLS-1$
	            value = new Object[] { msetName, namespace, Boolean.FALSE, Boolean.TRUE };
        }
        else {
        	return Collections.EMPTY_LIST;
        }
        XsdTypeTable table = 
        	XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdTypeTable();
        IRow[] rows;
    	if (searchPath != null) {
    		rows = table.selectRowsWithSearchPath(where, value, searchPath);
    	}
    	else {
    		rows = table.selectRows(where, value);
    	}
    	List names = new ArrayList(rows.length);
        for (int i = 0; i < rows.length; i++) {
        	// Rows from a WMQI 2.1 mxsd document are skipped whenever simple types are requested,
        	// which also drops complex types from that document in the combined query.
        	if (includeSimple && isMxsd21Type(table, rows[i])) {
        		continue;
        	}
        	Object name = rows[i].getColumnValue(table.TYPE_NAME_COLUMN);
        	if ((name != null) && (name.toString().length() > 0)) {
        		names.add(name);
        	}
        }
        Collections.sort(names);
        return names;
    }
    
    /**
     * Returns an array of 2 strings, containing the namespace and
     * local name, in that order, of the type of an element.
     * @param msetName (String) the name of the message set
     * @param elementNamespace (String) namespace of element under test
     * @param elementName (String) name of element under test
     * @param searchPath (ISearchPath) where to search
     * @return (String[]) an array of 2 Strings (namespace, local name)
     *         representing the element's type, or null if the element
     *         is not found exactly once
     */
    private String[] internalGetTypeOfElement(String msetName, String elementNamespace, String elementName, ISearchPath searchPath) {
        String[] where = { 
    		"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
    		"XsiTables.FeatureNamespaceColumn", //$NON-NLS-1$
    		"XsiTables.FeatureNameColumn" }; //$NON-NLS-1$
        Object[] value = { msetName, elementNamespace, elementName };
        XsdFeatureTable table = 
            XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
        IRow[] rows;
    	if (searchPath != null) {
    		rows = table.selectRowsWithSearchPath(where, value, searchPath);
    	}
    	else {
    		rows = table.selectRows(where, value);
    	}
    	// A missing or ambiguous element gives null, and callers take that to mean there is no
    	// type to search from.
    	if (rows.length != 1) { return null; }
    	return new String[] { 
    			(String) rows[0].getColumnValue(table.TYPE_NAMESPACE_COLUMN),
    			(String) rows[0].getColumnValue(table.TYPE_NAME_COLUMN) 
    			};
    }
    
    /**
     * Returns true if the specified type comes from a WMQI 2.1 mxsd document.
     * @param table (XsdTypeTable) the table where the row is located
     * @param row (IRow) the row data
     * @return boolean true if from 2.1
     */
    private boolean isMxsd21Type(XsdTypeTable table, IRow row) {
        Object docUri = row.getColumnValue(table.OBJ_ABSOLUTE_URI_COLUMN);
        // Matching is a plain suffix test on the absolute URI of the source document.
        if ((docUri != null) && (docUri.toString().endsWith(WMQI21_MXSD_URI_ENDING))) {
            return true;
        }
        return false;
    }
    
    /**
     * Return true if the specified namespace is in the W3C Schema namespace.
     * @param namespace (String) the namespace
     * @return (boolean) true if in W3C Schema namespace
     */
    private boolean isPrimitiveType(String namespace) {
        // Only the 2001 XML Schema namespace URI is recognised, and only by exact match; a null
        // namespace gives false.
        if ("http://www.w3.org/2001/XMLSchema".equals(namespace)) { //$NON-NLS-1$
            return true;
        }
        return false;
    }
}
