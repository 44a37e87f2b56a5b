package com.ibm.etools.wcg.model.xjcl.impl;

import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.JobStepType;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.model.xjcl.ListenerType;
import com.ibm.etools.wcg.model.xjcl.PropsType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmsType;
import com.ibm.etools.wcg.model.xjcl.RunType;
import com.ibm.etools.wcg.model.xjcl.StepSchedulingCriteriaType;
import com.ibm.etools.wcg.model.xjcl.SubstitutionPropsType;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Job Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.JobTypeImpl#getStepSchedulingCriteria <em>Step Scheduling Criteria</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.JobTypeImpl#getCheckpointAlgorithm <em>Checkpoint Algorithm</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.JobTypeImpl#getResultsAlgorithms <em>Results Algorithms</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.JobTypeImpl#getSubstitutionProps <em>Substitution Props</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.JobTypeImpl#getJobStep <em>Job Step</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.JobTypeImpl#getJobType <em>Job Type</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.JobTypeImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.JobTypeImpl#getDefaultApplicationName <em>Default Application Name</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.JobTypeImpl#getJndiName <em>Jndi Name</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.JobTypeImpl#getRun <em>Run</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.JobTypeImpl#getProps <em>Props</em>}</li>
 *   <li>{@link com.ibm.etools.wcg.model.xjcl.impl.JobTypeImpl#getListener <em>Listener</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class JobTypeImpl extends EObjectImpl implements JobType {
	/**
	 * The default value of the '{@link #getJobType() <em>Job Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJobType()
	 * @generated
	 * @ordered
	 */
	protected static final String JOB_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJobType() <em>Job Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJobType()
	 * @generated
	 * @ordered
	 */
	protected String jobType = JOB_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJndiName()
	 * @generated
	 * @ordered
	 */
	protected static final String JNDI_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJndiName()
	 * @generated
	 * @ordered
	 */
	protected String jndiName = JNDI_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getStepSchedulingCriteria() <em>Step Scheduling Criteria</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStepSchedulingCriteria()
	 * @generated
	 * @ordered
	 */
	protected StepSchedulingCriteriaType stepSchedulingCriteria;

	/**
	 * The cached value of the '{@link #getCheckpointAlgorithm() <em>Checkpoint Algorithm</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCheckpointAlgorithm()
	 * @generated
	 * @ordered
	 */
	protected EList<CheckpointAlgorithmType> checkpointAlgorithm;

	/**
	 * The cached value of the '{@link #getResultsAlgorithms() <em>Results Algorithms</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResultsAlgorithms()
	 * @generated
	 * @ordered
	 */
	protected ResultsAlgorithmsType resultsAlgorithms;

	/**
	 * The cached value of the '{@link #getSubstitutionProps() <em>Substitution Props</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSubstitutionProps()
	 * @generated
	 * @ordered
	 */
	protected SubstitutionPropsType substitutionProps;

	/**
	 * The cached value of the '{@link #getProps() <em>Props</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProps()
	 * @generated
	 * @ordered
	 */
	protected PropsType props;

	/**
	 * The cached value of the '{@link #getListener() <em>Listener</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getListener()
	 * @generated
	 * @ordered
	 */
	protected ListenerType listener;

	/**
	 * The cached value of the '{@link #getJobStep() <em>Job Step</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJobStep()
	 * @generated
	 * @ordered
	 */
	protected EList<JobStepType> jobStep;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultApplicationName() <em>Default Application Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultApplicationName()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_APPLICATION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultApplicationName() <em>Default Application Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultApplicationName()
	 * @generated
	 * @ordered
	 */
	protected String defaultApplicationName = DEFAULT_APPLICATION_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getRun() <em>Run</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRun()
	 * @generated
	 * @ordered
	 */
	protected RunType run;

	protected JobTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return xJCLPackage.Literals.JOB_TYPE;
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldJndiName, jndiName));
	}

	public StepSchedulingCriteriaType getStepSchedulingCriteria() {
		return stepSchedulingCriteria;
	}

	public NotificationChain basicSetStepSchedulingCriteria(StepSchedulingCriteriaType newStepSchedulingCriteria, NotificationChain msgs) {
		StepSchedulingCriteriaType oldStepSchedulingCriteria = stepSchedulingCriteria;
		stepSchedulingCriteria = newStepSchedulingCriteria;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldStepSchedulingCriteria, newStepSchedulingCriteria);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setStepSchedulingCriteria(StepSchedulingCriteriaType newStepSchedulingCriteria) {
		if (newStepSchedulingCriteria != stepSchedulingCriteria) {
			NotificationChain msgs = null;
			if (stepSchedulingCriteria != null)
				msgs = ((InternalEObject)stepSchedulingCriteria).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newStepSchedulingCriteria != null)
				msgs = ((InternalEObject)newStepSchedulingCriteria).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetStepSchedulingCriteria(newStepSchedulingCriteria, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newStepSchedulingCriteria, newStepSchedulingCriteria));
	}

	public EList<CheckpointAlgorithmType> getCheckpointAlgorithm() {
		if (checkpointAlgorithm == null) {
			checkpointAlgorithm = new EObjectContainmentEList<CheckpointAlgorithmType>(CheckpointAlgorithmType.class, this, 3);
		}
		return checkpointAlgorithm;
	}

	public ResultsAlgorithmsType getResultsAlgorithms() {
		return resultsAlgorithms;
	}

	public NotificationChain basicSetResultsAlgorithms(ResultsAlgorithmsType newResultsAlgorithms, NotificationChain msgs) {
		ResultsAlgorithmsType oldResultsAlgorithms = resultsAlgorithms;
		resultsAlgorithms = newResultsAlgorithms;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldResultsAlgorithms, newResultsAlgorithms);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setResultsAlgorithms(ResultsAlgorithmsType newResultsAlgorithms) {
		if (newResultsAlgorithms != resultsAlgorithms) {
			NotificationChain msgs = null;
			if (resultsAlgorithms != null)
				msgs = ((InternalEObject)resultsAlgorithms).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newResultsAlgorithms != null)
				msgs = ((InternalEObject)newResultsAlgorithms).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetResultsAlgorithms(newResultsAlgorithms, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newResultsAlgorithms, newResultsAlgorithms));
	}

	public SubstitutionPropsType getSubstitutionProps() {
		return substitutionProps;
	}

	public NotificationChain basicSetSubstitutionProps(SubstitutionPropsType newSubstitutionProps, NotificationChain msgs) {
		SubstitutionPropsType oldSubstitutionProps = substitutionProps;
		substitutionProps = newSubstitutionProps;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldSubstitutionProps, newSubstitutionProps);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setSubstitutionProps(SubstitutionPropsType newSubstitutionProps) {
		if (newSubstitutionProps != substitutionProps) {
			NotificationChain msgs = null;
			if (substitutionProps != null)
				msgs = ((InternalEObject)substitutionProps).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			if (newSubstitutionProps != null)
				msgs = ((InternalEObject)newSubstitutionProps).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			msgs = basicSetSubstitutionProps(newSubstitutionProps, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newSubstitutionProps, newSubstitutionProps));
	}

	public EList<JobStepType> getJobStep() {
		if (jobStep == null) {
			jobStep = new EObjectContainmentEList<JobStepType>(JobStepType.class, this, 8);
		}
		return jobStep;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldName, name));
	}

	public String getDefaultApplicationName() {
		return defaultApplicationName;
	}

	public void setDefaultApplicationName(String newDefaultApplicationName) {
		String oldDefaultApplicationName = defaultApplicationName;
		defaultApplicationName = newDefaultApplicationName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldDefaultApplicationName, defaultApplicationName));
	}

	public RunType getRun() {
		return run;
	}

	public NotificationChain basicSetRun(RunType newRun, NotificationChain msgs) {
		RunType oldRun = run;
		run = newRun;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldRun, newRun);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setRun(RunType newRun) {
		if (newRun != run) {
			NotificationChain msgs = null;
			if (run != null)
				msgs = ((InternalEObject)run).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			if (newRun != null)
				msgs = ((InternalEObject)newRun).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			msgs = basicSetRun(newRun, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, newRun, newRun));
	}

	public PropsType getProps() {
		return props;
	}

	public NotificationChain basicSetProps(PropsType newProps, NotificationChain msgs) {
		PropsType oldProps = props;
		props = newProps;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldProps, newProps);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setProps(PropsType newProps) {
		if (newProps != props) {
			NotificationChain msgs = null;
			if (props != null)
				msgs = ((InternalEObject)props).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			if (newProps != null)
				msgs = ((InternalEObject)newProps).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			msgs = basicSetProps(newProps, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newProps, newProps));
	}

	public ListenerType getListener() {
		return listener;
	}

	public NotificationChain basicSetListener(ListenerType newListener, NotificationChain msgs) {
		ListenerType oldListener = listener;
		listener = newListener;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldListener, newListener);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setListener(ListenerType newListener) {
		if (newListener != listener) {
			NotificationChain msgs = null;
			if (listener != null)
				msgs = ((InternalEObject)listener).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newListener != null)
				msgs = ((InternalEObject)newListener).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			msgs = basicSetListener(newListener, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newListener, newListener));
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String newJobType) {
		String oldJobType = jobType;
		jobType = newJobType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldJobType, jobType));
	}

	// Feature IDs: 0 jobType, 1 jndiName, 2 stepSchedulingCriteria, 3 checkpointAlgorithm,
	// 4 resultsAlgorithms, 5 substitutionProps, 6 props, 7 listener, 8 jobStep,
	// 9 name, 10 defaultApplicationName, 11 run
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return basicSetStepSchedulingCriteria(null, msgs);
			case 3:
				return ((InternalEList<?>)getCheckpointAlgorithm()).basicRemove(otherEnd, msgs);
			case 4:
				return basicSetResultsAlgorithms(null, msgs);
			case 5:
				return basicSetSubstitutionProps(null, msgs);
			case 8:
				return ((InternalEList<?>)getJobStep()).basicRemove(otherEnd, msgs);
			case 11:
				return basicSetRun(null, msgs);
			case 6:
				return basicSetProps(null, msgs);
			case 7:
				return basicSetListener(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getStepSchedulingCriteria();
			case 3:
				return getCheckpointAlgorithm();
			case 4:
				return getResultsAlgorithms();
			case 5:
				return getSubstitutionProps();
			case 8:
				return getJobStep();
			case 0:
				return getJobType();
			case 9:
				return getName();
			case 10:
				return getDefaultApplicationName();
			case 1:
				return getJndiName();
			case 11:
				return getRun();
			case 6:
				return getProps();
			case 7:
				return getListener();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setStepSchedulingCriteria((StepSchedulingCriteriaType)newValue);
				return;
			case 3:
				getCheckpointAlgorithm().clear();
				getCheckpointAlgorithm().addAll((Collection<? extends CheckpointAlgorithmType>)newValue);
				return;
			case 4:
				setResultsAlgorithms((ResultsAlgorithmsType)newValue);
				return;
			case 5:
				setSubstitutionProps((SubstitutionPropsType)newValue);
				return;
			case 8:
				getJobStep().clear();
				getJobStep().addAll((Collection<? extends JobStepType>)newValue);
				return;
			case 0:
				setJobType((String)newValue);
				return;
			case 9:
				setName((String)newValue);
				return;
			case 10:
				setDefaultApplicationName((String)newValue);
				return;
			case 1:
				setJndiName((String)newValue);
				return;
			case 11:
				setRun((RunType)newValue);
				return;
			case 6:
				setProps((PropsType)newValue);
				return;
			case 7:
				setListener((ListenerType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				setStepSchedulingCriteria((StepSchedulingCriteriaType)null);
				return;
			case 3:
				getCheckpointAlgorithm().clear();
				return;
			case 4:
				setResultsAlgorithms((ResultsAlgorithmsType)null);
				return;
			case 5:
				setSubstitutionProps((SubstitutionPropsType)null);
				return;
			case 8:
				getJobStep().clear();
				return;
			case 0:
				setJobType(JOB_TYPE_EDEFAULT);
				return;
			case 9:
				setName(NAME_EDEFAULT);
				return;
			case 10:
				setDefaultApplicationName(DEFAULT_APPLICATION_NAME_EDEFAULT);
				return;
			case 1:
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
			case 11:
				setRun((RunType)null);
				return;
			case 6:
				setProps((PropsType)null);
				return;
			case 7:
				setListener((ListenerType)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				return stepSchedulingCriteria != null;
			case 3:
				return checkpointAlgorithm != null && !checkpointAlgorithm.isEmpty();
			case 4:
				return resultsAlgorithms != null;
			case 5:
				return substitutionProps != null;
			case 8:
				return jobStep != null && !jobStep.isEmpty();
			case 0:
				return JOB_TYPE_EDEFAULT == null ? jobType != null : !JOB_TYPE_EDEFAULT.equals(jobType);
			case 9:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 10:
				return DEFAULT_APPLICATION_NAME_EDEFAULT == null ? defaultApplicationName != null : !DEFAULT_APPLICATION_NAME_EDEFAULT.equals(defaultApplicationName);
			case 1:
				return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
			case 11:
				return run != null;
			case 6:
				return props != null;
			case 7:
				return listener != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (jobType: ");
		result.append(jobType);
		result.append(", jndiName: ");
		result.append(jndiName);
		result.append(", name: ");
		result.append(name);
		result.append(", defaultApplicationName: ");
		result.append(defaultApplicationName);
		result.append(')');
		return result.toString();
	}

} //JobTypeImpl
