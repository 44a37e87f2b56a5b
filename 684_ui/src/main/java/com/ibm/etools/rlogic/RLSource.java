package com.ibm.etools.rlogic;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A source of a routine: the file it is kept in, or its body text. */
public interface RLSource extends EObject {
	String getFileName();
	void setFileName(String fileName);
	String getBody();
	String getPackageName();
	/** The routines (RLRoutine) this source belongs to. */
	EList getRoutine();
	void setBody(String value);
	void setPackageName(String value);
	/** The DB2 package name the source's SQL is bound into. */
	String getDb2PackageName();
	void setDb2PackageName(String value);
}
