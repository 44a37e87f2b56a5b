package com.ibm.etools.multicore.tuning.data.adapter.vpa;

import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.DataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamRandomAccess;
import com.ibm.etools.multicore.tuning.data.stream.api.IModuleDataStream;
import com.ibm.etools.multicore.tuning.data.stream.impl.DataStreamElement;
import com.ibm.vpa.profile.core.model.IModule;
import com.ibm.vpa.profile.core.model.ITicks;
import com.ibm.vpa.profile.core.model.ProfileModel;
import com.ibm.vpa.profile.core.model.ProfileModelNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is the module data stream for vpa model object.
 */
public class VpaModuleDataStream extends DataStream implements IModuleDataStream, IDataStreamRandomAccess {

	private ProfileModel _profile;

	private List<ProfileModelNode> _modules;

	private Iterator<ProfileModelNode> _modulesIter;

	private ProfileDynamicModelVisitor visitor;

	public VpaModuleDataStream(ProfileModel profCurrent) {
		_profile = profCurrent;

		_modules = null;
		_modulesIter = null;

		visitor = null;
	}

	private void initializeSerialAccess() {
		visitor = new ProfileDynamicModelVisitor(IModule.class);
		_profile.getModelRoot().visit(visitor);
		// The module list is built once by visiting the whole model for IModule nodes; later calls
		// reuse it.
		_modules = visitor.getDynamicModels();
		_modulesIter = _modules.iterator();
	}

	// = = = = = = = = = = = = = = = = = = = = = = = = =
	// IDataStreamSerialAccess Methods
	// = = = = = = = = = = = = = = = = = = = = = = = = =

	/**
	 * Return the next module from the VPA data.
	 */
	public IDataStreamElement getNext() {
		Double timeTotal = null;
		// if the module list is null then we have not initialized the data -- do so here.
		if (_modules == null) {
			initializeSerialAccess();
		}

		// if there are no more elements, return null
		if (!_modulesIter.hasNext()) {
			return null;
		}

		ProfileModelNode modCurrent = _modulesIter.next();
		IModule module = (IModule) modCurrent.getProfileObject();

		// Total time is looked up in the visitor's ticks map by the node's tick object, not read
		// straight from the node as getChildElements does.
		if (_profile.hasTicks()) {
			timeTotal = new Double(
					((ITicks) this.visitor.getTicksMap().get(modCurrent.getTicksObject())).getTicks());
		}

		VpaModuleEntryProvider vpamNew = new VpaModuleEntryProvider(module.getName(), module.getStartAddress(),
				module.getCodeLength(), timeTotal, modCurrent, _profile.getNativeCounterNames());

		return new DataStreamElement(vpamNew);
	}

	/**
	 * Always false even when modules remain, so callers must loop on getNext until it returns
	 * null.
	 */
	public boolean hasNext() {
		// serial access always reports no further elements
		return false;
	}

	// = = = = = = = = = = = = = = = = = = = = = = = = =
	// IDataStreamRandomAccess Methods
	// = = = = = = = = = = = = = = = = = = = = = = = = =

	/**
	 * We allow children data to be gotten --
	 * - IThread contains IModule children
	 */
	public List<IDataStreamElement> getChildElements(Object vpaObj) {
		Double timeTotal = null;
		if (vpaObj instanceof ProfileModelNode) {
			ProfileModelNode thread = (ProfileModelNode) vpaObj;
			List<IDataStreamElement> results = new ArrayList<IDataStreamElement>();
			List<ProfileModelNode> modules = thread.getChildren();
			for (ProfileModelNode moduleNode : modules) {
				IModule module = (IModule) moduleNode.getProfileObject();
				// timeTotal is declared outside the loop, so when the profile has no ticks every
				// module gets null.
				if (_profile.hasTicks()) {
					timeTotal = new Double(moduleNode.getTicksObject().getTicks());
				}
				results.add(new DataStreamElement(new VpaModuleEntryProvider(module.getName(), module
						.getStartAddress(), Long.valueOf(module.getCodeLength()), timeTotal, moduleNode, _profile.getNativeCounterNames())));
			}
			return results;
		} else { // we do not have children for other elements from this data stream
			return null;
		}
	}

	public DataSourceType getDataSourceType() {
		return DataSourceType.VPADataSource;
	}

}
