/*
 * Model object for a component service; it adds no features, inherits all data and reflective
 * access from ContractImpl, and reports its own metaclass.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.ScaPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * Implementation of the model object '<em><b>ComponentService</b></em>'.
 */
public class ComponentServiceImpl extends ContractImpl implements ComponentService {


	protected ComponentServiceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.COMPONENT_SERVICE;
	}

}
