package com.ibm.etools.mft.decision.service.ui.builder;

import com.ibm.etools.mft.decision.service.ui.Messages;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.WrappedException;

public class DecisionServiceProblemMarker {
	public static final String DECISIONSERVICE_PROBLEM_MARKER = "com.ibm.etools.mft.decision.service.ui.decisionServiceProblemMarker"; //$NON-NLS-1$
	public static final String DECISIONSERVICE_REFERENTIAL_PROBLEM_MARKER = "com.ibm.etools.mft.decision.service.ui.decisionServiceReferentialProblemMarker"; //$NON-NLS-1$

	/**
	 * The key is resolved through Messages and its placeholders are filled from objects, e.g.
	 * "{0}" with objects[0].
	 */
	public static void createDecisionServiceMarker(IFile file, String message_key, int severity, int location, Object[] objects)  {
		createDecisionServiceMarker(file,MessageFormat.format(Messages.getString(message_key), objects),severity,location);		 
	}
	
	public static void  createDecisionServiceMarker(IFile file, String message, int severity, int location)  {

		try {
			// Any CoreException is rethrown unchecked as WrappedException, so callers need no
			// throws clause.
			IMarker marker = file.createMarker(DECISIONSERVICE_PROBLEM_MARKER);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.SEVERITY, severity);
			marker.setAttribute(IMarker.LOCATION, location);
		}
		catch (CoreException ce) {
			throw new WrappedException(ce);
		}
	}

	/**
	 * Creates a referential marker on a file.
	 * @param file The file to add the marker to
	 * @param message The message text for the marker
	 * @param severity The marker severity (e.g. IMarker.SEVERITY_ERROR)
	 * @param location The location of the marker
	 * @param unresolvedSymbol value of the unresolved symbol
	 */
	public static void createDecisionServiceReferentialMarker(IFile file, String message, int severity, String location, String unresolvedSymbol)  {
		try {

			IMarker marker =  file.createMarker(DECISIONSERVICE_REFERENTIAL_PROBLEM_MARKER);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.SEVERITY, severity);
			// Marker types are matched by these ids, which must stay equal to the declared marker
			// ids.
			marker.setAttribute("unresolvedSymbol", unresolvedSymbol); //$NON-NLS-1$
			marker.setAttribute(IMarker.LOCATION, location);
		}
		catch (CoreException ce){
			throw new WrappedException(ce);
		}
	}

	/**
	 * Returns whether the given set of markers contains any errors
	 */
	private final static boolean containsErrors(IMarker [] markers){
		for (int i = 0; i < markers.length; i++){
			// A marker with no severity attribute is read as info, so it never counts as an error.
			if (markers[i].getAttribute(IMarker.SEVERITY, IMarker.SEVERITY_INFO) == IMarker.SEVERITY_ERROR)
				return true;
		}
		return false;
	}


	public static boolean fileContainsThisError(IFile file, String errorMessage, String markerType) 
	{
		boolean result = false;
		String msg = null;
	    IMarker[] markers = null;
	    IMarker marker = null;
	    try 
	    {   // Read all of this file's markers
	        // DEPTH_ZERO checks only the file itself; subtypes of markerType are included.
	        markers = file.findMarkers(markerType, true, IFile.DEPTH_ZERO);                        
	        if (null != markers  &&  0 < markers.length)
	        {
	         	for (int i=0; i<markers.length; i++)
	         	{   marker = markers[i];
	         	
                    // Get string attributes
                    if (marker.getAttribute(IMarker.SEVERITY, IMarker.SEVERITY_INFO) == IMarker.SEVERITY_ERROR)
                    { 
                    	msg = (String) marker.getAttribute(IMarker.MESSAGE, null);
                    	// Only an exact message match on an error-severity marker counts; a null
                    	// errorMessage always yields false.
                    	if (msg != null  &&  errorMessage != null  &&  msg.equals(errorMessage))
                    	{
                    		result = true;
                    		break;
                    	}
                    }
	         	}
	        }
	    }
        catch (CoreException ce) {}
        return result;
	}

	
	
	/**
	 * Returns whether a file contains any errors
	 */
	public static boolean fileContainsErrors(IFile file){
			
		try {

			IMarker [] markers = file.findMarkers(DECISIONSERVICE_PROBLEM_MARKER, true, IFile.DEPTH_ZERO);
			// Plain problem markers are checked first, and the referential lookup is skipped once
			// an error is found.
			if (containsErrors(markers))
				return true;
			
			markers = file.findMarkers(DECISIONSERVICE_REFERENTIAL_PROBLEM_MARKER, true, IFile.DEPTH_ZERO);			
			return containsErrors(markers);
		}
		catch (CoreException ce){
			throw new WrappedException(ce);  // There should be no problems getting a file's markers
		}
	}
	
	
	/**
	 * Removes the decision service markers from a file.
	 * @param file The file to remove markers from
	 */
	public static void removeErrorMarkers(IFile file)  {
		try {

			// Both marker types are cleared, so callers must recreate referential markers as well
			// as plain ones.
			file.deleteMarkers(DECISIONSERVICE_PROBLEM_MARKER,true,IResource.DEPTH_INFINITE);
			file.deleteMarkers(DECISIONSERVICE_REFERENTIAL_PROBLEM_MARKER,true,IResource.DEPTH_INFINITE);
		}
		catch (CoreException ce){
			throw new WrappedException(ce);
		}
	}
	
}
