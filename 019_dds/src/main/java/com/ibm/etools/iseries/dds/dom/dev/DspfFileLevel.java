/*
 * Declares a display file level that holds a primary and a secondary display size, each as a
 * Device and as a name. It can tell whether a secondary size is specified and gives the name used
 * for a device.
 */
package com.ibm.etools.iseries.dds.dom.dev;

import org.eclipse.emf.common.notify.Notification;

/**
 * The 'DspfFileLevel' model object of the DDS model; DspfFileLevelImpl is its implementation.
 */
public interface DspfFileLevel extends DeviceFileLevel {

	String getPrimaryDszName();

	void setPrimaryDszName(String newPrimaryDszName);

	Device getPrimaryDsz();

	void setPrimaryDsz(Device newPrimaryDsz);

	String getSecondaryDszName();

	void setSecondaryDszName(String newSecondaryDszName);

	Device getSecondaryDsz();

	void setSecondaryDsz(Device newSecondaryDsz);

	boolean isSecondaryDszSpecified();

	/**
	 * Exchanges the primary and secondary display size settings in one call.
	 */
	void swapPrimaryAndSecondaryDsz();

	String getDisplaySizeName(Device index);

	void notifyChanged(Notification notification);

}
