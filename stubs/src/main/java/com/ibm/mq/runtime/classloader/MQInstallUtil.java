// Stand-in for the MQ runtime class loader's helper (com.ibm.mq.runtime.classloader, the maker's MQ
// support library), which reaches the installed MQ Java classes only through reflection. The stand-in
// loads them from the class path: an MQ class that is not there gives a null instance.
package com.ibm.mq.runtime.classloader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MQInstallUtil {

	/** A new instance of the named MQ class made with the constructor fitting args; null when the class is not there. */
	public static Object getInstance(String className, Object... args) throws MQInvocationException {
		Class cls;
		try {
			cls = Class.forName(className);
		} catch (ClassNotFoundException e) {
			return null;
		}
		java.lang.reflect.Constructor[] ctors = cls.getConstructors();
		for (int i = 0; i < ctors.length; i++) {
			if (fits(ctors[i].getParameterTypes(), args)) {
				try {
					return ctors[i].newInstance(args);
				} catch (Exception e) {
					throw new MQInvocationException(className, e);
				}
			}
		}
		throw new MQInvocationException(className, new NoSuchMethodException(className + ".<init>")); //$NON-NLS-1$
	}

	public static Object getStaticFieldValue(String className, String fieldName) throws MQInvocationException {
		try {
			return Class.forName(className).getField(fieldName).get(null);
		} catch (Exception e) {
			throw new MQInvocationException(className + '.' + fieldName, e);
		}
	}

	public static Object getFieldValue(Object target, String fieldName) throws MQInvocationException {
		try {
			return field(target, fieldName).get(target);
		} catch (Exception e) {
			throw new MQInvocationException(fieldName, e);
		}
	}

	public static void setFieldValue(Object target, String fieldName, Object value) throws MQInvocationException {
		try {
			field(target, fieldName).set(target, value);
		} catch (Exception e) {
			throw new MQInvocationException(fieldName, e);
		}
	}

	public static void invokeMethod(String methodName, Object target, Object[] args) throws MQInvocationException {
		invokeReturningMethod(methodName, target, args);
	}

	public static Object invokeReturningMethod(String methodName, Object target, Object[] args) throws MQInvocationException {
		Method[] methods = target.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(methodName) && fits(methods[i].getParameterTypes(), args)) {
				try {
					return methods[i].invoke(target, args);
				} catch (Exception e) {
					throw new MQInvocationException(methodName, e);
				}
			}
		}
		throw new MQInvocationException(methodName, new NoSuchMethodException(methodName));
	}

	private static Field field(Object target, String fieldName) throws NoSuchFieldException {
		return target.getClass().getField(fieldName);
	}

	private static boolean fits(Class[] types, Object[] args) {
		int n = args == null ? 0 : args.length;
		if (types.length != n)
			return false;
		for (int i = 0; i < n; i++) {
			if (args[i] != null && !box(types[i]).isInstance(args[i]))
				return false;
		}
		return true;
	}

	private static Class box(Class type) {
		if (!type.isPrimitive())
			return type;
		if (type == int.class)
			return Integer.class;
		if (type == long.class)
			return Long.class;
		if (type == boolean.class)
			return Boolean.class;
		if (type == byte.class)
			return Byte.class;
		if (type == short.class)
			return Short.class;
		if (type == char.class)
			return Character.class;
		if (type == float.class)
			return Float.class;
		return Double.class;
	}
}
