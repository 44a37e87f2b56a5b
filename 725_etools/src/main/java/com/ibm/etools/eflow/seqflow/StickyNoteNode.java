package com.ibm.etools.eflow.seqflow;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;

/** A sticky note on a sequence flow canvas: a title and a text, placed at a location with a size. */
public interface StickyNoteNode extends EObject {
	String getTitle();
	void setTitle(String value);
	String getText();
	void setText(String value);
	Point getLocation();
	void setLocation(Point value);
	Point getSize();
	void setSize(Point value);
}
