/*
 * Public package type whose ids and accessors all come from the generated interface.
 */
package com.ibm.etools.rad.model.visual;

import com.ibm.etools.rad.model.visual.gen.VisualPackageGen;

public interface VisualPackage extends VisualPackageGen {
	static final String copyright = "(c) Copyright IBM Corporation 2002.";
}
