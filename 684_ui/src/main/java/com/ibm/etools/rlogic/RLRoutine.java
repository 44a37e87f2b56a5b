package com.ibm.etools.rlogic;

import com.ibm.etools.rdbschema.RDBSchema;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A routine (stored procedure, user-defined function or method) of the routine model: its name, language, schema,
 * parameters (RLParameter), sources (RLSource), build options (RLExtendedOptions) and SQL routine attributes.
 */
public interface RLRoutine extends EObject {
	String getName();
	String getLanguage();
	String getParmStyle();
	String getSpecificName();
	RDBSchema getSchema();
	/** RLParameter, in order. */
	EList getParms();
	/** The parameters a caller passes in (mode 1 IN or 2 INOUT), in order. */
	java.util.List getInputParameters();
	/** RLSource; the first is the routine's main source. */
	EList getSource();
	/** RLExtendedOptions; the first holds the build options. */
	EList getExtOptions();
	String getDocFileName();
	/** The development-center folder the routine is filed in, or null. */
	Object getFolder();
	void setFolder(Object folder);
	void setDeterministic(boolean value);
	/** "FENCED" or "NOT FENCED". */
	void setFenced(String value);
	/** "THREADSAFE" or "NOT THREADSAFE". */
	void setThreadsafe(String value);
	void setDbInfo(boolean value);
	void setSqlDataAccess(String value);
	/** For a Java routine: the class and method that implement it. */
	String getClassName();
	String getMethodName();
	void setMethodName(String name);
	/** Marks the routine's DDL as needing to be generated again. */
	void setDirtyDDL(boolean value);
	boolean isDirtyDDL();
	/** The routine's qualified name (schema.name, or the name alone without a schema), used in titles and ids. */
	String getTitleBarUniqueIdentifier();
	void setName(String value);
	void setSpecificName(String value);
	void setSchema(RDBSchema value);
	/** Marks the routine as changed since it was last saved. */
	void setDirty(Boolean value);
	/** The type the routine returns, or null. */
	com.ibm.etools.rdbschema.RDBMemberType getRtnType();
	/** The routine's run settings profiles (RLRun). */
	EList getRun();
	/** The routine's comment (its COMMENT ON text). */
	String getComment();
	void setComment(String value);
	/** The schema and id of the jar a Java routine's classes are installed in. */
	String getJarSchema();
	void setJarSchema(String value);
	String getJarName();
	void setJarName(String value);
	/** The workspace folder of the routine's document (its resource), or "" when it has none. */
	String getDocumentPath();
}
