/*
 * Declares a display size condition that resides on a DDS source line. It names a device through
 * its index, can be negated, and can be tested against a written record or a chosen device. It
 * shares the source upkeep that line-resident elements have: attaching and removing listeners,
 * generating source and removing itself from source. The name and DDS text of the condition depend
 * on the display file level passed in, not only on the index.
 */
package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.synch.ILineResident;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.ISourceMaintainer;
import java.util.List;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The 'DisplaySizeCondition' model object of the DDS model; DisplaySizeConditionImpl is its implementation.
 */
public interface DisplaySizeCondition extends Condition, ILineResident {

	DdsLine getLine();

	void setLine(DdsLine newLine);

	Device getIndex();

	void setIndex(Device newIndex);

	void setNegated(boolean newNegated);

	boolean isSatisfiedBy(WrittenRecord writeContext);

	boolean isSatisfiedBy(Device selectedDsz);

	ISourceMaintainer getSourceMaintainer();

	DdsLine getFirstLine();

	DdsLine getLastLine();

	/**
	 * Overload of setLine whose flag chooses whether listeners go on the new line; createListeners
	 * and removeListeners do the same as separate steps.
	 */
	void setLine(DdsLine newLine, boolean addListeners);

	DspfFileLevel getFileLevel();

	/**
	 * Both take the display file level, whose getDisplaySizeName(Device) can map the index to the
	 * name written in the source.
	 */
	String getDisplaySizeName(DspfFileLevel fileLevel);

	String toDdsString(DspfFileLevel fileLevel);

	boolean isExclusivelySatisfiedBy(Device deviceToMatch, DeviceFileLevel dFileLevel);

	boolean isPartiallySatisfiedBy(Device device);

	/**
	 * Takes away one device from the condition, next to the checks for partial and exclusive
	 * matching.
	 */
	void removeDevice(Device deviceToRemove);

	void createListeners();

	void removeListeners();

	void removeFromSource(IDdsElement owner);

	void generateSource(ISourceGenerationTarget generateTarget);

	void initializeSourceReferences();

	SourceLocation getSourceLocation();

	List<EStructuralFeature> getChildFeaturesContainingSource();

}
