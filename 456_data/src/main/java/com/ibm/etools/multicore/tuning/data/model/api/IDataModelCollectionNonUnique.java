package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.Collection;

/**
 * A collection of IDataModel members where several members
 * may share the same key.
 */
public interface IDataModelCollectionNonUnique extends IDataModel,  IDataModelGenerator, IValidatableModel
{
		/**
		 * Get the members of this IDataModelCollectionNonUnique whose key matches
		 * the given value object.
		 */
		public Collection<? extends IDataModel> getDataModel(Object refinedValueObject);
}
