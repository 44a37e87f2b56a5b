package com.ibm.etools.rad.model.visual;

import com.ibm.etools.rad.model.visual.gen.WebVisualPartTypeGen;

/**
 * Defines the literals of the 'WebVisualPartType' enumeration. There are two visual parts a
 * stylesheet or logo.
 */
public interface WebVisualPartType extends WebVisualPartTypeGen {
	/**
	 * The literal values STYLESHEET 0 and LOGO 1 are inherited from WebVisualPartTypeGen.
	 */
	static final String copyright = "(c) Copyright IBM Corporation 2002.";
}
