/*
 * Changes a topology node's location and, when a size is given, its size. primExecute records the
 * old location and size first, and primUndo restores only what was changed.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/** Moves (and for a collective, resizes) a node of the topology diagram, undoably. */
public class SetConstraintCommand extends AbstractTopologyEditPartCommand {

	private Point ivNewLocation;
	private Dimension ivNewSize;
	private Point ivOldLocation;
	private Dimension ivOldSize;

	public void setPart(ITopologyEditPart part) {
		setEditPart(part);
	}

	public void setLocation(Point location) {
		ivNewLocation = location;
	}

	public void setLocation(Rectangle bounds) {
		ivNewLocation = bounds.getLocation();
	}

	public void setSize(Dimension size) {
		ivNewSize = size;
	}

	protected void primExecute() {
		ITopologyEditPart part = getEditPart();
		ivOldLocation = part.getLocation();
		ivOldSize = part.getSize();
		// A null new location or size leaves that part of the node as it was; for example, a plain
		// move sets only the location.
		if (ivNewLocation != null)
			part.setLocation(ivNewLocation);
		if (ivNewSize != null)
			part.setSize(ivNewSize);
	}

	protected void primUndo() {
		ITopologyEditPart part = getEditPart();
		// The same null tests as in primExecute decide what to restore, so a size that was not
		// changed is not reset.
		if (ivNewLocation != null)
			part.setLocation(ivOldLocation);
		if (ivNewSize != null)
			part.setSize(ivOldSize);
	}
}
