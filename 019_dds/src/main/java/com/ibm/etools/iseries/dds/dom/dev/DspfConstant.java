package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.Keyword;

/**
 * The 'DspfConstant' model object of the DDS model; DspfConstantImpl is its implementation.
 */
public interface DspfConstant extends ConstantField, IDspfField {

	boolean isHtmlConstant();

	boolean isUserConstant();

	boolean isSystemConstant();

	CheckAttributes getCheckAttributes();

	DisplayAttributes getDisplayAttributes();

	boolean isDefiningKeyword(Keyword keyword);

	String getDisplayedText();

	int getRow(Device device);

	int getRowWithSlno(Device device);

	int getCol(Device device);

}
