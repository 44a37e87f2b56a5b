package com.ibm.etools.rad.model.visual;

import com.ibm.etools.rad.model.visual.gen.VisualPartGen;

/**
 * Abstract representation of a component something that knows how to build a visual appliance.
 */
public interface VisualPart extends VisualPartGen {
	/**
	 * Adds nothing to VisualPartGen; path, name and RAD base accessors are declared there.
	 */
	static final String copyright = "(c) Copyright IBM Corporation 2002.";
}
