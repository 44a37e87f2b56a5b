// Stand-in for Host On-Demand's screen descriptor ECLSDAttrib (com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib): an attribute
// value expected at a position in one plane (2 colour, 16 field, 32 extended field).
package com.ibm.eNetwork.ECL.screenreco;

public class ECLSDAttrib extends ECLScreenDescriptor {
	public static final int COLOR_PLANE = 2;
	public static final int FIELD_PLANE = 16;
	public static final int EXFIELD_PLANE = 32;
	protected char attrib;
	protected int row, col;
	protected int plane = FIELD_PLANE;

	public ECLSDAttrib() {
	}

	public ECLSDAttrib(char attrib, int row, int col, int plane, boolean invert) {
		this.attrib = attrib; this.row = row; this.col = col; this.plane = plane;
		invertMatch = invert;
	}

	public char GetAttrib() { return attrib; }
	public void SetAttrib(char c) { attrib = c; }
	public int GetRow() { return row; }
	public void SetRow(int r) { row = r; }
	public int GetCol() { return col; }
	public void SetCol(int c) { col = c; }
	public int GetPlane() { return plane; }
	public void SetPlane(int p) { plane = p; }

	/** Sets the plane by name: COLOR_PLANE, FIELD_PLANE or EXFIELD_PLANE. */
	public void SetPlane(String name) {
		if ("COLOR_PLANE".equals(name)) plane = COLOR_PLANE; //$NON-NLS-1$
		else if ("EXFIELD_PLANE".equals(name)) plane = EXFIELD_PLANE; //$NON-NLS-1$
		else if ("FIELD_PLANE".equals(name)) plane = FIELD_PLANE; //$NON-NLS-1$
		else throw new IllegalArgumentException(name);
	}
}
