package com.ibm.etools.wcg.model.xjcl.util;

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
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.wcg.model.xjcl.xJCLPackage
 * @generated
 */
public class xJCLAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static xJCLPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public xJCLAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = xJCLPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject)object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected xJCLSwitch<Adapter> modelSwitch =
		new xJCLSwitch<Adapter>() 
		{
			public Adapter caseBatchDataStreamsType(BatchDataStreamsType object) 
			{
				return createBatchDataStreamsTypeAdapter();
			}
			public Adapter caseBdsType(BdsType object) 
			{
				return createBdsTypeAdapter();
			}
			public Adapter caseCheckpointAlgorithmRefType(CheckpointAlgorithmRefType object) 
			{
				return createCheckpointAlgorithmRefTypeAdapter();
			}
			public Adapter caseCheckpointAlgorithmType(CheckpointAlgorithmType object) 
			{
				return createCheckpointAlgorithmTypeAdapter();
			}
			public Adapter caseDocumentRoot(DocumentRoot object) 
			{
				return createDocumentRootAdapter();
			}
			public Adapter caseJobStepType(JobStepType object) 
			{
				return createJobStepTypeAdapter();
			}
			public Adapter caseJobType(JobType object) 
			{
				return createJobTypeAdapter();
			}
			public Adapter casePropsType(PropsType object) 
			{
				return createPropsTypeAdapter();
			}
			public Adapter casePropType(PropType object) 
			{
				return createPropTypeAdapter();
			}
			public Adapter caseResultsAlgorithmsType(ResultsAlgorithmsType object) 
			{
				return createResultsAlgorithmsTypeAdapter();
			}
			public Adapter caseResultsAlgorithmType(ResultsAlgorithmType object) 
			{
				return createResultsAlgorithmTypeAdapter();
			}
			public Adapter caseResultsRefType(ResultsRefType object) 
			{
				return createResultsRefTypeAdapter();
			}
			public Adapter caseReturncodeExpressionType(ReturncodeExpressionType object) 
			{
				return createReturncodeExpressionTypeAdapter();
			}
			public Adapter caseStepSchedulingCriteriaType(StepSchedulingCriteriaType object) 
			{
				return createStepSchedulingCriteriaTypeAdapter();
			}
			public Adapter caseStepSchedulingType(StepSchedulingType object) 
			{
				return createStepSchedulingTypeAdapter();
			}
			public Adapter caseSubstitutionPropsType(SubstitutionPropsType object) 
			{
				return createSubstitutionPropsTypeAdapter();
			}
			public Adapter caseListenerType(ListenerType object) 
			{
				return createListenerTypeAdapter();
			}
			public Adapter caseRunType(RunType object) 
			{
				return createRunTypeAdapter();
			}
			public Adapter defaultCase(EObject object) 
			{
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wcg.model.xjcl.BatchDataStreamsType <em>Batch Data Streams Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wcg.model.xjcl.BatchDataStreamsType
	 * @generated
	 */
	public Adapter createBatchDataStreamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wcg.model.xjcl.BdsType <em>Bds Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wcg.model.xjcl.BdsType
	 * @generated
	 */
	public Adapter createBdsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmRefType <em>Checkpoint Algorithm Ref Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmRefType
	 * @generated
	 */
	public Adapter createCheckpointAlgorithmRefTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmType <em>Checkpoint Algorithm Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmType
	 * @generated
	 */
	public Adapter createCheckpointAlgorithmTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wcg.model.xjcl.DocumentRoot
	 * @generated
	 */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wcg.model.xjcl.JobStepType <em>Job Step Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wcg.model.xjcl.JobStepType
	 * @generated
	 */
	public Adapter createJobStepTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wcg.model.xjcl.JobType <em>Job Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wcg.model.xjcl.JobType
	 * @generated
	 */
	public Adapter createJobTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wcg.model.xjcl.PropsType <em>Props Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wcg.model.xjcl.PropsType
	 * @generated
	 */
	public Adapter createPropsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wcg.model.xjcl.PropType <em>Prop Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wcg.model.xjcl.PropType
	 * @generated
	 */
	public Adapter createPropTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmsType <em>Results Algorithms Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmsType
	 * @generated
	 */
	public Adapter createResultsAlgorithmsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmType <em>Results Algorithm Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmType
	 * @generated
	 */
	public Adapter createResultsAlgorithmTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wcg.model.xjcl.ResultsRefType <em>Results Ref Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wcg.model.xjcl.ResultsRefType
	 * @generated
	 */
	public Adapter createResultsRefTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wcg.model.xjcl.ReturncodeExpressionType <em>Returncode Expression Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wcg.model.xjcl.ReturncodeExpressionType
	 * @generated
	 */
	public Adapter createReturncodeExpressionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wcg.model.xjcl.StepSchedulingCriteriaType <em>Step Scheduling Criteria Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wcg.model.xjcl.StepSchedulingCriteriaType
	 * @generated
	 */
	public Adapter createStepSchedulingCriteriaTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wcg.model.xjcl.StepSchedulingType <em>Step Scheduling Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wcg.model.xjcl.StepSchedulingType
	 * @generated
	 */
	public Adapter createStepSchedulingTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wcg.model.xjcl.SubstitutionPropsType <em>Substitution Props Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wcg.model.xjcl.SubstitutionPropsType
	 * @generated
	 */
	public Adapter createSubstitutionPropsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wcg.model.xjcl.ListenerType <em>Listener Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wcg.model.xjcl.ListenerType
	 * @generated
	 */
	public Adapter createListenerTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.wcg.model.xjcl.RunType <em>Run Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.wcg.model.xjcl.RunType
	 * @generated
	 */
	public Adapter createRunTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //xJCLAdapterFactory
