/*
 * Public store type whose members all come from the generated store interface.
 */
package com.ibm.etools.rad.model.visual;

import com.ibm.etools.rad.model.visual.gen.VisualStoreGen;

public interface VisualStore extends VisualStoreGen {
	static final String copyright = "(c) Copyright IBM Corporation 2002.";
}
