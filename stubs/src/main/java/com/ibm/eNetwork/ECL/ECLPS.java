// Stand-in for Host On-Demand's presentation space (com.ibm.eNetwork.ECL.ECLPS): a rows x columns
// character buffer with parallel planes (field attribute, extended field, color), the field attribute
// positions and a cursor; positions are 1-based as in HOD (pos = (row-1)*cols + col). No host writes
// to it here: a session that never connects leaves it blank.
package com.ibm.eNetwork.ECL;

public class ECLPS {

	private final ECLSession parent;
	private final int rows;
	private final int cols;
	private final char[] text;
	public char[] FieldPlane;
	public char[] ExfieldPlane;
	public char[] ColorPlane;
	private final boolean[] fa;
	public int Size;
	/** session type as HOD numbers it (1 = 3270, 2 = 5250, 3 = VT) */
	public int sessiontype;
	private int cursorPos = 1;
	private boolean copyAsTable;
	private int pni;
	private int historyViewPos;

	public ECLPS(int rows, int cols) {
		this(null, rows, cols);
	}

	public ECLPS(ECLSession parent, int rows, int cols) {
		this.parent = parent;
		this.rows = rows;
		this.cols = cols;
		Size = rows * cols;
		text = new char[Size];
		java.util.Arrays.fill(text, ' ');
		FieldPlane = new char[Size];
		ExfieldPlane = new char[Size];
		ColorPlane = new char[Size];
		fa = new boolean[Size];
		sessiontype = parent == null ? 1 : parent.GetConnType();
	}

	public ECLSession GetParent() { return parent; }

	public int GetSizeRows() { return rows; }
	public int GetSizeCols() { return cols; }
	public int GetCols() { return cols; }
	public int GetSize() { return rows * cols; }

	public int ConvertPosToRow(int pos) { return (pos - 1) / cols + 1; }
	public int ConvertPosToCol(int pos) { return (pos - 1) % cols + 1; }
	public int ConvertRowColToPos(int row, int col) { return (row - 1) * cols + col; }

	public int GetCursorPos() { return cursorPos; }
	public int GetCursorRow() { return ConvertPosToRow(cursorPos); }
	public int GetCursorCol() { return ConvertPosToCol(cursorPos); }
	public void SetCursorPos(int pos) { if (pos >= 1 && pos <= GetSize()) cursorPos = pos; }
	public void SetCursorPos(int row, int col) { SetCursorPos(ConvertRowColToPos(row, col)); }
	public boolean getShowCursor() { return true; }

	/** Writes text at a 1-based position (as the host's data stream would). */
	public void SetString(String s, int pos) {
		for (int i = 0; i < s.length() && pos - 1 + i < text.length; i++) text[pos - 1 + i] = s.charAt(i);
	}

	/** Whether the 0-based offset holds a field attribute. */
	public boolean IsFA(int offset) { return offset >= 0 && offset < Size && fa[offset]; }

	public String GetString(int pos, int length) {
		int start = Math.max(0, pos - 1);
		int end = Math.min(text.length, start + length);
		return new String(text, start, end - start);
	}

	public String GetString() { return new String(text); }

	/** Copies length chars from the 1-based position into buf (at most bufLen); returns the count copied. */
	public int GetString(char[] buf, int bufLen, int pos, int length) {
		String s = GetString(pos, Math.min(length, bufLen));
		s.getChars(0, s.length(), buf, 0);
		return s.length();
	}
	public String getString() { return GetString(); }

	/** The planes of positions start (1-based) .. start+length-1; hidden (non-display) text is blanked unless showHidden. */
	public ECLPSUpdate GetScreen(int start, int length, int planes, boolean showHidden) throws ECLErr {
		if (start < 1 || start > Size) throw new ECLErr("position " + start + " outside the presentation space"); //$NON-NLS-1$ //$NON-NLS-2$
		int s = Math.max(1, start);
		int n = Math.max(0, Math.min(length, Size - s + 1));
		char[] t = new char[n];
		for (int i = 0; i < n; i++) {
			int o = s - 1 + i;
			boolean hidden = !fa[o] && (FieldPlane[o] & 0x0C) == 0x0C;
			t[i] = fa[o] || (hidden && !showHidden) ? ' ' : text[o];
		}
		return new ECLPSUpdate(s, t, copy(FieldPlane, s, n), copy(ExfieldPlane, s, n), copy(ColorPlane, s, n),
				GetCursorRow(), GetCursorCol());
	}

	private static char[] copy(char[] plane, int start, int n) {
		char[] c = new char[n];
		System.arraycopy(plane, start - 1, c, 0, n);
		return c;
	}

	public ECLFieldList GetFieldList() { return new ECLFieldList(this); }

	/** Graphics, bidi and Thai services: this presentation space has none. */
	public ECLPSGraphicsServices GetPSGraphicsServices() { return null; }
	public Object GetPSBIDIServices() { return null; }
	public PSTHAIServices GetPSTHAIServices() { return null; }
	public PSVTBIDIServices GetPSVTBIDIServices() { return null; }

	public boolean isRTLScreen() { return false; }
	public boolean isScreenReversed() { return false; }
	public String copying_reorder(String s) { return s; }
	public boolean WhetherReverseTableColumns() { return false; }
	/** Copy/paste kind: 0 plain (no bidi handling). */
	public int TypeOfCopyPaste() { return 0; }
	public void SetCopyAsTable(boolean b) { copyAsTable = b; }
	public void SetPNI(int pasteNextIndex) { pni = pasteNextIndex; }
	public int getCurrentPage() { return 1; }
	public boolean isHistoryEnabled() { return false; }
	public int getHistoryViewPos() { return historyViewPos; }
	public void setHistoryViewPos(int pos) { historyViewPos = pos; }

	/** Types keys into the presentation space at the cursor (no host to send them to). */
	public void SendKeys(String keys) {
		SetString(keys, cursorPos);
		SetCursorPos(Math.min(GetSize(), cursorPos + keys.length()));
	}
}
