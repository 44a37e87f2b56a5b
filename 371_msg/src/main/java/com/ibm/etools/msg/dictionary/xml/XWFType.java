/*
 * Builds the dictionary's type table, one Entry row per runtime type id. The report overloads fill
 * the shared _entries list from built-in types, simple and complex types, model groups, and the
 * extra wildcard and substitution-group types that belong to their members. Each row holds only a
 * type id and reads its other column values lazily from _rtdType, _idSet and _dictionary. sort
 * must run after all reporting and before getIndex, because getIndex does a binary search that
 * assumes the rows are ordered by type id.
 */
package com.ibm.etools.msg.dictionary.xml;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.rtd.Type;
import com.ibm.etools.msg.dictionary.util.DictionaryHelper;
import com.ibm.etools.msg.dictionary.util.IdentifierSet;
import com.ibm.etools.msg.dictionary.util.STDWFFTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class XWFType extends STDWFFTable {
  public final static String  copyright = "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  public Type        _rtdType;

  public XWF     _dictionary;

  public IdentifierSet        _idSet;
  
  /**
   * getColumnObjects hands out this list itself, so callers see every later addition and the order
   * left by sort.
   */
  private List _entries = new ArrayList();

  /**
   * Guards report(MRMsgCollection) so the built-in types are added only once, even if it is called
   * for several collections.
   */
  private boolean _doneBuiltInTypes;

  private EntrySort _sort = new EntrySort();

  /**
   * Reusable search key for getIndex; only its type id is set, which is all EntrySort compares.
   */
  private Entry _dummy = new Entry();
  
  /**
   * Each column pairs a numeric id and a heading with the name of the Entry getter that supplies
   * its value; the composition column also names a mapping method.
   */
  private final ColumnInfo[] columnInfo = {
    new ColumnInfo(2101,     
                   "Type Identifier",       "getRTDTypeId"),
    new ColumnInfo(2103,     
                   "Type Composition",       "getRTDComposition", "mapMRComposition"),
    new ColumnInfo(2104,     
                   "Type Content",       "getRTDContent"),
    new ColumnInfo(2105,     
                 "Base Type Identifier",       "getRTDBaseTypeId"),
    new ColumnInfo(2106,     
                 "Logical Type",       "getRTDLogicalType"),
    new ColumnInfo(2107,     
                 "Type Member Index",       "getRTDTypeMemberIndex"),
    new ColumnInfo(2112,     
                 "Derivation Style",       "getRTDDerivationStyle"),
    new ColumnInfo(2114,     
                   "Item Type Index",       "getRTDItemTypeIndex"),
    new ColumnInfo(2115,
                   "Type Class",       "getRTDTypeClass")
    
  };  

  XWFType(Type               rtdType,
           XWF               dictionary,
           IdentifierSet     idSet) {
    super(rtdType.tag(), rtdType.textTag(), null, true);
    
    _rtdType    = rtdType;
    _dictionary = dictionary;
    _idSet      = idSet;
  }
  
  /**
   * Call this once reporting is complete; getIndex gives meaningless results on an unsorted list.
   */
  public void sort() {
    Collections.sort(_entries, _sort);
  }
  
  /**
   * Returns the row position for a type id, or -1. Example: with sorted ids 5, 9, 12, getIndex(9)
   * is 1, while getIndex(7) gets -3 from binarySearch and returns -1. If several rows share an id,
   * any one of their positions may come back.
   */
  public int getIndex(int typeId) {
    _dummy.setTypeId(typeId);
    int result = Collections.binarySearch(_entries, _dummy, _sort);
    if (result < 0) {
      return -1;
    }
    return result;
  }
  

  /**
   * Adds anyType first as a document-type wrapper entry, which takes its plain id. The built-in
   * simple types follow, and anySimpleType goes last.
   */
  public void report (MRMsgCollection mCol) {
    if (!_doneBuiltInTypes) {
      _doneBuiltInTypes = true;
      XSDSchema xsdSchema = mCol.getXSDSchema();
      XSDComplexTypeDefinition xsdAnyTypeDef = XSDHelper.getSchemaHelper().getAnyType(xsdSchema);
      _entries.add(new Entry(xsdAnyTypeDef, Entry.DOCUMENTTYPEDEF_WRAPPER_ENTRY));
      Map simpleTypeDefs = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleTypes(xsdSchema);
      XSDSimpleTypeDefinition xsddef = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "anySimpleType");
      Iterator i = simpleTypeDefs.values().iterator();
      while (i.hasNext()) {
        XSDSimpleTypeDefinition def = (XSDSimpleTypeDefinition)i.next();
        // anySimpleType is skipped here and added after the other built-in types
        if (def != xsddef) {
          _entries.add(new Entry(def));
        }
      }
      // anySimpleType is added once, outside the loop, although the built-in map also contains it.
      _entries.add(new Entry(xsddef));
    }
  }
  
  /**
   * A simple type gives one entry. A complex type gives entries chosen by its optimisation style,
   * then extra types for its members. Any other type kind adds nothing.
   */
  public void report (XSDTypeDefinition xsdTypeDef) throws DictionaryException {
    XSDSimpleTypeDefinition simpleTypeDef = null;
    XSDComplexTypeDefinition complexTypeDef = null;
    
    if (xsdTypeDef instanceof XSDSimpleTypeDefinition)
      simpleTypeDef = (XSDSimpleTypeDefinition) xsdTypeDef;
    else if (xsdTypeDef instanceof XSDComplexTypeDefinition)
      complexTypeDef = (XSDComplexTypeDefinition) xsdTypeDef;
    
    if (simpleTypeDef != null) {
      _entries.add(new Entry(simpleTypeDef));
    }
    
    if (complexTypeDef != null) {
      // Test for optimisation
      int optStyle = DictionaryHelper.getInstance().getOptimisationStyle(complexTypeDef);
      
      Entry entry = null;
      // Style 0 adds the normal, attribute-wrapper and element-wrapper ids, three entries in all.
      // Style 3 adds the same but without the attribute wrapper, so two. Style 1 adds only the
      // plain id as a document-type wrapper. Style 2 returns, so it adds neither entries nor extra
      // types.
      switch (optStyle) {
        case 0:
        case 3:
        {
          entry = new Entry(complexTypeDef, Entry.NORMAL_ENTRY);
          _entries.add(entry);
          if (optStyle == 0) {
            entry = new Entry(complexTypeDef, Entry.ATTRIBUTEWRAPPERTYPE_ENTRY);
            _entries.add(entry);
          }
          entry = new Entry(complexTypeDef, Entry.ELEMENTWRAPPERTYPE_ENTRY);
          _entries.add(entry);
          break;
        }
        
        case 1:
          entry = new Entry(complexTypeDef, Entry.DOCUMENTTYPEDEF_WRAPPER_ENTRY);
          _entries.add(entry);
          break;
        
        case 2:
          return;
        
        default:
          // ignore
          break;
      }
      
      // Report any types associated with wildcards or substitution groups.
      
      int typeId = entry.getRTDTypeId();
      // The typeId just taken comes from the last entry added: the element-wrapper id for styles 0
      // and 3, and the plain id for style 1. The extra member types are keyed to it.
      List parts = DictionaryHelper.getInstance().getElementContent(complexTypeDef);

      String composition = DictionaryHelper.getInstance().resolveMRMComposition(complexTypeDef);
      
      reportExtraTypes(typeId, parts, composition);
    }
    
  }
  
  /**
   * A named model group gets one entry under its own id, then extra types for its members, the
   * same way as a complex type.
   */
  public void report (XSDModelGroupDefinition groupDef) throws DictionaryException {
    Entry entry = new Entry(groupDef);
    _entries.add(entry);
    int typeId = entry.getRTDTypeId();
    List parts = DictionaryHelper.getInstance().getTypeMembers(groupDef);
    String composition = DictionaryHelper.getInstance().resolveMRMComposition(groupDef);

    reportExtraTypes(typeId, parts, composition);

  }
  
  /**
   * An anonymous model group is handled the same way, with its id taken from the id set.
   */
  public void report (XSDModelGroup group) throws DictionaryException {
    Entry entry = new Entry(group);
    _entries.add(entry);
    int typeId = entry.getRTDTypeId();
    List parts = DictionaryHelper.getInstance().getTypeMembers(group);
    String composition = DictionaryHelper.getInstance().resolveMRMComposition(group);

    reportExtraTypes(typeId, parts, composition);

  }

  /* 
   * Reports the extra types created for the particles of a type:
   * - one for every wildcard,
   * - one for every substitutable element when the composition is a sequence.
   */
  private void reportExtraTypes(int typeId, List parts, String composition) throws DictionaryException {
    int x = 1; // member indexes start at 1
    // x counts every particle, not only wildcards and elements, so the member index matches the
    // particle's position. Example: for parts [element a, wildcard, element b] in a sequence, the
    // wildcard gets index 2, and b gets index 3 if it is substitutable.
    Iterator i = parts.iterator();
    while (i.hasNext()) {
      XSDParticle part = (XSDParticle) i.next();
      XSDParticleContent particleContent = part.getContent();
      if (particleContent instanceof XSDWildcard) {
        XSDWildcard wildcard = (XSDWildcard) particleContent;
        Entry e = new Entry(typeId, wildcard, x);
        _entries.add(e);
      }
      if (particleContent instanceof XSDElementDeclaration) {
        // Resolving follows an element reference to its declaration, so substitutability is tested
        // on the declaration the particle refers to.
        XSDElementDeclaration elementDecl = ((XSDElementDeclaration) particleContent).getResolvedElementDeclaration(); 
        // Substitution-group types are made only under a sequence composition; other compositions
        // add wildcard types alone.
        if (composition.equals("sequence")) 
        {
          // Only substitutable elements get a substitution group type.
          if (DictionaryHelper.getInstance().isSubstitutable(elementDecl))
          {
            Entry e = new Entry(typeId, elementDecl, x);
            _entries.add(e);
          }
        }
      }
      x++;
    }
  }
  
  /**
   * Wraps the array in a new fixed-size list view on each call.
   */
  public  List getColumnInfo() {
    return Arrays.asList(columnInfo);
  }

  public  List getColumnObjects() {
    return _entries;
  }

  /**
   * This table has no property rows, so both property getters return null.
   */
  public List getPropertyInfo() { 
    return null; 
  }
  
  public List getPropertyObjects() { 
    return null; 
  }
  
  /**
   * Compares by type id alone. Rows with equal ids compare as 0, and Collections.sort is stable,
   * so they keep the order in which they were reported.
   */
  class EntrySort implements Comparator {
    public  final static String copyright = "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
    public int compare(Object e1, Object e2) {
      Entry one = ((Entry) e1);
      Entry two = ((Entry) e2);
      if (one.getRTDTypeId() < two.getRTDTypeId()) {
        return -1;
      } else if (one.getRTDTypeId() == two.getRTDTypeId()) {
        return 0;
      } else {
        return 1;
      }
    }
  }
  
  /**
   * A table row that stores a type id and a cached runtime Type entry. The id comes from the outer
   * table's _idSet and the entry from its _rtdType.
   */
  public class Entry {
    public final static String  copyright     = "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
    
    private int _typeId;
    
    private Type.Entry _typeEntry;
    
    /**
     * Used only for the _dummy search key, whose id is set later through setTypeId.
     */
    Entry() {
      
    }
    
    void setTypeId(int typeId) { _typeId = typeId; }
    
    Entry(XSDSimpleTypeDefinition xsdSimpleTypeDef) {
      _typeId = _idSet.getId(xsdSimpleTypeDef);
    }
    
    /**
     * These values select which id a complex-type entry takes. Document-type wrapper and normal
     * entries share the plain id.
     */
    static final int DOCUMENTTYPEDEF_WRAPPER_ENTRY = 0;
    static final int NORMAL_ENTRY = 1;
    static final int ATTRIBUTEWRAPPERTYPE_ENTRY = 2;
    static final int ELEMENTWRAPPERTYPE_ENTRY = 3;

    /**
     * Wrapper variants ask the id set for an id derived from the plain id. An unrecognised
     * whichType leaves _typeId at 0.
     */
    Entry(XSDComplexTypeDefinition xsdComplexTypeDef, int whichType) {
      int rtdTypeId = _idSet.getId(xsdComplexTypeDef);
      switch (whichType) {
      case DOCUMENTTYPEDEF_WRAPPER_ENTRY:
      case NORMAL_ENTRY:
        _typeId = rtdTypeId;
        break;
      case ATTRIBUTEWRAPPERTYPE_ENTRY:
        _typeId = _idSet.getAttributeWrapperTypeId(rtdTypeId);
        break;
      case ELEMENTWRAPPERTYPE_ENTRY:
        _typeId = _idSet.getElementWrapperTypeId(rtdTypeId);
        break;
      default:
        break;
      }
    }
    /**
     * The wildcard is not stored; the parent type id and member index alone decide the id, and the
     * substitution-group constructor below works the same way.
     */
    public Entry(int parentTypeId, XSDWildcard wildcard, int memberIndex) {
      _typeId = _idSet.getWildcardTypeId(parentTypeId, memberIndex);
    }
    
    public Entry(int parentTypeId, XSDElementDeclaration elementDecl, int memberIndex) {
      _typeId = _idSet.getSubstitutionGroupTypeId(parentTypeId, memberIndex);
    }

    
    Entry(XSDModelGroupDefinition groupDef) {
      _typeId = _idSet.getId(groupDef);
    }
    Entry(XSDModelGroup group) {
      _typeId = _idSet.getId(group);
    }
    
    /**
     * Looks up the runtime entry on first use and caches it. If the lookup fails it throws
     * DictionaryException and leaves the cache null, so the next call retries the lookup.
     */
    private Type.Entry getTypeEntry() throws DictionaryException {
      if (_typeEntry == null) {
        _typeEntry = _rtdType.getEntry(_typeId);
        if (_typeEntry == null) {
          throw new DictionaryException();
        }
      }
      
      return _typeEntry;
    }
    public int getRTDTypeId()
    {
      return _typeId;
    }
    
    public String getRTDComposition() throws DictionaryException
    {
      return getTypeEntry().getTypeComposition();
    }
    
    public int getRTDContent() throws DictionaryException
    {
      return getTypeEntry().getTypeContent();
    }
    
    public int getRTDBaseTypeId() throws DictionaryException
    {
      return getTypeEntry().getBaseTypeId();
    }
    
    public int getRTDLogicalType() throws DictionaryException
    {
      return getTypeEntry().getLogicalType();
    }
    
    /**
     * Unlike the other getters, this one reads the dictionary's type member table by id and never
     * needs a runtime Type entry.
     */
    public int getRTDTypeMemberIndex()
    {
      return _dictionary.getTypeMemberTable().getFirstMemberIndex(_typeId);
    }
    
    public int getRTDDerivationStyle() throws DictionaryException
    {
      return getTypeEntry().getDerivationStyle();
    }
    
    public int getRTDItemTypeIndex() throws DictionaryException
    {
      return getTypeEntry().getItemTypeIndex();
    }
    
    public int getRTDTypeClass() throws DictionaryException
    {
      return getTypeEntry().getTypeClass();
    }
    
  }

}
