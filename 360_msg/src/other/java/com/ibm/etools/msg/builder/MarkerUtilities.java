package com.ibm.etools.msg.builder;

import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.diagnostic.CacheDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Utility functions for Markers.
 *
 */
public class MarkerUtilities {

	/**
	 * Shared by all threads and not synchronized, so values taken during concurrent builds may
	 * repeat or skip.
	 */
	private static int counter = 0;
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private MarkerUtilities()
	{
		// Do empty thing.
	}

	/**
	 * This method will check for Error markers, against the msgCategory's IFile
	 * 
	 * @param MRMessageCategory
	 * @return true if there are not and error markers, or if there is not a
	 *         markable resource.
	 */
	public static boolean isValid(MRMessageCategory messageCategory) {
		// A category with no backing file counts as valid, because isValid(IFile) returns true for
		// null.
		return isValid(MSGResourceHelper.getIFileFromEMFObject(messageCategory));
	}

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MarkerUtilities.class, "WBIMessageModel"); 

	/**
	 * This method will check for Error markers, against the MSGModel problem marker
	 * 
	 * @param IFile
	 * @return true if there are not and error markers, or if there is not a
	 *         markable resource.
	 */
	public static boolean isValid(IFile file) {
		if (null != file) {
			// Only markers with error severity count; warnings and infos leave the file valid.
			return !hasErrorMSGModelProblemMarker(file);
		}

		return true;
	}

	/**
	 * Returns true if there are no markers on the message set folder with
	 * Serverity.Error.
	 * 
	 * @param msetFolder
	 * @return boolean
	 */
	public static boolean isMessageSetValid(IFolder msetFolder) {
		return MessageSetUtils.isMessageSetValid(msetFolder);
	}

	/**
	 * 
	 * @param IFile
	 * @param MrmDiagnositc
	 * @return IMarker
	 * @throws CoreException
	 */
	public static IMarker createUnresolvedObjectProblemMarker(IFile resource, MSGDiagnostic diagnostic) throws CoreException {
		return internalCreateMarker(resource, diagnostic, BuilderExtensionHelper.eInstance.getUnresolvedObjectMarkerURI());
	}

	/**
	 * 
	 * @param IFile
	 * @param String
	 * @return IMarker
	 * @throws CoreException
	 */
	public static IMarker createUnresolvedObjectProblemMarker(IFile resource, String message) throws CoreException {
		IMarker marker = null;
		marker = resource.createMarker(BuilderExtensionHelper.eInstance.getUnresolvedObjectMarkerURI());
		marker.setAttribute(IMarker.MESSAGE, message);
		marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
		return marker;
	}

	/**
	 * 
	 * @param IFile
	 * @param MrmDiagnostic
	 * @return IMarker
	 * @throws CoreException
	 */
	public static IMarker createMSGModelProblemMarker(IFile resource, MSGDiagnostic diagnositic) throws CoreException {
		return internalCreateMarker(resource, diagnositic, BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI());
	}

	/**
	 * Creates a MSGModelProblemMarker from a CacheDiagnostic object.
	 * 
	 * @param msetDiagnostic
	 * @return IMarker
	 * @throws CoreException
	 */
	public static IMarker createMSetCacheProblemMarker(CacheDiagnostic msetDiagnostic) throws CoreException {

		// The marker goes on the cache diagnostic's cached file, not on the resource under build.
		return internalCreateMarker(msetDiagnostic.getCachedFile(), msetDiagnostic, BuilderExtensionHelper.eInstance.getMSetCacheProblemMarker());
	}

	/**
	 * CreateMarker(s) for the given resource using the passed in diagnostic,
	 * and the type of marker to create.
	 * 
	 * @param resource
	 * @param diagnostic
	 * @param type
	 * @return IMarker
	 * @throws CoreException
	 */
	private static IMarker internalCreateMarker(IResource resource, MSGDiagnostic diagnostic, String type) throws CoreException {
		IMarker marker = null;
		// A severity of -1 means no marker is created and null is returned, so callers must allow
		// for a null result.
		if (-1 != diagnostic.getSeverity()) {
			marker = resource.createMarker(type);
			marker.setAttribute(IMarker.MESSAGE, diagnostic.getMessage());
			marker.setAttribute(IMarker.SEVERITY, diagnostic.getSeverity());
			marker.setAttribute(IMarker.PRIORITY, diagnostic.getPriority());			
			marker.setAttribute(IMarker.TASK, diagnostic.getDiagnosticKey());
			// The line number attribute holds a running counter shared by every marker created
			// here, so markers keep their creation order; resetCounter sets it back to zero, and
			// nothing else in this class resets it.
			marker.setAttribute(IMarker.LINE_NUMBER, counter++);
			// The "href" attribute carries the diagnostic's location URI; hasHref reports true for
			// the marker types this method creates from a diagnostic.
			marker.setAttribute("href", diagnostic.getLocationURI());
		}
		
		return marker;
	}

	/**
	 * @param IFile
	 * @param String
	 * @return IMarker
	 * @throws CoreException
	 */
	public static IMarker createMSGModelProblemMarker(IFile resource, String message) throws CoreException {
		IMarker marker = null;
		marker = resource.createMarker(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI());
		marker.setAttribute(IMarker.MESSAGE, message);
		marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
		return marker;
	}

	/**
	 * 
	 * @param IProject
	 * @param String
	 * @return IMarker
	 * @throws CoreException
	 */
	public static IMarker createMSetProjectProblemMarker(IProject resource, String message) throws CoreException {
		IMarker marker = null;
		marker = resource.createMarker(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI());
		marker.setAttribute(IMarker.MESSAGE, message);
		marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
		return marker;
	}

	/**
	 * 
	 * @param IProject
	 * @param String
	 * @return IMarker
	 * @throws CoreException
	 */
	public static IMarker createProjectRefProblemMarker(IProject resource, String message) throws CoreException {
		IMarker marker = null;
		marker = resource.createMarker(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI());
		marker.setAttribute(IMarker.MESSAGE, message);
		marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
		return marker;
	}

	/**
	 * 
	 * @param IFile
	 * @throws CoreException
	 */
	public static void removeMSGModelProblemMarker(IFile resource) throws CoreException {
		if (null == resource) {
			return;
		}
		// Deletes only this exact marker type, not subtypes, on this resource alone, without
		// children.
		resource.deleteMarkers(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI(), false, IResource.DEPTH_ZERO);
	}

	/**
	 * 
	 * @param IFile
	 * @throws CoreException
	 */
	public static void removeUnresolvedObjectProblemMarker(IFile resource) throws CoreException {
		if (null == resource) {
			return;
		}
		resource.deleteMarkers(BuilderExtensionHelper.eInstance.getUnresolvedObjectMarkerURI(), false, IResource.DEPTH_ZERO);
	}

	/**
	 * 
	 * @param IProject
	 * @throws CoreException
	 */
	public static void removeMSetProjectProblemMarker(IProject resource) throws CoreException {
		if (null == resource) {
			return;
		}
		// Uses the same marker type as the model problem marker, so this also removes any model
		// problem markers on the project.
		resource.deleteMarkers(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI(), false, IResource.DEPTH_ZERO);
	}

	/**
	 * 
	 * @param IProject
	 * @throws CoreException
	 */
	public static void removeProjectRefProblemMarker(IProject resource) throws CoreException {
		if (null == resource) {
			return;
		}
		// Same marker type and scope as removeMSetProjectProblemMarker, so both methods remove the
		// same markers.
		resource.deleteMarkers(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI(), false, IResource.DEPTH_ZERO);
	}

	/**
	 * Remove markers of type MSetCacheProblemMarker.
	 * 
	 * @param folder
	 * @throws CoreException
	 */
	public static void removeMSetCacheProblemMarkers(IFolder folder) throws CoreException {
		if (null == folder) {
			return;
		}
		// Clears cache markers on the folder and everything beneath it.
		folder.deleteMarkers(BuilderExtensionHelper.eInstance.getMSetCacheProblemMarker(), false, IResource.DEPTH_INFINITE);
	}

	/**
	 * 
	 * @param IMarker
	 * @return boolean
	 */
	public static boolean isMarkerType(IMarker marker, String markerType) {
		
		try {
			return marker.isSubtypeOf(markerType);
		} catch (CoreException e) {
			handleCoreException(e);
		}
		return false;
	}

	/**
	 * 
	 * @param IFile
	 * @return boolean
	 */
	public static boolean hasMSGModelProblemMarker(IFile resource) {
		IMarker[] markers = null;
		try {
			// Includes subtypes here, unlike hasErrorMSGModelProblemMarker; any failure, including
			// a null resource, reads as "no markers".
			markers = resource.findMarkers(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI(), true, IResource.DEPTH_ZERO);
		} catch (Exception e) {
			return false;
		}
		if (null != markers && markers.length > 0)
			return true;
		else
			return false;
	}

	/**
	 * Checks whether an error-type marker exists for the resource.
	 * 
	 * @param resource
	 * @return boolean, true if it has an error-type problem marker
	 */
	public static boolean hasErrorMSGModelProblemMarker(IFile resource) {
		if (null == resource || !resource.exists())
			return false;

		IMarker[] markers = null;
		try {
			// Subtypes are excluded, so a marker of a derived type never makes the file invalid.
			markers = resource.findMarkers(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI(), false, IResource.DEPTH_ZERO);
		} catch (Exception e) {
			// A failed lookup is treated as "no error", which makes the file count as valid.
			return false;
		}
		if (null != markers) {
			for (int idx = 0; idx < markers.length; idx++)
				if (IMarker.SEVERITY_ERROR == getSeverity(markers[idx]))
					return true;
		} else
			return false;

		return false;
	}

	/**
	 * Returns true if the marker is a MSGModel problem marker or an
	 * unresolved object marker.
	 * 
	 * @param marker
	 * @return boolean
	 */
	public static boolean hasHref(IMarker marker) {

		try {
			if (marker.isSubtypeOf(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI())) {
				return true;
			} else if (marker.isSubtypeOf(BuilderExtensionHelper.eInstance.getUnresolvedObjectMarkerURI())) {
				return true;
			}
		} catch (CoreException e) {
			handleCoreException(e);
		}

		return false;
	}

	/**
	 * 
	 * @param IMarker
	 * @return String
	 */
	public static String getMessage(IMarker marker) {
		String message = "";
		if (null != marker)
			message = marker.getAttribute(IMarker.MESSAGE, "");
		return message;
	}

	/**
	 * 
	 * @param IMarker
	 * @return String
	 */
	public static String getResourceName(IMarker marker) {
		String message = "";
		if (null != marker) {
			// Throws if the marker has no resource; only a null marker gets the empty name.
			message = marker.getResource().getName();
		}
		return message;
	}

	/**
	 * 
	 * @param marker
	 * @return int
	 */
	public static int getSeverity(IMarker marker) {
		// A marker with no severity set is read as a warning, so it never counts as an error.
		int severity = marker.getAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
		return severity;
	}

	/**
	 * Prints to the log that there was a CoreException
	 * 
	 * @param e
	 */
	private static void handleCoreException(CoreException e) {
		// Logs and carries on; callers then fall back to false.
		tc.error("handleCoreException, An exception occured while access marker.", new Object[]{e});
	}
	
	
	public static void resetCounter() {
		MarkerUtilities.counter = 0;
	}
}
