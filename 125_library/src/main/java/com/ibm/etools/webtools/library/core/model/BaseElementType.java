package com.ibm.etools.webtools.library.core.model;


/**
 * An element of a library that shows on the palette (a tag of a tag library): its name, label, icons, palette visibility, drop information, visualization, attributes and properties view folder.
 */
public interface BaseElementType extends AbstractPaletteItemType {
	String getName();

	void setName(String value);

	String getLabel();

	void setLabel(String value);

	String getDescription();

	void setDescription(String value);

	String getSmallIcon();

	void setSmallIcon(String value);

	String getLargeIcon();

	void setLargeIcon(String value);

	PaletteVisibilityType getPaletteVisibility();

	void setPaletteVisibility(PaletteVisibilityType value);

	void unsetPaletteVisibility();

	boolean isSetPaletteVisibility();

	DropInfoType getDropInfo();

	void setDropInfo(DropInfoType value);

	VisualizationType getVisualization();

	void setVisualization(VisualizationType value);

	AttributesType getAttributes();

	void setAttributes(AttributesType value);

	PVFolderType getPropertiesView();

	void setPropertiesView(PVFolderType value);
}
