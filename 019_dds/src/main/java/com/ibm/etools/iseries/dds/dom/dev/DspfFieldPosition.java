/*
 * Declares a display file field position. It adds a row that counts the starting line, finds the
 * position that applies to a device, and generates the line for a secondary position.
 */
package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import java.util.List;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The 'DspfFieldPosition' model object of the DDS model; DspfFieldPositionImpl is its implementation.
 */
public interface DspfFieldPosition extends FieldPosition {

	int getRowWithSlno();

	void setRowWithSlno(int row);

	/**
	 * Returns the FieldPosition chosen for the given device, which need not be this object.
	 */
	FieldPosition getResolvedPosition(Device device);

	void generateSource(ISourceGenerationTarget generationTarget);

	DdsLine getFirstLine();

	/**
	 * Returns the DdsLine it generates in the target, so the caller can keep working with that
	 * line.
	 */
	DdsLine generateSecondaryPositionLine(ISourceGenerationTarget positionTarget);

	void removeFromSource(IDdsElement parent);

	void setDevice(Device value);

	List<EStructuralFeature> getChildFeaturesContainingSource();

}
