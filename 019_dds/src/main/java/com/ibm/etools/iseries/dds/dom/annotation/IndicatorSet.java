package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.DdsLevel;
import java.util.BitSet;

/**
 * The 'IndicatorSet' model object of the DDS model; IndicatorSetImpl is its implementation.
 */
public interface IndicatorSet extends Annotation {

	String getName();

	void setName(String newName);

	BitSet getIndicatorState();

	DdsLevel getDdsLevel();

	boolean generateAtTop();

}
