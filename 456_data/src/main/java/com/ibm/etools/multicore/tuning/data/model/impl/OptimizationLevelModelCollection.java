/*
 * Groups OptimizationLevelModel members keyed by their type entry and treats the whole group as
 * one number, the sum of the members' levels. That sum drives ordering, and getNegative builds a
 * separate collection whose sum is the opposite.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.OptimizationType;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;

public class OptimizationLevelModelCollection extends HashMapModelCollection<OptimizationType.OptimizationTypeEntry,OptimizationLevelModel> implements Comparable<OptimizationLevelModelCollection>{
	
	public OptimizationLevelModelCollection() {
		super(OptimizationType.OptimizationTypeEntry.class,OptimizationLevelModel.class,Dictionary.optimizationLevel);
	}

	@Override
	public int compareTo(OptimizationLevelModelCollection o) {
		return this.getOptimizationLevel().compareTo(o.getOptimizationLevel());
	}

	public Double getOptimizationLevel() {
		// Starts at 0, so an empty collection sums to 0.0. Every member needs a non-null level,
		// because unboxing null fails. For example, levels 2.0 and -0.5 give 1.5.
		double optLevel=0;
		for (IDataModel member : getMembers()) {
			optLevel += ((OptimizationLevelModel)member).getOptimizationLevel().doubleValue();
		}
		return optLevel;
	}
	
	public OptimizationLevelModelCollection getNegative() {
		// Leaves this collection unchanged. Each copy reuses the original type entry with its
		// level negated, so 2.0 becomes -2.0.
		OptimizationLevelModelCollection nolmc = new OptimizationLevelModelCollection();
		
		for(IDataModel member:getMembers()) {
			OptimizationLevelModel nmember = new OptimizationLevelModel();
			nmember.setOptimizationType(((OptimizationLevelModel)member).getOptimizationType());
			nmember.setOptimizationLevel(-((OptimizationLevelModel)member).getOptimizationLevel());
			nolmc.addMember(nmember);
		}
		return nolmc;
	}
}
