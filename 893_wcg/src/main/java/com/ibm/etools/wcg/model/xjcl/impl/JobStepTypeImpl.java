/*
 * Implements the job step element of the xJCL model by routing every getter and setter through
 * eGet and eSet with the package's feature literal, so the class keeps no field of its own. Single
 * features such as the names, class name, scheduling, checkpoint reference, data streams,
 * properties and run each have a getter and a setter. The results references are a list that is
 * only read and changed in place.
 */
package com.ibm.etools.wcg.model.xjcl.impl;

import com.ibm.etools.wcg.model.xjcl.BatchDataStreamsType;
import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmRefType;
import com.ibm.etools.wcg.model.xjcl.JobStepType;
import com.ibm.etools.wcg.model.xjcl.PropsType;
import com.ibm.etools.wcg.model.xjcl.ResultsRefType;
import com.ibm.etools.wcg.model.xjcl.RunType;
import com.ibm.etools.wcg.model.xjcl.StepSchedulingType;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The xJCL JobStepType element. Its features are kept reflectively (all of them are dynamic
 * features of the class the package defines), so containment and notification follow the model.
 */
public class JobStepTypeImpl extends XJCLObjectImpl implements JobStepType {

	protected JobStepTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The class returned here decides which features eGet and eSet accept, so each literal
		// used below must be one of JOB_STEP_TYPE's features.
		return xJCLPackage.Literals.JOB_STEP_TYPE;
	}

	public String getJndiName() {
		// The true argument asks eGet to resolve a proxy before returning it. For a plain string
		// value it has no effect.
		return (String) eGet(xJCLPackage.Literals.JOB_STEP_TYPE__JNDI_NAME, true);
	}

	public void setJndiName(String newValue) {
		eSet(xJCLPackage.Literals.JOB_STEP_TYPE__JNDI_NAME, newValue);
	}

	public String getClassname() {
		return (String) eGet(xJCLPackage.Literals.JOB_STEP_TYPE__CLASSNAME, true);
	}

	public void setClassname(String newValue) {
		eSet(xJCLPackage.Literals.JOB_STEP_TYPE__CLASSNAME, newValue);
	}

	public StepSchedulingType getStepScheduling() {
		return (StepSchedulingType) eGet(xJCLPackage.Literals.JOB_STEP_TYPE__STEP_SCHEDULING, true);
	}

	public void setStepScheduling(StepSchedulingType newValue) {
		eSet(xJCLPackage.Literals.JOB_STEP_TYPE__STEP_SCHEDULING, newValue);
	}

	public CheckpointAlgorithmRefType getCheckpointAlgorithmRef() {
		return (CheckpointAlgorithmRefType) eGet(xJCLPackage.Literals.JOB_STEP_TYPE__CHECKPOINT_ALGORITHM_REF, true);
	}

	public void setCheckpointAlgorithmRef(CheckpointAlgorithmRefType newValue) {
		eSet(xJCLPackage.Literals.JOB_STEP_TYPE__CHECKPOINT_ALGORITHM_REF, newValue);
	}

	public BatchDataStreamsType getBatchDataStreams() {
		return (BatchDataStreamsType) eGet(xJCLPackage.Literals.JOB_STEP_TYPE__BATCH_DATA_STREAMS, true);
	}

	public void setBatchDataStreams(BatchDataStreamsType newValue) {
		eSet(xJCLPackage.Literals.JOB_STEP_TYPE__BATCH_DATA_STREAMS, newValue);
	}

	public PropsType getProps() {
		return (PropsType) eGet(xJCLPackage.Literals.JOB_STEP_TYPE__PROPS, true);
	}

	public void setProps(PropsType newValue) {
		eSet(xJCLPackage.Literals.JOB_STEP_TYPE__PROPS, newValue);
	}

	@SuppressWarnings("unchecked")
	public EList<ResultsRefType> getResultsRef() {
		// For a many-valued feature eGet returns the feature's own list, so callers add and remove
		// results references through it. That is why there is no setter, and the cast to the
		// element type is unchecked.
		return (EList<ResultsRefType>) eGet(xJCLPackage.Literals.JOB_STEP_TYPE__RESULTS_REF, true);
	}

	public String getName() {
		return (String) eGet(xJCLPackage.Literals.JOB_STEP_TYPE__NAME, true);
	}

	public void setName(String newValue) {
		eSet(xJCLPackage.Literals.JOB_STEP_TYPE__NAME, newValue);
	}

	public RunType getRun() {
		return (RunType) eGet(xJCLPackage.Literals.JOB_STEP_TYPE__RUN, true);
	}

	public void setRun(RunType newValue) {
		eSet(xJCLPackage.Literals.JOB_STEP_TYPE__RUN, newValue);
	}
}
