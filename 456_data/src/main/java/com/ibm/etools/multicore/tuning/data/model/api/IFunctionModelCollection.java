package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.ArrayList;

/**
 * An IFunctionModelCollection is a model is expected to
 * contain functions available from a Session.
 */
public interface IFunctionModelCollection extends IDataModelCollectionNonUnique{
	
	/**
	 * Return the functions of this IFunctionModelCollection
	 */
	public ArrayList<IFunctionModel> getFunctions();
	
	
	/**
	 * Query and return a raw list of IFunctionModel
	 * from this IFunctionModelCollection that pass the given filters
	 * 
	 * @param filters the filters to apply
	 * @return an ArrayList of the matching functions found from this IFunctionModelCollection
	 */
	public ArrayList<IFunctionModel> getAllFunctions(ArrayList<IModelFilter> filters);
	
	
	/**
	 * Query and return a raw list of IFunctionModel
	 * from this IFunctionModelCollection
	 * 
	 * @return an ArrayList of all functions found from this IFunctionModelCollection
	 */
	public ArrayList<IFunctionModel> getAllFunctions();
}
