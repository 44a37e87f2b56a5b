/*
 * Supplies the hover popup for the mapping ruler canvas. On each hover, computeInformation asks
 * the ruler which annotations lie under the mouse's y position. It joins their marker messages
 * into newline-separated text and anchors the popup to a one-pixel-wide rectangle to the right of
 * the ruler. The ruler's computeSize calls setBoundHints to set the popup's left position and its
 * size limits; until then leftPosition is 0.
 */
package com.ibm.etools.mapping.viewer.table;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.text.AbstractHoverInformationControlManager;
import org.eclipse.jface.text.DefaultInformationControl;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Shell;

public class AnnotationHoverManager extends AbstractHoverInformationControlManager {
	/**
	 * The ruler canvas that supplies the annotations, and whose font fixes the character width
	 * used for the size limits.
	 */
	private final EditMappingVerticalRuler fVerticalCanvas;
	
	/**
	 * Set by setBoundHints; used as the x of every hover area.
	 */
	private int leftPosition;

	private static final int maxNumberOflines = 5;

	AnnotationHoverManager(EditMappingVerticalRuler canvas) {
		super(new IInformationControlCreator() {
			public IInformationControl createInformationControl(Shell parent) {
				return new DefaultInformationControl(parent, SWT.WRAP, null);
			}
		});

		fVerticalCanvas = canvas;
	}

	void setBoundHints(int left, int width) {
		// Shifts the popup 5 pixels right of the given left edge.
		leftPosition = left+5;

		GC gc = new GC(fVerticalCanvas);
		FontMetrics metrics = gc.getFontMetrics();
		int averageCharWidth = metrics.getAverageCharWidth();
		gc.dispose();

		// Turns the pixel width into a character count less 4; e.g. width 400 with an 8-pixel
		// average character gives 400/8-4 = 46 characters, with at most 5 lines.
		int maxSymbols = width / averageCharWidth-4;

		// The false/true flags apply the width and line counts only as an upper bound on the popup
		// size.
		setSizeConstraints(maxSymbols, maxNumberOflines, false, true);
	}

	protected void computeInformation() {

		MouseEvent event = getHoverEvent();
		Rectangle subjectArea = null;
		String hoverText = null;

		Collection annotations =
			fVerticalCanvas.getAnnotations(event.y );
		if (annotations != null && !annotations.isEmpty()) {
			hoverText = getInformation(annotations);
			subjectArea = computeArea(annotations);
		}

		// Passing null text and area when no annotation is hit leaves the hover with no
		// information to show.
		setCustomInformationControlCreator(null);
		setInformation(hoverText, subjectArea);
	}

	/**
	 * The first message is appended as is; each later one is added on its own line only when it is
	 * non-null.
	 */
	private String getInformation(Collection annotations) {

		StringBuffer buf = new StringBuffer();
		Iterator e = annotations.iterator();
		MappingAnnotation first = (MappingAnnotation) e.next();
		buf.append(first.getMarkerMessage());
		while (e.hasNext()) {
			MappingAnnotation next = (MappingAnnotation) e.next();
			String ms = next.getMarkerMessage();
			if (ms != null) {
				buf.append('\n');
				buf.append(ms);
			}
		}
		return buf.toString();
	}

	private Rectangle computeArea(Collection annotations) {

		MappingAnnotation first = (MappingAnnotation) annotations.iterator().next();
		int x = leftPosition;
		// With first.ypos 100 and size 10, the area starts at 100 - 15 = 85 and spans 10 pixels
		// for each hit annotation.
		int y = first.ypos - first.size * 3 / 2;

		int width = 1;
		int height = first.size * annotations.size();

		return new Rectangle(x, y, width, height);
	}
}
