package com.ibm.etools.multicore.tuning.views.hotspots.comparison;

import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleModel;

/**
 * Stores the module model, function model, and the total self time for a function.
 * 
 *
 */
public class ModuleFunctionTime {

	/**
	 * Copyright statement
	 */
	public static final String copyright = "(c) Copyright IBM Corp 2011.";

	/**
	 * Function model
	 */
	private IFunctionModel _functionModel;

	/**
	 * Module model
	 */
	private IModuleModel _moduleModel;

	/**
	 * Self time
	 */
	private Double _selfTime;

	/**
	 * @param moduleModel the module model
	 * @param functionModel the function model
	 */
	public ModuleFunctionTime(IModuleModel moduleModel, IFunctionModel functionModel) {
		// Starts the self time at 0.0 so addTime can accumulate from the beginning.
		this(moduleModel, functionModel, 0.0);
	}

	/**
	 * @param moduleModel the module model
	 * @param functionModel the function model
	 * @param selfTime the self time
	 */
	public ModuleFunctionTime(IModuleModel moduleModel, IFunctionModel functionModel, Double selfTime) {
		_functionModel = functionModel;
		_moduleModel = moduleModel;
		_selfTime = selfTime;
	}
	

	/**
	 * @return function model
	 */
	public IFunctionModel getFunctionModel(){
		return _functionModel;
	}
	
	/**
	 * @return module model
	 */
	public IModuleModel getModuleModel(){
		return _moduleModel;
	}
	
	/**
	 * @return self time
	 */
	public Double getSelfTime(){
		return _selfTime;
	}

	/**
	 * @param time the time to add to the current self time value
	 */
	public void addTime(Double time){
		// Unboxes the current value, so it throws NullPointerException if the instance was built
		// with a null self time or time is null.
		_selfTime += time;
	}

}
