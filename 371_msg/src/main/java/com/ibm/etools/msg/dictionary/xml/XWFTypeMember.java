package com.ibm.etools.msg.dictionary.xml;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.rtd.TypeMember;
import com.ibm.etools.msg.dictionary.util.DictionaryHelper;
import com.ibm.etools.msg.dictionary.util.IdentifierSet;
import com.ibm.etools.msg.dictionary.util.STDWFFTable;
import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class XWFTypeMember extends STDWFFTable
{
   public final static String copyright =
      "Licensed Material - Property of Example Corp. 0000-X00, 0000-X01 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. "
         + "US Government Users Restricted Rights - Use,duplication or disclosure "
         + "restricted by GSA ADP Schedule Contract with Example Corp.";
   /**
    * Table of physical information
    */
   public TypeMember _typeMemberTable;
   /**
    * Identifier set
    */
   public IdentifierSet _idSet;
   /**
    * Dictionaries
    */
   public XWF _dictionary;
   /**
    * List of entries
    */
   private List _entries = new ArrayList();
   /*
    * Comparator used to sort member identifiers
    */
   private EntrySort _sort = new EntrySort();
   /*
    * Dummy entry used to access table faster
    */
   private Entry _dummy = new Entry();
   /*
    * Table column information
    */
   private final ColumnInfo[] columnInfo =
   {
      new ColumnInfo(401, "Parent Type Identifier", "getRTDParentTypeId"),
      new ColumnInfo(402, "Child Tag Identifier", "getRTDChildTagId"),
      new ColumnInfo(403, "Child Type Identifier", "getRTDChildTypeId"),
      new ColumnInfo(404, "Child Class", "getRTDChildClass"),
      new ColumnInfo(406, "Sequence Number", "getRTDSequenceNo"),
      new ColumnInfo(410, "Member Identifier", "getRTDMemberId"),
      new ColumnInfo(
         412,
         "Child Tag Index",
         "getRTDChildTagIndex"),
      new ColumnInfo(
         413,
         "Child Type Index",
         "getRTDChildTypeIndex") };
   /*
    * Table property information
    */
   private final NPInfo[] propertyInfo =
   {
      new NPInfo("XML Name", "getXmlName"),
      new NPInfo("Render", "getRender", "mapMRRenderKind"),
      new NPInfo("ID Attribute Name", "getIdAttributeName"),
      new NPInfo("ID Attribute Namespace", "getIdAttributeNamespaceIndex"),
      new NPInfo("ID Attribute Value", "getIdAttributeValue"),
      new NPInfo("Value Attribute Name", "getValueAttributeName"),
      new NPInfo(
         "Value Attribute Namespace",
         "getValueAttributeNamespaceIndex"),
      new NPInfo("Format", "getFormat"),
      new NPInfo("Encoding", "getEncoding", "mapMREncodingKind") };

   /**
    * Create a Type Member instance
    * 
    * @param mmRep      The message model representation being worked on
    * @param table      The original table provided by earlier phases
    * @param dictionary The dictionary owning this table
    * @param idSet      The identifier set
    */
   public XWFTypeMember(
      MRXMLMessageSetRep mmRep,
      TypeMember table,
      XWF dictionary,
      IdentifierSet idSet)
   {
      // The tag values are copied from the table that the earlier phases built, so this table
      // lines up with it.
      super(table.tag(), table.textTag(), mmRep);
      _typeMemberTable = table;
      _dictionary = dictionary;
      _idSet = idSet;
   }
   /**
    * Report on an entire object
    * 
    * @param mmRep    Message model representation being worked on
    * @param object   Object for this entry
    */
   public void report(MRXMLMessageSetRep mmRep, XSDTypeDefinition object)
      throws DictionaryException
   {
      if (object instanceof XSDSimpleTypeDefinition)
      {
         XSDSimpleTypeDefinition simpleObject =
            (XSDSimpleTypeDefinition) object;
         // A union gets one entry per member type, all against the union's own identifier
         if ("union".equals(simpleObject.getVariety().toString()))
         {
            int counter = 1;
            for (Iterator iter =
               simpleObject.getMemberTypeDefinitions().iterator();
               iter.hasNext();
               )
            {
               XSDSimpleTypeDefinition member =
                  (XSDSimpleTypeDefinition) iter.next();
               int memberId = _idSet.getId(simpleObject);
               Entry table = new Entry(memberId, counter++);
               _entries.add(table);
            }
         }
      }
      else if (object instanceof XSDComplexTypeDefinition)
      {
         XSDComplexTypeDefinition complexObject =
            (XSDComplexTypeDefinition) object;
         int style =
            DictionaryHelper
               .getInstance()
               .getOptimisationStyle(complexObject);
         // Style 2 produces no type member entries for this complex type.
         if (style == 2)
         {
            // nothing to do
            return;
         }
         // For styles 0 and 3, each parent numbers its own members from 1. For example, with style
         // 0 and two extended types, the entries are sequence 1 (the attribute wrapper), then 2
         // and 3 (one per extended type). With style 3 and the same types, they are sequences 1
         // and 2.
         int typeId = _idSet.getId(complexObject);
         // For these optimisation styles we need to generate the wrapper types
         if ((style == 0)
            || (style == 3))
         {
            Object attr = null;
            int seq = 1;
            // Only style 0 reserves a slot for the attribute wrapper, so extension records start
            // at sequence 2 here and at sequence 1 for style 3.
            if (style == 0)
            {
               _idSet.getAttributeWrapperTypeId(typeId);
               Entry table = new Entry(typeId, seq++);
               _entries.add(table);
            }
            // We need an extension record for each parent type
            for (Iterator iter =
               DictionaryHelper
                  .getInstance()
                  .getAllExtendedComplexTypes(complexObject)
                  .iterator();
               iter.hasNext();
               )
            {
               XSDComplexTypeDefinition child =
                  (XSDComplexTypeDefinition) iter.next();
               Entry table = new Entry(typeId, seq++);
               _entries.add(table);
            }
            // Create the attributes
            if (style == 0)
            {
               int attrId = _idSet.getAttributeWrapperTypeId(typeId);
               populateAttributeContent(mmRep, attrId, complexObject);
            }
            // Always create the elements
            int elementId = _idSet.getElementWrapperTypeId(typeId);
            populateElementContent(mmRep, elementId, complexObject);
         }
         else if (style == 1)
         {
            // Record the attributes and elements against the original complex type
            // Create the attributes first
            populateAttributeContent(mmRep, typeId, complexObject);
            // Create the elements next
            populateElementContent(mmRep, typeId, complexObject);
         }
      }
   }
   /**
    * Populate the attribute table content for this complex type definition object
    * 
    * @param mmRep      Message model representation being worked on
    * @param typeId     The type identifier of the set of attributes
    * @param parent     Parent object
    */
   private void populateAttributeContent(
      MRXMLMessageSetRep mmRep,
      int typeId,
      XSDComplexTypeDefinition parent)
   {
      int counter = 1;
      List attributes =
         DictionaryHelper.getInstance().getAttributeUseMembers(parent);
      for (Iterator iter = attributes.iterator(); iter.hasNext();)
      {
         XSDAttributeUse object = (XSDAttributeUse) iter.next();
         Entry table = new Entry(mmRep, typeId, object, counter++);
         _entries.add(table);
      }
   }

   /**
    * Populate element content
    * 
    * @param mmRep      Message model representation being worked on
    * @param typeId     The type identifier of the set of elements
    * @param parent     Parent object
    */
   private void populateElementContent(
      MRXMLMessageSetRep mmRep,
      int typeId,
      XSDComplexTypeDefinition parent)
      throws DictionaryException
   {
      int counter = 1;
      List elements = DictionaryHelper.getInstance().getElementContent(parent);
      String composition =
         DictionaryHelper.getInstance().resolveMRMComposition(parent);
      for (Iterator iter = elements.iterator(); iter.hasNext();)
      {
         XSDParticle object = (XSDParticle) iter.next();
         // The counter is threaded through, because one particle can add several entries, such as
         // one per substitutable element.
         counter = reportParticle(mmRep, typeId, object, counter, composition);
      }
   }

   /**
    * Report on each member of an entire object
    * 
    * @param mmRep    Message model representation being worked on
    * @param object   Object for this entry
    */
   public void report(MRXMLMessageSetRep mmRep, XSDModelGroupDefinition object)
      throws DictionaryException
   {
      int parentTypeId = _idSet.getId(object);
      int counter = 1;
      List elements = DictionaryHelper.getInstance().getTypeMembers(object);
      String composition =
         DictionaryHelper.getInstance().resolveMRMComposition(object);
      for (Iterator iter = elements.iterator(); iter.hasNext();)
      {
         XSDParticle particleObject = (XSDParticle) iter.next();
         // The counter starts at 1 for this group and comes back advanced by however many entries
         // each particle added.
         counter =
            reportParticle(
               mmRep,
               parentTypeId,
               particleObject,
               counter,
               composition);
      }
   }
   /**
    * Report on each member of an anonymous object
    * 
    * @param mmRep    Message model representation being worked on
    * @param object   Object for this entry
    */
   public void report(MRXMLMessageSetRep mmRep, XSDModelGroup object)
      throws DictionaryException
   {
      int parentTypeId = _idSet.getId(object);
      int counter = 1;
      List elements = DictionaryHelper.getInstance().getTypeMembers(object);
      String composition =
         DictionaryHelper.getInstance().resolveMRMComposition(object);
      for (Iterator iter = elements.iterator(); iter.hasNext();)
      {
         XSDParticle particleObject = (XSDParticle) iter.next();
         counter =
            reportParticle(
               mmRep,
               parentTypeId,
               particleObject,
               counter,
               composition);
      }
   }

   /**
    * Report on each particle
    * 
    * @param mmRep          Message model representation being worked on
    * @param parentTypeId   Type ID for parent object
    * @param object         Particle reference
    * @param counter        Table counter for this particle
    * @param clazz          Composition of the parent
    * @return The next table counter
    */
   private int reportParticle(
      MRXMLMessageSetRep mmRep,
      int parentTypeId,
      XSDParticle object,
      int counter,
      String clazz)
      throws DictionaryException
   {
      // If this is an element we need to check if this enables substitution
      if (object.getContent() instanceof XSDElementDeclaration)
      {
         counter = reportElementDeclaration(mmRep, parentTypeId, object, counter, clazz);
      }
      else
      {
         // Content that is not an element, such as a nested group or a wildcard, takes exactly one
         // slot, with no feature details attached.
         Entry table = new Entry(parentTypeId, counter++);
         _entries.add(table);
      }
      return counter;
   }
   /**
    * Report on element declaration. This might be part of a substitution group.
    * 
    * @param mmRep          Message model representation being worked on
    * @param parentTypeId   Type ID for parent object
    * @param particle       Particle holding the element declaration
    * @param counter        Table counter for this particle
    * @param composition    Composition of the parent
    * @return The next table counter
    */
   private int reportElementDeclaration(
      MRXMLMessageSetRep mmRep,
      int parentTypeId,
      XSDParticle particle,
      int counter,
      String composition) throws DictionaryException
   {
      XSDElementDeclaration object =
         (XSDElementDeclaration) particle.getContent();
      XSDElementDeclaration topMost =
         (XSDElementDeclaration) object.getResolvedElementDeclaration();
      List substitutable =
         DictionaryHelper.getInstance().getSubstitutableElements(topMost);
      Iterator iter = substitutable.iterator();
      // If there is only one element declaration then we do not create the
      // substitution group type
      if (substitutable.size() == 1)
      {
         XSDElementDeclaration single =
            (XSDElementDeclaration) substitutable.get(0);
         Entry table =
            new Entry(mmRep, parentTypeId, particle, single, counter++);
         _entries.add(table);
      }
      // If the composition is a sequence then we use the substitution group
      // identifier provided by the identifier set
      else if (composition.equals("sequence"))
      {
         // We first set up the particle against the parent
         int substitution =
            _idSet.getSubstitutionGroupTypeId(parentTypeId, counter);
         // The particle takes one slot in the parent. The substitutable elements are then numbered
         // from 1 under the substitution group type, so the parent's counter advances by exactly
         // one, however many elements there are. For example, with counter 4 and three
         // substitutable elements, the parent gets (parent,4), and the group type gets sequences
         // 1, 2 and 3.
         Entry table = new Entry(parentTypeId, counter++);
         _entries.add(table);
         // We then set up each substitutable element against the substitution group type
         int substitutionCounter = 1;
         while (iter.hasNext())
         {
            XSDElementDeclaration single =
               (XSDElementDeclaration) iter.next();
            table =
               new Entry(
                  mmRep,
                  substitution,
                  particle,
                  single,
                  substitutionCounter++);
            _entries.add(table);
         }
      }
      // In other compositions we handle each substitution separately
      else
      {
         while (iter.hasNext())
         {
            XSDElementDeclaration single =
               (XSDElementDeclaration) iter.next();
            // In a message composition, only elements recognised as messages are recorded. The
            // others are skipped without consuming a sequence number.
            if (composition.equals("message"))
            {
               if (MRMessageHelper.getInstance().isMRMessage(single) != null)
               {
                  Entry table =
                     new Entry(mmRep, parentTypeId, particle, single, counter++);
                  _entries.add(table);
               }
            } else
            {
               Entry table =
                  new Entry(mmRep, parentTypeId, particle, single, counter++);
               _entries.add(table);
            }
         }
      }
      return counter;
   }

   /**
    * Sort the types
    */
   public void sort()
   {
      Collections.sort(_entries, _sort);
   }
   /**
    * Return the index to the first member for a particular type
    * 
    * @param typeId    The type identifier of the parent to find
    */
   public int getFirstMemberIndex(int typeId)
   {
      // The shared search key is overwritten on every call. This avoids allocating a new Entry per
      // lookup, but it means overlapping lookups on this table would overwrite each other's key.
      _dummy.setParentAndSequence(typeId, 1);
      int index = Collections.binarySearch(_entries, _dummy, _sort);
      return (index < 0) ? -1 : index;
   }
   /**
    * @return The list of entries
    */
   public List getEntries()
   {
      return _entries;
   }

   /* (non-Javadoc)
    * @see com.ibm.etools.msg.dictionary.util.STDWFFTable#getColumnInfo()
    */
   public List getColumnInfo()
   {
      // The column and property lists are fixed views over the arrays declared above. They are
      // read by the base table's column and property machinery.
      return Arrays.asList(columnInfo);
   }
   /* (non-Javadoc)
    * @see com.ibm.etools.msg.dictionary.util.STDWFFTable#getColumnObjects()
    */
   public List getColumnObjects()
   {
      // The same live list serves as both the column rows and the property rows, so each Entry
      // supplies both sets of getters.
      return _entries;
   }
   /* (non-Javadoc)
    * @see com.ibm.etools.msg.dictionary.util.STDWFFTable#getPropertyInfo()
    */
   public List getPropertyInfo()
   {
      return Arrays.asList(propertyInfo);
   }
   /* (non-Javadoc)
    * @see com.ibm.etools.msg.dictionary.util.STDWFFTable#getPropertyObjects()
    */
   public List getPropertyObjects()
   {
      return _entries;
   }

   /**
    * Entry for the type member table
    */
   public class Entry
   {
      public final static String copyright =
         "Licensed Material - Property of Example Corp. 0000-X00, 0000-X01 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";
      /**
       * The identifier for the parent
       */
      private int _parentTypeId;
      /**
       * The sequence number used to identify the child
       */
      private int _sequence;
      /**
       * The underlying entry used in the TypeMember table
       */
      private TypeMember.Entry _rtdEntry;
      /**
       * The ID attribute name namespace
       */
      private XWFNamespace.Entry _idAttributeNamespace;
      /**
       * The value attribute name namespace
       */
      private XWFNamespace.Entry _valueAttributeNamespace;
      /**
       * The child tag index
       */
      private int _childTagIndex = -1;
      /**
       * The child type index
       */
      private int _childTypeIndex = -1;
      /*
       * The top-most feature owning this property
       */
      private XSDFeature _top;
      /*
       * The property feature for this entry.
       * This may be a different element in a substitution group
       */
      private XSDFeature _dummy;
      /**
       * The particle used to arrive at the feature. This is null for
       * entries not created from a particle
       */
      private XSDParticle _particle;
      /*
       * The inclusion helper for this entry 
       */
      private MRXMLInclusionRepHelper _inclusionHelper;
      /*
       * The logical type of this entry
       */
      private String _logicalType;
      /*
       * This is a union type. Special return for this
       */
      private boolean _unionType = false;      
      /*
       * Cached entry in the tag table. This might not be present
       */
      private XWFTag.Entry _tagEntry;

      /**
       * Entry used for sorting purposes
       */
      Entry()
      {
      }

      /**
       * Set the key used for sorting purposes
       * 
       * param parentTypeId    Parent's type identifier
       * param sequence        Sequence number
       */
      /* package */ void setParentAndSequence(int parentTypeId, int sequence)
      {
         _parentTypeId = parentTypeId;
         _sequence = sequence;
      }
      /**
       * Entry used for creating a new entry for an element
       * 
       * param typeId          Parent's type identifier
       * param sequence        Sequence number
       */
      public Entry(
         MRXMLMessageSetRep mmRep,
         int typeId,
         XSDParticle particle,
         XSDElementDeclaration element,
         int sequence)
      {
         _parentTypeId = typeId;
         _sequence = sequence;
         // Resolve the element and the top-most element 
         // that actually represents the element content
         XSDElementDeclaration ele = (XSDElementDeclaration) particle.getContent();
         XSDElementDeclaration topEle = ele.getResolvedElementDeclaration();
         _particle = particle;
         _top = topEle;
         // The property feature is the base element if one exists, otherwise the element on the
         // particle. The inclusion helper is resolved against this feature, not against the
         // resolved top-most declaration.
         _dummy = DictionaryHelper.getInstance().getMRMBaseElement(ele);
         if (_dummy == null)
         {
            _dummy = ele;
         }
         // Resolve how this feature is included in the message
         MRMsgCollectionAdapter collection = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(_dummy.getSchema());
         _inclusionHelper = new MRXMLPhysicalRepHelper(collection.getMRMsgCollection()).getMRXMLInclusionRepHelper(
            (MRBaseInclude)collection.getMRMapperHelper().getOrCreateAndAddMRObject(_dummy),
            mmRep);
         // The resolved declaration equals the given element only when the entry represents the
         // particle's own element, not another member of its substitution group.
         if (topEle == element)
         {
            // If this is embedded we use the type member and ignore the properties
            if (!DictionaryHelper.getInstance().isMRMEmbeddedSimpleType(particle))
            {
               extractFeatureInclusion();
            }
         }
         else
         {
            // For a substitution group member we use the member itself and
            // do not involve the inclusion helper
            _top = element;
            _dummy = element;
            _inclusionHelper = null;
         }
         // This runs on both paths. The feature it inspects is the substitution member when one
         // was chosen above.
         extractTypeInclusion();
      }

      /**
       * Entry used for creating a new entry for an object
       * 
       * param typeId          Parent's type identifier
       * param sequence        Sequence number
       */
      public Entry(int typeId, int sequence)
      {
         // An entry with only a key carries no feature. Its property getters fall through to null,
         // and its namespace index getters return -1.
         _parentTypeId = typeId;
         _sequence = sequence;
      }
      /**
       * Entry used for creating an entry for an attribute
       * 
       * param typeId          Parent's type identifier
       * param sequence        Sequence number
       */
      public Entry(
         MRXMLMessageSetRep mmRep,
         int typeId,
         XSDAttributeUse use,
         int sequence)
      {
         _parentTypeId = typeId;
         _sequence = sequence;
         XSDAttributeDeclaration ele = use.getContent();
         XSDAttributeDeclaration topEle =
            (XSDAttributeDeclaration) ele.getResolvedAttributeDeclaration();
         _top = topEle;
         _dummy = ele;
         // Resolve how this feature is included in the message
         MRMsgCollectionAdapter collection = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(ele.getSchema());
         _inclusionHelper = new MRXMLPhysicalRepHelper(collection.getMRMsgCollection()).getMRXMLInclusionRepHelper(
            (MRBaseInclude)collection.getMRMapperHelper().getOrCreateAndAddMRObject(ele),
            mmRep);
         // Extract the information we need
         extractFeatureInclusion();
         extractTypeInclusion();
      }
      /**
       * Extract the information particular to feature inclusion
       */
      private void extractFeatureInclusion()
      {
         // Register the namespaces we need for both attributes and elements
         XWFNamespace nsLedger = _dictionary.getNamespaceTable();
         // Both namespace URIs are registered in the dictionary's namespace table now. The getters
         // later only read the resulting indexes.
         MRXMLInclusionRep rep = _inclusionHelper.getMRXMLInclusionRep();
         _idAttributeNamespace = nsLedger.registerURI(rep.getIdAttrNameNSURI(), _dummy);
         _valueAttributeNamespace =
            nsLedger.registerURI(rep.getValueAttrNameNSURI(), _dummy);
      }
      /**
       * Extract the information particular to the feature's type
       */
      private void extractTypeInclusion()
      {
         XSDSimpleTypeDefinition simpleType = null;
         XSDTypeDefinition type = _dummy.getResolvedFeature().getType();
         if (type instanceof XSDSimpleTypeDefinition)
         {
            simpleType = (XSDSimpleTypeDefinition) type;
         }
         else if (type instanceof XSDComplexTypeDefinition)
         {
             XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;
            simpleType = DictionaryHelper.getInstance().getSimpleType(complexType);
         }
         if (simpleType != null)
         {
            String logicalType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(simpleType);
            // Only DATETIME and BINARY are kept, since they are the only logical types that unlock
            // getFormat or getEncoding. Every other logical type leaves _logicalType null.
            if ("DATETIME".equals(logicalType) || "BINARY".equals(logicalType))
            {
               _logicalType = logicalType;
            }
            // Union types need a format and encoding returned for them
            if ("union".equals(simpleType.getVariety().toString()))
            {
               _unionType = true;
            }
         }
      }

      /**
       * Get the Type Member entry
       */
      TypeMember.Entry getRTDEntry() throws DictionaryException
      {
         if (_rtdEntry == null)
         {
            // The lookup key is (parent, sequence). This only succeeds if the numbering produced
            // by the report methods matches the numbering the earlier phases used in the
            // TypeMember table. The result is cached after the first lookup.
            _rtdEntry = _typeMemberTable.getEntry(_parentTypeId, _sequence);
            if (_rtdEntry == null)
            {
               // A missing row means the numbering here and in the TypeMember table have diverged.
               // That is reported as an error rather than returning a null entry.
               throw new DictionaryException();
            }
         }
         return _rtdEntry;
      }
      /**
       * Get the Tag entry
       */
      XWFTag.Entry getTagEntry() throws DictionaryException
      {
         if (_tagEntry == null)
         {
            int childTagId = getRTDChildTagId();
            // A tag identifier of 0 means the child has no tag. In that case null is returned, and
            // the lookup is retried on every call.
            if (childTagId != 0)
            {
               _tagEntry = _dictionary.getTagTable().getEntry(childTagId);
               if (_tagEntry == null)
               {
                  throw new DictionaryException();
               }
            }
         }
         return _tagEntry;
      }

      /**
       * rtd_parent_id (INTEGER)<br>   
       * The identifier for the parent<br>
       * 
       * @return A INTEGER, never null
       * @undocumented      
       */
      public int getRTDParentTypeId()
      {
         return _parentTypeId;
      }
      /**
       * rtd_sequence_no (INTEGER)<br>   
       * The sequence number used to identify the child<br>
       * 
       * @return A INTEGER, never null
       * @undocumented      
       */
      public int getRTDSequenceNo()
      {
         return _sequence;
      }
      /**
       * rtd_child_tag_id (INTEGER)<br>   
       * The identifier for the tag<br>
       * 
       * @return A INTEGER, never null
       * @undocumented      
       */
      public int getRTDChildTagId() throws DictionaryException
      {
         return getRTDEntry().getChildTagId();
      }
      /**
       * rtd_child_type_id (INTEGER)<br>   
       * The identifier for the type<br>
       * 
       * @return A INTEGER, never null
       * @undocumented      
       */
      public int getRTDChildTypeId() throws DictionaryException
      {
         return getRTDEntry().getChildTypeId();
      }
      /**
       * rtd_child_class (STRING)<br>
       * The logical class of the child<br>
       * @return A STRING, may be null
       * @undocumented      
       */
      public String getRTDChildClass() throws DictionaryException
      {
         return getRTDEntry().getChildClass();
      }
      /**
       * rtd_member_id (INTEGER)<br>   
       * The member identifier associated with this<br>
       * 
       * @return A INTEGER, never null
       * @undocumented      
       */
      public int getRTDMemberId() throws DictionaryException
      {
         return getRTDEntry().getMemberId();
      }
      /**
       * rtd_child_tag_ix (INTEGER)<br>   
       * The tag index into XTag table<br>
       * 
       * @return A INTEGER, never null
       */
      public int getRTDChildTagIndex() throws DictionaryException
      {
         // -1 marks an index that has not been resolved yet. With a child tag identifier of 0, it
         // stays -1 and that value is returned as the column value.
         if ((_childTagIndex == -1) && getRTDChildTagId() != 0)
         {
            _childTagIndex =
               _dictionary.getTagTable().getIndex(getRTDChildTagId());
            if (_childTagIndex == -1)
            {
               throw new DictionaryException();
            }
         }
         return _childTagIndex;
      }
      /**
       * rtd_child_type_ix (INTEGER)<br>   
       * The type index into XType table<br>
       * 
       * @return A INTEGER, never null
       */
      public int getRTDChildTypeIndex() throws DictionaryException
      {
         // A child type is always expected, so an unresolved index is an error rather than a -1
         // result.
         if (_childTypeIndex == -1)
         {
            _childTypeIndex =
               _dictionary.getTypeTable().getIndex(getRTDChildTypeId());
            if (_childTypeIndex == -1)
            {
               throw new DictionaryException();
            }
         }
         return _childTypeIndex;
      }
      /**
       * encoding (STRING)<br>   
       * Indicates the encoding<br>
       * @return A STRING, may be null
       */
      public String getEncoding()
      {
         // We get the encoding only for binary and union types
         if ("BINARY".equals(_logicalType) || _unionType)
         {
            if (_inclusionHelper != null)
            {
               return _inclusionHelper.getStringEncoding(_dummy.getResolvedFeature());
            }
            // Otherwise fall back to the tag table entry of the top-most feature
            else if (_top != null)
            {
               int typeId = _idSet.getId(_top);
               XWFTag.Entry entry = _dictionary.getTagTable().getEntry(typeId);
               if (entry != null)
               {
                  return entry.getEncoding();
               }
            }
         }
         return null;
      }

      /**
       * format (STRING)<br>   
       * Indicates the Format<br>
       * 
       * @return A STRING, may be null
       */
      public String getFormat()
      {
         // We get the format only for date time and union types
         if ("DATETIME".equals(_logicalType) || _unionType)
         {
            if (_inclusionHelper != null)
            {
               return _inclusionHelper.getFormat(_dummy.getResolvedFeature());
            }
            // Otherwise fall back to the tag table entry of the top-most feature
            else if (_top != null)
            {
               int typeId = _idSet.getId(_top);
               XWFTag.Entry entry = _dictionary.getTagTable().getEntry(typeId);
               if (entry != null)
               {
                  return entry.getFormat();
               }
            }
         }
         return null;
      }

      /**
       * id_attribute_name(STRING)
       * <br>The ID attribute name<br>
       *
       * @return A STRING, may be null
       */
      public String getIdAttributeName()
      {
         if (_inclusionHelper != null)
         {
            MRXMLInclusionRep rep = _inclusionHelper.getMRXMLInclusionRep();
            if (rep != null)
            {
               return rep.getIdAttrName();
            }
         }
         return null;
      }
      /**
       * id_attribute_ns_index(INTEGER)
       * <br>The index into the namespace table of the ID attribute<br>
       *
       * @return A INTEGER, never null
       */
      public int getIdAttributeNamespaceIndex()
      {
         if (_idAttributeNamespace != null)
         {
            return _idAttributeNamespace.getIndex();
         }
         // -1 means no namespace was registered, either because the inclusion details were never
         // extracted or because the namespace table returned no entry.
         return -1;
      }
      /**
       * id_attribute_value(STRING)
       * <br>The ID attribute value<br>
       *
       * @return A STRING, may be null
       */
      public String getIdAttributeValue()
      {
         if (_inclusionHelper != null)
         {
            return _inclusionHelper.getIdAttrValue(_top);
         }
         return null;
      }
      /**
       * render_kind(STRING)
       * <br>The kind of render from MRM<br>
       *
       * @return A STRING, may be null
       */
      public String getRender()
      {
         // If this is an embedded simple type
         if (DictionaryHelper.getInstance().isMRMEmbeddedSimpleType(_particle))
         {
            return null;
         }
         if (_inclusionHelper != null)
         {
            return _inclusionHelper.getStringRender(_dummy);
         }
         // Otherwise fall back to the tag table entry of the top-most feature
         else if (_top != null)
         {
            int typeId = _idSet.getId(_top);
            XWFTag.Entry entry = _dictionary.getTagTable().getEntry(typeId);
            if (entry != null)
            {
               return entry.getRender();
            }
         }
         return null;
      }
      /**
       * value_attribute_name(STRING)
       * <br>The value attribute name<br>
       *
       * @return A STRING, may be null
       */
      public String getValueAttributeName()
      {
         if (_inclusionHelper != null)
         {
            MRXMLInclusionRep rep = _inclusionHelper.getMRXMLInclusionRep();
            if (rep != null)
            {
               return rep.getValueAttrName();
            }
         }
         return null;
      }
      /**
       * value_attribute_ns_index(INTEGER)
       * <br>The index into the namespace table of the value attribute<br>
       *
       * @return A INTEGER, never null
       */
      public int getValueAttributeNamespaceIndex()
      {
         if (_valueAttributeNamespace != null)
         {
            return _valueAttributeNamespace.getIndex();
         }
         return -1;
      }
      /**
       * xml_name(STRING)
       * <br>The XML element name used to represent the feature<br>
       *
       * @return A STRING, may be null
       */
      public String getXmlName()
      {
         // If this is an embedded simple type
         if (DictionaryHelper.getInstance().isMRMEmbeddedSimpleType(_particle))
         {
            return null;
         }
         // If we have a specific inclusion helper then
         // look up the top-most element
         if (_inclusionHelper != null)
         {
            // The top-most declaration is passed so the helper can choose the name of the
            // declaration being used, not the name from the base feature.
            return _inclusionHelper.getXmlName(_top);
         }
         // Otherwise fall back to the tag table entry of the top-most feature
         else if (_top != null)
         {
            int typeId = _idSet.getId(_top);
            XWFTag.Entry entry = _dictionary.getTagTable().getEntry(typeId);
            if (entry != null)
            {
               return entry.getXmlName();
            }
         }
         return null;
      }
   }
   /*
    * Sorts by parent identifier and sequence
    */
   class EntrySort implements Comparator
   {
      public final static String copyright =
         "Licensed Material - Property of Example Corp. 0000-X00, 0000-X01 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

      /* (non-Javadoc)
       * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
       */
      public int compare(Object arg0, Object arg1)
      {
         // Are we less than?
         Entry entry0 = (Entry) arg0;
         Entry entry1 = (Entry) arg1;
         // Entries are ordered by parent identifier first, then by sequence number. For example,
         // (5,2) sorts before (5,3), and (6,1) sorts after (5,9). Only an identical pair gives 0,
         // which getFirstMemberIndex relies on to find an exact match.
         if (entry0.getRTDParentTypeId() < entry1.getRTDParentTypeId())
         {
            return -1;
         }
         // If we are equal check if we are less than
         else if (entry0.getRTDParentTypeId() == entry1.getRTDParentTypeId())
         {
            if (entry0.getRTDSequenceNo() < entry1.getRTDSequenceNo())
            {
               return -1;
            }
            // If we are also equal then the entries match
            else if (entry0.getRTDSequenceNo() == entry1.getRTDSequenceNo())
            {
               return 0;
            }
         }
         // This is reached when the parent identifier is greater, or when the parents are equal
         // and the sequence number is greater.
         return 1;
      }

   }
}
