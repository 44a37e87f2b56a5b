/*
 * Builds a sorted table of runtime tag entries for a TDS dictionary and exposes them as rows and
 * properties to the STDWFFTable base. Each report call wraps one message or XSD feature in an
 * Entry. The Entry gets its id from the shared IdentifierSet and the TDS physical-rep helpers for
 * _format. sort() orders entries by tag id, and getIndex/getEntry then binary-search that order,
 * so every report must come before sort and every lookup after it. Entry getters read the runtime
 * Tag table and the type table lazily, and columnInfo and propertyInfo name those getters.
 */
package com.ibm.etools.msg.dictionary.tds;

import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.rtd.Tag;
import com.ibm.etools.msg.dictionary.rtd.Values;
import com.ibm.etools.msg.dictionary.util.DictionaryHelper;
import com.ibm.etools.msg.dictionary.util.IdentifierSet;
import com.ibm.etools.msg.dictionary.util.STDWFFTable;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseTDSElementRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSMessageRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSPhysicalRepHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class TDSTag extends STDWFFTable {
	
	/**
	 * Collects all the msg and phys rep elements that contain occurrences of this tag.
	 */
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Owning dictionary; supplies the values table at construction and the type table when Entry
	 * resolves its type index.
	 */
	public TDS _dictionary;
	public MRTDSMessageSetRep _format;
    /**
     * Shared id source, so the same message or feature gets the same tag id that other tables use
     * for it.
     */
    public IdentifierSet _idSet;
    public Tag _rtdTag;
    public Values _values;
    
    
    /**
     * Used only by the message constructor of Entry to find a message definition's element
     * declaration.
     */
    public MRBaseHelper _helper = new MRBaseHelper();
    /**
     * Rows in report order until sort() runs; binary search depends on the sorted order.
     */
    private List _entries = new ArrayList();
    private TDSTag.EntrySort _sort = new TDSTag.EntrySort();
    /**
     * Search key for getIndex; only its tag id is ever set, and it is never added to _entries.
     */
    private Entry _dummy = new Entry();
    
    /**
     * Each column pairs a number and a heading with the name of the Entry getter that supplies its
     * value, e.g. getRTDTagId for "Tag Identifier"; the names are strings, so they must be kept in
     * step with Entry's method names.
     */
    final private ColumnInfo[] columnInfo = 
    	        new STDWFFTable.ColumnInfo[]
    		      { 
    				new ColumnInfo(201, "Tag Identifier", "getRTDTagId"),
    				new ColumnInfo(203 , "Type Identifier","getRTDTypeId" ),
                    new ColumnInfo(204 , "Class", "getRTDClass"),
                    new ColumnInfo(207, "Nullable", "getRTDNullable"), 
                    new ColumnInfo(209, "Default Value Index", "getDefaultValueIndex"),
                    new ColumnInfo(211, "Type Index", "getRTDTypeIndex"),
                    new ColumnInfo(214, "isAttribute", "getRTDIsAttribute") 
                    };
                    
    
    /**
     * Second argument names the Entry getter; the optional third names a mapping step applied to
     * that raw value, e.g. mapTDSJustification for getJustification.
     */
    final private NPInfo[] propertyInfo = 
          new STDWFFTable.NPInfo[]
          { new NPInfo("Message Key", "getMessageKey"),
            new NPInfo("Tag", "getTag"),
            new NPInfo("Data Pattern", "getDataPattern"),
            new NPInfo("Length", "getLength"),
            new NPInfo("Justification", "getJustification", "mapTDSJustification"), 
            new NPInfo("Padding Character", "getPaddingChar", "mapTDSPaddingCharacter"),
            new NPInfo("Interpret Element Value", "getInterpretElementValue", "mapTDSInterpretElementValue"),
            new NPInfo("Virtual Decimal Point", "getVDP"), 
            new NPInfo("Precision", "getPrecision"),
            new NPInfo("Format", "getFormat"),
            new NPInfo("Sign Orientation", "getSignOrientation", "mapSignOrientation"),
            new NPInfo("Positive Sign", "getPositiveSign"),
            new NPInfo("Negative Sign", "getNegativeSign"),
            new NPInfo("Encoding Null", "getEncodingNull"),
            new NPInfo("Encoding Null Value", "getEncodingNullValue"),
            new NPInfo("Physical Type", "getPhysicalType")}; 
    
    /**
     * The dictionary's values table is cached here because the feature constructor of Entry reads
     * _values, so the dictionary must already hold it.
     */
    TDSTag(MRTDSMessageSetRep rep, Tag tag, TDS dictionary, IdentifierSet idSet) {
      super(tag.tag(), tag.textTag(), rep);
      _dictionary = dictionary;
      _format = rep;  
      _rtdTag = tag;
      _idSet = idSet;
      _values = _dictionary.getValuesTable(); 
    }

    /**
     * Entries are not de-duplicated; reporting the same message twice yields two rows with one id,
     * and binary search may then return either.
     */
    public void report(MRMessage msg)  {   
      Entry e = new Entry(msg);   
      _entries.add(e);
    }
    
    /**
     * isInGroup is not used; every reported feature becomes a row.
     */
    public void report(XSDFeature field, boolean isInGroup) {  
    	Entry entry = new Entry(field);    
        _entries.add(entry);
    }
    /**
     * Must run after all reports and before getIndex/getEntry.
     */
    public void sort() {
          Collections.sort(_entries,_sort);
    }

    // looks up by tag id using a reusable dummy entry as the search key; entries must be sorted
    public int getIndex(int tagId) {
      // binarySearch returns a negative insertion point when the id is absent; e.g. ids [3, 7, 9]
      // searched for 8 give -3, which is folded to -1.
      _dummy.setTagId(tagId);
      int index = Collections.binarySearch(_entries, _dummy, _sort); 
      if(index >= 0) return index;
      else return -1;
     }
    /**
     * Returns null rather than throwing when the id is not in the table.
     */
    public TDSTag.Entry getEntry(int tagId) {
      int index = getIndex(tagId);
      if(index >= 0) return (TDSTag.Entry) _entries.get( index);
      else return null;
    }   
 
	
	public List getColumnInfo() {

		// Fixed-size view backed by the array; adding or removing columns through it fails.
		return Arrays.asList(columnInfo);
	}


	public List getColumnObjects() {
		// The live list is returned, not a copy, and the same list serves as property objects, so
		// caller edits change both views.
		return _entries;
	}
           
	public List getPropertyInfo() {

		return Arrays.asList(propertyInfo);
	}



	public List getPropertyObjects() {
		return _entries;
	}

	/**
	 * Orders entries by ascending tag id; compares with < and == instead of subtracting, so ids of
	 * opposite extreme signs cannot overflow into a wrong order.
	 */
	class EntrySort implements Comparator {
		  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		  public int compare(Object obj1, Object obj2) {
	          TDSTag.Entry m1 = (TDSTag.Entry) obj1;
	          TDSTag.Entry m2 = (TDSTag.Entry) obj2;
	          if(m1.getRTDTagId() < m2.getRTDTagId()) return -1;
	          else if(m1.getRTDTagId() == m2.getRTDTagId()) return 0;
	          else return 1;
	       }
	    }

	/**
	 * One table row; lazily caches its Tag table entry and type index after first use.
	 */
	public class Entry {
		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		private int _tagId;
		/**
		 * -1 marks "not yet looked up" for getRTDTypeIndex.
		 */
		private int _typeIndex = -1;

		private MRBaseTDSElementRepHelper _elementHelper;
		private MRTDSMessageRepHelper _messageHelper;

		private Tag.TagTableEntry _tagEntry ;
		private XSDSimpleTypeDefinition _simpleType ;
		private String _logicalType;
		private Values.Value _defaultValue;
		

		/**
		 * Used only for _dummy; all helpers stay null, so only the tag id is meaningful.
		 */
		Entry() {
		}
		void setTagId(int i) {
		  _tagId = i;
		}
	
		/**
		 * Message rows get a message-rep helper but no element helper or simple type, so element
		 * getters return "" or null and getPrecision returns 0.
		 */
		Entry(MRMessage msg) {
			this._tagId = _idSet.getId(msg); // returns message id
			
			// messageHelper init. 
			MRGlobalElement messageDefinition = msg.getMessageDefinition();			
			// The adapter comes from the schema of the message's global element declaration.
			MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(_helper.getElementDeclaration(messageDefinition).getSchema());
			MRTDSPhysicalRepHelper tdsHelper = new MRTDSPhysicalRepHelper(adapter.getMRMsgCollection()) ;
			_messageHelper = tdsHelper.getMRTDSMessageRepHelper(msg, _format);			
		}

		/**
		 * Feature rows get an element or attribute rep helper; a message declaration also keeps
		 * its message id but gets no message helper, so getMessageKey is "" here.
		 */
		Entry(XSDFeature field) {
			
			MRMessage message = null;			
			
			if (field instanceof XSDElementDeclaration) {
				XSDElementDeclaration elementDeclaration = (XSDElementDeclaration)field ;
				message = MRMessageHelper.getInstance().isMRMessage(elementDeclaration); // non-null if this is a message
				this._tagId = _idSet.getId(field, message); // returns message/global element id				
				
				// if we have a global element rep then get its MRBaseElement (will be an MRGlobalElement) and set the field. If no global element rep, then could be inline, so leave field as is.
			XSDFeature mrmBaseElement = DictionaryHelper.getInstance().getMRMBaseElement(elementDeclaration) ;	
			if (mrmBaseElement != null) field = mrmBaseElement ;			
			}
			else {
				this._tagId = _idSet.getId(field);
			}
		

			// Uses the schema of the possibly replaced feature, so helpers are bound to the global
			// element's collection.
			MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(field.getSchema());
			MRMapperHelper mapperHelper = adapter.getMRMapperHelper();
			MRTDSPhysicalRepHelper tdsHelper = new MRTDSPhysicalRepHelper(adapter.getMRMsgCollection()) ;
			
			// Attributes and elements need different rep helpers; the MR object cast must match
			// the branch.
			if ( field instanceof XSDAttributeDeclaration){
				MRBaseAttribute mrObject = (MRBaseAttribute) mapperHelper.getOrCreateAndAddMRObject(field);								
				_elementHelper = tdsHelper.getMRTDSAttributeRepHelper(mrObject, _format); 
			}
			else {
				MRBaseElement mrObject = (MRBaseElement) mapperHelper.getOrCreateAndAddMRObject(field);								 
				_elementHelper = tdsHelper.getMRTDSElementRepHelper(mrObject, _format); 
			}
			
			field.getResolvedFeature();
			
			XSDTypeDefinition typeDef = field.getType();
			
			// A complex type yields its simple type through DictionaryHelper; only a direct simple
			// type has its default processed, so complex-typed rows report default index -1.
			if (typeDef instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) typeDef;
				_simpleType = DictionaryHelper.getInstance().getSimpleType(complexType);
			} else if (typeDef instanceof XSDSimpleTypeDefinition) {
				_simpleType = (XSDSimpleTypeDefinition) typeDef;
				// got a simple type, so process the default 
				_defaultValue = DictionaryHelper.getInstance().processValueConstraint(field, _values);
			}
			
						
			// Used only by getFormat to detect DATETIME.
			_logicalType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(_simpleType);
		}

		/**
		 * Looked up once and cached; an id missing from the Tag table throws on every call until
		 * it appears.
		 */
		private Tag.TagTableEntry getTagEntry() throws DictionaryException {
			if (_tagEntry == null) {
				_tagEntry = TDSTag.this._rtdTag.getEntry(_tagId);
				if (_tagEntry == null)
					throw new DictionaryException();
			}
			return _tagEntry;
		}

		public int getRTDTagId() 
		{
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

		/**
		 * -1 stands for no default value.
		 */
		public int getDefaultValueIndex() throws DictionaryException  {
			if (_defaultValue != null)
				return  _defaultValue.getIndex();
			else return -1;

		}

		public int getRTDTypeIndex() throws DictionaryException {
			// Because -1 is the "unset" marker, a -1 result from the type table is treated as
			// missing and throws; e.g. type id 12 absent gives -1, then DictionaryException.
			if (_typeIndex == -1) {
				_typeIndex = TDSTag.this._dictionary.getTypeTable().getIndex(getRTDTypeId());
				if (_typeIndex == -1)
					throw new DictionaryException();
			}
			return _typeIndex;
		}
	   		
		public int getRTDIsAttribute() throws DictionaryException {
			return getTagEntry().getIsAttribute();
		}
		
		public String getMessageKey()  {
			if (_messageHelper != null){
				return _messageHelper.getMRTDSMessageRep().getMessageKey();
			}
			// Feature rows have no message helper, so they report an empty key.
			return "";
			
		}         
		 
		public String getTag()  {		
			if (_elementHelper != null) {
				MRBaseTDSElementRep mrObject = _elementHelper.getMRBaseTDSElementRep();	
				return mrObject.getTag();
			}
			return "";
		}         
	     
		public String getDataPattern()  {
			if (_elementHelper != null){
				MRBaseTDSElementRep mrObject = _elementHelper.getMRBaseTDSElementRep();				
				return mrObject.getDataPattern();
			}
			return "";
		}   

	    /**
	     * Returns null rather than "" when there is no element helper, unlike the string getters.
	     */
	    public Integer getLength() {
	    	if (_elementHelper != null)
			return _elementHelper.getLength();
			else 
				return null;
		}         

	    /**
	     * Needs the simple type because justification is resolved against it; without either, ""
	     * is returned.
	     */
	    public String getJustification() {	
			if (_elementHelper != null && _simpleType != null)
			  return  _elementHelper.getStringJustification(_simpleType) ;
			else
				return "";
		}         
	     
	    public String getPaddingChar() {
	    	if (_elementHelper != null && _simpleType != null)
				return  _elementHelper.getPaddingCharacter(_simpleType);
				else
					return "";
		}         
	     
	    public String getInterpretElementValue() {

			if (_elementHelper != null){	
				// The interpret-element-value setting is rendered via toString for the property
				// table.
				return _elementHelper.getMRBaseTDSElementRep().getInterpretElementValue().toString();
			}
			return "";
				
		}   

	    public Integer getVDP() {
	    	if (_elementHelper != null)
			return _elementHelper.getVirtualDecimalPoint();
		else 
			return null;
		}         

	    /**
	     * 0 is returned both when precision is unset and when there is no helper, so an explicit 0
	     * looks the same as unset.
	     */
	    public int getPrecision() {
			if (_elementHelper != null){	
				MRBaseTDSElementRep mrBaseTDSElementRep = _elementHelper.getMRBaseTDSElementRep();
				if (mrBaseTDSElementRep.isSetPrecision())
					return mrBaseTDSElementRep.getPrecision();
			}
			return 0;
				
		}   
	   	
	    public String getFormat() {
	    	// Format is only reported for DATETIME logical types; other types give "" even when a
	    	// format is set.
	    	if (_elementHelper != null && _simpleType != null && "DATETIME".equals(_logicalType))
				return _elementHelper.getFormat(_simpleType);
			else
		    	return "";		
		}			
							
	    /**
	     * The braced block after the if runs only when the helper is null, since the if branch
	     * returns.
	     */
	    public String getSignOrientation() {	
			if (_elementHelper != null)		
			return _elementHelper.getStringSignOrientation();
			{
				return "";
			}	
		}
	  	
	    public String getPositiveSign() {	
			if (_elementHelper != null){	
				return _elementHelper.getMRBaseTDSElementRep().getPositiveSign();
			}
			return "";
				
		}   
	     
	    public String getNegativeSign() {		
			if (_elementHelper != null){	
				return _elementHelper.getMRBaseTDSElementRep().getNegativeSign();
			}
			return "";
				
		}   
	  	
	    public String getEncodingNull() {
	    	if (_elementHelper != null && _simpleType != null)
			return _elementHelper.getStringEncodingNull(_simpleType);
		else 
			return ""; 
		}   
	     
	    public String getEncodingNullValue(){
	    	if (_elementHelper != null && _simpleType != null)
			return _elementHelper.getEncodingNullValue(_simpleType);
			else
				return "";		   		
		}   
	     
	    /**
	     * The physical type shown is the helper's render value for the simple type.
	     */
	    public String getPhysicalType(){
	    	if (_elementHelper != null && _simpleType != null)
			return _elementHelper.getRender(_simpleType);
		else 
			return "";  
		}   
	     
	}		
}
