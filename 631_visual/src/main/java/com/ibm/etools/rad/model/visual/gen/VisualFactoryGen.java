/*
 * Factory contract for the visual model: it creates web visual parts and visual stores, either
 * directly or by classifier name, and reaches the package that describes them.
 */
package com.ibm.etools.rad.model.visual.gen;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.rad.model.visual.VisualPackage;
import com.ibm.etools.rad.model.visual.VisualStore;
import com.ibm.etools.rad.model.visual.WebVisualPart;

public interface VisualFactoryGen extends EFactory {
	static final String copyright = "(c) Copyright IBM Corporation 2002.";

	/**
	 * Returns the id of the descriptor registered for the class name; the shown implementation
	 * returns -1 when none is found.
	 */
	public int lookupClassConstant(String className);

	public WebVisualPart createWebVisualPart();

	public VisualStore createVisualStore();

	/**
	 * In the shown implementation, names other than the two creatable classes are passed to the
	 * base factory.
	 */
	public Object create(String classifierName);

	public VisualPackage getVisualPackage();
}
