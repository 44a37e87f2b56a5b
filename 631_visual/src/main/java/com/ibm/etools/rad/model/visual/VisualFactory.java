/*
 * Public factory type whose operations all come from the generated factory interface.
 */
package com.ibm.etools.rad.model.visual;

import com.ibm.etools.rad.model.visual.gen.VisualFactoryGen;

public interface VisualFactory extends VisualFactoryGen {
	static final String copyright = "(c) Copyright IBM Corporation 2002.";

}
