package org.eclipse.jem.internal.beaninfo;

import org.eclipse.emf.ecore.EOperation;
import org.eclipse.jem.java.Method;

/**
 * Stand-in for JEM BeanInfo's (org.eclipse.jem.beaninfo, not served) MethodProxy: the operation a
 * bean's introspection lists for a method, pointing at the Java model method it stands for. Only
 * the member callers use.
 */
public interface MethodProxy extends EOperation {

	/** The Java model method this operation stands for. */
	Method getMethod();
}
