package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.DdsLevel;

/**
 * The 'PrtfPageBreak' model object of the DDS model; PrtfPageBreakImpl is its implementation.
 */
public interface PrtfPageBreak extends Annotation {

	DdsLevel getDdsLevel();

	boolean generateAtTop();

}
