package com.ibm.etools.rad.model.visual;

import com.ibm.etools.rad.model.visual.gen.WebVisualPartGen;

/**
 * Implementation of a visual part that knows how to build a web appliance.
 */
public interface WebVisualPart extends WebVisualPartGen {
	/**
	 * Adds nothing to WebVisualPartGen; the part type accessors are declared there.
	 */
	static final String copyright = "(c) Copyright IBM Corporation 2002.";
}
