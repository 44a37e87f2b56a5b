package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.struts.StrutsPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.texteditor.MarkerUtilities;
import org.eclipse.wst.validation.internal.TaskListUtility;

/**
 * Util class for utility methods related to markers
 */
public class StrutsMarkerUtil
{

	public static final String M_MESSAGE = "message"; //$NON-NLS-1$
	public static final String M_SEVERITY = "severity"; //$NON-NLS-1$
	public static final String M_LINENUMBER = "lineNumber"; //$NON-NLS-1$
	public static final String M_CHARSTART = "charStart"; //$NON-NLS-1$
	public static final String M_CHAREND = "charEnd"; //$NON-NLS-1$
	public static final String M_LOCATION = "location"; //$NON-NLS-1$
	public static final int NO_MARKER_SEVERITY = -1;
	public static final int HIGHEST_SEVERITY = IMarker.SEVERITY_ERROR ;
	public static final int DEFAULT_LINE = -1;
	public static final int DEFAULT_CHAR_START = -1;
	public static final int DEFAULT_CHAR_END = -1;

	private StrutsMarkerUtil() {
		// empty constructor
	}

	/**
	 * Get marker char end attribute
	 * 
	 * @param marker
	 * @return char end
	 */
	public static int getCharEnd(IMarker marker) {
		return getIntAttribute(marker, M_CHAREND, DEFAULT_CHAR_END);
	}

	/**
	 * Get marker char start attribute
	 * 
	 * @param marker
	 * @return char start
	 */
	public static int getCharStart(IMarker marker) {
		return getIntAttribute(marker, M_CHARSTART, DEFAULT_CHAR_START);
	}

	/**
	 * Get a list of markers of a particular that fall within a link
	 * that is, get all markers within the location of the part in representation
	 *
	 * @param file
	 * @param link
	 * @return
	 */
	private static IMarker[] getChildrenMarkersForPart(IFile file, ILink link) {
		List<IMarker> filteredMarkers = new ArrayList<IMarker>();
		IMarker[] problemMarkers = getValidationMarkersForFile(file);
		for (IMarker marker : problemMarkers) {
			// Children are matched against the link's context location, while
			// getHighestSeverityForPart uses the narrower link location.
			TextRange linkRange = link.getContextLocation();
			int start = getCharStart(marker);
			int end = getCharEnd(marker);
			// Markers without char positions get -1 for start and end, which gives a range of
			// start -1 and length 0.
			int charLength = end - start;
			TextRange markerRange = new TextRange(start, charLength, 0);

			// check for containment
			if (linkRange.contains(markerRange)) {
				filteredMarkers.add(marker);
			}
		}
		return filteredMarkers.toArray(new IMarker[filteredMarkers.size()]);
	}

	/**
	 * Get the highest severity marker, given a list of markers
	 * 
	 * @param markers
	 * @return int severity
	 */
	public static int getHighestSeverity(IMarker[] markers) {
		if (markers != null && markers.length != 0) {
			boolean hasWarning = false;
			boolean hasInfo = false;
			//iterate through markers to determine error level
			for (int i = 0; i < markers.length; i++) {
				try {
					// sometimes markers gets deleted at run time. Before trying to access the attribute first make sure that it exists.
					IMarker marker = markers[i];
					if(!marker.exists())
						continue;
					
					// The cast assumes that the severity attribute, when set, is an Integer.
					Integer sevLevel = (Integer) markers[i].getAttribute(IMarker.SEVERITY);
					if (sevLevel != null) {
						if (sevLevel.intValue() == IMarker.SEVERITY_ERROR) {
							// An error ends the scan at once; warnings and infos only need flags.
							return HIGHEST_SEVERITY;	// cannot have a severity higher than `SEVERITY_ERROR`
						}
						else if (sevLevel.intValue() == IMarker.SEVERITY_WARNING) {
							hasWarning = true;
						}
						else if (sevLevel.intValue() == IMarker.SEVERITY_INFO) {
							hasInfo = true;
						}
					}
				}
				catch (CoreException ce) {
					// log the error and continue
					StrutsPlugin.getLogger().log(ce);
				}
			}
			if (hasWarning) {
				return IMarker.SEVERITY_WARNING;
			}
			if (hasInfo) {
				return IMarker.SEVERITY_INFO;
			}
		}
		// Also returned for null or empty input, or when no existing marker has a known severity.
		return NO_MARKER_SEVERITY;
	}

	/**
	 * Get the severity of the highest children marker
	 * 
	 * @param file
	 * @param link
	 * @return int
	 */
	private static int getHighestSeverityForChildrenParts(IFile file, ILink link) {
		IMarker[] childrenMarkers = getChildrenMarkersForPart(file, link);
		return getHighestSeverity(childrenMarkers);
	}

	public static int getHighestSeverityForFile(IFile file) {
		return getHighestSeverity(getMarkersForFile(file));
	}

	/**
	 * Get the highest severity marker, given a file and call
	 * 
	 * @param file
	 * @param link
	 * @return int
	 */
	public static int getHighestSeverityForPart(IFile file, ILink link) {
		IMarker[] allMarkers = getMarkersForFile(file);
		// getMarkersForFile returns null both for no markers and for an inaccessible file.
		if (allMarkers == null || allMarkers.length == 0) {	// no problem markers on the file
			return NO_MARKER_SEVERITY;
		}

		// get list of markers in part
		ArrayList<IMarker> matchedMarkers = new ArrayList<IMarker>();
		for (int i = 0; i < allMarkers.length; i++) {
			// MarkerUtilities is used here, while the children check reads the same attributes
			// through getIntAttribute.
			int start = MarkerUtilities.getCharStart(allMarkers[i]);
			int end = MarkerUtilities.getCharEnd(allMarkers[i]);
			int length = end - start;
			TextRange markerRange = new TextRange(start, length, 0);
			TextRange linkRange = link.getLinkLocation();
			if (linkRange.contains(markerRange)) {
				matchedMarkers.add(allMarkers[i]);
			}
		}
		IMarker[] markers = (IMarker[]) (matchedMarkers.toArray(new IMarker[matchedMarkers.size()]));
		return getHighestSeverity(markers);
	}

	/**
	 * Get the highest severity including children parts
	 * 
	 * @param link
	 * @return int
	 */
	public static int getHighestSeverityForPartIncludingChildren(ILink link) {
		IFile file = (IFile) Platform.getAdapterManager().getAdapter(link.getContainer().getResource(), IFile.class);
		if (file == null) {
			return NO_MARKER_SEVERITY;
		}
		return getHighestSeverityForPartIncludingChildren(link, file);
	}

	/*
	 * Highest severity of the link's own markers and of the markers within its context.
	 */
	private static int getHighestSeverityForPartIncludingChildren(ILink link, IFile file) {
		int currentHighest = getHighestSeverityForPart(file, link);

		// Children are not searched once an error is found on the part itself, because nothing can
		// rank higher.
		if (currentHighest >= HIGHEST_SEVERITY) {
			return currentHighest;
		}

		int childrenSeverity = getHighestSeverityForChildrenParts(file, link);
		return (childrenSeverity > currentHighest) ? childrenSeverity : currentHighest;
	}

	/**
	 * @param resource 
	 * @param depth
	 * @return highest severity of problem markers for the specified resource and depth
	 */
	public static int getHighestSeverityForResource(IResource resource, int depth) {
		return getHighestSeverity(getMarkersForResource(resource, depth));
	}

	/**
	 * Get marker int attribute. Returns specified default value, if attribute
	 * doesn't exist.
	 * 
	 * @param marker
	 * @param attribute
	 * @param defaultValue
	 * @return integer
	 */
	private static int getIntAttribute(IMarker marker, String attribute, int defaultValue) {
		try {
			if(!marker.exists())
				return defaultValue;
			Integer lineNum = (Integer) marker.getAttribute(attribute);
			return (lineNum == null) ? defaultValue : lineNum.intValue();
		}
		catch (CoreException e) {
			return defaultValue;
		}
	}

	/**
	 * Get marker line number
	 * 
	 * @param marker
	 * @return int
	 */
	public static int getLineNumber(IMarker marker) {
		return getIntAttribute(marker, M_LINENUMBER, DEFAULT_LINE);
	}

	/**
	 * Get all problem markers of the file, or null if there are none
	 * 
	 * @param file
	 * @return IMarker[]
	 */
	private static IMarker[] getMarkersForFile(IFile file) {
		if (!isValidFile(file)) {
			return null;
		}

		try {
			IMarker[] fileMarkers = file.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
			// Empty results are turned into null, so callers must check for null, not for length.
			return (fileMarkers == null || fileMarkers.length == 0) ? null : fileMarkers;
		}
		catch (CoreException ce) {
			StrutsPlugin.getLogger().log(ce);
		}

		return null;
	}

	/**
	 * Get all problem markers of the resource to the given depth, or null if there are none
	 * 
	 * @param resource
	 * @return IMarker[]
	 */
	private static IMarker[] getMarkersForResource(IResource resource, int depth) {
		try {
			IMarker[] fileMarkers = resource.findMarkers(IMarker.PROBLEM, true, depth);
			return (fileMarkers == null || fileMarkers.length == 0) ? null : fileMarkers;
		}
		catch (CoreException ce) {
			StrutsPlugin.getLogger().log(ce);
		}

		return null;
	}

	/**
	 * get Validation Marker for a particular file
	 * 
	 * @param file
	 * @return IMarker[]
	 */
	protected static IMarker[] getValidationMarkersForFile(IFile file) {
		if (!isValidFile(file)) {
			return new IMarker[0];
		}

		try {
			// Both lists are joined with validation tasks first; a marker found by both calls
			// appears twice.
			IMarker[] validateMarkers = TaskListUtility.getValidationTasks(file, 7); // all message severities
			IMarker[] linksMarkers = file.findMarkers(null, true, IResource.DEPTH_ZERO);
			boolean ignoreValidateMarkers = ((validateMarkers == null) || (validateMarkers.length == 0));
			boolean ignoreLinksMarkers = ((linksMarkers == null) || (linksMarkers.length == 0));
			if (ignoreValidateMarkers) {
				if (!ignoreLinksMarkers) {
					return linksMarkers;
				}
				return new IMarker[0];
			}

			if (ignoreLinksMarkers) {
				return validateMarkers;
			}

			// Always true at this point, since both lists were found non-empty above.
			if ((linksMarkers != null) && (validateMarkers != null)) {
				int count = linksMarkers.length + validateMarkers.length;
				IMarker[] newList = new IMarker[count];
				System.arraycopy(validateMarkers, 0, newList, 0, validateMarkers.length);
				System.arraycopy(linksMarkers, 0, newList, validateMarkers.length, linksMarkers.length);
				return newList;
			}
		}
		catch (CoreException ce) {
			StrutsPlugin.getLogger().log(ce);
		}

		return new IMarker[0];
	}

	/**
	 * Simple Utility method to check if the file exists and is accessible
	 * 
	 * @param file
	 * @return
	 */
	private static boolean isValidFile(IFile file) {
		if (file != null && file.isAccessible()) {
			return true;
		}
		return false;
	}
}
