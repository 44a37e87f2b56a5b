/*
 * Combines several instruction filters into one. setMethod is forwarded to every registered
 * filter, and isRegistered asks them in registration order, stopping at the first deciding answer.
 */
package com.ibm.etools.struts.staticanalyzer.util;

import com.ibm.toad.analyses.usedvalues.utils.CodePoint;
import com.ibm.toad.analyses.usedvalues.utils.InstructionFilter;
import com.ibm.toad.cfparse.MethodInfo;

import java.util.Vector;

public class InstructionFilterChain implements InstructionFilter {
	boolean andMode;
	Vector filters;
	public InstructionFilterChain(boolean andMode) {
		this.andMode = andMode;
		filters = new Vector();
	}
	public InstructionFilterChain() {
		this(false);
	}
	public void registerFilter(InstructionFilter filter) {
		filters.add(filter);
	}
	public void setMethod(MethodInfo mi) {
		int n = filters.size();
		for(int i = 0; i < n; i++) {
			((InstructionFilter)filters.get(i)).setMethod(mi);
		}
	}
	public boolean isRegistered(CodePoint cp) {
		int n = filters.size();
		for(int i = 0; i < n; i++) {
			boolean r = ((InstructionFilter)filters.get(i)).isRegistered(cp);
			if (andMode) {
				if (!r) return false; 
			} else {
				if (r) return true;
			}
		}
		// Reached only when no filter decided early: true in AND mode (all accepted, or none
		// registered), false in OR mode.
		return andMode;
	}
	public void registerAll() {}
	public void clearAll() {}
}
