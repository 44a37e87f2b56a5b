/*
 * Declares a keyword conditioned on a display size. It reads and sets its device, shifts or
 * resizes by deltas, drops its position for a device, and reports whether a device meets its
 * condition.
 */
package com.ibm.etools.iseries.dds.dom.dev;


/**
 * The 'DisplaySizeConditionableKeyword' model object of the DDS model; DisplaySizeConditionableKeywordImpl is its implementation.
 */
public interface DisplaySizeConditionableKeyword extends ConditionableKeyword {

	DisplaySizeCondition getDisplaySizeCondition();

	void setDevice(Device newDevice);

	Device getDevice();

	void move(int deltaX, int deltaY);

	void moveAndResize(int deltaX, int deltaY, int deltaWidth, int deltaHeight);

	void resize(int deltaWidth, int deltaHeight);

	void removePositionForDevice(Device deviceToRemove, DspfFileLevel fileLevel);

	/**
	 * Boxed result, so unboxing it without a null check fails if an implementation returns null.
	 */
	Boolean isSatisfiedByCondition(Device currentDevice);

}
