/*
 * Stand-in for the application server's base deployment model (com.ibm.ejs.models.base, the
 * maker's, not served): the bindings of one bean (ibm-ejb-jar-bnd.xmi), kept in memory.
 */
package com.ibm.ejs.models.base.bindings.ejbbnd;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import com.ibm.ejs.models.base.bindings.commonbnd.EjbRefBinding;
import com.ibm.ejs.models.base.bindings.commonbnd.ResourceRefBinding;

public class EnterpriseBeanBinding {

	private final EObject bean;
	private String jndiName;
	private final EList ejbRefBindings = new BasicEList();
	private final EList resRefBindings = new BasicEList();

	public EnterpriseBeanBinding(EObject bean) {
		this.bean = bean;
	}

	public EObject getEnterpriseBean() { return bean; }
	public String getJndiName() { return jndiName; }
	public void setJndiName(String value) { jndiName = value; }

	/** The ejb-ref bindings (EjbRefBinding). */
	public EList getEjbRefBindings() { return ejbRefBindings; }

	/** The resource-ref bindings (ResourceRefBinding). */
	public EList getResRefBindings() { return resRefBindings; }

	/** The binding of the reference, or null. */
	public EjbRefBinding getEjbRefBinding(EObject ref) {
		for (Iterator it = ejbRefBindings.iterator(); it.hasNext();) {
			EjbRefBinding b = (EjbRefBinding) it.next();
			if (b.getBindingEjbRef() == ref)
				return b;
		}
		return null;
	}

	/** The binding of the resource reference, or null. */
	public ResourceRefBinding getResRefBinding(EObject ref) {
		for (Iterator it = resRefBindings.iterator(); it.hasNext();) {
			ResourceRefBinding b = (ResourceRefBinding) it.next();
			if (b.getBindingResourceRef() == ref)
				return b;
		}
		return null;
	}
}
