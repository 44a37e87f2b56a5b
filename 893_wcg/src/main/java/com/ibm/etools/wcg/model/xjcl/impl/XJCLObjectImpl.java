package com.ibm.etools.wcg.model.xjcl.impl;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Base of the xJCL elements whose features are kept reflectively: the class declares no static
 * features, so every feature of its EClass is stored as a dynamic setting.
 */
public abstract class XJCLObjectImpl extends EObjectImpl {

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}
}
