// Stand-in for Host On-Demand's field list (com.ibm.eNetwork.ECL.ECLFieldList): the fields of a
// presentation space, found from its field plane.
package com.ibm.eNetwork.ECL;

public class ECLFieldList {
	private final ECLPS ps;

	public ECLFieldList(ECLPS ps) { this.ps = ps; }

	/** The field covering the 1-based position (its attribute is the field plane's value there), or null. */
	public ECLField FindField(int pos) throws ECLErr {
		if (pos < 1 || pos > ps.GetSize()) throw new ECLErr("position " + pos + " outside the presentation space"); //$NON-NLS-1$ //$NON-NLS-2$
		int start = pos;
		while (start > 1 && !ps.IsFA(start - 1)) start--;
		return new ECLField(start, ps.FieldPlane[pos - 1]);
	}

	public ECLField FindField(int row, int col) throws ECLErr { return FindField(ps.ConvertRowColToPos(row, col)); }
}
