package com.ibm.etools.mft.map.builder;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.WrappedException;

public final class MapProblemMarker {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The unique identification for the marker type indicating detail mapping
	 * validation problems.
	 */
	public static final String MSLMAPPING_PROBLEM_MARKER = "com.ibm.etools.mft.map.builder.mapProblemMarker";

	public static final String MSLMAPPING_REFERENTIAL_PROBLEM_MARKER = "com.ibm.etools.mft.map.builder.mapReferentialProblemMarker";

	public static final String MSLMAPPING_REFERENTIAL_MSET_PROBLEM_MARKER = "com.ibm.etools.mft.map.builder.mapReferentialMsetProblemMarker";

	/**
	 * The prefix used for the location field of the marker.
	 */
	private static final String locationPrefix = "line "; //$NON-NLS-1$

	public static void createMappingMarker(IFile file, String messagePropertyKey, int severity, int lineNumber,
			Object[] messageArgs) {
		// The key is looked up first, so an unknown key formats "!key!", and messageArgs fill the
		// {0}, {1} placeholders of the looked-up text.
		createMappingMarker(file, MessageFormat.format(MapBuilderMessages.getString(messagePropertyKey), messageArgs),
				severity, lineNumber);
	}

	public static void createMappingMarker(IFile file, String message, int severity, int lineNumber) {
		try {
			IMarker marker = file.createMarker(MSLMAPPING_PROBLEM_MARKER);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.SEVERITY, severity);
			// This overload stores the line number under LOCATION, not LINE_NUMBER, and a
			// CoreException is rethrown unchecked as a WrappedException.
			marker.setAttribute(IMarker.LOCATION, lineNumber);
		} catch (CoreException e) {
			throw new WrappedException(e);
		}
	}

	public static void createMappingMarker(IFile file, String message, String id, int lineNumber, int severity,
			String objTypeAndName) {
		// Unlike the other creators, a CoreException here is swallowed and no marker is made.
		try {
			IMarker marker = file.createMarker(MSLMAPPING_PROBLEM_MARKER);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.SEVERITY, severity);
			// Line numbers below 1 are clamped, e.g. 0 or -5 become 1, so the marker still points
			// at a line in the file.
			if (lineNumber < 1) {
				lineNumber = 1;
			}
			marker.setAttribute(IMarker.LINE_NUMBER, lineNumber);
			if (objTypeAndName != null) {
				marker.setAttribute("objectId", objTypeAndName);
			}
			if (id != null) {
				marker.setAttribute("problemId", id);
			}
		} catch (CoreException e) {
			// ignore if can't create marker
		}
	}

	/**
	 * Create the map referential marker
	 * 
	 * @param file
	 *            the file where the marker will be created
	 * @param message
	 *            the message which will be shown in the marker
	 * @param severity
	 *            the severity of the message
	 * @param location
	 *            the location of the message
	 * @param unresolvedSymbol
	 *            the unresolved symbol that causes the problem
	 */
	public static void createMappingReferentialMarker(IFile file, String message, int severity, String location,
			String unresolvedSymbol) {
		try {
			IMarker marker = file.createMarker(MSLMAPPING_REFERENTIAL_PROBLEM_MARKER);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.SEVERITY, severity);
			// The unresolved symbol is kept as a marker attribute, and the location is free text
			// rather than a line number.
			marker.setAttribute("unresolvedSymbol", unresolvedSymbol);
			marker.setAttribute(IMarker.LOCATION, location);
		} catch (CoreException e) {

			throw new WrappedException(e);
		}
	}

	/**
	 * Create the map referential message set marker
	 * 
	 * @param file
	 *            the file where the marker will be created
	 * @param message
	 *            the message which will be shown in the marker
	 * @param severity
	 *            the severity of the message
	 * @param location
	 *            the location of the message
	 * @param unresolvedSymbol
	 *            the unresolved symbol that causes the problem
	 */
	public static void createMappingReferentialMsetMarker(IFile file, String message, int severity, String location,
			String unresolvedSymbol) {

		try {
			// This marker type is neither counted by fileContainsErrors nor deleted by
			// removeErrorMarkers, which only look at the other two types.
			IMarker marker = file.createMarker(MSLMAPPING_REFERENTIAL_MSET_PROBLEM_MARKER);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.SEVERITY, severity);
			marker.setAttribute("unresolvedSymbol", unresolvedSymbol);
			marker.setAttribute(IMarker.LOCATION, location);
		} catch (CoreException e) {

			throw new WrappedException(e);
		}
	}

	/**
	 * Return whether any of the markers have an IMarker.SEVERITY_ERROR
	 * attribute.
	 */
	private final static boolean containsErrors(IMarker[] markers) {
		for (int i = 0; i < markers.length; i++) {
			// A marker with no severity attribute is read as info, so it never counts as an error.
			if (markers[i].getAttribute(IMarker.SEVERITY, IMarker.SEVERITY_INFO) == IMarker.SEVERITY_ERROR) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Return whether the file has any mapping problem or referential problem
	 * markers with error severity.
	 */
	public static boolean fileContainsErrors(IFile file) {
		try {

			// Subtypes of the marker type are included; depth 0 limits the search to the file
			// itself.
			IMarker[] markers = file.findMarkers(MSLMAPPING_PROBLEM_MARKER, true, 0);

			// Returns on the first type with an error, so the second lookup is skipped.
			if (containsErrors(markers)) {
				return true;
			}

			IMarker[] mslReferentialMarkers = file.findMarkers(MSLMAPPING_REFERENTIAL_PROBLEM_MARKER, true, 0);

			if (containsErrors(mslReferentialMarkers)) {
				return true;
			}

			return false;
		} catch (CoreException e) {

			throw new WrappedException(e);
		}
	}

	/**
	 * Removes the mapping problem and referential problem markers.
	 */
	public static void removeErrorMarkers(IFile file) {
		try {
			// Message set referential markers are not deleted here.
			file.deleteMarkers(MSLMAPPING_PROBLEM_MARKER, true, IResource.DEPTH_INFINITE);
			file.deleteMarkers(MSLMAPPING_REFERENTIAL_PROBLEM_MARKER, true,
					IResource.DEPTH_INFINITE);
		} catch (CoreException e) {

			throw new WrappedException(e);
		}
	}

	/**
	 * Convert a line number to a location string.
	 */
	static String lineNumber2location(int lineNumber) {
		// For example, 12 gives "line 12".
		return locationPrefix + Integer.toString(lineNumber);
	}

}
