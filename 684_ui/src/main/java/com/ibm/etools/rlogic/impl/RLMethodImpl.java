package com.ibm.etools.rlogic.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.rdbschema.*;
import com.ibm.etools.rlogic.*;

/** The routine model's RLMethod, its features held by EMF. */
public class RLMethodImpl extends RLFunctionImpl implements RLMethod {
	public RLMethodImpl() {
		super(((RLogicPackageImpl) RLogicPackageImpl.init()).getEClass("RLMethod"));
	}
}
