/*
 * Holds the string constants shared by the codebehind Java support: model keys, classpath
 * locations of the page code and page code base templates, the name prefix and request scope for
 * page code beans, and a preference key. CODEBEHIND is the key JavaLocationGenerator passes to
 * JavaModelManager.getModel.
 */
package com.ibm.etools.webtools.codebehind.java;

public final class JavaPageCodeConstants {
	
	public static final String CODEBEHIND_JAVA	= "codebehind java"; //$NON-NLS-1$
	public static final String CODEBEHIND	= "codebehind"; //$NON-NLS-1$
	public static final String JAVA			= "java"; //$NON-NLS-1$

	public static final String PAGECODE_BASE_TEMPLATEPATH		= "com/ibm/etools/webtools/codebehind/java/extensions/PageCodeBase.template"; //$NON-NLS-1$
	public static final String PAGECODE_BASE_JAVA5_TEMPLATEPATH_12	= "com/ibm/etools/webtools/codebehind/java/extensions/PageCodeBase12.template"; //$NON-NLS-1$
	public static final String PAGECODE_BASE_JAVA5_TEMPLATEPATH	= "com/ibm/etools/webtools/codebehind/java/extensions/PageCodeBaseJava5.template"; //$NON-NLS-1$
	public static final String PAGECODE_TEMPLATEPATH			= "com/ibm/etools/webtools/codebehind/java/extensions/PageCode.template"; //$NON-NLS-1$

	public static final String PAGECODE_BEANPREFIX	= "pc_"; //$NON-NLS-1$
	public static final String PAGECODE_BEANSCOPE	= "request"; //$NON-NLS-1$
	public static final String QEV_MANAGED_BEAN_DIALOG_PREFERENCE = "com.ibm.etools.webtools.codebehind.java.qev.managedBeanDialogPref";  //$NON-NLS-1$
}
