/*
 * Decides for each row whether the error list shows a marker, using the severity text that
 * QSYSMarkerUtil reads from it and five severity switches set at construction or through the
 * setters. The switch for the EL marker is separate and starts false.
 */
package com.ibm.etools.iseries.rse.ui.view.errorlist;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Severity filter of the error list: I (information), W (warning), E (error), S (severe),
 * T/U (terminating). The "A" marker always shows; the "EL" marker only while every message
 * is filtered out.
 */
public class QSYSErrorListFilter extends ViewerFilter {

	/**
	 * Each flag is what select answers for its severity letters, and the getters let callers read
	 * back the current state.
	 */
	private boolean showInformation, showWarning, showError, showSevere, showTerminating;
	private boolean showAllLinesFilteredMessage;

	public QSYSErrorListFilter(boolean information, boolean warning, boolean error, boolean severe, boolean terminating) {
		showInformation = information;
		showWarning = warning;
		showError = error;
		showSevere = severe;
		showTerminating = terminating;
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// Elements that are not markers are never filtered out.
		if (!(element instanceof IMarker))
			return true;
		String sev = QSYSMarkerUtil.getDefault().getSeverityText((IMarker) element);
		// EL is checked first, and a new filter hides it until
		// setShowAllLinesFilteredMessage(true) is called.
		if (sev.equals("EL")) return showAllLinesFilteredMessage; //$NON-NLS-1$
		if (sev.equals("I")) return showInformation; //$NON-NLS-1$
		if (sev.equals("W")) return showWarning; //$NON-NLS-1$
		if (sev.equals("E")) return showError; //$NON-NLS-1$
		if (sev.equals("S")) return showSevere; //$NON-NLS-1$
		// T and U share one switch, so turning terminating off hides both.
		if (sev.equals("T") || sev.equals("U")) return showTerminating; //$NON-NLS-1$ //$NON-NLS-2$
		// Any other severity text passes the filter, including A and the empty text of a marker
		// that has none.
		return true;
	}

	public void setShowAllLinesFilteredMessage(boolean show) { showAllLinesFilteredMessage = show; }
	public void setShowInformation(boolean show) { showInformation = show; }
	public boolean getShowInformation() { return showInformation; }
	public void setShowWarning(boolean show) { showWarning = show; }
	public boolean getShowWarning() { return showWarning; }
	public void setShowError(boolean show) { showError = show; }
	public boolean getShowError() { return showError; }
	public void setShowSevere(boolean show) { showSevere = show; }
	public boolean getShowSevere() { return showSevere; }
	public void setShowTerminating(boolean show) { showTerminating = show; }
	public boolean getShowTerminating() { return showTerminating; }
}
