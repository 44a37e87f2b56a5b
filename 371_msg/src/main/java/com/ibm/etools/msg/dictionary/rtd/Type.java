/*
 * Builds the dictionary's type table. Each reported schema type, model group, wildcard particle or
 * substitutable element becomes one or more Entry rows, and each row's getters supply the table's
 * columns. Callers pass definitions to the report overloads, which append entries in the order
 * they arrive. sort must then order the list by type ID before getIndex, getEntry,
 * getParentTypeIndex or getItemTypeIndex are used, because those lookups are binary searches.
 * index then fills each entry's first-member position from a TypeMember table. IDs come from the
 * shared IdentifierSet, namespaces are registered in the Namespace table, and simple-type facets
 * are written into the RTD's ValueSet.
 */
package com.ibm.etools.msg.dictionary.rtd;

import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.PrimitiveSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.DictionaryReport;
import com.ibm.etools.msg.dictionary.util.DictionaryHelper;
import com.ibm.etools.msg.dictionary.util.EnumerationHelper;
import com.ibm.etools.msg.dictionary.util.IdentifierSet;
import com.ibm.etools.msg.dictionary.util.STDWFFTable;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDFacet;
import org.eclipse.xsd.XSDFractionDigitsFacet;
import org.eclipse.xsd.XSDLengthFacet;
import org.eclipse.xsd.XSDMaxExclusiveFacet;
import org.eclipse.xsd.XSDMaxInclusiveFacet;
import org.eclipse.xsd.XSDMaxLengthFacet;
import org.eclipse.xsd.XSDMinExclusiveFacet;
import org.eclipse.xsd.XSDMinInclusiveFacet;
import org.eclipse.xsd.XSDMinLengthFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDPatternFacet;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTotalDigitsFacet;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * A table subclass whose rows are Entry objects. getColumnObjects hands out the live entry list,
 * and getColumnInfo names the Entry getter that supplies each column.
 */
public class Type extends STDWFFTable
    {
    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

    // Messageset model
    MRMessageSet         _msgSet;

    // Index set of all types.
    IdentifierSet _idSet;

    // Namespaces used by types.
    Namespace _nsTable;

    // Value sets
    public ValueSet _valueSet;

    // The dictionary.
    private RTD _rtd;

    // Has this table done the built in types yet?
    boolean _doneBuiltInTypes = false;

    // A list of the entries in this table.
    List _entries = new ArrayList();

    // Sort associated with the table.
    TypeTableSort _sort = new TypeTableSort();

    // Scratch entry for binary search.
    Entry _dummy = new Entry();

    /**
     * Each third string matches the name of a public Entry getter, so renaming a getter means
     * changing the string here too. The composition column also carries an extra mapping name.
     */
    private final ColumnInfo columnInfo[] =
    {
        new ColumnInfo(2101, "Type Identifier",        "getTypeId"),
        new ColumnInfo(2102, "Type Text Identifier",   "getTypeText"),
        new ColumnInfo(2103, "Type Composition",       "getTypeComposition", "mapMRComposition"),
        new ColumnInfo(2104, "Type Content",           "getTypeContent"),
        new ColumnInfo(2105, "Base Type Identifier",   "getBaseTypeId"),
        new ColumnInfo(2106, "Logical Type",           "getLogicalType"),
        new ColumnInfo(2107, "Type Member Index",      "getFirstMemberIndex"),
        new ColumnInfo(2108, "Namespace Index",        "getNamespaceIndex"),
        new ColumnInfo(2109, "Parent Type Index",      "getParentTypeIndex"),
        new ColumnInfo(2110, "Block",                  "getBlock"),
        new ColumnInfo(2111, "Abstract",               "getAbstract"),
        new ColumnInfo(2112, "Derivation Style",       "getDerivationStyle"),
        new ColumnInfo(2113, "Value Set Index",        "getValueSetIndex"),
        new ColumnInfo(2114, "Item Type Index",        "getItemTypeIndex"),
        new ColumnInfo(2115, "Type Class",             "getTypeClass"),
    };

    /**
     * idSet must be the identifier set that numbers the other tables' references, because entries
     * store only IDs and turn them back into row positions through getIndex.
     */
    public Type(IdentifierSet idSet, Namespace nsTable, RTD rtd)
        {
        super(0x15, "Type", null, true);
        _rtd = rtd;
        _idSet = idSet;
        _nsTable = nsTable;
        // The value set table is fetched once here, so rtd must already hold it when this table is
        // built.
        _valueSet = _rtd.getValueSetTable();
        }

    // Saves the message set and logs how length facets are interpreted
    public void report(MRMessageSet msgSet, MSGMessageSetHelper msgHelper)
        {
        // Kept for processFacets, which reads isLengthFacetAsMaxLength whenever it meets a length
        // facet, so this overload must run before any simple type with a length facet is reported.
        _msgSet = msgSet;

        DictionaryReport report =_rtd.getReport();
        // The logged note matches the choice processFacets makes later: a length facet sets only
        // the maximum, or it sets both bounds.
        if (msgSet.isLengthFacetAsMaxLength())
            report.addInfo("DictGen.UserLog.InterpretLengthMax", "");
        else
            report.addInfo("DictGen.UserLog.InterpretLengthBoth", "");
        }

    /*
     * Reports the list of built-in types.
     */
    public void report(MRMsgCollection msgCollection)
        {
        // Add the builtin types from the any type and any simple type down.
        if (! _doneBuiltInTypes)
            {
            // The flag is set before the work, so later calls add nothing and the built-in types
            // come only from the first collection's schema.
            _doneBuiltInTypes = true;
            XSDSchema schema = msgCollection.getXSDSchema();
            // anyType is entered as one ordinary complex type entry rather than being split into
            // wrapper and content entries.
            XSDComplexTypeDefinition anyComplexType = XSDHelper.getSchemaHelper().getAnyType(schema);

            // Add the any type to the type table.
            Entry entry = new Entry(anyComplexType, EXTRACT_TYPE);
            _entries.add(entry);

            // Get the built-in simple types from the schema.
            Map simpleTypes = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleTypes(schema);

            // Add the built-in simple types to the type table.
            XSDSimpleTypeDefinition anySimpleType = XSDHelper.getSchemaHelper().getAnySimpleType(schema);
            // The map's iteration order decides the order of appending here, which does not matter
            // because sort reorders by ID before any lookup.
            for (Iterator iter = simpleTypes.values().iterator(); iter.hasNext();)
                {
                XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) iter.next();
                // anySimpleType is skipped here so that it is added exactly once, after the loop.
                if (simpleType != anySimpleType)
                    {
                    entry = new Entry(simpleType);
                    _entries.add(entry);
                    }
                }

            // Add the any simple type last.
            entry = new Entry(anySimpleType);
            _entries.add(entry);
            }
        }

    /*
     * Reports a (not previously reported) type definition.
     */
    public void report(XSDTypeDefinition typeDefinition) throws DictionaryException
        {
        // A simple definition fills the first local and a complex one fills the second; any other
        // kind of type definition leaves both null and adds nothing.
        XSDSimpleTypeDefinition simpleTypeDefinition  = null;
        XSDComplexTypeDefinition complexTypeDefinition = null;
        if ( typeDefinition instanceof XSDSimpleTypeDefinition)
            simpleTypeDefinition = (XSDSimpleTypeDefinition) typeDefinition;
        else if ( typeDefinition instanceof XSDComplexTypeDefinition )
            complexTypeDefinition = (XSDComplexTypeDefinition) typeDefinition;

        Entry entry = null;

        if ( simpleTypeDefinition != null )
            {
            entry = new Entry(simpleTypeDefinition);
            _entries.add(entry);
            }

        if ( complexTypeDefinition != null )
            {
            // The optimisation style decides how many entries the complex type yields. Style 0
            // adds wrapper, attribute content and element content entries. Style 3 adds wrapper
            // and element content entries. Style 1 adds one ordinary entry. Style 2 adds nothing
            // and skips the extra types.
            int optimizationStyle = DictionaryHelper.getInstance().getOptimisationStyle(complexTypeDefinition);
            switch ( optimizationStyle )
                {
                case 0 :
                case 3 :
                    // Generate a wrapper type entry
                    entry = new Entry(complexTypeDefinition, EXTRACT_WRAPPER_TYPE);
                    _entries.add(entry);

                    // Generate an attribute content type entry for style 0 only
                    if ( optimizationStyle == 0 )
                        {
                        entry = new Entry(complexTypeDefinition, EXTRACT_ATTR_CONTENT_TYPE);
                        _entries.add(entry);
                        }

                    // Generate an element content type entry
                    entry = new Entry(complexTypeDefinition, EXTRACT_ELEM_CONTENT_TYPE);
                    _entries.add(entry);
                    break;

                case 1 :
                    // Generate an ordinary type entry
                    entry = new Entry(complexTypeDefinition, EXTRACT_TYPE);
                    _entries.add(entry);
                    break;

                case 2 :
                    // No additional type info is required
                    // No wildcard type info is required.
                    return;
                }

            // For styles 0 and 3, entry is the element content entry, so wildcard and substitution
            // IDs are derived from that entry's ID. For style 1 they are derived from the complex
            // type's own ID.
            reportExtraTypes(entry.getTypeId(), DictionaryHelper.getInstance().getElementContent(complexTypeDefinition), DictionaryHelper.getInstance().resolveMRMComposition(complexTypeDefinition));
            }
        }

    /*
     * Reports a (not previously reported) model group definition.
     */
    public void report(XSDModelGroupDefinition modelGroupDef) throws DictionaryException
        {
        Entry entry = new Entry(modelGroupDef);
        _entries.add(entry);
        // The group's own ID becomes the parent ID of any wildcard or substitution entries built
        // from its particles.
        reportExtraTypes(entry.getTypeId(), DictionaryHelper.getInstance().getTypeMembers(modelGroupDef), DictionaryHelper.getInstance().resolveMRMComposition(modelGroupDef));
        }

    /*
     * Reports the type implied by an embedded model group.
     */
    public void report(XSDModelGroup modelGroup) throws DictionaryException
        {
        // Embedded model groups carry no name or namespace, so their entries have null text and a
        // namespace index of -1.
        Entry entry = new Entry(modelGroup);
        _entries.add(entry);
        reportExtraTypes(entry.getTypeId(), DictionaryHelper.getInstance().getTypeMembers(modelGroup), DictionaryHelper.getInstance().resolveMRMComposition(modelGroup));
        }
    /*
    Given a particle list (the models embedded within either a model group definition (i.e the terms of the definition)
      or a complex type definition (i.e. the terms of the content model of the complex type), report the embedded type members - just wildcards and substitutable members for now
    */
    private void reportExtraTypes(int typeId, List particles, String composition) throws DictionaryException
        {
        // The counter advances for every particle, not only for wildcards, so it is the particle's
        // 1-based position. Example: particles [element a, any, element b] give the wildcard index
        // 2, and a substitutable b index 3.
        int wildcardIndex = 1;
        for (Iterator iter = particles.iterator(); iter.hasNext();)
            {
            XSDParticle particle = (XSDParticle) iter.next();
            XSDParticleContent particleContent = particle.getContent();
            // A type for any wildcard
            if ( particleContent instanceof XSDWildcard )
                {
                XSDWildcard wildcard = (XSDWildcard) particleContent;
                Entry entry = new Entry(typeId, wildcard, wildcardIndex);
                _entries.add(entry);
                }
            // A type for any substitutable element - under a sequence group only
            if ( particleContent instanceof XSDElementDeclaration )
                {
                // Element references are resolved to their global declaration, so the
                // substitutability check sees the declared element.
                XSDElementDeclaration elementDeclaration = ((XSDElementDeclaration) particleContent).getResolvedElementDeclaration();
                // Substitution entries are created only under a sequence composition. Under any
                // other composition, substitutable elements add no entry here.
                if ( composition.equals("sequence") && DictionaryHelper.getInstance().isSubstitutable(elementDeclaration) )
                    {
                    Entry entry = new Entry(typeId, elementDeclaration, wildcardIndex);
                    _entries.add(entry);
                    }
                }
            // The increment comes after both checks, so each particle's index is its position
            // whatever kind of particle it is.
            wildcardIndex++;
            }
        }


    /*
     * Sorts the table to ID order.
     */
    public void sort()
        {
        // Must run after all reports and before any lookup, because getIndex binary-searches
        // _entries with this same comparator. Collections.sort is stable, so entries with equal
        // IDs keep their report order.
        Collections.sort(_entries, _sort);
        }

    /*
     * Determines the indexes into the member table.
     */
    public void index(TypeMember members)
        {
        // Each entry asks the member table for the first member row of its own ID, so the member
        // table must already be built. The answer replaces the -1 default set in Entry.
        for(Iterator iter = _entries.iterator(); iter.hasNext(); )
            {
            Entry entry = (Entry) iter.next();
            entry.index(members);
            }
        }

    /*
     * Gets the set of information about the columns in this table.
     */
    public List getColumnInfo()
        {
        // Returns a fixed-size list view backed by columnInfo, which cannot be added to.
        return Arrays.asList(columnInfo);
        }

    /*
     * Returns the data about the type entries.
     */
    public List getColumnObjects()
        {
        // The live list is returned. Its order is by ID only after sort has run, and a caller that
        // changes it changes the table.
        return _entries;
        }

    /*
     * Gets the set of information about the column properties in this table.
     * Since Type table columns have no properties, return null
     */
    public List getPropertyInfo() {
    	// Returns null rather than an empty list, so callers must check for null.
    	return null;
    }

    /*
     * Returns the data about the type entries.
     * Since Type table columns have no properties, return null
     */
    public List getPropertyObjects()
        {
        return null;
        }

    /*
     * Compares two type entries.
     */
    class TypeTableSort implements Comparator
        {
        public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

        /**
         * Orders entries by type ID only, in ascending order. sort and getIndex share this
         * comparator, so both agree on the order.
         */
        public int compare(Object obj1, Object obj2)
            {
            Entry entry1 = (Entry) obj1;
            Entry entry2 = (Entry) obj2;
            if (entry1.getTypeId() < entry2.getTypeId())
                return -1;
            else if (entry1.getTypeId() == entry2.getTypeId())
                return 0;
            else
                return 1;
            }
        }

    /*
     * Gets the array index for the entry corresponding to a type identifier.
     */
    public int getIndex(int typeID)
        {
        // The scratch entry holds only an ID, and the ID is all the comparator reads.
        _dummy.setTypeId(typeID);
        int index = Collections.binarySearch(_entries, _dummy, _sort);
        // binarySearch returns a negative insertion point when no entry has the ID, and any
        // negative result is folded to -1. Example: with IDs [4, 7, 9], searching for 8 gives -3,
        // which is returned as -1.
        if ( index < 0 )
            index = -1;
        return index;
        }

    /*
     * Gets the table entry corresponding to a type identifier.
     */
    public Entry getEntry(int typeID)
        {
        // Returns null when getIndex finds no entry for the ID.
        int index = getIndex(typeID);
        Entry entry = null;
        if ( index >= 0 )
            entry = (Entry) _entries.get(index);
        return entry;
        }


    // Tags for specifying which part of the message model entry the types entry is for
    public static final int EXTRACT_TYPE = 0;  // an ordinary type table entry
    /**
     * These tags select a branch of Entry(XSDComplexTypeDefinition, int). A tag that matches no
     * case leaves the ID, text and namespace unset, and only the logical type is set to 0.
     */
    public static final int EXTRACT_WRAPPER_TYPE = 1; // a wrapper type table entry
    public static final int EXTRACT_ATTR_CONTENT_TYPE = 2; // an attr content type table entry
    public static final int EXTRACT_ELEM_CONTENT_TYPE = 3; // an elem content type table entry
    public static final int TRANSPARENT_TYPE = 4; // a type table entry for a transparent type

    /**
     * Each entry stores one of these class values in _typeClass, and the value appears in the Type
     * Class column. An entry whose constructor sets none keeps -1.
     */
    public static final int TYPE_CLASS_SIMPLE_TYPE              = 1;
    public static final int TYPE_CLASS_COMPLEX_TYPE             = 2;
    public static final int TYPE_CLASS_ATTRIBUTE_GROUP          = 3;
    public static final int TYPE_CLASS_ELEMENT_GROUP            = 4;
    public static final int TYPE_CLASS_SUBSTITUTION_GROUP       = 5;
    public static final int TYPE_CLASS_WILDCARD_ELEMENT         = 6;

    /*
     * An entry in the table.
     */
    public class Entry
        {
        public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

        // Type table fields
        private int _typeId;
        private String _typeText;
        private String _typeComposition;
        private int _typeContent;
        private int _baseTypeId;
        private int _logicalType;
        /**
         * Stays -1 until index is called with the member table.
         */
        private int _firstMemberIndex = -1;  // default
        private Namespace.Entry _nsEntry;

        /**
         * Stays -1 for anyType, anySimpleType, any type without a base, and any entry built
         * without extractTypeInheritanceInfo.
         */
        private int _parentTypeId = -1;
        private int _abstract = 0;
        private int _block = 0;
        /**
         * Stays -1 unless extractTypeInheritanceInfo runs for this entry.
         */
        private int _derivationStyle = -1;
        /**
         * Only the simple type constructor fills this, so every other entry reports a value set
         * index of -1.
         */
        private ValueSet.ValueCollection _valueCollection;
        /**
         * Set only for list simple types that have an item type definition.
         */
        private int _itemType       = -1;
        private int _typeClass      = -1;



        // Set the index into the member table corresponding to the first member of this type.
        public void index(TypeMember members)
            {
            // The lookup uses this entry's own ID, so the IDs must be final before indexing.
            _firstMemberIndex = members.getFirstMemberIndex(_typeId);
            }

        // Used for the scratch search entry.
        Entry()
            {
            }

        // Required for searches.
        void setTypeId(int typeId)
            {
            // Used only on the scratch entry in getIndex. Changing the ID of a stored entry would
            // break the sorted order that the binary search relies on.
            _typeId = typeId;
            }

        /*
         * Creates a types entry corresponding to a simple type definition.
         */
        public Entry(XSDSimpleTypeDefinition simpleTypeDef)
            {
            _typeId = _idSet.getId(simpleTypeDef);
            _typeText = simpleTypeDef.getName();

            // Registering adds the target namespace to the namespace table as a side effect, and
            // the returned entry later supplies getNamespaceIndex.
            _nsEntry = _nsTable.registerURI(simpleTypeDef.getTargetNamespace(), simpleTypeDef);

            // Simple types have no composition, a content of -1 and a base ID of 0. Their base
            // relation is held in _parentTypeId instead.
            _typeComposition = null;
            _typeContent = -1;
            _baseTypeId = 0;

            _logicalType = DictionaryHelper.getInstance().getLogicalType(simpleTypeDef);
            _typeClass = TYPE_CLASS_SIMPLE_TYPE;

            // The variety overrides the helper's logical type: a list gives 0 and a union gives
            // -1, while other varieties keep the helper's value.
            if("list".equals(simpleTypeDef.getVariety().toString()))
                _logicalType = 0;
            if("union".equals(simpleTypeDef.getVariety().toString()))
                _logicalType = -1;

            // Store the list item type
            XSDSimpleTypeDefinition itemTypeDef = simpleTypeDef.getItemTypeDefinition();
            // Only list types have an item type. For all other types _itemType stays -1, and
            // getItemTypeIndex then looks up -1.
            if ( itemTypeDef != null )
                _itemType = _idSet.getId((XSDTypeDefinition) itemTypeDef);

            extractTypeInheritanceInfo(simpleTypeDef);

            // Registers the values derived from this type's facets, plus any date-time template,
            // in the value set.
            extractValueConstraints(simpleTypeDef);
            }

        /*
         * Creates a types entry corresponding to a complex type definition. This either corresponds to the entry for a complex type
         * definition itself, for the defined wrapper type, the attr content type, or the element content type.
         */
        public Entry(XSDComplexTypeDefinition complexTypeDef, int nodeType)
            {
            // The definition's own ID. The attribute content and element content variants derive
            // their IDs from it through the identifier set.
            int actualTypeId = _idSet.getId(complexTypeDef);
            XSDSimpleTypeDefinition simpleTypeDef;
            XSDSimpleTypeDefinition mrmBaseTypeDef;

            switch (nodeType)
                {
                // When the type entry corresponds to the complex type definition
                case EXTRACT_TYPE:
                    _typeId = actualTypeId;
                    _typeText = complexTypeDef.getName();

                    _nsEntry = _nsTable.registerURI(complexTypeDef.getTargetNamespace(), complexTypeDef);

                    simpleTypeDef = DictionaryHelper.getInstance().getSimpleType(complexTypeDef);
                    mrmBaseTypeDef = DictionaryHelper.getInstance().getMRMBaseType(complexTypeDef);
                    XSDSimpleTypeDefinition baseTypeDef = null;
                    // The MRM base type takes precedence over the simple content type. Example: a
                    // complex type with simple content and no MRM base type uses the simple
                    // content type as its base; if it has both, the MRM base type is used.
                    if ( mrmBaseTypeDef != null )
                        baseTypeDef = mrmBaseTypeDef;
                    else if ( simpleTypeDef != null )
                        baseTypeDef = simpleTypeDef;
                    
                    if ( baseTypeDef != null )
                        {
                        _baseTypeId = _idSet.getId(baseTypeDef);
                        // The base type's value collection is requested, but the result is not
                        // stored on this entry, so getValueSetIndex stays -1 for complex entries.
                        _valueSet.getValueCollection(baseTypeDef);
                        }
                    else
                        _baseTypeId = 0;
                    extractTypeInheritanceInfo(complexTypeDef);

                    // Additional data for MRM Base Type
                    XSDModelGroupDefinition embeddedModelGroupDef = null;
                    if ( mrmBaseTypeDef != null )
                        {
                        // With an MRM base type, the composition comes from the embedded global
                        // group rather than from the complex type itself.
                        embeddedModelGroupDef = DictionaryHelper.getInstance().getMRMBaseTypeEmbeddedGroup(complexTypeDef).getResolvedModelGroupDefinition();
                        _typeComposition  = DictionaryHelper.getInstance().resolveMRMComposition(embeddedModelGroupDef);
                        }
                    else
                        _typeComposition = DictionaryHelper.getInstance().resolveMRMComposition(complexTypeDef);

                    // 3 is the content used when no MR object supplies one.
                    _typeContent = 3;
                    // When an embedded group exists, this branch sets no type class, so the entry
                    // keeps -1.
                    if ( embeddedModelGroupDef != null )
                        {
                        MRGlobalGroup mrGroup = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(embeddedModelGroupDef.getSchema()).getMRMapperHelper().getOrCreateAndAddMRGlobalGroup(embeddedModelGroupDef);
                        if ( mrGroup != null )
                            _typeContent = mrGroup.getContent().getValue();
                        }
                    else if ( simpleTypeDef != null )
                        {
                        // Simple content takes its content from the attribute wildcard through
                        // resolveMRMAttributeContent, and the entry is classed as an attribute
                        // group.
                        _typeContent = resolveMRMAttributeContent(complexTypeDef);
                        _typeClass=TYPE_CLASS_ATTRIBUTE_GROUP;
                        }
                    else
                        {
                        _typeClass = TYPE_CLASS_ELEMENT_GROUP;
                        MRComplexType mrComplexType = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(complexTypeDef.getSchema()).getMRMapperHelper().getOrCreateAndAddMRComplexType(complexTypeDef);
                        if ( mrComplexType != null )
                            _typeContent = mrComplexType.getContent().getValue();
                        }
                    // Mixed content overrides every content value chosen above with 3.
                    if ( DictionaryHelper.getInstance().hasMixedContent(complexTypeDef) )
                        _typeContent = 3;
                    break;

                    // Extract a wrapper entry for the complex type
                case EXTRACT_WRAPPER_TYPE:
                    // The wrapper keeps the complex type's own ID and name, so its row stands for
                    // the complex type itself.
                    _typeId = actualTypeId;
                    _typeClass = TYPE_CLASS_COMPLEX_TYPE;
                    _typeText = complexTypeDef.getName();

                    _nsEntry = _nsTable.registerURI(complexTypeDef.getTargetNamespace(), complexTypeDef);

                    // A wrapper is always a sequence with content 1, whatever the real content
                    // model. Only an MRM base type, not a simple content type, becomes its base.
                    _typeComposition = "sequence";
                    _typeContent = 1;
                    mrmBaseTypeDef = DictionaryHelper.getInstance().getMRMBaseType(complexTypeDef);
                    if ( mrmBaseTypeDef != null )
                        {
                        _baseTypeId = _idSet.getId(mrmBaseTypeDef);
                        _valueSet.getValueCollection(mrmBaseTypeDef);
                        }
                    else
                        _baseTypeId = 0;
                    extractTypeInheritanceInfo(complexTypeDef);
                    break;

                    // Extract a type entry for the attribute content of the complex type
                case EXTRACT_ATTR_CONTENT_TYPE:
                    // Take the type ID of the complex type and get the attribute wrapper type ID
                    _typeId = _idSet.getAttributeWrapperTypeId(actualTypeId);
                    // Attribute content entries get no name or namespace, so their text is null
                    // and their namespace index is -1.
                    _typeClass = TYPE_CLASS_ATTRIBUTE_GROUP;
                    _typeComposition = "unorderedSet";

                    // Compute the properties of the attr content
                    _typeContent = resolveMRMAttributeContent(complexTypeDef);
                    _baseTypeId = 0;
                    break;

                    // Extract a type entry for the containing complex type content
                case EXTRACT_ELEM_CONTENT_TYPE:
                    // Take the type ID of the complex type and get the Element content Type ID
                    _typeId = _idSet.getElementWrapperTypeId(actualTypeId);
                    // Like the attribute content entry, this entry has no name or namespace set.
                    _typeClass = TYPE_CLASS_ELEMENT_GROUP;
                    _baseTypeId = 0;  // No base type

                    _typeComposition = DictionaryHelper.getInstance().resolveMRMComposition(complexTypeDef);
                    MRComplexType mrComplexType = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(complexTypeDef.getSchema()).getMRMapperHelper().getOrCreateAndAddMRComplexType(complexTypeDef);
                    // Follows the same content rule as the ordinary entry without an embedded
                    // group: the MR complex type's content, 3 by default, and 3 when the content
                    // is mixed.
                    _typeContent = 3;
                    if ( mrComplexType != null )
                        _typeContent = mrComplexType.getContent().getValue();
                    if ( DictionaryHelper.getInstance().hasMixedContent(complexTypeDef) )
                        _typeContent = 3;
                    break;
                }
            // Set after the switch, so every entry built by this constructor reports logical type
            // 0 whichever branch ran.
            _logicalType = 0;
            }

        /*
         * Creates a wildcard type entry
         */
        public Entry(int parentTypeId, XSDWildcard wildcard, int wildcardIndex)
            {
            // The ID is derived from the parent type ID and the particle's 1-based position in
            // reportExtraTypes.
            _typeId = _idSet.getWildcardTypeId(parentTypeId, wildcardIndex);
            _typeClass = TYPE_CLASS_WILDCARD_ELEMENT;
            _typeComposition = "nocontent";
            // Defaults to strict when processContents is not set on the wildcard.
            String processContents = "strict";
            if ( wildcard.isSetProcessContents() )
                processContents = wildcard.getProcessContents().toString();
            // strict gives content 2, while skip and lax both give 3. Any other string leaves
            // _typeContent at the int default of 0.
            if ( processContents.equals("strict") )
                _typeContent = 2;
            else if ( processContents.equals("skip") )
                _typeContent = 3;
            else if ( processContents.equals("lax") )
                _typeContent = 3;
            _baseTypeId = 0;
            _logicalType = 0;
            }

        /*
         * Creates a substitution group type entry
         */
        public Entry(int parentTypeId, XSDElementDeclaration substitutableElementDecl, int wildcardIndex)
            {
            // Uses the same parent ID and position scheme as wildcards, but through the identifier
            // set's substitution group method. The declaration is not stored, so the entry is an
            // unnamed choice with content 1.
            _typeId = _idSet.getSubstitutionGroupTypeId(parentTypeId, wildcardIndex);
            _typeClass = TYPE_CLASS_SUBSTITUTION_GROUP;
            _typeComposition = "choice";
            _typeContent = 1;
            _baseTypeId = 0;
            _logicalType = 0;
            }

        /*
         * Creates a types entry corresponding to a model group definition.
         */
        public Entry(XSDModelGroupDefinition modelGroupDef)
            {
            _typeId = _idSet.getId(modelGroupDef);
            _typeClass = TYPE_CLASS_ELEMENT_GROUP;
            _typeText = modelGroupDef.getName();

            // Registering adds the group's target namespace to the namespace table, and the
            // returned entry supplies getNamespaceIndex.
            _nsEntry = _nsTable.registerURI(modelGroupDef.getTargetNamespace(), modelGroupDef);

            _typeComposition = DictionaryHelper.getInstance().resolveMRMComposition(modelGroupDef);
            MRGlobalGroup mrGlobalGroup = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(modelGroupDef.getSchema()).getMRMapperHelper().getOrCreateAndAddMRGlobalGroup(modelGroupDef);
            // Defaults to 3 unless the MR global group provides a content value.
            _typeContent = 3;
            if ( mrGlobalGroup != null )
                _typeContent = mrGlobalGroup.getContent().getValue();

            _baseTypeId = 0;
            _logicalType = 0;
            }

        /*
         * Creates a types entry corresponding to a model group.
         */
        public Entry(XSDModelGroup modelGroup)
            {
            // Embedded groups are identified by their own ID but get no name or namespace.
            _typeId = _idSet.getId(modelGroup);
            _typeClass = TYPE_CLASS_ELEMENT_GROUP;

            _typeComposition = DictionaryHelper.getInstance().resolveMRMComposition(modelGroup);
            MRLocalGroup mrLocalGroup = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(modelGroup.getSchema()).getMRMapperHelper().getOrCreateAndAddMRLocalGroup(modelGroup);
            // Defaults to 3 unless the MR local group provides a content value.
            _typeContent = 3;
            if ( mrLocalGroup != null )
                _typeContent = mrLocalGroup.getContent().getValue();

            _baseTypeId = 0;
            _logicalType = 0;
            }


        private int resolveMRMAttributeContent(XSDComplexTypeDefinition complexTypeDefinition)
            {
            // Returns 1 when there is no attribute wildcard, 2 for a strict attribute wildcard,
            // and 3 for any other processContents value.
            int attributeContentType = 1;
            if (complexTypeDefinition.getAttributeWildcard() != null)
                {
                // An attribute wildcard gives strict or non-strict attribute content
                if (complexTypeDefinition.getAttributeWildcard().getProcessContents().toString().equals("strict"))
                    attributeContentType = 2;
                else
                    attributeContentType = 3;
                }
            return attributeContentType;
            }

        private void extractTypeInheritanceInfo(XSDTypeDefinition typeDef)
            {
            // Reset first, so a type whose base is missing or skipped keeps -1.
            _parentTypeId = -1;
            // anySimpleType types have their base types as themselves - must store parent as a special value
            if ( !XSDHelper.getSchemaHelper().isAnySimpleTypeOrAnyType(typeDef) )
                {
                XSDTypeDefinition baseTypeDef = typeDef.getBaseType();
                if (baseTypeDef != null)
                    _parentTypeId = _idSet.getId(baseTypeDef);
                }
            if ( typeDef instanceof XSDComplexTypeDefinition )
                {
                XSDComplexTypeDefinition complexTypeDef = (XSDComplexTypeDefinition) typeDef;
                // Complex types map their derivation method, while simple types below map their
                // variety, both through mapDerivationStyle.
                _derivationStyle = EnumerationHelper.mapDerivationStyle(complexTypeDef.getDerivationMethod().toString());

                _abstract = EnumerationHelper.mapAbstract(complexTypeDef.isAbstract());

                _block = EnumerationHelper.mapBlock(XSDHelper.getComplexTypeDefinitionHelper().getStringBlock(complexTypeDef));
                }
            else if ( typeDef instanceof XSDSimpleTypeDefinition )
                {
                XSDSimpleTypeDefinition simpleTypeDef = (XSDSimpleTypeDefinition) typeDef;
                _derivationStyle = EnumerationHelper.mapDerivationStyle(simpleTypeDef.getVariety().toString());
                // Simple types have no abstract or block setting here, so both are stored as 0.
                _abstract = 0;
                _block = 0;
                }
            }

        /**
         * Extract value constraints from facets
         * @param simpleTypeDefinition
         */
        private void extractValueConstraints(XSDSimpleTypeDefinition simpleTypeDefinition )
            {
            // The collection must be fetched first, because processFacets and
            // generateDateTimeConstraint both register values into it.
            _valueCollection = _valueSet.getValueCollection(simpleTypeDefinition);
            processFacets(simpleTypeDefinition);

            generateDateTimeConstraint(simpleTypeDefinition);
            }

        /**
         * Process value constraint facets
         * @param simpleTypeDef
         */
        private void processFacets(XSDSimpleTypeDefinition simpleTypeDef)
            {
            // These flags make the pattern handling and the date enumeration handling, which each
            // read every relevant facet at once, run only on the first matching facet.
            boolean isPatternDone = false;
            boolean isEnumDone = false;

            XSDFacet facet;
            ValueSet.ValueEntry valueEntry = null;

            String facetValueStr = "";
            // The MRM variety decides how setValue parses most facet values. Length and digit
            // facets are always parsed as INTEGER instead.
            String mrVariety = MRSimpleTypeMapper.getInstance().getMRMSimpleType(simpleTypeDef);
            List facets = simpleTypeDef.getFacets();
            // List types skip the pattern and enumeration branches below.
            boolean isList = "list".equals(simpleTypeDef.getVariety().toString());

            for (Iterator iter = facets.iterator(); iter.hasNext();)
                {
                facet = (XSDFacet) iter.next();
                facetValueStr = facet.getLexicalValue();
                if (facet instanceof XSDMinLengthFacet)
                    {
                    // Each facet registers a value entry under a numeric key and sets its value.
                    // Length bounds are also stored as longs on the collection.
                    valueEntry = _valueCollection.registerValue(3);
                    setValue(facetValueStr, "INTEGER", valueEntry, 0, simpleTypeDef);
                    _valueCollection.setMinLength(Long.parseLong(facetValueStr));
                    }
                else if (facet instanceof XSDMaxLengthFacet)
                    {
                    valueEntry = _valueCollection.registerValue(4);
                    setValue(facetValueStr, "INTEGER", valueEntry, 0, simpleTypeDef);
                    _valueCollection.setMaxLength(Long.parseLong(facetValueStr));
                    }
                else if (facet instanceof XSDLengthFacet)
                    {
                    // Length facet is used to set max or both min and max - depending on MessageSet value of MRMessageSet.isLengthFacetAsMaxLength
                    valueEntry = _valueCollection.registerValue(4);
                    setValue(facetValueStr, "INTEGER", valueEntry, 0, simpleTypeDef);
                    _valueCollection.setMaxLength(Long.parseLong(facetValueStr));

                    // Example: a length of 5 always gives a maximum of 5. When the message set
                    // does not read length as maximum only, it also gives a minimum of 5;
                    // otherwise continue skips that step.
                    if ( _msgSet.isLengthFacetAsMaxLength() )
                        continue;
                    valueEntry = _valueCollection.registerValue(3);
                    setValue(facetValueStr, "INTEGER", valueEntry, 0, simpleTypeDef);
                    _valueCollection.setMinLength(Long.parseLong(facetValueStr));
                    }


                else if (facet instanceof XSDMinInclusiveFacet)
                    {
                    valueEntry = _valueCollection.registerValue(1);
                    setValue(facetValueStr, mrVariety, valueEntry, 0, simpleTypeDef);
                    }

                else if (facet instanceof XSDMaxInclusiveFacet)
                    {
                    valueEntry = _valueCollection.registerValue(2);
                    setValue(facetValueStr, mrVariety, valueEntry, 0, simpleTypeDef);
                    }

                else if (facet instanceof XSDMinExclusiveFacet)
                    {
                    // Exclusive bounds are stored as inclusive integer bounds through the offset
                    // passed to setValue, so they are handled only for the INTEGER variety and
                    // ignored for others. Example: minExclusive 10 is stored as 11, and
                    // maxExclusive 10 as 9.
                    if ("INTEGER".equals(mrVariety))
                    {
                    valueEntry = _valueCollection.registerValue(1);
                    setValue(facetValueStr, mrVariety, valueEntry, 1, simpleTypeDef);
                    }
                    }
                else if (facet instanceof XSDMaxExclusiveFacet)
                    {
                    if ("INTEGER".equals(mrVariety))
                        {
                        valueEntry = _valueCollection.registerValue(2);
                        setValue(facetValueStr, mrVariety, valueEntry, -1, simpleTypeDef);
                        }
                    }

                else if (facet instanceof XSDTotalDigitsFacet)
                    {
                    valueEntry = _valueCollection.registerValue(11);
                    setValue(facetValueStr, "INTEGER", valueEntry, 0, simpleTypeDef);
                    }
                else if (facet instanceof XSDFractionDigitsFacet)
                    {
                    valueEntry = _valueCollection.registerValue(8);
                    setValue(facetValueStr, "INTEGER", valueEntry, 0, simpleTypeDef);
                    }

                else if (facet instanceof XSDPatternFacet && ! isList)
                    {
                    // Patterns are kept only for STRING types. The first pattern facet seen
                    // triggers one walk of the whole base chain, and later pattern facets
                    // continue.
                    if("STRING".equals(mrVariety))
                        {
                        // Only want the first occurence of the pattern constraint
                        if ( isPatternDone )
                            continue;

                        isPatternDone = true;

                        // Collect all the pattern expressions from this type and its base types
                        XSDSimpleTypeDefinition currentTypeDef = simpleTypeDef;
                        // Walks from this type through its bases up to anyType, adding one value
                        // for each type that has patterns. Example: R restricts S; R has pattern
                        // [a-z]+ and S has patterns x and y. The values added are "[a-z]+" and
                        // "(x)|(y)".
                        while(currentTypeDef != null && ! XSDHelper.getSchemaHelper().isAnyType(currentTypeDef))
                            {
                            facetValueStr = getEffectivePatternFacetValue(currentTypeDef);
                            if ( ! facetValueStr.equals("") )
                                {
                                valueEntry = _valueCollection.registerValue(10);
                                // The original simpleTypeDef, not the base currently being walked,
                                // is passed to setValue, so any report path names the type being
                                // built.
                                setValue(facetValueStr, mrVariety, valueEntry, 0, simpleTypeDef);
                                }
                            currentTypeDef = currentTypeDef.getBaseTypeDefinition();
                            }
                        }
                    }

                else if (facet instanceof XSDEnumerationFacet && ! isList)
                    {
                    // The built-in ancestor decides whether enumeration values are taken
                    // lexically, for date and dateTime, or from effective values.
                    XSDSimpleTypeDefinition baseBuiltInDataType = DictionaryHelper.getInstance().getBuiltInType(simpleTypeDef);
                    List values = (List) facet.getEffectiveValue();

                    // For date and dateTime, the first enumeration facet registers the lexical
                    // value of every enumeration facet of the type, and later facets continue.
                    if ( baseBuiltInDataType.getName().equals("dateTime") || baseBuiltInDataType.getName().equals("date") )
                        {
                        if (isEnumDone)
                            continue;
                        else
                            isEnumDone = true;

                        // Only want the first occurence
                        List enumFacets = simpleTypeDef.getEnumerationFacets();
                        for (Iterator iter1 = enumFacets.iterator(); iter1.hasNext();)
                            {
                            XSDEnumerationFacet enumDatetimeFacet = (XSDEnumerationFacet)iter1.next();
                            valueEntry = _valueCollection.registerValue(5);
                            setValue(enumDatetimeFacet.getLexicalValue(), mrVariety, valueEntry, 0, simpleTypeDef);
                            }
                        }
                    else
                        {
                        // Other types register one value for each effective value of the current
                        // facet, converted with toString.
                        for (Iterator iter1 = values.iterator(); iter1.hasNext();)
                            {
                            Object value = iter1.next();
                            facetValueStr = value.toString();
                            valueEntry = _valueCollection.registerValue(5);
                            setValue(facetValueStr, mrVariety, valueEntry, 0, simpleTypeDef);
                            }
                        }
                    }
                }
            }


        /**
         * Create a DATETIME_OPTION value for the dateTime simple type passed in
         * @param simpleTypeDef
         */
        private void generateDateTimeConstraint(XSDSimpleTypeDefinition simpleTypeDef)
            {
            String dateTimeSimpleType = "";

            XSDSimpleTypeDefinition primitiveTypeDefinition = PrimitiveSimpleTypeMapper.getInstance().getPrimitiveTypeDefinition(simpleTypeDef);
            // dateTimeSimpleType stays empty when no primitive type definition is found.
            if ( primitiveTypeDefinition != null )
                dateTimeSimpleType = primitiveTypeDefinition.getName();

            int dateTimeValue = EnumerationHelper.mapDateTimeTemplate( dateTimeSimpleType);
            // A mapping result of 0 means no value is registered for this type.
            if(dateTimeValue != 0)  // do not bother to create for non date time simple types
                {
                ValueSet.ValueEntry valueEntry = _valueCollection.registerValue(9);
                // The mapped template number is converted to its decimal string and stored as an
                // INTEGER value.
                setValue(new Integer(dateTimeValue).toString(), "INTEGER", valueEntry, 0, simpleTypeDef);
                }
            }


        /**
         * Joins the pattern expressions of a single type with "|".
         * @param currentTypeDef
         * @return String expression
         */
        private String getEffectivePatternFacetValue(XSDSimpleTypeDefinition currentTypeDef)
            {
            String newFacetValueStr = "";
            List pfs = currentTypeDef.getPatternFacets();
            Iterator iter1 = pfs.iterator();
            // Brackets are added only when there are two or more patterns. Example: patterns a and
            // b give "(a)|(b)", a single pattern a gives "a", and no patterns give "".
            boolean multiplePatterns = pfs.size() > 1;
            while(iter1.hasNext())
                {
                XSDFacet facet = (XSDFacet) iter1.next();
                String value = ((XSDPatternFacet)facet).getLexicalValue();
                // Each expression is bracketed before joining when there are several
                if(multiplePatterns)
                    newFacetValueStr = newFacetValueStr + "(" + value + ")";
                else
                    newFacetValueStr = value;
                if(iter1.hasNext())
                    newFacetValueStr += "|";
                }
            return newFacetValueStr;
            }


        /**
         * The offset is applied only on the INTEGER path; every other variety ignores it.
         */
        private void setValue(String facetValueStr, String mrVariety, ValueSet.ValueEntry valueEntry, int offset, XSDSimpleTypeDefinition simpleTypeDef)
            {
            // A BOOLEAN value is true only for "true" or "1", and false for anything else.
            if ("BOOLEAN".equals(mrVariety))
                valueEntry.setValue("true".equals(facetValueStr) || "1".equals(facetValueStr));
            else if ("DATETIME".equals(mrVariety))
                valueEntry.setDateTimeValue(facetValueStr, DictionaryReport.getPath(simpleTypeDef));
            else if ("INTERVAL".equals(mrVariety))
                valueEntry.setIntervalValue(facetValueStr);
            else if ("DECIMAL".equals(mrVariety))
                valueEntry.setDecimalValue(facetValueStr);
            else if ("FLOAT".equals(mrVariety))
                valueEntry.setValue(Double.parseDouble(facetValueStr));
            else if ("INTEGER".equals(mrVariety))
                {
                // A leading plus sign is dropped before parsing. Example: "+5" with an offset of 1
                // stores 6.
                if (facetValueStr.charAt(0) == '+')
                    facetValueStr = facetValueStr.substring(1);
                long temp =  Long.parseLong(facetValueStr) + offset;
                valueEntry.setValue(temp);
                }
            else
                valueEntry.setValue(facetValueStr);
            }


        /*
         * Gets the base type ID.
         */
        public int getBaseTypeId()
            {
            return _baseTypeId;
            }

        /*
         * Gets the index of the first member of the type.
         */
        public int getFirstMemberIndex()
            {
            return _firstMemberIndex;
            }

        /*
         * Gets the value of a logical type.
         */
        public int getLogicalType()
            {
            return _logicalType;
            }

        /*
         * Gets the type composition.
         */
        public String getTypeComposition()
            {
            return _typeComposition;
            }

        /*
         * Gets the content of the type.
         */
        public int getTypeContent()
            {
            // _typeContent holds raw values such as 1, 2 and 3, which are translated through
            // mapMRContent only when read.
            return EnumerationHelper.mapMRContent(_typeContent);
            }

        /*
         * Gets the type ID.
         */
        public int getTypeId()
            {
            return _typeId;
            }

        /*
         * Gets the type text.
         */
        public String getTypeText()
            {
            return _typeText;
            }

        /*
         * Gets the index of the namespace definition.
         */
        public int getNamespaceIndex()
            {
            // Returns -1 for entries built without namespace registration: content types,
            // wildcards, substitution groups and embedded groups.
            int index = -1;
            if ( _nsEntry != null)
                index = _nsEntry.getIndex();
            return index;
            }

        /*
         * Gets the index of the parent type.
         */
        public int getParentTypeIndex()
            {
            // Turns the stored parent ID into its row position, or -1 when no entry has that ID.
            // The result is valid only after sort.
            return getIndex(_parentTypeId);
            }

        public int getBlock()
            {
            // Holds the mapped block value for complex types and 0 for simple types.
            return _block;
            }

        public int getAbstract()
            {
            return _abstract;
            }

        public int getDerivationStyle()
            {
            // Returns -1 for entries built without extractTypeInheritanceInfo.
            return _derivationStyle;
            }

        public int getValueSetIndex()
            {
            // Returns -1 for every entry except simple type entries, whose value collection
            // supplies its own position.
            int index = -1;
            if ( _valueCollection != null)
                index = _valueCollection.getIndex();
            return index;
            }

        public int getItemTypeIndex()
            {
            // Turns the list item type ID into a row position, or -1 for non-list types or when no
            // entry has that ID.
            return getIndex(_itemType);
            }

        public int getTypeClass()
            {
            // Returns one of the TYPE_CLASS constants, or -1 when the constructor set none.
            return _typeClass;
            }

        }

    }
