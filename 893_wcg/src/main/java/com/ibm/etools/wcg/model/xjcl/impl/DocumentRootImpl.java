/*
 * Implements the root object of an XML-based EMF model. Every element or attribute that can appear
 * at the top level of a document is stored as one entry in a single feature map, mixed, and the
 * typed getters and setters are views onto that map, keyed by the feature literals in xJCLPackage.
 * Namespace prefixes and schema locations are kept in two separate string-to-string maps, and all
 * three collections are created on first use. The reflective methods eGet, eSet, eUnset, eIsSet
 * and eInverseRemove switch on feature IDs 0 to 22: mixed, the two maps, then the typed features
 * in the same order as the getters. Any other ID falls through to EObjectImpl.
 */
package com.ibm.etools.wcg.model.xjcl.impl;

import com.ibm.etools.wcg.model.xjcl.BatchDataStreamsType;
import com.ibm.etools.wcg.model.xjcl.BdsType;
import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmRefType;
import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.DocumentRoot;
import com.ibm.etools.wcg.model.xjcl.JobStepType;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.model.xjcl.PropType;
import com.ibm.etools.wcg.model.xjcl.PropsType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmsType;
import com.ibm.etools.wcg.model.xjcl.ResultsRefType;
import com.ibm.etools.wcg.model.xjcl.ReturncodeExpressionType;
import com.ibm.etools.wcg.model.xjcl.StepSchedulingCriteriaType;
import com.ibm.etools.wcg.model.xjcl.StepSchedulingType;
import com.ibm.etools.wcg.model.xjcl.SubstitutionPropsType;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getBatchDataStreams <em>Batch Data Streams</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getBds <em>Bds</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getCheckpointAlgorithm <em>Checkpoint Algorithm</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getCheckpointAlgorithmRef <em>Checkpoint Algorithm Ref</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getClassname <em>Classname</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getImplClass <em>Impl Class</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getJndiName <em>Jndi Name</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getJob <em>Job</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getJobStep <em>Job Step</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getLogicalName <em>Logical Name</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getProp <em>Prop</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getProps <em>Props</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getResultsAlgorithm <em>Results Algorithm</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getResultsAlgorithms <em>Results Algorithms</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getResultsRef <em>Results Ref</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getReturncodeExpression <em>Returncode Expression</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getSchedulingMode <em>Scheduling Mode</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getStepScheduling <em>Step Scheduling</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getStepSchedulingCriteria <em>Step Scheduling Criteria</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.DocumentRootImpl#getSubstitutionProps <em>Substitution Props</em>}</li>
 * </ul>
 * </p>
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
	 * @see #getMixed()
	 */
	protected FeatureMap mixed;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
	 * @see #getXMLNSPrefixMap()
	 */
	protected EMap<String, String> xMLNSPrefixMap;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
	 * @see #getXSISchemaLocation()
	 */
	protected EMap<String, String> xSISchemaLocation;

	/**
	 * The default value of the '{@link #getClassname() <em>Classname</em>}' attribute.
	 * @see #getClassname()
	 */
	protected static final String CLASSNAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getImplClass() <em>Impl Class</em>}' attribute.
	 * @see #getImplClass()
	 */
	protected static final String IMPL_CLASS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
	 * @see #getJndiName()
	 */
	protected static final String JNDI_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getLogicalName() <em>Logical Name</em>}' attribute.
	 * @see #getLogicalName()
	 */
	protected static final String LOGICAL_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getSchedulingMode() <em>Scheduling Mode</em>}' attribute.
	 * @see #getSchedulingMode()
	 */
	protected static final String SCHEDULING_MODE_EDEFAULT = null;

	/**
	 * Protected, so only subclasses and code in this package can call it. The three collection
	 * fields stay null here and are built lazily by their getters.
	 */
	protected DocumentRootImpl() {
		super();
	}

	/**
	 * EObjectImpl reports this as the object's class unless another is set. Feature literals such
	 * as DOCUMENT_ROOT__JOB are therefore looked up against DOCUMENT_ROOT.
	 */
	@Override
  protected EClass eStaticClass() {
		return xJCLPackage.Literals.DOCUMENT_ROOT;
	}


	/**
	 * Every typed accessor goes through this method, so the first call to any of them allocates
	 * the feature map. The 0 passed in is the feature ID of mixed itself, the same number that
	 * case 0 handles in the reflective switches.
	 */
	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	/**
	 * Lazily creates the namespace prefix map with EStringToStringMapEntryImpl entries. Feature ID
	 * 1 links it to case 1 in the reflective methods.
	 */
	public EMap<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			xMLNSPrefixMap = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 1);
		}
		return xMLNSPrefixMap;
	}

	/**
	 * Same lazy pattern as the prefix map, but with feature ID 2, matching case 2 in the switches
	 * below.
	 */
	public EMap<String, String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 2);
		}
		return xSISchemaLocation;
	}

	/**
	 * Reads this feature's entry from mixed with resolve set to true, so a proxy is resolved
	 * before it is returned. Returns null when mixed holds no entry for the feature, and the cast
	 * relies on that entry being a BatchDataStreamsType.
	 */
	public BatchDataStreamsType getBatchDataStreams() {
		return (BatchDataStreamsType)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__BATCH_DATA_STREAMS, true);
	}

	/**
	 * Adds to mixed through basicAdd, which records notifications in msgs and returns the chain
	 * for the caller to dispatch. eInverseRemove calls it with null to drop the entry while
	 * detaching a child.
	 */
	public NotificationChain basicSetBatchDataStreams(BatchDataStreamsType newBatchDataStreams, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(xJCLPackage.Literals.DOCUMENT_ROOT__BATCH_DATA_STREAMS, newBatchDataStreams, msgs);
	}

	/**
	 * Uses the map's set rather than basicAdd, so the map sends its own notifications. Both eSet
	 * and eUnset route here for feature ID 3.
	 */
	public void setBatchDataStreams(BatchDataStreamsType newBatchDataStreams) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__BATCH_DATA_STREAMS, newBatchDataStreams);
	}

	/**
	 * Follows the same get, basicSet and set pattern as the batch data streams feature, keyed by
	 * DOCUMENT_ROOT__BDS and mapped to feature ID 4.
	 */
	public BdsType getBds() {
		return (BdsType)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__BDS, true);
	}

	public NotificationChain basicSetBds(BdsType newBds, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(xJCLPackage.Literals.DOCUMENT_ROOT__BDS, newBds, msgs);
	}

	public void setBds(BdsType newBds) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__BDS, newBds);
	}

	/**
	 * Feature ID 5; the checkpoint algorithm lives in mixed like every other top-level feature, so
	 * setting a different feature leaves this entry in place.
	 */
	public CheckpointAlgorithmType getCheckpointAlgorithm() {
		return (CheckpointAlgorithmType)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__CHECKPOINT_ALGORITHM, true);
	}

	public NotificationChain basicSetCheckpointAlgorithm(CheckpointAlgorithmType newCheckpointAlgorithm, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(xJCLPackage.Literals.DOCUMENT_ROOT__CHECKPOINT_ALGORITHM, newCheckpointAlgorithm, msgs);
	}

	public void setCheckpointAlgorithm(CheckpointAlgorithmType newCheckpointAlgorithm) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__CHECKPOINT_ALGORITHM, newCheckpointAlgorithm);
	}

	/**
	 * Feature ID 6, the last object-valued feature before the run of string attributes at IDs 7 to
	 * 9.
	 */
	public CheckpointAlgorithmRefType getCheckpointAlgorithmRef() {
		return (CheckpointAlgorithmRefType)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__CHECKPOINT_ALGORITHM_REF, true);
	}

	public NotificationChain basicSetCheckpointAlgorithmRef(CheckpointAlgorithmRefType newCheckpointAlgorithmRef, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(xJCLPackage.Literals.DOCUMENT_ROOT__CHECKPOINT_ALGORITHM_REF, newCheckpointAlgorithmRef, msgs);
	}

	public void setCheckpointAlgorithmRef(CheckpointAlgorithmRefType newCheckpointAlgorithmRef) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__CHECKPOINT_ALGORITHM_REF, newCheckpointAlgorithmRef);
	}

	/**
	 * String attributes have no basicSet method, because their values are plain strings and not
	 * model objects. For the same reason they have no case in eInverseRemove.
	 */
	public String getClassname() {
		return (String)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__CLASSNAME, true);
	}

	/**
	 * Setting null stores the same value as the null default that eUnset uses for this feature.
	 */
	public void setClassname(String newClassname) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__CLASSNAME, newClassname);
	}

	public String getImplClass() {
		return (String)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__IMPL_CLASS, true);
	}

	public void setImplClass(String newImplClass) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__IMPL_CLASS, newImplClass);
	}

	public String getJndiName() {
		return (String)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__JNDI_NAME, true);
	}

	public void setJndiName(String newJndiName) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__JNDI_NAME, newJndiName);
	}

	/**
	 * Feature ID 10; eInverseRemove clears this entry through basicSetJob with a null value.
	 */
	public JobType getJob() {
		return (JobType)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__JOB, true);
	}

	public NotificationChain basicSetJob(JobType newJob, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(xJCLPackage.Literals.DOCUMENT_ROOT__JOB, newJob, msgs);
	}

	public void setJob(JobType newJob) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__JOB, newJob);
	}

	/**
	 * Feature ID 11; same pattern as getJob, keyed by DOCUMENT_ROOT__JOB_STEP.
	 */
	public JobStepType getJobStep() {
		return (JobStepType)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__JOB_STEP, true);
	}

	public NotificationChain basicSetJobStep(JobStepType newJobStep, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(xJCLPackage.Literals.DOCUMENT_ROOT__JOB_STEP, newJobStep, msgs);
	}

	public void setJobStep(JobStepType newJobStep) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__JOB_STEP, newJobStep);
	}

	/**
	 * String feature at ID 12, so it appears in eGet, eSet, eUnset and eIsSet but not in
	 * eInverseRemove.
	 */
	public String getLogicalName() {
		return (String)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__LOGICAL_NAME, true);
	}

	public void setLogicalName(String newLogicalName) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__LOGICAL_NAME, newLogicalName);
	}

	/**
	 * Feature ID 13, the first of the consecutive object-valued features that run through ID 18.
	 */
	public PropType getProp() {
		return (PropType)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__PROP, true);
	}

	public NotificationChain basicSetProp(PropType newProp, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(xJCLPackage.Literals.DOCUMENT_ROOT__PROP, newProp, msgs);
	}

	public void setProp(PropType newProp) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__PROP, newProp);
	}

	public PropsType getProps() {
		return (PropsType)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__PROPS, true);
	}

	public NotificationChain basicSetProps(PropsType newProps, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(xJCLPackage.Literals.DOCUMENT_ROOT__PROPS, newProps, msgs);
	}

	public void setProps(PropsType newProps) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__PROPS, newProps);
	}

	public ResultsAlgorithmType getResultsAlgorithm() {
		return (ResultsAlgorithmType)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__RESULTS_ALGORITHM, true);
	}

	public NotificationChain basicSetResultsAlgorithm(ResultsAlgorithmType newResultsAlgorithm, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(xJCLPackage.Literals.DOCUMENT_ROOT__RESULTS_ALGORITHM, newResultsAlgorithm, msgs);
	}

	public void setResultsAlgorithm(ResultsAlgorithmType newResultsAlgorithm) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__RESULTS_ALGORITHM, newResultsAlgorithm);
	}

	public ResultsAlgorithmsType getResultsAlgorithms() {
		return (ResultsAlgorithmsType)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__RESULTS_ALGORITHMS, true);
	}

	public NotificationChain basicSetResultsAlgorithms(ResultsAlgorithmsType newResultsAlgorithms, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(xJCLPackage.Literals.DOCUMENT_ROOT__RESULTS_ALGORITHMS, newResultsAlgorithms, msgs);
	}

	public void setResultsAlgorithms(ResultsAlgorithmsType newResultsAlgorithms) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__RESULTS_ALGORITHMS, newResultsAlgorithms);
	}

	public ResultsRefType getResultsRef() {
		return (ResultsRefType)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__RESULTS_REF, true);
	}

	public NotificationChain basicSetResultsRef(ResultsRefType newResultsRef, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(xJCLPackage.Literals.DOCUMENT_ROOT__RESULTS_REF, newResultsRef, msgs);
	}

	public void setResultsRef(ResultsRefType newResultsRef) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__RESULTS_REF, newResultsRef);
	}

	public ReturncodeExpressionType getReturncodeExpression() {
		return (ReturncodeExpressionType)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__RETURNCODE_EXPRESSION, true);
	}

	public NotificationChain basicSetReturncodeExpression(ReturncodeExpressionType newReturncodeExpression, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(xJCLPackage.Literals.DOCUMENT_ROOT__RETURNCODE_EXPRESSION, newReturncodeExpression, msgs);
	}

	public void setReturncodeExpression(ReturncodeExpressionType newReturncodeExpression) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__RETURNCODE_EXPRESSION, newReturncodeExpression);
	}

	/**
	 * String feature at ID 19, whose default is the null SCHEDULING_MODE_EDEFAULT.
	 */
	public String getSchedulingMode() {
		return (String)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__SCHEDULING_MODE, true);
	}

	public void setSchedulingMode(String newSchedulingMode) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__SCHEDULING_MODE, newSchedulingMode);
	}

	public StepSchedulingType getStepScheduling() {
		return (StepSchedulingType)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__STEP_SCHEDULING, true);
	}

	public NotificationChain basicSetStepScheduling(StepSchedulingType newStepScheduling, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(xJCLPackage.Literals.DOCUMENT_ROOT__STEP_SCHEDULING, newStepScheduling, msgs);
	}

	public void setStepScheduling(StepSchedulingType newStepScheduling) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__STEP_SCHEDULING, newStepScheduling);
	}

	public StepSchedulingCriteriaType getStepSchedulingCriteria() {
		return (StepSchedulingCriteriaType)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__STEP_SCHEDULING_CRITERIA, true);
	}

	public NotificationChain basicSetStepSchedulingCriteria(StepSchedulingCriteriaType newStepSchedulingCriteria, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(xJCLPackage.Literals.DOCUMENT_ROOT__STEP_SCHEDULING_CRITERIA, newStepSchedulingCriteria, msgs);
	}

	public void setStepSchedulingCriteria(StepSchedulingCriteriaType newStepSchedulingCriteria) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__STEP_SCHEDULING_CRITERIA, newStepSchedulingCriteria);
	}

	/**
	 * Feature ID 22, the highest ID handled by this class; the switches pass larger IDs to the
	 * superclass.
	 */
	public SubstitutionPropsType getSubstitutionProps() {
		return (SubstitutionPropsType)getMixed().get(xJCLPackage.Literals.DOCUMENT_ROOT__SUBSTITUTION_PROPS, true);
	}

	public NotificationChain basicSetSubstitutionProps(SubstitutionPropsType newSubstitutionProps, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(xJCLPackage.Literals.DOCUMENT_ROOT__SUBSTITUTION_PROPS, newSubstitutionProps, msgs);
	}

	public void setSubstitutionProps(SubstitutionPropsType newSubstitutionProps) {
		((FeatureMap.Internal)getMixed()).set(xJCLPackage.Literals.DOCUMENT_ROOT__SUBSTITUTION_PROPS, newSubstitutionProps);
	}

	/**
	 * Called while an object at the other end of a link is being detached. For the three
	 * collections it removes that object from the list. For the object-valued features it calls
	 * the matching basicSet with null, so the entry leaves mixed and its notifications are added
	 * to msgs.
	 */
	@Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList<?>)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList<?>)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
			case 3:
				return basicSetBatchDataStreams(null, msgs);
			case 4:
				return basicSetBds(null, msgs);
			case 5:
				return basicSetCheckpointAlgorithm(null, msgs);
			case 6:
				return basicSetCheckpointAlgorithmRef(null, msgs);
			// IDs 7, 8, 9, 12 and 19 have no case here because those features hold Strings and
			// never take part in inverse removal. Such IDs fall through to EObjectImpl.
			case 10:
				return basicSetJob(null, msgs);
			case 11:
				return basicSetJobStep(null, msgs);
			case 13:
				return basicSetProp(null, msgs);
			case 14:
				return basicSetProps(null, msgs);
			case 15:
				return basicSetResultsAlgorithm(null, msgs);
			case 16:
				return basicSetResultsAlgorithms(null, msgs);
			case 17:
				return basicSetResultsRef(null, msgs);
			case 18:
				return basicSetReturncodeExpression(null, msgs);
			case 20:
				return basicSetStepScheduling(null, msgs);
			case 21:
				return basicSetStepSchedulingCriteria(null, msgs);
			case 22:
				return basicSetSubstitutionProps(null, msgs);
		}
		// Handles every ID not matched above, including the string attribute IDs.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read that switches on feature ID. If coreType is true the caller gets the raw EMF
	 * structures, otherwise the views a generic client uses. The resolve flag is not consulted,
	 * because each typed getter already passes true to the feature map.
	 */
	@SuppressWarnings("unchecked")
	@Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				if (coreType) return getMixed();
				// Non-core callers get the feature map's wrapper object rather than the map
				// itself.
				return ((FeatureMap.Internal)getMixed()).getWrapper();
			case 1:
				// With coreType false, the EMap of entry objects is returned as a plain
				// java.util.Map view via map().
				if (coreType) return getXMLNSPrefixMap();
				else return getXMLNSPrefixMap().map();
			case 2:
				if (coreType) return getXSISchemaLocation();
				else return getXSISchemaLocation().map();
			// From here on each case returns the value of its typed getter, so a feature with no
			// entry in mixed yields null.
			case 3:
				return getBatchDataStreams();
			case 4:
				return getBds();
			case 5:
				return getCheckpointAlgorithm();
			case 6:
				return getCheckpointAlgorithmRef();
			case 7:
				return getClassname();
			case 8:
				return getImplClass();
			case 9:
				return getJndiName();
			case 10:
				return getJob();
			case 11:
				return getJobStep();
			case 12:
				return getLogicalName();
			case 13:
				return getProp();
			case 14:
				return getProps();
			case 15:
				return getResultsAlgorithm();
			case 16:
				return getResultsAlgorithms();
			case 17:
				return getResultsRef();
			case 18:
				return getReturncodeExpression();
			case 19:
				return getSchedulingMode();
			case 20:
				return getStepScheduling();
			case 21:
				return getStepSchedulingCriteria();
			case 22:
				return getSubstitutionProps();
		}
		// Unknown IDs are resolved by the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write that switches on the same IDs as eGet. Each case routes through the public
	 * setter or the collection's own set, so notifications are sent as in a direct call.
	 */
	@SuppressWarnings("unchecked")
	@Override
  public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			// Hands newValue to the feature map's set, which replaces the content of mixed as a
			// whole.
			case 0:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			// The map is cast to EStructuralFeature.Setting so its set method can take newValue
			// and replace the map's entries with it.
			case 1:
				((EStructuralFeature.Setting)getXMLNSPrefixMap()).set(newValue);
				return;
			case 2:
				((EStructuralFeature.Setting)getXSISchemaLocation()).set(newValue);
				return;
			// A newValue of the wrong type throws ClassCastException at the cast, before the
			// setter runs.
			case 3:
				setBatchDataStreams((BatchDataStreamsType)newValue);
				return;
			case 4:
				setBds((BdsType)newValue);
				return;
			case 5:
				setCheckpointAlgorithm((CheckpointAlgorithmType)newValue);
				return;
			case 6:
				setCheckpointAlgorithmRef((CheckpointAlgorithmRefType)newValue);
				return;
			// The string attributes take a String cast; null is accepted and equals their default.
			case 7:
				setClassname((String)newValue);
				return;
			case 8:
				setImplClass((String)newValue);
				return;
			case 9:
				setJndiName((String)newValue);
				return;
			case 10:
				setJob((JobType)newValue);
				return;
			case 11:
				setJobStep((JobStepType)newValue);
				return;
			case 12:
				setLogicalName((String)newValue);
				return;
			case 13:
				setProp((PropType)newValue);
				return;
			case 14:
				setProps((PropsType)newValue);
				return;
			case 15:
				setResultsAlgorithm((ResultsAlgorithmType)newValue);
				return;
			case 16:
				setResultsAlgorithms((ResultsAlgorithmsType)newValue);
				return;
			case 17:
				setResultsRef((ResultsRefType)newValue);
				return;
			case 18:
				setReturncodeExpression((ReturncodeExpressionType)newValue);
				return;
			case 19:
				setSchedulingMode((String)newValue);
				return;
			case 20:
				setStepScheduling((StepSchedulingType)newValue);
				return;
			case 21:
				setStepSchedulingCriteria((StepSchedulingCriteriaType)newValue);
				return;
			case 22:
				setSubstitutionProps((SubstitutionPropsType)newValue);
				return;
		}
		// IDs outside 0 to 22 are written by the superclass.
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting empties the three collections and stores null in every other feature, each time
	 * through the public setters so that listeners see the change.
	 */
	@Override
  public void eUnset(int featureID) {
		switch (featureID) {
			// clear() is called through the getter, so unsetting a collection that was never read
			// first creates it and then empties it.
			case 0:
				getMixed().clear();
				return;
			case 1:
				getXMLNSPrefixMap().clear();
				return;
			case 2:
				getXSISchemaLocation().clear();
				return;
			case 3:
				setBatchDataStreams((BatchDataStreamsType)null);
				return;
			case 4:
				setBds((BdsType)null);
				return;
			case 5:
				setCheckpointAlgorithm((CheckpointAlgorithmType)null);
				return;
			case 6:
				setCheckpointAlgorithmRef((CheckpointAlgorithmRefType)null);
				return;
			// Every string default is null, so unsetting a string attribute stores null, as the
			// object-valued cases do.
			case 7:
				setClassname(CLASSNAME_EDEFAULT);
				return;
			case 8:
				setImplClass(IMPL_CLASS_EDEFAULT);
				return;
			case 9:
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
			case 10:
				setJob((JobType)null);
				return;
			case 11:
				setJobStep((JobStepType)null);
				return;
			case 12:
				setLogicalName(LOGICAL_NAME_EDEFAULT);
				return;
			case 13:
				setProp((PropType)null);
				return;
			case 14:
				setProps((PropsType)null);
				return;
			case 15:
				setResultsAlgorithm((ResultsAlgorithmType)null);
				return;
			case 16:
				setResultsAlgorithms((ResultsAlgorithmsType)null);
				return;
			case 17:
				setResultsRef((ResultsRefType)null);
				return;
			case 18:
				setReturncodeExpression((ReturncodeExpressionType)null);
				return;
			case 19:
				setSchedulingMode(SCHEDULING_MODE_EDEFAULT);
				return;
			case 20:
				setStepScheduling((StepSchedulingType)null);
				return;
			case 21:
				setStepSchedulingCriteria((StepSchedulingCriteriaType)null);
				return;
			case 22:
				setSubstitutionProps((SubstitutionPropsType)null);
				return;
		}
		// Unknown IDs are unset by the superclass.
		super.eUnset(featureID);
	}

	/**
	 * Reports whether a feature differs from its default. For example, a prefix map that was never
	 * read or is empty reports false, while one holding a single prefix reports true.
	 */
	@Override
  public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Reads the fields directly instead of the getters, so asking about a collection
				// never allocates it.
				return mixed != null && !mixed.isEmpty();
			case 1:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			// An object-valued feature counts as set only when mixed holds a non-null entry for
			// it. The getter call here does create mixed if it is still null.
			case 3:
				return getBatchDataStreams() != null;
			case 4:
				return getBds() != null;
			case 5:
				return getCheckpointAlgorithm() != null;
			case 6:
				return getCheckpointAlgorithmRef() != null;
			case 7:
				// Because CLASSNAME_EDEFAULT is null, the first branch always applies and the
				// attribute is set exactly when its value is non-null. The equals branch would
				// only matter with a non-null default.
				return CLASSNAME_EDEFAULT == null ? getClassname() != null : !CLASSNAME_EDEFAULT.equals(getClassname());
			case 8:
				return IMPL_CLASS_EDEFAULT == null ? getImplClass() != null : !IMPL_CLASS_EDEFAULT.equals(getImplClass());
			case 9:
				return JNDI_NAME_EDEFAULT == null ? getJndiName() != null : !JNDI_NAME_EDEFAULT.equals(getJndiName());
			case 10:
				return getJob() != null;
			case 11:
				return getJobStep() != null;
			case 12:
				return LOGICAL_NAME_EDEFAULT == null ? getLogicalName() != null : !LOGICAL_NAME_EDEFAULT.equals(getLogicalName());
			case 13:
				return getProp() != null;
			case 14:
				return getProps() != null;
			case 15:
				return getResultsAlgorithm() != null;
			case 16:
				return getResultsAlgorithms() != null;
			case 17:
				return getResultsRef() != null;
			case 18:
				return getReturncodeExpression() != null;
			case 19:
				return SCHEDULING_MODE_EDEFAULT == null ? getSchedulingMode() != null : !SCHEDULING_MODE_EDEFAULT.equals(getSchedulingMode());
			case 20:
				return getStepScheduling() != null;
			case 21:
				return getStepSchedulingCriteria() != null;
			case 22:
				return getSubstitutionProps() != null;
		}
		// Any other ID is answered by the superclass.
		return super.eIsSet(featureID);
	}

	/**
	 * Prints only mixed, so the output shows all top-level content but not the two namespace maps.
	 * If mixed has not been created yet, StringBuffer appends the text "null".
	 */
	@Override
  public String toString() {
		// A proxy returns only the superclass form, without the mixed section.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
