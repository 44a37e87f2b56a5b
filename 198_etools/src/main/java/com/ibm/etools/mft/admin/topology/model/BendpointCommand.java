/*
 * Holds the state shared by the create, move and delete bend point commands: the wire part, the
 * bend point's index in the wire's list, and a new point's offsets from the wire's ends.
 * Subclasses read this state in execute and undo, so the setters must be called before the command
 * runs.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

/** A change of one bend point (by index) of a wire of the topology diagram. */
public abstract class BendpointCommand extends Command {

	/**
	 * The position in the wire's bend point list. A subclass's execute and undo use the same
	 * index, so it must not change between them.
	 */
	private int ivIndex;
	/**
	 * Kept for callers; newBendPoint builds its point from the offsets only, not from this
	 * location.
	 */
	private Point ivLocation;
	private WireEditPart ivWire;
	private Dimension ivFirstRelativeDimension;
	private Dimension ivSecondRelativeDimension;

	public int getIndex() {
		return ivIndex;
	}

	public void setIndex(int index) {
		ivIndex = index;
	}

	public Point getLocation() {
		return ivLocation;
	}

	public void setLocation(Point location) {
		ivLocation = location;
	}

	public WireEditPart getWire() {
		return ivWire;
	}

	public void setWire(WireEditPart wire) {
		ivWire = wire;
	}

	public Dimension getFirstRelativeDimension() {
		return ivFirstRelativeDimension;
	}

	public Dimension getSecondRelativeDimension() {
		return ivSecondRelativeDimension;
	}

	public void setRelativeDimensions(Dimension first, Dimension second) {
		ivFirstRelativeDimension = first;
		ivSecondRelativeDimension = second;
	}

	/** A model bend point at this command's offsets. */
	protected com.ibm.etools.mft.admin.topology.figures.WireBendPoint newBendPoint() {
		// Each call builds a new point holding this command's current Dimension objects. Points
		// made earlier keep the dimensions they were given, even if setRelativeDimensions is
		// called later.
		com.ibm.etools.mft.admin.topology.figures.WireBendPoint point = new com.ibm.etools.mft.admin.topology.figures.WireBendPoint();
		point.setRelativeDimensions(getFirstRelativeDimension(), getSecondRelativeDimension());
		return point;
	}
}
