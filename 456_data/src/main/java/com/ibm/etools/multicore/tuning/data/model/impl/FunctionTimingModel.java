/*
 * Timing model for a thread and function pair that adds the owning module timing and the function
 * to SimpleTimingModel's dictionary fields. The function, its name, its call graph and the default
 * event are derived from the pair on each call rather than stored. The owner can be set only
 * through setFieldByName.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.CallGraphModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleTimingModel;

import java.util.HashSet;
import java.util.Hashtable;

/** The time a thread spent in a function (keyed by the thread and function pair), under its module's timing. */
public class FunctionTimingModel extends SimpleTimingModel implements IFunctionTimingModel {
	private final ThreadFunctionModelPair _pair;
	private final DataContext _dataContext;
	/**
	 * Stays null until setFieldByName receives the owner module timing name.
	 */
	private IModuleTimingModel _owner;

	public FunctionTimingModel(ThreadFunctionModelPair pair, DataContext dataContext) {
		_pair = pair;
		_dataContext = dataContext;
	}

	public DataContext getDataContext() {
		return _dataContext;
	}

	public Object getKey() {
		return _pair;
	}

	public IFunctionModel getFunction() {
		// A null pair gives a null function, and with it a null name, no call graph and no
		// function field.
		return _pair == null ? null : _pair.getFunctionModel();
	}

	public IModuleTimingModel getModuleTimingModel() {
		return _owner;
	}

	public String getName() {
		IFunctionModel f = getFunction();
		return f == null || f.getFunctionName() == null ? null : f.getFunctionName().toString();
	}

	/** The call graph of the function, when it is of the type asked for. */
	public CallGraphModel getCallGraph(CallGraphModelType type) {
		IFunctionModel f = getFunction();
		CallGraphModel graph = f instanceof FunctionModel ? ((FunctionModel) f).getCallGraph() : null;
		// Null when the function is not a FunctionModel, when it has no graph, or when its graph
		// is of another type.
		return graph != null && graph.getCallGraphType() == type ? graph : null;
	}

	@Override
	public Object getFieldByName(String name) throws NoSuchFieldException {
		if (Dictionary.ownerModuleTimingModel.nameEquals(name)) return _owner;
		if (Dictionary.function.nameEquals(name)) return getFunction();
		// Any other name falls through to the base class, which may throw NoSuchFieldException.
		return super.getFieldByName(name);
	}

	@Override
	public void setFieldByName(String name, Object value) throws NoSuchFieldException {
		// The value is cast, so an object that is not an IModuleTimingModel throws
		// ClassCastException.
		if (Dictionary.ownerModuleTimingModel.nameEquals(name)) _owner = (IModuleTimingModel) value;
		else super.setFieldByName(name, value);
	}

	@Override
	public Hashtable<DictionaryEntry, Object> getValidFields() {
		// Builds on the base class's table. Entries are added only when not null, because a
		// Hashtable rejects null values.
		Hashtable<DictionaryEntry, Object> valid = super.getValidFields();
		if (_owner != null) valid.put(Dictionary.ownerModuleTimingModel, _owner);
		if (getFunction() != null) valid.put(Dictionary.function, getFunction());
		return valid;
	}

	@Override
	public HashSet<DictionaryEntry> getApplicableFields() {
		HashSet<DictionaryEntry> fields = super.getApplicableFields();
		fields.add(Dictionary.ownerModuleTimingModel);
		fields.add(Dictionary.function);
		return fields;
	}

	/** The system's default event, through the function's system model. */
	@Override
	public String getDefaultEventName() {
		IFunctionModel f = getFunction();
		// Falls back to the base class when the function is not a FunctionModel or has no system
		// model.
		if (f instanceof FunctionModel && ((FunctionModel) f).getSystemModel() != null) {
			return ((FunctionModel) f).getSystemModel().getDefaultEventName();
		}
		return super.getDefaultEventName();
	}
}
