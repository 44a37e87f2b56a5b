/*
 * Factory interface with one create method per xJCL model element type, plus access to the
 * xJCLPackage metadata.
 */
package com.ibm.etools.wcg.model.xjcl;

import com.ibm.etools.wcg.model.xjcl.impl.xJCLFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface xJCLFactory extends EFactory {
	/**
	 * Interface fields are static and final, so this shared factory is assigned once, when the
	 * interface is first initialized, from xJCLFactoryImpl.init().
	 */
	xJCLFactory eINSTANCE = xJCLFactoryImpl.init();

	BatchDataStreamsType createBatchDataStreamsType();

	BdsType createBdsType();

	CheckpointAlgorithmRefType createCheckpointAlgorithmRefType();

	CheckpointAlgorithmType createCheckpointAlgorithmType();

	DocumentRoot createDocumentRoot();

	JobStepType createJobStepType();

	JobType createJobType();

	PropsType createPropsType();

	PropType createPropType();

	ResultsAlgorithmsType createResultsAlgorithmsType();

	ResultsAlgorithmType createResultsAlgorithmType();

	ResultsRefType createResultsRefType();

	ReturncodeExpressionType createReturncodeExpressionType();

	StepSchedulingCriteriaType createStepSchedulingCriteriaType();

	StepSchedulingType createStepSchedulingType();

	SubstitutionPropsType createSubstitutionPropsType();
	
	ListenerType createListenerType();
	
	RunType createRunType();

	xJCLPackage getxJCLPackage();
}
