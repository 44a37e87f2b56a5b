/*
 * Keeps a list of linked pair couples so a page can find the partner of the pair that owns some
 * changed data. setWPSPairs appends couples, and getPair walks them in insertion order. dispose
 * clears every couple and drops the list.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WPSPairManager {
	
	/**
	 * Created on the first setWPSPairs call and set to null again by dispose, so readers check it
	 * for null first.
	 */
	List pairsList;
	
	public WPSPairManager() {
	}
	
	public void setWPSPairs(WPSPairPair wpsPairs) {
		if(pairsList == null) {		
			pairsList = new ArrayList();
		}
		pairsList.add(wpsPairs);
	}
	
	/**
	 * Matches with equals on each pair's data, and the first couple holding a match decides. With
	 * couples (a,b) and (c,d), data equal to c's data returns d; data that belongs to no pair
	 * returns null.
	 */
	public WPSPair getPair(AVData data) {
		if(pairsList == null) {
			return null;
		}
		Iterator iterator = pairsList.iterator();
		while(iterator.hasNext()) {
			WPSPairPair wpsPairs = (WPSPairPair)(iterator.next());
			List v = wpsPairs.getWPSPairs();
			Iterator iterator1 = v.iterator();
			while(iterator1.hasNext()) {
				WPSPair pair = (WPSPair)(iterator1.next());
				if(pair.getData().equals(data)) {
					// the first matching pair decides, even if it has no partner
					return wpsPairs.getWPSPair(pair);
				}
			}
		}
		return null;
	}
	
	/**
	 * After dispose the manager can be reused, because setWPSPairs starts a new list.
	 */
	public void dispose() {
		if (pairsList != null) {
			Iterator iterator = pairsList.iterator();
			while(iterator.hasNext()) {
				WPSPairPair wpsPairs = (WPSPairPair)(iterator.next());
				wpsPairs.dispose();
				wpsPairs = null;
			}
			pairsList = null;		
		}
	}

}
