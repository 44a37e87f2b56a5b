/*
 * Stand-in for the maker's decision service model (com.ibm.wmb.rulesmodel, the bound classes of a
 * decision service .rules document), which no registry serves. Plain beans holding the values; only
 * the members the project calls are present.
 */
package com.ibm.wmb.rulesmodel;

import java.util.ArrayList;
import java.util.List;

public class Parameters {

	protected List<Parameter> parameter;

	/** the live list, created on first use */
	public List<Parameter> getParameter() {
		if (parameter == null) {
			parameter = new ArrayList<Parameter>();
		}
		return parameter;
	}
}
