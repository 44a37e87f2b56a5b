/*
 * Declares the WINDOW keyword: a window on the display with a start line and a start position,
 * each given as a number or a field, and a size in lines and positions. The flag parameters DFT,
 * MSGLIN and NOMSGLIN, and RSTCSR and NORSTCSR sit beside this geometry. Like HLPARA, it can be
 * moved and resized. getDefinitionKeyword, getReferenceWindowName and isDefinitionWindow relate a
 * window to the one that defines it for a device.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;

/**
 * The 'WINDOW' model object of the DDS model; WINDOWImpl is its implementation.
 */
public interface WINDOW extends DisplaySizeConditionableKeyword, IPosition {

	ParmName PRM_DFT = ParmName.DFT_LITERAL;
	ParmName PRM_MSGLIN = ParmName.MSGLIN_LITERAL;
	ParmName PRM_NOMSGLIN = ParmName.NOMSGLIN_LITERAL;
	ParmName PRM_RSTCSR = ParmName.RSTCSR_LITERAL;
	ParmName PRM_NORSTCSR = ParmName.NORSTCSR_LITERAL;
	ParmName PRM_RCD_NAME = ParmName.NAME_RECORD_LITERAL;
	/**
	 * The start line is an alternation of an integer row and a field. getStartLine returns a
	 * ParmLeaf, while getStartLineInt and getStartLineField each read one form. The start position
	 * follows the same pattern.
	 */
	ParmName PRM_START_LINE_ALT = ParmName.WINDOW_START_LINE_ALTERNATION_LITERAL;
	ParmName PRM_START_LINE_INT = ParmName.POS_ROW_LITERAL;
	ParmName PRM_START_LINE_FIELD = ParmName.POS_ROW_FIELD_LITERAL;
	ParmName PRM_START_POSITION_ALT = ParmName.WINDOW_START_POSITION_ALTERNATION_LITERAL;
	ParmName PRM_START_POSITION_INT = ParmName.POS_COL_LITERAL;
	ParmName PRM_START_POSITION_FIELD = ParmName.POS_COL_FIELD_LITERAL;
	ParmName PRM_WINDOW_LINES = ParmName.WINDOW_LINES_LITERAL;
	ParmName PRM_WINDOW_POSITIONS = ParmName.WINDOW_POSITIONS_LITERAL;

	ParmLeaf getStartLine();

	int getStartLineInt();

	String getStartLineField();

	void setStartLineField(String newStartLineField);

	ParmLeaf getStartPosition();

	int getStartPositionInt();

	String getStartPositionField();

	void setStartPositionField(String newStartPositionField);

	boolean isDFTSpecified();

	void setDFT();

	int getWindowLines();

	void setWindowLines(int newWindowLines);

	int getWindowPositions();

	void setWindowPositions(int newWindowPositions);

	void setMSGLIN(boolean isSet);

	boolean isNOMSGLINSpecified();

	void setRSTCSR(boolean isSet);

	boolean isNORSTCSRSpecified();

	int getRow();

	void setRow(int row);

	int getCol();

	void setCol(int col);

	void move(int x, int y);

	void resize(int x, int y);

	void moveAndResize(int x, int y, int w, int h);

	WINDOW getDefinitionKeyword(Device device);

	String getReferenceWindowName();

	boolean isDefinitionWindow();

	Boolean isSatisfiedByCondition(Device device);

}
