package com.ibm.etools.iseries.rse.ui.compile;

import com.ibm.lpex.core.LpexView;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IEditorPart;

/**
 * An interface that defines methods to open and annotate an editor with compile-related message.
 */
public interface ICompileEditManager {
	
	public static final String Copyright = "(C) Copyright IBM Corp. 2008.  All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * Open an editor to display the file or member represented by the input object.
	 * 
	 * @param cmdArgs the array of command-line strings.
	 * @param inputObj the member, file or other resource to open in the editor.
	 * @param fromThisFolder the from folder of the action.
	 * @param checkSyntaxOnly true if only the syntax is checked, false otherwise.
	 * @param markerListener the error marker listener.
	 * @param checkForCompileEnabled true if checking for compile enabled before
	 * allowing further processing, false otherwise.
	 * @return the editor part.
	 */
	public IEditorPart openEditor(
			Object[] cmdArgs,
			Object inputObj,
			String fromThisFolder,
			boolean checkSyntaxOnly,
			QSYSErrorMarkerListener markerListener,
			boolean checkForCompileEnabled);
	
	/**
	 * Clear old messages.
	 *
	 * @param cmdArgs the array of command-line strings.
	 */
	public void clearOldMessages(Object[] cmdArgs);
	
	/**
	 * Clear the message for the input marker.
	 *
	 * @param view the Lpex view.
	 * @param marker the marker.
	 */
	public void clearMessageForMarker(LpexView view, IMarker marker);
	
	/**
	 * Set whether to display messages as annotation.
	 * 
	 * @param displayInEditorAsAnnotation sets whether to display messages as annotation.
	 */
	public void setDisplayMessageAsAnnotation(boolean displayInEditorAsAnnotation);
	
	/**
	 * Clear all annotations in the LPEX editor.
	 * 
	 * @param cmdArgs the selected commands.
	 */
	public void clearAllAnnotations(final Object[] cmdArgs);
	
	/**
	 * Clear all errors for the input commands.
	 * 
	 * @param cmdArgs the selected commands.
	 */
	public void clearSelectedAnnotations(Object[] cmdArgs);
	
	/**
	 * Filter the input annotations by the type
	 * 
	 * @param cmdArgs the selected commands.
	 * @param annFilterObjs the annotation filter objects.
	 * @param showInEditor whether to show the specified annotations in the LPEX editor;
	 * if the user chooses to hide, set the flag to false, else, set the flag to true
	 */
	public void filterAnnotations(Object[] cmdArgs,
		Object[] annFilterObjs, boolean showInEditor);
}
