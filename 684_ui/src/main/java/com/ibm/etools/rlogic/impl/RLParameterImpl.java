/*
 * A routine parameter whose name, mode, type and comment are EMF features of RLParameter; a
 * routine's parms list contains it.
 */
package com.ibm.etools.rlogic.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.rdbschema.*;
import com.ibm.etools.rlogic.*;

/** The routine model's RLParameter, its features held by EMF. */
public class RLParameterImpl extends RLogicObjectImpl implements RLParameter {
	public RLParameterImpl() {
		super(((RLogicPackageImpl) RLogicPackageImpl.init()).getEClass("RLParameter"));
	}
	public String getName() { return (String) get("name"); }
	public void setName(String name) { set("name", name); }
	/**
	 * integer yields 0 for an unset mode, so such a parameter counts as neither 1 nor 2 in
	 * RLRoutineImpl.getInputParameters.
	 */
	public int getMode() { return integer("mode"); }
	public void setMode(int mode) { set("mode", Integer.valueOf(mode)); }
	/**
	 * type is a containment reference, so this parameter owns its schema-model member type.
	 */
	public RDBMemberType getType() { return (RDBMemberType) get("type"); }
	public String getComment() { return (String) get("comment"); }
	public void setComment(String comment) { set("comment", comment); }
	public boolean isAsLocator() { return bool("asLocator"); }
}
