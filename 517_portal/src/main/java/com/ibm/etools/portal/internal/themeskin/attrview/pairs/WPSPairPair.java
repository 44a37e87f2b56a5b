/*
 * Holds two pairs that are linked to each other. getWPSPair answers the other member for either
 * one, and getWPSPairs lists both with pair1 first.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import java.util.ArrayList;
import java.util.List;

public class WPSPairPair {
	protected WPSPair pair1;
	protected WPSPair pair2;
	public WPSPairPair(WPSPair pair1, WPSPair pair2) {
		setWPSPairs(pair1, pair2);
	}
	public void setWPSPairs(WPSPair pair1, WPSPair pair2) {
		this.pair1 = pair1;
		this.pair2 = pair2;
	}
	/**
	 * Each call builds a new two-element list, which can contain nulls.
	 */
	public List getWPSPairs() {
		List ret = new ArrayList();
		ret.add(pair1);
		ret.add(pair2);
		return ret;
	}
	public WPSPair getWPSPair(WPSPair pair) {
		WPSPair ret = null;
		// Only a complete couple has partners. If either member is null, or the given pair is
		// neither member, the result is null; for example, (a,b) given b returns a.
		if(pair1 != null && pair2 != null) {
			if(pair1.equals(pair)) {
				ret = pair2;
			} else {
				if(pair2.equals(pair)) {
					ret = pair1;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Only the references are dropped here; the pairs themselves are not disposed.
	 */
	public void dispose() {
		if(pair1 != null) {
			pair1 = null;
		}
		if(pair2 != null) {
			pair2 = null;
		}
	}
}
