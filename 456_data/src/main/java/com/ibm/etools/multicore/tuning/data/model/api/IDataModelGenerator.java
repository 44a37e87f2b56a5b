package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;

import java.util.ArrayList;

/**
 * Defines the interface for a generator that arbitrarily creates
 * new IDataModel objects.  For now, this interface enforces minimal
 * requirements.  For example, it requires the creation of member
 * data models that are all of a single type.  In addition, the
 * members to manage must exist within a simple list structure.
 */
public interface IDataModelGenerator
{
	/**
	 * Create a new member instance
	 * @return the new member instance
	 */
	public IDataModel newMemberInstance();
	
	/**
	 * Add a member to this IDataModelGenerator
	 * 
	 * @param memberModel to add to this list,  This data model object 
	 * should have been created through a corresponding call to newMemberInstance
	 * to ensure that all data model types are consistent.
	 */
	public void addMember(IDataModel memberModel);
	
	/**
	 * Get the dictionary entry associated with each member
	 */
	public Dictionary.DictionaryEntry getMemberDictionaryEntry();
	
	/**
	 * Return an ArrayList of member models
	 * @return the ArrayList of member models
	 */
	public ArrayList<? extends IDataModel> getMembers();
}
