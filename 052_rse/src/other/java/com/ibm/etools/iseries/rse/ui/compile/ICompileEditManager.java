package com.ibm.etools.iseries.rse.ui.compile;

import com.ibm.lpex.core.LpexView;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IEditorPart;

/**
 * Gives the compile code editor operations: opening an editor that reports errors, and clearing
 * compile messages from selections or single markers.
 */
public interface ICompileEditManager
{
	public static final String Copyright = "(C) Copyright Example Software Co. 2008.  All Rights Reserved.";

	/**
	 * Opens an editor for the given input.
	 *
	 * @param selectedObject Array of selected objects
	 * @param editorInput Editor selection
	 * @param editorID ID of workbench editor to open
	 * @param openReadOnly Whether or not to open read-only
	 * @param errorMarkerListener Listener to handle errors
	 * @param forceOpen Whether or not to force open anyway
	 */
	public IEditorPart openEditor(Object[] selectedObject, Object editorInput, String editorID, boolean openReadOnly,
	                              QSYSErrorMarkerListener errorMarkerListener, boolean forceOpen);

	/**
	 * Clears old messages on the given selected objects
	 *
	 * @param selectedObject Array of selected objects for which to clear all messages
	 */
	public void clearOldMessages(Object[] selectedObject);

	/**
	 * Clear single message for given view and marker.
	 */
	public void clearMessageForMarker(LpexView view, IMarker marker);
}
