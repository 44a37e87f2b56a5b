// Stand-in for Host On-Demand's helper class (com.ibm.eNetwork.HOD.common.Tools): only the type test
// by class name that the terminal beans use to tell a presentation space's kind without loading it.
package com.ibm.eNetwork.HOD.common;

public class Tools {

	/** Whether o's class, one of its superclasses or one of the interfaces they implement is named className. */
	public static boolean isInstanceOf(Object o, String className) {
		return o != null && isA(o.getClass(), className);
	}

	private static boolean isA(Class c, String className) {
		if (c == null) return false;
		if (c.getName().equals(className)) return true;
		Class[] interfaces = c.getInterfaces();
		for (int i = 0; i < interfaces.length; i++) {
			if (isA(interfaces[i], className)) return true;
		}
		return isA(c.getSuperclass(), className);
	}
}
