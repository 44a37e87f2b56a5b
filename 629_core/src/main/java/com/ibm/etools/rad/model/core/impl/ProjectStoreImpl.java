/*
 * Concrete ProjectStore class that only passes construction to its generated base; it has no state
 * or logic of its own.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.ProjectStore;
import com.ibm.etools.rad.model.core.gen.ProjectStoreGen;
import com.ibm.etools.rad.model.core.gen.impl.ProjectStoreGenImpl;

public class ProjectStoreImpl extends ProjectStoreGenImpl implements ProjectStore, ProjectStoreGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected ProjectStoreImpl() {
	super();
}
}
