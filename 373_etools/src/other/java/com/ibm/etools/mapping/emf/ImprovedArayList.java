/*
 * Exposes ArrayList's protected removeRange publicly, removing indices fromIx inclusive to toIx
 * exclusive.
 */
package com.ibm.etools.mapping.emf;

import java.util.ArrayList;

class ImprovedArayList extends ArrayList {

	public ImprovedArayList(int size) {
		super(size);
	}

	public void removeRange(int fromIx, int toIx) {
		super.removeRange(fromIx, toIx);
	}
}
