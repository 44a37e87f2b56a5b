/*
 * Finds inline paths for a call-site timing model, returning each match as a list of edges, and
 * reports call-site source line numbers.
 */
package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.etools.multicore.tuning.data.model.impl.OffsetSourceTimingModel;

import java.util.ArrayList;

public interface IInlinePath {

	public ArrayList<ArrayList<IInlineEdgeModel>> find(OffsetSourceTimingModel callSiteModel);
	
	public ArrayList<Integer> getCallsiteSourceLineNumbers();
	
    void enableBarrier(boolean enable);
}
