/*
 * Names each kind of data model, so a category can report its own type and fetch, group or remove
 * its filters by that type.
 */
package com.ibm.etools.multicore.tuning.data.model.api;

public enum DataModelType {
	PerformanceTuningHotspotsModel, 
	PerformanceTuningSourceModel,
	PerformanceTuningInvocationsModel,
	StaticScorecardModel,
	CallGraphModel,
	CallGraphEdgeModel,
	CallGraphNodeModel,
	CallTreeModel,
	CommandLineOptionModel,
	FunctionModel,
	HostModel,
	OptimizationLevelModel,
	ControlFlowGraphModel,
	ControlFlowGraphEdgeModel,
	ControlFlowGraphNodeModel,
	CompilationUnitModel,
	SystemModel,
	StaticSystemModel,
	StaticCompilationUnitModel,
	StaticFunctionModel,
	ProcessModel,
	/**
	 * Collection kinds are separate constants beside their member kinds, as with ModuleModel and
	 * ModuleModelCollection.
	 */
	ProcessModelCollection,
	ThreadModel,
	ModuleModel,
	ModuleModelCollection,
	ModuleTimingModel,
	ModuleTimingModelCollection,
	FunctionTimingModel,
	FunctionTimingModelCollection,
	StaticModuleModel
}
