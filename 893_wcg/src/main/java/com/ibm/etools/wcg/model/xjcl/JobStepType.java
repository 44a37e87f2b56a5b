/*
 * One job step: text attributes for name, JNDI name and class name, plus single child elements for
 * scheduling, checkpoint reference, data streams, properties and run settings.
 */
package com.ibm.etools.wcg.model.xjcl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface JobStepType extends EObject {

	String getJndiName();

	void setJndiName(String value);

	String getClassname();

	void setClassname(String value);

	StepSchedulingType getStepScheduling();

	void setStepScheduling(StepSchedulingType value);

	CheckpointAlgorithmRefType getCheckpointAlgorithmRef();

	void setCheckpointAlgorithmRef(CheckpointAlgorithmRefType value);

	BatchDataStreamsType getBatchDataStreams();

	void setBatchDataStreams(BatchDataStreamsType value);

	PropsType getProps();

	void setProps(PropsType value);

	/**
	 * Results references are the step's only list; no setter exists, so callers edit the returned
	 * list in place.
	 */
	EList<ResultsRefType> getResultsRef();

	String getName();

	void setName(String value);

	RunType getRun();

	void setRun(RunType value);

}
