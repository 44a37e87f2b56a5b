/*
 * Declares an element placed per device. It looks up its position for a device or by default,
 * moves and resizes on one device or on all, and sets or removes positions.
 */
package com.ibm.etools.iseries.dds.dom.dev;

import org.eclipse.emf.ecore.EObject;

/**
 * The 'IPositionable' model interface of the DDS model.
 */
public interface IPositionable extends EObject {

	IPosition getPosition(Device device);

	IPosition getPosition();

	void move(int x, int y, Device device, boolean synchAllDevices);

	void resize(int width, int height, Device device, boolean synchAllDevices);

	void moveAndResize(int x, int y, int width, int height, Device device, boolean synchAllDevices);

	void setPosition(IPosition position);

	void removePosition(IPosition position);

}
