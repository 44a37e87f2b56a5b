/*
 * Builds the Tag table: one row per reported message and one per reported element or attribute.
 * Each row records a numeric tag id, a text id, a type id, a class letter, length limits from the
 * value set, nullability, default value, namespace, block, attribute flag and interpret-value-as
 * setting. Rows stay in report order until sort() orders them by tag id. After that, getIndex and
 * getEntry binary-search them through a reusable key entry, and index() turns each type id into a
 * row position of the Type table. The column descriptions pair each output column with the name of
 * the row getter that supplies its value.
 */
package com.ibm.etools.msg.dictionary.rtd;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.dictionary.DictionaryReport;
import com.ibm.etools.msg.dictionary.util.DictionaryHelper;
import com.ibm.etools.msg.dictionary.util.EnumerationHelper;
import com.ibm.etools.msg.dictionary.util.IdentifierSet;
import com.ibm.etools.msg.dictionary.util.STDWFFTable;
import com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;
import com.ibm.etools.msg.msgmodel.helpers.MSGLogicalModelExtensionHelper;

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

public class Tag extends STDWFFTable {

  public final static String copyright = "(c) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

  public RTD _rtd;
  public IdentifierSet _idSet;
  public ValueSet _valueSet;
  public Values _values;
  public Namespace _nsTable;
  public MRMessageSet _msgSet;
  /**
   * Turns a message's global element into its XSD element declaration in report(MRMessage).
   */
  private MRBaseHelper _helper = new MRBaseHelper();

  /**
   * Rows in the order they were reported until sort() runs; binary searches are only valid after
   * sorting.
   */
  private List _entries = new ArrayList();
  private TagTableSort _sort = new TagTableSort();
  /**
   * A single key object shared by getIndex and getEntry; each call overwrites its tag id before
   * searching.
   */
  private TagTableEntry _dummy = new TagTableEntry();

  /**
   * Orders rows by ascending tag id. Equal ids compare as 0, so Collections.sort, being stable,
   * keeps duplicates in report order, and a binary search may land on any one of them.
   */
  class TagTableSort implements Comparator {

    public final static String copyright = "(c) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

    /* (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(Object o1, Object o2) {
      TagTableEntry e1 = (TagTableEntry) o1;
      TagTableEntry e2 = (TagTableEntry) o2;
      if (e1.getTagId() < e2.getTagId())
        return -1;
      else if (e1.getTagId() == e2.getTagId())
        return 0;
      else
        return 1;
    }
  }

  /**
   * A non-static inner class, so its constructors read the enclosing table's _idSet, _nsTable,
   * _valueSet, _values and _rtd.
   */
  public class TagTableEntry {

    public final static String copyright = "(c) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

    private int _tagId;
    private String _tagTextId;
    private int _typeId;
    private String _tagClass;
    private int _nullable = 0;
    /**
     * Stays -1 until index() finds a type row, and also when the type id is 0.
     */
    private int _typeIndex = -1;
    private int _block = -1;
    private int _isAttribute = 0;
    private int _interpretValueAs = 0;
    private XSDFeature _feature;
    private ValueSet.ValueCollection _valueCollection;
    private Values.Value _defaultValue;
    private Namespace.Entry _namespace;

    /**
     * Used only to build the _dummy search key; every other field keeps its default.
     */
    TagTableEntry() {
    }

    /**
     * @param tagId
     */
    void setTagId(int tagId) {
      _tagId = tagId;
    }

    /**
     * A message row uses the message's id and the element name without a prefix, with class "M".
     * Nullable, attribute flag and interpret-value-as stay 0, and with no value collection the min
     * length is 0 and the max length is -1.
     */
    public TagTableEntry(MRMessage message, XSDElementDeclaration elem) {
      _feature = elem;
      _tagId = _idSet.getId(message);

      _tagTextId = elem.getName();
      _tagClass = "M"; // top level is Message

      XSDTypeDefinition type = elem.getType();
      if (type != null) {
        _typeId = _idSet.getId(type);
        // if type Id is 0 then no content for
        // this tag
      }
      _block = EnumerationHelper.mapBlock(elem.getStringBlock());
      _namespace = _nsTable.registerURI(elem.getTargetNamespace(), elem);
    }

    /**
     * A feature row for an element or an attribute. When noPrefix is false, the text id becomes
     * the tag id, a caret and the feature name.
     */
    public TagTableEntry(XSDFeature feature, boolean noPrefix) {
      _feature = feature;
      _tagTextId = feature.getName();
      XSDElementDeclaration mbrElement = null;
      if (feature instanceof XSDElementDeclaration) {
        XSDElementDeclaration elem = (XSDElementDeclaration) feature;
        _isAttribute = 0;
        _block = EnumerationHelper.mapBlock(elem.getStringBlock());

        // find the element, if any, that this
        // element is virtual replacement for
        // retrieve values from that element
        // for the extension values

        MRMSGLogicalModelExtension ext =
          MSGLogicalModelExtensionHelper.getInstance().getMRMSGLogicalModelExtension(elem);
        if (ext != null && ext.getInterpretValueAs() != null) {
          _interpretValueAs = EnumerationHelper.mapInterpretElementValue(ext.getInterpretValueAs());
          // Any interpret-value-as setting other than NONE raises the required compatibility level
          // through the identification table, passing the element's path.
          if (ext.getInterpretValueAs() != MRInterpretValueAsKind.NONE_LITERAL) {
            String path = DictionaryReport.getPath(elem);
            String fields[] = new String[] { path };
            _rtd.getIdentificationTable().setCompatibilityLevel(600, 250, fields);
          }
        }
        else {
          _interpretValueAs = EnumerationHelper.mapInterpretElementValue(null);
        }
        // When a base element exists, its nillability and, for complex types, its type definition
        // take the place of this element's own.
        mbrElement = DictionaryHelper.getInstance().getMRMBaseElement(elem);
        boolean nullable = false;
        if (mbrElement != null) {
          nullable = mbrElement.isNillable();
        }
        else {
          nullable = elem.isNillable();
        }
        if (nullable) {
          _nullable = 1;
        }

        // An element that is part of a message gets its id from both the feature and that message.
        MRMessage componentOfMessage = MRMessageHelper.getInstance().isMRMessage(elem);
        _tagId = _idSet.getId(feature, componentOfMessage);
      }
      else { // assumes XSDAttributeDeclaration
        // Every non-element feature is cast to an attribute declaration, so another kind of
        // feature would throw ClassCastException.
        _isAttribute = 1;

        XSDAttributeDeclaration attr = (XSDAttributeDeclaration) feature;

        MRMSGLogicalModelExtension ext =
          MSGLogicalModelExtensionHelper.getInstance().getMRMSGLogicalModelExtension(attr);
        if (ext != null && ext.getInterpretValueAs() != null) {
          _interpretValueAs = EnumerationHelper.mapInterpretElementValue(ext.getInterpretValueAs());
          if (ext.getInterpretValueAs() != MRInterpretValueAsKind.NONE_LITERAL) {
            String path = DictionaryReport.getPath(attr);
            String fields[] = new String[] { path };
            _rtd.getIdentificationTable().setCompatibilityLevel(600, 250, fields);
          }
        }
        else {
          _interpretValueAs = EnumerationHelper.mapInterpretElementValue(null);
        }
        _tagId = _idSet.getId(feature);
      }
      if (!noPrefix) {
        // For example, tag id 42 and name "qty" give the text id "42^qty".
        Integer intVal = new Integer(_tagId);
        _tagTextId = intVal.toString() + "^" + _tagTextId; //$NON-NLS-1$
      }
      XSDTypeDefinition type = feature.getType();
      XSDSimpleTypeDefinition simpleType = null;
      // anyType is tested first. It gets class "S" and no simple type, so there is no value set or
      // default value.
      if (XSDHelper.getSchemaHelper().isAnyType(type)) {
        _typeId = _idSet.getId(type);
        _tagClass = "S";
      }
      else if (type instanceof XSDComplexTypeDefinition) {
        _tagClass = "S"; // class is structure
        _typeId = _idSet.getId(type);
        // if type Id is 0 then no content for
        // this tag
        if (mbrElement != null) {
          // The base element's type definition is cast to a simple type, so a base element with a
          // complex type would throw ClassCastException.
          simpleType = (XSDSimpleTypeDefinition) mbrElement.getTypeDefinition();
        }
        else {
          XSDComplexTypeDefinition complex = (XSDComplexTypeDefinition) type;
          simpleType = DictionaryHelper.getInstance().getSimpleType(complex);
        }
      }
      else if (type instanceof XSDSimpleTypeDefinition) {
        _tagClass = "F"; // class is field
        simpleType = (XSDSimpleTypeDefinition) type;
        _typeId = _idSet.getId(simpleType);
        
        // check for INTERVAL for a restriction of the type
        if ("INTERVAL".equals(MRSimpleTypeMapper.getInstance().getMRMSimpleType(simpleType))) { //$NON-NLS-1$
          String path = DictionaryReport.getPath(feature);
          String fields[] = { feature.getName(), path };
          _rtd.getIdentificationTable().setCompatibilityLevel(4, 200, fields);
        }
        
      }
      // A value collection and a default value are recorded only when a simple type was found,
      // that is, for fields and for complex types with simple content.
      if (simpleType != null) {
        XSDFeature checkFeature = feature;
        if (mbrElement != null) {
          checkFeature = mbrElement;
        }

        if (_valueCollection == null) {
          _valueCollection = _valueSet.getValueCollection(simpleType);
        }
        // retrieve default value
        _defaultValue = DictionaryHelper.getInstance().processValueConstraint(checkFeature, _values);
      }
      // Every feature row registers its target namespace, so getNamespaceIndex returns -1 only if
      // the registration returned null.
      _namespace = _nsTable.registerURI(feature.getTargetNamespace(), feature);
    }

    /**
     * @param typeTable
     */
    public void index(Type typeTable) {
      // A type id of 0 means the tag has no content, so no lookup is made and the index stays -1.
      if (_typeId != 0) {
        _typeIndex = typeTable.getIndex(_typeId);
      }
    }

    public String getTagClass() {
      return _tagClass;
    }

    /**
     * -1 marks a missing default, value set or namespace in the output columns.
     */
    public int getDefaultValueIndex() {
      if (_defaultValue != null) {
        return _defaultValue.getIndex();
      }
      return -1;
    }

    /**
     * Without a value collection the max length is -1 and the min length below is 0.
     */
    public long getMaxLength() {
      if (_valueCollection != null) {
        return _valueCollection.getMaxLength();
      }
      return -1;
    }

    public long getMinLength() {
      if (_valueCollection != null) {
        return _valueCollection.getMinLength();
      }
      return 0;
    }

    public int getNullable() {
      return _nullable;
    }

    public int getTagId() {
      return _tagId;
    }

    public String getTagTextId() {
      return _tagTextId;
    }

    public int getTypeId() {
      return _typeId;
    }

    public int getTypeIndex() {
      return _typeIndex;
    }

    public int getValueSetIndex() {
      if (_valueCollection != null) {
        return _valueCollection.getIndex();
      }
      return -1;
    }

    public int getNamespaceIndex() {
      if (_namespace != null) {
        return _namespace.getIndex();
      }
      return -1;
    }

    public int getBlock() {
      return _block;
    }

    public int getInterpretValueAs() {
      return _interpretValueAs;
    }

    public int getIsAttribute() {
      return _isAttribute;
    }

    public ValueSet.ValueCollection getValueCollection() {
      return _valueCollection;
    }

    public XSDFeature getFeature() {
      return _feature;
    }

  }

  /**
   * Each column has a code, a title and the name of the TagTableEntry getter that supplies its
   * value; the getters are referred to only by these strings, so renaming a getter breaks its
   * column.
   */
  private final ColumnInfo columnInfo[] =
    { new ColumnInfo(201, "Tag Identifier", "getTagId"),
      new ColumnInfo(202, "Tag Text Identifier", "getTagTextId"),
      new ColumnInfo(203, "Type Identifier", "getTypeId"),
      new ColumnInfo(204, "Class", "getTagClass"),
      new ColumnInfo(205, "Min Length", "getMinLength"),
      new ColumnInfo(206, "Max Length", "getMaxLength"),
      new ColumnInfo(207, "Nullable", "getNullable"),
      new ColumnInfo(208, "Value Set Index", "getValueSetIndex"),
      new ColumnInfo(209, "Default Value Index", "getDefaultValueIndex"),
      new ColumnInfo(211, "Type Index", "getTypeIndex"),
      new ColumnInfo(212, "Namespace Index", "getNamespaceIndex"),
      new ColumnInfo(213, "Block", "getBlock"),
      new ColumnInfo(214, "isAttribute", "getIsAttribute"),
      new ColumnInfo(215, "Interpret Value As", "getInterpretValueAs") };

  /**
   * ValueSet, Values and Namespace are read from the RTD once here, so the RTD must have created
   * them before this table.
   */
  public Tag(IdentifierSet idSet, RTD rtd) {
    super(2, "Tag", null); //$NON-NLS-1$
    _idSet = idSet;
    _rtd = rtd;
    _valueSet = _rtd.getValueSetTable();
    _values = _rtd.getValuesTable();
    _nsTable = _rtd.getNamespaceTable();
  }

  /**
   * @param message
   */
  public void report(MRMessage message) {
    // The row is built from the message's definition element, resolved to its XSD declaration.
    MRGlobalElement msgElem = message.getMessageDefinition();
    XSDElementDeclaration elem = _helper.getElementDeclaration(msgElem);
    TagTableEntry entry = new TagTableEntry(message, elem);
    _entries.add(entry);
  }

  /**
   * @param feature
   */
  public void report(XSDFeature feature, boolean noPrefix) {
    TagTableEntry entry = new TagTableEntry(feature, noPrefix);
    _entries.add(entry);
  }

  /**
   * Must run before getIndex and getEntry, whose binary search assumes rows are ordered by tag id.
   */
  public void sort() {
    Collections.sort(_entries, _sort);
  }

  /**
   * @param typeTable
   */
  public void index(Type typeTable) {
    // Each row resolves its own type index; Type must already be sorted for the lookups to work.
    Iterator it = _entries.iterator();
    while (it.hasNext()) {
      TagTableEntry entry = (TagTableEntry) it.next();
      entry.index(typeTable);
    }
  }

  /**
   * Returns the descriptions of the columns
   * in the table: code, title and the name
   * of the Get method that returns the value.
   * @return
   */
  public List getColumnInfo() {
    // A fixed-size list view backed by the column array.
    return Arrays.asList(columnInfo);
  }

  /**
   * Returns an object for each row.
   * @return
   */
  public List getColumnObjects() {
    // Returns the row list itself, in sorted order once sort() has run.
    return _entries;
  }

  /**
   * This table has no property rows.
   */
  public List getPropertyInfo() {
    return null;
  }

  public List getPropertyObjects() {
    return null;
  }

  /**
   * @param tagId
   * @return
   */
  public int getIndex(int tagId) {
    _dummy.setTagId(tagId);
    // binarySearch returns a negative insertion point when the id is missing, and that becomes -1.
    int index = Collections.binarySearch(_entries, _dummy, _sort);
    if (index >= 0)
      return index;
    else
      return -1;
  }

  /**
   * Must run after all rows are collected. Each row whose value set holds 64-bit values raises the
   * compatibility level, passing only the feature's name.
   */
  public void validateFacets() {
    // check that values used in value sets
    // are not too large
    Iterator it = _entries.iterator();
    while (it.hasNext()) {
      TagTableEntry entry = (TagTableEntry) it.next();
      ValueSet.ValueCollection vs = entry.getValueCollection();
      if (vs != null) {
        if (vs.contains64BitValues()) {
          String path = entry.getFeature().getName();
          String fields[] = { path };
          _rtd.getIdentificationTable().setCompatibilityLevel(4, 189, fields);
        }
      }
    }
  }

  /**
   * @param tagId
   * @return
   */
  public TagTableEntry getEntry(int tagId) {
    // Uses the same search as getIndex but returns the row itself, or null when no row has that
    // tag id.
    _dummy.setTagId(tagId);
    int index = Collections.binarySearch(_entries, _dummy, _sort);
    if (index >= 0)
      return (TagTableEntry) _entries.get(index);
    else
      return null;
  }
}
