package com.ibm.etools.wcg.model.xjcl.impl;

import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmRefType;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * The xJCL CheckpointAlgorithmRefType element. Its features are kept reflectively (all of them are dynamic
 * features of the class the package defines), so containment and notification follow the model.
 */
public class CheckpointAlgorithmRefTypeImpl extends XJCLObjectImpl implements CheckpointAlgorithmRefType {

	protected CheckpointAlgorithmRefTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return xJCLPackage.Literals.CHECKPOINT_ALGORITHM_REF_TYPE;
	}

	public String getName() {
		return (String) eGet(xJCLPackage.Literals.CHECKPOINT_ALGORITHM_REF_TYPE__NAME, true);
	}

	public void setName(String newValue) {
		eSet(xJCLPackage.Literals.CHECKPOINT_ALGORITHM_REF_TYPE__NAME, newValue);
	}
}
