/*
 * Represents one thread's time in one module. The thread and module come from the pair key, and
 * the times and counter ticks come from the timing base class. Function timings are looked up on
 * demand in the system's function timing collection. The profile node is only stored and handed
 * back. Without a pair, names and addresses are null; without a system, the function list is
 * empty.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleModel;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.vpa.common.util.UnsignedLong;
import com.ibm.vpa.profile.core.model.ProfileModelNode;

import java.util.ArrayList;

/** The time a thread spent in a module (keyed by the thread and module pair), with its function timings. */
public class ModuleTimingModel extends SimpleTimingModel implements IModuleTimingModel {
	private final ThreadModuleModelPair _pair;
	private final DataContext _dataContext;
	private final SystemModel _system;
	private ProfileModelNode _node;

	public ModuleTimingModel(ThreadModuleModelPair pair, DataContext dataContext, SystemModel system) {
		_pair = pair;
		_dataContext = dataContext;
		_system = system;
	}

	public DataContext getDataContext() {
		return _dataContext;
	}

	public ProfileModelNode getUnderlyingRepresentation() {
		return _node;
	}

	public void setUnderlyingRepresentation(ProfileModelNode node) {
		_node = node;
	}

	public Object getKey() {
		return _pair;
	}

	public IModuleModel getModule() {
		// A model made without a pair, as newMemberInstance does, has no module, so this accessor
		// and the ones built on it return null.
		return _pair == null ? null : _pair.getModuleModel();
	}

	public IThreadModel getParentThread() {
		return _pair == null ? null : _pair.getThreadModel();
	}

	public String getName() {
		return getModule() == null ? null : getModule().getName();
	}

	public UnsignedLong getStartingAddress() {
		return getModule() == null ? null : getModule().getStartingAddress();
	}

	public ArrayList<IFunctionTimingModel> getFunctions() {
		return getFunctions(null);
	}

	/** The timings of this thread's functions of this module that the filters match. */
	public ArrayList<IFunctionTimingModel> getFunctions(ArrayList<IModelFilter> filters) {
		if (_system == null) return new ArrayList<IFunctionTimingModel>();
		return _system.getFunctionTimingModelCollection().getFunctionTimings(this, filters);
	}

	public boolean contains(IFunctionTimingModel functionTiming) {
		// Membership is by identity: the function timing must point at this very object, not at an
		// equal one.
		return functionTiming != null && functionTiming.getModuleTimingModel() == this;
	}

	@Override
	public String getDefaultEventName() {
		// The system's default event takes precedence, so timings that share a system report the
		// same default. The base class's first counter is used only when there is no system.
		return _system != null ? _system.getDefaultEventName() : super.getDefaultEventName();
	}
}
