/*
 * Holds a main server module together with its child module paths and a publish delta for each
 * path. The children and their deltas are kept in two parallel lists matched by index. getDelta
 * reduces them to one delta, getModulesForDelta filters the paths by delta, and setDelta rewrites
 * the delta of a path found by its last module.
 */
package com.ibm.etools.sca.internal.server.websphere.core.publish;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;

public class ModuleWrapper {

	private IModule mainModule;

	private int mainModuleDelta;

	/**
	 * Index i here pairs with index i in childModulesDeltas. addChildModules appends to both lists
	 * together to keep them aligned.
	 */
	private List<IModule[]> childModules;

	private List<Integer> childModulesDeltas;

	public ModuleWrapper(IModule module, int mainDelta) {
		this.mainModule = module;
		this.mainModuleDelta = mainDelta;
		this.childModules = new ArrayList<IModule[]>();
		this.childModulesDeltas = new ArrayList<Integer>();
	}

	/**
	 * A CHANGED main delta wins. Otherwise the first child delta that is ADDED, CHANGED or REMOVED
	 * is returned, in insertion order, and 0 is returned if there is none. For example, with the
	 * main delta ADDED and children [NO_CHANGE, REMOVED, ADDED], the result is REMOVED.
	 */
	public int getDelta() {
		if (this.mainModuleDelta == ServerBehaviourDelegate.CHANGED) {
			return mainModuleDelta;
		} else {
			for (Integer childDelta : childModulesDeltas) {
				if (childDelta == ServerBehaviourDelegate.ADDED
						|| childDelta == ServerBehaviourDelegate.CHANGED
						|| childDelta == ServerBehaviourDelegate.REMOVED) {
					return childDelta;
				}
			}
		}

		return 0;
	}

	/**
	 * Any value other than the four known deltas throws IllegalArgumentException. Matching paths
	 * come back in insertion order, and the result is an empty list when none match.
	 */
	public List<IModule[]> getModulesForDelta(int delta) {
		if (delta != ServerBehaviourDelegate.ADDED
				&& delta != ServerBehaviourDelegate.CHANGED
				&& delta != ServerBehaviourDelegate.REMOVED
				&& delta != ServerBehaviourDelegate.NO_CHANGE) {
			throw new IllegalArgumentException();
		}

		List<IModule[]> result = new ArrayList<IModule[]>();
		for (int i = 0; i < childModulesDeltas.size(); i++) {
			int tempDelta = childModulesDeltas.get(i);
			if (tempDelta == delta) {
				IModule[] tempModules = childModules.get(i);
				result.add(tempModules);
			}
		}

		return result;
	}

	public IModule getMainModule() {
		return this.mainModule;
	}

	public int getMainModuleDelta() {
		return this.mainModuleDelta;
	}

	public void addChildModules(IModule[] childModule, int delta) {
		this.childModules.add(childModule);
		this.childModulesDeltas.add(delta);

	}

	public List<IModule[]> getChildModules() {
		return this.childModules;

	}

	public List<Integer> getChildModulesDeltas() {
		return this.childModulesDeltas;
	}

	/**
	 * Only the first stored path whose last module equals the given path's last module is updated.
	 * If no path matches, nothing changes. An empty array throws ArrayIndexOutOfBoundsException.
	 */
	public void setDelta(int delta, IModule[] childModules) {

		// Match on the last module of each child module path
		IModule targetModule = childModules[childModules.length - 1];
		for (int i = 0; i < this.childModules.size(); i++) {
			IModule[] subModule = this.childModules.get(i);
			IModule tempModule = subModule[subModule.length - 1];
			if (targetModule.equals(tempModule)) {
				this.childModulesDeltas.set(i, new Integer(delta));
				break;
			}
		}
	}

}
