/*
 * Orders mappable references by segment count, shortest first; references of equal length compare
 * as equal.
 */
package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.etools.mapping.maplang.MappableReferenceExpression;

import java.util.Comparator;

public class MappableReferenceLengthComparator implements Comparator<MappableReferenceExpression> {

	public int compare(MappableReferenceExpression mre1, MappableReferenceExpression mre2) {
		
		return (mre1.getSegmentCount() - mre2.getSegmentCount());
	}
}
