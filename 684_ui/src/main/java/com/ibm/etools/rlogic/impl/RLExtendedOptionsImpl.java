package com.ibm.etools.rlogic.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.rdbschema.*;
import com.ibm.etools.rlogic.*;

/** The routine model's RLExtendedOptions, its features held by EMF. */
public class RLExtendedOptionsImpl extends RLogicObjectImpl implements RLExtendedOptions {
	public RLExtendedOptionsImpl() {
		super(((RLogicPackageImpl) RLogicPackageImpl.init()).getEClass("RLExtendedOptions"));
	}
	protected RLExtendedOptionsImpl(EClass eClass) {
		super(eClass);
	}
	public RLRoutine getRoutine() { return (RLRoutine) get("routine"); }
	public boolean isForDebug() { return bool("forDebug"); }
	public void setForDebug(boolean value) { set("forDebug", Boolean.valueOf(value)); }
	public void setCompileOpts(String value) { set("compileOpts", value); }
	public void setPreCompileOpts(String value) { set("preCompileOpts", value); }
	public void setLinkOpts(String value) { set("linkOpts", value); }
	public void setClasspathCompileJars(String value) { set("classpathCompileJars", value); }
	public String getCompileOpts() { return (String) get("compileOpts"); }
	public String getPreCompileOpts() { return (String) get("preCompileOpts"); }
	public String getLinkOpts() { return (String) get("linkOpts"); }
	public String getClasspathCompileJars() { return (String) get("classpathCompileJars"); }
}
