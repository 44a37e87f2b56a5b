package com.ibm.etools.multicore.tuning.data.model.api;

/**
 * An interface that is intended to co-ordinate with
 * IDataModelCollection implementations.  An object of this type
 * can be contained in IDataModelCollection.
 */
public interface IDataModelCollectionMember extends IDataModel
{
	/**
	 * Get the single key associated with this IDataModelCollectionMember
	 */
	public Object getKey();

}
