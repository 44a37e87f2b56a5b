/*
 * Adds a resource reference, named after a listener port, to a bean's deployment descriptor. When
 * a JNDI name is given, it also adds a resource reference binding in the bean's bindings. A
 * reference is added only if no existing resource reference has that name. Static helpers find a
 * reference by name and read back the JNDI name it is bound to.
 */
package com.ibm.etools.websphere.ems.operations;

import com.ibm.ejs.models.base.bindings.commonbnd.ResourceRefBinding;
import com.ibm.ejs.models.base.bindings.commonbnd.impl.CommonbndFactoryImpl;
import com.ibm.ejs.models.base.bindings.ejbbnd.EJBBindingsHelper;
import com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.j2ee.common.impl.CommonFactoryImpl;
import com.ibm.etools.j2ee.common.impl.ResourceRefImpl;
import com.ibm.etools.websphere.ems.util.CMMGeneratorHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;

public class CMMResourceRefUpdateOperation extends CMMOperation {
	private static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected String portName;
	protected boolean type;
	protected EnterpriseBean bean;

	protected IProject project;
	protected String jndiName;
	
	public CMMResourceRefUpdateOperation(
		String portName,EnterpriseBean bean, IProject project, boolean type, String jndiName) {
		super();
		this.bean = bean;
		this.portName = portName;
		this.project = project;
		this.type = type;
		this.jndiName = jndiName;	
	}
	protected void execute(IProgressMonitor monitor)
		throws InvocationTargetException, InterruptedException, CoreException {
		
		com.ibm.etools.j2ee.common.ResourceRef resource =
			(com.ibm.etools.j2ee.common.ResourceRef) CommonFactoryImpl.getActiveFactory().createResourceRef();

		resource.setName(portName);

		// The type flag chooses between the two resource types held in CMMGeneratorHelper: true
		// gives resRefTypeOP, false gives resRefTypeIP.
		if (type) {
			resource.setType(CMMGeneratorHelper.resRefTypeOP);
		} else {
			resource.setType(CMMGeneratorHelper.resRefTypeIP);
		}
		// Sharing scope and authorization are both set to null, so neither is given a value on the
		// new reference.
		com.ibm.etools.j2ee.common.ResSharingScopeType scope = null;
		com.ibm.etools.j2ee.common.ResAuthTypeBase authType = null;

		resource.setResSharingScope(scope);
		resource.setAuth(authType);
		resource.setDescription(CMMGeneratorHelper.resRefDescr);
		EList resrcs = bean.getResourceRefs();
		// If the name is already used, nothing is added, not even a binding.
		if (!resNameUsed(resrcs, portName)) {
			resrcs.add(resource);
			if (jndiName!=null) {
				EnterpriseBeanBinding gBinding =
					EJBBindingsHelper.getEjbBinding(bean);
				ResourceRefBinding resourceBnding =
					CommonbndFactoryImpl
						.getActiveFactory()
						.createResourceRefBinding();
				resourceBnding.setJndiName(jndiName);
				resourceBnding.setBindingResourceRef(resource);
				((List)gBinding.getResRefBindings()).add(resourceBnding);
			}
		}
	}
	
	/**
	 * True when any existing reference has exactly the given name. Each element is cast to
	 * ResourceRefImpl.
	 */
	public static boolean resNameUsed(EList existingRefs, String refName) {
		Iterator itr = existingRefs.iterator();
		while (itr.hasNext()) {
			ResourceRefImpl extres = (ResourceRefImpl) itr.next();
			if (refName.equals(extres.getName()))
				return true;
		}
		return false;
	}

	public static ResourceRefImpl getResourceRef(EList resRefs, String ref) {
		Iterator itr = resRefs.iterator();
		while (itr.hasNext()) {
			ResourceRefImpl extres = (ResourceRefImpl) itr.next();
			if (ref.equals(extres.getName())) {
				return extres;
			}

		}
		return null;
	}

	/**
	 * Returns null when the bean lacks the named reference, has no bindings, or the reference has
	 * no binding. Otherwise returns the bound JNDI name.
	 */
	public static String getJNDIBindingName(
		EnterpriseBean bean,
		String refName) {
		ResourceRefImpl ref = getResourceRef(bean.getResourceRefs(), refName);

		if (ref == null)
			return null;

		EnterpriseBeanBinding gBinding = EJBBindingsHelper.getEjbBinding(bean);

		if (gBinding == null)
			return null;

		if (gBinding.getResRefBinding(ref) != null)
			return gBinding.getResRefBinding(ref).getJndiName();
		else
			return null;

	}
}
