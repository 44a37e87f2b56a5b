/*
 * Holds the constants shared by the Java validation rules. These are the local names of SCA
 * composite elements, the attribute names read from them, and the fully qualified rule
 * identifiers.
 */
package com.ibm.etools.sca.internal.java.core.validation;

import javax.xml.namespace.QName;

/**
 * Java Validation constants.
 *
 */
public interface IJavaValidationConstants {
	
	/**
	 * These are compared with an element's local name only; RemotableRule checks getLocalPart()
	 * against INTERFACE_JAVA to pick its branch.
	 */
	String IMPLEMENTATION_JAVA = "implementation.java"; //$NON-NLS-1$
	String INTERFACE_JAVA = "interface.java"; //$NON-NLS-1$
	String BINDING_WS = "binding.ws"; //$NON-NLS-1$
	
	/**
	 * Each attribute name has an empty namespace URI, so it matches an unprefixed attribute such
	 * as interface="a.b.C" on the element.
	 */
	QName INTERFACE_ATTR = new QName("", "interface");//$NON-NLS-1$ //$NON-NLS-2$
	QName CALLBACK_INTERFACE_ATTR = new QName("", "callbackInterface");//$NON-NLS-1$ //$NON-NLS-2$
	QName CLASS_ATTR = new QName("", "class"); //$NON-NLS-1$//$NON-NLS-2$
	
	/**
	 * RemotableRule uses JAVA_INTERFACE_RESOLVER_RULE as the key when reading messages posted
	 * earlier in the same validation context.
	 */
	String JAVA_INTERFACE_RECOGNIZER_RULE = "com.ibm.etools.sca.java.core.JavaInterfaceRecognizerRule"; //$NON-NLS-1$
	String JAVA_IMPL_RECOGNIZER_RULE = "com.ibm.etools.sca.java.core.JavaImplementationRecognizerRule"; //$NON-NLS-1$
	
	String JAVA_INTERFACE_RESOLVER_RULE = "com.ibm.etools.sca.java.core.JavaInterfaceResolverRule"; //$NON-NLS-1$
	String JAVA_IMPL_RESOLVER_RULE = "com.ibm.etools.sca.java.core.JavaImplementationResolverRule"; //$NON-NLS-1$
	
	String SERVICE_CONFIG_COMPAT_RULE = "com.ibm.etools.sca.java.core.ServiceConfigCompatibilityRule"; //$NON-NLS-1$
	String REFERENCE_CONFIG_COMPAT_RULE = "com.ibm.etools.sca.java.core.ReferenceConfigCompatibilityRule"; //$NON-NLS-1$
	
	String PROMOTE_SERVICE_COMPAT_RULE = "com.ibm.etools.sca.java.core.PromoteServiceCompatibilityRule"; //$NON-NLS-1$
	String PROMOTE_REFERENCE_COMPAT_RULE = "com.ibm.etools.sca.java.core.PromoteReferenceCompatibilityRule"; //$NON-NLS-1$
	
	String REMOTABLE_RULE = "com.ibm.etools.sca.java.core.RemotableRule"; //$NON-NLS-1$
	
}
