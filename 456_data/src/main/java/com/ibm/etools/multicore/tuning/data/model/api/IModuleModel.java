package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.vpa.common.util.UnsignedLong;

import java.util.ArrayList;

/**
 * A loaded module holding function models, addressed by starting address and code length.
 */
public interface IModuleModel extends IDataModel, INamedDataModel, IDataModelCollectionMember
{
	/**
	 * Returns the children of this module.
	 * @return an {@link ArrayList} containing objects of type {@link IFunctionModel}.
	 */
	public abstract ArrayList<IFunctionModel> getFunctions();
	/**
	 * Returns the children of this module according to a set of filters
	 * @param filters: filters to apply
	 * @return an {@link ArrayList} containing objects of type {@link IFunctionModel}.
	 */
	public abstract ArrayList<IFunctionModel> getFunctions(ArrayList<IModelFilter> filters);
	
	/**
	 * Tests membership by function model.
	 */
	public boolean contains(IFunctionModel functionModel);
	
	/**
	 * Tests membership by name alone; overloads sharing a name all match.
	 */
	public boolean contains(FunctionName functionName);
	
	/**
	 * A name can map to more than one function, so a list is returned.
	 */
	public ArrayList<IFunctionModel> getFunctions(FunctionName functionName);
	
	/**
	 * Unsigned, so addresses above the signed long range stay positive.
	 */
	public UnsignedLong getStartingAddress();
	
	/**
	 * Size of the module code in bytes from the starting address.
	 */
	public Long getCodeLength();
}
