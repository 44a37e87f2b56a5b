/*
 * Holds shared string keys and classpath template paths for the Java code-behind support.
 * InsertWDOAction passes CODEBEHIND as the model kind when it fetches a page's Java model.
 */
package com.ibm.etools.webtools.codebehind.java;

/**
 * Constants class for the Java Codebehind package.
 */
public final class JavaCodeBehindConstants {

	public static final String CODEBEHIND = "codebehind"; 
	public static final String JAVA = "java"; 
	public static final String PAGECODE_BASE_TEMPLATEPATH = "com/ibm/etools/webtools/codebehind/java/extensions/PageCodeBase.template";
	public static final String PAGECODE_TEMPLATEPATH = "com/ibm/etools/webtools/codebehind/java/extensions/PageCode.template";
	public static final String PAGECODE_BEANPREFIX  = "pc_";   //$NON-NLS-1$
	public static final String PAGECODE_BEANSCOPE = "request";  //$NON-NLS-1$
}
