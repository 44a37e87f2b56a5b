package com.ibm.etools.multicore.tuning.views.recommendations;

import com.ibm.etools.multicore.plie.interfaces.IQueryObject;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionTimingModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The timing of one function under one parent (My Application, a process, thread or module), added up
 * over all the function's timing models there; it is the object the function-entry advisor is asked
 * about. Fields are read from the function's first timing model.
 */
public class FunctionTimingEntry implements IQueryObject {

	private final List<IFunctionTimingModel> _functionTimingModels = new ArrayList<IFunctionTimingModel>();
	/** The self time of My Application, the base of the total share. */
	private final double _categoryTime;
	/** The self time of the parent, the base of the self share. */
	private final double _parentTime;
	private double _timeSelf;
	private double _timeTotal;

	public FunctionTimingEntry(IFunctionTimingModel functionTimingModel, double categoryTime, double parentTime) {
		_categoryTime = categoryTime;
		_parentTime = parentTime;
		addFunctionTimingModel(functionTimingModel);
	}

	/** Adds the times of another timing model of the same function. */
	public void addFunctionTimingModel(IFunctionTimingModel functionTimingModel) {
		_functionTimingModels.add(functionTimingModel);
		_timeSelf += value(functionTimingModel.getTimeSelf());
		_timeTotal += value(functionTimingModel.getTimeTotal());
	}

	/** The function's self time as a share of its parent's self time. */
	public double getPercentTimeSelf() {
		return _timeSelf / _parentTime;
	}

	/** The function's total time as a share of the My Application self time. */
	public double getPercentTimeTotal() {
		return _timeTotal / _categoryTime;
	}

	/** The first timing model the entry was made from. */
	public IFunctionTimingModel getFunctionTimingModel() {
		return _functionTimingModels.get(0);
	}

	@Override
	public Object getFieldByName(String fieldName) throws NoSuchFieldException {
		return getFunctionTimingModel().getFieldByName(fieldName);
	}

	private static double value(Double time) {
		return time == null ? 0.0 : time.doubleValue();
	}
}
