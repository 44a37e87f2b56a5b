package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.List;

/**
 * An IDataModelList represents a homogeneous set of
 * IDataModel objects.   This base interface defines a 
 * set of methods that is useful for constructing
 * arbitrary IDataModel lists.  Clients may define
 * their own list objects by implementing this
 * interface.
 */
public interface IDataModelList<T extends IDataModel> extends IDataModel, List<T>, IDataModelGenerator {
	
}
