package com.ibm.etools.rlogic.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.rdbschema.*;
import com.ibm.etools.rlogic.*;

/** The routine model's RLRoutine, its features held by EMF. */
public abstract class RLRoutineImpl extends RLogicObjectImpl implements RLRoutine, RDBDocumentRoot {
	protected RLRoutineImpl(EClass eClass) {
		super(eClass);
	}
	private transient Object folder;
	public Object getFolder() { return folder; }
	public void setFolder(Object folder) { this.folder = folder; }
	public String getName() { return (String) get("name"); }
	public String getLanguage() { return (String) get("language"); }
	public String getParmStyle() { return (String) get("parmStyle"); }
	public String getSpecificName() { return (String) get("specificName"); }
	public RDBSchema getSchema() { return (RDBSchema) get("schema"); }
	public EList getParms() { return list("parms"); }
	public java.util.List getInputParameters() {
		java.util.List in = new java.util.ArrayList();
		for (Object p : getParms()) {
			int mode = ((RLParameter) p).getMode();
			if (mode == 1 || mode == 2) in.add(p);
		}
		return in;
	}
	public EList getSource() { return list("source"); }
	public EList getExtOptions() { return list("extOptions"); }
	public String getDocFileName() { return (String) get("docFileName"); }
	public void setDeterministic(boolean value) { set("deterministic", Boolean.valueOf(value)); }
	public void setFenced(String value) { set("fenced", value); }
	public void setThreadsafe(String value) { set("threadsafe", value); }
	public void setDbInfo(boolean value) { set("dbInfo", Boolean.valueOf(value)); }
	public void setSqlDataAccess(String value) { set("sqlDataAccess", value); }
	public String getClassName() { return (String) get("className"); }
	public String getMethodName() { return (String) get("methodName"); }
	public void setMethodName(String name) { set("methodName", name); }
	public void setDirtyDDL(boolean value) { set("dirtyDDL", Boolean.valueOf(value)); }
	public boolean isDirtyDDL() { return bool("dirtyDDL"); }
	public Boolean getDirty() { return (Boolean) get("dirty"); }
	public void setDirty(Boolean value) { set("dirty", value); }
	public String getTitleBarUniqueIdentifier() {
		RDBSchema schema = getSchema();
		return schema == null ? getName() : schema.getName() + "." + getName();
	}
	public void setName(String value) { set("name", value); }
	public void setSpecificName(String value) { set("specificName", value); }
	public void setSchema(RDBSchema value) { set("schema", value); }
	public RDBMemberType getRtnType() { return (RDBMemberType) get("rtnType"); }
	public EList getRun() { return list("run"); }
	public String getComment() { return (String) get("comment"); }
	public void setComment(String value) { set("comment", value); }
	public String getJarSchema() { return (String) get("jarSchema"); }
	public void setJarSchema(String value) { set("jarSchema", value); }
	public String getJarName() { return (String) get("jarName"); }
	public void setJarName(String value) { set("jarName", value); }
	public String getDocumentPath() {
		org.eclipse.emf.ecore.resource.Resource r = eResource();
		if (r == null || r.getURI() == null) return "";
		org.eclipse.emf.common.util.URI uri = r.getURI();
		if (uri.isPlatformResource()) uri = org.eclipse.emf.common.util.URI.createURI(uri.toPlatformString(true).substring(1));
		return uri.trimSegments(1).toString();
	}
}
