/*
 * Holds a fixed build-level string and a license notice as constants; level and getWSABuildLevel
 * both return the same build-level constant.
 */
package com.ibm.etools.webedit.editor.css;

public class BuildInfo{
	public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1";
	public static final String copyright = 
	"Licensed Materials -- Property of Acme" + '\n' +
	"(c) Copyright Acme Holdings Limited, 2001,2004" + '\n' +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * @return	the current build level
	 */
	public static String level(){
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same constant as level(), so either accessor gives callers an identical value.
	 */
	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}}
