/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosfactory.impl;

import com.ibm.ftt.resources.core.factory.IPhysicalResourceFinder;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;

/** The "zos" physical resource finder, which can also look in the in-memory model only. */
public abstract class ZOSPhysicalResourceFinder implements IPhysicalResourceFinder {
	/** The resource the identifier names if the model already holds it, else null (the system is not searched). */
	public abstract IPhysicalResource findPhysicalResourceInModel(Object identifier);
}
