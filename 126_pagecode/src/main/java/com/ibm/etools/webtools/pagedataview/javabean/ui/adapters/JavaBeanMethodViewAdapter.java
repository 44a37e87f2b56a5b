package com.ibm.etools.webtools.pagedataview.javabean.ui.adapters;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.Signature;

import com.ibm.etools.webtools.pagedataview.javabean.introspection.IntrospectionHelper;

/**
 * View adapter of Java bean method page data nodes (written for the build: the Java bean page data view plug-in is in no
 * part; only what callers use: the method id written into and matched against the methodEntry doclets).
 */
public class JavaBeanMethodViewAdapter {

	/**
	 * The id of a method: its name and its erased, fully qualified parameter types, e.g. setFirstName(java.lang.String) -
	 * the form of JEM's Method.getMethodElementSignature, which the later page code tasks write into the same doclet.
	 */
	public static String generateMethodId(IMethod method) {
		StringBuilder sb = new StringBuilder(method.getElementName()).append('(');
		String[] params = method.getParameterTypes();
		for (int i = 0; i < params.length; i++) {
			String type = IntrospectionHelper.getFullyQualifiedType(Signature.getTypeErasure(params[i]), method);
			sb.append(i > 0 ? "," : "").append(type != null ? type : Signature.toString(params[i])); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return sb.append(')').toString();
	}
}
