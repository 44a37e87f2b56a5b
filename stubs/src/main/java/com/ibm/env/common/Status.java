// Stand-in for the maker's command environment framework (com.ibm.env, the forerunner of Web Tools'
// org.eclipse.wst.command.internal.env), which no registry serves: the outcome of a command.
package com.ibm.env.common;

public interface Status {
	int OK = 0;
	int INFO = 1;
	int WARNING = 2;
	int ERROR = 4;

	int getSeverity();

	String getMessage();

	/** The exception that caused the outcome, or null. */
	Throwable getException();
}
