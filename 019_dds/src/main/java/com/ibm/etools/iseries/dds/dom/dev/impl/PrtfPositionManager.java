/*
 * Manages the positions of a Prtf field on top of FieldPositionManager. The default position is
 * the one stored for the unconditioned Prtf device, and secondary positions are never reported.
 * The row, column and device setter builds a new position object and passes it to the inherited
 * single-argument setPosition.
 */
package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;

import org.eclipse.emf.common.util.EList;

public class PrtfPositionManager extends FieldPositionManager {
	final static public String copyright = " (c) Copyright IBM Corp 2003";

	protected PrtfPositionManager() {
		super();
	}

	protected PrtfPositionManager(Field field) {
		super(field);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.impl.FieldPositionManager#getDefaultPosition()
	 */
	public FieldPosition getDefaultPosition() {
		return getPosition(Device.getUnconditionedDevice(DdsType.PRTF_LITERAL));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.impl.FieldPositionManager#getPositions()
	 */
	public EList getPositions() {
		// Returns the inherited _positions list itself.
		return _positions;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.impl.FieldPositionManager#hasSecondaryPositionSpecified()
	 */
	public boolean hasSecondaryPositionSpecified() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.impl.FieldPositionManager#setPosition(int, int, com.ibm.etools.iseries.dds.dom.dev.Device)
	 */
	public void setPosition(int row, int col, Device device) {
		// A fresh Prtf position is created on every call. It is filled with the row, column and
		// device before being handed to setPosition(FieldPosition).
		FieldPosition newPos = DevPackage.eINSTANCE.getDevFactory().createPrtfFieldPosition();
		newPos.setRow(row);
		newPos.setCol(col);
		newPos.setDevice(device);
		setPosition(newPos);
	}

}
