package com.ibm.etools.multicore.tuning.data.model.impl;

/** Hands a FunctionModel to a collection's updateDataModel, which adds it as a member. */
public class FunctionModelProvider {
	private final FunctionModel _model;

	public FunctionModelProvider(FunctionModel model) {
		_model = model;
	}

	public FunctionModel getFunctionModel() {
		return _model;
	}
}
