package com.ibm.etools.wcg.model.xjcl.impl;

import com.ibm.etools.wcg.model.xjcl.PropType;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * The xJCL PropType element. Its features are kept reflectively (all of them are dynamic
 * features of the class the package defines), so containment and notification follow the model.
 */
public class PropTypeImpl extends XJCLObjectImpl implements PropType {

	protected PropTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return xJCLPackage.Literals.PROP_TYPE;
	}

	public String getName() {
		return (String) eGet(xJCLPackage.Literals.PROP_TYPE__NAME, true);
	}

	public void setName(String newValue) {
		eSet(xJCLPackage.Literals.PROP_TYPE__NAME, newValue);
	}

	public String getValue() {
		return (String) eGet(xJCLPackage.Literals.PROP_TYPE__VALUE, true);
	}

	public void setValue(String newValue) {
		eSet(xJCLPackage.Literals.PROP_TYPE__VALUE, newValue);
	}
}
