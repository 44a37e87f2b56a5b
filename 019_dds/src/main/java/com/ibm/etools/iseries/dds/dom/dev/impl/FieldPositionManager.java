/*
 * Keeps a field's list of screen positions, each tied to a display-size condition, and lets
 * callers look up, replace, move, remove or generate source for them. getPosition scans the list
 * for the first position whose condition the given device satisfies. move and setPosition both
 * build on that lookup and on removePosition(Device). The list comes from setPositions and is
 * iterated without a null check, so it must be set before the other methods run. Subclasses supply
 * the default position and say whether a secondary position is specified.
 */
package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public abstract class FieldPositionManager {
	
	public static final String copyright = " \u00a9 Copyright IBM Corp 2003, 2006. All rights reserved.";
	
	protected Field _field; // field for which this manager applies
	/**
	 * Starts null and is filled only through setPositions; getPosition, setPosition,
	 * removePosition and generateSource all dereference it directly.
	 */
	protected EList _positions = null;
	
	protected FieldPositionManager() {
	}

	/**
	 * Creates a new FieldPositionManager for the specified field.
	 * @param field the field to which this manager applies
	 */
	public FieldPositionManager(Field field) {
		_field = field;
	}
	
	public EList getPositions() {
		return _positions;
	}
	
	public void setPositions(EList positions) {
		_positions = positions;
	}
	
	/**
	 * When synchAllDevices is set, the position chosen for the opposite display size moves too.
	 * The identity check stops a single position object that serves both sizes from moving twice:
	 * with a shared position, a delta of 2 stays 2 instead of becoming 4.
	 */
	public void move(int deltaX, int deltaY, Device device, boolean synchAllDevices) {
		IPosition curPos = getPosition(device);
		IPosition altPos = getPosition(device.getOppositeDisplaySize());
        
		// if synching all devices for move and the alternate is a different position/condition
		// from the current device, move both positions
		if(synchAllDevices && curPos != altPos) {
			curPos.move(deltaX, deltaY);
			altPos.move(deltaX, deltaY);
		}
		else {
			curPos.move(deltaX, deltaY);
		}
	}
	
	public abstract FieldPosition getDefaultPosition();
	
	/**
	 * Returns the first position in list order whose display-size condition the device satisfies,
	 * so list order decides which one wins when conditions overlap; returns null when nothing
	 * matches or the list is empty.
	 */
	public FieldPosition getPosition(Device device) {
		Iterator iter = getPositions().iterator();
		while (iter.hasNext()) {
			IPosition element = (IPosition) iter.next();
			if (element.getDisplaySizeCondition().isSatisfiedBy(device)) {
				return (FieldPosition)element;
			}
		}
		return null ;
	}
	
	/**
	 * The new position is built by the dev factory and passed to setPosition(IPosition), so any
	 * position already held for that device is removed before this one is added.
	 */
	public void setPosition(int row, int col, Device device) {
          	FieldPosition newPos = DevPackage.eINSTANCE.
					 	  getDevFactory().createFieldPosition();
      	newPos.setRow(row);
      	newPos.setCol(col);
      	newPos.setDevice(device);
		setPosition(newPos);
	}
	
	/**
	 * A null argument clears every position. Otherwise the existing positions for the new
	 * position's device are removed first, and the new one is appended at the end of the list.
	 */
	public void setPosition(IPosition position) {
		if (position == null) {
			getPositions().clear();
		} else {
			if(!getPositions().isEmpty()) {
				removePosition(position.getDevice());
			}
			getPositions().add(position);
		}
	}

		
	public void removePosition(Device device) {
		// copy first so positions may detach themselves while being processed
		Iterator positions = getPositions().iterator();
		List<FieldPosition> toRemove = new ArrayList<FieldPosition>();
		while(positions.hasNext()) {
			FieldPosition pos = (FieldPosition)positions.next();
			toRemove.add(pos);
		}
		
		// Each position is given the file level from getFileLevel, which is null here unless a
		// subclass overrides it.
		for(FieldPosition position : toRemove) {
			position.removePositionForDevice(device, getFileLevel());
		}
	}

	/**
	 * Returns null at this level; subclasses can override it to supply the level that
	 * removePosition(Device) passes on.
	 */
	protected DeviceFileLevel getFileLevel() {
		return null;
	}

	protected Field getField() {
		return _field;
	}

	public abstract boolean hasSecondaryPositionSpecified();

	/**
	 * Generates source for each position in list order. Each position gets its own target from the
	 * parent, started at the parent's current line.
	 */
	public void generateSource(ISourceGenerationTarget generationTarget) {
		Iterator posIter = getPositions().iterator();
		while (posIter.hasNext()) {
			FieldPosition position = (FieldPosition) posIter.next();
			ISourceGenerationTarget positionTarget = generationTarget.getGenerationTargetFor(position);
			positionTarget.setCurrentLine(generationTarget.getCurrentLine());
			position.generateSource(positionTarget);
		}
	}

	/**
	 * Removes this exact object from the list, without the per-device handling of
	 * removePosition(Device).
	 */
	public void removePosition(IPosition position) {
		getPositions().remove(position);
	}
	
}
