/*
 * Declares a display file record with its type, help specifications, windows per device, starting
 * line settings and related paired records. It is a device record that also has its own positions
 * per device.
 */
package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.dev.dspkwd.WINDOW;
import java.util.List;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The 'DspfRecord' model object of the DDS model; DspfRecordImpl is its implementation.
 */
public interface DspfRecord extends DeviceRecord, IPositionable {

	EList getHelpSpecs();

	RecordType getType();

	void setType(RecordType newType);

	WindowType getWindowType();

	WINDOW getWindow(Device device);

	WINDOW getDefinitionWindow(Device device);

	boolean isFixedSlnoSpecified();

	/**
	 * FieldPositionUtil.getFixedSlnoIncrement calls this only when isFixedSlnoSpecified is true
	 * and uses 1 otherwise, so a caller should check that flag first.
	 */
	int getFixedSlnoIncrement();

	IPosition getPosition(Device device);

	IPosition getPosition();

	void setPosition(IPosition position);

	void move(int deltaX, int deltaY, Device device, boolean synchAllDevices);

	void resize(int deltaWidth, int deltaHeight, Device device, boolean synchAllDevices);

	void moveAndResize(int x, int y, int width, int height, Device device, boolean synchAllDevices);

	void removePosition(IPosition position);

	List<EStructuralFeature> getChildFeaturesContainingSource();

	boolean isSFL();

	boolean isSFLCTL();

	DspfRecord getRelatedSFL();

	DspfRecord getRelatedSFLCTL();

	boolean isWINDOW();

	boolean isWindowed();

	void objectAdded(Object newValue);

	void objectRemoved(Object oldValue);

}
