package com.ibm.etools.mft.debug.common.sourcedebug;

public interface IWBISourceInfo {
	
	/**
	 * The copyright notice
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n" +
	"5724-I66\n" +
	"(C) Copyright Example Corporation 2005, 2008. All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();
	
	/**
	 * @return the class name
	 */
	public String getClassName();
	
	/**
	 * sets the class name
	 * @param className the class name
	 */
	public void setClassName(String className);
	
	/**
	 * @return the method name
	 */
	public String getMethodName();
	
	/**
	 * sets the method name
	 * @param methodName method name
	 */
	public void setMethodName(String methodName);
	
	/**
	 * @return the line number in the class
	 */
	public int getLineNumber();
	
	/**
	 * sets the line number in the class
	 * @param lineNumber line number of method
	 */
	public void setLineNumber(int lineNumber);
	
	/**
	 * Read by the language checks in SourceDebugUtils, which call equals on it, so it must not be
	 * null there.
	 */
	public String getLanguage();
	public void setLanguage(String language);

}
