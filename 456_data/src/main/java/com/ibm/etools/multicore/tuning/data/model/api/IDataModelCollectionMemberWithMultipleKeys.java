package com.ibm.etools.multicore.tuning.data.model.api;

/**
 * An interface that is intended to co-ordinate with
 * IDataModelCollection implementations.  An object of this type
 * can be contained in IDataModelCollection.
 */
public interface IDataModelCollectionMemberWithMultipleKeys extends IDataModelCollectionMember
{
	/**
	 * Get the array of front-end keys for this object. The object can be stored
		 * in hash based on one of the keys and searched using any of the keys.
		 */
		public Object[] getKeys();

}
