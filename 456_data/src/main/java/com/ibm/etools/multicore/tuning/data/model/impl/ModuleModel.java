/*
 * Holds the known attributes of one module, keyed by its module name and starting address pair,
 * and owns the collection of its functions. Attributes arrive by dictionary field name through
 * setFieldByName or from provider objects passed to updateDataModel. They are read back by name,
 * or as a table of the ones that are set. When a second name or address is reported for the same
 * module, it is kept as an alias or an alternate starting address, and the pair given first stays
 * in place. correlate scores how likely another module model describes the same module, giving a
 * weighted fraction of matching fields or -1 on a contradiction.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelCollectionMember;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleModel;
import com.ibm.etools.multicore.tuning.data.provider.api.IAliasProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IDebugInfoProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFullNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IListingAttributeProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IModuleCodeLengthProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IModuleFileOffsetProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IModuleIsStrippedProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IModuleNameStartingAddressPairProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ISystemReferenceProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ITimeStampProvider;
import com.ibm.vpa.common.util.UnsignedLong;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * The ModuleModel is the data model for a Module (dll or executable).
 * A ModuleModel object maintains the entire state of a module. Any data associated with a 
 * module must exist in the dictionary and be a member of the ModuleModel and its kids.
 */
public class ModuleModel implements IModuleModel, IDataModelCollectionMember
{
	/**
	 * The dataContext is a reference to the overall DataContext 
	 */
	private DataContext dataContext;

	// All of these fields are listed in "Dictionary.java" as valid data keys
	private Long codeLength;
	private String listingAttribute;
	private Integer systemReference;
	private ModuleNameStartingAddressPair moduleNameStartingAddressPair;
	/**
	 * Stays null until a starting address that differs from the pair's address is merged in, so
	 * every reader checks for null first.
	 */
	private HashSet<UnsignedLong> alternateStartingAddresses;
	/**
	 * Created empty in the constructor and only ever added to, so it is never null; module names
	 * that differ from the pair's name are collected here.
	 */
	private HashSet<String> aliases;
	private String fullName;
	/**
	 * Null means no provider has reported the value yet, and getValidFields leaves it out; the
	 * same holds for isStripped.
	 */
	private Boolean hasDebugInfo = null;
	private String timeStamp;
	private Boolean isStripped = null;
	private UnsignedLong fileOffset;

	// this is the list of valid fields on which the data model can be 
	// correlated
	private HashSet<Dictionary.DictionaryEntry> applicableFields = null;

	/**
	 * Each ModuleModel is the parent of its collection of functions. 
	 */
	private FunctionModelCollection functionModelCollection;

	/**
	 * Creates a ModuleModel for the given module name and starting address.
	 */
	public ModuleModel(DataContext dataContext, ModuleNameStartingAddressPair moduleNameStartingAddressPair)
	{
		this.dataContext = dataContext;
		// The function collection shares this model's DataContext, and every function lookup below
		// goes through it.
		functionModelCollection = new FunctionModelCollection(dataContext);
		this.moduleNameStartingAddressPair = moduleNameStartingAddressPair;
		this.aliases = new HashSet<String>();
	}

	@Override
	public Object getFieldByName(String fieldName) throws NoSuchFieldException {
		// The moduleName and moduleStartingAddress entries have no field of their own; they are
		// read from the pair. correlate uses these same names to read fields from the other model.
		if (Dictionary.moduleNameStartingAddressPair.nameEquals(fieldName)) return moduleNameStartingAddressPair;
		if (Dictionary.codeLength.nameEquals(fieldName))					return codeLength;
		if (Dictionary.listingAttribute.nameEquals(fieldName))				return listingAttribute;
		if (Dictionary.systemReference.nameEquals(fieldName))				return systemReference;
		if (Dictionary.moduleName.nameEquals(fieldName))					return moduleNameStartingAddressPair.getModuleName();
		if (Dictionary.moduleStartingAddress.nameEquals(fieldName))		return moduleNameStartingAddressPair.getModuleStartingAddress();
		if (Dictionary.aliases.nameEquals(fieldName))						return this.aliases;
		if (Dictionary.fullName.nameEquals(fieldName)) 					return fullName;
		if (Dictionary.hasDebugInfo.nameEquals(fieldName))					return hasDebugInfo;
		if (Dictionary.timeStamp.nameEquals(fieldName))					return timeStamp;
		if (Dictionary.isStripped.nameEquals(fieldName))					return isStripped;
		if (Dictionary.moduleFileOffset.nameEquals(fieldName))			return fileOffset;
		if (Dictionary.moduleStartingAddressAlternates.nameEquals(fieldName))	return alternateStartingAddresses;
		// Reached only when no dictionary entry above matches, so a caller can tell an unknown
		// name from a field that is known but null.
		throw new NoSuchFieldException(fieldName);
	}

	@Override
	public void setFieldByName(String fieldName, Object obj) throws NoSuchFieldException {
		// setFieldByName casts each value to the field's type, so a value of the wrong type throws
		// ClassCastException.
		if (Dictionary.moduleNameStartingAddressPair.nameEquals(fieldName)) {
			ModuleNameStartingAddressPair p = (ModuleNameStartingAddressPair) obj;
			// The first pair is adopted outright. Later pairs are merged, so the key returned by
			// getKey never changes once it is set.
			if (this.moduleNameStartingAddressPair==null) {
				this.moduleNameStartingAddressPair = p;
			} else {
				// Names are compared ignoring case. For example, "LIBX.SO" against "libx.so" adds
				// no alias.
				if (!(this.moduleNameStartingAddressPair.getModuleName().equalsIgnoreCase(p.getModuleName()))) {
					this.aliases.add(p.getModuleName());
				}
				if (this.moduleNameStartingAddressPair.getModuleStartingAddress().compareTo(p.getModuleStartingAddress()) != 0) {
					if (this.alternateStartingAddresses == null) {
						this.alternateStartingAddresses = new HashSet<UnsignedLong>();
					}
					this.alternateStartingAddresses.add(p.getModuleStartingAddress());
				}
			}
		} else if (Dictionary.codeLength.nameEquals(fieldName)) {
			codeLength = (Long) obj;
		} else if (Dictionary.listingAttribute.nameEquals(fieldName)) {
			listingAttribute = (String) obj;
		} else if (Dictionary.systemReference.nameEquals(fieldName)) {
			systemReference = (Integer) obj;
		} else if (Dictionary.aliases.nameEquals(fieldName)) {
			// Merges into the existing alias set rather than replacing it, unlike the alternates
			// entry below, which swaps in the given set.
			aliases.addAll( (HashSet<String>) obj );
		} else if (Dictionary.fullName.nameEquals(fieldName)) {
			fullName = (String) obj;
		} else if (Dictionary.hasDebugInfo.nameEquals(fieldName)) {
			hasDebugInfo = (Boolean) obj;
		} else if (Dictionary.timeStamp.nameEquals(fieldName)) {
			timeStamp = (String) obj;
		} else if (Dictionary.isStripped.nameEquals(fieldName)) {
			isStripped = (Boolean) obj;
		} else if (Dictionary.moduleFileOffset.nameEquals(fieldName)) {
			fileOffset = (UnsignedLong) obj;
		} else if (Dictionary.moduleStartingAddressAlternates.nameEquals(fieldName)) {
			alternateStartingAddresses = (HashSet<UnsignedLong>) obj;
		} else {
			throw new NoSuchFieldException(fieldName);
		}
	}

	@Override
	public Hashtable<Dictionary.DictionaryEntry, Object> getValidFields() {
		// Hashtable rejects null values, so each entry is put only when its value is non-null. The
		// alias set is put only when it has at least one name.
		Hashtable<Dictionary.DictionaryEntry, Object> result = new Hashtable<Dictionary.DictionaryEntry, Object>();
		if (moduleNameStartingAddressPair != null)					result.put(Dictionary.moduleNameStartingAddressPair, moduleNameStartingAddressPair);
		if (codeLength != null)									result.put(Dictionary.codeLength, codeLength);
		if (listingAttribute != null)							result.put(Dictionary.listingAttribute, listingAttribute);
		if (systemReference != null)							result.put(Dictionary.systemReference, systemReference);
		// These two entries are taken from the pair, so the table holds them both alone and inside
		// the pair.
		if (moduleNameStartingAddressPair.getModuleName() != null)				result.put(Dictionary.moduleName, moduleNameStartingAddressPair.getModuleName());
		if (moduleNameStartingAddressPair.getModuleStartingAddress() != null)		result.put(Dictionary.moduleStartingAddress, moduleNameStartingAddressPair.getModuleStartingAddress());
		if (!aliases.isEmpty())									result.put(Dictionary.aliases, aliases);
		if (fullName != null) 									result.put(Dictionary.fullName, fullName);
		if (hasDebugInfo != null)									result.put(Dictionary.hasDebugInfo, hasDebugInfo);
		if (timeStamp != null)									result.put(Dictionary.timeStamp, timeStamp);
		if (isStripped != null)									result.put(Dictionary.isStripped, isStripped);
		if (fileOffset != null)									result.put(Dictionary.moduleFileOffset, fileOffset);
		if (this.alternateStartingAddresses != null)				result.put(Dictionary.moduleStartingAddressAlternates, alternateStartingAddresses);
		return result;
	}

	@Override
	public void updateDataModel(Object obj) {
		// Code length is taken only once, from the first provider that reports a positive value.
		// Later providers cannot overwrite it, and a zero or negative length is ignored.
		if (codeLength == null && obj instanceof IModuleCodeLengthProvider) {
			Long len = ((IModuleCodeLengthProvider)obj).getCodeLength();
			if (len != null && len > 0) {
				this.codeLength = ((IModuleCodeLengthProvider)obj).getCodeLength();
			}
		}
		// Unlike codeLength, each of these fields is overwritten by every provider that implements
		// its interface, so the last call wins.
		if (obj instanceof IListingAttributeProvider) {
			this.listingAttribute = ((IListingAttributeProvider)obj).getListingAttribute();
		}
		if (obj instanceof ISystemReferenceProvider) {
			this.systemReference = ((ISystemReferenceProvider)obj).getSystemReference();
		}
		if (obj instanceof IModuleFileOffsetProvider) {
			this.fileOffset = ((IModuleFileOffsetProvider)obj).getFileOffset();
		}
		if (obj instanceof IDebugInfoProvider) {
			this.hasDebugInfo = ((IDebugInfoProvider)obj).hasDebugInfo();
		}
		// Provider aliases are added to the existing set; duplicates fall away because it is a
		// set.
		if (obj instanceof IAliasProvider) {
			this.aliases.addAll(((IAliasProvider)obj).getAliases());
		}
		if (obj instanceof IModuleIsStrippedProvider) {
			this.isStripped = ((IModuleIsStrippedProvider)obj).isStripped();
		}
		if (obj instanceof IFullNameProvider) {
			this.fullName = ((IFullNameProvider)obj).getFullName();
		}
		if (obj instanceof ITimeStampProvider) {
			this.timeStamp = ((ITimeStampProvider)obj).getTimeStamp();
		}
		// Uses the same merge rule as setFieldByName: a differently named pair adds an alias, and
		// a different address adds an alternate. The primary pair is never replaced.
		if (obj instanceof IModuleNameStartingAddressPairProvider) {
			IModuleNameStartingAddressPairProvider p = (IModuleNameStartingAddressPairProvider) obj;
			if (!(this.moduleNameStartingAddressPair.getModuleName().equalsIgnoreCase(p.getModuleName()))) {
				this.aliases.add(p.getModuleName());
			}
			if (this.moduleNameStartingAddressPair.getModuleStartingAddress().compareTo(p.getModuleStartingAddress()) != 0) {
				if (this.alternateStartingAddresses == null) {
					this.alternateStartingAddresses = new HashSet<UnsignedLong>();
				}
				this.alternateStartingAddresses.add(p.getModuleStartingAddress());
			}
		}
	}

	@Override
	public Object getKey() {
		// The pair is both the collection key and the source of getName, getStartingAddress and
		// toString.
		return this.moduleNameStartingAddressPair;
	}

	@Override
	public String getName() {
		return this.moduleNameStartingAddressPair.getModuleName();
	}

	public FunctionModelCollection getFunctionModelCollection() {
		return functionModelCollection;
	}

	/**
	 * Method getFunctions.
	 * @return ArrayList<IFunctionModel>
	 */
	public ArrayList<IFunctionModel> getFunctions()
	{
		return getFunctionModelCollection().getFunctions();
	}

	/**
	 * Method getFunctions.
	 * @param filters ArrayList<IModelFilter>
	 * @return ArrayList<IFunctionModel>
	 */
	public ArrayList<IFunctionModel> getFunctions(ArrayList<IModelFilter> filters)
	{
		return getFunctionModelCollection().getFunctions(filters);
	}

	/**
	 * Method contains.
	 * @param functionModel IFunctionModel
	 * @return boolean
	 */
	public boolean contains(IFunctionModel functionModel)
	{
		// Does not search the function collection; it only checks whether the function's own pair
		// equals this module's pair. The cast means any IFunctionModel that is not a FunctionModel
		// throws ClassCastException.
		return (moduleNameStartingAddressPair.equals( ( (FunctionModel) functionModel).getModuleNameStartingAddressPair()) );
	}

	/**
	 * Method contains.
	 * @param functionName FunctionName
	 * @return boolean
	 */
	public boolean contains(FunctionName functionName)
	{
		// A linear scan over all functions that stops at the first one whose name is equal.
		Iterator<IFunctionModel> functionIter = functionModelCollection.getFunctions().iterator();
		while(functionIter.hasNext()) {
			if(functionIter.next().getFunctionName().equals(functionName)) return true;
		}
		return false;
	}

	/**
	 * Method getFunctions.
	 * @param functionName FunctionName
	 * @return ArrayList<IFunctionModel>
	 */
	public ArrayList<IFunctionModel> getFunctions(FunctionName functionName)
	{
		// Unlike contains, keeps every function whose name is equal; the list is empty when none
		// match.
		Iterator<IFunctionModel> functionIter = functionModelCollection.getFunctions().iterator();
		ArrayList<IFunctionModel> results = new ArrayList<IFunctionModel>();
		while(functionIter.hasNext()) {
			IFunctionModel modFunc = functionIter.next();
			if(modFunc.getFunctionName().equals(functionName)) {
				results.add(modFunc);
			}
		}
		return results;
	}

	@Override
	public UnsignedLong getStartingAddress()
	{
		return this.moduleNameStartingAddressPair.getModuleStartingAddress();
	}

	public Long getCodeLength()
	{
		return this.codeLength;
	}

	@Override
	public HashSet<Dictionary.DictionaryEntry> getApplicableFields() {
		// Eleven entries. Aliases and the alternate addresses are not among them, so correlate
		// reaches them only through the name and address checks.
		if (applicableFields == null) {
			applicableFields = new HashSet<Dictionary.DictionaryEntry>();
			applicableFields.add(Dictionary.moduleNameStartingAddressPair);
			applicableFields.add(Dictionary.codeLength);
			applicableFields.add(Dictionary.listingAttribute);
			applicableFields.add(Dictionary.systemReference);
			applicableFields.add(Dictionary.moduleName);
			applicableFields.add(Dictionary.moduleStartingAddress);
			applicableFields.add(Dictionary.hasDebugInfo);
			applicableFields.add(Dictionary.isStripped);
			applicableFields.add(Dictionary.timeStamp);
			applicableFields.add(Dictionary.moduleFileOffset);
			applicableFields.add(Dictionary.fullName);
		}
		return applicableFields;
	}

	@Override
	public String toString() {
		return this.moduleNameStartingAddressPair.toString();
	}

	/**
	 * Returns -1 as soon as any compared field contradicts. Otherwise it returns the matched
	 * weight divided by the maximum weight, where each field missing on either side takes its own
	 * weight out of the maximum. Example: names equal (7), addresses equal (10), pairs not the
	 * same object (0, maximum unchanged), codeLength null on one side (maximum 49-7=42), all six
	 * 3-weight fields null on one side (42-18=24) gives 17/24, about 0.71.
	 */
	public double correlate(IModuleModel other) throws NoSuchFieldException {
		short weight = 0;
		short max_correlation_value = maxCorrelationValue();

		HashSet<Dictionary.DictionaryEntry> applicableFields = getApplicableFields();
		Iterator<Dictionary.DictionaryEntry> iter = applicableFields.iterator();
		while (iter.hasNext()) {
			Dictionary.DictionaryEntry dic = iter.next();
			boolean match = false;
			boolean wash = false;
			boolean weakmatch = false;
			
			// A name match is tried in order: equal names, this name equal to the other's
			// fullName, the other name equal to this fullName, either name in the other model's
			// alias set, and finally a substring test for a weak match.
			if (dic.getFieldName().compareTo(Dictionary.moduleName.getFieldName())==0) {
				Object value1 = getFieldByName(dic.getFieldName());
				Object value2 = other.getFieldByName(dic.getFieldName());
				String name1 = (String) value1;
				String name2 = (String) value2;
				if (value1 != null && value2 != null) {
					if ( name1.equals(name2) ) {
						match = true;
					} else if (name1.equals( (String) other.getFieldByName(Dictionary.fullName.getFieldName()) )) {
						match = true;
					} else if (name2.equals( (String) this.getFieldByName(Dictionary.fullName.getFieldName()) )) {
						match = true;
					} else if (((HashSet<String>) this.getFieldByName(Dictionary.aliases.getFieldName())).contains( (String) name2 )) {
						match = true;
					} else if (((HashSet<String>) other.getFieldByName(Dictionary.aliases.getFieldName())).contains( (String) name1 )) {
						match = true;
					} else if ( name1.contains(name2) || name2.contains(name1) ) { // weak match
						weakmatch = true;
					} else {
						// Two names that are present but unrelated by any rule end the comparison
						// at once.
						return -1;
					}
				} else {
					// "Wash" means the field cannot be compared because one side is null, so its
					// weight is taken out of the maximum instead.
					wash = true;
				}
			} else
			
			if (dic.getFieldName().compareTo(Dictionary.moduleStartingAddress.getFieldName())==0) {
				if (this.getFieldByName(dic.getFieldName()) != null && other.getFieldByName(dic.getFieldName()) != null) {
					if ( ((UnsignedLong)this.getFieldByName(dic.getFieldName())).equals( (UnsignedLong) other.getFieldByName(dic.getFieldName()) )) {
						match = true;
					} else if (this.alternateStartingAddresses != null && this.alternateStartingAddresses.contains((UnsignedLong) other.getFieldByName(dic.getFieldName()))) {
						match=true;
					} else if (other.getFieldByName(Dictionary.moduleStartingAddressAlternates.getFieldName()) != null && ((HashSet<UnsignedLong>) other.getFieldByName(Dictionary.moduleStartingAddressAlternates.getFieldName())).contains(this.moduleNameStartingAddressPair.getModuleStartingAddress()) ) {
						match = true;
					} else {
						// no weak check on startingAddresses
					}
				} else {
					wash = true;
				}
			} else
				
			if (dic.getFieldName().compareTo(Dictionary.moduleNameStartingAddressPair.getFieldName())==0) {
				if (this.getFieldByName(dic.getFieldName()) != null && other.getFieldByName(dic.getFieldName()) != null) {
					// Pairs are compared with ==, so a match needs both models to hold the same
					// pair object. Otherwise the field adds nothing and the maximum keeps its 7.
					if (this.getFieldByName(dic.getFieldName()) == other.getFieldByName(dic.getFieldName())) {
						match = true;
					}
				} else {
					wash = true;
				}
			} else

			if (dic.getClassName().compareTo("java.lang.Integer")==0) {
				if (this.getFieldByName(dic.getFieldName()) != null && other.getFieldByName(dic.getFieldName()) != null) {
					if ( ((Integer) this.getFieldByName(dic.getFieldName())).equals((Integer) other.getFieldByName(dic.getFieldName())) ) {
						match = true;
					} else {
						/* this is a case where the two integers do not equate, and therefore
						 * can be nothing else but full contradiction and opposition to one
						 * another in the correlation game
						 */
						return -1;
					}
				} else {
					wash = true;
				}
			} else if (dic.getClassName().compareTo("java.lang.Long")==0){
				if (this.getFieldByName(dic.getFieldName()) != null && other.getFieldByName(dic.getFieldName()) != null) {
					if ( ((Long) this.getFieldByName(dic.getFieldName())).equals((Long) other.getFieldByName(dic.getFieldName()))) {
						match = true;
					} else {
						return -1;
					}
				} else {
					wash = true;
				}
			} else {
				/*
				 * the fullname is too rich and least comparable one 
				 * since comparison should be only using moduleName as root 
				 */
				if (dic.getFieldName().equals(Dictionary.fullName.getFieldName())) {
					continue;
				}
				if (dic.getClassName().compareTo("java.lang.String")==0){
					if (this.getFieldByName(dic.getFieldName()) != null && other.getFieldByName(dic.getFieldName()) != null) {
						if ( ((String) this.getFieldByName(dic.getFieldName())).equals((String) other.getFieldByName(dic.getFieldName())) ) {
							match = true;
						} else {
							return -1;
						}
					} else {
						wash = true;
					}
				} else
					if (this.getFieldByName(dic.getFieldName()) != null && other.getFieldByName(dic.getFieldName()) != null) {
						// Values of any other class are compared with ==; when the results differ,
						// the call returns -1.
						if (this.getFieldByName(dic.getFieldName()) == other.getFieldByName(dic.getFieldName())) {
							match = true;
						} else {
							return -1;
						}
					} else {
						wash = true;
					}
			}
			
			// Each special field applies its weight and continues. This keeps the default 3-weight
			// rule at the bottom from also being applied to it.
			if (dic.getFieldName().compareTo(Dictionary.moduleName.getFieldName())==0) {
				if (match) {
					weight += 7;
				} else if (weakmatch) {
					weight += 5;
				} else if (wash) {
					max_correlation_value -= 7;
				} else  {
					/* this is will be a full contradiction... which is already 
					 * handled inline in the case statement above for the moduleName 
					 */
				}
				continue;
			}
			if (dic.getFieldName().compareTo(Dictionary.moduleStartingAddress.getFieldName())==0) {
				if (match) {
					weight += 10;
				} else if (wash) {
					max_correlation_value -= 10;
				}
				continue;
			}
			if (dic.getFieldName().compareTo(Dictionary.moduleNameStartingAddressPair.getFieldName())==0) {
				if (match) {
					weight += 7;
				} else if (wash) {
					max_correlation_value -= 7;
				}
				continue;
			}
			if (dic.getFieldName().compareTo(Dictionary.codeLength.getFieldName())==0) {
				if (match) {
					weight += 7;
				} else if (wash) {
					max_correlation_value -= 7;
				}
				continue;
			}
			// Default weight for the six remaining fields.
			if (match) {
				weight += 3;
			} else if (wash) {
				max_correlation_value -= 3;
			} else {
				// this is invalid
			}
		}
		
		// The result lies between 0 and 1, because a field adds to the weight at most what it
		// keeps in the maximum. If every field is null on one side, the maximum falls to 0 and the
		// double division gives NaN.
		double match_percentage = ((double) weight)/(double) max_correlation_value;
		return match_percentage;
	}
	
	private short maxCorrelationValue() {
		// Must stay in step with the weights used in correlate; changing one weight without this
		// total breaks the 0 to 1 range.
		short maxCV = 49;
		/*
		 * The maxCorrelationValue is the total correlation value reached when every
		 * compared field of both models matches.
		 * 
		 * weights of the compared fields
		 * startingAddress			--> 10
		 * ModuleNameStartingAddressPair  --> 7
		 * moduleName				--> 7
		 * codeLength				--> 7
		 * fullName					--> not compared
		 * all other fields (6)		--> 3
		 * 
		 * so the max correlation value is
		 * 10+7+7+7+6*3 = 49
		 * 
		 * the correlate method reduces this value by the weight of every field
		 * that is missing in one of the two models
		 */
		return maxCV;
		
	}
}
