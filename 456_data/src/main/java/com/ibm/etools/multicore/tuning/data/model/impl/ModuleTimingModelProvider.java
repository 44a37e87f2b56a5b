package com.ibm.etools.multicore.tuning.data.model.impl;

/** Hands a ModuleTimingModel to a collection's updateDataModel, which adds it as a member. */
public class ModuleTimingModelProvider {
	private final ModuleTimingModel _model;

	public ModuleTimingModelProvider(ModuleTimingModel model) {
		_model = model;
	}

	public ModuleTimingModel getModuleTimingModel() {
		return _model;
	}
}
