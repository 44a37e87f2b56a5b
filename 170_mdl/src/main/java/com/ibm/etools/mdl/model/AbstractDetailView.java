package com.ibm.etools.mdl.model;

/**
 * A representation of the model object '<em><b>Abstract Detail View</b></em>'.
 * Written from the members of {@link com.ibm.etools.mdl.model.impl.AbstractDetailViewImpl} and the
 * features that {@link ModelPackage} gives the class.
 */
public interface AbstractDetailView extends View {
	int getNbLines();

	void setNbLines(int newNbLines);

	int getNbColumns();

	void setNbColumns(int newNbColumns);

	ViewAlignmentType getAlignmentType();

	void setAlignmentType(ViewAlignmentType newAlignmentType);

	ViewOrientationType getOrientationType();

	void setOrientationType(ViewOrientationType newOrientationType);

	ViewLabelDisplayType getLabelDisplayType();

	void setLabelDisplayType(ViewLabelDisplayType newLabelDisplayType);

	ViewSizingType getSizingType();

	void setSizingType(ViewSizingType newSizingType);

	RGBValue getLabelColor();

	void setLabelColor(RGBValue newLabelColor);

}
