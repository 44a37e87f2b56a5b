/*
 * Exposes the thread nodes of a profile model as stream elements, each wrapping a
 * VpaThreadEntryProvider. Serial access is lazy: the first getNext or hasNext walks the whole
 * model from its root with a visitor restricted to IThread, then steps through the collected list.
 * Random access via getChildElements instead walks just the given process node with a fresh
 * visitor. The two paths differ in where the tick total comes from and in how they find the owning
 * process.
 */
package com.ibm.etools.multicore.tuning.data.adapter.vpa;

import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.DataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamRandomAccess;
import com.ibm.etools.multicore.tuning.data.stream.api.IProcessAndThreadIdDataStream;
import com.ibm.etools.multicore.tuning.data.stream.impl.DataStreamElement;
import com.ibm.vpa.profile.core.model.IProcessImage;
import com.ibm.vpa.profile.core.model.IThread;
import com.ibm.vpa.profile.core.model.ITicks;
import com.ibm.vpa.profile.core.model.ProfileModel;
import com.ibm.vpa.profile.core.model.ProfileModelNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is the thread data stream for VPA model object.
 */
public class VpaThreadDataStream extends DataStream implements IProcessAndThreadIdDataStream, IDataStreamRandomAccess {

	private ProfileModel _profile;

	private List<ProfileModelNode> _threads;

	private Iterator<ProfileModelNode> _threadsIter;

	/**
	 * Kept after initialization because getNext reads its ticks map for every thread; null until
	 * serial access starts.
	 */
	private ProfileDynamicModelVisitor visitor;

	public VpaThreadDataStream(ProfileModel profCurrent) {
		_profile = profCurrent;

		// A null thread list marks serial access as not yet started; both getNext and hasNext test
		// it.
		_threads = null;
		_threadsIter = null;
	}

	/**
	 * Visiting from the model root gathers threads of every process, in the order the visitor
	 * records them.
	 */
	private void initializeSerialAccess() {
		visitor = new ProfileDynamicModelVisitor(IThread.class);
		ProfileModelNode modelRoot = _profile.getModelRoot();
		modelRoot.visit(visitor);
		this._threads = visitor.getDynamicModels();
		_threadsIter = _threads.iterator();
	}

	// = = = = = = = = = = = = = = = = = = = = = = = = =
	// IDataStreamSerialAccess Methods
	// = = = = = = = = = = = = = = = = = = = = = = = = =

	/**
	 * Get the next Thread element from the VPA model.
	 */
	public IDataStreamElement getNext() {
		Double timeTotal = null;
		if (_threads == null) {
			initializeSerialAccess();
		}
		// if there are no more elements, return null
		if (!_threadsIter.hasNext()) {
			return null;
		}

		ProfileModelNode thrCurrent = _threadsIter.next();

		IThread thread = (IThread) thrCurrent.getProfileObject();

		// Serial access looks the ticks up in the visitor's map, keyed by the thread's profile
		// object, whereas getChildElements reads them straight from the node.
		if (_profile.hasTicks()) {
			timeTotal = new Double(((ITicks) this.visitor.getTicksMap()
					.get(thrCurrent.getProfileObject())).getTicks());
		}

		// The owning process comes from the parent node, so that parent's profile object must be
		// an IProcessImage or the cast fails.
		VpaThreadEntryProvider vpatNew = new VpaThreadEntryProvider(thread.getTID(), (IProcessImage) thrCurrent
				.getParent().getProfileObject(), timeTotal, thrCurrent, this._profile.getNativeCounterNames());
		return new DataStreamElement(vpatNew);
	}

	public boolean hasNext() {
		if (_threads == null) {
			initializeSerialAccess();
		}
		return this._threadsIter.hasNext();
	}

	// = = = = = = = = = = = = = = = = = = = = = = = = =
	// IDataStreamRandomAccess Methods
	// = = = = = = = = = = = = = = = = = = = = = = = = =

	/**
	 * We allow children data to be gotten --
	 * - IProcessImage contains IThread children
	 */
	public List<IDataStreamElement> getChildElements(Object vpaObj) {
		// A new visitor on each call keeps these results apart from the serial-access list and
		// from earlier calls.
		ProfileDynamicModelVisitor threadVisitor = new ProfileDynamicModelVisitor(IThread.class);
		// Stays null for every thread when the profile has no ticks.
		Double timeTotal = null;
		if (vpaObj instanceof ProfileModelNode) {
			ProfileModelNode _process = (ProfileModelNode) vpaObj;
			List<IDataStreamElement> results = new ArrayList<IDataStreamElement>();
			// Visiting from the process node collects only the threads beneath it.
			_process.visit(threadVisitor);
			List<ProfileModelNode> threads = threadVisitor.getDynamicModels();
			for (ProfileModelNode threadNode : threads) {
				IThread thread = (IThread) threadNode.getProfileObject();
				if (_profile.hasTicks()) {
					timeTotal = new Double(threadNode.getTicksObject().getTicks());
				}
				results.add(new DataStreamElement(new VpaThreadEntryProvider(Integer.valueOf(thread.getTID()),
						(IProcessImage) _process.getProfileObject(),
						timeTotal,
						threadNode,
						this._profile.getNativeCounterNames())));
			}
			return results;
		} else { // we do not have children for other elements from this data stream

			// Any argument that is not a ProfileModelNode yields null, not an empty list, so
			// callers must check for it.
			return null;
		}
	}

	public DataSourceType getDataSourceType() {
		return DataSourceType.VPADataSource;
	}

}
