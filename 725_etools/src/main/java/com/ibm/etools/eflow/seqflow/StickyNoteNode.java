package com.ibm.etools.eflow.seqflow;

import com.ibm.etools.eflow.Node;

import org.eclipse.draw2d.geometry.Point;

/** A sticky note on a sequence flow canvas: a title and a text, placed at a location with a size. */
public interface StickyNoteNode extends Node {
	String getTitle();
	void setTitle(String value);
	String getText();
	void setText(String value);
	Point getSize();
	void setSize(Point value);
}
