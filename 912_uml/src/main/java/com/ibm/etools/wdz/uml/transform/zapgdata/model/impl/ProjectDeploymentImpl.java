package com.ibm.etools.wdz.uml.transform.zapgdata.model.impl;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.CicsDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.LocalDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.MvsDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ProjectDeployment;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.UssDeploymentOptions;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * 
 * An implementation of the model object '<em><b>Project Deployment</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.ProjectDeploymentImpl#isAutomaticDeployment
 * <em>Automatic Deployment</em>}</li>
 * <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.ProjectDeploymentImpl#isGenerateDeploymentManifest
 * <em>Generate Deployment Manifest</em>}</li>
 * <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.ProjectDeploymentImpl#getLocalDeployment
 * <em>Local Deployment</em>}</li>
 * <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.ProjectDeploymentImpl#getCicsDeployment
 * <em>Cics Deployment</em>}</li>
 * <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.ProjectDeploymentImpl#getMvsDeployment
 * <em>Mvs Deployment</em>}</li>
 * <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.ProjectDeploymentImpl#getUssDeployment
 * <em>Uss Deployment</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class ProjectDeploymentImpl extends EObjectImpl implements
		ProjectDeployment {

	/**
	 * The default value of the '{@link #isAutomaticDeployment() <em>Automatic
	 * Deployment</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @see #isAutomaticDeployment()
	 * @generated
	 * @ordered
	 */
	protected static final boolean AUTOMATIC_DEPLOYMENT_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isAutomaticDeployment() <em>Automatic
	 * Deployment</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @see #isAutomaticDeployment()
	 * @generated
	 * @ordered
	 */
	protected boolean automaticDeployment = AUTOMATIC_DEPLOYMENT_EDEFAULT;

	/**
	 * The default value of the '{@link #isGenerateDeploymentManifest() <em>Generate Deployment Manifest</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isGenerateDeploymentManifest()
	 * @generated
	 * @ordered
	 */
	protected static final boolean GENERATE_DEPLOYMENT_MANIFEST_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGenerateDeploymentManifest() <em>Generate Deployment Manifest</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isGenerateDeploymentManifest()
	 * @generated
	 * @ordered
	 */
	protected boolean generateDeploymentManifest = GENERATE_DEPLOYMENT_MANIFEST_EDEFAULT;

	/**
	 * The cached value of the '{@link #getLocalDeployment() <em>Local Deployment</em>}' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getLocalDeployment()
	 * @generated
	 * @ordered
	 */
	protected LocalDeploymentOptions localDeployment = null;

	/**
	 * The cached value of the '{@link #getCicsDeployment() <em>Cics Deployment</em>}' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getCicsDeployment()
	 * @generated
	 * @ordered
	 */
	protected CicsDeploymentOptions cicsDeployment = null;

	/**
	 * The cached value of the '{@link #getMvsDeployment() <em>Mvs Deployment</em>}' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMvsDeployment()
	 * @generated
	 * @ordered
	 */
	protected MvsDeploymentOptions mvsDeployment = null;

	/**
	 * The cached value of the '{@link #getUssDeployment() <em>Uss Deployment</em>}' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getUssDeployment()
	 * @generated
	 * @ordered
	 */
	protected UssDeploymentOptions ussDeployment = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This constructor exists so that this class has no publized constructors
	 * <!-- end-model-doc -->
	 * @generated
	 */
	protected ProjectDeploymentImpl() {
		// Create the references
		// according to the default values
		setLocalDeployment(ModelFactory.eINSTANCE.createLocalDeploymentOptions());
		setCicsDeployment(ModelFactory.eINSTANCE.createCicsDeploymentOptions());
		setMvsDeployment(ModelFactory.eINSTANCE.createMvsDeploymentOptions());
		setUssDeployment(ModelFactory.eINSTANCE.createUssDeploymentOptions());

	}

	protected EClass eStaticClass() {
		return ModelPackage.Literals.PROJECT_DEPLOYMENT;
	}

	public boolean isAutomaticDeployment() {
		return automaticDeployment;
	}

	public void setAutomaticDeployment(boolean newAutomaticDeployment) {
		boolean oldAutomaticDeployment = automaticDeployment;
		automaticDeployment = newAutomaticDeployment;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					ModelPackage.PROJECT_DEPLOYMENT__AUTOMATIC_DEPLOYMENT,
					oldAutomaticDeployment, automaticDeployment));
		}
	}

	public boolean isGenerateDeploymentManifest() {
		return generateDeploymentManifest;
	}

	public void setGenerateDeploymentManifest(boolean newGenerateDeploymentManifest) {
		boolean oldGenerateDeploymentManifest = generateDeploymentManifest;
		generateDeploymentManifest = newGenerateDeploymentManifest;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PROJECT_DEPLOYMENT__GENERATE_DEPLOYMENT_MANIFEST, oldGenerateDeploymentManifest, generateDeploymentManifest));
	}

	public LocalDeploymentOptions getLocalDeployment() {
		if (localDeployment != null && localDeployment.eIsProxy()) {
			InternalEObject oldLocalDeployment = (InternalEObject) localDeployment;
			localDeployment = (LocalDeploymentOptions) eResolveProxy(oldLocalDeployment);
			if (localDeployment != oldLocalDeployment) {
				InternalEObject newLocalDeployment = (InternalEObject) localDeployment;
				NotificationChain msgs = oldLocalDeployment
						.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
								- ModelPackage.PROJECT_DEPLOYMENT__LOCAL_DEPLOYMENT,
								null, null);
				if (newLocalDeployment.eInternalContainer() == null) {
					msgs = newLocalDeployment
							.eInverseAdd(
									this,
									EOPPOSITE_FEATURE_BASE
											- ModelPackage.PROJECT_DEPLOYMENT__LOCAL_DEPLOYMENT,
									null, msgs);
				}
				if (msgs != null)
					msgs.dispatch();
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(
							this,
							Notification.RESOLVE,
							ModelPackage.PROJECT_DEPLOYMENT__LOCAL_DEPLOYMENT,
							oldLocalDeployment, localDeployment));
			}
		}
		return localDeployment;
	}

	public LocalDeploymentOptions basicGetLocalDeployment() {
		return localDeployment;
	}

	public NotificationChain basicSetLocalDeployment(
			LocalDeploymentOptions newLocalDeployment, NotificationChain msgs) {
		LocalDeploymentOptions oldLocalDeployment = localDeployment;
		localDeployment = newLocalDeployment;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					ModelPackage.PROJECT_DEPLOYMENT__LOCAL_DEPLOYMENT,
					oldLocalDeployment, newLocalDeployment);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setLocalDeployment(LocalDeploymentOptions newLocalDeployment) {
		if (newLocalDeployment != localDeployment) {
			NotificationChain msgs = null;
			if (localDeployment != null)
				msgs = ((InternalEObject) localDeployment)
						.eInverseRemove(
								this,
								EOPPOSITE_FEATURE_BASE
										- ModelPackage.PROJECT_DEPLOYMENT__LOCAL_DEPLOYMENT,
								null, msgs);
			if (newLocalDeployment != null)
				msgs = ((InternalEObject) newLocalDeployment)
						.eInverseAdd(
								this,
								EOPPOSITE_FEATURE_BASE
										- ModelPackage.PROJECT_DEPLOYMENT__LOCAL_DEPLOYMENT,
								null, msgs);
			msgs = basicSetLocalDeployment(newLocalDeployment, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ModelPackage.PROJECT_DEPLOYMENT__LOCAL_DEPLOYMENT,
					newLocalDeployment, newLocalDeployment));
	}

	public CicsDeploymentOptions getCicsDeployment() {
		if (cicsDeployment != null && cicsDeployment.eIsProxy()) {
			InternalEObject oldCicsDeployment = (InternalEObject) cicsDeployment;
			cicsDeployment = (CicsDeploymentOptions) eResolveProxy(oldCicsDeployment);
			if (cicsDeployment != oldCicsDeployment) {
				InternalEObject newCicsDeployment = (InternalEObject) cicsDeployment;
				NotificationChain msgs = oldCicsDeployment
						.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
								- ModelPackage.PROJECT_DEPLOYMENT__CICS_DEPLOYMENT,
								null, null);
				if (newCicsDeployment.eInternalContainer() == null) {
					msgs = newCicsDeployment
							.eInverseAdd(
									this,
									EOPPOSITE_FEATURE_BASE
											- ModelPackage.PROJECT_DEPLOYMENT__CICS_DEPLOYMENT,
									null, msgs);
				}
				if (msgs != null)
					msgs.dispatch();
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							ModelPackage.PROJECT_DEPLOYMENT__CICS_DEPLOYMENT,
							oldCicsDeployment, cicsDeployment));
			}
		}
		return cicsDeployment;
	}

	public CicsDeploymentOptions basicGetCicsDeployment() {
		return cicsDeployment;
	}

	public NotificationChain basicSetCicsDeployment(
			CicsDeploymentOptions newCicsDeployment, NotificationChain msgs) {
		CicsDeploymentOptions oldCicsDeployment = cicsDeployment;
		cicsDeployment = newCicsDeployment;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					ModelPackage.PROJECT_DEPLOYMENT__CICS_DEPLOYMENT,
					oldCicsDeployment, newCicsDeployment);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setCicsDeployment(CicsDeploymentOptions newCicsDeployment) {
		if (newCicsDeployment != cicsDeployment) {
			NotificationChain msgs = null;
			if (cicsDeployment != null)
				msgs = ((InternalEObject) cicsDeployment).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- ModelPackage.PROJECT_DEPLOYMENT__CICS_DEPLOYMENT,
						null, msgs);
			if (newCicsDeployment != null)
				msgs = ((InternalEObject) newCicsDeployment).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- ModelPackage.PROJECT_DEPLOYMENT__CICS_DEPLOYMENT,
						null, msgs);
			msgs = basicSetCicsDeployment(newCicsDeployment, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ModelPackage.PROJECT_DEPLOYMENT__CICS_DEPLOYMENT,
					newCicsDeployment, newCicsDeployment));
	}

	public MvsDeploymentOptions getMvsDeployment() {
		if (mvsDeployment != null && mvsDeployment.eIsProxy()) {
			InternalEObject oldMvsDeployment = (InternalEObject) mvsDeployment;
			mvsDeployment = (MvsDeploymentOptions) eResolveProxy(oldMvsDeployment);
			if (mvsDeployment != oldMvsDeployment) {
				InternalEObject newMvsDeployment = (InternalEObject) mvsDeployment;
				NotificationChain msgs = oldMvsDeployment
						.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
								- ModelPackage.PROJECT_DEPLOYMENT__MVS_DEPLOYMENT,
								null, null);
				if (newMvsDeployment.eInternalContainer() == null) {
					msgs = newMvsDeployment
							.eInverseAdd(
									this,
									EOPPOSITE_FEATURE_BASE
											- ModelPackage.PROJECT_DEPLOYMENT__MVS_DEPLOYMENT,
									null, msgs);
				}
				if (msgs != null)
					msgs.dispatch();
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							ModelPackage.PROJECT_DEPLOYMENT__MVS_DEPLOYMENT,
							oldMvsDeployment, mvsDeployment));
			}
		}
		return mvsDeployment;
	}

	public MvsDeploymentOptions basicGetMvsDeployment() {
		return mvsDeployment;
	}

	public NotificationChain basicSetMvsDeployment(
			MvsDeploymentOptions newMvsDeployment, NotificationChain msgs) {
		MvsDeploymentOptions oldMvsDeployment = mvsDeployment;
		mvsDeployment = newMvsDeployment;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					ModelPackage.PROJECT_DEPLOYMENT__MVS_DEPLOYMENT,
					oldMvsDeployment, newMvsDeployment);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setMvsDeployment(MvsDeploymentOptions newMvsDeployment) {
		if (newMvsDeployment != mvsDeployment) {
			NotificationChain msgs = null;
			if (mvsDeployment != null)
				msgs = ((InternalEObject) mvsDeployment).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- ModelPackage.PROJECT_DEPLOYMENT__MVS_DEPLOYMENT,
						null, msgs);
			if (newMvsDeployment != null)
				msgs = ((InternalEObject) newMvsDeployment).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- ModelPackage.PROJECT_DEPLOYMENT__MVS_DEPLOYMENT,
						null, msgs);
			msgs = basicSetMvsDeployment(newMvsDeployment, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ModelPackage.PROJECT_DEPLOYMENT__MVS_DEPLOYMENT,
					newMvsDeployment, newMvsDeployment));
	}

	public UssDeploymentOptions getUssDeployment() {
		if (ussDeployment != null && ussDeployment.eIsProxy()) {
			InternalEObject oldUssDeployment = (InternalEObject) ussDeployment;
			ussDeployment = (UssDeploymentOptions) eResolveProxy(oldUssDeployment);
			if (ussDeployment != oldUssDeployment) {
				InternalEObject newUssDeployment = (InternalEObject) ussDeployment;
				NotificationChain msgs = oldUssDeployment
						.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
								- ModelPackage.PROJECT_DEPLOYMENT__USS_DEPLOYMENT,
								null, null);
				if (newUssDeployment.eInternalContainer() == null) {
					msgs = newUssDeployment
							.eInverseAdd(
									this,
									EOPPOSITE_FEATURE_BASE
											- ModelPackage.PROJECT_DEPLOYMENT__USS_DEPLOYMENT,
									null, msgs);
				}
				if (msgs != null)
					msgs.dispatch();
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							ModelPackage.PROJECT_DEPLOYMENT__USS_DEPLOYMENT,
							oldUssDeployment, ussDeployment));
			}
		}
		return ussDeployment;
	}

	public UssDeploymentOptions basicGetUssDeployment() {
		return ussDeployment;
	}

	public NotificationChain basicSetUssDeployment(
			UssDeploymentOptions newUssDeployment, NotificationChain msgs) {
		UssDeploymentOptions oldUssDeployment = ussDeployment;
		ussDeployment = newUssDeployment;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					ModelPackage.PROJECT_DEPLOYMENT__USS_DEPLOYMENT,
					oldUssDeployment, newUssDeployment);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setUssDeployment(UssDeploymentOptions newUssDeployment) {
		if (newUssDeployment != ussDeployment) {
			NotificationChain msgs = null;
			if (ussDeployment != null)
				msgs = ((InternalEObject) ussDeployment).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- ModelPackage.PROJECT_DEPLOYMENT__USS_DEPLOYMENT,
						null, msgs);
			if (newUssDeployment != null)
				msgs = ((InternalEObject) newUssDeployment).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- ModelPackage.PROJECT_DEPLOYMENT__USS_DEPLOYMENT,
						null, msgs);
			msgs = basicSetUssDeployment(newUssDeployment, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ModelPackage.PROJECT_DEPLOYMENT__USS_DEPLOYMENT,
					newUssDeployment, newUssDeployment));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case ModelPackage.PROJECT_DEPLOYMENT__LOCAL_DEPLOYMENT:
			return basicSetLocalDeployment(null, msgs);
		case ModelPackage.PROJECT_DEPLOYMENT__CICS_DEPLOYMENT:
			return basicSetCicsDeployment(null, msgs);
		case ModelPackage.PROJECT_DEPLOYMENT__MVS_DEPLOYMENT:
			return basicSetMvsDeployment(null, msgs);
		case ModelPackage.PROJECT_DEPLOYMENT__USS_DEPLOYMENT:
			return basicSetUssDeployment(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ModelPackage.PROJECT_DEPLOYMENT__AUTOMATIC_DEPLOYMENT:
			return isAutomaticDeployment() ? Boolean.TRUE : Boolean.FALSE;
		case ModelPackage.PROJECT_DEPLOYMENT__GENERATE_DEPLOYMENT_MANIFEST:
			return isGenerateDeploymentManifest() ? Boolean.TRUE : Boolean.FALSE;
		case ModelPackage.PROJECT_DEPLOYMENT__LOCAL_DEPLOYMENT:
			if (resolve)
				return getLocalDeployment();
			return basicGetLocalDeployment();
		case ModelPackage.PROJECT_DEPLOYMENT__CICS_DEPLOYMENT:
			if (resolve)
				return getCicsDeployment();
			return basicGetCicsDeployment();
		case ModelPackage.PROJECT_DEPLOYMENT__MVS_DEPLOYMENT:
			if (resolve)
				return getMvsDeployment();
			return basicGetMvsDeployment();
		case ModelPackage.PROJECT_DEPLOYMENT__USS_DEPLOYMENT:
			if (resolve)
				return getUssDeployment();
			return basicGetUssDeployment();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ModelPackage.PROJECT_DEPLOYMENT__AUTOMATIC_DEPLOYMENT:
			setAutomaticDeployment((Boolean) newValue);
			return;
		case ModelPackage.PROJECT_DEPLOYMENT__GENERATE_DEPLOYMENT_MANIFEST:
			setGenerateDeploymentManifest((Boolean)newValue);
			return;
		case ModelPackage.PROJECT_DEPLOYMENT__LOCAL_DEPLOYMENT:
			setLocalDeployment((LocalDeploymentOptions) newValue);
			return;
		case ModelPackage.PROJECT_DEPLOYMENT__CICS_DEPLOYMENT:
			setCicsDeployment((CicsDeploymentOptions) newValue);
			return;
		case ModelPackage.PROJECT_DEPLOYMENT__MVS_DEPLOYMENT:
			setMvsDeployment((MvsDeploymentOptions) newValue);
			return;
		case ModelPackage.PROJECT_DEPLOYMENT__USS_DEPLOYMENT:
			setUssDeployment((UssDeploymentOptions) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case ModelPackage.PROJECT_DEPLOYMENT__AUTOMATIC_DEPLOYMENT:
			setAutomaticDeployment(AUTOMATIC_DEPLOYMENT_EDEFAULT);
			return;
		case ModelPackage.PROJECT_DEPLOYMENT__GENERATE_DEPLOYMENT_MANIFEST:
			setGenerateDeploymentManifest(GENERATE_DEPLOYMENT_MANIFEST_EDEFAULT);
			return;
		case ModelPackage.PROJECT_DEPLOYMENT__LOCAL_DEPLOYMENT:
			setLocalDeployment((LocalDeploymentOptions) null);
			return;
		case ModelPackage.PROJECT_DEPLOYMENT__CICS_DEPLOYMENT:
			setCicsDeployment((CicsDeploymentOptions) null);
			return;
		case ModelPackage.PROJECT_DEPLOYMENT__MVS_DEPLOYMENT:
			setMvsDeployment((MvsDeploymentOptions) null);
			return;
		case ModelPackage.PROJECT_DEPLOYMENT__USS_DEPLOYMENT:
			setUssDeployment((UssDeploymentOptions) null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ModelPackage.PROJECT_DEPLOYMENT__AUTOMATIC_DEPLOYMENT:
			return automaticDeployment != AUTOMATIC_DEPLOYMENT_EDEFAULT;
		case ModelPackage.PROJECT_DEPLOYMENT__GENERATE_DEPLOYMENT_MANIFEST:
			return generateDeploymentManifest != GENERATE_DEPLOYMENT_MANIFEST_EDEFAULT;
		case ModelPackage.PROJECT_DEPLOYMENT__LOCAL_DEPLOYMENT:
			return localDeployment != null;
		case ModelPackage.PROJECT_DEPLOYMENT__CICS_DEPLOYMENT:
			return cicsDeployment != null;
		case ModelPackage.PROJECT_DEPLOYMENT__MVS_DEPLOYMENT:
			return mvsDeployment != null;
		case ModelPackage.PROJECT_DEPLOYMENT__USS_DEPLOYMENT:
			return ussDeployment != null;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (automaticDeployment: ");
		result.append(automaticDeployment);
		result.append(", generateDeploymentManifest: ");
		result.append(generateDeploymentManifest);
		result.append(')');
		return result.toString();
	}

} //ProjectDeploymentImpl
