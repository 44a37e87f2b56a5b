package com.ibm.etools.webtools.webservice.data.internal;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.jem.internal.beaninfo.MethodProxy;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.Method;

/**
 * Describes one proxy bean: its instance name, the generated class and the interface whose methods
 * are listed.
 */
public class WSProxyBeanData  {
	
	String fProxyBeanInstanceName;
	JavaHelpers fProxyBeanClass;  //This is the generated java web service class that client sees, it implements the EndPointInterface
	JavaClass fEndPointInterface;  //java interface that defines the web service methods.
	/**
	 * Filled once in the constructor from every operation of the endpoint interface, inherited
	 * ones included.
	 */
	Vector fMethods;  //holds the methods of type method
	
	public WSProxyBeanData(String beanInstanceName, JavaHelpers proxyBeanClass, JavaClass endPointInterface) {
		fProxyBeanClass = proxyBeanClass;
		fEndPointInterface = endPointInterface;
		// initMethods assigns fMethods itself and returns it, so the assignment here stores the
		// same Vector.
		fMethods = initMethods(endPointInterface);
		fProxyBeanInstanceName = beanInstanceName;
	}

	/**
	 * @return Returns the fEndPointInterface.
	 */
	public JavaClass getEndPointInterface() {
		return fEndPointInterface;
	}
	/**
	 * @return Returns the fMethods.
	 */
	public Vector getMethods() {
		return fMethods;
	}
	/**
	 * @return Returns the fProxyBeanClass.
	 */
	public JavaHelpers getProxyBeanClass() {
		return fProxyBeanClass;
	}
	/**
	 * @return Returns the fProxyBeanInstanceName.
	 */
	public String getProxyBeanInstanceName() {
		return fProxyBeanInstanceName;
	}
	
	/**
	 * @param proxyBeanInstanceName The fProxyBeanInstanceName to set.
	 */
	public void setProxyBeanInstanceName(String proxyBeanInstanceName) {
		fProxyBeanInstanceName = proxyBeanInstanceName;
	}
	
	private Vector initMethods(JavaClass endPointInterface) {
		fMethods = new Vector();
		EList methods = endPointInterface.getEAllOperations();
		for (Iterator itr = methods.iterator(); itr.hasNext();) {
			EOperation bhav = (EOperation) itr.next();
			Method method = null;
			// Proxy operations are unwrapped to their Method; any other operation is cast straight
			// to Method, so a non-Method operation would throw ClassCastException.
			if (bhav instanceof MethodProxy)
				method = ((MethodProxy) bhav).getMethod();
			else
				method = (Method) bhav;

			fMethods.add(method);
		}
		return fMethods;

	}

}
