/*
 * A tree node for one thread, placed under a thread group, whose children are module nodes built
 * once from the hotspots model and cached. A node is made either from a query result item or from
 * a bare thread model with a filtered-out flag. The query result, when present, supplies the
 * filtered timing and decides which modules count as filtered out. moveTo keeps the old group, the
 * new group and this node's parent field in step.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.hierarchy;

import com.ibm.etools.multicore.tuning.data.model.api.IModuleTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.osgi.util.NLS;

public class ProfileNodeThread extends ProfileNode {

	private final IProfileQueryResultItem queryResult;
	private final IThreadModel threadModel;
	private final boolean isFilteredOut;
	private ProfileNodeThreadGroup threadGroup;
	private List<ProfileNodeModule> modules;

	/**
	 * Built from a query result, so the thread model comes from its profile data and the node
	 * itself is never filtered out.
	 */
	protected ProfileNodeThread(ProfileNodeThreadGroup threadGroup, IProfileQueryResultItem queryResult) {
		super(Type.THREAD);
		this.threadGroup = threadGroup;
		this.queryResult = queryResult;
		threadModel = (IThreadModel) queryResult.getProfileData();
		this.isFilteredOut = false;
	}
	
	/**
	 * Without a query result, getTimingModel always returns the raw thread model.
	 */
	protected ProfileNodeThread(ProfileNodeThreadGroup threadGroup, IThreadModel thread, boolean isFilteredOut) {
		super(Type.THREAD);
		this.threadGroup = threadGroup;
		this.queryResult = null;
		threadModel = thread;
		this.isFilteredOut = isFilteredOut;
	}
	
	@Override
	public boolean isFilteredOut() {
		return isFilteredOut;
	}

	/**
	 * The module list is built only on the first call; wantFiltered only picks the view of it.
	 * Query result children come first; each other model module, matched by name, is flagged
	 * filtered out if this thread is filtered out or a query result exists. Example: query
	 * children {A}, model modules {A, B}, giving A kept and B filtered out.
	 */
	public List<ProfileNodeModule> getModules(boolean wantFiltered) {
		if (modules == null) {
			List<IModuleTimingModel> allModules = getRoot().getHotspotsModel().getModules(threadModel);
			modules = new ArrayList<ProfileNodeModule>(allModules.size());

			// All kept items come from the query result and are stored in the modules list first.
			Set<String> alreadyAdded = new HashSet<String>();
			if (queryResult != null) {
				List<IProfileQueryResultItem> children = queryResult.getChildren();
				for (IProfileQueryResultItem module : children) {
					ProfileNodeModule node = new ProfileNodeModule(this, module);
					alreadyAdded.add(node.getName());
					modules.add(node);
				}
			}
			
			// Then all filtered out item are stored with the appropriate flag set.
			for (IModuleTimingModel module : allModules) {
				if (!alreadyAdded.contains(module.getModule().getName()))
					modules.add(new ProfileNodeModule(this, module, this.isFilteredOut || queryResult != null));
			}
		}

		
		// Filtered-out modules are dropped only when a query result exists; otherwise every cached
		// module is returned.
		if (queryResult != null && wantFiltered) {
			// Filtering was active, so only return the nodes created from the query result,
			// see above.
			List<ProfileNodeModule> filteredModules = new ArrayList<ProfileNodeModule>();
			for (ProfileNodeModule module : modules) {
				if (!module.isFilteredOut())
					filteredModules.add(module);
			}
			
			Collections.sort(filteredModules, getComparator(wantFiltered));
			return filteredModules;
		} else {
			// Sorting a copy leaves the cached list's order untouched.
			List<ProfileNodeModule> result = new ArrayList<ProfileNodeModule>(modules);
			Collections.sort(result, getComparator(wantFiltered));
			return result;
		}
	}

	/**
	 * Removes from the old group first, adds to the new one, then updates the parent, so getParent
	 * matches the group holding this node.
	 */
	protected void moveTo(ProfileNodeThreadGroup newThreadGroup) {
		this.threadGroup.removeThread(this);
		newThreadGroup.addThread(this);
		this.threadGroup = newThreadGroup;
	}

	public int getThreadID() {
		return threadModel.getThreadID();
	}

	@Override
	public IProfileQueryResultItem getQueryResult() {
		return queryResult;
	}
	
	@Override
	public ITimingModel getTimingModel(boolean wantFiltered) {
		if (queryResult == null) {
			return threadModel;
		} else {
			// The filtered view takes its timing from the query result item, which is cast to
			// ITimingModel.
			return wantFiltered == true ? (ITimingModel) queryResult : threadModel;
		}
	}

	@Override
	public List<? extends IProfileTreeNode> getChildren(boolean wantFiltered) {
		return getModules(wantFiltered);
	}

	@Override
	public ProfileNodeThreadGroup getParent() {
		return threadGroup;
	}

	@Override
	public String getName() {
		return NLS.bind(Messages.NL_Thread_Specific, threadModel.getThreadID());
	}

	@Override
	public IThreadModel getProfileData() {
		return threadModel;
	}
}
