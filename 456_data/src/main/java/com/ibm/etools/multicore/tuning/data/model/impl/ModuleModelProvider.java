package com.ibm.etools.multicore.tuning.data.model.impl;

/** Hands a ModuleModel to a collection's updateDataModel, which adds it as a member. */
public class ModuleModelProvider {
	private final ModuleModel _model;

	public ModuleModelProvider(ModuleModel model) {
		_model = model;
	}

	public ModuleModel getModuleModel() {
		return _model;
	}
}
