package com.ibm.etools.rlogic;

import org.eclipse.emf.ecore.EObject;

/** The build options of a routine. */
public interface RLExtendedOptions extends EObject {
	/** The routine these options belong to. */
	RLRoutine getRoutine();
	boolean isForDebug();
	void setForDebug(boolean value);
	void setCompileOpts(String value);
	void setPreCompileOpts(String value);
	void setLinkOpts(String value);
	void setClasspathCompileJars(String value);
	String getCompileOpts();
	String getPreCompileOpts();
	String getLinkOpts();
	String getClasspathCompileJars();
}
