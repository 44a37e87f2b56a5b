package com.ibm.etools.iseries.rse.ui.view.errorlist;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.resources.IQSYSMarker;

/**
 * Reads the attributes of the error list's problem markers (IQSYSMarker) and creates the two
 * synthetic markers of an events file: "A" (the file holds no messages) and "EL" (every message
 * is filtered out; shown by QSYSErrorListFilter only then).
 */
public class QSYSMarkerUtil {

	private static QSYSMarkerUtil instance;

	public static QSYSMarkerUtil getDefault() {
		if (instance == null)
			instance = new QSYSMarkerUtil();
		return instance;
	}

	public String getID(IMarker marker) { return getString(marker, IQSYSMarker.ID); }
	public String getMessage(IMarker marker) { return getString(marker, IQSYSMarker.MESSAGE); }
	public String getSeverityText(IMarker marker) { return getString(marker, IQSYSMarker.SEVERITY_TEXT); }
	public String getConnectionName(IMarker marker) { return getString(marker, IQSYSMarker.CONNECTION_NAME); }
	public String getLocation(IMarker marker) { return getString(marker, IQSYSMarker.LOCATION); }

	private static String getString(IMarker marker, String attribute) {
		Object value = marker.getAttribute(attribute, null);
		return value == null ? "" : value.toString(); //$NON-NLS-1$
	}

	/** The LPEX mark name the compile edit manager gives the marker's line. */
	public static String getMarkerName(IMarker marker) {
		return "evfMsg" + marker.getId(); //$NON-NLS-1$
	}

	public static IMarker createNoErrorsMarkers(IFile file) throws CoreException {
		return createSyntheticMarker(file, "A", IBMiUIResources.RESID_ERRORLIST_NO_ERROR_IN_EVENT_FILE); //$NON-NLS-1$
	}

	public static IMarker createFilteredItemsMarker(IFile file) throws CoreException {
		return createSyntheticMarker(file, "EL", IBMiUIResources.RESID_ERRORLIST_ALL_FILTERED); //$NON-NLS-1$
	}

	private static IMarker createSyntheticMarker(IFile file, String severityText, String message) throws CoreException {
		IMarker marker = file.createMarker(IQSYSMarker.AS400_PROBLEM);
		marker.setAttribute(IQSYSMarker.ID, ""); //$NON-NLS-1$
		marker.setAttribute(IQSYSMarker.MESSAGE, message);
		marker.setAttribute(IQSYSMarker.SEVERITY_TEXT, severityText);
		marker.setAttribute(IQSYSMarker.LOCATION, file.getName());
		return marker;
	}
}
