package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.ParmContainer;

/**
 * The parms a definition has just matched: the given number of parms just before the current
 * parm of another assembly, or, for a count of 0 (a terminal definition matched on its own), all
 * the parms before the current one.
 */
public class ParmAssemblyAssembly extends ParmAssembly {

	private final ParmAssembly _source;

	public ParmAssemblyAssembly(ParmAssembly source, int numMatches) {
		super();
		_source = source;
		int end = source.getCurrentParmIndex();
		int start = numMatches <= 0 ? 0 : Math.max(0, end - numMatches);
		int saved = source.getCurrentParmIndex();
		source.setCurrentParmIndex(start);
		while (source.getCurrentParmIndex() < end && source.hasNext()) {
			addParm(source.next());
		}
		source.setCurrentParmIndex(saved);
	}

	public ParmContainer getParmContainer() {
		return _source.getParmContainer();
	}
}
