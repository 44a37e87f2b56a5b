package com.ibm.etools.multicore.tuning.data.model.api;

/**
 * A collection of IDataModel members that can be looked up by key.
 */
public interface IDataModelCollection extends IDataModel,  IDataModelGenerator, IValidatableModel
{
	/**
	 * Get a specific member of this IDataModelCollection using
	 * the IDictionaryEntry.getValueObject() as a key to identify 
	 * it as being the one or the one that "equals".
	 * 
	 * This is an optimization where calling getMembers() is not desired.
	 */
	public IDataModel getDataModel(Object dictionaryEntryValueObject);
}
