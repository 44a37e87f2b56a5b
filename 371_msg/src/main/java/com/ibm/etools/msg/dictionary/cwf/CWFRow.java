package com.ibm.etools.msg.dictionary.cwf;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.DictionaryReport;
import com.ibm.etools.msg.dictionary.rtd.Values;
import com.ibm.etools.msg.dictionary.util.DictionaryHelper;
import com.ibm.etools.msg.dictionary.util.EnumerationHelper;
import com.ibm.etools.msg.dictionary.util.IdentifierSet;
import com.ibm.etools.msg.dictionary.util.IllegalConstructException;
import com.ibm.etools.msg.dictionary.util.STDWFFTable;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFPhysicalRepHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Class to contain common logic for the extraction of cwf row metadata.
 * 
 * The default value is not stored; the default value index is referenced instead.
 */

public class CWFRow extends STDWFFTable
{
  public final static String copyright = "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
    "5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  /** row entries for this table. */
  public List _entries = new ArrayList();

  public IdentifierSet _idSet;
  public Values _values;
  public MRBaseHelper _helper = new MRBaseHelper();
  public MRCWFMessageSetRep _layer;
  public CWF _dictionary;
  
  
  
  public CWFRow(IdentifierSet idSet, Values values, MRCWFMessageSetRep layer, CWF stdwff)
  {
    // Table id 4 named "Row".
    super(4, "Row", null); //$NON-NLS-1$
    _idSet = idSet;
    _values = values;
    _layer = layer;
    _dictionary = stdwff;
  }
  
  public int getRowCount()
  {
    return _entries.size();
  }
  
  /**
   * Report on the given message, adding to rows until complete.
   */
  public void report(MRMessage message) throws IllegalConstructException, DictionaryException
  {
    // Row numbers start at 0 for every reported message, and _entries keeps accumulating. If
    // several messages are reported through one instance, their row numbers overlap.
    int rowNumber = 0;
    RowEntry rowEntry = new RowEntry(message, rowNumber++);
    _entries.add(rowEntry);
    
    MRGlobalElement mrge = (MRGlobalElement)message.getMessageDefinition();
    XSDElementDeclaration element = _helper.getElementDeclaration(mrge);
    XSDTypeDefinition type = element.getType();
    
    // rowNumber is 1 here, because the message row took 0. The type's rows therefore start at 1
    // and have row 0 as their parent.
    extract(type,rowNumber);
  }
  
  
  
  
  
  /**
   * Extract rows from the given type.
   * Note that complex types may have multiple entries (for each attribute and subelement type).
   * 
   * @param type Type to report upon
   * @param nextRow Next row number
   * @return int Next row number after this type has been completed
   */
  private int extract(XSDTypeDefinition type, int nextRow) throws IllegalConstructException, DictionaryException
  {
    // Simple types produce no rows of their own: their properties are already carried by the
    // referring particle or message row. nextRow is returned unchanged.
    if(!(type instanceof XSDComplexTypeDefinition)) return nextRow;
    
    XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)type;
    XSDSimpleTypeDefinition simpleType = null;
    
    simpleType = DictionaryHelper.getInstance().getSimpleType(complexType);
    
    if(simpleType != null)
    {
      // List and union contents are rejected, because CWF fields must have a bounded size.
      String variety = simpleType.getVariety().toString();
      
      if("list".equals(variety)) //$NON-NLS-1$
      {
        // Lists are rejected because potentially unlimited repetition counts
        throw new IllegalConstructException("List types are incompatible with physical format CWF because they repeat without limit");   //$NON-NLS-1$
      }
      else if("union".equals(variety)) //$NON-NLS-1$
      {
        // Unions are rejected because they can contain lists poentially with unlimited repetition counts
        throw new IllegalConstructException("Union types are incompatible with physical format CWF"); //$NON-NLS-1$
      }
    }
    
    int compositionType = DictionaryHelper.getInstance().getOptimisationStyle(complexType);

    // If the group replaces the type, report on the referenced group instead
    if (compositionType == 2)
    {
      // always be careful of recursion!
      return extract(DictionaryHelper.getInstance().getGroupRef(type), nextRow);
    }

    RowEntry rowEntry = null;
    // Rows created directly for this type take the row before nextRow as their parent. For
    // example, if the caller is about to give out row 5, the parent is row 4, which is the
    // particle or message row just emitted.
    int lastRow = nextRow - 1;
    
    int group = _idSet.getId(complexType);

    // Styles 0 and 3 go through the advanced content model. Only style 0 also emits attribute
    // rows, and style 1 emits attributes and elements directly under the parent row. Any other
    // value emits no rows and returns nextRow unchanged.
    if (compositionType == 0 || compositionType == 3)
    {
      // Get a separate wrapper type id that accomodates the elements of the advanced style
      // content model for a type that contains attributes.
      _idSet.getElementWrapperTypeId(group);

      if(compositionType == 0)
      {
        // First check to see if we need a complexType wrapper to hold attributes separately from elements.

        int attributeWrapperType = _idSet.getAttributeWrapperTypeId(group);
        int attributeParentRow = lastRow;

        // A distinct wrapper id means the attributes are held apart from the elements. An extra
        // unorderedSet row is then added, and the attribute rows hang from it instead of from the
        // parent row.
        if (attributeWrapperType != group)
        {
          // The attributes get a wrapper row of their own
          attributeParentRow = nextRow++;
          rowEntry = new RowEntry(complexType, attributeParentRow, lastRow);
          _entries.add(rowEntry);
        }
        
        nextRow = populateAttributeContent(nextRow, attributeParentRow, attributeWrapperType, complexType);
      }

      // Consider the elements and the type hierarchy chain aspects of the opaque type.
      List extensionComplexTypes = DictionaryHelper.getInstance().getAllExtendedComplexTypes(complexType);
      XSDComplexTypeDefinition anyType = XSDHelper.getSchemaHelper().getAnyType(complexType.getSchema());

      // Walk the type hierarchy chain for this opaque type, leaving out the __anyType complextype of the schema.
      for (Iterator iterator = extensionComplexTypes.iterator(); iterator.hasNext();)
      {
        XSDComplexTypeDefinition definitionFromBaseComplexTypeChain = (XSDComplexTypeDefinition) iterator.next();

        // The schema's built-in anyType at the top of every extension chain never gets a row.
        if(definitionFromBaseComplexTypeChain == anyType)
          continue;

        // Only define a group for the immediate sub element type.
        int typeRow = nextRow++;

        // Items extracted from extension complextypes don't have a particle immediately associated with them,
        // instead there is a group associated with the overall opaque type declared in the nesting complextype.
        rowEntry = new RowEntry(complexType, definitionFromBaseComplexTypeChain, typeRow, lastRow);
        _entries.add(rowEntry);

        int group1 = DictionaryHelper.getInstance().getElementContentTypeId(definitionFromBaseComplexTypeChain, _idSet);

        // The group reference is looked up on the outer complexType, not on the chain member. So
        // for every chain member the same group content is emitted again when the outer type
        // references a group.
        XSDModelGroupDefinition modelGroupDefintion = DictionaryHelper.getInstance().getGroupRef(complexType); 
        
        if(modelGroupDefintion != null)
        {
          int oldGroup1= _idSet.getId(modelGroupDefintion);
          XSDParticle elementContent = (XSDParticle) complexType.getContent();
          int contentRow = nextRow++;
          rowEntry = new RowEntry(group1,elementContent,contentRow,typeRow,false);
          _entries.add(rowEntry);
          
          nextRow = populateElementContent(nextRow, contentRow, oldGroup1, modelGroupDefintion);
        }
        else
          nextRow = populateElementContent(nextRow, typeRow, group1, definitionFromBaseComplexTypeChain);   
      }
    }
    // Simple type, given group id
    else if(compositionType == 1)
    {
      nextRow = populateAttributeContent(nextRow, lastRow, group, complexType);

      nextRow = populateElementContent(nextRow, lastRow, group, complexType);
    }

    return nextRow;
  }
  

  /**
   * Populate a complextype's attribute content into the RowEntry collection
   * 
   * @param nextRow Next row number
   * @param lastRow Last row number
   * @param typeGroupId
   * @param complexType 
   * @throws IllegalConstructException 
   * @throws DictionaryException
   * @return int Next row number after this attribute has been completed
   */
  private int populateAttributeContent(int nextRow, int lastRow, int typeGroupId, XSDComplexTypeDefinition complexType)
      throws DictionaryException, IllegalConstructException
  {
    RowEntry rowEntry;

    List useList = DictionaryHelper.getInstance().getAttributeUseMembers(complexType);

    // Convert each attribute in turn                  
    for(Iterator i = useList.iterator();i.hasNext();)
    {
      XSDAttributeUse member = (XSDAttributeUse)i.next();

      // check for unsupported attribute features
      XSDSimpleTypeDefinition attrdef = member.getAttributeDeclaration().getTypeDefinition();
      // Every attribute's simple type is checked before its row is added. A list or union stops
      // the whole report, with the rows for earlier attributes left in _entries.
      if("list".equals(attrdef.getVariety().toString())) //$NON-NLS-1$
      {
        // Lists are rejected because potentially unlimited repetition counts
        throw new IllegalConstructException("List types are incompatible with physical format CWF because they repeat without limit");   //$NON-NLS-1$
      }
      else if("union".equals(attrdef.getVariety().toString())) //$NON-NLS-1$
      {
        // Unions are rejected because they can contain lists poentially with unlimited repetition counts
        throw new IllegalConstructException("Union types are incompatible with physical format CWF"); //$NON-NLS-1$
      }

      rowEntry = new RowEntry(typeGroupId, member, nextRow++, lastRow);
      _entries.add(rowEntry);
      
    }
    
    return nextRow;
  }
  
  
  
  
  /**
   * Populate a particle's element content into the RowEntry collection
   * 
   * @param nextRow Next row number
   * @param lastRow Last row number
   * @param typeGroupId
   * @return int Next row number after this element has been completed
   * @throws DictionaryException
   * @throws IllegalConstructException 
   */
  private int populateElementContent(int nextRow, int lastRow, int typeGroupId, XSDComplexTypeDefinition complexType) 
    throws DictionaryException, IllegalConstructException
  {
    boolean isMultipart = DictionaryHelper.getInstance().isMultipart(complexType);

    List elementContent = DictionaryHelper.getInstance().getElementContent(complexType);

    for(Iterator i = elementContent.iterator();i.hasNext();)
    {
      XSDParticle particle = (XSDParticle)i.next();
      // Each particle advances the shared counter, and all of them are parented on the same
      // lastRow.
      nextRow = extract(typeGroupId, particle, nextRow, lastRow, isMultipart);
    }

    return nextRow;
  }
  
  
  
  /**
   * Populate a particle's element content into the RowEntry collection
   * 
   * @param nextRow Next row number
   * @param lastRow Last row number
   * @param typeGroupId
   * @return int Next row number after this element has been completed
   * @throws DictionaryException  
   * @throws IllegalConstructException 
   */
  private int populateElementContent(int nextRow, int lastRow, int typeGroupId, XSDModelGroupDefinition modelGroupDef) 
    throws DictionaryException, IllegalConstructException
  {
    boolean isMultipart = DictionaryHelper.getInstance().isMultipart(modelGroupDef);
    List elementContent = DictionaryHelper.getInstance().getTypeMembers(modelGroupDef);

    for(Iterator i = elementContent.iterator();i.hasNext();)
    {
      XSDParticle particle = (XSDParticle)i.next();
      nextRow = extract(typeGroupId, particle, nextRow, lastRow, isMultipart);
    }

    return nextRow;
  }

  
  
  /**
   * Extract rows from the given Model Group.
   * 
   * @param modelGroup Modelgroup to report on
   * @param nextRow Next row number
   * @return int Next row number after this Model group has been completed
   * @throws DictionaryException
   * @throws IllegalConstructException 
   */
  private int extract(XSDModelGroup modelGroup,int nextRow) throws IllegalConstructException, DictionaryException
  {
    RowEntry rowEntry;
    int lastRow = nextRow - 1;
    
    List typeMemberList = DictionaryHelper.getInstance().getTypeMembers(modelGroup);
    boolean requiresWrapperTypes = DictionaryHelper.getInstance().isMultipart(modelGroup);
    
    for(Iterator i = typeMemberList.iterator();i.hasNext();)
    {
      XSDParticle particle = (XSDParticle)i.next();
      
      int location = _idSet.getId(modelGroup);
      // The post-increment in the argument has no effect: nextRow is overwritten by the returned
      // value. The particle extract already advances the counter itself.
      nextRow = extract(location, particle, nextRow++, lastRow, requiresWrapperTypes);
    }
        
    return nextRow;
  }
  
  
  
  /**
   * Extract rows from the given Model Group definition.
   * 
   * @param modelGroupDef Modelgroup definition to report on
   * @param nextRow Next row number
   * @return int Next row number after this Model group definition has been completed
   * @throws DictionaryException 
   * @throws IllegalConstructException 
   */
  private int extract(XSDModelGroupDefinition modelGroupDef, int nextRow) throws IllegalConstructException, DictionaryException
  {
    RowEntry rowEntry;
    int lastRow = nextRow - 1;
    
    List typeMemberList = DictionaryHelper.getInstance().getTypeMembers(modelGroupDef);
    
    boolean requiresWrapperTypes = DictionaryHelper.getInstance().isMultipart(modelGroupDef);
    
    for(Iterator i = typeMemberList.iterator();i.hasNext();)
    {
      XSDParticle particle = (XSDParticle)i.next();
      
      int location = _idSet.getId(modelGroupDef);
      // As in the model group variant, nextRow++ inside the call is discarded when the return
      // value is assigned. The callee does the counting.
      nextRow = extract(location, particle, nextRow++, lastRow, requiresWrapperTypes);
    }
        
    return nextRow;
  }
  
  
  
  
  
  
  
  
  /**
   * Extract rows from the given particle.
   * This actually may report itself as having more than one row (due to wrapper chains)
   * 
   * @param group Group ID of the particle
   * @param particle Particle to report on
   * @param nextRow Next row number
   * @param parentRow Previous row number (eg, parent group's row number)
   * @return int Next row number after this particle has been completed
   * @throws IllegalConstructException 
   * @throws DictionaryException 
   */
  private int extract(int group, XSDParticle particle, int nextRow, int parentRow, boolean requiresWrapperTypes) throws IllegalConstructException, DictionaryException
  {
    XSDParticleContent particleContent = particle.getContent();
    RowEntry rowEntry = new RowEntry(group,particle,nextRow++,parentRow, requiresWrapperTypes);
    _entries.add(rowEntry);
    
    // we already examined particle constraints in RowEntry
    // that won't change, don't re-examine unless descending
    // into content model of an opaque type
    if(requiresWrapperTypes == true)
      // no point in descending into any interesting type from here
      return nextRow;
    
    // For particle content that is an element declaration:
    // the followings steps refine this to get at the actual backing Type (primitive or complex)
    if(particleContent instanceof XSDElementDeclaration)
    {
      XSDElementDeclaration elementDeclaration = (XSDElementDeclaration)particleContent;
      XSDElementDeclaration subelementDeclaration = elementDeclaration.getResolvedElementDeclaration();

      // Elements in a substitution group are rejected, because the concrete element is only known
      // at run time.
      if(DictionaryHelper.getInstance().isSubstitutable(subelementDeclaration))
      {
        // Substitution groups rejected because of late-binding
        throw new IllegalConstructException("Substitution groups are incompatible with physical format CWF"); //$NON-NLS-1$
      }

      XSDTypeDefinition subelementType = subelementDeclaration.getType();
      
      // Check for nested local data types
      if(subelementType instanceof XSDSimpleTypeDefinition)
      {
        XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition)subelementType;
        
        String variety = simpleType.getVariety().toString();
        
        if("list".equals(variety)) //$NON-NLS-1$
        {
          // Lists are rejected because potentially unlimited repetition counts
          throw new IllegalConstructException("List types are incompatible with physical format CWF because they repeat without limit");   //$NON-NLS-1$
        }
        else if("union".equals(variety)) //$NON-NLS-1$
        {
          // Unions are rejected because they can contain lists poentially with unlimited repetition counts
          throw new IllegalConstructException("Union types are incompatible with physical format CWF"); //$NON-NLS-1$
        }
        
      }
      
      // Now just emit the subelement declaration as the next row
      nextRow = extract(subelementType,nextRow);
      
    }
    else if(particleContent instanceof XSDModelGroup)
    {
      // do not pass the group as parent row of newly created modelgroup
      nextRow = extract((XSDModelGroup)particleContent, nextRow);
    }
    else if(particleContent instanceof XSDModelGroupDefinition)
    {
      nextRow = extract(((XSDModelGroupDefinition)particleContent).getResolvedModelGroupDefinition(),nextRow);
    }
    else if(particleContent instanceof XSDWildcard)
    {
      // A wildcard is rejected only after its row has been added to _entries, so a failing report
      // leaves that partial row in the table.
      throw new IllegalConstructException("CWF cannot represent schema wildcards"); //$NON-NLS-1$
    }
    
    
    return nextRow;
  }
  
  
  /**
   * The order of this array is the column order of the table. Id 416 is not used. The method names
   * are looked up and called by name on each RowEntry, so renaming a getter breaks its column.
   */
  private final ColumnInfo[] columnInfo =
  {
      new ColumnInfo(401, "Row Number", "getRowNumber"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(402, "Tag Identifier", "getTagId"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(403, "Physical Type", "getPhysicalType"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(404, "Logical Type", "getLogicalType"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(405, "Repeating Element", "getRepeat"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(406, "Field length", "getLength"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(407, "Parent Row", "getParentRow"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(408, "Sign Representation", "getSignOrientation"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(409, "Virtual Decimal Point", "getVirtualDecimalPoint"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(410, "Justification", "getJustification"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(411, "Padding", "getPadding"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(412, "Byte Alignment", "getByteAlignment"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(413, "Format", "getFormat"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(414, "Leading Skip Bytes", "getLeadingSkipBytes"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(415, "Member Id", "getMemberId"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(417, "Length Units", "getLengthUnits"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(418, "Type Composition", "getTypeComposition", "mapMRComposition"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      new ColumnInfo(419, "Default Value Index", "getDefaultValueIndex"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(420, "Encoding Null", "getEncodingNull"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(421, "Encoding Null Value", "getNullValue"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(422, "Encoding Null Permitted", "getNullPermitted"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(423, "Trailing Skip Bytes", "getTrailingSkipBytes"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(424, "Sign EBCDIC Custom", "getSignEbcdicCustom"), //$NON-NLS-1$ //$NON-NLS-2$
      new ColumnInfo(425, "Inclusive Length Reference", "getInclusiveLengthReference"), //$NON-NLS-1$ //$NON-NLS-2$
  };
  
  public List getColumnInfo()
  {
    return Arrays.asList(columnInfo);
  }
  
  public List getColumnObjects()
  {
    return _entries;
  }
  
  public List getPropertyInfo()
  {
    return null;
  }
  
  public List getPropertyObjects()
  {
    return null;
  }
  
  
  
  /** Representation of the data within a CWF row. */ 
  public class RowEntry
  {
    public final static String copyright = "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
      "5724-E11, 5724-E26 " + //$NON-NLS-1$
      "(c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
      "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    
    /**
     * -1 marks an unassigned row number or parent. The message row keeps parent -1, as it has no
     * parent.
     */
    private int _rowNumber = -1;
    private int _tagId;
    private int _physicalType;
    private int _logicalType;
    private int _repeat;
    private int _length;
    private int _parentRow = -1;
    private int _signOrientation;
    private int _virtualDecimalPoint;
    private String _justification = "N"; //$NON-NLS-1$
    private String _padding;
    private int _byteAlignment = 1;
    private String _format;
    private int _leadingSkipBytes;
    private int _trailingSkipBytes;
    private int _memberId;
    private int _lengthUnits;
    private String _typeComposition;
    private Values.Value _defaultValue;
    private int _encodingNull = -1;
    private String _nullValue;
    private int _nullPermitted;
    private int _signEbcdicCustom;
    private int _inclusiveLengthReference;
    

    // Some info that is used and stored temporarily until extraction is completed
    private XSDParticle _particle = null;
    private XSDAttributeUse _attrUse = null;
    /**
     * Holds the id of a list item type. It is set during extraction but not exposed as a column.
     */
    private int _itemType = -1;
    
    
    
    /* --------------- Row generation code ----------------------------- */

    
    /**
     * Create a row representing a message.
     * @param msg Message to report on
     * @param rowNumber Row number of this entry
     */
    RowEntry(MRMessage msg, int rowNumber)
    {
      // set row number
      _rowNumber = rowNumber;
      
      // set tag id
      _tagId = _idSet.getId(msg);
      
      // composition type
      MRGlobalElement mrge = (MRGlobalElement)msg.getMessageDefinition();
      XSDTypeDefinition typeDef = _helper.getElementDeclaration(mrge).getType();
      if (typeDef instanceof XSDComplexTypeDefinition){
        XSDComplexTypeDefinition xsdtc = (XSDComplexTypeDefinition)typeDef;
        XSDModelGroupDefinition modelGrpDef = DictionaryHelper.getInstance().getGroupRef(typeDef);  
        if(modelGrpDef!=null){
          _typeComposition = DictionaryHelper.getInstance().resolveMRMComposition(modelGrpDef);
       }else{
         _typeComposition = DictionaryHelper.getInstance().resolveMRMComposition(xsdtc);
       }     
     }
    }
    
    /**
     * Create a row representing a particle's element (a single row).
     *
     * @param group Group ID of the particle
     * @param particle Particle to report on
     * @param rowNumber Row number of this entry
     * @param parentRow Parent row number of this entry
     * @param requiresWrapperTypes Whether the particle is part of a multipart group
     */
    RowEntry(int group,XSDParticle particle, int rowNumber, int parentRow, boolean requiresWrapperTypes)
    {
      _rowNumber = rowNumber;
      _parentRow = parentRow;
      
      // Memberid is found based on the group and particle
      _memberId = _idSet.getMemberId(group,particle);
      
      // Save the particle privately
      _particle = particle;
      
      XSDParticleContent particleContent = particle.getContent();
      
      // Default to no logical type info
      XSDSimpleTypeDefinition typeDef = null;
      
      // Inclusion for the particle, typedef,component instances
      MRCWFInclusionRepHelper particleDefinitionHelper = null;      
      XSDElementDeclaration typeDefinitionElementDeclaration = null;  // used to communicate out
      
      // .. for an element, inclusion may be set on the base element
      if(particleContent instanceof XSDElementDeclaration){
        XSDElementDeclaration element = (XSDElementDeclaration)particleContent;
        typeDefinitionElementDeclaration = DictionaryHelper.getInstance().getMRMBaseElement(element);
        
        if(typeDefinitionElementDeclaration != null)
          particleDefinitionHelper = getInclusionHelper(typeDefinitionElementDeclaration); 
      }

      // .. otherwise get inclusion as known on the particle content itself
      if(particleDefinitionHelper == null)
        particleDefinitionHelper = getInclusionHelper(particleContent);

      // Check for simple types itself (which can be physical or logical rep depending on context)
      if(particleContent instanceof XSDElementDeclaration){
        XSDElementDeclaration element = (XSDElementDeclaration)particleContent;
        
        // Account for substitutable elements
        element = element.getResolvedElementDeclaration();
        
        
        // .. embedded simple types carry no tag id of their own
        if(!DictionaryHelper.getInstance().isMRMEmbeddedSimpleType(particle)){
            
            MRMessage mrMsg = (MRMessageHelper.getInstance().isMRMessage(element));
            if(requiresWrapperTypes)
              _tagId = _idSet.getId(mrMsg);
            else
              _tagId = _idSet.getId(element,mrMsg);
          }
        
        XSDTypeDefinition type = element.getType();
        if (type instanceof XSDComplexTypeDefinition){
          // global group definition will count on column 4 as composition type
          XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)type;
          
          XSDModelGroupDefinition modelGrpDef = DictionaryHelper.getInstance().getGroupRef(type);
          if(modelGrpDef != null)                   
            _typeComposition = DictionaryHelper.getInstance().resolveMRMComposition(modelGrpDef);
          else{
          // .. take the simple type from the base element if there is one
          if(typeDefinitionElementDeclaration != null)
            typeDef = (XSDSimpleTypeDefinition)typeDefinitionElementDeclaration.getType();
          else
            // .. otherwise get the simple type of the complex type from the schema
            typeDef = DictionaryHelper.getInstance().getSimpleType(complexType);
          
          _typeComposition = DictionaryHelper.getInstance().resolveMRMComposition(complexType);
          
          // A complex type needing wrapper types is always reported as a sequence, whatever
          // composition was resolved above.
          if (DictionaryHelper.getInstance().requiresWrapperTypes(complexType)){
            _typeComposition="sequence";
          }
          }
        }
        else{
          typeDef = (XSDSimpleTypeDefinition)type;
        }
        
        // The row is nullable if either the base element or the resolved element is nillable.
        if(typeDefinitionElementDeclaration != null &&
           typeDefinitionElementDeclaration.isNillable()){
               _nullPermitted = 1;
             }
        else if(element.isNillable())
          _nullPermitted = 1;
      }else if(particleContent instanceof XSDModelGroup){
        // could be sequence object
        XSDModelGroup modelGroup = (XSDModelGroup)particleContent;
        _typeComposition = DictionaryHelper.getInstance().resolveMRMComposition(modelGroup);
      }else if(particleContent instanceof XSDModelGroupDefinition ){
        // global group definition will count on column 4 as composition type
        XSDModelGroupDefinition modelGroupDefinition = (XSDModelGroupDefinition)particleContent;
        XSDModelGroupDefinition resolvedModelGroupDefinition = modelGroupDefinition.getResolvedModelGroupDefinition();
        _typeComposition = DictionaryHelper.getInstance().resolveMRMComposition(resolvedModelGroupDefinition);
      }
      
      // .. apply all inclusion properties from the schema
      // .. this is called for any kind of particle and the helper should encompass all appropriate info relating to
      // .. the construct that appears with the particle
      extractInclusion(particleDefinitionHelper, particleContent);
      
      
      // .. apply all properties from the basetype ..
      if(typeDef != null)
      {
        XSDFeature typeDefinitionfeature = null;
        
        // Without a base element, typeDef can only have been set from an element particle, so the
        // cast here holds.
        if(typeDefinitionElementDeclaration == null){
          typeDefinitionfeature =  ((XSDElementDeclaration)particleContent).getResolvedElementDeclaration();
        }else{
          typeDefinitionfeature = typeDefinitionElementDeclaration.getResolvedElementDeclaration();
        }
        
        extractSimpleTypeInclusion(particleDefinitionHelper, typeDef, typeDefinitionfeature);
      }
    }
    
    
    /**
     * Create a row representing an opaque type's attribute section.              
     * @param rowNumber Row number of this entry
     * @param parentRow Parent row number of this entry
     */
    RowEntry(XSDComplexTypeDefinition complexType, int rowNumber, int parentRow)
    {
      int group = _idSet.getId(complexType);
      
      _rowNumber = rowNumber;
      _parentRow = parentRow;
      
      // The attribute wrapper row has no tag id and no inclusion properties. It only groups
      // attributes as an unordered set.
      _memberId  = _idSet.getAttributeWrapperMemberId(group);
     
      _typeComposition = "unorderedSet";
    }
    
    
    /**
     * Create a row representing a complextype of an opaque type's hierarchy chain.
     * @param rowNumber Row number of this entry
     * @param parentRow Parent row number of this entry
     */
    RowEntry(XSDComplexTypeDefinition complexType, XSDComplexTypeDefinition containedComplexType, int rowNumber, int parentRow)
    {
      int group = _idSet.getId(complexType);
      
      _rowNumber = rowNumber;
      _parentRow = parentRow;
      
      _memberId  = _idSet.getMemberId(group, containedComplexType);
      
      _typeComposition = DictionaryHelper.getInstance().resolveMRMComposition(complexType);
    }
    
    
    /**
     * Create a row representing an attribute (single row).
     * Note that attributes themselves are not included in the flat schema, and it is the responsibility
     * of the opaque type to report on them.
     * @param rowNumber Row number of this entry
     * @param parentRow Parent row number of this entry
     */
    RowEntry(int group, XSDAttributeUse attributeUse, int rowNumber, int parentRow)
    {
      _rowNumber = rowNumber;
      _parentRow = parentRow;
      
      _memberId  = _idSet.getMemberId(group,attributeUse);
      _attrUse = attributeUse;
      
      XSDAttributeDeclaration attribute = attributeUse.getContent();
      XSDAttributeDeclaration resolvedAttribute = (XSDAttributeDeclaration)attribute.getResolvedAttributeDeclaration();

      // Show the actual identifier name of the attribute.
      _tagId = _idSet.getId(resolvedAttribute);
      
      MRCWFInclusionRepHelper attributeDefinitionHelper = getInclusionHelper(attribute);          
      // Attribute rows are always backed by a simple type, so length, sign, padding and null
      // properties come from it.
      XSDSimpleTypeDefinition localType           = (XSDSimpleTypeDefinition)resolvedAttribute.getTypeDefinition();
      
      extractInclusion(attributeDefinitionHelper, attribute);
      extractSimpleTypeInclusion(attributeDefinitionHelper, localType, resolvedAttribute);
    }
    
    
    
    
    
    
    
    // Inclusion properties common to all rows
    private void extractInclusion(MRCWFInclusionRepHelper helper, XSDConcreteComponent component)
    {
      Integer repeat = helper.getRepeatCount(component);
      
      if(repeat != null)
      {
        // A repeat count of -1 is stored as this row's own number negated, so on row 12 the stored
        // value is -12. That is the same encoding resolveReference uses for a reference to another
        // row.
        _repeat = helper.getRepeatCount(component);
        if(_repeat == -1)
          // configure so that direct reference to rowNumber
          _repeat = _rowNumber * -1;
      }
      
      // A repeat reference takes precedence over any fixed repeat count set above, because it is
      // applied after it.
      if (helper.getRepeatRef() != null)
      {
        _repeat = resolveReference(helper.getRepeatRef());
      }
      
      _byteAlignment = EnumerationHelper.mapMRCWFByteAlignment(helper.getByteAlignment());
      
      Integer leadingSkipBytes = helper.getSkipCountLeading();
      if(leadingSkipBytes != null) _leadingSkipBytes = helper.getSkipCountLeading().intValue();
      
      Integer trailingSkipBytes = helper.getSkipCountTrailing();
      if(trailingSkipBytes != null)
      {
        _trailingSkipBytes = helper.getSkipCountTrailing().intValue();
        if(_trailingSkipBytes > 0)
        {
          String params[] = new String[] { _layer.getName(), DictionaryReport.getPath(component) };
          _dictionary.getIdentification().setCompatibilityLevel(4, 179, params);
        }
      }
      
      if(helper.isSignEBCDICCustom())
      {
        _signEbcdicCustom = 1;
        String params[] = new String[] { _layer.getName(), DictionaryReport.getPath(component) };
        _dictionary.getIdentification().setCompatibilityLevel(6, 201, params);
      }
    } 
    
    
    
    // Properties of the simple type backing an element or attribute
    private void extractSimpleTypeInclusion(MRCWFInclusionRepHelper helper, XSDSimpleTypeDefinition simpleType, XSDFeature definingFeature)
    {
      

      _logicalType = DictionaryHelper.getInstance().getLogicalType(simpleType);
      _defaultValue = DictionaryHelper.getInstance().processValueConstraint(definingFeature, _values);
      
      XSDSimpleTypeDefinition itemType = simpleType.getItemTypeDefinition();
      
      if(itemType != null)
      {
         _itemType = _idSet.getId((XSDTypeDefinition)itemType);
      }
      
      _physicalType = EnumerationHelper.mapMRCWFPhysicalType(helper.getMRCWFPhysicalType(simpleType));
      if(helper.isLengthCountApplicable(simpleType))
      {
        Integer lengthCount = helper.getLengthCount(simpleType);
        if(lengthCount != null) _length = lengthCount.intValue();
      }
      
      // Physical type 9 ignores any length count. Its length is the byte length of the message
      // set's boolean true value, so a hex value "00000001" gives a length of 4.
      if(_physicalType == 9)
      {
        // Length is derived from the boolean true value of the message set
        _length = CWFMessageSet.hexStringToBytes(_layer.getBooleanTrueValue()).length;
      }
      
      // A length reference overrides any fixed or boolean-derived length, storing the referenced
      // row number negated. The size checks below then compare against that negative number.
      if(helper.isLengthReferenceApplicable(simpleType))
      {
        XSDFeature lengthReference = helper.getLengthReference();
        if(lengthReference != null)
        {
          _length = resolveReference(lengthReference);
          
          if(helper.getMRCWFInclusionRep().isInclusiveLengthReference())
          {
            _inclusiveLengthReference = 1;
            
            String[] parms = { _layer.getName(), DictionaryReport.getPath(definingFeature) };
            _dictionary.getIdentification().setCompatibilityLevel(612, 270, parms);
          }
        }
      }
      
      // 0x05 version change
      if(_length > 4)
        if(_physicalType == 1)
      {
          String[] parms = { _layer.getName(), DictionaryReport.getPath(definingFeature) };
          _dictionary.getIdentification().setCompatibilityLevel(5, 197, parms);
        }

      if(_logicalType == 4)
      {
        if(_length > 6)
          if(_physicalType == 4)
          {
            String[] parms = { _layer.getName(), DictionaryReport.getPath(definingFeature) };
            _dictionary.getIdentification().setCompatibilityLevel(5, 198, parms);
          }
        
        if(_length > 11)
          if(_physicalType == 2)
          {
            String[] parms = { _layer.getName(), DictionaryReport.getPath(definingFeature) };
            _dictionary.getIdentification().setCompatibilityLevel(5, 199, parms);
          }
      }
      
      if(helper.isSignedApplicable(simpleType))
      {
        Boolean signed = helper.getSigned(simpleType);
        
        // A signed type defaults to orientation 1 unless an explicit sign orientation applies, in
        // which case the mapped value replaces it. Unsigned types get 0.
        if(signed.booleanValue() == true)
        {
          _signOrientation = 1;
          
          if(helper.isSignOrientationApplicable(simpleType))
          {
            String signOri = helper.getSignOrientation();
            _signOrientation = EnumerationHelper.mapSignOrientation(signOri);
          }
        }
        else
        {
          _signOrientation = 0;
        }
      }
      
      if(helper.isVirtualDecimalPointApplicable(simpleType))
      {
        Integer digitsRight = helper.getVirtualDecimalPoint();
        
        if(digitsRight != null) _virtualDecimalPoint = digitsRight.intValue();
      }
    
      if(helper.isStringJustificationApplicable(simpleType))
      {
        String primaryAlignment = helper.getStringJustification(simpleType);
        _justification = EnumerationHelper.mapMRCWFStringJustification(primaryAlignment);
      }
    
      if(helper.isPaddingCharacterApplicable(simpleType))
      {
        String paddingChar = helper.getPaddingCharacter(simpleType);
        _padding = setCharacterProperty(paddingChar);         
      }
      
      if(helper.isDateTimeFormatApplicable(simpleType))
      {
        _format = helper.getFormat(simpleType);
      }
    
      if(helper.isLengthUnitsApplicable(simpleType))
      {
        String lengthUnits = helper.getLengthUnits();
        _lengthUnits = EnumerationHelper.mapMRLengthUnits(lengthUnits);
      }
    
      if(helper.isEncodingNullApplicable(simpleType))
      {
        _encodingNull= EnumerationHelper.mapMREncodingNull(helper.getEncodingNull(simpleType));
        
        if(_encodingNull == 3)
        {
          String[] parms = { _layer.getName(), DictionaryReport.getPath(definingFeature) };
          _dictionary.getIdentification().setCompatibilityLevel(7, 206, parms);
        }
      }
    
      if(helper.isEncodingNullValueApplicable(simpleType))
      {
        // For this encoding null policy the value is a character property
        if(EnumerationHelper.mapMREncodingNull(helper.getEncodingNull(simpleType)) == 3)
        {
          _nullValue = setCharacterProperty(helper.getEncodingNullValue(simpleType));
        }
        else
        {
          _nullValue = helper.getEncodingNullValue(simpleType);
        }
      }
    
      
      
    }
    
    
    // Maps a character property (NUL, SPACE, quoted char, U+xxxx, hex or decimal) to its row value
    private String setCharacterProperty(String paddingChar)
    {
      String outputval = null;
      
      if(paddingChar.equalsIgnoreCase("NUL")) //$NON-NLS-1$
        outputval = "\0";     //$NON-NLS-1$
      else if(paddingChar.equalsIgnoreCase("SPACE")) //$NON-NLS-1$
        outputval = " "; //$NON-NLS-1$
      else if(paddingChar.length() == 3 && 
          (paddingChar.charAt(0) == '\'' && paddingChar.charAt(2) == '\'' ||
           paddingChar.charAt(0) == '"' && paddingChar.charAt(2) == '"'))
        outputval = paddingChar.substring(1, 2);
      else if(paddingChar.length() > 2 && paddingChar.charAt(0) == 'U' && paddingChar.charAt(1) == '+')
      {
        char[] input = new char[1];
        // The code point is cast to char, so values above U+FFFF are truncated to 16 bits.
        input[0] = (char) Integer.parseInt(paddingChar.substring(2), 16);
        outputval = new String(input);
      }
      else if(paddingChar.length() > 2 && paddingChar.charAt(0) == '0' && (paddingChar.charAt(1) == 'x' || paddingChar.charAt(1) == 'X'))
        outputval = paddingChar;
      else if(paddingChar.length() > 0 && paddingChar.charAt(0) >= '0' && paddingChar.charAt(0) <= '9')
      {
        int num = Integer.parseInt(paddingChar, 10);
        outputval = "0x" + Integer.toHexString(num);
      }      

      return outputval;
    }
    
    
    
    /**
     * Finds the row already emitted for a referenced element or attribute and returns its row
     * number negated, so a reference to row 7 yields -7. Only rows added before this one can be
     * found, because the current row is not yet in _entries while its constructor runs. A
     * reference that matches nothing yields 0, which reads as a plain value of zero.
     */
    private int resolveReference(XSDFeature reference)
    {
      if (_entries == null)
      {
        return 0; //should never happen
      }
      
      Iterator i = _entries.iterator();
      
      if(reference instanceof XSDElementDeclaration)
      {
        // Is an element declaration. Look at the list of particles
        while(i.hasNext())
        {
          RowEntry row = (RowEntry)i.next();
          XSDParticle particle = row.getParticle();
          
          if (particle != null)
          {
            XSDParticleContent particleContent = particle.getContent();
            if(particleContent.equals(reference))
            {
              return -row.getRowNumber();
            }
          }
        }
      }
      else
      {
        // Must be an attribute use. Look at the list of attribute uses.
        while(i.hasNext())
        {
          RowEntry row = (RowEntry)i.next();
          XSDAttributeUse attrUse = row.getAttrUse();
          if (attrUse != null)
          {
            XSDAttributeDeclaration content = attrUse.getContent();
            if(content.equals(reference))
            {
              return -row.getRowNumber();
            }
          }  
        }
      }
      
      // Reference invalid, so ignore.
      return 0;
    }
    
    
    
    
    
    MRCWFInclusionRepHelper getInclusionHelper(XSDConcreteComponent component)
    {
      MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(component.getSchema());
      MRBaseInclude include = (MRBaseInclude)adapter.getMRMapperHelper().getOrCreateAndAddMRObject(component);                
      MRCWFPhysicalRepHelper cwfHelper = new MRCWFPhysicalRepHelper(adapter.getMRMsgCollection());
      
      return cwfHelper.getMRCWFInclusionRepHelper(include,_layer);
    }
    
    

    
    
    
    
    
    
    
    /* --------------- Value extraction methods --------------------------- */
    
    /**
     * Get byteAlignment value
     */
    public int getByteAlignment() { return _byteAlignment; }
    
    /**
     * Get defaultValueIndex value, or -1 if there is no default value.
     */
    public int getDefaultValueIndex()
    {
      // -1 means no default value; otherwise this is the index of the default in the shared Values
      // table.
      if(_defaultValue != null)
        return _defaultValue.getIndex();
      
      return -1;
    }
    
    /**
     * Get encodingNull value
     */
    public int getEncodingNull() { return _encodingNull; }
    
    /**
     * Get format value
     */
    public String getFormat() { return _format; }
    
    /**
     * Get justification value
     */
    public String getJustification() { return _justification; }
    
    /**
     * Get length value
     */
    public int getLength() { return _length; }
    
    /**
     * Get lengthUnits value
     */
    public int getLengthUnits() { return _lengthUnits; }
    
    /**
     * Get logicalType value
     */
    public int getLogicalType() { return _logicalType; }
    
    /**
     * Get memberID value
     */
    public int getMemberId() { return _memberId; }
    
    /**
     * Get nullPermitted value
     */
    public int getNullPermitted() { return _nullPermitted; }
    
    /**
     * Get null value
     */
    public String getNullValue() { return _nullValue; }
    
    /**
     * get padding field of row if there is one.
     */
    public String getPadding() { return _padding; }
    
    /**
     * Get parentRow value
     */
    public int getParentRow() { return _parentRow; }
    
    /**
     * Get physicalType value
     */
    public int getPhysicalType() { return _physicalType; }
    
    /**
     * Get repeat value
     */
    public int getRepeat() { return _repeat; }
    
    /**
     * Get rowNumber value
     */
    public int getRowNumber() { return _rowNumber; }
    
    /**
     * Get signOrientation value
     */
    public int getSignOrientation() { return _signOrientation; }
    
    /**
     * Get leading skip bytes value
     */
    public int getLeadingSkipBytes() { return _leadingSkipBytes; }
    
    /**
     * Get trailing skip bytes value
     */
    public int getTrailingSkipBytes() { return _trailingSkipBytes; }
    
    /**
     * Get SignEbcdicCustom value
     */
    public int getSignEbcdicCustom() { return _signEbcdicCustom; }
    
    /**
     * Get InclusiveLengthReference value
     */
    public int getInclusiveLengthReference() { return _inclusiveLengthReference; }
    
    /**
     * Get tag ID value
     */
    public int getTagId() { return _tagId; }
    
    /**
     * Get type composition value
     */
    public String getTypeComposition() {
      
      return _typeComposition;
    }
    
    /**
     * Get virtualDecimalPoint value
     */
    public int getVirtualDecimalPoint() { return _virtualDecimalPoint; }

    
    public XSDParticle getParticle() { return _particle; }

    /**
     * Get the actual attribute use from which this rowentry was generated -
     * this will only be populated on attribute rowentries and defaults to
     * null otherwise
     */
    public XSDAttributeUse getAttrUse() { return _attrUse; }
  }
  
  
}
