package com.ibm.etools.wdz.uml.transform.zapgdata.model.impl;

import com.ibm.etools.tpm.framework.transform.model.impl.TransformParameterImpl;
import com.ibm.etools.wdz.uml.transform.TransformPlugin;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiNumSwapping;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiSymSwapping;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiTextOrientation;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiTextType;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.CicsDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.MvsDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ProjectDeployment;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.UssDeploymentOptions;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Model Parms</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.ModelParmsImpl#getDbBidiAttributes <em>Db Bidi Attributes</em>}</li>
 * <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.ModelParmsImpl#getDbMetadataBidiAttributes <em>Db Metadata Bidi Attributes</em>}</li>
 * <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.ModelParmsImpl#getWebServiceBidiAttributes <em>Web Service Bidi Attributes</em>}</li>
 * <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.ModelParmsImpl#getHostBidiAttributes <em>Host Bidi Attributes</em>}</li>
 * <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.ModelParmsImpl#getHostCodepage <em>Host Codepage</em>}</li>
 * <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.ModelParmsImpl#getDeploymentOptions <em>Deployment Options</em>}</li>
 * <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.ModelParmsImpl#isGenerateJCL <em>Generate JCL</em>}</li>
 * <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.ModelParmsImpl#getJclPrefix <em>Jcl Prefix</em>}</li>
 * <li>{@link com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.ModelParmsImpl#getDb2Version <em>Db2 Version</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class ModelParmsImpl extends TransformParameterImpl implements ModelParms {
	/**
	 * The cached value of the '{@link #getDbBidiAttributes() <em>Db Bidi Attributes</em>}' reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDbBidiAttributes()
	 * @generated
	 * @ordered
	 */
	protected BidiAttributes	dbBidiAttributes				= null;

	/**
	 * The cached value of the '{@link #getDbMetadataBidiAttributes() <em>Db Metadata Bidi Attributes</em>}' reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDbMetadataBidiAttributes()
	 * @generated
	 * @ordered
	 */
	protected BidiAttributes	dbMetadataBidiAttributes		= null;

	/**
	 * The cached value of the '{@link #getWebServiceBidiAttributes() <em>Web Service Bidi Attributes</em>}' reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getWebServiceBidiAttributes()
	 * @generated
	 * @ordered
	 */
	protected BidiAttributes	webServiceBidiAttributes		= null;

	/**
	 * The cached value of the '{@link #getHostBidiAttributes() <em>Host Bidi Attributes</em>}' reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getHostBidiAttributes()
	 * @generated
	 * @ordered
	 */
	protected BidiAttributes	hostBidiAttributes				= null;

	/**
	 * The default value of the '{@link #getHostCodepage() <em>Host Codepage</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getHostCodepage()
	 * @generated
	 * @ordered
	 */
	protected static final String	HOST_CODEPAGE_EDEFAULT			= "IBM-037"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getHostCodepage() <em>Host Codepage</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getHostCodepage()
	 * @generated
	 * @ordered
	 */
	protected String				hostCodepage					= HOST_CODEPAGE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDeploymentOptions() <em>Deployment Options</em>}' reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDeploymentOptions()
	 * @generated
	 * @ordered
	 */
	protected ProjectDeployment	deploymentOptions				= null;

	/**
	 * The default value of the '{@link #isGenerateJCL() <em>Generate JCL</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isGenerateJCL()
	 * @generated
	 * @ordered
	 */
	protected static final boolean	GENERATE_JCL_EDEFAULT			= true;

	/**
	 * The cached value of the '{@link #isGenerateJCL() <em>Generate JCL</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isGenerateJCL()
	 * @generated
	 * @ordered
	 */
	protected boolean				generateJCL						= GENERATE_JCL_EDEFAULT;

	/**
	 * The default value of the '{@link #getJclPrefix() <em>Jcl Prefix</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getJclPrefix()
	 * @generated
	 * @ordered
	 */
	protected static final String	JCL_PREFIX_EDEFAULT				= null;

	/**
	 * The cached value of the '{@link #getJclPrefix() <em>Jcl Prefix</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getJclPrefix()
	 * @generated
	 * @ordered
	 */
	protected String				jclPrefix						= JCL_PREFIX_EDEFAULT;

	/**
	 * The default value of the '{@link #getDb2Version() <em>Db2 Version</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDb2Version()
	 * @generated
	 * @ordered
	 */
	protected static final String	DB2_VERSION_EDEFAULT			= "8"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getDb2Version() <em>Db2 Version</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDb2Version()
	 * @generated
	 * @ordered
	 */
	protected String				db2Version						= DB2_VERSION_EDEFAULT;

	// Begin of Protected Initialization Block
	/**
	 * Initialize some model elements
	 * @generated NOT
	 */
	protected ModelParmsImpl() {
		super();
		// Initialize project deployment object
		setDeploymentOptions(ModelFactory.eINSTANCE.createProjectDeployment());
		// Bidirection Attributes default for Database - NoBidi
		setDbBidiAttributes(ModelFactory.eINSTANCE.createBidiAttributes());
		dbBidiAttributes.setTextType(BidiTextType.VISUAL_LITERAL);
		dbBidiAttributes.setTextOrientation(BidiTextOrientation.LTR_LITERAL);
		dbBidiAttributes.setNumSwapping(BidiNumSwapping.OFF_LITERAL);
		dbBidiAttributes.setSymSwapping(BidiSymSwapping.OFF_LITERAL);
		dbBidiAttributes.setInheritAttributes(false);
		// Bidirection Attributes default for DB Metadata - NoBidi
		setDbMetadataBidiAttributes(ModelFactory.eINSTANCE.createBidiAttributes());
		dbMetadataBidiAttributes.setTextType(BidiTextType.VISUAL_LITERAL);
		dbMetadataBidiAttributes.setTextOrientation(BidiTextOrientation.LTR_LITERAL);
		dbMetadataBidiAttributes.setNumSwapping(BidiNumSwapping.OFF_LITERAL);
		dbMetadataBidiAttributes.setSymSwapping(BidiSymSwapping.OFF_LITERAL);
		dbMetadataBidiAttributes.setInheritAttributes(false);
		// Bidirection Attributes default for Host - NoBidi
		setHostBidiAttributes(ModelFactory.eINSTANCE.createBidiAttributes());
		hostBidiAttributes.setTextType(BidiTextType.VISUAL_LITERAL);
		hostBidiAttributes.setTextOrientation(BidiTextOrientation.LTR_LITERAL);
		hostBidiAttributes.setNumSwapping(BidiNumSwapping.OFF_LITERAL);
		hostBidiAttributes.setSymSwapping(BidiSymSwapping.OFF_LITERAL);
		hostBidiAttributes.setInheritAttributes(false);
		// Bidirection Attributes default for Web Services - NoBidi
		setWebServiceBidiAttributes(ModelFactory.eINSTANCE.createBidiAttributes());
		webServiceBidiAttributes.setTextType(BidiTextType.LOGICAL_LITERAL);
		webServiceBidiAttributes.setTextOrientation(BidiTextOrientation.LTR_LITERAL);
		webServiceBidiAttributes.setNumSwapping(BidiNumSwapping.OFF_LITERAL);
		webServiceBidiAttributes.setSymSwapping(BidiSymSwapping.OFF_LITERAL);
		webServiceBidiAttributes.setInheritAttributes(false);
		// Initialize default deployment values from preferences
		IPreferencesService pService = Platform.getPreferencesService();
		String transformPrefs = TransformPlugin.getPluginId();
		ProjectDeployment deployment = getDeploymentOptions();
		CicsDeploymentOptions cics = deployment.getCicsDeployment();
		MvsDeploymentOptions mvs = deployment.getMvsDeployment();
		UssDeploymentOptions uss = deployment.getUssDeployment();
		cics.setBindOptions(pService.getString(transformPrefs, 
					"cicsDb2BindPref", "DB2BIND", null)); //$NON-NLS-1$
		cics.setDsnSystem(pService.getString(transformPrefs,
					"cicsDsnSystemPref", "", null)); //$NON-NLS-1$
		cics.setGroup(pService.getString(transformPrefs,
					"cicsGroupPref", "", null)); //$NON-NLS-1$
		cics.setPipeline(pService.getString(transformPrefs,
					"cicsPipelinePref", "", null)); //$NON-NLS-1$
		cics.setTransactionName(pService.getString(transformPrefs,
					"cicsTransactionPref", "CPIH", null)); //$NON-NLS-1$
		cics.setUriPrefix(pService.getString(transformPrefs, 
					"cicsUriPref", "http://server:port/zosdb2/", null)); //$NON-NLS-1$
		cics.setUser(pService.getString(transformPrefs, 
					"cicsUserPref", "", null)); //$NON-NLS-1$
		mvs.setCodepage(pService.getString(transformPrefs,
					"mvsHostCpPref", "IBM-037", null)); //$NON-NLS-1$
		mvs.setTargetSystem(pService.getString(transformPrefs,
					"mvsTargetSysPref", "", null)); //$NON-NLS-1$
		mvs.setCobolDataset(pService.getString(transformPrefs,
					"mvsCobolPdsPref", "", null)); //$NON-NLS-1$
		mvs.setJclDataset(pService.getString(transformPrefs,
					"mvsJclPdsPref", "", null)); //$NON-NLS-1$
		mvs.setCopyLibraryDataset(pService.getString(transformPrefs,
					"mvsCopyPdsPref", "", null)); //$NON-NLS-1$
		mvs.setObjLibraryDataset(pService.getString(transformPrefs,
					"mvsObjPdsPref", "", null)); //$NON-NLS-1$
		mvs.setLoadLibraryDataset(pService.getString(transformPrefs,
					"mvsLoadPdsPref", "", null)); //$NON-NLS-1$
		mvs.setDbrmLibraryDataset(pService.getString(transformPrefs,
					"mvsDbrmPdsPref", "", null)); //$NON-NLS-1$
		uss.setTargetSystem(pService.getString(transformPrefs,
					"ussTargetSysPref", "", null)); //$NON-NLS-1$
		uss.setWsbindLocation(pService.getString(transformPrefs,
					"ussWsbindLocPref", "", null)); //$NON-NLS-1$
		uss.setWsdlLocation(pService.getString(transformPrefs,
					"ussWsdlLocPref", "", null)); //$NON-NLS-1$
	}
	// End of Protected Initialization Block

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.MODEL_PARMS;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public BidiAttributes getDbBidiAttributes() {
		if (dbBidiAttributes != null && dbBidiAttributes.eIsProxy()) {
			InternalEObject oldDbBidiAttributes = (InternalEObject) dbBidiAttributes;
			dbBidiAttributes = (BidiAttributes) eResolveProxy(oldDbBidiAttributes);
			if (dbBidiAttributes != oldDbBidiAttributes) {
				InternalEObject newDbBidiAttributes = (InternalEObject) dbBidiAttributes;
				NotificationChain msgs = oldDbBidiAttributes.eInverseRemove(this, -ModelPackage.MODEL_PARMS__DB_BIDI_ATTRIBUTES - 1, null, null);
				if (newDbBidiAttributes.eInternalContainer() == null) {
					msgs = newDbBidiAttributes.eInverseAdd(this, -ModelPackage.MODEL_PARMS__DB_BIDI_ATTRIBUTES - 1, null, msgs);
				}
				if (msgs != null) {
					msgs.dispatch();
				}
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ModelPackage.MODEL_PARMS__DB_BIDI_ATTRIBUTES, oldDbBidiAttributes, dbBidiAttributes));
				}
			}
		}
		return dbBidiAttributes;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public BidiAttributes basicGetDbBidiAttributes() {
		return dbBidiAttributes;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetDbBidiAttributes(BidiAttributes newDbBidiAttributes, NotificationChain msgs) {
		BidiAttributes oldDbBidiAttributes = dbBidiAttributes;
		dbBidiAttributes = newDbBidiAttributes;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.MODEL_PARMS__DB_BIDI_ATTRIBUTES, oldDbBidiAttributes, newDbBidiAttributes);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setDbBidiAttributes(BidiAttributes newDbBidiAttributes) {
		if (newDbBidiAttributes != dbBidiAttributes) {
			NotificationChain msgs = null;
			if (dbBidiAttributes != null) {
				msgs = ((InternalEObject) dbBidiAttributes).eInverseRemove(this, -ModelPackage.MODEL_PARMS__DB_BIDI_ATTRIBUTES - 1, null, msgs);
			}
			if (newDbBidiAttributes != null) {
				msgs = ((InternalEObject) newDbBidiAttributes).eInverseAdd(this, -ModelPackage.MODEL_PARMS__DB_BIDI_ATTRIBUTES - 1, null, msgs);
			}
			msgs = basicSetDbBidiAttributes(newDbBidiAttributes, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.MODEL_PARMS__DB_BIDI_ATTRIBUTES, newDbBidiAttributes, newDbBidiAttributes));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public BidiAttributes getDbMetadataBidiAttributes() {
		if (dbMetadataBidiAttributes != null && dbMetadataBidiAttributes.eIsProxy()) {
			InternalEObject oldDbMetadataBidiAttributes = (InternalEObject) dbMetadataBidiAttributes;
			dbMetadataBidiAttributes = (BidiAttributes) eResolveProxy(oldDbMetadataBidiAttributes);
			if (dbMetadataBidiAttributes != oldDbMetadataBidiAttributes) {
				InternalEObject newDbMetadataBidiAttributes = (InternalEObject) dbMetadataBidiAttributes;
				NotificationChain msgs = oldDbMetadataBidiAttributes.eInverseRemove(this, -ModelPackage.MODEL_PARMS__DB_METADATA_BIDI_ATTRIBUTES - 1, null, null);
				if (newDbMetadataBidiAttributes.eInternalContainer() == null) {
					msgs = newDbMetadataBidiAttributes.eInverseAdd(this, -ModelPackage.MODEL_PARMS__DB_METADATA_BIDI_ATTRIBUTES - 1, null, msgs);
				}
				if (msgs != null) {
					msgs.dispatch();
				}
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ModelPackage.MODEL_PARMS__DB_METADATA_BIDI_ATTRIBUTES, oldDbMetadataBidiAttributes, dbMetadataBidiAttributes));
				}
			}
		}
		return dbMetadataBidiAttributes;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public BidiAttributes basicGetDbMetadataBidiAttributes() {
		return dbMetadataBidiAttributes;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetDbMetadataBidiAttributes(BidiAttributes newDbMetadataBidiAttributes, NotificationChain msgs) {
		BidiAttributes oldDbMetadataBidiAttributes = dbMetadataBidiAttributes;
		dbMetadataBidiAttributes = newDbMetadataBidiAttributes;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.MODEL_PARMS__DB_METADATA_BIDI_ATTRIBUTES, oldDbMetadataBidiAttributes, newDbMetadataBidiAttributes);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setDbMetadataBidiAttributes(BidiAttributes newDbMetadataBidiAttributes) {
		if (newDbMetadataBidiAttributes != dbMetadataBidiAttributes) {
			NotificationChain msgs = null;
			if (dbMetadataBidiAttributes != null) {
				msgs = ((InternalEObject) dbMetadataBidiAttributes).eInverseRemove(this, -ModelPackage.MODEL_PARMS__DB_METADATA_BIDI_ATTRIBUTES - 1, null, msgs);
			}
			if (newDbMetadataBidiAttributes != null) {
				msgs = ((InternalEObject) newDbMetadataBidiAttributes).eInverseAdd(this, -ModelPackage.MODEL_PARMS__DB_METADATA_BIDI_ATTRIBUTES - 1, null, msgs);
			}
			msgs = basicSetDbMetadataBidiAttributes(newDbMetadataBidiAttributes, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.MODEL_PARMS__DB_METADATA_BIDI_ATTRIBUTES, newDbMetadataBidiAttributes, newDbMetadataBidiAttributes));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public BidiAttributes getWebServiceBidiAttributes() {
		if (webServiceBidiAttributes != null && webServiceBidiAttributes.eIsProxy()) {
			InternalEObject oldWebServiceBidiAttributes = (InternalEObject) webServiceBidiAttributes;
			webServiceBidiAttributes = (BidiAttributes) eResolveProxy(oldWebServiceBidiAttributes);
			if (webServiceBidiAttributes != oldWebServiceBidiAttributes) {
				InternalEObject newWebServiceBidiAttributes = (InternalEObject) webServiceBidiAttributes;
				NotificationChain msgs = oldWebServiceBidiAttributes.eInverseRemove(this, -ModelPackage.MODEL_PARMS__WEB_SERVICE_BIDI_ATTRIBUTES - 1, null, null);
				if (newWebServiceBidiAttributes.eInternalContainer() == null) {
					msgs = newWebServiceBidiAttributes.eInverseAdd(this, -ModelPackage.MODEL_PARMS__WEB_SERVICE_BIDI_ATTRIBUTES - 1, null, msgs);
				}
				if (msgs != null) {
					msgs.dispatch();
				}
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ModelPackage.MODEL_PARMS__WEB_SERVICE_BIDI_ATTRIBUTES, oldWebServiceBidiAttributes, webServiceBidiAttributes));
				}
			}
		}
		return webServiceBidiAttributes;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public BidiAttributes basicGetWebServiceBidiAttributes() {
		return webServiceBidiAttributes;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetWebServiceBidiAttributes(BidiAttributes newWebServiceBidiAttributes, NotificationChain msgs) {
		BidiAttributes oldWebServiceBidiAttributes = webServiceBidiAttributes;
		webServiceBidiAttributes = newWebServiceBidiAttributes;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.MODEL_PARMS__WEB_SERVICE_BIDI_ATTRIBUTES, oldWebServiceBidiAttributes, newWebServiceBidiAttributes);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc --> 
	 * @generated NOT
	 */
	public void setWebServiceBidiAttributes(BidiAttributes newWebServiceBidiAttributes) {
		if (newWebServiceBidiAttributes != webServiceBidiAttributes) {
			NotificationChain msgs = null;
			if (webServiceBidiAttributes != null) {
				msgs = ((InternalEObject) webServiceBidiAttributes).eInverseRemove(this, -ModelPackage.MODEL_PARMS__WEB_SERVICE_BIDI_ATTRIBUTES - 1, null, msgs);
			}
			if (newWebServiceBidiAttributes != null) {
				msgs = ((InternalEObject) newWebServiceBidiAttributes).eInverseAdd(this, -ModelPackage.MODEL_PARMS__WEB_SERVICE_BIDI_ATTRIBUTES - 1, null, msgs);
			}
			msgs = basicSetWebServiceBidiAttributes(newWebServiceBidiAttributes, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.MODEL_PARMS__WEB_SERVICE_BIDI_ATTRIBUTES, newWebServiceBidiAttributes, newWebServiceBidiAttributes));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public BidiAttributes getHostBidiAttributes() {
		if (hostBidiAttributes != null && hostBidiAttributes.eIsProxy()) {
			InternalEObject oldHostBidiAttributes = (InternalEObject) hostBidiAttributes;
			hostBidiAttributes = (BidiAttributes) eResolveProxy(oldHostBidiAttributes);
			if (hostBidiAttributes != oldHostBidiAttributes) {
				InternalEObject newHostBidiAttributes = (InternalEObject) hostBidiAttributes;
				NotificationChain msgs = oldHostBidiAttributes.eInverseRemove(this, -ModelPackage.MODEL_PARMS__HOST_BIDI_ATTRIBUTES - 1, null, null);
				if (newHostBidiAttributes.eInternalContainer() == null) {
					msgs = newHostBidiAttributes.eInverseAdd(this, -ModelPackage.MODEL_PARMS__HOST_BIDI_ATTRIBUTES - 1, null, msgs);
				}
				if (msgs != null) {
					msgs.dispatch();
				}
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ModelPackage.MODEL_PARMS__HOST_BIDI_ATTRIBUTES, oldHostBidiAttributes, hostBidiAttributes));
				}
			}
		}
		return hostBidiAttributes;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public BidiAttributes basicGetHostBidiAttributes() {
		return hostBidiAttributes;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetHostBidiAttributes(BidiAttributes newHostBidiAttributes, NotificationChain msgs) {
		BidiAttributes oldHostBidiAttributes = hostBidiAttributes;
		hostBidiAttributes = newHostBidiAttributes;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.MODEL_PARMS__HOST_BIDI_ATTRIBUTES, oldHostBidiAttributes, newHostBidiAttributes);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setHostBidiAttributes(BidiAttributes newHostBidiAttributes) {
		if (newHostBidiAttributes != hostBidiAttributes) {
			NotificationChain msgs = null;
			if (hostBidiAttributes != null) {
				msgs = ((InternalEObject) hostBidiAttributes).eInverseRemove(this, -ModelPackage.MODEL_PARMS__HOST_BIDI_ATTRIBUTES - 1, null, msgs);
			}
			if (newHostBidiAttributes != null) {
				msgs = ((InternalEObject) newHostBidiAttributes).eInverseAdd(this, -ModelPackage.MODEL_PARMS__HOST_BIDI_ATTRIBUTES - 1, null, msgs);
			}
			msgs = basicSetHostBidiAttributes(newHostBidiAttributes, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.MODEL_PARMS__HOST_BIDI_ATTRIBUTES, newHostBidiAttributes, newHostBidiAttributes));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getHostCodepage() {
		return hostCodepage;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setHostCodepage(String newHostCodepage) {
		String oldHostCodepage = hostCodepage;
		hostCodepage = newHostCodepage;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.MODEL_PARMS__HOST_CODEPAGE, oldHostCodepage, hostCodepage));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public ProjectDeployment getDeploymentOptions() {
		if (deploymentOptions != null && deploymentOptions.eIsProxy()) {
			InternalEObject oldDeploymentOptions = (InternalEObject) deploymentOptions;
			deploymentOptions = (ProjectDeployment) eResolveProxy(oldDeploymentOptions);
			if (deploymentOptions != oldDeploymentOptions) {
				InternalEObject newDeploymentOptions = (InternalEObject) deploymentOptions;
				NotificationChain msgs = oldDeploymentOptions.eInverseRemove(this, -ModelPackage.MODEL_PARMS__DEPLOYMENT_OPTIONS - 1, null, null);
				if (newDeploymentOptions.eInternalContainer() == null) {
					msgs = newDeploymentOptions.eInverseAdd(this, -ModelPackage.MODEL_PARMS__DEPLOYMENT_OPTIONS - 1, null, msgs);
				}
				if (msgs != null) {
					msgs.dispatch();
				}
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ModelPackage.MODEL_PARMS__DEPLOYMENT_OPTIONS, oldDeploymentOptions, deploymentOptions));
				}
			}
		}
		return deploymentOptions;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public ProjectDeployment basicGetDeploymentOptions() {
		return deploymentOptions;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetDeploymentOptions(ProjectDeployment newDeploymentOptions, NotificationChain msgs) {
		ProjectDeployment oldDeploymentOptions = deploymentOptions;
		deploymentOptions = newDeploymentOptions;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.MODEL_PARMS__DEPLOYMENT_OPTIONS, oldDeploymentOptions, newDeploymentOptions);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setDeploymentOptions(ProjectDeployment newDeploymentOptions) {
		if (newDeploymentOptions != deploymentOptions) {
			NotificationChain msgs = null;
			if (deploymentOptions != null) {
				msgs = ((InternalEObject) deploymentOptions).eInverseRemove(this, -ModelPackage.MODEL_PARMS__DEPLOYMENT_OPTIONS - 1, null, msgs);
			}
			if (newDeploymentOptions != null) {
				msgs = ((InternalEObject) newDeploymentOptions).eInverseAdd(this, -ModelPackage.MODEL_PARMS__DEPLOYMENT_OPTIONS - 1, null, msgs);
			}
			msgs = basicSetDeploymentOptions(newDeploymentOptions, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.MODEL_PARMS__DEPLOYMENT_OPTIONS, newDeploymentOptions, newDeploymentOptions));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isGenerateJCL() {
		return generateJCL;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setGenerateJCL(boolean newGenerateJCL) {
		boolean oldGenerateJCL = generateJCL;
		generateJCL = newGenerateJCL;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.MODEL_PARMS__GENERATE_JCL, oldGenerateJCL, generateJCL));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getJclPrefix() {
		return jclPrefix;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setJclPrefix(String newJclPrefix) {
		String oldJclPrefix = jclPrefix;
		jclPrefix = newJclPrefix;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.MODEL_PARMS__JCL_PREFIX, oldJclPrefix, jclPrefix));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getDb2Version() {
		return db2Version;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setDb2Version(String newDb2Version) {
		String oldDb2Version = db2Version;
		db2Version = newDb2Version;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.MODEL_PARMS__DB2_VERSION, oldDb2Version, db2Version));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModelPackage.MODEL_PARMS__DB_BIDI_ATTRIBUTES:
				return basicSetDbBidiAttributes(null, msgs);
			case ModelPackage.MODEL_PARMS__DB_METADATA_BIDI_ATTRIBUTES:
				return basicSetDbMetadataBidiAttributes(null, msgs);
			case ModelPackage.MODEL_PARMS__WEB_SERVICE_BIDI_ATTRIBUTES:
				return basicSetWebServiceBidiAttributes(null, msgs);
			case ModelPackage.MODEL_PARMS__HOST_BIDI_ATTRIBUTES:
				return basicSetHostBidiAttributes(null, msgs);
			case ModelPackage.MODEL_PARMS__DEPLOYMENT_OPTIONS:
				return basicSetDeploymentOptions(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.MODEL_PARMS__DB_BIDI_ATTRIBUTES:
				if (resolve) return getDbBidiAttributes();
				return basicGetDbBidiAttributes();
			case ModelPackage.MODEL_PARMS__DB_METADATA_BIDI_ATTRIBUTES:
				if (resolve) return getDbMetadataBidiAttributes();
				return basicGetDbMetadataBidiAttributes();
			case ModelPackage.MODEL_PARMS__WEB_SERVICE_BIDI_ATTRIBUTES:
				if (resolve) return getWebServiceBidiAttributes();
				return basicGetWebServiceBidiAttributes();
			case ModelPackage.MODEL_PARMS__HOST_BIDI_ATTRIBUTES:
				if (resolve) return getHostBidiAttributes();
				return basicGetHostBidiAttributes();
			case ModelPackage.MODEL_PARMS__HOST_CODEPAGE:
				return getHostCodepage();
			case ModelPackage.MODEL_PARMS__DEPLOYMENT_OPTIONS:
				if (resolve) return getDeploymentOptions();
				return basicGetDeploymentOptions();
			case ModelPackage.MODEL_PARMS__GENERATE_JCL:
				return isGenerateJCL() ? Boolean.TRUE : Boolean.FALSE;
			case ModelPackage.MODEL_PARMS__JCL_PREFIX:
				return getJclPrefix();
			case ModelPackage.MODEL_PARMS__DB2_VERSION:
				return getDb2Version();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.MODEL_PARMS__DB_BIDI_ATTRIBUTES:
				setDbBidiAttributes((BidiAttributes)newValue);
				return;
			case ModelPackage.MODEL_PARMS__DB_METADATA_BIDI_ATTRIBUTES:
				setDbMetadataBidiAttributes((BidiAttributes)newValue);
				return;
			case ModelPackage.MODEL_PARMS__WEB_SERVICE_BIDI_ATTRIBUTES:
				setWebServiceBidiAttributes((BidiAttributes)newValue);
				return;
			case ModelPackage.MODEL_PARMS__HOST_BIDI_ATTRIBUTES:
				setHostBidiAttributes((BidiAttributes)newValue);
				return;
			case ModelPackage.MODEL_PARMS__HOST_CODEPAGE:
				setHostCodepage((String)newValue);
				return;
			case ModelPackage.MODEL_PARMS__DEPLOYMENT_OPTIONS:
				setDeploymentOptions((ProjectDeployment)newValue);
				return;
			case ModelPackage.MODEL_PARMS__GENERATE_JCL:
				setGenerateJCL(((Boolean)newValue).booleanValue());
				return;
			case ModelPackage.MODEL_PARMS__JCL_PREFIX:
				setJclPrefix((String)newValue);
				return;
			case ModelPackage.MODEL_PARMS__DB2_VERSION:
				setDb2Version((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.MODEL_PARMS__DB_BIDI_ATTRIBUTES:
				setDbBidiAttributes((BidiAttributes)null);
				return;
			case ModelPackage.MODEL_PARMS__DB_METADATA_BIDI_ATTRIBUTES:
				setDbMetadataBidiAttributes((BidiAttributes)null);
				return;
			case ModelPackage.MODEL_PARMS__WEB_SERVICE_BIDI_ATTRIBUTES:
				setWebServiceBidiAttributes((BidiAttributes)null);
				return;
			case ModelPackage.MODEL_PARMS__HOST_BIDI_ATTRIBUTES:
				setHostBidiAttributes((BidiAttributes)null);
				return;
			case ModelPackage.MODEL_PARMS__HOST_CODEPAGE:
				setHostCodepage(HOST_CODEPAGE_EDEFAULT);
				return;
			case ModelPackage.MODEL_PARMS__DEPLOYMENT_OPTIONS:
				setDeploymentOptions((ProjectDeployment)null);
				return;
			case ModelPackage.MODEL_PARMS__GENERATE_JCL:
				setGenerateJCL(GENERATE_JCL_EDEFAULT);
				return;
			case ModelPackage.MODEL_PARMS__JCL_PREFIX:
				setJclPrefix(JCL_PREFIX_EDEFAULT);
				return;
			case ModelPackage.MODEL_PARMS__DB2_VERSION:
				setDb2Version(DB2_VERSION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.MODEL_PARMS__DB_BIDI_ATTRIBUTES:
				return dbBidiAttributes != null;
			case ModelPackage.MODEL_PARMS__DB_METADATA_BIDI_ATTRIBUTES:
				return dbMetadataBidiAttributes != null;
			case ModelPackage.MODEL_PARMS__WEB_SERVICE_BIDI_ATTRIBUTES:
				return webServiceBidiAttributes != null;
			case ModelPackage.MODEL_PARMS__HOST_BIDI_ATTRIBUTES:
				return hostBidiAttributes != null;
			case ModelPackage.MODEL_PARMS__HOST_CODEPAGE:
				return HOST_CODEPAGE_EDEFAULT == null ? hostCodepage != null : !HOST_CODEPAGE_EDEFAULT.equals(hostCodepage);
			case ModelPackage.MODEL_PARMS__DEPLOYMENT_OPTIONS:
				return deploymentOptions != null;
			case ModelPackage.MODEL_PARMS__GENERATE_JCL:
				return generateJCL != GENERATE_JCL_EDEFAULT;
			case ModelPackage.MODEL_PARMS__JCL_PREFIX:
				return JCL_PREFIX_EDEFAULT == null ? jclPrefix != null : !JCL_PREFIX_EDEFAULT.equals(jclPrefix);
			case ModelPackage.MODEL_PARMS__DB2_VERSION:
				return DB2_VERSION_EDEFAULT == null ? db2Version != null : !DB2_VERSION_EDEFAULT.equals(db2Version);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (hostCodepage: "); //$NON-NLS-1$
		result.append(hostCodepage);
		result.append(", generateJCL: "); //$NON-NLS-1$
		result.append(generateJCL);
		result.append(", jclPrefix: "); //$NON-NLS-1$
		result.append(jclPrefix);
		result.append(", db2Version: "); //$NON-NLS-1$
		result.append(db2Version);
		result.append(')');
		return result.toString();
	}

} //ModelParmsImpl
