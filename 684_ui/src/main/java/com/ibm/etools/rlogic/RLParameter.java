package com.ibm.etools.rlogic;

import com.ibm.etools.rdbschema.RDBMemberType;

import org.eclipse.emf.ecore.EObject;

/** A parameter of a routine: name, mode (in, out, in/out), SQL type and comment. */
public interface RLParameter extends EObject {
	String getName();
	void setName(String name);
	int getMode();
	void setMode(int mode);
	RDBMemberType getType();
	String getComment();
	void setComment(String comment);
	boolean isAsLocator();
}
