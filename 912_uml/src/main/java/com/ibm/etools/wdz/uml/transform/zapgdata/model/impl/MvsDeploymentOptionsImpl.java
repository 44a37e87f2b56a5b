package com.ibm.etools.wdz.uml.transform.zapgdata.model.impl;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.MvsDeploymentOptions;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Mvs Deployment Options</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.MvsDeploymentOptionsImpl#getTargetSystem <em>Target System</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.MvsDeploymentOptionsImpl#getCobolDataset <em>Cobol Dataset</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.MvsDeploymentOptionsImpl#getJclDataset <em>Jcl Dataset</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.MvsDeploymentOptionsImpl#getLoadLibraryDataset <em>Load Library Dataset</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.MvsDeploymentOptionsImpl#getDbrmLibraryDataset <em>Dbrm Library Dataset</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.MvsDeploymentOptionsImpl#getDbloadLibraryDataset <em>Dbload Library Dataset</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.MvsDeploymentOptionsImpl#getObjLibraryDataset <em>Obj Library Dataset</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.MvsDeploymentOptionsImpl#getCopyLibraryDataset <em>Copy Library Dataset</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.MvsDeploymentOptionsImpl#getCodepage <em>Codepage</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.MvsDeploymentOptionsImpl#getJclJobCard <em>Jcl Job Card</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MvsDeploymentOptionsImpl extends EObjectImpl implements MvsDeploymentOptions {
	/**
	 * The default value of the '{@link #getTargetSystem() <em>Target System</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetSystem()
	 * @generated
	 * @ordered
	 */
	protected static final String TARGET_SYSTEM_EDEFAULT = ""; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getTargetSystem() <em>Target System</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetSystem()
	 * @generated
	 * @ordered
	 */
	protected String targetSystem = TARGET_SYSTEM_EDEFAULT;

	/**
	 * The default value of the '{@link #getCobolDataset() <em>Cobol Dataset</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCobolDataset()
	 * @generated
	 * @ordered
	 */
	protected static final String COBOL_DATASET_EDEFAULT = ""; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getCobolDataset() <em>Cobol Dataset</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCobolDataset()
	 * @generated
	 * @ordered
	 */
	protected String cobolDataset = COBOL_DATASET_EDEFAULT;

	/**
	 * The default value of the '{@link #getJclDataset() <em>Jcl Dataset</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJclDataset()
	 * @generated
	 * @ordered
	 */
	protected static final String JCL_DATASET_EDEFAULT = ""; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getJclDataset() <em>Jcl Dataset</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJclDataset()
	 * @generated
	 * @ordered
	 */
	protected String jclDataset = JCL_DATASET_EDEFAULT;

	/**
	 * The default value of the '{@link #getLoadLibraryDataset() <em>Load Library Dataset</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLoadLibraryDataset()
	 * @generated
	 * @ordered
	 */
	protected static final String LOAD_LIBRARY_DATASET_EDEFAULT = ""; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getLoadLibraryDataset() <em>Load Library Dataset</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLoadLibraryDataset()
	 * @generated
	 * @ordered
	 */
	protected String loadLibraryDataset = LOAD_LIBRARY_DATASET_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbrmLibraryDataset() <em>Dbrm Library Dataset</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbrmLibraryDataset()
	 * @generated
	 * @ordered
	 */
	protected static final String DBRM_LIBRARY_DATASET_EDEFAULT = ""; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getDbrmLibraryDataset() <em>Dbrm Library Dataset</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbrmLibraryDataset()
	 * @generated
	 * @ordered
	 */
	protected String dbrmLibraryDataset = DBRM_LIBRARY_DATASET_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbloadLibraryDataset() <em>Dbload Library Dataset</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbloadLibraryDataset()
	 * @generated
	 * @ordered
	 */
	protected static final String DBLOAD_LIBRARY_DATASET_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDbloadLibraryDataset() <em>Dbload Library Dataset</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbloadLibraryDataset()
	 * @generated
	 * @ordered
	 */
	protected String dbloadLibraryDataset = DBLOAD_LIBRARY_DATASET_EDEFAULT;

	/**
	 * The default value of the '{@link #getObjLibraryDataset() <em>Obj Library Dataset</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getObjLibraryDataset()
	 * @generated
	 * @ordered
	 */
	protected static final String OBJ_LIBRARY_DATASET_EDEFAULT = ""; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getObjLibraryDataset() <em>Obj Library Dataset</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getObjLibraryDataset()
	 * @generated
	 * @ordered
	 */
	protected String objLibraryDataset = OBJ_LIBRARY_DATASET_EDEFAULT;

	/**
	 * The default value of the '{@link #getCopyLibraryDataset() <em>Copy Library Dataset</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCopyLibraryDataset()
	 * @generated
	 * @ordered
	 */
	protected static final String COPY_LIBRARY_DATASET_EDEFAULT = ""; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getCopyLibraryDataset() <em>Copy Library Dataset</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCopyLibraryDataset()
	 * @generated
	 * @ordered
	 */
	protected String copyLibraryDataset = COPY_LIBRARY_DATASET_EDEFAULT;

	/**
	 * The default value of the '{@link #getCodepage() <em>Codepage</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCodepage()
	 * @generated
	 * @ordered
	 */
	protected static final String CODEPAGE_EDEFAULT = "IBM-037"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getCodepage() <em>Codepage</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCodepage()
	 * @generated
	 * @ordered
	 */
	protected String codepage = CODEPAGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getJclJobCard() <em>Jcl Job Card</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJclJobCard()
	 * @generated
	 * @ordered
	 */
	protected static final String JCL_JOB_CARD_EDEFAULT = ""; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getJclJobCard() <em>Jcl Job Card</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJclJobCard()
	 * @generated
	 * @ordered
	 */
	protected String jclJobCard = JCL_JOB_CARD_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MvsDeploymentOptionsImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.MVS_DEPLOYMENT_OPTIONS;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getTargetSystem() {
		return targetSystem;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTargetSystem(String newTargetSystem) {
		String oldTargetSystem = targetSystem;
		targetSystem = newTargetSystem;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTargetSystem, targetSystem));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getCobolDataset() {
		return cobolDataset;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCobolDataset(String newCobolDataset) {
		String oldCobolDataset = cobolDataset;
		cobolDataset = newCobolDataset;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldCobolDataset, cobolDataset));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getJclDataset() {
		return jclDataset;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setJclDataset(String newJclDataset) {
		String oldJclDataset = jclDataset;
		jclDataset = newJclDataset;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldJclDataset, jclDataset));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getLoadLibraryDataset() {
		return loadLibraryDataset;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setLoadLibraryDataset(String newLoadLibraryDataset) {
		String oldLoadLibraryDataset = loadLibraryDataset;
		loadLibraryDataset = newLoadLibraryDataset;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldLoadLibraryDataset, loadLibraryDataset));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDbrmLibraryDataset() {
		return dbrmLibraryDataset;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDbrmLibraryDataset(String newDbrmLibraryDataset) {
		String oldDbrmLibraryDataset = dbrmLibraryDataset;
		dbrmLibraryDataset = newDbrmLibraryDataset;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDbrmLibraryDataset, dbrmLibraryDataset));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDbloadLibraryDataset() {
		return dbloadLibraryDataset;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDbloadLibraryDataset(String newDbloadLibraryDataset) {
		String oldDbloadLibraryDataset = dbloadLibraryDataset;
		dbloadLibraryDataset = newDbloadLibraryDataset;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDbloadLibraryDataset, dbloadLibraryDataset));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getObjLibraryDataset() {
		return objLibraryDataset;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setObjLibraryDataset(String newObjLibraryDataset) {
		String oldObjLibraryDataset = objLibraryDataset;
		objLibraryDataset = newObjLibraryDataset;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldObjLibraryDataset, objLibraryDataset));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getCopyLibraryDataset() {
		return copyLibraryDataset;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCopyLibraryDataset(String newCopyLibraryDataset) {
		String oldCopyLibraryDataset = copyLibraryDataset;
		copyLibraryDataset = newCopyLibraryDataset;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldCopyLibraryDataset, copyLibraryDataset));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getCodepage() {
		return codepage;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCodepage(String newCodepage) {
		String oldCodepage = codepage;
		codepage = newCodepage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldCodepage, codepage));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getJclJobCard() {
		return jclJobCard;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setJclJobCard(String newJclJobCard) {
		String oldJclJobCard = jclJobCard;
		jclJobCard = newJclJobCard;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldJclJobCard, jclJobCard));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getTargetSystem();
			case 1:
				return getCobolDataset();
			case 2:
				return getJclDataset();
			case 3:
				return getLoadLibraryDataset();
			case 4:
				return getDbrmLibraryDataset();
			case 5:
				return getDbloadLibraryDataset();
			case 6:
				return getObjLibraryDataset();
			case 7:
				return getCopyLibraryDataset();
			case 8:
				return getCodepage();
			case 9:
				return getJclJobCard();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setTargetSystem((String)newValue);
				return;
			case 1:
				setCobolDataset((String)newValue);
				return;
			case 2:
				setJclDataset((String)newValue);
				return;
			case 3:
				setLoadLibraryDataset((String)newValue);
				return;
			case 4:
				setDbrmLibraryDataset((String)newValue);
				return;
			case 5:
				setDbloadLibraryDataset((String)newValue);
				return;
			case 6:
				setObjLibraryDataset((String)newValue);
				return;
			case 7:
				setCopyLibraryDataset((String)newValue);
				return;
			case 8:
				setCodepage((String)newValue);
				return;
			case 9:
				setJclJobCard((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setTargetSystem(TARGET_SYSTEM_EDEFAULT);
				return;
			case 1:
				setCobolDataset(COBOL_DATASET_EDEFAULT);
				return;
			case 2:
				setJclDataset(JCL_DATASET_EDEFAULT);
				return;
			case 3:
				setLoadLibraryDataset(LOAD_LIBRARY_DATASET_EDEFAULT);
				return;
			case 4:
				setDbrmLibraryDataset(DBRM_LIBRARY_DATASET_EDEFAULT);
				return;
			case 5:
				setDbloadLibraryDataset(DBLOAD_LIBRARY_DATASET_EDEFAULT);
				return;
			case 6:
				setObjLibraryDataset(OBJ_LIBRARY_DATASET_EDEFAULT);
				return;
			case 7:
				setCopyLibraryDataset(COPY_LIBRARY_DATASET_EDEFAULT);
				return;
			case 8:
				setCodepage(CODEPAGE_EDEFAULT);
				return;
			case 9:
				setJclJobCard(JCL_JOB_CARD_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return TARGET_SYSTEM_EDEFAULT == null ? targetSystem != null : !TARGET_SYSTEM_EDEFAULT.equals(targetSystem);
			case 1:
				return COBOL_DATASET_EDEFAULT == null ? cobolDataset != null : !COBOL_DATASET_EDEFAULT.equals(cobolDataset);
			case 2:
				return JCL_DATASET_EDEFAULT == null ? jclDataset != null : !JCL_DATASET_EDEFAULT.equals(jclDataset);
			case 3:
				return LOAD_LIBRARY_DATASET_EDEFAULT == null ? loadLibraryDataset != null : !LOAD_LIBRARY_DATASET_EDEFAULT.equals(loadLibraryDataset);
			case 4:
				return DBRM_LIBRARY_DATASET_EDEFAULT == null ? dbrmLibraryDataset != null : !DBRM_LIBRARY_DATASET_EDEFAULT.equals(dbrmLibraryDataset);
			case 5:
				return DBLOAD_LIBRARY_DATASET_EDEFAULT == null ? dbloadLibraryDataset != null : !DBLOAD_LIBRARY_DATASET_EDEFAULT.equals(dbloadLibraryDataset);
			case 6:
				return OBJ_LIBRARY_DATASET_EDEFAULT == null ? objLibraryDataset != null : !OBJ_LIBRARY_DATASET_EDEFAULT.equals(objLibraryDataset);
			case 7:
				return COPY_LIBRARY_DATASET_EDEFAULT == null ? copyLibraryDataset != null : !COPY_LIBRARY_DATASET_EDEFAULT.equals(copyLibraryDataset);
			case 8:
				return CODEPAGE_EDEFAULT == null ? codepage != null : !CODEPAGE_EDEFAULT.equals(codepage);
			case 9:
				return JCL_JOB_CARD_EDEFAULT == null ? jclJobCard != null : !JCL_JOB_CARD_EDEFAULT.equals(jclJobCard);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (targetSystem: ");
		result.append(targetSystem);
		result.append(", cobolDataset: ");
		result.append(cobolDataset);
		result.append(", jclDataset: ");
		result.append(jclDataset);
		result.append(", loadLibraryDataset: ");
		result.append(loadLibraryDataset);
		result.append(", dbrmLibraryDataset: ");
		result.append(dbrmLibraryDataset);
		result.append(", dbloadLibraryDataset: ");
		result.append(dbloadLibraryDataset);
		result.append(", objLibraryDataset: ");
		result.append(objLibraryDataset);
		result.append(", copyLibraryDataset: ");
		result.append(copyLibraryDataset);
		result.append(", codepage: ");
		result.append(codepage);
		result.append(", jclJobCard: ");
		result.append(jclJobCard);
		result.append(')');
		return result.toString();
	}

} //MvsDeploymentOptionsImpl
