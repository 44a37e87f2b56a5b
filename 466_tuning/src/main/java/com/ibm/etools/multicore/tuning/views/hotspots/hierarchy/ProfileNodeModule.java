package com.ibm.etools.multicore.tuning.views.hotspots.hierarchy;

import com.ibm.etools.multicore.tuning.data.model.api.IModuleTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;

import java.util.Collections;
import java.util.List;

/**
 * Profile tree node representing a module in the process tree.
 */
public class ProfileNodeModule extends ProfileNode {

	/**
	 * Profile query item. Null for filter-less results.
	 */
	private final IProfileQueryResultItem queryResult;

	/**
	 * Module profiling result. Never null.
	 */
	private final IModuleTimingModel moduleModel;

	/**
	 * Parent thread of this module.
	 */
	private final ProfileNodeThread thread;

	/**
	 * True if this module is filtered-out.
	 */
	private final boolean isFilteredOut;

	/**
	 * Constructor for filter-less result.
	 * @param thread the parent thread for this module
	 * @param moduleModel the model object backing this node
	 * @param isFilteredOut true if the profile data is itself filtered-out
	 */
	protected ProfileNodeModule(final ProfileNodeThread thread, final IModuleTimingModel moduleModel, final boolean isFilteredOut) {
		super(IProfileTreeNode.Type.MODULE);
		this.thread = thread;
		this.queryResult = null;
		this.moduleModel = moduleModel;
		this.isFilteredOut = isFilteredOut;
	}

	/**
	 * Constructor for filtered result.
	 * @param thread the parent thread for this module
	 * @param query the query result backing this node. Must have IModuleTimingModel data
	 */
	protected ProfileNodeModule(final ProfileNodeThread thread, final IProfileQueryResultItem query) {
		super(IProfileTreeNode.Type.MODULE);
		this.thread = thread;
		this.queryResult = query;
		// The cast fails with a ClassCastException if the query does not carry module timing data.
		this.moduleModel = (IModuleTimingModel)query.getProfileData();
		this.isFilteredOut = false;
	}

	@Override
	public boolean isFilteredOut() {
		return this.isFilteredOut;
	}

	@Override
	public ProfileNodeThread getParent() {
		return this.thread;
	}

	@Override
	public IProfileQueryResultItem getQueryResult() {
		return this.queryResult;
	}

	@Override
	public ITimingModel getTimingModel(final boolean filtered) {
		// Nodes built without a query always report the module model, whatever filtered asks.
		if (this.queryResult == null) {
			return this.moduleModel;
		}
		// When filtered, the query result itself serves as the timing model, so it must implement
		// ITimingModel.
		return filtered ? (ITimingModel)this.queryResult : this.moduleModel;
	}

	@Override
	public String getName() {
		return this.moduleModel.getModule().getName();
	}

	@Override
	public IModuleTimingModel getProfileData() {
		return this.moduleModel;
	}

	@Override
	public List<? extends IProfileTreeNode> getChildren(final boolean filtered) {
		// leaf node -- return empty list
		return Collections.emptyList();
	}
}
