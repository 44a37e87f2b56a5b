/*
 * Stand-in for the application server's base deployment model (com.ibm.ejs.models.base, the
 * maker's, not served): finds a bean's bindings; they are kept in memory for as long as the bean
 * object lives (no binding file is read or written).
 */
package com.ibm.ejs.models.base.bindings.ejbbnd;

import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.emf.ecore.EObject;

public class EJBBindingsHelper {

	private static final Map BINDINGS = new WeakHashMap();

	/** The bindings of the bean, created empty on first request; null for no bean. */
	public static synchronized EnterpriseBeanBinding getEjbBinding(EObject bean) {
		if (bean == null)
			return null;
		EnterpriseBeanBinding binding = (EnterpriseBeanBinding) BINDINGS.get(bean);
		if (binding == null) {
			binding = new EnterpriseBeanBinding(bean);
			BINDINGS.put(bean, binding);
		}
		return binding;
	}
}
