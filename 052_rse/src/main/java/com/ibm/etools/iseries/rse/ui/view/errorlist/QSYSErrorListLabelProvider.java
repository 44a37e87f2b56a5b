/*
 * Supplies the error list's cells for marker rows. The first two columns get images, fetched by
 * icon id through the plug-in's getImage. The remaining columns get texts, taken from
 * QSYSErrorListSorter's static text helper, so sorting and display agree on column numbering.
 */
package com.ibm.etools.iseries.rse.ui.view.errorlist;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;

/**
 * Label provider of the error list's 8 columns: 0 severity icon, 1 annotation icon (changed or
 * deleted line), then the texts of QSYSErrorListSorter's columns.
 */
public class QSYSErrorListLabelProvider extends LabelProvider implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		// Without a plug-in instance no image can be fetched, so null is returned before any
		// lookup.
		if (!(element instanceof IMarker) || IBMiRSEPlugin.getDefault() == null)
			return null;
		IMarker marker = (IMarker) element;
		String id = null;
		if (columnIndex == 0) {
			String sev = QSYSMarkerUtil.getDefault().getSeverityText(marker);
			if (sev.equals("I")) id = IIBMiConstants.ICON_ERRORLIST_SEVERITY_INFORMATION_ID; //$NON-NLS-1$
			else if (sev.equals("W")) id = IIBMiConstants.ICON_ERRORLIST_SEVERITY_WARNING_ID; //$NON-NLS-1$
			else if (sev.equals("E")) id = IIBMiConstants.ICON_ERRORLIST_SEVERITY_ERROR_ID; //$NON-NLS-1$
			else if (sev.equals("S")) id = IIBMiConstants.ICON_ERRORLIST_SEVERITY_SEVERE_ID; //$NON-NLS-1$
			else if (sev.equals("T") || sev.equals("U")) id = IIBMiConstants.ICON_ERRORLIST_SEVERITY_TERMINATING_ID; //$NON-NLS-1$ //$NON-NLS-2$
		} else if (columnIndex == 1) {
			// A missing annotation reads as the empty text, which matches neither prefix and gives
			// no icon.
			String annotation = marker.getAttribute("annotation", ""); //$NON-NLS-1$ //$NON-NLS-2$
			if (annotation.startsWith("C")) id = IIBMiConstants.ICON_ERRORLIST_MODIFIED_LINE_ID; //$NON-NLS-1$
			else if (annotation.startsWith("X")) id = IIBMiConstants.ICON_ERRORLIST_DELETED_LINE_ID; //$NON-NLS-1$
		}
		// Unmatched severities such as A or EL, and columns past 1, leave id null and show no
		// image.
		return id == null ? null : IBMiRSEPlugin.getDefault().getImage(id);
	}

	public String getColumnText(Object element, int columnIndex) {
		// Columns 0 and 1 carry only icons, so their text is always empty.
		if (!(element instanceof IMarker) || columnIndex < 2)
			return ""; //$NON-NLS-1$
		// A line of 0 means the attribute is missing or not a number, so the line cell stays blank
		// instead of showing 0.
		if (columnIndex == 5 && QSYSErrorListSorter.line((IMarker) element) == 0)
			return ""; //$NON-NLS-1$
		return QSYSErrorListSorter.text((IMarker) element, columnIndex);
	}
}
