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
 * Helper class to access the global elements or types in the cache schema for the message set.
 * Note that abstract types and elements are not returned.
 */
public class MessageSetXsiHelper {

    /**
     * The leading slash makes this a whole-file-name match, tested in isMxsd21Type.
     */
    private static final String WMQI21_MXSD_URI_ENDING = "/.wmqi21.mxsd";
    private static MessageSetXsiHelper instance;

    /**
     * Retrieve the singleton instance of the helper.
     * 
     * @return the instance.
     */
    public static MessageSetXsiHelper getInstance() {
        // The lazy initialization has no synchronization, so concurrent first calls may create
        // more than one instance. The class holds no per-instance state, so every instance behaves
        // the same way.
        if (instance == null) {
            instance = new MessageSetXsiHelper();
        }

        return instance;
    }

    /**
     * Hide the constructor.
     */
    private MessageSetXsiHelper() {
    }

    /**
     * Create a qualified name of the form {namespace}:name.
     */
    private String composeQName(String _namespace, String _name) {
        // With namespace "urn:a" and name "B", the result is "{urn:a}:B". This string is the key
        // used to track visited types and elements during recursion, so a type and an element with
        // the same namespace and name would share a key. A null namespace gives "{null}:B".
        StringBuffer buffer = new StringBuffer();
        buffer.append('{');
        buffer.append(_namespace);
        buffer.append("}:");
        buffer.append(_name);
        return buffer.toString();
    }

    /**
     * Factory method to create a MessageHandle for an element.
     */
    private MessageHandle createElementHandle(String msetName, String nsName, String simpleName) {
        MessageHandle handle = MsgFactory.eINSTANCE.createMessageHandle();
        handle.setMessageSetName(msetName);
        handle.setNamespaceName(nsName);
        handle.setSimpleName(simpleName);
        handle.setMessageKind(MessageKind.ELEMENT_LITERAL);
        return handle;

    }

    /**
     * Factory method to create a MessageHandle for a type.
     */
    private MessageHandle createTypeHandle(String msetName, String nsName, String simpleName, boolean isComplexType) {
        MessageHandle handle = MsgFactory.eINSTANCE.createMessageHandle();
        handle.setMessageSetName(msetName);
        handle.setNamespaceName(nsName);
        handle.setSimpleName(simpleName);
        if (isComplexType)
            handle.setMessageKind(MessageKind.COMPLEX_TYPE_LITERAL);
        else
            handle.setMessageKind(MessageKind.SIMPLE_TYPE_LITERAL);
        return handle;

    }

    /**
     * Retrieve the collection of all element names for the specified message set and namespace.
     * 
     * @param msetName
     *            The message set name.
     * @param nsName
     *            The namespace name.
     * @return The collection of global element names.
     */
    public List getAllGlobalElementNames(String msetName, String nsName, ISearchPath searchPath) {
        return internalGetElementNames(msetName, nsName, searchPath, true, true);
    }

    /**
     * Get all global Complex and Simple types
     * 
     * @param msetName
     *            The message set name.
     * @param nsName
     *            The namespace name.
     * @return The collection of global type names.
     */
    public List getAllGlobalTypeNames(String msetName, String nsName, ISearchPath searchPath) {
        return internalGetTypeNames(msetName, nsName, searchPath, true, true);
    }

    /**
     * Retrieve all the types that can be derived from the type of the global element. Depending on
     * the blockings on the elements and types, the full set may not be reachable and this method
     * may return a smaller set of types.
     */
    public Set getDerivedTypesFromElement(String msetName, String nsName, String elemName, ISearchPath searchPath) {

        // A null result means the element was not found as exactly one global element, and an
        // empty set is returned in that case.
        String[] inputType = internalGetTypeOfElement(msetName, nsName, elemName, searchPath);
        if (inputType == null)
            return Collections.EMPTY_SET;

        // Retrieve all the derived types
        Set derivedTypes = new HashSet(1);
        Set processedTypeNames = new HashSet(1);
        // The starting type is marked as processed before the recursion begins. It is therefore
        // never added to its own result, even when a cycle leads back to it.
        processedTypeNames.add(composeQName(inputType[0], inputType[1]));
        internalGetDerivedTypes(derivedTypes, processedTypeNames, msetName, inputType[0], inputType[1], searchPath);
        return derivedTypes;

    }

    /**
     * Retrieve all the types that can be derived from the global type. Depending on the
     * blockings on the types, the full set may not be reachable and this method may
     * return a smaller set of types.
     */
    public Set getDerivedTypesFromType(String msetName, String nsName, String typeName, ISearchPath searchPath) {

        // Retrieve all the derived types
        Set derivedTypes = new HashSet(1);
        Set processedTypeNames = new HashSet(1);
        // The starting type is seeded as processed, so the result holds only types derived from it
        // and never the type itself.
        processedTypeNames.add(composeQName(nsName, typeName));
        internalGetDerivedTypes(derivedTypes, processedTypeNames, msetName, nsName, typeName, searchPath);
        return derivedTypes;

    }

    /**
     * Retrieve the collection of all global attribute names for the specified message set and
     * namespace.
     * 
     * @param msetName
     *            The message set name.
     * @param nsName
     *            The namespace name.
     * @return The collection of global attribute names.
     */
    public List getGlobalAttributeNames(String msetName, String nsName, ISearchPath searchPath) {
        return internalGetAttributeNames(msetName, nsName, searchPath);
    }

    /**
     * Retrieve the global complex type names.
     * 
     * @param msetName
     *            The message set name.
     * @param nsName
     *            The namespace name.
     * @return The collection of global complex type names.
     */
    public List getGlobalComplexTypeNames(String msetName, String nsName, ISearchPath searchPath) {
        return internalGetTypeNames(msetName, nsName, searchPath, false, true);
    }

    /**
     * Retrieve the global simple type names.
     * 
     * @param msetName
     *            The message set name.
     * @param nsName
     *            The namespace name.
     * @return The collection of global simple type names.
     */
    public List getGlobalSimpleTypeNames(String msetName, String nsName, ISearchPath searchPath) {
        return internalGetTypeNames(msetName, nsName, searchPath, true, false);
    }

    /**
     * Retrieve the collection of global element names for the specified message set and namespace
     * that are flagged as messages.
     * 
     * @param msetName
     *            The message set name.
     * @param nsName
     *            The namespace name.
     * @return The collection of element names.
     */
    public List getMessageGlobalElementNames(String msetName, String nsName, ISearchPath searchPath) {
        return internalGetElementNames(msetName, nsName, searchPath, true, false);
    }

    /**
     * Retrieve the collection of global namespace names for the specified message set.
     * 
     * @param msetName
     *            The message set name.
     * @return The collection of global namespace names.
     */
    public List getNamespaceNames(String msetName, ISearchPath searchPath) {
        return internalGetNamespaceNames(msetName, searchPath);
    }

    /**
     * Retrieve the collection of global element names for the specified message set and namespace
     * that are not flagged as messages.
     * 
     * @param msetName
     *            The message set name.
     * @param nsName
     *            The namespace name.
     * @return The collection of element names.
     */
    public List getNonMessageGlobalElementNames(String msetName, String nsName, ISearchPath searchPath) {
        return internalGetElementNames(msetName, nsName, searchPath, false, true);
    }

    /**
     * Retrieve all the elements that can substitute for the specified element. Depending on the
     * blockings, the full set may not be reachable and this method may return a smaller set of
     * elements.
     */
    public Set getSubstitutingElements(String msetName, String nsName, String elemName, ISearchPath searchPath) {

        Set derivedTypes = new HashSet(1);
        Set processedTypeNames = new HashSet(1);
        // The starting element is seeded as processed, so it never appears among its own
        // substitutes, even if a substitution cycle leads back to it.
        processedTypeNames.add(composeQName(nsName, elemName));
        internalGetSubstitutingElements(derivedTypes, processedTypeNames, msetName, nsName, elemName, searchPath);
        return derivedTypes;

    }

    /**
     * Retrieve the collection of global attribute names for the specified message set and
     * namespace.
     * 
     * @param msetName
     *            The message set name.
     * @param nsName
     *            The namespace name.
     * @return The collection of global attribute names.
     */
    private List internalGetAttributeNames(String msetName, String nsName, ISearchPath searchPath) {

        String[] columnNames = {
                "XsiTables.MessageSetNameColumn",
                "XsiTables.FeatureNamespaceColumn",
                "XsiTables.IsElementColumn" };
        // IsElement FALSE selects the attribute rows of the feature table. Unlike element queries,
        // there is no filter on abstract entries here.
        Object[] columnValues = { msetName, nsName, Boolean.FALSE };
        XsdFeatureTable featureTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
        IRow[] rows;
        // A null search path queries the whole cache, while a non-null path restricts the search
        // to the resources on that path.
        if (searchPath != null)
            rows = featureTable.selectRowsWithSearchPath(columnNames, columnValues, searchPath);
        else
            rows = featureTable.selectRows(columnNames, columnValues);

        List names = new ArrayList(rows.length);
        for (int i = 0; i < rows.length; i++) {
            Object value = rows[i].getColumnValue(featureTable.FEATURE_NAME_COLUMN);
            // Skip any empty names.
            if (null != value && value.toString().length() > 0)
                names.add(value);
        }

        // Sort the list
        Collections.sort(names);
        return names;

    }

    /**
     * Add the concrete types derived from this type to the set, recursing through the
     * derivations.
     */
    private void internalGetDerivedTypes(Set types, Set processedTypeNames, String msetName, 
                                         String typeNsName, String typeName, ISearchPath searchPath) {
        // A null or empty type name ends the recursion at once. For an element with no named type,
        // getDerivedTypesFromElement returns an empty set this way.
        if (typeName == null || typeName.length() == 0)
            return;

        // A primitive type has no derived types
        if (isPrimitiveType(typeNsName))
            return;

        // Find the type
        String[] columnNames = {
                "XsiTables.MessageSetNameColumn",
                "XsiTables.TypeNamespaceColumn",
                "XsiTables.TypeNameColumn" };
        Object[] columnValues = { msetName, typeNsName, typeName };
        XsdTypeTable typeTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdTypeTable();
        IRow[] rows;
        if (searchPath != null)
            rows = typeTable.selectRowsWithSearchPath(columnNames, columnValues, searchPath);
        else
            rows = typeTable.selectRows(columnNames, columnValues);
        // Zero matches, or more than one match, means the base type cannot be identified on its
        // own, so no derived types are reported for it.
        if (rows.length != 1)
            return;

        // Add derived or substitution types
        Object extends_blocked = rows[0]
            .getColumnValue(typeTable.EXTENSION_BLOCKED_COLUMN);
        Object restricts_blocked = rows[0]
            .getColumnValue(typeTable.RESTRICTION_BLOCKED_COLUMN);
        // Both blocking flags are cast straight to Boolean, so a null value in either column
        // throws NullPointerException here rather than being read as unblocked.
        boolean extensionBlocked = ((Boolean)extends_blocked).booleanValue();
        boolean restrictionBlocked = ((Boolean)restricts_blocked).booleanValue();

        // If extending or restricting the type is blocked then we can forget it
        if (extensionBlocked && restrictionBlocked)
            return;

        // Exactly one of extension or restriction is blocked, so the search is narrowed to the
        // derivation method that is still allowed. The case where neither is blocked searches by
        // base type alone.
        if (extensionBlocked || restrictionBlocked) {
            // Either extension or restriction is blocked, but not both, so filter on the
            // derivation method as well.
            if (!extensionBlocked) {
                // Look only for types derived by extension
                columnNames = new String[] {
                        "XsiTables.MessageSetNameColumn",
                        "XsiTables.BaseTypeNamespaceColumn",
                        "XsiTables.BaseTypeNameColumn",
                        "XsiTables.DerivationMethodColumn" };
                // A derivation method of 0 selects derivations by extension, used when only
                // restriction is blocked.
                columnValues = new Object[] {
                        msetName,
                        typeNsName,
                        typeName,
                        new Integer(0) };
            } else
                if (!restrictionBlocked) {
                    // Look only for types derived by restriction
                    columnNames = new String[] {
                            "XsiTables.MessageSetNameColumn",
                            "XsiTables.BaseTypeNamespaceColumn",
                            "XsiTables.BaseTypeNameColumn",
                            "XsiTables.DerivationMethodColumn" };
                    // A derivation method of 1 selects derivations by restriction, used when only
                    // extension is blocked.
                    columnValues = new Object[] {
                            msetName,
                            typeNsName,
                            typeName,
                            new Integer(1) };
                }

        } else {
            // Search for derivations by either method.
            columnNames = new String[] {
                    "XsiTables.MessageSetNameColumn",
                    "XsiTables.BaseTypeNamespaceColumn",
                    "XsiTables.BaseTypeNameColumn" };
            columnValues = new Object[] { msetName, typeNsName, typeName };
        }

        // Find the derived types
        if (searchPath != null)
            rows = typeTable.selectRowsWithSearchPath(columnNames, columnValues, searchPath);
        else
            rows = typeTable.selectRows(columnNames, columnValues);

        // Add all types derived from this type
        for (int i = 0; i < rows.length; i++) {
            String name = (String)rows[i].getColumnValue(typeTable.TYPE_NAME_COLUMN);
            String ns = (String)rows[i].getColumnValue(typeTable.TYPE_NAMESPACE_COLUMN);
            boolean isComplex = ((Boolean)rows[i].getColumnValue(typeTable.IS_COMPLEX_COLUMN)).booleanValue();
            boolean isAbstract = ((Boolean)rows[i].getColumnValue(typeTable.IS_ABSTRACT_COLUMN)).booleanValue();
            String derivedTypeName = composeQName(ns, name);
            // Qualified names that have already been visited are skipped. This keeps a cycle in
            // the base-type links from recursing forever, and it also means a type reached by two
            // paths is added only once.
            if (!processedTypeNames.contains(derivedTypeName)) {
                processedTypeNames.add(derivedTypeName);
                // An abstract type is left out of the result, but the recursion below still runs
                // so its concrete descendants are found.
                if (!isAbstract)
                    // Add the type = Derived Type name
                    types.add(createTypeHandle(msetName, ns, name, isComplex));
                // This type may be abstract but its derived types may be concrete
                internalGetDerivedTypes(types, processedTypeNames, msetName, ns, name, searchPath);

            }

        }

    }

    /**
     * Retrieve the collection of global element names for the specified message set and namespace.
     * 
     * @param msetName
     *            The message set name.
     * @param nsName
     *            The namespace name.
     * @param isMessage
     *            extract elements that are flagged as messages
     * @param isNonMessage
     *            extract elements that are not flagged as messages
     * @return The collection of element names.
     */
    private List internalGetElementNames(String msetName, String nsName, ISearchPath searchPath, boolean isMessage, boolean isNonMessage) {

        String[] columnNames;
        Object[] columnValues;
        // Asking for both messages and non-messages leaves out the IsMessage filter entirely
        // instead of matching on both values.
        if (isMessage && isNonMessage) {
            columnNames = new String[] {
                    "XsiTables.MessageSetNameColumn",
                    "XsiTables.FeatureNamespaceColumn",
                    "XsiTables.IsAbstractColumn",
                    "XsiTables.IsElementColumn" };
            // IsAbstract FALSE removes abstract elements, and IsElement TRUE removes attributes
            // from the feature table.
            columnValues = new Object[] { msetName, nsName, Boolean.FALSE, Boolean.TRUE };
        } else if (isMessage) {
            columnNames = new String[] {
                    "XsiTables.MessageSetNameColumn",
                    "XsiTables.FeatureNamespaceColumn",
                    "XsiTables.IsAbstractColumn",
                    "XsiTables.IsElementColumn",
                    "XsiTables.IsMessageColumn" };
            columnValues = new Object[] { msetName, nsName, Boolean.FALSE, Boolean.TRUE, Boolean.TRUE };
        } else if (isNonMessage) {
            columnNames = new String[] {
                    "XsiTables.MessageSetNameColumn",
                    "XsiTables.FeatureNamespaceColumn",
                    "XsiTables.IsAbstractColumn",
                    "XsiTables.IsElementColumn",
                    "XsiTables.IsMessageColumn" };
            columnValues = new Object[] { msetName, nsName, Boolean.FALSE, Boolean.TRUE, Boolean.FALSE };
        } else
            return Collections.EMPTY_LIST;

        XsdFeatureTable featureTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
        IRow[] rows;
        if (searchPath != null)
            rows = featureTable.selectRowsWithSearchPath(columnNames, columnValues, searchPath);
        else
            rows = featureTable.selectRows(columnNames, columnValues);

        List names = new ArrayList(rows.length);
        for (int i = 0; i < rows.length; i++) {
            Object value = rows[i].getColumnValue(featureTable.FEATURE_NAME_COLUMN);
            // Skip any empty names.
            if (null != value && value.toString().length() > 0)
                names.add(value);
        }

        // Sort the list
        Collections.sort(names);
        return names;

    }

    /**
     * Retrieve the collection of all global namespace names for the named message set, taken from
     * both the types and the features.
     * 
     * @param mset
     *            The message set whose namespaces we need.
     * @return The collection of namespace names.
     */
    private List internalGetNamespaceNames(String mset, ISearchPath searchPath) {

        String[] key = { "XsiTables.MessageSetNameColumn" };
        Object[] namedMSet = { mset };

        // First get all the namespaces for all the types
        XsdTypeTable xsdTypes = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdTypeTable();
        IRow[] typeRows;
        if (searchPath != null)
            typeRows = xsdTypes.selectRowsWithSearchPath(key, namedMSet, searchPath);
        else
            typeRows = xsdTypes.selectRows(key, namedMSet);

        // Now get all the namespaces for all the global elements
        XsdFeatureTable xsdFeatures = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
        xsdFeatures.selectRows(key, namedMSet);
        IRow[] featureRows;
        if (searchPath != null)
            featureRows = xsdFeatures.selectRowsWithSearchPath(key, namedMSet, searchPath);
        else
            featureRows = xsdFeatures.selectRows(key, namedMSet);

        // Put all these names into a set
        Set names = new HashSet();
        // Now flatten the type namespaces and add them to the names first
        for (int i = 0; i < typeRows.length; i++) {
            // toString() is called on each namespace value, so a null namespace column throws
            // NullPointerException. The set merges namespaces that appear in both the type table
            // and the feature table.
            names.add(typeRows[i].getColumnValue(xsdTypes.TYPE_NAMESPACE_COLUMN).toString());
        }

        // Now flatten the feature namespaces and add them to the names
        for (int i = 0; i < featureRows.length; i++) {
            names.add(featureRows[i].getColumnValue(xsdFeatures.FEATURE_NAMESPACE_COLUMN).toString());
        }

        // The values are copied out of the HashSet and then sorted, because a HashSet has no
        // order.
        List nslist = new ArrayList(names.size());
        nslist.addAll(names);

        // Sort the list
        Collections.sort(nslist);
        return nslist;

    }

    /**
     * Add the concrete elements that can substitute for this element to the set, recursing
     * through the substitution groups.
     */
    private void internalGetSubstitutingElements(Set types, Set processedTypeNames, String msetName, String nsName, String elemName,
            ISearchPath searchPath) {

        // Find the feature
        String[] columnNames = {
                "XsiTables.MessageSetNameColumn",
                "XsiTables.FeatureNamespaceColumn",
                "XsiTables.FeatureNameColumn" };
        Object[] columnValues = { msetName, nsName, elemName };
        XsdFeatureTable featureTable = XSIModelPlugin.getDefault()
            .getMSetCacheSchema().getMxsdFeatureTable();
        IRow[] rows;
        if (searchPath != null)
            rows = featureTable.selectRowsWithSearchPath(columnNames, columnValues, searchPath);
        else
            rows = featureTable.selectRows(columnNames, columnValues);
        // Any count other than one means the head element cannot be identified, so nothing is
        // added for it.
        if (rows.length != 1)
            return;

        // Add substitutions
        Object blocked = rows[0]
            .getColumnValue(featureTable.SUBSTITUTION_BLOCKED_COLUMN);
        // A null blocked flag would throw NullPointerException here through the Boolean cast.
        boolean isSubstitutionBlocked = ((Boolean)blocked).booleanValue();
        if (isSubstitutionBlocked)
            return;

        // Find all elements which can be substituted for this one
        columnNames = new String[] {
                "XsiTables.MessageSetNameColumn",
                "XsiTables.SubstitutionGroupNamespaceColumn",
                "XsiTables.SubstitutionGroupNameColumn",
                "XsiTables.IsElementColumn" };
        // IsElementColumn TRUE limits the substitutes to elements, so attributes that share the
        // feature table are excluded.
        columnValues = new Object[] { msetName, nsName, elemName, Boolean.TRUE };
        if (searchPath != null)
            rows = featureTable.selectRowsWithSearchPath(columnNames, columnValues, searchPath);
        else
            rows = featureTable.selectRows(columnNames, columnValues);

        // Add all elements which can be substituted for this element
        for (int i = 0; i < rows.length; i++) {
            String name = (String)rows[i].getColumnValue(featureTable.FEATURE_NAME_COLUMN);
            String ns = (String)rows[i].getColumnValue(featureTable.FEATURE_NAMESPACE_COLUMN);
            boolean isAbstract = ((Boolean)rows[i].getColumnValue(featureTable.IS_ABSTRACT_COLUMN)).booleanValue();

            // Add the feature and any which can substitute for it
            String derivedFeatureName = composeQName(ns, name);
            // Visited qualified names stop infinite recursion through circular substitution
            // groups, and each substituting element is added only once.
            if (!processedTypeNames.contains(derivedFeatureName)) {
                processedTypeNames.add(derivedFeatureName);
                // An abstract element is not added, but the elements that can substitute for it
                // are still explored.
                if (!isAbstract)
                    types.add(createElementHandle(msetName, ns, name));
                // This element may be abstract but the elements substituting for it may be concrete
                internalGetSubstitutingElements(types, processedTypeNames, msetName, ns, name, searchPath);
            }
        }

    }

    /**
     * Retrieve the collection of global type names of required type. This is done by the simple
     * test of finding types which are not abstract.
     * 
     * @param msetName
     *            The message set name.
     * @param nsName
     *            The namespace name.
     * @return The collection of global type names.
     */
    private List internalGetTypeNames(String msetName, String nsName, ISearchPath searchPath, boolean isSimple, boolean isComplex) {

        String[] columnNames;
        Object[] columnValues;
        if (isSimple && isComplex) {
            columnNames = new String[] {
                    "XsiTables.MessageSetNameColumn",
                    "XsiTables.TypeNamespaceColumn",
                    "XsiTables.IsAbstractColumn" };
            // Both kinds are requested, so the IsComplex filter is left out and only non-abstract
            // types are matched.
            columnValues = new Object[] { msetName, nsName, Boolean.FALSE };
        } else if (isSimple) {
            columnNames = new String[] {
                    "XsiTables.MessageSetNameColumn",
                    "XsiTables.TypeNamespaceColumn",
                    "XsiTables.IsAbstractColumn",
                    "XsiTables.IsComplexColumn" };
            columnValues = new Object[] { msetName, nsName, Boolean.FALSE, Boolean.FALSE };
        } else if (isComplex) {
            columnNames = new String[] {
                    "XsiTables.MessageSetNameColumn",
                    "XsiTables.TypeNamespaceColumn",
                    "XsiTables.IsAbstractColumn",
                    "XsiTables.IsComplexColumn" };
            columnValues = new Object[] { msetName, nsName, Boolean.FALSE, Boolean.TRUE };
        } else
            return Collections.EMPTY_LIST;

        XsdTypeTable typeTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdTypeTable();
        IRow[] rows;
        if (searchPath != null)
            rows = typeTable.selectRowsWithSearchPath(columnNames, columnValues, searchPath);
        else
            rows = typeTable.selectRows(columnNames, columnValues);

        List names = new ArrayList(rows.length);
        for (int i = 0; i < rows.length; i++) {
            // The .wmqi21.mxsd filter applies only when simple types are requested. Complex-only
            // queries keep every row, while the simple-only and combined queries drop types
            // defined in such resources.
            if (!isSimple || !isMxsd21Type(typeTable, rows[i])) {
                Object value = rows[i].getColumnValue(typeTable.TYPE_NAME_COLUMN);
                // Skip any empty names.
                if (null != value && value.toString().length() > 0)
                    names.add(value);
            }
        }

        // Sort the list
        Collections.sort(names);
        return names;

    }

    /**
     * Return the namespace and name of the type which is associated with an element name. The
     * element name must exist as a global element in the message set or else null is returned.
     * Otherwise, the double is {namespace, name} of the global type reference for this element.
     */
    private String[] internalGetTypeOfElement(String msetName, String nsName, String elemName, ISearchPath searchPath) {

        // Take the short-cut of searching the cache directly.
        String[] columnNames = {
                "XsiTables.MessageSetNameColumn",
                "XsiTables.FeatureNamespaceColumn",
                "XsiTables.FeatureNameColumn" };
        Object[] columnValues = { msetName, nsName, elemName };
        XsdFeatureTable featureTable = XSIModelPlugin.getDefault()
            .getMSetCacheSchema().getMxsdFeatureTable();
        IRow[] rows;
        if (searchPath != null)
            rows = featureTable.selectRowsWithSearchPath(columnNames, columnValues, searchPath);
        else
            rows = featureTable.selectRows(columnNames, columnValues);
        // The result is null unless exactly one global element matches, so both a missing element
        // and an ambiguous one are treated as not found.
        if (rows.length != 1)
            return null;

        // The result is {namespace, name} of the element's type. Either entry may be null, for
        // example for an anonymous type, and the caller's recursion then ends because the name is
        // empty.
        return new String[] {
                (String)rows[0].getColumnValue(featureTable.TYPE_NAMESPACE_COLUMN),
                (String)rows[0].getColumnValue(featureTable.TYPE_NAME_COLUMN) };

    }

    /**
     * Is the type defined in a .wmqi21.mxsd resource?
     */
    private boolean isMxsd21Type(XsdTypeTable typeTable, IRow row) {
        Object value = row.getColumnValue(typeTable.OBJ_ABSOLUTE_URI_COLUMN);
        if (value != null) {
            String uri = value.toString();
            // The match is on the absolute URI's suffix, so only resources whose final path
            // segment is exactly .wmqi21.mxsd are filtered. A file named, for example,
            // a.wmqi21.mxsd does not end with the leading slash and is kept.
            return uri.endsWith(WMQI21_MXSD_URI_ENDING);
        }
        return false;
    }

    /**
     * Is the namespace for this type one for a primitive?
     */
    private boolean isPrimitiveType(String namespaceName) {
        // Only the XML Schema namespace counts as primitive, and the recursion stops there because
        // the cache is not searched for types derived from built-in types.
        if ("http://www.w3.org/2001/XMLSchema".equals(namespaceName))
            return true;
        return false;
    }

}
