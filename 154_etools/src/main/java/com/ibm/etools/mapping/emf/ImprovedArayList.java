package com.ibm.etools.mapping.emf;

import java.util.ArrayList;

/**
 * Lets callers cut a range of elements in a single call.
 */
class ImprovedArayList extends ArrayList {
	
	public ImprovedArayList(int initialCap) {
		super(initialCap);
	}
	
	// widens the protected removeRange to public
	public void removeRange(int fromIndex, int toIndex){
		super.removeRange(fromIndex, toIndex);
	}
}
