package com.ibm.etools.webtools.pagedataview.javabean.introspection;

import java.beans.Introspector;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * Type name help of the Java bean page data view (written in: that plug-in is in no part); only what callers use.
 */
public class IntrospectionHelper {

	/**
	 * The readable, fully qualified form of a type signature used in a method, e.g. "QList<QFoo;>;" in a source type
	 * importing java.util.List and com.x.Foo gives "java.util.List<com.x.Foo>"; array dimensions are kept as "[]".
	 * Primitives, wildcards and names of binary types or that can't be resolved keep their Signature.toString form;
	 * null when the signature is malformed or the Java model fails.
	 */
	public static final String getFullyQualifiedType(String typeSignature, IMethod method) {
		try {
			int arrayCount = Signature.getArrayCount(typeSignature);
			String element = Signature.getElementType(typeSignature);
			int kind = Signature.getTypeSignatureKind(element);
			if (kind != Signature.CLASS_TYPE_SIGNATURE)
				return Signature.toString(typeSignature);
			String name = Signature.toString(Signature.getTypeErasure(element));
			IType declaring = method.getDeclaringType();
			if (declaring != null && !declaring.isBinary()) {
				String[][] resolved = declaring.resolveType(name);
				if (resolved != null && resolved.length > 0)
					name = resolved[0][0].length() == 0 ? resolved[0][1] : resolved[0][0] + "." + resolved[0][1]; //$NON-NLS-1$
			}
			StringBuilder sb = new StringBuilder(name);
			String[] args = Signature.getTypeArguments(element);
			if (args.length > 0) {
				sb.append('<');
				for (int i = 0; i < args.length; i++) {
					String arg = getFullyQualifiedType(args[i], method);
					sb.append(i > 0 ? "," : "").append(arg == null ? Signature.toString(args[i]) : arg); //$NON-NLS-1$ //$NON-NLS-2$
				}
				sb.append('>');
			}
			for (int i = 0; i < arrayCount; i++)
				sb.append("[]"); //$NON-NLS-1$
			return sb.toString();
		} catch (IllegalArgumentException e) {
			return null;
		} catch (JavaModelException e) {
			return null;
		}
	}
	/** The fully qualified form of the method's return type (as getFullyQualifiedType(String, IMethod)); null when the Java model fails. */
	public static final String getFullyQualifiedType(IMethod method) {
		try {
			return getFullyQualifiedType(method.getReturnType(), method);
		} catch (JavaModelException e) {
			return null;
		}
	}

	/**
	 * The property name of an accessor method name: "getParamBean" gives "paramBean", "isValid" gives "valid" (the rest
	 * decapitalized as java.beans.Introspector does); other names are returned unchanged.
	 */
	public static final String decapitalizePropertyMethod(String methodName) {
		if ((methodName.startsWith("get") || methodName.startsWith("set")) && methodName.length() > 3) //$NON-NLS-1$ //$NON-NLS-2$
			return Introspector.decapitalize(methodName.substring(3));
		if (methodName.startsWith("is") && methodName.length() > 2) //$NON-NLS-1$
			return Introspector.decapitalize(methodName.substring(2));
		return methodName;
	}

	private static final String[][] PRIMITIVES = { { "boolean", "java.lang.Boolean" }, { "byte", "java.lang.Byte" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "char", "java.lang.Character" }, { "short", "java.lang.Short" }, { "int", "java.lang.Integer" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{ "long", "java.lang.Long" }, { "float", "java.lang.Float" }, { "double", "java.lang.Double" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	/** True when the type name is one of the eight Java primitive types (false for null). */
	public static final boolean isPrimitive(String type) {
		return getWrapperType(type) != null;
	}

	/** The fully qualified wrapper class of a primitive type name (int gives java.lang.Integer), or null for other names. */
	public static final String getWrapperType(String type) {
		for (int i = 0; i < PRIMITIVES.length; i++)
			if (PRIMITIVES[i][0].equals(type))
				return PRIMITIVES[i][1];
		return null;
	}
}
