package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.Keyword;

/**
 * The 'PrtfConstant' model object of the DDS model; PrtfConstantImpl is its implementation.
 */
public interface PrtfConstant extends ConstantField, IPrtfField {

	boolean isPageConstant();

	String getDisplayedText();

	boolean isDefiningKeyword(Keyword keyword);

}
