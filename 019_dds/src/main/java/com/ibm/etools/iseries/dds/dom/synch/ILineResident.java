package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.DdsLine;

/**
 * A model element whose source is a fixed part of one line, such as a condition or a position.
 */
public interface ILineResident {

	DdsLine getLine();

	void setLine(DdsLine line);
}
