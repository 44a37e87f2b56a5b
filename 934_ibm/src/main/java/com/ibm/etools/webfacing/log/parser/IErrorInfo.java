/*
 * Contract for gathering LogError records into separate convert and compile groups, each returned
 * as a raw Vector.
 */
package com.ibm.etools.webfacing.log.parser;

import java.util.Vector;

public interface IErrorInfo {

	public void addConvertError(LogError error);
	public void addCompileError(LogError error);
	
	public Vector getCompileErrors();
	public Vector getConvertErrors();

}
