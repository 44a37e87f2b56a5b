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
 * A utility class to create the MessageModel resource markers. Handling
 * of the marker attached to a resource in the workbench.
 */
public class MarkerUtilities {

	/**
	 * Shared by every marker created through internalCreateMarker and never reset here except by
	 * resetCounter, so values keep rising across files and builds until a caller resets them.
	 */
	private static int counter = 0;
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
	
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MarkerUtilities.class, "WBIMessageModel");

	private MarkerUtilities() {
		super();
	}
	
	/**
	 * Returns true if the top-level resource containing <code>categoryObj</code>
	 * is NOT marked as having an ERROR severity validation marker.
	 * 
	 * @param categoryObj - a category in a resource
	 * @return false if the resource is marked as having an ERROR validation marker.
	 */
	public static boolean isValid(MRMessageCategory categoryObj) {
		// A null file from the lookup makes the category count as valid.
		return isValid(MSGResourceHelper.getIFileFromEMFObject(categoryObj));
	}

	/**
	 * Returns true if the <code>file</code> is NOT marked as having
	 * an ERROR severity validation marker.
	 * 
	 * @param file
	 * @return false if the <code>file</code> is marked as having an ERROR validation marker.
	 */
	public static boolean isValid(IFile file) {
		
		if (null != file) {
			return !hasErrorMSGModelProblemMarker(file);
		}
		
		return true;
	}
    
    /**
	 * Returns true if the message set in <code>msetFolder</code> is
	 * marked as valid.
	 * 
	 * @param msetFolder - the message set folder
	 * @return false if the <code>MSet</code> is not valid
	 */
	public static boolean isMessageSetValid(IFolder msetFolder) {
		return MessageSetUtils.isMessageSetValid(msetFolder);
	}
	
	/**
	 * Create an unresolved object marker on the specified IFile
	 * containing specified diagnostic information.
	 */
	public static IMarker createUnresolvedObjectProblemMarker(IFile file, MSGDiagnostic diagnostic)
		throws CoreException {
		return internalCreateMarker(file, diagnostic, BuilderExtensionHelper.eInstance.getUnresolvedObjectMarkerURI()); 
	}
	
	/**
	 * Create an unresolved object marker on the specified IFile 
	 * containing an error.
	 */
	public static IMarker createUnresolvedObjectProblemMarker(IFile file, String message)
		throws CoreException {
		IMarker marker = file.createMarker(BuilderExtensionHelper.eInstance.getUnresolvedObjectMarkerURI());
		marker.setAttribute(IMarker.MESSAGE, message);//$NON-NLS-1$
		marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);//$NON-NLS-1$
		return marker;
	}
    	
	/**
	 * Create a validation (MSGModelProblem) marker on the specified IFile
	 * containing specified diagnostic information.
	 */
	public static IMarker createMSGModelProblemMarker(IFile file, MSGDiagnostic diagnostic)
		throws CoreException {
		return internalCreateMarker(file, diagnostic, BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI()); 
	}
    
    /**
     * Create an MSetCache problem marker
     */
    public static IMarker createMSetCacheProblemMarker(CacheDiagnostic diagnostic) throws CoreException {
        // The marker goes on the cached file named by the diagnostic, not on the file that was
        // validated.
        return internalCreateMarker(diagnostic.getCachedFile(), diagnostic, BuilderExtensionHelper.eInstance.getMSetCacheProblemMarker());
    }
	
	//
	// Called by "createUnresolvedObjectProblemMarker", "createMSGModelProblemMarker" and "createMSetCacheProblemMarker".
	// Diagnostics with severity -1 get no marker.
	private static IMarker internalCreateMarker(IResource ifile, MSGDiagnostic diagnostic, String markerTypeURI) throws CoreException {
		IMarker marker = null;
		// A severity of -1 means the diagnostic must not be shown, so no marker is created and
		// null is returned; callers must accept a null result.
		if (-1 != diagnostic.getSeverity()) {
			marker = ifile.createMarker(markerTypeURI);
			marker.setAttribute(IMarker.MESSAGE, diagnostic.getMessage());//$NON-NLS-1$
			marker.setAttribute(IMarker.SEVERITY, diagnostic.getSeverity());//$NON-NLS-1$
			marker.setAttribute(IMarker.PRIORITY, diagnostic.getPriority());//$NON-NLS-1$
			marker.setAttribute(IMarker.TASK, diagnostic.getDiagnosticKey());//$NON-NLS-1$
			// The line number is a running sequence, not a source line: three diagnostics in a row
			// get 0, 1 and 2, which keeps markers distinct and in creation order in views that
			// sort by line.
			marker.setAttribute(IMarker.LINE_NUMBER, counter++);//$NON-NLS-1$
			// The "href" attribute is read back by code that calls hasHref, which accepts only
			// MSGModelProblem and unresolved object marker types.
			marker.setAttribute("href", diagnostic.getLocationURI());//$NON-NLS-1$
		}
		
		return marker;
	}
    
    /**
	 * Create a validation (MSGModelProblem) marker on the specified IFile 
	 * containing an error.
	 */
	public static IMarker createMSGModelProblemMarker(IFile file, String message)
		throws CoreException {
		IMarker marker = file.createMarker(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI());
		marker.setAttribute(IMarker.MESSAGE, message);//$NON-NLS-1$
		marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);//$NON-NLS-1$
		return marker;
	}
	
/**
	 * Create a validation (MSGModelProblem) marker on the specified project
	 * containing an error.
	 */
	public static IMarker createMSetProjectProblemMarker( IProject project, String message)
		throws CoreException {
		IMarker marker = project.createMarker(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI());
		marker.setAttribute(IMarker.MESSAGE, message);//$NON-NLS-1$
		marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);//$NON-NLS-1$
		return marker;
	}

	/**
	 * Create a validation (MSGModelProblem) marker on the specified project
	 * containing an error.
	 */
	public static IMarker createProjectRefProblemMarker( IProject project, String message)
		throws CoreException {
		IMarker marker = project.createMarker(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI());
		marker.setAttribute(IMarker.MESSAGE, message);//$NON-NLS-1$
		marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);//$NON-NLS-1$
		return marker;
	}
    
    /**
	 * Remove the validation (MSGModelProblem) markers from the specified IFile.
	 */
	public static void removeMSGModelProblemMarker(IFile ifile) throws CoreException {
		if (null == ifile)
			return;
		// Only markers of exactly this type on the file itself are removed; subtype markers
		// remain.
		ifile.deleteMarkers(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI(), false, IResource.DEPTH_ZERO);
	}

	/**
	 * Remove the validation (Unresolved Object) markers from the specified IFile.
	 */
	public static void removeUnresolvedObjectProblemMarker(IFile ifile) throws CoreException {
		if (null == ifile)
			return;
		ifile.deleteMarkers(BuilderExtensionHelper.eInstance.getUnresolvedObjectMarkerURI(), false, IResource.DEPTH_ZERO);
	}

	/**
	 * Remove the validation (MSGModelProblem) markers from the specified project.
	 */
	public static void removeMSetProjectProblemMarker(IProject iproject) throws CoreException {
		if (null == iproject)
			return;
		iproject.deleteMarkers(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI(), false, IResource.DEPTH_ZERO);
	}

	/**
	 * Remove the MSGModelProblem markers from the specified project.
	 */
	public static void removeProjectRefProblemMarker(IProject iproject) throws CoreException {
		if (null == iproject)
			return;
		// Shares its marker type with removeMSetProjectProblemMarker, so either call removes the
		// markers made by both project create methods.
		iproject.deleteMarkers(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI(), false, IResource.DEPTH_ZERO);
	}
    
    /**
     * Remove the MSetCache problem markers
     */
    public static void removeMSetCacheProblemMarkers(IFolder msetFolder) throws CoreException {
        if (null == msetFolder)
            return;
        // Infinite depth clears cache markers on every file under the folder, since cache markers
        // sit on cached files rather than on the folder itself.
        msetFolder.deleteMarkers(BuilderExtensionHelper.eInstance.getMSetCacheProblemMarker(), false, IResource.DEPTH_INFINITE);
    }
	
	public static boolean isMarkerType(IMarker marker, String typeURI) {
		
		try {
			// A CoreException is logged and treated as not matching the type.
			return marker.isSubtypeOf(typeURI);
		}
		catch (CoreException ex) {
			handleCoreException(ex);
		}

		return false;
	}
	
	/**
	 * Return if the specified <code>file</code> has MSGModelProblem markers.
	 */
	public static boolean hasMSGModelProblemMarker(IFile file) {
		IMarker[] markers = null;
		try {
			// Subtypes are included, so markers of derived types also count.
			markers = file.findMarkers(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI(), true, IResource.DEPTH_ZERO);
		}
		catch (Exception e) {
			return false;
		}

		if (null == markers || 0 >= markers.length)
			return false;
		return true;
	}

	/**
	 * Return if the specified <code>file</code> has any MSGModelProblem 
	 * (MRModelProblem) markers with ERROR severity.
	 */
	public static boolean hasErrorMSGModelProblemMarker(IFile file) {
	
		// A missing or deleted file has no markers to query and counts as error free.
		if (null == file || false == file.exists()) {
			return false;
		}
		
		IMarker[] markers = null;
		try {
			// Subtypes are excluded here, unlike hasMSGModelProblemMarker, so only markers of
			// exactly the MSGModelProblem type decide validity.
			markers = file.findMarkers(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI(), false, IResource.DEPTH_ZERO);
		}
		catch (Exception e) {
			// A failed lookup counts as having no error, so the file is then reported as valid.
			return false;
		}

		if (null == markers) {
			return false;
		}

		for (int i = 0; i < markers.length; i++) {
			// A marker without a severity counts as a warning, so it never makes the file invalid.
			if (IMarker.SEVERITY_ERROR == getSeverity(markers[i])) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Return if the specified marker supports the "href"
	 * attribute.
	 */	
	public static boolean hasHref(IMarker marker) {

		try {
			if (marker.isSubtypeOf(BuilderExtensionHelper.eInstance.getMSGModelProblemMarkerURI())) {
				return true;
			}
			else if (marker.isSubtypeOf(BuilderExtensionHelper.eInstance.getUnresolvedObjectMarkerURI())) {
				return true;
			}
		}
		catch (CoreException ex) {
			handleCoreException(ex);
		}
		return false;
	}

	/**
	 * Return the message attribute's String value.
	 * Return an empty string when no value exists.
	 */	
	public static String getMessage(IMarker marker) {
		return (null != marker) ? marker.getAttribute(IMarker.MESSAGE, "") : ""; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Return the name of the resource associated with the marker.
	 * Empty string is returned if the marker is null.
	 */	
	public static String getResourceName(IMarker marker) {
		// Throws if the marker has no resource; only a null marker is covered.
		return (null != marker) ? marker.getResource().getName() : ""; //$NON-NLS-1$
	}

	/**
	 * Return the severity attribute's int value.
	 * Return <code>IMarker.SEVERITY_WARNING</code> when no value exists.
	 */	
	public static int getSeverity(IMarker marker) {
		// The marker must not be null; unlike getMessage there is no null check.
		return marker.getAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
	}

	private static void handleCoreException(CoreException ce) {
		tc.error("handleCoreException, An exception occured while access marker.",  new Object[] { ce });
	}


	/**
	 * Reset the counter used for the marker line numbers.
	 */
	public static void resetCounter() {
		counter = 0;
	}

}
