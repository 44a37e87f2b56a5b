package com.ibm.etools.websphere.tools.util;

import com.ibm.etools.websphere.tools.servers.DebugConstants;

/**
 * Trace and dump output is gated by DebugConstants; the two-argument trace writes to standard
 * error while the others use standard output.
 */
public class Tracer {
	
	public static final String copyright = "(c) Copyright Example Corporation 2001.";

	/**
	 * Dumps information
	 * @param clazz the class that produced the information.
	 * @param method the method that produced the information.
	 * @param message the message to display
	 */
	public static void dump(Class clazz, String method, String message) {
		if (DebugConstants.getDump()) {
			StringBuffer sbBuf = new StringBuffer();
			if (clazz != null) {
				sbBuf.append(clazz.getName());
			}
			if (method != null) {
				// No separator is added before the message, so "run" plus "start" prints as
				// ".runstart".
				sbBuf.append(".").append(method);
			}
			if (message != null) {
				sbBuf.append(message);
			}
			System.out.println(sbBuf.toString());
		}
	}

	/**
	 * Dumps information
	 * @param object the object that produced the information.
	 * @param method the method that produced the information.
	 * @param message the message to display
	 */
	public static void dump(Object object, String method, String message) {
		if (DebugConstants.getDump()) {
			StringBuffer sbBuf = new StringBuffer();
			if (object != null) {
				sbBuf.append(object.getClass().getName());
			}
			if (method != null) {
				sbBuf.append(".").append(method);
			}
			if (message != null) {
				sbBuf.append(message);
			}
			System.out.println(sbBuf.toString());
		}
	}


	/**
	 * Traces information
	 * @param clazz the class that produced the information.
	 * @param message the message to display
	 */
	public static void trace(Class clazz, String message) {
		if (DebugConstants.getTrace()) {
			if (clazz != null) {
				System.err.print(clazz.getName() + ".");
			}
			System.err.println(message);
		}
	}

	/**
	 * Traces information
	 * @param clazz the class that produced the information.
	 * @param method the method that produced the information.
	 * @param message the message to display
	 */
	public static void trace(Class clazz, String method, String message) {
		if (DebugConstants.getTrace()) {
			StringBuffer sbBuf = new StringBuffer();
			if (clazz != null) {
				sbBuf.append(clazz.getName());
			}
			if (method != null) {
				sbBuf.append(".").append(method);
			}
			if (message != null) {
				sbBuf.append(message);
			}
			System.out.println(sbBuf.toString());
		}
	}

	/**
	 * Traces information
	 * @param object the object that produced the information.
	 * @param message the message to display
	 */
	public static void trace(Object object, String message) {
		if (DebugConstants.getTrace()) {
			if (object != null) {
				System.err.print(object.getClass().getName() + ".");
			}
			System.err.println(message);
		}
	}

	/**
	 * Traces information
	 * @param object the object that produced the information.
	 * @param method the method that produced the information.
	 * @param message the message to display
	 */
	public static void trace(Object object, String method, String message) {
		if (DebugConstants.getTrace()) {
			StringBuffer sbBuf = new StringBuffer();
			if (object != null) {
				sbBuf.append(object.getClass().getName());
			}
			if (method != null) {
				sbBuf.append(".").append(method);
			}
			if (message != null) {
				sbBuf.append(message);
			}
			System.out.println(sbBuf.toString());
		}
	}

}
