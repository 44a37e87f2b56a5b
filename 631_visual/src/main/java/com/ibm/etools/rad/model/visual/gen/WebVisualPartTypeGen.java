package com.ibm.etools.rad.model.visual.gen;

/**
 * Defines the literals of the 'WebVisualPartType' enumeration. There are two visual parts a
 * stylesheet or logo.
 */
public interface WebVisualPartTypeGen {
	static final String copyright = "(c) Copyright IBM Corporation 2002.";
	/**
	 * These values have to stay equal to the WEB_VISUAL_PART_TYPE literal ids in VisualPackageGen.
	 */
	int STYLESHEET = 0;
	int LOGO = 1;

}
