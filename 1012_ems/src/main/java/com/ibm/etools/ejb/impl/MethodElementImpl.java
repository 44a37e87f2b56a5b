/*
 * Names one method of a bean's interface by method name, parameter type names and interface kind.
 * The interface kind is compared against the MethodElement constants by the isHome, isRemote,
 * isLocalHome and isLocal checks.
 */
package com.ibm.etools.ejb.impl;

import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MethodElement;
import com.ibm.etools.java.JavaParameter;
import com.ibm.etools.java.Method;

/**
 * A method element naming one method of one of a bean's interfaces.
 */
public class MethodElementImpl extends EObjectImpl implements MethodElement {

	protected EnterpriseBean enterpriseBean;
	protected String name;
	protected String parms;
	protected String type;

	public MethodElementImpl(EnterpriseBean enterpriseBean, String name, String parms, String type) {
		super();
		this.enterpriseBean = enterpriseBean;
		this.name = name;
		// A null parameter list becomes "", so getSignature gives "name()" instead of failing.
		this.parms = parms == null ? "" : parms.trim(); //$NON-NLS-1$
		this.type = type;
	}

	/** The element of a method of the bean's interface of the given kind. */
	public static MethodElement forMethod(EnterpriseBean bean, Method method, String type) {
		StringBuffer parms = new StringBuffer();
		// Joins the parameters' Java type names with single spaces. Example: parameters of types
		// int and long give "int long".
		for (int i = 0; i < method.getParameters().size(); i++) {
			if (i > 0)
				parms.append(' ');
			parms.append(((JavaParameter) method.getParameters().get(i)).getJavaType().getJavaName());
		}
		return new MethodElementImpl(bean, method.getName(), parms.toString(), type);
	}

	public EnterpriseBean getEnterpriseBean() { return enterpriseBean; }
	public String getName() { return name; }
	public String getParms() { return parms; }
	public String getType() { return type; }

	public String getSignature() {
		// The spaces become commas. Example: name "find" with parms "int long" gives
		// "find(int,long)".
		return name + "(" + parms.replace(' ', ',') + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * A null type makes each of these checks false.
	 */
	public boolean isHome() { return HOME.equals(type); }
	public boolean isRemote() { return REMOTE.equals(type); }
	public boolean isLocalHome() { return LOCAL_HOME.equals(type); }
	public boolean isLocal() { return LOCAL.equals(type); }

	public String toString() {
		return getSignature();
	}
}
