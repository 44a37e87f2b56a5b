// Stand-in for Host On-Demand's bean property helper (com.ibm.eNetwork.beans.HOD.BeanUtil): property
// defaults combined, and the bean's setX / checkX methods found and called by reflection with the
// string value converted to the parameter type (String, boolean or int).
package com.ibm.eNetwork.beans.HOD;

import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class BeanUtil {

	/** base's properties overlaid by over's. */
	public static Properties combine(Properties base, Properties over) {
		Properties p = new Properties();
		copy(base, p);
		copy(over, p);
		return p;
	}

	private static void copy(Properties from, Properties to) {
		if (from == null) return;
		for (Enumeration e = from.propertyNames(); e.hasMoreElements();) {
			String k = (String) e.nextElement();
			to.setProperty(k, from.getProperty(k));
		}
	}

	public static Hashtable getAllSetMethods(Class c) { return methods(c, "set"); } //$NON-NLS-1$

	public static Hashtable getAllCheckMethods(Class c) { return methods(c, "check"); } //$NON-NLS-1$

	/** one-argument public methods named prefix+Property, keyed by property name (first letter lower-cased) */
	private static Hashtable methods(Class c, String prefix) {
		Hashtable t = new Hashtable();
		Method[] ms = c.getMethods();
		for (int i = 0; i < ms.length; i++) {
			String n = ms[i].getName();
			if (n.length() > prefix.length() && n.startsWith(prefix) && ms[i].getParameterTypes().length == 1) {
				String prop = Character.toLowerCase(n.charAt(prefix.length())) + n.substring(prefix.length() + 1);
				t.put(prop, ms[i]);
				t.put(n.substring(prefix.length()), ms[i]);
			}
		}
		return t;
	}

	public static void invokeSetMethod(String prop, String newVal, String oldVal, Object bean, Hashtable setMethods)
			throws NoSuchMethodException, InvocationTargetException {
		Method m = (Method) setMethods.get(prop);
		if (m == null) throw new NoSuchMethodException(prop);
		try {
			m.invoke(bean, new Object[] { convert(newVal, m.getParameterTypes()[0]) });
		} catch (IllegalAccessException e) {
			throw new NoSuchMethodException(prop + ": " + e.getMessage()); //$NON-NLS-1$
		}
	}

	public static void invokeCheckMethod(String prop, String newVal, String oldVal, Object bean, Hashtable checkMethods, Object source)
			throws PropertyVetoException {
		Method m = (Method) checkMethods.get(prop);
		if (m == null) return;
		try {
			m.invoke(bean, new Object[] { convert(newVal, m.getParameterTypes()[0]) });
		} catch (InvocationTargetException e) {
			if (e.getTargetException() instanceof PropertyVetoException) throw (PropertyVetoException) e.getTargetException();
			throw new PropertyVetoException(String.valueOf(e.getTargetException()), new java.beans.PropertyChangeEvent(source, prop, oldVal, newVal));
		} catch (Exception e) {
			throw new PropertyVetoException(e.toString(), new java.beans.PropertyChangeEvent(source, prop, oldVal, newVal));
		}
	}

	private static Object convert(String v, Class type) {
		if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(v);
		if (type == int.class || type == Integer.class) return Integer.valueOf(v.trim());
		return v;
	}
}
