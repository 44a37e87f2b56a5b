/*
 * Indexes JDICommMethodInfo objects by class and method name in a HashMap. Adding an entry with
 * the same pair replaces the earlier one, and get returns null for a pair that was never added.
 */
package com.ibm.etools.mft.debug.comm.jdi;

import java.util.HashMap;

public class JDICommMethodManager {
	public static final String copyright = "Licensed Material - Property of Example Corp <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2004, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();

	HashMap fMethods = null;

	public JDICommMethodManager() {
		super();
		fMethods = new HashMap();
	}

	public JDICommMethodInfo add(JDICommMethodInfo mi) {
		fMethods.put(createKey(mi.getClassName(), mi.getMethodName()), mi);
		return mi;
	}

	public JDICommMethodInfo get(String className, String methodName) {
		return (JDICommMethodInfo) fMethods
				.get(createKey(className, methodName));
	}

	public JDICommMethodInfo[] getAllMethodInfo() {
		return (JDICommMethodInfo[]) fMethods.values().toArray(
				new JDICommMethodInfo[fMethods.size()]);
	}

	/**
	 * The key is the two names joined with no separator, for example "C" + "m" gives "Cm".
	 */
	private String createKey(String className, String methodName) {
		return className + methodName;
	}

}
