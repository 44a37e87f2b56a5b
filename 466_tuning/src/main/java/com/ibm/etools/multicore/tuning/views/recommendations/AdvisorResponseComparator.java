package com.ibm.etools.multicore.tuning.views.recommendations;

import com.ibm.etools.multicore.tuning.advisor.IAdvisorResponse;

import java.util.Comparator;

/**
 * Orders advisor responses by decreasing confidence, so the most likely recommendations come first.
 */
public class AdvisorResponseComparator implements Comparator<IAdvisorResponse> {

	@Override
	public int compare(IAdvisorResponse r1, IAdvisorResponse r2) {
		return Double.compare(r2.getConfidence(), r1.getConfidence());
	}
}
