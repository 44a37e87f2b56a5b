package com.ibm.etools.mft.esql.editor.debughook;

import com.ibm.etools.mft.util.UtilityPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.ui.texteditor.IMarkerUpdater;
import org.eclipse.ui.texteditor.MarkerUtilities;

/**
 * Whenever a marker is changed, the receiver is asked to update its data structures
 * fairly typical of an observer
 */
public class ESQLBreakpointMarkerUpdater implements IMarkerUpdater {
	public static final String copyright ="Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 
	
	/**
	 * Attributes this updater keeps in step with the document position: start and end offsets and
	 * line number.
	 */
	private static final String[] ATTRIBUTES= { IMarker.CHAR_START, IMarker.CHAR_END, IMarker.LINE_NUMBER};

	/**
	 * Creates and returns a marker updater for breakpoint markers.
	 */
	public ESQLBreakpointMarkerUpdater() {
	}

	
	/**
	 * @see IMarkerUpdater#getAttribute()
	 */
	public String[] getAttribute() {
		return ATTRIBUTES;
	}
	
	/**
	 * @see IMarkerUpdater#getMarkerType()
	 */
	public String getMarkerType() {
		// Null means the updater is asked about markers of every type, so the type check below
		// does the filtering.
		return null;
	}
		
	/**
	 * Updates the line number of the given marker according to the passed
	 * document information. Returns whether the marker has been changed.
	 */
	public boolean updateMarker(IMarker marker, IDocument document, Position p) {

		try {

			// We're only interested in breakpoint markers (i.e. not task or 
			// any other marker types.
			if (!marker.getType().equals("com.ibm.etools.mft.vfd.esql.ESQLLineBreakpointMarker")) 
				return false;

			// A marker without a position is kept as it is.
			if (p == null)
				return true;

			// A deleted position reports false so the marker is not refreshed from it.
			if (p.isDeleted())
				return false;

			boolean hasCharRange = false;
			boolean isChanged = false;

			// If a breakpoint has no character indices, only 
			// marker.getAttribute(IMarker.LINE_NUMBER) will succeed,
			// the others will have default values.
			int charStart = MarkerUtilities.getCharStart(marker);
			int charEnd = MarkerUtilities.getCharEnd(marker);

			// -1 means the attribute is absent; offsets are rewritten only when both are present.
			if (charStart != -1 && charEnd != -1) {
				hasCharRange = true;
				int mStart = p.getOffset();
				if (charStart != mStart) {
					MarkerUtilities.setCharStart(marker, mStart);
					isChanged = true;
				}
				// The end offset is exclusive: offset 10 with length 5 gives 15.
				int mEnd = mStart + p.getLength();
				if (charEnd != mEnd) {
					MarkerUtilities.setCharEnd(marker, mEnd);
					isChanged = true;
				}
			}

			// The line number is set when there is no character range, or when the range moved and
			// a line number already exists; document lines are 0-based and markers 1-based, so
			// line 0 becomes 1.
			if (!hasCharRange || isChanged && MarkerUtilities.getLineNumber(marker) != -1) {
				MarkerUtilities.setLineNumber(marker, 1 + document.getLineOfOffset(p.getOffset()));
				return true;
			}

		} catch (BadLocationException ex) {
			Object[] objArray = new Object[1];
			objArray[0] = ((IFile)marker.getResource()).getName();   								  	  
			UtilityPlugin.getInstance().logError(902, objArray, null, ex);
		} catch (CoreException ce) {
			Object[] objArray = new Object[1];
			objArray[0] = ((IFile)marker.getResource()).getName();
			Object[] objArray1 = new Object[2];
			objArray1[0] = ce.getClass().getName();   								  	  
			objArray1[1] = ce.getMessage();   								  	  
			UtilityPlugin.getInstance().logError(902, objArray, objArray1, ce);
		}

		// Also reached when a character range exists but did not move.
		return false;
	}
}
