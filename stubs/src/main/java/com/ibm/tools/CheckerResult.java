/*
 * Stand-in for com.ibm.tools.CheckerResult, the maker's document checker framework: one finding
 * of a check (resource, result id, severity 1 info / 2 warning / 3 error, line, column, message).
 */
package com.ibm.tools;

public interface CheckerResult {

	String getResource();

	int getId();

	int getSeverity();

	int getLine();

	int getColumn();

	String getMessage();
}
