package com.ibm.etools.java.adapters.jdom;

/**
 * Name rules of the Java model's source (JDOM) reflection.
 */
public class JDOMSearchHelper {

	private static final String[] PRIMITIVES = { "boolean", "byte", "char", "short", "int", "long", "float", "double" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	/** True for the name of a primitive type (not void, not an array). */
	public static boolean isPrimitive(String typeName) {
		if (typeName == null)
			return false;
		String name = typeName.trim();
		for (int i = 0; i < PRIMITIVES.length; i++)
			if (PRIMITIVES[i].equals(name))
				return true;
		return false;
	}
}
