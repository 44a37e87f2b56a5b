/*
 * Keys compilation unit models by their name and adds a search that returns every unit whose
 * module and starting-address pair names a given module.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;

import java.util.ArrayList;

public class CompilationUnitModelCollection extends HashMapModelCollection<String, CompilationUnitModel>{

	public CompilationUnitModelCollection(){
		super(String.class, CompilationUnitModel.class, Dictionary.compilationUnitName);
	}
	/**
	 * Scans all members in turn and skips units without a pair or with a null module name. A null
	 * or unmatched moduleName yields an empty list, never null.
	 */
	public ArrayList<CompilationUnitModel> findCUWithModuleName(String moduleName)
	{
		ArrayList<CompilationUnitModel> cuModels = new ArrayList<CompilationUnitModel>();
		for (IDataModel dataModel : getMembers())
		{
			// Skips members of other types so the cast below cannot fail.
			if (!(dataModel instanceof CompilationUnitModel))
				continue;
			
			CompilationUnitModel compilationUnitModel = (CompilationUnitModel) dataModel;
			ModuleNameStartingAddressPair moduleNameStartingAddressPair = compilationUnitModel.getModuleNameStartingAddressPair();
			if (moduleNameStartingAddressPair==null)
				continue;
			String moduleNameFromCompilationUnitModel = moduleNameStartingAddressPair.getModuleName();
			if (moduleNameFromCompilationUnitModel!=null && moduleNameFromCompilationUnitModel.equals(moduleName))
			{
				cuModels.add(compilationUnitModel);
			}
		}
		
		return cuModels;
	}

}
