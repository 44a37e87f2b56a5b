package com.ibm.etools.wcg.model.xjcl.impl;

import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmsType;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The xJCL ResultsAlgorithmsType element. Its features are kept reflectively (all of them are dynamic
 * features of the class the package defines), so containment and notification follow the model.
 */
public class ResultsAlgorithmsTypeImpl extends XJCLObjectImpl implements ResultsAlgorithmsType {

	protected ResultsAlgorithmsTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return xJCLPackage.Literals.RESULTS_ALGORITHMS_TYPE;
	}

	@SuppressWarnings("unchecked")
	public EList<ResultsAlgorithmType> getResultsAlgorithm() {
		return (EList<ResultsAlgorithmType>) eGet(xJCLPackage.Literals.RESULTS_ALGORITHMS_TYPE__RESULTS_ALGORITHM, true);
	}
}
