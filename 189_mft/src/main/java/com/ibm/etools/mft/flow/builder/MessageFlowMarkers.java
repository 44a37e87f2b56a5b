/*
 * Static helpers that create, look up and delete Eclipse resource markers on a flow resource.
 * Problem markers of several types get a message, a severity, and either an href or a line number.
 * The message is either looked up through the plugin's string table from a key and arguments, or
 * passed in already localized. A separate input-table marker holds a running input node count and
 * a cache path: setInputsCount adjusts them, and getInputsCount and getCachePath read them back.
 * Every method swallows CoreException, so a workspace failure gives null, 0, false or no effect,
 * except hasErrors, which answers true.
 */
package com.ibm.etools.mft.flow.builder;

import com.ibm.etools.fcb.plugin.IFCBMarkerIDs;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Adds problem markers this plugin understands
 */

public final class MessageFlowMarkers implements IFCBMarkerIDs {

	/**
	 * Attribute key under which addPropertyMarker stores args[0], the name of the property the
	 * problem concerns.
	 */
	public static final String PROPERTY_NAME = "propertyName"; //$NON-NLS-1$

	protected static void addConnectionMarker(IResource targetResource, int severity, String alertKey, Object[] args, String connxWireHyperLink) {
		addMarker(targetResource,
				"com.ibm.etools.mft.flow.connectionProblemMarker", severity, alertKey, args, connxWireHyperLink); //$NON-NLS-1$
	}
	/**
	 * Unlike the href variants, this overload sets LINE_NUMBER, so the marker points at a text
	 * line rather than a model element; the message is still localized from alertKey and args.
	 */
	protected static void addFlowMarker(IResource targetResource,int severity, String alertKey, Object[] args, int lineNumber) {
		try {
			
				String alert = MsgFlowToolingPlugin.getString(alertKey, args);
				IMarker marker = null;
			marker = targetResource.createMarker("com.ibm.etools.mft.flow.flowContentProblemMarker");  //$NON-NLS-1$		
			marker.setAttribute(IMarker.LINE_NUMBER, lineNumber);
			marker.setAttribute(IMarker.MESSAGE, alert);
			marker.setAttribute(IMarker.SEVERITY, severity);
		} catch (CoreException e) {
			// do nothing if we cannot mark.
		}
	}

	
	protected static void addFlowMarker(IResource targetResource, int severity, String alertKey, Object[] args, String href) {
		addMarker(targetResource, "com.ibm.etools.mft.flow.flowContentProblemMarker", severity, alertKey, args, href); //$NON-NLS-1$
	}

	protected static void addFlowMarker(IResource targetResource, int severity, String alertKey, String href) {
		addMarker(targetResource, "com.ibm.etools.mft.flow.flowContentProblemMarker", severity, alertKey, href); //$NON-NLS-1$
	}

	/**
	 * Creates a new input-table marker without checking for an existing one; setInputsCount calls
	 * it only when none is found, which keeps at most one per resource.
	 */
	protected static void addInputMarker(IResource targetResource, int total, String cachePath) {
		try {
			IMarker marker =
				targetResource.createMarker("com.ibm.etools.mft.flow.inputtablemarker"); //$NON-NLS-1$
			marker.setAttribute("inputNodeCount", total); //$NON-NLS-1$
			marker.setAttribute("href", cachePath); //$NON-NLS-1$
		} catch (CoreException e) {
			//do nothing if we cannot mark.
		}
	}

	/**
	 * Returns the marker so callers such as addPropertyMarker can add more attributes; returns
	 * null when creation or any attribute write throws.
	 */
	private static IMarker addMarker(
		IResource targetResource,
		String markerString,
		int severity,
		String alertKey,
		Object[] args,
		String href) {
		try {
			String alert = MsgFlowToolingPlugin.getString(alertKey, args);
			IMarker marker = targetResource.createMarker(markerString);
			marker.setAttribute("href", href); //$NON-NLS-1$
			marker.setAttribute(IMarker.MESSAGE, alert);
			marker.setAttribute(IMarker.SEVERITY, severity);
			return marker;
		} catch (CoreException e) {
			// do nothing if we cannot mark.
			return null;
		}
	}

	/**
	 * Stores alertKey verbatim as the message with no lookup, which is why the public
	 * addNodeMarker overload expects text that is already localized.
	 */
	private static void addMarker(IResource targetResource, String markerString, int severity, String alertKey, String href) {
		try {
			IMarker marker = targetResource.createMarker(markerString);
			marker.setAttribute("href", href); //$NON-NLS-1$
			marker.setAttribute(IMarker.MESSAGE, alertKey);
			marker.setAttribute(IMarker.SEVERITY, severity);
		} catch (CoreException e) {
			// do nothing if we cannot mark.
		}
	}

	protected static void addNodeMarker(IResource targetResource, int severity, String alertKey, Object[] args, String href) {
		addMarker(targetResource, "com.ibm.etools.mft.flow.nodeContentProblemMarker", severity, alertKey, args, href); //$NON-NLS-1$
	}

	/** Node problem marker whose message is already localized (used by the node validators). */
	public static void addNodeMarker(IResource targetResource, int severity, String message, String href) {
		addMarker(targetResource, "com.ibm.etools.mft.flow.nodeContentProblemMarker", severity, message, href); //$NON-NLS-1$
	}

	public static void addNodeReferenceMarker(IResource targetResource, String alertKey, Object[] args, String href) {
		addMarker(targetResource,
				"com.ibm.etools.mft.flow.nodeReferenceProblemMarker", IMarker.SEVERITY_ERROR, alertKey, args, href); //$NON-NLS-1$
	}

	protected static void addPropertyMarker(IResource targetResource, int severity, String alertKey, Object[] args, String href) {
		IMarker marker =
			addMarker(targetResource, "com.ibm.etools.mft.flow.propertyContentProblemMarker", severity, alertKey, args, href); //$NON-NLS-1$
		if (marker != null) {
			try {
				// Runs only when addMarker returned a marker; args must hold at least one element,
				// and its first element is taken as the property name.
				marker.setAttribute(PROPERTY_NAME, args[0]);
			} catch (CoreException e) {
				// do nothing if we cannot mark.
			}
		}
	}

	protected static void addPropertyReferenceMarker(IResource targetResource, String alertKey, String href) {
		addMarker(targetResource,
			"com.ibm.etools.mft.flow.propertyReferenceProblemMarker", IMarker.SEVERITY_ERROR, alertKey, href); //$NON-NLS-1$
	}

	protected static void deleteInputMarkers(IResource targetResource) {
		try {
			// includeSubtypes true with DEPTH_ZERO removes input-table markers, including
			// subtypes, on this resource only, not on its children.
			targetResource.deleteMarkers("com.ibm.etools.mft.flow.inputtablemarker", true, IResource.DEPTH_ZERO); //$NON-NLS-1$
		} catch (CoreException e) {
			// do nothing if we cannot delete markers
		}
	}

	/**
	 * Deletes all flow type content problem markers associated with targetResource.
	 */
	public static void deleteContentProblemMarkers(IResource targetResource) {
		try {
			targetResource.deleteMarkers("com.ibm.etools.mft.flow.flowContentProblemMarker", true, IResource.DEPTH_ZERO); //$NON-NLS-1$
		} catch (CoreException e) {
			// do nothing if we cannot delete markers
		}
	}

	/**
	 * Deletes all node reference problem markers associated with targetResource.
	 */
	public static void deleteReferenceProblemMarkers(IResource targetResource) {
		try {
			targetResource.deleteMarkers("com.ibm.etools.mft.flow.nodeReferenceProblemMarker", true, IResource.DEPTH_ZERO); //$NON-NLS-1$
		} catch (CoreException e) {
			// do nothing if we cannot delete markers
		}
	}

	/**
	 * Reads the href of the single input-table marker on this resource.
	 */
	protected static String getCachePath(IResource targetResource) {
		try {
			IMarker[] inputTableMarkers =
				targetResource.findMarkers("com.ibm.etools.mft.flow.inputtablemarker", false, IResource.DEPTH_ZERO); //$NON-NLS-1$
			// Exactly one marker is required; zero or several both give null, as does a missing
			// href attribute.
			if (inputTableMarkers.length == 1) {
				return (String) inputTableMarkers[0].getAttribute("href", null); //$NON-NLS-1$
			} else {
				return null;
			}
		} catch (CoreException e) {
			return null;
		}
	}
	
	protected static int getInputsCount(IResource targetResource) {
		try {
			IMarker[] inputTableMarkers =
				targetResource.findMarkers("com.ibm.etools.mft.flow.inputtablemarker", false, IResource.DEPTH_INFINITE); //$NON-NLS-1$
			if (inputTableMarkers.length == 1) {
				return inputTableMarkers[0].getAttribute("inputNodeCount", 0); //$NON-NLS-1$
			} else {
				return 0;
			}
		} catch (CoreException e) {
			return 0;
		}
	}

	/**
	 * Reports whether any marker of the common problem type or its subtypes on this resource has
	 * error severity.
	 */
	protected static boolean hasErrors(IResource targetResource) {
		try {
			IMarker[] markers = targetResource.findMarkers("com.ibm.etools.mft.flow.commonProblemMarker", true, IResource.DEPTH_ZERO); //$NON-NLS-1$
			for (int i = 0; i < markers.length; i++) {
				// Reads SEVERITY as an Integer object.
				if (((Integer) markers[i].getAttribute(IMarker.SEVERITY)).intValue() == IMarker.SEVERITY_ERROR) {
					return true;
				}
			}
			return false;
		} catch (CoreException e) {
			// If the markers cannot be read, the resource is treated as having errors.
			return true;
		}
	}

	/**
	 * Checks for a duplicate by exact equality of message text, for callers that already hold the
	 * final string.
	 */
	protected static boolean isFlowMarkerAlreadyAdded(IResource targetResource, String alert) {
		try {
			IMarker[] markers = targetResource.findMarkers("com.ibm.etools.mft.flow.flowContentProblemMarker", false,  //$NON-NLS-1$
													IResource.DEPTH_ZERO);			
			for (int i = 0 ; i < markers.length; i++) {
				if (alert.equals(markers[i].getAttribute(IMarker.MESSAGE))) {
					return true;	//the marker is already added
				}				
			}		
		} catch (CoreException e) {
		} 
		return false;
		
	}
	protected static boolean isFlowMarkerAlreadyAdded(IResource targetResource, String alertKey, Object[] args) {
		try {
			// Localizes first, so a marker made by addFlowMarker with the same key and args
			// matches here.
			String alert = MsgFlowToolingPlugin.getString(alertKey, args);						
			IMarker[] markers = targetResource.findMarkers("com.ibm.etools.mft.flow.flowContentProblemMarker", false,  //$NON-NLS-1$
													IResource.DEPTH_ZERO);			
			for (int i = 0 ; i < markers.length; i++) {
				if (alert.equals(markers[i].getAttribute(IMarker.MESSAGE))) {
					return true;	//the marker is already added
				}				
			}		
		} catch (CoreException e) {
		} 
		return false;
		
	}

	/**
	 * Adds delta to the stored input node count, or creates the marker when none exists on this
	 * resource.
	 */
	protected static void setInputsCount(IResource targetResource, int delta, String cachePath) {
		try {
			IMarker[] inputTableMarkers =
				targetResource.findMarkers("com.ibm.etools.mft.flow.inputtablemarker", false, IResource.DEPTH_ZERO); //$NON-NLS-1$
			if (inputTableMarkers.length == 1) {
				// Worked example: stored count 3 with delta -1 becomes 2, and the href is replaced
				// by cachePath. No lower bound is applied on this path, so 1 with delta -3 gives
				// -2.
				int currentInputsCount = (inputTableMarkers[0].getAttribute("inputNodeCount", 0)); //$NON-NLS-1$
				currentInputsCount += delta;
				inputTableMarkers[0].setAttribute("inputNodeCount", currentInputsCount); //$NON-NLS-1$
				inputTableMarkers[0].setAttribute("href", cachePath); //$NON-NLS-1$
			} else if (inputTableMarkers.length == 0) {
				// A new marker never starts below zero: delta -2 creates a count of 0, while delta
				// 4 creates 4.
				if (delta < 0) {
					addInputMarker(targetResource, 0, cachePath);
				} else {
					addInputMarker(targetResource, delta, cachePath);
				}
			}
		} catch (CoreException e) {
			//do nothing
		}
	}

}
