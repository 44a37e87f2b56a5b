/*
 * Supplies hover text for the vertical ruler by looking up the marker annotation at the hovered
 * line and returning its message attribute. getMarker walks the viewer's annotation model and uses
 * compareRulerLine to sort marker annotations into those starting on the line and those spanning
 * it. select then prefers the first of the former. No hover is shown when the model, a matching
 * marker or the message is missing.
 */
package com.ibm.etools.subuilder.editor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.IAnnotationHover;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.texteditor.MarkerAnnotation;

public class RoutineAnnotationHover implements IAnnotationHover {
	/**
	 * Constructor for RoutineAnnotationHover.
	 */
	public RoutineAnnotationHover() {
		super();
	}

	/**
	 * @see org.eclipse.jface.text.source.IAnnotationHover#getHoverInfo(ISourceViewer, int)
	 */
	public String getHoverInfo(ISourceViewer sourceViewer, int lineNumber) {
		IMarker marker = getMarker(sourceViewer, lineNumber);
		if (marker != null) {
			String msg = (String) marker.getAttribute(IMarker.MESSAGE, null);
			if (msg != null) {
				// The message is returned as it is; formatHoverText ignores the display.
				return formatHoverText(msg, ((ITextViewer) sourceViewer).getTextWidget().getDisplay());
			}
		}
		return null;
	}

	// returns the text unchanged
	private String formatHoverText(String s, Display disp) {
		return s;
	}

	private int getHoverWidth(Display d) {
		Rectangle bounds = d.getBounds();

		int ret = bounds.width - (d.getCursorLocation().x - bounds.x);

		ret -= 12;

		if (ret < 200)
			ret = 200;

		return ret;
	}

	/**
	 * Finds the best matching marker for a hover located at <code>line</code>.
	 * 
	 * @return the matching marker or <code>null</code> if none could be found
	 */
	protected IMarker getMarker(ISourceViewer sourceViewer, int line) {
		IDocument document = ((ITextViewer) sourceViewer).getDocument();
		IAnnotationModel model = sourceViewer.getAnnotationModel();
		if (model == null)
			return null;

		List sameLineAnnotations = new ArrayList();
		List includingAnnotations = new ArrayList();

		// The lists keep iteration order, so when several markers match, the first one returned by
		// the model's iterator wins.
		Iterator e = model.getAnnotationIterator();
		while (e.hasNext()) {
			Object o = e.next();
			if (o instanceof MarkerAnnotation) {
				MarkerAnnotation a = (MarkerAnnotation) o;
				int compare = compareRulerLine(model.getPosition(a), document, line);
				switch (compare) {
					case 1 :
						//annotation found on same line
						sameLineAnnotations.add(a.getMarker());
						break;
					case 2 :
						//annotation found which includes line
						includingAnnotations.add(a.getMarker());
				}
			}
		}

		return select(sameLineAnnotations, includingAnnotations);
	}

	protected int compareRulerLine(Position position, IDocument document, int line) {
		// Positions with a negative offset or length never match.
		if ((position.getOffset() > -1) && position.getLength() > -1) {
			try {
				int markerLine = document.getLineOfOffset(position.getOffset());
				if (line == markerLine) {
					return 1; // same line
				}
				// The end line is taken from offset plus length, so an annotation ending exactly
				// at the start of a line also counts that line.
				if (markerLine <= line && line <= document.getLineOfOffset(position.getOffset() + position.getLength())) {
					return 2; // including annotation
				}
			} catch (BadLocationException x) {
			}
		}
		return 0; // not found
	}

	protected IMarker select(List sameLineAnnotations, List includingAnnotations) {
		if (!sameLineAnnotations.isEmpty())
			return (IMarker) sameLineAnnotations.get(0);
		if (!includingAnnotations.isEmpty())
			return (IMarker) includingAnnotations.get(0);
		return null;
	}
}
