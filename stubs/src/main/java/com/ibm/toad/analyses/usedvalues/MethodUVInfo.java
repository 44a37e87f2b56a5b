// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// the use points of one analyzed method.
package com.ibm.toad.analyses.usedvalues;

import java.util.ArrayList;
import java.util.List;

import com.ibm.toad.analyses.usedvalues.utils.CodePoint;
import com.ibm.toad.analyses.usedvalues.utils.FixedSet;
import com.ibm.toad.analyses.usedvalues.utils.InstructionFilter;
import com.ibm.toad.cfparse.MethodInfo;

public class MethodUVInfo {
	private final MethodInfo method;
	private final List<CodePoint> points;

	MethodUVInfo(MethodInfo method, List<CodePoint> points) {
		this.method = method;
		this.points = points;
	}

	public MethodInfo getMethod() {
		return method;
	}

	/** The use points, in code order, that the filter takes. */
	public UsePoint.Set getUsePointsByFilter(InstructionFilter filter) {
		filter.setMethod(method);
		List<CodePoint> chosen = new ArrayList<CodePoint>();
		for (CodePoint p : points) {
			if (filter.isRegistered(p)) {
				chosen.add(p);
			}
		}
		return new FixedSet(chosen);
	}
}
