/*
 * Declares the HLPARA keyword, which marks out a help area of a display by its top and bottom
 * lines and its left and right positions. A field name, a choice number or a help identifier can
 * stand in their place. The area can be moved and resized. As a DisplaySizeConditionableKeyword,
 * whether it applies is checked against a device.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.HelpAreaType;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;

/**
 * The 'HLPARA' model object of the DDS model; HLPARAImpl is its implementation.
 */
public interface HLPARA extends DisplaySizeConditionableKeyword, IPosition {

	/**
	 * The top line and left position reuse the row and column parameter names that positions use,
	 * while the bottom line and right position have their own row and column names.
	 */
	ParmName PRM_TOP_LINE = ParmName.POS_ROW_LITERAL;
	ParmName PRM_LEFT_POSITION = ParmName.POS_COL_LITERAL;
	ParmName PRM_BOTTOM_LINE = ParmName.POS_ROW_BOTTOM_LITERAL;
	ParmName PRM_RIGHT_POSITION = ParmName.POS_COL_RIGHT_LITERAL;
	ParmName PRM_FIELD_NAME = ParmName.NAME_FIELD_LITERAL;
	ParmName PRM_CHOICE_NUMBER = ParmName.CHC_ID_LITERAL;
	ParmName PRM_HELP_IDENTIFIER = ParmName.HLP_ID_LITERAL;
	ParmName PRM_CNST = ParmName.CNST_LITERAL;
	ParmName PRM_FLD = ParmName.FLD_LITERAL;
	ParmName PRM_RCD = ParmName.RCD_LITERAL;
	ParmName PRM_NONE = ParmName.NONE_LITERAL;

	HelpAreaType getType();

	void resize(int deltaWidth, int deltaHeight);

	int getTopLine();

	void setTopLine(int newTopLine);

	int getLeftPosition();

	void setLeftPosition(int newLeftPosition);

	int getBottomLine();

	void setBottomLine(int newBottomLine);

	int getRightPosition();

	void setRightPosition(int newRightPosition);

	void setRCD();

	void setNONE();

	String getFieldName();

	void setFieldName(String newFieldName);

	String getChoiceNumber();

	void setChoiceNumber(String newChoiceNumber);

	String getHelpIdentifier();

	void setHelpIdentifier(String newHelpIdentifier);

	void move(int deltaX, int deltaY);

	void moveAndResize(int deltaX, int deltaY, int deltaWidth, int deltaHeight);

	int getRow();

	void setRow(int value);

	int getCol();

	void setCol(int value);

	void createHlparaListeners();

	/**
	 * Returns a Boolean object rather than a primitive, so a caller must check it for null before
	 * unboxing.
	 */
	Boolean isSatisfiedByCondition(Device device);

}
