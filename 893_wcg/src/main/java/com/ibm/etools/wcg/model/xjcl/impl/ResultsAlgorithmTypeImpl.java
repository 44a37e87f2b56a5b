package com.ibm.etools.wcg.model.xjcl.impl;

import com.ibm.etools.wcg.model.xjcl.PropsType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * The xJCL ResultsAlgorithmType element. Its features are kept reflectively (all of them are dynamic
 * features of the class the package defines), so containment and notification follow the model.
 */
public class ResultsAlgorithmTypeImpl extends XJCLObjectImpl implements ResultsAlgorithmType {

	protected ResultsAlgorithmTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return xJCLPackage.Literals.RESULTS_ALGORITHM_TYPE;
	}

	public String getClassname() {
		return (String) eGet(xJCLPackage.Literals.RESULTS_ALGORITHM_TYPE__CLASSNAME, true);
	}

	public void setClassname(String newValue) {
		eSet(xJCLPackage.Literals.RESULTS_ALGORITHM_TYPE__CLASSNAME, newValue);
	}

	public PropsType getProps() {
		return (PropsType) eGet(xJCLPackage.Literals.RESULTS_ALGORITHM_TYPE__PROPS, true);
	}

	public void setProps(PropsType newValue) {
		eSet(xJCLPackage.Literals.RESULTS_ALGORITHM_TYPE__PROPS, newValue);
	}

	public String getName() {
		return (String) eGet(xJCLPackage.Literals.RESULTS_ALGORITHM_TYPE__NAME, true);
	}

	public void setName(String newValue) {
		eSet(xJCLPackage.Literals.RESULTS_ALGORITHM_TYPE__NAME, newValue);
	}
}
