package com.ibm.etools.wcg.model.xjcl.impl;

import com.ibm.etools.wcg.model.xjcl.PropType;
import com.ibm.etools.wcg.model.xjcl.SubstitutionPropsType;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The xJCL SubstitutionPropsType element. Its features are kept reflectively (all of them are dynamic
 * features of the class the package defines), so containment and notification follow the model.
 */
public class SubstitutionPropsTypeImpl extends XJCLObjectImpl implements SubstitutionPropsType {

	protected SubstitutionPropsTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return xJCLPackage.Literals.SUBSTITUTION_PROPS_TYPE;
	}

	@SuppressWarnings("unchecked")
	public EList<PropType> getProp() {
		return (EList<PropType>) eGet(xJCLPackage.Literals.SUBSTITUTION_PROPS_TYPE__PROP, true);
	}
}
