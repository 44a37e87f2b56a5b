package com.ibm.etools.rlogic.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.rdbschema.*;
import com.ibm.etools.rlogic.*;

/** The routine model's RLUDF, its features held by EMF. */
public class RLUDFImpl extends RLFunctionImpl implements RLUDF {
	public RLUDFImpl() {
		super(((RLogicPackageImpl) RLogicPackageImpl.init()).getEClass("RLUDF"));
	}
}
