package com.ibm.etools.mft.esql.editor.config;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.CompositeRuler;
import org.eclipse.jface.text.source.IAnnotationHover;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.texteditor.MarkerAnnotation;

/**
 * Returns annotation information given a marker annotation
 * 
 *
 */
public class EsqlAnnotationHover implements IAnnotationHover 
{

    public static final String copyright =
    	"Licensed Material - Property of Acme Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Acme Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted " + //$NON-NLS-1$
		"Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor."; //$NON-NLS-1$

	/**
	 * Constructor for EsqlAnnotationHover
	 * @param ruler Composite ruler for which this hover applies
	 */
	public EsqlAnnotationHover(CompositeRuler ruler)
	{
		super();
	}

	/**
	 * @see org.eclipse.jface.text.source.IAnnotationHover#getHoverInfo(org.eclipse.jface.text.source.ISourceViewer, int)
	 * @return String containing the annotation information
	 */
	public String getHoverInfo(ISourceViewer sourceViewer, int lineNumber) {

		// The result stays empty when no marker has a non-blank message, and the method then
		// returns null.
		String hoverInfo = new String();
		// This flag becomes true once the first message is stored, and later messages are then
		// prefixed with a line feed, e.g. "A", "  ", "B" gives "A" + LINE_FEED + "B".
		boolean secondEntry = false;

		List markersList = getMarkersForLine(sourceViewer, lineNumber);
		// Null only when the viewer has no annotation model; an empty list falls through and also
		// yields null.
		if (markersList == null)
			return null;

		Iterator markersIterator = markersList.iterator();

		// Loop through all markers for line and join their messages
		while (markersIterator.hasNext()) {

			// Get marker
			IMarker marker = (IMarker) markersIterator.next();

			// Get marker message and trim whitespace both sides
			String markerMsg = marker.getAttribute(IMarker.MESSAGE, null);
			// Messages that are missing or contain only whitespace add nothing to the hover.
			if (markerMsg != null) {
				markerMsg = markerMsg.trim();
				if (markerMsg.length() > 0) {
					if (!secondEntry) {
						hoverInfo = markerMsg;
						secondEntry = true;
					} else // > first entry
					{

						hoverInfo = hoverInfo + EsqlUtil.LINE_FEED + markerMsg;
					}
				}
			}
		}
		// Returning null rather than an empty string means there is no hover text for the line.
		if (hoverInfo.length() > 0)
			return hoverInfo;
		else
			return null;
	}

	/**
	 * Returns a list containing any markers found for the line
	 * @param sourceViewer The source viewer
	 * @param lineNumber The line number
	 */
	private List getMarkersForLine(ISourceViewer sourceViewer, int lineNumber)
	{
		IDocument document = sourceViewer.getDocument();
		IAnnotationModel model = sourceViewer.getAnnotationModel();

		if (model == null)
			return null;

		List markersForLine = new ArrayList();

		// For each annotation in model, check to see if it is a MarkerAnnotation.
		// If is, see if at same line num and if so, add to markersForLine.
		for (Iterator iterator = model.getAnnotationIterator();
			iterator.hasNext();
			) {
			Object annotation = iterator.next();
			if (annotation instanceof MarkerAnnotation) {
				// Get the position of this marker annotation
				Position markerAnnotationPos = model.getPosition((MarkerAnnotation) annotation);
				int annotationOffset = markerAnnotationPos.getOffset();
				try {
	                // Only positions with non-negative offset and length are mapped to a line.
	                if (annotationOffset > -1 && markerAnnotationPos.getLength() > -1)
	                {
						// A line is taken from the start offset, so a marker spanning several
						// lines matches only its first line; numbering is zero-based, like
						// lineNumber.
						int annotationLineNum = document.getLineOfOffset(annotationOffset);
		
						if (lineNumber == annotationLineNum)
	                    {
							markersForLine.add(((MarkerAnnotation) annotation).getMarker());
	                    }
	                }
				} catch (BadLocationException e) {
					// annotations outside the document are ignored
				}
			}
		}
		// Empty when no marker annotation starts on the line.
		return markersForLine;
	}
}
