package com.ibm.etools.ejb.codegen;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaParameter;
import org.eclipse.jem.java.Method;

/**
 * Helpers between the Java model of JEM and the Java model of JDT.
 */
public class EJBGenHelpers {

	private EJBGenHelpers() {
	}

	/**
	 * The JDT method of the JEM method: the method of the same name and parameter types in the JDT
	 * type the method's class is reflected from; null when the method is null, its class is not
	 * reflected from a JDT type or the type has no such method.
	 */
	public static IMethod getMethod(Method method) {
		if (method == null)
			return null;
		JavaClass javaClass = method.getContainingJavaClass();
		Object reflectionType = javaClass == null ? null : javaClass.getReflectionType();
		if (!(reflectionType instanceof IType))
			return null;
		JavaParameter[] parameters = method.listParametersWithoutReturn();
		String[] parameterTypes = new String[parameters.length];
		for (int i = 0; i < parameters.length; i++)
			parameterTypes[i] = Signature.createTypeSignature(parameters[i].getJavaType().getQualifiedName(), true);
		IMethod ret = ((IType) reflectionType).getMethod(method.getName(), parameterTypes);
		return ret.exists() ? ret : null;
	}
}
