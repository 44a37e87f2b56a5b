/*
 * Builds the type table for one TDS message set format. The report overloads add Entry rows for
 * the built-in schema types, for global simple and complex types, and for global and local groups.
 * Complex types and groups also get extra rows for wildcard members and for substitutable sequence
 * members. Each Entry takes its type id from the shared IdentifierSet; structured entries also
 * hold a TDS structure-rep helper, which supplies the property values. Column values come lazily
 * from the rtd Type table, and getIndex only works after sort has been called following the last
 * report.
 */
package com.ibm.etools.msg.dictionary.tds;

import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.DictionaryReport;
import com.ibm.etools.msg.dictionary.rtd.Type;
import com.ibm.etools.msg.dictionary.util.DictionaryHelper;
import com.ibm.etools.msg.dictionary.util.IdentifierSet;
import com.ibm.etools.msg.dictionary.util.STDWFFTable;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSStructureRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSStructureRepHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * An rtd table for a TDS format
 */
public class TDSType extends STDWFFTable
{
    public static final String copyright = "Licensed Material - Property of Example Corp (c)Copyright Example Corp - All Rights Reserved.";

    public Type _rtdType;

    public TDS _dictionary;

    public IdentifierSet _idSet;
    
	public MRTDSMessageSetRep _format;


	/**
	 * The fields must be set here before any Entry is built, because every Entry constructor reads
	 * _idSet, and the structured ones also read _format and _dictionary.
	 */
	TDSType(MRTDSMessageSetRep format, Type rtdType, TDS dictionary, IdentifierSet idSet)
	{
		super(rtdType.tag(), rtdType.textTag(), format, true);
		_format = format;
		_rtdType = rtdType;
		_dictionary = dictionary;
		_idSet = idSet;
	}



	/**
	 * Orders the rows by type id using EntrySort, which getIndex needs for its binary search. Rows
	 * with equal ids keep their insertion order, because Collections.sort is stable.
	 */
	public void sort()
	{
		Collections.sort(_entries, _sort);
	}



	/**
	 * Uses the shared _dummy row as the search key. If several rows share the id, any one of their
	 * positions may come back. A miss returns -1 rather than the insertion point that binarySearch
	 * encodes.
	 */
	public int getIndex(int rtdType)
	{
		_dummy.setTypeId(rtdType);
		int index = Collections.binarySearch(_entries, _dummy, _sort);
		if (index < 0)
		{
			return -1;
		}
		else
		{
			return index;
		}
	}



	/**
	 * Add the built-in types to the dictionary
	 */
	public void report(MRMsgCollection mrm)
	{
		/*
		 * First time only, create an entry for each built-in type
		 */
    	if (!_doneBuiltInTypes)
    	{
    		// The flag is set first, so later calls add nothing. The built-in rows come only from
    		// the schema of the first collection reported.
    		_doneBuiltInTypes = true;
    		
    		XSDSchema xsdSchema = mrm.getXSDSchema();
    		
    		/*
    		 * Add anyType first
    		 */
    		XSDComplexTypeDefinition anyType = XSDHelper.getSchemaHelper().getAnyType(xsdSchema);
    		// Mode 0 keeps the plain id from _idSet, with no wrapper id, and still builds a
    		// structure helper for anyType.
    		_entries.add(new Entry(anyType,0));
    		
    		/*
    		 * Add all the built-in simple types
    		 */
			Collection builtInSimpleTypes = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleTypes(xsdSchema).values();
    		XSDSimpleTypeDefinition anySimpleType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "anySimpleType");
    		// anySimpleType is skipped inside the loop and added after it, so in insertion order
    		// it always follows every other built-in simple type.
    		for (Iterator i = builtInSimpleTypes.iterator(); i.hasNext();)
    		{
    			XSDSimpleTypeDefinition theType = (XSDSimpleTypeDefinition) i.next();
    			/*
    			 * anySimpleType is special, don't process it in the loop
    			 */
    			if (theType != anySimpleType)
    			{
    				_entries.add(new Entry(theType));
    			}
    		}
    		_entries.add(new Entry(anySimpleType));
    	}
	}
	
	
	
	/**
	 * Add a single global type from the MRM to the dictionary
	 */
	public void report(XSDTypeDefinition theType) throws DictionaryException
	{
    	// A definition that is neither simple nor complex leaves both variables null, so no row is
    	// added.
    	XSDSimpleTypeDefinition simple = null;
    	XSDComplexTypeDefinition complex = null;
    	
    	if (theType instanceof XSDSimpleTypeDefinition)
    	{
    		simple = (XSDSimpleTypeDefinition) theType;
    	}
    	else if (theType instanceof XSDComplexTypeDefinition)
    	{
    		complex = (XSDComplexTypeDefinition) theType;
    	}

		Entry e;
		if (simple != null)
		{
			_entries.add(new Entry(simple));
		}
		if (complex != null)
		{
			Entry attributeWrapper = null;
			// The optimisation style decides which rows a complex type gets. Style 0 adds modes 1,
			// 2 and 3, which gives three rows with three different ids. Style 3 adds modes 1 and
			// 3. Style 1 adds a single mode 0 row. Style 2 adds nothing, not even the extra types.
			int optStyle = DictionaryHelper.getInstance().getOptimisationStyle(complex);
			switch (optStyle)
			{
				case 0:
				case 3:
					e = new Entry(complex, 1);
					_entries.add(e);

					/* Add void wrappers */
					if (optStyle == 0)
					{
						e = new Entry(complex, 2);
						_entries.add(e);
					}
					e = new Entry(complex, 3);
					_entries.add(e);
		
					// For styles 0 and 3 the extra types hang off the mode 3 row, whose id comes
					// from getElementWrapperTypeId, and they reuse that row's structure helper.
					attributeWrapper = e;
					break;

				case 1:
					e = new Entry(complex, 0);
					_entries.add(e);
					attributeWrapper = e;
					break;

				case 2:
					// Returning here skips reportExtraTypes as well as the row itself.
					return;
			}

			/*
			 * Report on the decendent wildcard and substitution types
			 */
			reportExtraTypes(attributeWrapper.getRTDTypeId(),DictionaryHelper.getInstance().getElementContent(complex),DictionaryHelper.getInstance().resolveMRMComposition(complex),attributeWrapper.getStructureHelper());
		}
	}
	
	
	
	/**
	 * Add a single global group from the MRM to the dictionary
	 */
	public void report(XSDModelGroupDefinition theType) throws DictionaryException
	{
		// The Entry constructor already computes the group id and its structure helper. This
		// method derives a second helper in the same way, so that the wildcard and substitution
		// rows read the same TDS properties as the group row.
		Entry entry = new Entry(theType);
		_entries.add(entry);

		/*
		 * Report on the decendent wildcard and substitution types
		 */
		int parentTypeId = entry.getRTDTypeId();
		List members = DictionaryHelper.getInstance().getTypeMembers(theType);
		String composition = DictionaryHelper.getInstance().resolveMRMComposition(theType);

		// The helper comes from the MR global group that is found or created for this definition,
		// matched to _format.
		MRMsgCollectionAdapter mrmAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(theType.getSchema());
		MRMapperHelper mrmMapperHelper = mrmAdapter.getMRMapperHelper();
		MRTDSStructureRepHelper tdsStructureRepHelper = new MRTDSPhysicalRepHelper(mrmAdapter.getMRMsgCollection()).getMRTDSStructureRepHelper(mrmMapperHelper.getOrCreateAndAddMRGlobalGroup(theType),_format);
		
		reportExtraTypes(parentTypeId,members,composition,tdsStructureRepHelper);
	}
	
	
	
	/**
	 * Add a single local group from the MRM to the dictionary
	 */
	public void report(XSDModelGroup theType) throws DictionaryException
	{
		// This works the same way as the global group overload, except that the MR object is a
		// local group created through getOrCreateAndAddMRLocalGroup.
		Entry entry = new Entry(theType);
		_entries.add(entry);

		/*
		 * Report on the decendent wildcard and substitution types
		 */
		int parentTypeId = entry.getRTDTypeId();
		List members = DictionaryHelper.getInstance().getTypeMembers(theType);
		String composition = DictionaryHelper.getInstance().resolveMRMComposition(theType);

		MRMsgCollectionAdapter mrmAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(theType.getSchema());
		MRMapperHelper mrmMapperHelper = mrmAdapter.getMRMapperHelper();
		MRTDSStructureRepHelper tdsStructureRepHelper = new MRTDSPhysicalRepHelper(mrmAdapter.getMRMsgCollection()).getMRTDSStructureRepHelper(mrmMapperHelper.getOrCreateAndAddMRLocalGroup(theType),_format);

		reportExtraTypes(
			parentTypeId,
			members,
			composition,
			tdsStructureRepHelper
		);
	}
	
	
	/**
	 * Add extra types (wildcard and substitution) to the table
	 */
	private void reportExtraTypes(
		int parentTypeId, 
		List members, 
		String composition,
		MRTDSStructureRepHelper tdsStructureRepHelper
	) throws DictionaryException{

	    Entry e;
		// index counts every member from 1, not just wildcards and elements, so it is the
		// particle's position in the list. For example, with members [element a, wildcard,
		// substitutable element b] in a sequence, the wildcard row gets getWildcardTypeId(parent,
		// 2) and b gets getSubstitutionGroupTypeId(parent, 3).
		int index = 1;
		for (Iterator i = members.iterator(); i.hasNext(); index++)
		{
		    // Each member must be an XSDParticle; any other object in the list fails this cast
		    // with a ClassCastException.
		    XSDParticle particle = (XSDParticle) i.next();
		    XSDParticleContent particleContent = particle.getContent();
		
			if (particleContent instanceof XSDWildcard)
			{
				// The (int, int, helper) argument order picks the wildcard constructor; the (int,
				// helper, int) order picks the substitution constructor.
				e = new Entry(parentTypeId, index,tdsStructureRepHelper);
				_entries.add(e);
			}
		
			/*
			 * Members of a sequence that are substitutable get an extra
			 * substitution group type
			 */
			if (particleContent instanceof XSDElementDeclaration)
			{   
		        XSDElementDeclaration elemDecl = (XSDElementDeclaration) particleContent;
		        // Resolving the declaration means an element reference is judged by the global
		        // declaration it points to.
		        XSDElementDeclaration resolvedElemDecl = elemDecl.getResolvedElementDeclaration();
				// Only the exact composition string "sequence" qualifies, so members of any other
				// composition never get substitution rows.
				if (composition.equals("sequence") && DictionaryHelper.getInstance().isSubstitutable(resolvedElemDecl))
				{
					e = new Entry(parentTypeId, tdsStructureRepHelper, index);
					_entries.add(e);
				}
			}
		}	
	}



	/**
     * @return A List of ColumnInfo
     */
    @Override
    public List getColumnInfo()
    {
    	// Arrays.asList gives a fixed-size view of the array, so callers cannot add or remove
    	// columns.
    	return Arrays.asList(columnInfo);
    }



    /**
     * @return A List of Entry
     */
    @Override
    public List getColumnObjects()
    {
        // Returns the live list rather than a copy, so callers see any later additions and the
        // order left by sort.
        return _entries;
    }



    /**
     * @return A List of NPInfo
     */
    @Override
    public List getPropertyInfo()
    {
    	return Arrays.asList(propertyInfo);
    }



    /**
     * @return A List of Entry
     */
    @Override
    public List getPropertyObjects()
    {
        return _entries;
    }



	/**
	 * Rows stay in report order until sort is called.
	 */
	private List _entries = new ArrayList();
	private boolean _doneBuiltInTypes;

	private EntrySort _sort = new EntrySort();
	/**
	 * This row is built by the no-argument constructor and only its type id is ever set, so it
	 * serves purely as a binary search key.
	 */
	private Entry _dummy = new Entry();



	/**
	 * Compares rows by type id alone, so two rows with the same id compare as equal.
	 */
	class EntrySort implements Comparator
	{
		public static final String copyright = "Licensed Material - Property of Example Corp (c)Copyright Example Corp - All Rights Reserved.";

		@Override
		public int compare(Object a, Object b)
		{
			int typeIdA = ((Entry)a).getRTDTypeId();
			int typeIdB = ((Entry)b).getRTDTypeId();
			// Explicit comparisons are used instead of subtraction, which could overflow when the
			// two ids are far apart.
			if (typeIdA < typeIdB)
			{
				return -1;
			}
			else if (typeIdA == typeIdB)
			{
				return 0;
			}
			else
			{
				return 1;
			}
		}
	}



	/**
	 * _mode records how the row was built. Complex rows carry their style mode 0 to 3, and
	 * wildcard and substitution rows carry 4. Simple type and group rows keep the default 0.
	 * Simple type rows have no structure helper, so every property getter returns its empty, zero
	 * or false default for them.
	 */
	public class Entry
	{
		public static final String copyright = "Licensed Material - Property of Example Corp (c)Copyright Example Corp - All Rights Reserved.";

		private int _typeId;
		
		private XSDConcreteComponent _xsdStructure;
		private MRTDSStructureRepHelper _tdsStructure;

		/**
		 * Cached rtd row, fetched on the first column read.
		 */
		private Type.Entry _typeEntry;

		private int _mode;



		Entry()
		{
		}
		
		
		void setTypeId(int id)
		{
			_typeId = id;
		}
		
		
		MRTDSStructureRepHelper getStructureHelper()
		{
			return _tdsStructure;
		}


		/**
		 * Only the id is set, so _tdsStructure and _xsdStructure stay null.
		 */
		Entry(XSDSimpleTypeDefinition type)
		{
			_typeId = _idSet.getId(type);
		}



		Entry(XSDComplexTypeDefinition type, int mode)
		{
			_mode = mode;
			
				// If DictionaryHelper finds a global group embedded through the base type, the TDS
				// properties are read from the resolved group; otherwise they are read from the
				// type itself. Either way, the id below comes from the type.
				XSDModelGroupDefinition globalGroup = DictionaryHelper.getInstance().getMRMBaseTypeEmbeddedGroup(type);
				if (globalGroup == null)
				{
					_xsdStructure = type;
				}
				else
				{
					_xsdStructure = globalGroup.getResolvedModelGroupDefinition();
				}

			MRMsgCollectionAdapter mrmAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(_xsdStructure.getSchema());
			MRMapperHelper mrmMapperHelper = mrmAdapter.getMRMapperHelper();
			// getOrCreateAndAddMRObject may create and add the MR object; its result is cast to
			// MRBaseStructure for the helper.
			_tdsStructure = new MRTDSPhysicalRepHelper(mrmAdapter.getMRMsgCollection()).getMRTDSStructureRepHelper((MRBaseStructure)mrmMapperHelper.getOrCreateAndAddMRObject(_xsdStructure),_format);
			
			_typeId = _idSet.getId(type);
			// Modes 0 and 1 keep the plain id, mode 2 swaps in the attribute wrapper id, and mode
			// 3 swaps in the element wrapper id.
			switch (mode)
			{
				case 2:
					_typeId = _idSet.getAttributeWrapperTypeId(_typeId);
					break;

				case 3:
					_typeId = _idSet.getElementWrapperTypeId(_typeId);
					break;
			}

			// This must follow the assignment of _tdsStructure. With a null helper the getter
			// returns "", which never equals "EndOfType", so the compatibility level would always
			// be set. The substitutions are the format name and the type's path, and the call
			// repeats for each mode row of the same type.
			if(!"EndOfType".equals(getSuppressAbsentElementDelimiters()))
			{
				String[] substitutions = 
					{
						_format.getName(),
				    	DictionaryReport.getPath(type)
					};
				_dictionary.getIdentificationTable().setCompatibilityLevel(
					4,
					186, 
					substitutions
				);
			}
			
			// A second compatibility setting is made whenever the element length rules in
			// getObserveElementLength hold for this structure.
			if(getObserveElementLength())
			{
				String[] substitutions = 
				{
					_format.getName(),
					DictionaryReport.getPath(type)
				};
				_dictionary.getIdentificationTable().setCompatibilityLevel(
					7,
					203, 
					substitutions
				);
			}
		}



		public Entry(int parentTypeId, int index,MRTDSStructureRepHelper tdsStructureRepHelper)
		{
			// _xsdStructure stays null for wildcard and substitution rows, and mode 4 blanks the
			// group indicator and terminator.
			_typeId = _idSet.getWildcardTypeId(parentTypeId, index);
			_mode = 4;
			
			_tdsStructure = tdsStructureRepHelper;
		}



		public Entry(int parentTypeId, MRTDSStructureRepHelper tdsStructureRepHelper, int index)
		{
			_typeId = _idSet.getSubstitutionGroupTypeId(parentTypeId, index);
			_mode = 4;
			
			_tdsStructure = tdsStructureRepHelper;
		}



		/**
		 * A global group row keeps mode 0, so the group indicator and terminator come from its
		 * helper.
		 */
		Entry(XSDModelGroupDefinition type)
		{
			_xsdStructure = type;
			
			_typeId = _idSet.getId(type);
			
			MRMsgCollectionAdapter mrmAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(type.getSchema());
			MRMapperHelper mrmMapperHelper = mrmAdapter.getMRMapperHelper();
			
			_tdsStructure = new MRTDSPhysicalRepHelper(mrmAdapter.getMRMsgCollection()).getMRTDSStructureRepHelper(mrmMapperHelper.getOrCreateAndAddMRGlobalGroup(type),_format);

			// These are the same two compatibility checks as for complex types, applied after the
			// helper is set.
			if(!"EndOfType".equals(getSuppressAbsentElementDelimiters()))
			{
				String[] substitutions = 
					{
						_format.getName(),
				    	DictionaryReport.getPath(type)
					};
				_dictionary.getIdentificationTable().setCompatibilityLevel(
					4,
					186, 
					substitutions
				);
			}
			
			if(getObserveElementLength())
			{
				String[] substitutions = 
				{
					_format.getName(),
					DictionaryReport.getPath(type)
				};
				_dictionary.getIdentificationTable().setCompatibilityLevel(
					7,
					203, 
					substitutions
				);
			}
		}

		/**
		 * A local group row takes its helper from the MR local group; apart from that it works
		 * like the global group constructor.
		 */
		Entry(XSDModelGroup type){
			_xsdStructure = type;
			_typeId = _idSet.getId(type);
			MRMsgCollectionAdapter mrmAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(type.getSchema());
			MRMapperHelper mrmMapperHelper = mrmAdapter.getMRMapperHelper();
		    
			_tdsStructure = new MRTDSPhysicalRepHelper(mrmAdapter.getMRMsgCollection()).getMRTDSStructureRepHelper(mrmMapperHelper.getOrCreateAndAddMRLocalGroup(type),_format);
			if(!"EndOfType".equals(getSuppressAbsentElementDelimiters())){
				String[] substitutions = 
					{
						_format.getName(),
				    	DictionaryReport.getPath(type)
					};
				_dictionary.getIdentificationTable().setCompatibilityLevel(
					4,
					186, 
					substitutions
				);
			}
			
			if(getObserveElementLength()){
				String[] substitutions = 
				{
					_format.getName(),
					DictionaryReport.getPath(type)
				};
				_dictionary.getIdentificationTable().setCompatibilityLevel(
					7,
					203, 
					substitutions
				);
			}
		}
		

		/**
		 * Looks up the row once and caches it. A missing rtd row throws DictionaryException, so
		 * every column getter that goes through this method fails for an id the rtd table lacks.
		 */
		private Type.Entry getTypeEntry() throws DictionaryException
		{
			if (_typeEntry == null)
			{
				_typeEntry = _rtdType.getEntry(_typeId);
				if (_typeEntry == null)
				{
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


        public int getRTDTypeMemberIndex()
        {
			// Read from the dictionary's type member table rather than the rtd row, so this column
			// never throws DictionaryException.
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



	    public String getGroupIndicator()
		{
			// Only rows in mode 0 or 1 report an indicator; wrapper rows and mode 4 rows get "".
			if(_tdsStructure != null){
				if((_mode == 0) || (_mode == 1)){
					return _tdsStructure.getGroupIndicator();
				}
			}
			
			return "";
		}

    
	    public String getGroupTerminator()
		{
			if(_tdsStructure != null){
				if((_mode == 0) || (_mode == 1)){
					return _tdsStructure.getGroupTerminator();
				}
			}
			
			return "";
		}

    
	    public String getTagDataSep()
		{
			if(_tdsStructure != null){
				return _tdsStructure.getTagDataSeparator();
			}
			
			return "";
		}

	   
	    public int getTagLength()
		{
			// Both a missing helper and an unset tag length give 0.
			if(_tdsStructure != null){
				Integer theLength = _tdsStructure.getTagLength();
				if(theLength != null){
					return theLength.intValue();
				}
			}
			
			return 0; /* just return 0 if not set */
		}

	   
	    public String getStringDataElemSep()
		{
			if(_tdsStructure != null){
			
				// Passes _xsdStructure, which is null for wildcard and substitution rows.
				return _tdsStructure.getStringDataElementSeparation(_xsdStructure);
			}
			
			return "";
		}

	   
	    public String getDelimiter()
		{
			if(_tdsStructure != null){
				return _tdsStructure.getDelimiter();
			}
			
			return "";
	    }

	   
	    public int getLenOfEncodedLen()
		{
			// Both a missing structure rep and an unset value give 0; getExtraCharsInEncodedLen
			// below works the same way.
			if(_tdsStructure != null){
				MRTDSStructureRep format = _tdsStructure.getMRTDSStructureRep();
				if((format != null) && (format.getLengthOfEncodedLength() != null)){
					return format.getLengthOfEncodedLength().intValue();
				}
			}
			
			return 0; /* just return 0 if not set */
	    }

	   
	    public int getExtraCharsInEncodedLen()
		{
			if(_tdsStructure != null){
				MRTDSStructureRep format = _tdsStructure.getMRTDSStructureRep();
				if((format != null) && (format.getExtraCharsInEncodedLength() != null)){
					return format.getExtraCharsInEncodedLength().intValue();
				}
			}
			
			return 0; /* just return 0 if not set */
	    }

	   
	    public String getSuppressAbsentElementDelimiters()
		{
			if(_tdsStructure != null){
				return _tdsStructure.getStringSuppressAbsentElementDelimiters();
			}
			
			return "";
		}

	    
	    public boolean getObserveElementLength()
		{
			// Gives false unless elements are separated as tagged delimited or all elements
			// delimited. In those cases an explicitly set flag wins. If the flag is unset, the
			// result is true only for the TLOG messaging standard. For example, all elements
			// delimited with the flag unset gives true under TLOG and false under any other
			// standard.
			if(_tdsStructure != null){
				MRTDSStructureRep format = _tdsStructure.getMRTDSStructureRep();
				if((format != null) && (format.getDataElementSeparation() == MRTDSDataElementSeparationKind.TAGGED_DELIMITED_LITERAL || format.getDataElementSeparation() == MRTDSDataElementSeparationKind.ALL_ELEMENTS_DELIMITED_LITERAL)){
					/*
					* Only applies when data elements are separated by tags or delimiters
					*/
				
				    if(format.isSetObserveElementLength()){
						/*
						* Flag is set so just use it
						*/
				    	return format.isObserveElementLength();
				    }
				    else if (MRMessagingStandardKind.TLOG_LITERAL == _format.getMessagingStandard()){
						/*
						* If flag not set and message set is TLOG then return true
						*/
				    	return true;
				    }
				}
			}
			
			return false;
	    }
	}
	
	
	/**
	 * The third argument of each column matches the name of a public Entry getter, and
	 * getColumnObjects returns the Entry rows these columns apply to.
	 */
	private final ColumnInfo[] columnInfo =
	{
	    new ColumnInfo(2101, "Type Identifier", "getRTDTypeId"),
		new ColumnInfo(2103, "Type Composition", "getRTDComposition", "mapMRComposition"),
		new ColumnInfo(2104, "Type Content", "getRTDContent"),
		new ColumnInfo(2105, "Base Type Identifier", "getRTDBaseTypeId"),
		new ColumnInfo(2106, "Logical Type", "getRTDLogicalType"),
		new ColumnInfo(2107, "Type Member Index", "getRTDTypeMemberIndex"),
		new ColumnInfo(2112, "Derivation Style", "getRTDDerivationStyle"),
		new ColumnInfo(2114, "Item Type Index", "getRTDItemTypeIndex"),
		new ColumnInfo(2115, "Type Class", "getRTDTypeClass")
	};

	/**
	 * Each property's second argument matches an Entry getter name; these are read from the same
	 * rows that getPropertyObjects returns.
	 */
	private final NPInfo[] propertyInfo =
	{
		new NPInfo("Group Indicator", "getGroupIndicator"),
		new NPInfo("Group Terminator", "getGroupTerminator"),
		new NPInfo("Tag Data Separator", "getTagDataSep"),
		new NPInfo("Tag Length", "getTagLength"),
		new NPInfo("Data Element Separation", "getStringDataElemSep", "mapTDSDataElementSeparation"),
		new NPInfo("Delimiter", "getDelimiter"),
		new NPInfo("Length Of Encoded Length", "getLenOfEncodedLen"),
		new NPInfo("Extra Chars In Encoded Length", "getExtraCharsInEncodedLen"),
		new NPInfo("Suppress Absent Element Delimiter", "getSuppressAbsentElementDelimiters", "mapTDSSuppressAbsentElementDelimiters"),
		new NPInfo("Observe Element Length", "getObserveElementLength")
	};
	
}
