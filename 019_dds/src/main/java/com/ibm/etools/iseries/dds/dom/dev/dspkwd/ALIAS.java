package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'ALIAS' model object of the DDS model; ALIASImpl is its implementation.
 */
public interface ALIAS extends ConditionableKeyword {

	String getAlternativeName();

	void setAlternativeName(String name);

}
