/*
 * Orders error list markers by a chosen column, and its static text and line helpers also supply
 * the label provider's cell texts. compare picks a primary key by column, falls back to the line
 * number on ties, and then flips the sign when reversed.
 */
package com.ibm.etools.iseries.rse.ui.view.errorlist;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

import com.ibm.etools.iseries.rse.ui.resources.IQSYSMarker;

/**
 * Sorts the error list by a column (the view part's columns: 2 id, 3 message, 4 severity,
 * 5 line, 6 location, 7 connection). Severity sorts highest first, line numerically;
 * ties go by line. Reversible.
 */
public class QSYSErrorListSorter extends ViewerSorter {

	private final int column;
	private boolean reversed;

	public QSYSErrorListSorter(int column) {
		this.column = column;
	}

	public int getColumnNumber() { return column; }
	public boolean isReversed() { return reversed; }
	public void setReversed(boolean reversed) { this.reversed = reversed; }
	public void reverse() { reversed = !reversed; }

	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		if (!(e1 instanceof IMarker) || !(e2 instanceof IMarker))
			return 0;
		IMarker m1 = (IMarker) e1, m2 = (IMarker) e2;
		int result;
		switch (column) {
		// The operands are swapped so a higher severity number sorts first, e.g. 30 before 10.
		// Markers without a numeric severity get -1 and sort last.
		case 4: result = Integer.compare(severity(m2), severity(m1)); break;
		// For the line column the primary result stays 0, so the tie-break below compares lines as
		// numbers; comparing their text would put 10 before 9.
		case 5: result = 0; break;
		// Other columns compare case-insensitively, and unknown column numbers all compare equal
		// by their empty text.
		default: result = text(m1, column).compareToIgnoreCase(text(m2, column));
		}
		if (result == 0)
			result = Integer.compare(line(m1), line(m2));
		return reversed ? -result : result;
	}

	static String text(IMarker m, int column) {
		QSYSMarkerUtil util = QSYSMarkerUtil.getDefault();
		switch (column) {
		case 2: return util.getID(m);
		case 3: return util.getMessage(m);
		case 4: return util.getSeverityText(m);
		case 5: return String.valueOf(line(m));
		case 6: return util.getLocation(m);
		case 7: return util.getConnectionName(m);
		default: return ""; //$NON-NLS-1$
		}
	}

	static int severity(IMarker m) {
		Object sev = m.getAttribute(IQSYSMarker.SEVERITY, null);
		try { return sev == null ? -1 : Integer.parseInt(sev.toString().trim()); }
		catch (NumberFormatException e) { return -1; }
	}

	static int line(IMarker m) {
		Object line = m.getAttribute(IQSYSMarker.LINE, null);
		try { return line == null ? 0 : Integer.parseInt(line.toString().trim()); }
		catch (NumberFormatException e) { return 0; }
	}
}
