package com.ibm.etools.wcg.model.xjcl.impl;

import com.ibm.etools.wcg.model.xjcl.PropsType;
import com.ibm.etools.wcg.model.xjcl.RunType;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * The xJCL RunType element. Its features are kept reflectively (all of them are dynamic
 * features of the class the package defines), so containment and notification follow the model.
 */
public class RunTypeImpl extends XJCLObjectImpl implements RunType {

	protected RunTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return xJCLPackage.Literals.RUN_TYPE;
	}

	public PropsType getProps() {
		return (PropsType) eGet(xJCLPackage.Literals.RUN_TYPE__PROPS, true);
	}

	public void setProps(PropsType newValue) {
		eSet(xJCLPackage.Literals.RUN_TYPE__PROPS, newValue);
	}

	public String getInstances() {
		return (String) eGet(xJCLPackage.Literals.RUN_TYPE__INSTANCES, true);
	}

	public void setInstances(String newValue) {
		eSet(xJCLPackage.Literals.RUN_TYPE__INSTANCES, newValue);
	}

	public String getJvm() {
		return (String) eGet(xJCLPackage.Literals.RUN_TYPE__JVM, true);
	}

	public void setJvm(String newValue) {
		eSet(xJCLPackage.Literals.RUN_TYPE__JVM, newValue);
	}
}
