/*
 * Builds the objects of the xJCL model. init hands back the factory already registered for the
 * xJCL namespace, or a new one. create reads an EClass's classifier ID and calls the typed create
 * method for it. Each typed method returns a new, unattached object of the matching implementation
 * class. The implementation classes have protected constructors, so code outside this package gets
 * its instances here.
 */
package com.ibm.etools.wcg.model.xjcl.impl;

import com.ibm.etools.wcg.model.xjcl.BatchDataStreamsType;
import com.ibm.etools.wcg.model.xjcl.BdsType;
import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmRefType;
import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.DocumentRoot;
import com.ibm.etools.wcg.model.xjcl.JobStepType;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.model.xjcl.ListenerType;
import com.ibm.etools.wcg.model.xjcl.PropType;
import com.ibm.etools.wcg.model.xjcl.PropsType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmsType;
import com.ibm.etools.wcg.model.xjcl.ResultsRefType;
import com.ibm.etools.wcg.model.xjcl.ReturncodeExpressionType;
import com.ibm.etools.wcg.model.xjcl.RunType;
import com.ibm.etools.wcg.model.xjcl.StepSchedulingCriteriaType;
import com.ibm.etools.wcg.model.xjcl.StepSchedulingType;
import com.ibm.etools.wcg.model.xjcl.SubstitutionPropsType;
import com.ibm.etools.wcg.model.xjcl.xJCLFactory;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates the elements of the xJCL model; the class ids are those the package gives its classes.
 */
public class xJCLFactoryImpl extends EFactoryImpl implements xJCLFactory {

	/** The factory registered for the xJCL namespace, else a new one. */
	public static xJCLFactory init() {
		// The registry may have nothing under this namespace. In that case it yields null, which
		// fails the instanceof test and falls through to a new factory. That new factory is not
		// put into the registry here.
		Object factory = EPackage.Registry.INSTANCE.getEFactory(xJCLPackage.eNS_URI);
		if (factory instanceof xJCLFactory)
			return (xJCLFactory) factory;
		return new xJCLFactoryImpl();
	}

	public xJCLFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Each case number has to equal the ID the package gives that class. If a class is added
		// to the package or moved within it, this switch must change too, or create returns the
		// wrong type. For example, a class with ID 7 gets a PropsTypeImpl and one with ID 4 gets a
		// DocumentRootImpl.
		switch (eClass.getClassifierID()) {
			case 0: return createBatchDataStreamsType();
			case 1: return createBdsType();
			case 2: return createCheckpointAlgorithmRefType();
			case 3: return createCheckpointAlgorithmType();
			case 4: return createDocumentRoot();
			case 5: return createJobStepType();
			case 6: return createJobType();
			case 7: return createPropsType();
			case 8: return createPropType();
			case 9: return createResultsAlgorithmsType();
			case 10: return createResultsAlgorithmType();
			case 11: return createResultsRefType();
			case 12: return createReturncodeExpressionType();
			case 13: return createStepSchedulingCriteriaType();
			case 14: return createStepSchedulingType();
			case 15: return createSubstitutionPropsType();
			case 16: return createListenerType();
			case 17: return createRunType();
			// Any ID outside 0 to 17 ends here. The exception names the class so the caller can
			// see which EClass was rejected.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Every call makes a fresh object with no container and no features set. The caller attaches
	 * it to a parent or a resource.
	 */
	public BatchDataStreamsType createBatchDataStreamsType() {
		return new BatchDataStreamsTypeImpl();
	}

	public BdsType createBdsType() {
		return new BdsTypeImpl();
	}

	public CheckpointAlgorithmRefType createCheckpointAlgorithmRefType() {
		return new CheckpointAlgorithmRefTypeImpl();
	}

	public CheckpointAlgorithmType createCheckpointAlgorithmType() {
		return new CheckpointAlgorithmTypeImpl();
	}

	public DocumentRoot createDocumentRoot() {
		return new DocumentRootImpl();
	}

	public JobStepType createJobStepType() {
		return new JobStepTypeImpl();
	}

	public JobType createJobType() {
		return new JobTypeImpl();
	}

	public PropsType createPropsType() {
		return new PropsTypeImpl();
	}

	public PropType createPropType() {
		return new PropTypeImpl();
	}

	public ResultsAlgorithmsType createResultsAlgorithmsType() {
		return new ResultsAlgorithmsTypeImpl();
	}

	public ResultsAlgorithmType createResultsAlgorithmType() {
		return new ResultsAlgorithmTypeImpl();
	}

	public ResultsRefType createResultsRefType() {
		return new ResultsRefTypeImpl();
	}

	public ReturncodeExpressionType createReturncodeExpressionType() {
		return new ReturncodeExpressionTypeImpl();
	}

	public StepSchedulingCriteriaType createStepSchedulingCriteriaType() {
		return new StepSchedulingCriteriaTypeImpl();
	}

	public StepSchedulingType createStepSchedulingType() {
		return new StepSchedulingTypeImpl();
	}

	public SubstitutionPropsType createSubstitutionPropsType() {
		return new SubstitutionPropsTypeImpl();
	}

	public ListenerType createListenerType() {
		return new ListenerTypeImpl();
	}

	public RunType createRunType() {
		return new RunTypeImpl();
	}

	/**
	 * The package here is whatever EPackage this factory is linked to, cast to the xJCL package
	 * type.
	 */
	public xJCLPackage getxJCLPackage() {
		return (xJCLPackage) getEPackage();
	}
}
