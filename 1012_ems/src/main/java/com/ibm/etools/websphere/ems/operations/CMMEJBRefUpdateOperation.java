/*
 * Adds an EJB reference to the message-driven bean held in the wizard model and, when the model
 * has a JNDI name, a matching binding in that bean's bindings. The remote flag chooses between a
 * remote reference, which names home and remote interfaces, and a local one, which names local
 * home and local interfaces. A reference is added only if no existing reference of the same kind
 * already has the name. Static helpers find references by name and read back the JNDI name bound
 * to one.
 */
package com.ibm.etools.websphere.ems.operations;

import com.ibm.ejs.models.base.bindings.commonbnd.EjbRefBinding;
import com.ibm.ejs.models.base.bindings.commonbnd.impl.CommonbndFactoryImpl;
import com.ibm.ejs.models.base.bindings.ejbbnd.EJBBindingsHelper;
import com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.j2ee.common.EJBLocalRef;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.etools.j2ee.common.impl.CommonFactoryImpl;
import com.ibm.etools.j2ee.common.impl.EJBLocalRefImpl;
import com.ibm.etools.j2ee.common.impl.EjbRefImpl;
import com.ibm.etools.websphere.ems.wizards.CMMModel;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;

public class CMMEJBRefUpdateOperation extends CMMOperation {
	private static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected CMMModel model;
	protected String refName;
	protected String refType;
	protected String refHome;
	protected String refRemote;
	protected String linkValue;
	protected String des;
	protected boolean remote;
	protected String jndiName;
	
	public CMMEJBRefUpdateOperation(
		CMMModel model,
		String refName,
		String refType,
		String refHome,
		String refRemote,
		String linkValue,
		String des,
		boolean remote) {
		super();
		this.model = model;
		this.refHome = refHome;
		this.refName = refName;
		this.refRemote = refRemote;
		// An empty link is stored as null, so no link value is set on the new reference.
		if ("".equals(linkValue))
			linkValue = null;
		this.linkValue = linkValue;
		this.des = des;
		this.remote = remote;
		// The JNDI name comes from the model, not from the arguments. If it is null, no binding is
		// created.
		jndiName = model.ejbRefJNDIName;
	}
	protected void execute(IProgressMonitor monitor)
		throws InvocationTargetException, InterruptedException, CoreException {
		
		if (remote) {
		// In the remote case, refHome and refRemote fill the home and remote interface names.
		EjbRef ejbRef = (EjbRef) CommonFactoryImpl.getActiveFactory().createEjbRef();

		ejbRef.setName(refName);
		ejbRef.setType(null);
		ejbRef.setHome(refHome);
		ejbRef.setRemote(refRemote);
		ejbRef.setLink(linkValue);
		ejbRef.setDescription(des);

		EList existingEjbRefs = model.mdbBean.getEjbRefs();

		// If the name is already used, neither the reference list nor the bindings change.
		if (!resNameUsed(existingEjbRefs, refName)) {
			existingEjbRefs.add(ejbRef);
			if (jndiName != null) {
				EnterpriseBeanBinding ejbBnd =
					EJBBindingsHelper.getEjbBinding(model.mdbBean);
				EjbRefBinding ejbRefBndg =
					CommonbndFactoryImpl
						.getActiveFactory()
						.createEjbRefBinding();
				ejbRefBndg.setJndiName(jndiName);
				ejbRefBndg.setBindingEjbRef(ejbRef);
				ejbBnd.getEjbRefBindings().add(ejbRefBndg);

			}
		}
		}
		else {
				// In the local case, the same two arguments fill the local home and local
				// interface names.
				EJBLocalRef localRef = (EJBLocalRef) CommonFactoryImpl.getActiveFactory().createEJBLocalRef();
				
				localRef.setName(refName);
				localRef.setType(null);
				localRef.setLocalHome(refHome);
				localRef.setLocal(refRemote);
				localRef.setLink(linkValue);
				localRef.setDescription(des);
		
				EList existingEjbLocalRefs = model.mdbBean.getEjbLocalRefs();
		
				if (!localResNameUsed(existingEjbLocalRefs, refName)) {
					existingEjbLocalRefs.add(localRef);
					if (jndiName != null) {
						EnterpriseBeanBinding ejbBnd =
							EJBBindingsHelper.getEjbBinding(model.mdbBean);
						EjbRefBinding ejbRefBndg =
							CommonbndFactoryImpl
								.getActiveFactory()
								.createEjbRefBinding();
						ejbRefBndg.setJndiName(jndiName);
						// The binding refers to the local reference through the EjbRef type.
						ejbRefBndg.setBindingEjbRef((EjbRef) localRef);
						ejbBnd.getEjbRefBindings().add(ejbRefBndg);
		
					}
				}		
		}
	}

	/**
	 * True when any reference in the list has exactly the given name. Each element is cast to
	 * EjbRefImpl.
	 */
	public static boolean resNameUsed(EList existingRefs, String refName) {
		Iterator itr = existingRefs.iterator();
		while (itr.hasNext()) {
			EjbRefImpl extres = (EjbRefImpl) itr.next();
			if (refName.equals(extres.getName()))
				return true;
		}
		return false;
	}

	/**
	 * Same check as resNameUsed, over local references cast to EJBLocalRefImpl.
	 */
	public static boolean localResNameUsed(EList existingLocalRefs, String refName) {
		Iterator itr = existingLocalRefs.iterator();
		while (itr.hasNext()) {
			EJBLocalRefImpl extres = (EJBLocalRefImpl) itr.next();
			if (refName.equals(extres.getName()))
				return true;
		}
		return false;
	}
	
	/**
	 * Returns the first reference whose name equals ref, or null if none does.
	 */
	public static EjbRef getEJBRef(EList extRefs, String ref) {
		Iterator itr = extRefs.iterator();
		while (itr.hasNext()) {
			EjbRef extres = (EjbRef) itr.next();
			if (ref.equals(extres.getName())) {
				return extres;
			}

		}
		return null;
	}
	
	/**
	 * Looks the name up in the bean's remote or local references. If it is found, returns the JNDI
	 * name of that reference's binding in the bean's bindings. If it is not found, returns the
	 * JNDI name bound to the default bean itself.
	 */
	public static String getJNDIBindingName(
		EnterpriseBean bean,
		EnterpriseBean defaultBean,
		String refName,
		boolean isRemote) {
		EjbRef ref = null;
		
		if (isRemote)
			ref = getEJBRef(bean.getEjbRefs(), refName);
		else
			ref = getEJBRef(bean.getEjbLocalRefs(),refName);	

		EnterpriseBeanBinding gBinding = null;
		if (ref == null) { //not this bean, so get default
			gBinding = EJBBindingsHelper.getEjbBinding(defaultBean);
			if (gBinding != null) {
				return gBinding.getJndiName();
			} else {
				return null;
			}
		} else {
			gBinding = EJBBindingsHelper.getEjbBinding(bean);
			if (gBinding == null)
				return null;
		}
		// Null is returned when the bean has no bindings or the reference has no binding.
		if (gBinding.getEjbRefBinding(ref) != null)
			return gBinding.getEjbRefBinding(ref).getJndiName();
		else
			return null;
		
				
	}	

}
