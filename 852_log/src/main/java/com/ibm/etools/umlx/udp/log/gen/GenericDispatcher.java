package com.ibm.etools.umlx.udp.log.gen;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls, on a receiver, the one-argument method of a given name that best fits the runtime class
 * of the argument: the method taking the argument's own class, else its nearest superclass.
 */
public class GenericDispatcher {

	private final Object receiver;
	private final String methodName;

	public GenericDispatcher(Object receiver, String methodName) {
		this.receiver = receiver;
		this.methodName = methodName;
	}

	/**
	 * @return false when the receiver has no such method for the argument's class
	 */
	public boolean dispatch(Object argument) {
		for (Class c = argument.getClass(); c != null; c = c.getSuperclass()) {
			Method m;
			try {
				m = receiver.getClass().getMethod(methodName, new Class[] { c });
			} catch (NoSuchMethodException e) {
				continue;
			}
			try {
				m.invoke(receiver, new Object[] { argument });
				return true;
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e.toString());
			} catch (InvocationTargetException e) {
				Throwable t = e.getTargetException();
				if (t instanceof RuntimeException)
					throw (RuntimeException) t;
				if (t instanceof Error)
					throw (Error) t;
				throw new IllegalStateException(t.toString());
			}
		}
		return false;
	}
}
