/*
 * Top-level job element: job-wide text attributes plus single children for scheduling criteria,
 * results algorithms, substitution properties, run, listener and properties.
 */
package com.ibm.etools.wcg.model.xjcl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface JobType extends EObject {

	String getJndiName();

	void setJndiName(String value);

	StepSchedulingCriteriaType getStepSchedulingCriteria();

	void setStepSchedulingCriteria(StepSchedulingCriteriaType value);

	/**
	 * Checkpoint algorithms and job steps are lists with no setter, so callers change them through
	 * the returned list.
	 */
	EList<CheckpointAlgorithmType> getCheckpointAlgorithm();

	ResultsAlgorithmsType getResultsAlgorithms();

	void setResultsAlgorithms(ResultsAlgorithmsType value);

	SubstitutionPropsType getSubstitutionProps();

	void setSubstitutionProps(SubstitutionPropsType value);

	EList<JobStepType> getJobStep();

	String getName();

	void setName(String value);

	String getDefaultApplicationName();

	void setDefaultApplicationName(String value);

	RunType getRun();

	void setRun(RunType value);

	PropsType getProps();

	void setProps(PropsType value);

	ListenerType getListener();

	void setListener(ListenerType value);

	String getJobType();

	void setJobType(String value);

}
