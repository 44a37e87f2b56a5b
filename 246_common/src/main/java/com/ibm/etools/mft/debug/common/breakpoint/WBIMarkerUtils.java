package com.ibm.etools.mft.debug.common.breakpoint;

import com.ibm.etools.mft.debug.common.WBIErrorUtils;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Helpers that create markers, find them, delete them and read their attributes, using the
 * attribute keys shared by the breakpoint markers.
 */
public class WBIMarkerUtils {

	public static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n" + "5724-I66\n"
			+ "(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();
	
	// set up Logger for WBIMarkerUtils
	static Logger logger = Logger.getLogger(WBIMarkerUtils.class);
	
	/**
	 * Returns a marker with the attribute values created on a resource
	 * 
	 * @param resource
	 * @param markerId
	 *            definitions of marker id's should be found in the general
	 *            breakpoint plugin's plugin.xml
	 * @param attributes
	 *            <markerid>
	 * 				<setAttributes>
	 *              </setAttributes>
	 * 			   </markerid>
	 * 		The attribuets array should be in the same order as the marker defintion provided
	 *      in the plugin.xml
	 * @param values
	 * @return
	 */
	public static IMarker createMarker(
		IResource resource,
		String markerId,
		String[] attributes,
		Object[] values) {
		try {
			// Any failure while creating the marker or setting its attributes is logged and null
			// is returned, so callers must check for null.
			IMarker marker = resource.createMarker(markerId);
			// attributes and values are matched by index, so both arrays must have the same
			// length.
			marker.setAttributes(attributes, values);
			return marker;
		} catch (Exception e) {
			WBIErrorUtils.log(e);
			logger.error(e);
		}
		return null;
	}

	
	/**
	 * Returns a marker with the attribute values created on a resource
	 * 
	 * @param resource
	 * @param markerId
	 *            definitions of marker id's should be found in the general
	 *            breakpoint plugin's plugin.xml
	 * @param breakpointId
	 * @param persisted
	 * @param enabled
	 * @param objectId
	 * @param visible
	 * @param priority
	 * @param anchorPoint
	 * @param breakpointLabel
	 * @param image
	 * @param active
	 * @return
	 */
	public static IMarker createMarker(
		IResource resource,
		String markerId,
		String breakpointId,
		boolean persisted,
		boolean enabled,
		String objectId,
		boolean visible,
		int priority,
		String anchorPoint,
		String breakpointLabel,
		String image,
		boolean active) {
		try {
			// Ten keys and ten values are matched by position. When adding a key, add its value at
			// the same index.
			IMarker marker =
				WBIMarkerUtils.createMarker(
					resource,
					markerId,
					new String[] {
						"org.eclipse.debug.core.id",
						"org.eclipse.debug.core.persisted",
						"org.eclipse.debug.core.enabled",
						"com.ibm.wbit.model.utils.modelMarker.objectId",
						"com.ibm.wbit.visual.utils.uiModelMarker.visible",
						"com.ibm.wbit.visual.utils.uiModelMarker.priority",
						"com.ibm.wbit.visual.utils.graphicalMarker.anchorPoint",
						"com.ibm.etools.mft.debug.common.generalBreakpointMarker.breakpointLabel",
						"com.ibm.etools.mft.debug.common.generalBreakpointMarker.image",
						"com.ibm.wbit.visual.utils.graphicalMarker.active"},
					new Object[] {
						breakpointId,
						new Boolean(persisted),
						new Boolean(enabled),
						objectId,
						new Boolean(visible),
						new Integer(priority),
						anchorPoint,
						breakpointLabel,
						image,
						new Boolean(active)});
			return marker;
		} catch (Exception e) {
			WBIErrorUtils.log(e);
			logger.error(e);
		}
		return null;
	}

	/**
	 * Returns a marker with the attribute values created on a resource
	 * 
	 * @param resource
	 * @param markerId
	 *            definitions of marker id's should be found in the general
	 *            breakpoint plugin's plugin.xml
	 * @param breakpointId
	 * @param persisted
	 * @param enabled
	 * @param objectId
	 * @param visible
	 * @param priority
	 * @param anchorPoint
	 * @param breakpointLabel
	 * @param image
	 * @param installed
	 * @param active
	 * @param isLocal
	 * @param hitCount
	 * @return
	 */
	public static IMarker createMarker(
		IResource resource,
		String markerId,
		String breakpointId,
		boolean persisted,
		boolean enabled,
		String objectId,
		boolean visible,
		int priority,
		String anchorPoint,
		String breakpointLabel,
		String image,
		boolean installed,
		boolean active,
		boolean isLocal,
		int hitCount) {
		try {
			// Thirteen keys and values are matched by position. This version also sets installed,
			// isLocal and hitCount.
			IMarker marker =
				WBIMarkerUtils.createMarker(
					resource,
					markerId,
					new String[] {
						"org.eclipse.debug.core.id",
						"org.eclipse.debug.core.persisted",
						"org.eclipse.debug.core.enabled",
						"com.ibm.wbit.model.utils.modelMarker.objectId",
						"com.ibm.wbit.visual.utils.uiModelMarker.visible",
						"com.ibm.wbit.visual.utils.uiModelMarker.priority",
						"com.ibm.wbit.visual.utils.graphicalMarker.anchorPoint",
						"com.ibm.etools.mft.debug.common.generalBreakpointMarker.breakpointLabel",
						"com.ibm.etools.mft.debug.common.generalBreakpointMarker.image",
						"com.ibm.wbit.visual.utils.graphicalMarker.installed",
						"com.ibm.wbit.visual.utils.graphicalMarker.active",
						"com.ibm.etools.mft.debug.common.wbiBreakpointMarker.isLocal",
						"com.ibm.etools.mft.debug.common.wbiBreakpointMarker.hitCount"},
					new Object[] {
						breakpointId,
						new Boolean(persisted),
						new Boolean(enabled),
						objectId,
						new Boolean(visible),
						new Integer(priority),
						anchorPoint,
						breakpointLabel,
						image,
						new Boolean(installed),
						new Boolean(active),
						new Boolean(isLocal),
						new Integer(hitCount)});
			return marker;
		} catch (Exception e) {
			WBIErrorUtils.log(e);
			logger.error(e);
		}
		return null;
	}
	
	
	/**
	 * Returns a persisted, non-active breakpoint marker for a resource
	 * 
	 * @param resource
	 * @param markerId
	 * @param breakpointId
	 * @param persisted
	 * @param enabled
	 * @param objectId
	 * @param visible
	 * @param priority
	 * @param anchorPoint
	 * @param breakpointLabel
	 * @param image
	 * @return
	 */
	public static IMarker createGlobalMarker(
		IResource resource,
		String markerId,
		String breakpointId,
		boolean persisted,
		boolean enabled,
		String objectId,
		boolean visible,
		int priority,
		String anchorPoint,
		String breakpointLabel,
		String image) {
		
		// persisted is always passed as true here and active as false, whatever the caller's
		// arguments are.
		return(
			WBIMarkerUtils.createMarker(
				resource,
				markerId,
				breakpointId,
				true,
				enabled,
				objectId,
				visible,
				priority,
				anchorPoint,
				breakpointLabel,
				image,
				false));
	}
	
	/**
	 * Returns an installed breakpoint marker for a resource
	 * 
	 * @param resource
	 * @param markerId
	 * @param breakpointId
	 * @param persisted
	 * @param enabled
	 * @param objectId
	 * @param visible
	 * @param priority
	 * @param anchorPoint
	 * @param breakpointLabel
	 * @param image
	 * @param active
	 * @param isLocal
	 * @param hitCount
	 * @return
	 */
	public static IMarker createActiveMarker(
		IResource resource,
		String markerId,
		String breakpointId,
		boolean persisted,
		boolean enabled,
		String objectId,
		boolean visible,
		int priority,
		String anchorPoint,
		String breakpointLabel,
		String image,
		boolean active,
		boolean isLocal,
		int hitCount) {
		
		// persisted and installed are always passed as true here.
		return(
			WBIMarkerUtils.createMarker(
				resource,
				markerId,
				breakpointId,
				true,
				enabled,
				objectId,
				visible,
				priority,
				anchorPoint,
				breakpointLabel,
				image,
				true,
				active,
				isLocal,
				hitCount));
	}

	/**
	 * Deletes all markers of the given markerID from the provided resource
	 * 
	 * @param resource
	 * @param markerId
	 */
	public static void deleteAllMarkers(IFile resource, String markerId) {
		// A null resource leaves the array empty, so nothing is deleted. If the markers cannot be
		// looked up, the method returns without deleting anything.
		IMarker[] markers = new IMarker[0];
		if (resource != null) {
			try {
				// DEPTH_INFINITE together with the subtype flag also finds markers on child
				// resources and markers of subtypes.
				markers = resource.findMarkers(markerId, true, IResource.DEPTH_INFINITE);
			} catch (CoreException e) {
				return;
			}
		}
		// delete all occurrences of this marker
		for (int i = 0; i < markers.length; i++) {
			IMarker targetMarker = markers[i];
			try {
				if (targetMarker != null) {
					targetMarker.delete();
				}
			} catch (CoreException e) {
				WBIErrorUtils.log(e);
				logger.error(e);
			}
		}
	}
	
	public static void deleteMarker(IWBIBreakpoint bp)
	{
		// A breakpoint without a marker is ignored.
		IMarker bpStoredMarker = bp.getMarker();
		if(bpStoredMarker == null)
		{
			return;
		}
		try
		{
			bpStoredMarker.delete();
		}
		catch(CoreException e)
		{
			WBIErrorUtils.log(e);
			WBIMarkerUtils.logger.error(e);
		}
		
	}

	/**
	 * Deletes all markers of the given markerID belonging to a resource from the
	 * provided resource with a given markerId that matches this objectID
	 * 
	 * @param resource
	 * @param markerId
	 * @param objectId
	 */
	public static void deleteMarkerForObjId(IResource resource, String markerId, String objectId) {
		IMarker[] markers = getAllMarkersForObjId(resource, markerId, objectId);
		if (markers == null)
			return;
		for (int i = 0; i < markers.length; i++) {
			// A null entry ends the loop, and any markers after it are left in place.
			if (markers[i] == null)
				return;
			try {
				markers[i].delete();
			} catch (CoreException e) {
				WBIErrorUtils.log(e);
				WBIMarkerUtils.logger.error(e);
			}
		}
	}

	/**
	 * Returns all markers of a given markerId for a resource, or null if they cannot be read
	 * 
	 * @param resource
	 * @param markerId
	 * @return
	 */
	public static IMarker[] getAllMarkers(IResource resource, String markerId) {
		// Returns an empty array for a null resource, but null when the lookup fails. Callers must
		// handle both cases.
		IMarker[] markers = new IMarker[0];
		if (resource != null) {
			try {
				markers = resource.findMarkers(markerId, true, IResource.DEPTH_INFINITE);
			} catch (CoreException e) {
				return null;
			}
		}
		return markers;
	}
	
	
	/**
	 * Returns an IMarker[] of all the markers of this ID
	 * 
	 * @param resource
	 * @param markerId
	 * @param objectId
	 * @return
	 */
	public static IMarker[] getAllMarkersForObjId(
		IResource resource,
		String markerId,
		String objectId) {
		IMarker[] markers = getAllMarkers(resource, markerId);
		Vector markerForObjId = new Vector();
		if (markers != null) {
			for (int i = 0; i < markers.length; i++) {
				try {
					IMarker marker = markers[i];
					Object objectIdAttribute =
						marker.getAttribute("com.ibm.wbit.model.utils.modelMarker.objectId");
					// Only String object ids are compared, so markers without an id, or with an id
					// of another type, never match.
					if (objectIdAttribute instanceof String) {
						String breakpointObjectId = (String) objectIdAttribute;
						if (breakpointObjectId != null && breakpointObjectId.equals(objectId)) {
							markerForObjId.add(marker);
						}
					}
				} catch (CoreException e) {
					WBIErrorUtils.log(e);					
					WBIMarkerUtils.logger.error(e);
				}
			}
		}
		return (IMarker[]) markerForObjId.toArray(new IMarker[markerForObjId.size()]);
	}
			
	/**
	 * Checks whether a given marker belongs to a file
	 * 
	 * @param resource
	 * @param marker
	 * @return
	 */
	public static boolean isMarkerInFile(IFile resource, IMarker marker) {
		if (resource == null || marker == null) {
			return false;
		}
		try {
			// Looks the marker up by its own type on the file and everything below it, then
			// compares using IMarker equality.
			IMarker[] markers = WBIMarkerUtils.getAllMarkers(resource, marker.getType());
			if (markers == null) {
				return false;
			}
			for (int i = 0; i < markers.length; i++) {
				IMarker elementMarker = markers[i];
				if (elementMarker.equals(marker)) {
					return true;
				}
			}
		} catch (CoreException e) {
			WBIErrorUtils.log(e);
			logger.error(e);
		}
		return false;
	}


	
	/*
	 * Utility methods to retrieve attributes on breakpoints
	 * in a consistent manner, without having to keep look
	 * at plugin.xml.
	 * 
	 * TODO migrate all attribute reads to these methods
	 */
	
	public static boolean getEnabled(IMarker marker)
	{
		// The following getters return fixed defaults when an attribute is missing: false, 0 or an
		// empty string.
		return marker.getAttribute("org.eclipse.debug.core.enabled", false);
	}

	public static boolean getEnabled(IMarkerDelta markerDelta)
	{
		return markerDelta.getAttribute("org.eclipse.debug.core.enabled", false);
	}

	public static String getBpLabel(IMarker marker)
	{
		return marker.getAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.breakpointLabel", ("")); 
	}
	
	public static boolean getActive(IMarker marker)
	{
		return marker.getAttribute("com.ibm.wbit.visual.utils.graphicalMarker.active", false);
	}
	
	public static boolean getInstalled(IMarker marker)
	{
		return marker.getAttribute("com.ibm.wbit.visual.utils.graphicalMarker.installed", false);
	}
	
	public static int getHitCount(IMarker marker)
	{
		return marker.getAttribute("com.ibm.etools.mft.debug.common.wbiBreakpointMarker.hitCount", 0);
	}

	public static int getHitCount(IMarkerDelta markerDelta)
	{
		return markerDelta.getAttribute("com.ibm.etools.mft.debug.common.wbiBreakpointMarker.hitCount", 0);
	}

	public static String getImageURL(IMarker marker)
	{
		return marker.getAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.image", "");
	}

	public static boolean getLocal(IMarker marker)
	{
		return marker.getAttribute("com.ibm.etools.mft.debug.common.wbiBreakpointMarker.isLocal", false);
	}
	
	/**
	 * Returns attribute of Condition Enabled on the Marker
	 * @param marker
	 * @return boolean, the attribute value, false if it is not set
	 */
	public static boolean getConditionEnabled(IMarker marker)	{
		return marker.getAttribute("com.ibm.etools.mft.debug.common.wbiBreakpointMarker.conditionEnabled", false);
	}

	public static boolean getLocal(IMarkerDelta markerDelta)
	{
		return markerDelta.getAttribute("com.ibm.etools.mft.debug.common.wbiBreakpointMarker.isLocal", false);
	}

}
