package com.ibm.etools.wcg.model.xjcl;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A representation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getMixed
 * <em>Mixed</em>}</li>
 * <li>
 * {@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getXMLNSPrefixMap
 * <em>XMLNS Prefix Map</em>}</li>
 * <li>
 * {@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getXSISchemaLocation
 * <em>XSI Schema Location</em>}</li>
 * <li>
 * {@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getBatchDataStreams
 * <em>Batch Data Streams</em>}</li>
 * <li>{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getBds
 * <em>Bds</em>}</li>
 * <li>
 * {@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getCheckpointAlgorithm
 * <em>Checkpoint Algorithm</em>}</li>
 * <li>
 * {@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getCheckpointAlgorithmRef
 * <em>Checkpoint Algorithm Ref</em>}</li>
 * <li>
 * {@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getClassname
 * <em>Classname</em>}</li>
 * <li>
 * {@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getImplClass
 * <em>Impl Class</em>}</li>
 * <li>{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getJndiName
 * <em>Jndi Name</em>}</li>
 * <li>{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getJob
 * <em>Job</em>}</li>
 * <li>{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getJobStep
 * <em>Job Step</em>}</li>
 * <li>
 * {@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getLogicalName
 * <em>Logical Name</em>}</li>
 * <li>{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getProp
 * <em>Prop</em>}</li>
 * <li>{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getProps
 * <em>Props</em>}</li>
 * <li>
 * {@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getResultsAlgorithm
 * <em>Results Algorithm</em>}</li>
 * <li>
 * {@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getResultsAlgorithms
 * <em>Results Algorithms</em>}</li>
 * <li>
 * {@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getResultsRef
 * <em>Results Ref</em>}</li>
 * <li>
 * {@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getReturncodeExpression
 * <em>Returncode Expression</em>}</li>
 * <li>
 * {@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getSchedulingMode
 * <em>Scheduling Mode</em>}</li>
 * <li>
 * {@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getStepScheduling
 * <em>Step Scheduling</em>}</li>
 * <li>
 * {@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getStepSchedulingCriteria
 * <em>Step Scheduling Criteria</em>}</li>
 * <li>
 * {@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getSubstitutionProps
 * <em>Substitution Props</em>}</li>
 * </ul>
 * </p>
 */
public interface DocumentRoot extends EObject {
	
	/**
	 * Schema location string used for documents that declare no target namespace.
	 */
	String XSI_NONAMESPACE_SCHEMA = "http://core.wcg.etools.ibm.com/xsd/xJCL.xsd";

	/**
	 * Returns the value of the '<em><b>Mixed</b></em>' attribute list. The list
	 * contents are of type {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
	 * 
	 * @return the value of the '<em>Mixed</em>' attribute list.
	 */
	FeatureMap getMixed();

	/**
	 * Returns the value of the '<em><b>XMLNS Prefix Map</b></em>' map. The key
	 * is of type {@link java.lang.String}, and the value is of type
	 * {@link java.lang.String}.
	 * 
	 * @return the value of the '<em>XMLNS Prefix Map</em>' map.
	 */
	EMap<String, String> getXMLNSPrefixMap();

	/**
	 * Returns the value of the '<em><b>XSI Schema Location</b></em>' map. The
	 * key is of type {@link java.lang.String}, and the value is of type
	 * {@link java.lang.String}.
	 * 
	 * @return the value of the '<em>XSI Schema Location</em>' map.
	 */
	EMap<String, String> getXSISchemaLocation();

	/**
	 * Returns the value of the '<em><b>Batch Data Streams</b></em>' containment
	 * reference.
	 * 
	 * @return the value of the '<em>Batch Data Streams</em>' containment
	 *         reference.
	 * @see #setBatchDataStreams(BatchDataStreamsType)
	 */
	BatchDataStreamsType getBatchDataStreams();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getBatchDataStreams
	 * <em>Batch Data Streams</em>}' containment reference.
	 * 
	 * @param value the new value of the '<em>Batch Data Streams</em>'
	 *        containment reference.
	 * @see #getBatchDataStreams()
	 */
	void setBatchDataStreams(BatchDataStreamsType value);

	/**
	 * Returns the value of the '<em><b>Bds</b></em>' containment reference.
	 * 
	 * @return the value of the '<em>Bds</em>' containment reference.
	 * @see #setBds(BdsType)
	 */
	BdsType getBds();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getBds <em>Bds</em>}' containment reference.
	 * 
	 * @param value the new value of the '<em>Bds</em>' containment reference.
	 * @see #getBds()
	 */
	void setBds(BdsType value);

	/**
	 * Returns the value of the '<em><b>Checkpoint Algorithm</b></em>' containment reference.
	 * @return the value of the '<em>Checkpoint Algorithm</em>' containment reference.
	 * @see #setCheckpointAlgorithm(CheckpointAlgorithmType)
	 */
	CheckpointAlgorithmType getCheckpointAlgorithm();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getCheckpointAlgorithm <em>Checkpoint Algorithm</em>}' containment reference.
	 * @param value the new value of the '<em>Checkpoint Algorithm</em>' containment reference.
	 * @see #getCheckpointAlgorithm()
	 */
	void setCheckpointAlgorithm(CheckpointAlgorithmType value);

	/**
	 * Returns the value of the '<em><b>Checkpoint Algorithm Ref</b></em>' containment reference.
	 * @return the value of the '<em>Checkpoint Algorithm Ref</em>' containment reference.
	 * @see #setCheckpointAlgorithmRef(CheckpointAlgorithmRefType)
	 */
	CheckpointAlgorithmRefType getCheckpointAlgorithmRef();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getCheckpointAlgorithmRef <em>Checkpoint Algorithm Ref</em>}' containment reference.
	 * @param value the new value of the '<em>Checkpoint Algorithm Ref</em>' containment reference.
	 * @see #getCheckpointAlgorithmRef()
	 */
	void setCheckpointAlgorithmRef(CheckpointAlgorithmRefType value);

	/**
	 * Returns the value of the '<em><b>Classname</b></em>' attribute.
	 * @return the value of the '<em>Classname</em>' attribute.
	 * @see #setClassname(String)
	 */
	String getClassname();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getClassname <em>Classname</em>}' attribute.
	 * @param value the new value of the '<em>Classname</em>' attribute.
	 * @see #getClassname()
	 */
	void setClassname(String value);

	/**
	 * Returns the value of the '<em><b>Impl Class</b></em>' attribute.
	 * @return the value of the '<em>Impl Class</em>' attribute.
	 * @see #setImplClass(String)
	 */
	String getImplClass();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getImplClass <em>Impl Class</em>}' attribute.
	 * @param value the new value of the '<em>Impl Class</em>' attribute.
	 * @see #getImplClass()
	 */
	void setImplClass(String value);

	/**
	 * Returns the value of the '<em><b>Jndi Name</b></em>' attribute.
	 * @return the value of the '<em>Jndi Name</em>' attribute.
	 * @see #setJndiName(String)
	 */
	String getJndiName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getJndiName <em>Jndi Name</em>}' attribute.
	 * @param value the new value of the '<em>Jndi Name</em>' attribute.
	 * @see #getJndiName()
	 */
	void setJndiName(String value);

	/**
	 * Returns the value of the '<em><b>Job</b></em>' containment reference.
	 * @return the value of the '<em>Job</em>' containment reference.
	 * @see #setJob(JobType)
	 */
	JobType getJob();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getJob <em>Job</em>}' containment reference.
	 * @param value the new value of the '<em>Job</em>' containment reference.
	 * @see #getJob()
	 */
	void setJob(JobType value);

	/**
	 * Returns the value of the '<em><b>Job Step</b></em>' containment reference.
	 * @return the value of the '<em>Job Step</em>' containment reference.
	 * @see #setJobStep(JobStepType)
	 */
	JobStepType getJobStep();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getJobStep <em>Job Step</em>}' containment reference.
	 * @param value the new value of the '<em>Job Step</em>' containment reference.
	 * @see #getJobStep()
	 */
	void setJobStep(JobStepType value);

	/**
	 * Returns the value of the '<em><b>Logical Name</b></em>' attribute.
	 * @return the value of the '<em>Logical Name</em>' attribute.
	 * @see #setLogicalName(String)
	 */
	String getLogicalName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getLogicalName <em>Logical Name</em>}' attribute.
	 * @param value the new value of the '<em>Logical Name</em>' attribute.
	 * @see #getLogicalName()
	 */
	void setLogicalName(String value);

	/**
	 * Returns the value of the '<em><b>Prop</b></em>' containment reference.
	 * @return the value of the '<em>Prop</em>' containment reference.
	 * @see #setProp(PropType)
	 */
	PropType getProp();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getProp <em>Prop</em>}' containment reference.
	 * @param value the new value of the '<em>Prop</em>' containment reference.
	 * @see #getProp()
	 */
	void setProp(PropType value);

	/**
	 * Returns the value of the '<em><b>Props</b></em>' containment reference.
	 * @return the value of the '<em>Props</em>' containment reference.
	 * @see #setProps(PropsType)
	 */
	PropsType getProps();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getProps <em>Props</em>}' containment reference.
	 * @param value the new value of the '<em>Props</em>' containment reference.
	 * @see #getProps()
	 */
	void setProps(PropsType value);

	/**
	 * Returns the value of the '<em><b>Results Algorithm</b></em>' containment reference.
	 * @return the value of the '<em>Results Algorithm</em>' containment reference.
	 * @see #setResultsAlgorithm(ResultsAlgorithmType)
	 */
	ResultsAlgorithmType getResultsAlgorithm();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getResultsAlgorithm <em>Results Algorithm</em>}' containment reference.
	 * @param value the new value of the '<em>Results Algorithm</em>' containment reference.
	 * @see #getResultsAlgorithm()
	 */
	void setResultsAlgorithm(ResultsAlgorithmType value);

	/**
	 * Returns the value of the '<em><b>Results Algorithms</b></em>' containment reference.
	 * @return the value of the '<em>Results Algorithms</em>' containment reference.
	 * @see #setResultsAlgorithms(ResultsAlgorithmsType)
	 */
	ResultsAlgorithmsType getResultsAlgorithms();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getResultsAlgorithms <em>Results Algorithms</em>}' containment reference.
	 * @param value the new value of the '<em>Results Algorithms</em>' containment reference.
	 * @see #getResultsAlgorithms()
	 */
	void setResultsAlgorithms(ResultsAlgorithmsType value);

	/**
	 * Returns the value of the '<em><b>Results Ref</b></em>' containment reference.
	 * @return the value of the '<em>Results Ref</em>' containment reference.
	 * @see #setResultsRef(ResultsRefType)
	 */
	ResultsRefType getResultsRef();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getResultsRef <em>Results Ref</em>}' containment reference.
	 * @param value the new value of the '<em>Results Ref</em>' containment reference.
	 * @see #getResultsRef()
	 */
	void setResultsRef(ResultsRefType value);

	/**
	 * Returns the value of the '<em><b>Returncode Expression</b></em>' containment reference.
	 * @return the value of the '<em>Returncode Expression</em>' containment reference.
	 * @see #setReturncodeExpression(ReturncodeExpressionType)
	 */
	ReturncodeExpressionType getReturncodeExpression();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getReturncodeExpression <em>Returncode Expression</em>}' containment reference.
	 * @param value the new value of the '<em>Returncode Expression</em>' containment reference.
	 * @see #getReturncodeExpression()
	 */
	void setReturncodeExpression(ReturncodeExpressionType value);

	/**
	 * Returns the value of the '<em><b>Scheduling Mode</b></em>' attribute.
	 * @return the value of the '<em>Scheduling Mode</em>' attribute.
	 * @see #setSchedulingMode(String)
	 */
	String getSchedulingMode();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getSchedulingMode <em>Scheduling Mode</em>}' attribute.
	 * @param value the new value of the '<em>Scheduling Mode</em>' attribute.
	 * @see #getSchedulingMode()
	 */
	void setSchedulingMode(String value);

	/**
	 * Returns the value of the '<em><b>Step Scheduling</b></em>' containment reference.
	 * @return the value of the '<em>Step Scheduling</em>' containment reference.
	 * @see #setStepScheduling(StepSchedulingType)
	 */
	StepSchedulingType getStepScheduling();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getStepScheduling <em>Step Scheduling</em>}' containment reference.
	 * @param value the new value of the '<em>Step Scheduling</em>' containment reference.
	 * @see #getStepScheduling()
	 */
	void setStepScheduling(StepSchedulingType value);

	/**
	 * Returns the value of the '<em><b>Step Scheduling Criteria</b></em>' containment reference.
	 * @return the value of the '<em>Step Scheduling Criteria</em>' containment reference.
	 * @see #setStepSchedulingCriteria(StepSchedulingCriteriaType)
	 */
	StepSchedulingCriteriaType getStepSchedulingCriteria();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getStepSchedulingCriteria <em>Step Scheduling Criteria</em>}' containment reference.
	 * @param value the new value of the '<em>Step Scheduling Criteria</em>' containment reference.
	 * @see #getStepSchedulingCriteria()
	 */
	void setStepSchedulingCriteria(StepSchedulingCriteriaType value);

	/**
	 * Returns the value of the '<em><b>Substitution Props</b></em>' containment reference.
	 * @return the value of the '<em>Substitution Props</em>' containment reference.
	 * @see #setSubstitutionProps(SubstitutionPropsType)
	 */
	SubstitutionPropsType getSubstitutionProps();

	/**
	 * Sets the value of the '{@link com.ibm.etools.wcg.model.xjcl.DocumentRoot#getSubstitutionProps <em>Substitution Props</em>}' containment reference.
	 * @param value the new value of the '<em>Substitution Props</em>' containment reference.
	 * @see #getSubstitutionProps()
	 */
	void setSubstitutionProps(SubstitutionPropsType value);
}
