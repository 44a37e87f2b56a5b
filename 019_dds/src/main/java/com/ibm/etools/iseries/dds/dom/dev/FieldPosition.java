/*
 * Declares a field's row and column on a device as a model element tied to a DDS source line. The
 * position keeps its row and column as source text and as numbers, a relative column, relative
 * flags, and an optional display size condition. It also takes part in validation, source
 * generation, attaching and removing listeners, and removal from source, as other line-resident
 * elements here do.
 */
package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.IValidatableDdsElement;
import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.dds.dom.synch.ILineResident;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.ISourceMaintainer;
import java.util.List;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The 'FieldPosition' model object of the DDS model; FieldPositionImpl is its implementation.
 */
public interface FieldPosition extends IPosition, IValidatableDdsElement, IDdsElementWithSource, ILineResident {

	DdsLine getLine();

	void setLine(DdsLine newLine);

	/**
	 * getDisplaySizeCondition below returns the same type; that method is the one required by
	 * IPosition.
	 */
	DisplaySizeCondition getCondition();

	void setCondition(DisplaySizeCondition newCondition);

	/**
	 * The row and column as source text, kept beside the int values of getRow and getCol.
	 */
	String getSpecRow();

	void setSpecRow(String newSpecRow);

	String getSpecCol();

	void setSpecCol(String newSpecCol);

	boolean isRelativeColumn();

	/**
	 * FieldPositionUtil.removeSlnoIncrement leaves a row unshifted when told it is relative, so
	 * this flag decides whether a starting line is subtracted.
	 */
	boolean isRelativeRow();

	ISourceMaintainer getSourceMaintainer();

	IPositionableField getParentField();

	boolean isInError();

	void setInError(boolean newInError);

	int getRow();

	void setRow(int newRow);

	int getCol();

	void setCol(int newCol);

	int getRelativeColumn();

	void setRelativeColumn(int newRelativeColumn);

	Device getDevice();

	void setDevice(Device value);

	void move(int deltaX, int deltaY);

	IDdsElement getParent();

	void setParent(IDdsElement parent);

	DdsModel getModel();

	void setLine(DdsLine newLine, boolean staySynchronized);

	DisplaySizeCondition getDisplaySizeCondition();

	/**
	 * Takes the file level together with the device to drop, so the removal can take account of
	 * that file's display sizes.
	 */
	void removePositionForDevice(Device deviceToRemove, DeviceFileLevel fileLevel);

	void createListeners();

	void removeListeners();

	void generateSource(ISourceGenerationTarget generationTarget);

	/**
	 * Form with no target, next to generateSource(ISourceGenerationTarget) above.
	 */
	void generateSource();

	DdsStatement getClosestDdsStatement();

	DdsLine getFirstLine();

	DdsLine getLastLine();

	DdsLine getLineBefore();

	void removeFromSource(IDdsElement parent);

	IDdsElementWithSource getParentWithSource();

	List<EStructuralFeature> getChildFeaturesContainingSource();

}
