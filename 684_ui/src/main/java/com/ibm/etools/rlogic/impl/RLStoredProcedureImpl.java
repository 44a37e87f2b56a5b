package com.ibm.etools.rlogic.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.rdbschema.*;
import com.ibm.etools.rlogic.*;

/** The routine model's RLStoredProcedure, its features held by EMF. */
public class RLStoredProcedureImpl extends RLRoutineImpl implements RLStoredProcedure {
	public RLStoredProcedureImpl() {
		super(((RLogicPackageImpl) RLogicPackageImpl.init()).getEClass("RLStoredProcedure"));
	}
	public void setResultSets(int count) { set("resultSets", Integer.valueOf(count)); }
	public boolean isModelResultSets() { return bool("modelResultSets"); }
	public void setModelResultSets(boolean value) { set("modelResultSets", Boolean.valueOf(value)); }
}
