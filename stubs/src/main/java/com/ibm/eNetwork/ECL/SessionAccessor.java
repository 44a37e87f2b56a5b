// Stand-in for Host On-Demand's session accessor (com.ibm.eNetwork.ECL.SessionAccessor): rectangle
// copy/clear/paste on the presentation space buffer (rows/columns 1-based, inclusive); mouse events go
// to host graphics, which no session has here.
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.common.CodePage;

public class SessionAccessor {

	/** Copies the rectangle row by row, each row followed by a newline; returns the chars written. */
	public static int copyRect(ECLPS ps, char[] data, int top, int left, int bottom, int right) {
		int n = 0;
		for (int r = top; r <= bottom; r++) {
			String row = ps.GetString(ps.ConvertRowColToPos(r, left), right - left + 1);
			for (int i = 0; i < row.length() && n < data.length; i++) data[n++] = row.charAt(i);
			if (n < data.length) data[n++] = '\n';
		}
		return n;
	}

	public static void clearRect(ECLPS ps, int top, int left, int bottom, int right) {
		char[] blank = new char[right - left + 1];
		java.util.Arrays.fill(blank, ' ');
		for (int r = top; r <= bottom; r++) ps.SetString(new String(blank), ps.ConvertRowColToPos(r, left));
	}

	/** Pastes lines into the rectangle, one line a row, cut at its width; returns the index after the pasted text. */
	public static int pasteRect(ECLPS ps, String s, int top, int left, int bottom, int right) throws ECLErr {
		check(ps, top, left, bottom, right);
		String[] lines = s.split("\n", -1); //$NON-NLS-1$
		int used = 0;
		for (int i = 0; i < lines.length && top + i <= bottom; i++) {
			String l = lines[i].length() > right - left + 1 ? lines[i].substring(0, right - left + 1) : lines[i];
			ps.SetString(l, ps.ConvertRowColToPos(top + i, left));
			used += lines[i].length() + 1;
		}
		return Math.min(used, s.length());
	}

	public static int pasteRect(ECLPS ps, String s) throws ECLErr {
		return pasteRect(ps, s, ps.GetCursorRow(), ps.GetCursorCol(), ps.GetSizeRows(), ps.GetSizeCols());
	}

	/** Pastes text flowing from row to row inside the rectangle's columns; returns the index after the pasted text. */
	public static int pasteLineWrap(ECLPS ps, String s, int top, int left, int bottom, int right) throws ECLErr {
		check(ps, top, left, bottom, right);
		int width = right - left + 1, i = 0;
		for (int r = top; r <= bottom && i < s.length(); r++) {
			String part = s.substring(i, Math.min(s.length(), i + width));
			ps.SetString(part, ps.ConvertRowColToPos(r, left));
			i += part.length();
		}
		return i;
	}

	public static boolean GetGraphicsOnPS(ECLPS ps) { return false; }
	public static boolean canCursorMoveByMouse(ECLPS ps, int row, int col) { return row >= 1 && col >= 1 && row <= ps.GetSizeRows() && col <= ps.GetSizeCols(); }
	public static void mouseClicked(ECLPS ps, int x, int y, int modifiers, int clicks) { }
	public static void mousePressed(ECLPS ps, int x, int y, int modifiers) { }
	public static void mouseReleased(ECLPS ps, int x, int y, int modifiers) { }
	public static boolean mouseDragged(ECLPS ps, int x, int y, int modifiers, boolean end, boolean moved) { return false; }
	public static void setCharacterSize(ECLPS ps, int width, int height) { }

	public static CodePage getCodePage(ECLSession session) { return new CodePage(String.valueOf(session.GetCodePage())); }

	private static void check(ECLPS ps, int top, int left, int bottom, int right) throws ECLErr {
		if (top < 1 || left < 1 || bottom > ps.GetSizeRows() || right > ps.GetSizeCols() || top > bottom || left > right)
			throw new ECLErr("rectangle outside the presentation space"); //$NON-NLS-1$
	}
}
