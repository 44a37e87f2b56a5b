/*
 * Builds the XML wire-format tag table report: one Entry per reported message or XSD
 * element/attribute, each keyed by the tag id its IdentifierSet assigns. The report(...) calls
 * fill an unsorted list; sort() orders it by tag id, and getIndex/getEntry then binary-search it,
 * so sort() must run between the last report and the first lookup. Column values come lazily from
 * the runtime Tag table and the dictionary's type table, while property values come from the
 * message or feature XML representation helpers. report(MRMessageSet) must run first, because the
 * schema-location properties of message entries go through the namespace helper it creates.
 */
package com.ibm.etools.msg.dictionary.xml;

import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.DictionaryReport;
import com.ibm.etools.msg.dictionary.rtd.Tag;
import com.ibm.etools.msg.dictionary.util.DictionaryHelper;
import com.ibm.etools.msg.dictionary.util.IdentifierSet;
import com.ibm.etools.msg.dictionary.util.STDWFFTable;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MRNamespaceHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseXMLElementRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLMessageRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Reports XML table 'tag'
 */
public class XWFTag extends STDWFFTable {
    public static final String copyright = "Licensed Material - Property of Example Corp. " +
        "(c)Copyright Example Corp. - All Rights Reserved.";
    public Tag _tagTable;
    public XWF _dictionary;
    public IdentifierSet _idSet;
    public MRXMLMessageSetRep _format;
    public MRBaseHelper _helper = new MRBaseHelper();
    public MRNamespaceHelper _nsHelper;
    /**
     * Holds message and feature entries together; sorted in place by sort(), and used as the row
     * list for both the column and property views.
     */
    private List _entries = new ArrayList();
    private EntrySort _sort = new EntrySort();
    /**
     * Reusable search probe: getIndex overwrites its tag id on each call, so one instance serves
     * every lookup.
     */
    private Entry _dummy = new Entry();

    /**
     * Each column pairs a numeric column id and a display name with the name of a public Entry
     * getter that yields its value; those getters throw DictionaryException when the Tag table has
     * no entry for the tag id.
     */
    private final ColumnInfo columnInfo[] = {
        // column id, column name, getter
        new ColumnInfo(201, "Tag Identifier", "getRTDTagId"),
        new ColumnInfo(203, "Type Identifier", "getRTDTypeId"),
        new ColumnInfo(204, "Class", "getRTDClass"),
        new ColumnInfo(207, "Nullable", "getRTDNullable"),
        new ColumnInfo(211, "Type Index", "getRTDTypeIndex"),
        new ColumnInfo(212, "Namespace Index", "getRTDNamespaceIndex"),
        new ColumnInfo(214, "isAttribute", "getRTDIsAttribute")
    };

    /**
     * Each property names an Entry getter; the optional third argument names a conversion method
     * for the enumerated policy and kind values, while the other values are passed as plain
     * strings.
     */
    private final NPInfo propertyInfo[] = {
        // property name/text, getter, value conversion method
        new NPInfo("DOCTYPE System ID", "getDoctypeSystemId"),
        new NPInfo("DOCTYPE Public ID", "getDoctypePublicId"),
        new NPInfo("DOCTYPE Text", "getDoctypeText"),
        new NPInfo("Root Tag Name", "getRootTagName"),
        new NPInfo("XML Name", "getXmlName"),
        new NPInfo("Render", "getRender", "mapMRRenderKind"),
        new NPInfo("ID Attribute Name", "getIdAttributeName"),
        new NPInfo("ID Attribute Namespace", "getIdAttributeNamespaceIndex"),
        new NPInfo("ID Attribute Value", "getIdAttributeValue"),
        new NPInfo("Format", "getFormat"),
        new NPInfo("Encoding", "getEncoding", "mapMREncodingKind"),
        new NPInfo("Schema Location", "getSchemaLocation"),
        new NPInfo("No Namespace Schema Location", "getNoNamespaceLocation"),
        new NPInfo("Output Namespace Declaration Policy", "getNamespacePolicy", "mapMROutputNamespaceDeclaration"),
        new NPInfo("Output xsi:type policy", "getXSITypeOutputPolicy", "mapMROutputXsiTypePolicy")
    };

    /**
     * The tag table's tag and text tag go to the superclass; the table itself is kept because
     * Entry reads per-tag data from it lazily.
     */
    public XWFTag(MRXMLMessageSetRep aFormat, Tag aTagTable, XWF aDictionary, IdentifierSet aIdSet) {
        super(aTagTable.tag(), aTagTable.textTag(), aFormat);
        _format = aFormat;
        _tagTable = aTagTable;
        _dictionary = aDictionary;
        _idSet = aIdSet;
    }

    /**
     * Orders entries by ascending tag id via EntrySort; getIndex and getEntry rely on this order,
     * so any report after sorting requires another sort.
     */
    public void sort() {
        Collections.sort(_entries, _sort);
    }

    /**
     * Returns the entry's position in the sorted list, not its tag id: with tag ids 3, 7 and 9
     * sorted, getIndex(7) returns 1. Collections.binarySearch yields a negative insertion code for
     * an absent id, and that is reduced to -1; with duplicate ids, any of the matching positions
     * may come back.
     */
    public int getIndex(int tagId) {
        int ind = 0;
        _dummy.setTagId(tagId);
        ind = Collections.binarySearch(_entries, _dummy, _sort);
        if (ind < 0) {
            // should never get here
            return -1;
        }
        return ind;
    }

    /**
     * Only sets up the namespace helper; until this runs _nsHelper is null, and getSchemaLocation
     * and getNoNamespaceLocation on message entries dereference it.
     */
    public void report(MRMessageSet aMessageSet) {
        _nsHelper = new MRNamespaceHelper(aMessageSet);
    }

    /**
     * Appends without sorting or checking for duplicates, so reporting the same message twice
     * produces two entries.
     */
    public void report(MRXMLMessageSetRep aFormat, MRMessage aMessage) {
        Entry datum = new Entry(aFormat, aMessage);
        _entries.add(datum);
    }

    /**
     * The Entry constructor may replace aFeature with the declaration used inside a message
     * definition; aDiscoveredInSchema is not read by that constructor.
     */
    public void report(MRXMLMessageSetRep aFormat, XSDFeature aFeature, boolean aDiscoveredInSchema) {
        Entry datum = new Entry(aFormat, aFeature, aDiscoveredInSchema);
        _entries.add(datum);
    }

    /**
     * Arrays.asList returns a fixed-size view backed by the column array; the two object getters
     * return the same live entry list.
     */
    public List getColumnInfo() { return Arrays.asList(columnInfo); }
    public List getColumnObjects() { return _entries; }
    public List getPropertyInfo() { return Arrays.asList(propertyInfo); }
    public List getPropertyObjects() { return _entries; }

    /**
     * Returns null when the tag id is absent, mirroring the -1 from getIndex.
     */
    public Entry getEntry(int tagId) {
        Entry result = null;
        int index = getIndex(tagId);
        if (index >= 0) {
            result = (Entry)_entries.get(index);
        }
        return result;
    }

    class EntrySort implements Comparator {
        public static final String copyright = "Licensed Material - Property of Example Corp. " +
            "(c)Copyright Example Corp. - All Rights Reserved.";

        /**
         * Compares the ids directly rather than subtracting them, so ids of opposite sign far
         * apart cannot overflow into a wrong order; equal ids compare as 0.
         */
        public int compare(Object o1, Object o2) {
            Entry e1 = (Entry)o1;
            Entry e2 = (Entry)o2;
            int result = 0;
            if (e1.getRTDTagId() < e2.getRTDTagId()) {
                result = -1;
            }
            else {
                if (e1.getRTDTagId() == e2.getRTDTagId()) {
                    result = 0;
                }
                else {
                    result = 1;
                }
            }
            return result;
        }
    }

    public class Entry {
        public static final String copyright = "Licensed Material - Property of Example Corp. " +
            "(c)Copyright Example Corp. - All Rights Reserved.";
        private int _tagId;
        /**
         * -1 marks the type index as not yet resolved; getRTDTypeIndex fills and caches it.
         */
        private int _typeIndex = -1;
        private Tag.TagTableEntry _tagEntry;
        /**
         * Message entries set _mrMessage and _messageHelper, and feature entries set _xsdFeature
         * and _featureHelper; the property getters tell the two kinds apart by which helper is
         * non-null.
         */
        private MRMessage _mrMessage;
        private MRXMLMessageRepHelper _messageHelper;
        private XSDFeature _xsdFeature;
        private MRBaseXMLElementRepHelper _featureHelper;
        private String _logicalType;
        /**
         * Stays null when the feature's type is neither simple nor complex; getEncoding and
         * getFormat check it before reading its variety.
         */
        private XSDSimpleTypeDefinition _simpleType = null;
        private XWFNamespace.Entry _namespace;
        private XWFNamespace.Entry _idAttributeNamespace;

        void setTagId(int aValue) {
            _tagId = aValue;
        }

        /**
         * Leaves the tag id 0 and every helper null; getIndex uses such an entry as its search
         * probe.
         */
        public Entry() {
        }

        public Entry(MRXMLMessageSetRep aFormat, MRMessage aMessage) {
            XWFNamespace nsTable = _dictionary.getNamespaceTable();
            // The message definition's element declaration supplies both the schema used to find
            // the message collection and the context for namespace registration below.
            _tagId = _idSet.getId(aMessage);
            _mrMessage = aMessage;

            MRGlobalElement tmpMsg = aMessage.getMessageDefinition();
            MRMsgCollectionAdapter tmp = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(_helper.getElementDeclaration(tmpMsg).getSchema());
            MRXMLPhysicalRepHelper helper = new MRXMLPhysicalRepHelper(tmp.getMRMsgCollection());
            _messageHelper = helper.getMRXMLMessageRepHelper(aMessage, aFormat);

            MRXMLMessageRep xmlRep = _messageHelper.getMRXMLMessageRep();
            // Registers the message's target namespace and its ID attribute namespace with the
            // dictionary's namespace table, keeping the returned entries for index lookups.
            _namespace = nsTable.registerURI(_helper.getElementDeclaration(tmpMsg).getTargetNamespace(), _helper.getElementDeclaration(tmpMsg));
            _idAttributeNamespace = nsTable.registerURI(xmlRep.getIdAttrNameNSURI(), _helper.getElementDeclaration(tmpMsg));

            //Raise the compatibility level when the xsi:type output policy is not the default
            if (!"WhenPresent".equals(_messageHelper.getOutputPolicyForXsiTypeAttribute())) {
                //Set the compatibility level
                String globalAssets[] = {DictionaryReport.getPath(_helper.getElementDeclaration(tmpMsg))};
                // The numeric level arguments and the declaration's path go to the identification
                // table; the path names the asset that needs the higher level.
                _dictionary.getIdentificationTable().setCompatibilityLevel(600, 255, globalAssets);
            }
        }

        public Entry(MRXMLMessageSetRep aFormat, XSDFeature aFeature, boolean aDiscoveredInSchema) {
            XWFNamespace nsTable = _dictionary.getNamespaceTable();

            // Elements are identified together with the MRMessage that isMRMessage returns for
            // them, while attributes are identified by the feature alone.
            if (aFeature instanceof XSDElementDeclaration) {
                XSDElementDeclaration element = (XSDElementDeclaration) aFeature;
                MRMessage message = MRMessageHelper.getInstance().isMRMessage(element);
                _tagId = _idSet.getId(aFeature, message);
            }
            else {
                _tagId = _idSet.getId(aFeature);
            }
            // Uses the resolved feature, so an element or attribute reference registers the target
            // namespace of the declaration it refers to.
            _namespace = nsTable.registerURI(aFeature.getResolvedFeature().getTargetNamespace(), aFeature);

            MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(aFeature.getSchema());
            MRMapperHelper mapper = adapter.getMRMapperHelper();
            MRXMLPhysicalRepHelper helper = new MRXMLPhysicalRepHelper(adapter.getMRMsgCollection());
            if (aFeature instanceof XSDElementDeclaration) {
                XSDElementDeclaration element = (XSDElementDeclaration) aFeature;
                // The chosen declaration, original or message-scoped, is what every later getter
                // reads, including the XML name and the type.
                XSDElementDeclaration mrmElement = DictionaryHelper.getInstance().getMRMBaseElement(element);
                if (mrmElement == null) {
                    //This element is not referred to from inside a message definition.
                    //It may be referred to from other global types/elements, or it may be a global element declaration but if it is not
                    //referred to from inside a message definition, its not part of the message     
                    _xsdFeature = aFeature;
                    MRBaseElement mrBaseElement = (MRBaseElement) mapper.getOrCreateAndAddMRObject(aFeature);
                    _featureHelper = helper.getMRXMLElementRepHelper(mrBaseElement, aFormat);
                }
                else {
                    //This element is referred to from inside a message definition.
                    //The returned element may differ in annotation from aFeature but the type and tag and 
                    //anything else extracted by CWY would be same across multiple declarations of the element
                    //since all fields are equal, it does not matter which one we pick, else 
                    //CWY would record two versions of the same element
                    _xsdFeature = mrmElement;
                    MRBaseElement mrBaseElement = (MRBaseElement) mapper.getOrCreateAndAddMRObject(mrmElement);
                    _featureHelper = helper.getMRXMLElementRepHelper(mrBaseElement, aFormat);
                }
            }
            else if (aFeature instanceof XSDAttributeDeclaration) {
                _xsdFeature = aFeature;
                MRBaseAttribute mrBaseAttribute = (MRBaseAttribute) mapper.getOrCreateAndAddMRObject(aFeature);
                _featureHelper = helper.getMRXMLAttributeRepHelper(mrBaseAttribute, aFormat);
            }
            // Reads the type from the resolved chosen feature; complex types contribute the simple
            // type DictionaryHelper derives for them, which then drives the logical type used by
            // getEncoding and getFormat.
            XSDTypeDefinition typeDef = _xsdFeature.getResolvedFeature().getType();
            if (typeDef instanceof XSDSimpleTypeDefinition) {
                _simpleType = (XSDSimpleTypeDefinition) typeDef;
            }
            else if (typeDef instanceof XSDComplexTypeDefinition) {
                XSDComplexTypeDefinition complexTypeDef = (XSDComplexTypeDefinition) typeDef;

                XSDSimpleTypeDefinition simpleTypeDef = DictionaryHelper.getInstance().getSimpleType((XSDComplexTypeDefinition) complexTypeDef);
                _simpleType = simpleTypeDef;
            }

            _logicalType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(_simpleType);            
        }

        /**
         * Looks up the Tag table entry once and caches it; the table must already hold an entry
         * for this tag id before any column getter runs, or DictionaryException is thrown.
         */
        private Tag.TagTableEntry getTagEntry() throws DictionaryException {
            if (_tagEntry == null) {
                _tagEntry = _tagTable.getEntry(_tagId);
                if (_tagEntry == null) {
                    // should never get here
                    throw new DictionaryException();
                }
            }
            return _tagEntry;
        }

        public int getRTDTagId() {
            return _tagId;
        }

        public int getRTDTypeId() throws DictionaryException {
            return getTagEntry().getTypeId();
        }

        public String getRTDClass() throws DictionaryException {
            return getTagEntry().getTagClass();
        }

        public int getRTDNullable() throws DictionaryException {
            return getTagEntry().getNullable();
        }

        public int getRTDNamespaceIndex() throws DictionaryException {
            return getTagEntry().getNamespaceIndex();
        }

        /**
         * Resolves the type id to its position in the dictionary's type table once and caches it,
         * throwing if the type table does not contain it.
         */
        public int getRTDTypeIndex() throws DictionaryException {
            if (_typeIndex == -1) {
                _typeIndex = _dictionary.getTypeTable().getIndex(getRTDTypeId());
                if (_typeIndex == -1) {
                    // should never get here
                    throw new DictionaryException();
                }
            }
            return _typeIndex;
        }

        public int getRTDIsAttribute() throws DictionaryException {
            return getTagEntry().getIsAttribute();
        }

        /**
         * The three DOCTYPE getters return null for feature entries, which have no message helper.
         */
        public String getDoctypePublicId() {
            String result = null;
            if (_messageHelper != null) {
                result = _messageHelper.getDoctypePublicID();
            }
            return result;
        }

        public String getDoctypeSystemId() {
            String result = null;
            if (_messageHelper != null) {
                result = _messageHelper.getDoctypeSystemID();
            }
            return result;
        }

        public String getDoctypeText() {
            String result = null;
            if (_messageHelper != null) {
                result = _messageHelper.getDoctypeText();
            }
            return result;
        }

        /**
         * Yields an encoding only for a BINARY logical type or a union simple type; for example, a
         * DATETIME feature gets null here but a value from getFormat, and message entries always
         * get null.
         */
        public String getEncoding() {
            String result = null;
            if (_featureHelper != null) {
                if ("BINARY".equals(_logicalType) ||
                    (_simpleType != null && "union".equals(_simpleType.getVariety().toString()))) {

                    result = _featureHelper.getStringEncoding(_simpleType);
                }
            }
            return result;
        }

        /**
         * Yields a format only for a DATETIME logical type or a union simple type; unions
         * therefore get both an encoding and a format.
         */
        public String getFormat() {
            String result = null;
            if (_featureHelper != null) {
                if ("DATETIME".equals(_logicalType) ||
                    ((_simpleType != null) && "union".equals(_simpleType.getVariety().toString()))) {
                    result = _featureHelper.getFormat(_simpleType);
                }
            }
            return result;
        }

        /**
         * Null for feature entries and for messages whose helper has no XML message
         * representation.
         */
        public String getIdAttributeName() {
            String result = null;
            if (_messageHelper != null) {
                MRXMLMessageRep xmlMsgRep = _messageHelper.getMRXMLMessageRep();                
                if (xmlMsgRep != null) {                    
                    result = xmlMsgRep.getIdAttrName();
                }
            }
            return result;
        }

        public String getIdAttributeValue() {
            String result = null;
            if (_messageHelper != null) {
                result = _messageHelper.getIdAttrValue(_mrMessage);
            }
            return result;
        }

        /**
         * Feature entries, and messages without an XML representation, report the default
         * rendering "XMLElement".
         */
        public String getRender() {
            String result = "XMLElement";
            if (_messageHelper != null) {
                MRXMLMessageRep xmlMsgRep = _messageHelper.getMRXMLMessageRep();
                if (xmlMsgRep != null) {
                    result = xmlMsgRep.getRender().toString();
                }
            }
            return result;
        }

        public String getRootTagName() {
            String result = null;
            if (_messageHelper != null) {
                result = _messageHelper.getRootTagName();
            }
            return result;
        }

        /**
         * Message entries take their name from the message helper; feature entries use the chosen
         * declaration's name, and a local declaration with tag id 42 and name "amount" becomes
         * "42_amount".
         */
        public String getXmlName() {
            String result = null;
            if (_messageHelper != null) {
                result = _messageHelper.getXmlName(_mrMessage);
            }
            else if (_featureHelper != null) {
                result = _featureHelper.getXmlName(_xsdFeature);

                if (!_xsdFeature.isGlobal()) {
                    //Non global features., prefix with tag ID
                    result = Integer.toString(getRTDTagId()) + "_" + result;
                }
            }
            return result;
        }

        /**
         * -1 when no ID attribute namespace was registered, as for every feature entry.
         */
        public int getIdAttributeNamespaceIndex() {
            int namespaceIndex = -1;

            if (null != _idAttributeNamespace) {
                namespaceIndex = _idAttributeNamespace.getIndex();
            }
            return namespaceIndex;
        }

        /**
         * Builds an xsi:schemaLocation-style value from the message's namespace pairs, or the
         * message set format's pairs when the message has no XML representation. Pairs lacking
         * either a URI or a location are skipped, so (u1,l1), (u2,unset) and (u3,l3) give "u1 l1
         * u3 l3"; the result is null when no pair qualifies or the list is empty.
         */
        public String getSchemaLocation() {
            String result = null;
            if (_messageHelper != null) {
                List nsList = null;
                MRXMLMessageRep xmlMsgRep = _messageHelper.getMRXMLMessageRep();
                if (xmlMsgRep != null) {
                    nsList = _nsHelper.getNamespaceURILocationPairs(xmlMsgRep);
                }
                else {
                    nsList = _nsHelper.getNamespaceURILocationPairs(_format);
                }                
                if (nsList != null && nsList.size() > 0) {
                    String nsLocPairs = null;
                    for (Iterator it = nsList.iterator(); it.hasNext();) {
                        MRNamespacePreference nsPair = (MRNamespacePreference) it.next();
                        if (nsPair.isSetNsURI() && nsPair.isSetLocation()) {
                            nsLocPairs = ((nsLocPairs == null) ? "" : nsLocPairs + " ") + nsPair.getNsURI() + " " + nsPair.getLocation();
                        }
                    }                    
                    result = nsLocPairs;
                }                
            }
            return result;
        }

        /**
         * Only message entries with an XML representation can yield a value; the location comes
         * from the namespace helper's no-namespace pair.
         */
        public String getNoNamespaceLocation() {
            String result = null;
            if (_messageHelper != null) {                
                MRXMLMessageRep xmlMsgRep = _messageHelper.getMRXMLMessageRep();
                if (xmlMsgRep != null) {                                        
                    MRNamespacePreference nsPair = _nsHelper.getNoNamespaceSchemaLocation(xmlMsgRep);
                    if(nsPair != null) {                    
                        result = nsPair.getLocation();
                    }
                    
                }
            }
            return result;
        }

        /**
         * Returns a String value for the output namespace declaration policy.
         * @return result
         */
        public String getNamespacePolicy() {
            // Null for feature entries, since only message entries have a message helper.
            String result = null;
            if (_messageHelper != null) {
                result = _messageHelper.getOutputNamespaceDeclaration();
            }
            return result;
        }

        /**
         * Returns a String value for the xsi:type attribute output policy.
         * @return result
         */
        public String getXSITypeOutputPolicy() {
            // Null for feature entries; for messages this is the same policy the message
            // constructor compares against "WhenPresent" when it raises the compatibility level.
            String result = null;
            if (_messageHelper != null) {
                result = _messageHelper.getOutputPolicyForXsiTypeAttribute();
            }
            return result;
        }
    }
}
