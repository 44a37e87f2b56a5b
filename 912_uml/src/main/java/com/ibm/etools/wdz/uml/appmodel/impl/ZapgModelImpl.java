package com.ibm.etools.wdz.uml.appmodel.impl;

import com.ibm.etools.wdz.uml.appmodel.ApplicationType;
import com.ibm.etools.wdz.uml.appmodel.AppmodelPackage;
import com.ibm.etools.wdz.uml.appmodel.ZapgModel;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ProjectDeployment;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Zapg Model</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.ZapgModelImpl#getApplicationType <em>Application Type</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.ZapgModelImpl#getHostBidiAttributes <em>Host Bidi Attributes</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.ZapgModelImpl#getWebServiceBidiAttributes <em>Web Service Bidi Attributes</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.ZapgModelImpl#getDbBidiAttributes <em>Db Bidi Attributes</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.ZapgModelImpl#getDbMetadataBidiAttributes <em>Db Metadata Bidi Attributes</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.ZapgModelImpl#isBidiEnabled <em>Bidi Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.ZapgModelImpl#getCodepage <em>Codepage</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.ZapgModelImpl#getDeploymentOptions <em>Deployment Options</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.ZapgModelImpl#isGenerateJCL <em>Generate JCL</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.ZapgModelImpl#getJclPrefix <em>Jcl Prefix</em>}</li>
 *   <li>{@link com.ibm.etools.wdz.uml.appmodel.impl.ZapgModelImpl#getDb2Version <em>Db2 Version</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ZapgModelImpl extends AppModelImpl implements ZapgModel {
    /**
     * The default value of the '{@link #getApplicationType() <em>Application Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getApplicationType()
     * @generated
     * @ordered
     */
    protected static final ApplicationType APPLICATION_TYPE_EDEFAULT = ApplicationType.WEB_SERVICES_LITERAL;

    /**
     * The cached value of the '{@link #getApplicationType() <em>Application Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getApplicationType()
     * @generated
     * @ordered
     */
    protected ApplicationType applicationType = APPLICATION_TYPE_EDEFAULT;

    /**
     * The cached value of the '{@link #getHostBidiAttributes() <em>Host Bidi Attributes</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getHostBidiAttributes()
     * @generated
     * @ordered
     */
    protected BidiAttributes  hostBidiAttributes         = null;

    /**
     * The cached value of the '{@link #getWebServiceBidiAttributes() <em>Web Service Bidi Attributes</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getWebServiceBidiAttributes()
     * @generated
     * @ordered
     */
    protected BidiAttributes  webServiceBidiAttributes   = null;

    /**
     * The cached value of the '{@link #getDbBidiAttributes() <em>Db Bidi Attributes</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDbBidiAttributes()
     * @generated
     * @ordered
     */
    protected BidiAttributes  dbBidiAttributes           = null;

    /**
     * The cached value of the '{@link #getDbMetadataBidiAttributes() <em>Db Metadata Bidi Attributes</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDbMetadataBidiAttributes()
     * @generated
     * @ordered
     */
    protected BidiAttributes  dbMetadataBidiAttributes   = null;

    /**
     * The default value of the '{@link #isBidiEnabled() <em>Bidi Enabled</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isBidiEnabled()
     * @generated
     * @ordered
     */
    protected static final boolean BIDI_ENABLED_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isBidiEnabled() <em>Bidi Enabled</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isBidiEnabled()
     * @generated
     * @ordered
     */
    protected boolean bidiEnabled         = BIDI_ENABLED_EDEFAULT;

    /**
     * The default value of the '{@link #getCodepage() <em>Codepage</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getCodepage()
     * @generated
     * @ordered
     */
    protected static final String CODEPAGE_EDEFAULT = "037";

    /**
     * The cached value of the '{@link #getCodepage() <em>Codepage</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getCodepage()
     * @generated
     * @ordered
     */
    protected String          codepage            = CODEPAGE_EDEFAULT;

    /**
     * The cached value of the '{@link #getDeploymentOptions() <em>Deployment Options</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDeploymentOptions()
     * @generated
     * @ordered
     */
    protected ProjectDeployment deploymentOptions        = null;

    /**
     * The default value of the '{@link #isGenerateJCL() <em>Generate JCL</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isGenerateJCL()
     * @generated
     * @ordered
     */
    protected static final boolean GENERATE_JCL_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isGenerateJCL() <em>Generate JCL</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isGenerateJCL()
     * @generated
     * @ordered
     */
    protected boolean         generateJCL         = GENERATE_JCL_EDEFAULT;

    /**
     * The default value of the '{@link #getJclPrefix() <em>Jcl Prefix</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getJclPrefix()
     * @generated
     * @ordered
     */
    protected static final String JCL_PREFIX_EDEFAULT   = null;

    /**
     * The cached value of the '{@link #getJclPrefix() <em>Jcl Prefix</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getJclPrefix()
     * @generated
     * @ordered
     */
    protected String          jclPrefix           = JCL_PREFIX_EDEFAULT;

    /**
     * The default value of the '{@link #getDb2Version() <em>Db2 Version</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDb2Version()
     * @generated
     * @ordered
     */
    protected static final String DB2_VERSION_EDEFAULT  = "8";

    /**
     * The cached value of the '{@link #getDb2Version() <em>Db2 Version</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDb2Version()
     * @generated
     * @ordered
     */
    protected String          db2Version          = DB2_VERSION_EDEFAULT;

    protected ZapgModelImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return AppmodelPackage.Literals.ZAPG_MODEL;
    }

    public ApplicationType getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(ApplicationType newApplicationType) {
        ApplicationType oldApplicationType = applicationType;
        applicationType = newApplicationType == null ? APPLICATION_TYPE_EDEFAULT : newApplicationType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldApplicationType,
                    applicationType));
    }

    public BidiAttributes getHostBidiAttributes() {
        if (hostBidiAttributes != null && hostBidiAttributes.eIsProxy()) {
            InternalEObject oldHostBidiAttributes = (InternalEObject) hostBidiAttributes;
            hostBidiAttributes = (BidiAttributes) eResolveProxy(oldHostBidiAttributes);
            if (hostBidiAttributes != oldHostBidiAttributes) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7,
                            oldHostBidiAttributes, hostBidiAttributes));
            }
        }
        return hostBidiAttributes;
    }

    public BidiAttributes basicGetHostBidiAttributes() {
        return hostBidiAttributes;
    }

    public void setHostBidiAttributes(BidiAttributes newHostBidiAttributes) {
        BidiAttributes oldHostBidiAttributes = hostBidiAttributes;
        hostBidiAttributes = newHostBidiAttributes;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldHostBidiAttributes,
                    hostBidiAttributes));
    }

    public BidiAttributes getWebServiceBidiAttributes() {
        if (webServiceBidiAttributes != null && webServiceBidiAttributes.eIsProxy()) {
            InternalEObject oldWebServiceBidiAttributes = (InternalEObject) webServiceBidiAttributes;
            webServiceBidiAttributes = (BidiAttributes) eResolveProxy(oldWebServiceBidiAttributes);
            if (webServiceBidiAttributes != oldWebServiceBidiAttributes) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8,
                            oldWebServiceBidiAttributes, webServiceBidiAttributes));
            }
        }
        return webServiceBidiAttributes;
    }

    public BidiAttributes basicGetWebServiceBidiAttributes() {
        return webServiceBidiAttributes;
    }

    public void setWebServiceBidiAttributes(BidiAttributes newWebServiceBidiAttributes) {
        BidiAttributes oldWebServiceBidiAttributes = webServiceBidiAttributes;
        webServiceBidiAttributes = newWebServiceBidiAttributes;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldWebServiceBidiAttributes,
                    webServiceBidiAttributes));
    }

    public BidiAttributes getDbBidiAttributes() {
        if (dbBidiAttributes != null && dbBidiAttributes.eIsProxy()) {
            InternalEObject oldDbBidiAttributes = (InternalEObject) dbBidiAttributes;
            dbBidiAttributes = (BidiAttributes) eResolveProxy(oldDbBidiAttributes);
            if (dbBidiAttributes != oldDbBidiAttributes) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 5, oldDbBidiAttributes,
                            dbBidiAttributes));
            }
        }
        return dbBidiAttributes;
    }

    public BidiAttributes basicGetDbBidiAttributes() {
        return dbBidiAttributes;
    }

    public void setDbBidiAttributes(BidiAttributes newDbBidiAttributes) {
        BidiAttributes oldDbBidiAttributes = dbBidiAttributes;
        dbBidiAttributes = newDbBidiAttributes;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDbBidiAttributes,
                    dbBidiAttributes));
    }

    public BidiAttributes getDbMetadataBidiAttributes() {
        if (dbMetadataBidiAttributes != null && dbMetadataBidiAttributes.eIsProxy()) {
            InternalEObject oldDbMetadataBidiAttributes = (InternalEObject) dbMetadataBidiAttributes;
            dbMetadataBidiAttributes = (BidiAttributes) eResolveProxy(oldDbMetadataBidiAttributes);
            if (dbMetadataBidiAttributes != oldDbMetadataBidiAttributes) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 6,
                            oldDbMetadataBidiAttributes, dbMetadataBidiAttributes));
            }
        }
        return dbMetadataBidiAttributes;
    }

    public BidiAttributes basicGetDbMetadataBidiAttributes() {
        return dbMetadataBidiAttributes;
    }

    public void setDbMetadataBidiAttributes(BidiAttributes newDbMetadataBidiAttributes) {
        BidiAttributes oldDbMetadataBidiAttributes = dbMetadataBidiAttributes;
        dbMetadataBidiAttributes = newDbMetadataBidiAttributes;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6,
                    oldDbMetadataBidiAttributes, dbMetadataBidiAttributes));
    }

    public boolean isBidiEnabled() {
        return bidiEnabled;
    }

    public void setBidiEnabled(boolean newBidiEnabled) {
        boolean oldBidiEnabled = bidiEnabled;
        bidiEnabled = newBidiEnabled;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldBidiEnabled, bidiEnabled));
    }

    public String getCodepage() {
        return codepage;
    }

    public void setCodepage(String newCodepage) {
        String oldCodepage = codepage;
        codepage = newCodepage;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldCodepage, codepage));
    }

    public ProjectDeployment getDeploymentOptions() {
        if (deploymentOptions != null && deploymentOptions.eIsProxy()) {
            InternalEObject oldDeploymentOptions = (InternalEObject) deploymentOptions;
            deploymentOptions = (ProjectDeployment) eResolveProxy(oldDeploymentOptions);
            if (deploymentOptions != oldDeploymentOptions) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 11, oldDeploymentOptions,
                            deploymentOptions));
            }
        }
        return deploymentOptions;
    }

    public ProjectDeployment basicGetDeploymentOptions() {
        return deploymentOptions;
    }

    public void setDeploymentOptions(ProjectDeployment newDeploymentOptions) {
        ProjectDeployment oldDeploymentOptions = deploymentOptions;
        deploymentOptions = newDeploymentOptions;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11, oldDeploymentOptions,
                    deploymentOptions));
    }

    public boolean isGenerateJCL() {
        return generateJCL;
    }

    public void setGenerateJCL(boolean newGenerateJCL) {
        boolean oldGenerateJCL = generateJCL;
        generateJCL = newGenerateJCL;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 12, oldGenerateJCL, generateJCL));
    }

    public String getJclPrefix() {
        return jclPrefix;
    }

    public void setJclPrefix(String newJclPrefix) {
        String oldJclPrefix = jclPrefix;
        jclPrefix = newJclPrefix;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 13, oldJclPrefix, jclPrefix));
    }

    public String getDb2Version() {
        return db2Version;
    }

    public void setDb2Version(String newDb2Version) {
        String oldDb2Version = db2Version;
        db2Version = newDb2Version;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 14, oldDb2Version, db2Version));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 4:
                return getApplicationType();
            case 5:
                if (resolve)
                    return getDbBidiAttributes();
                return basicGetDbBidiAttributes();
            case 6:
                if (resolve)
                    return getDbMetadataBidiAttributes();
                return basicGetDbMetadataBidiAttributes();
            case 7:
                if (resolve)
                    return getHostBidiAttributes();
                return basicGetHostBidiAttributes();
            case 8:
                if (resolve)
                    return getWebServiceBidiAttributes();
                return basicGetWebServiceBidiAttributes();
            case 9:
                return isBidiEnabled() ? Boolean.TRUE : Boolean.FALSE;
            case 10:
                return getCodepage();
            case 11:
                if (resolve)
                    return getDeploymentOptions();
                return basicGetDeploymentOptions();
            case 12:
                return isGenerateJCL() ? Boolean.TRUE : Boolean.FALSE;
            case 13:
                return getJclPrefix();
            case 14:
                return getDb2Version();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 4:
                setApplicationType((ApplicationType) newValue);
                return;
            case 5:
                setDbBidiAttributes((BidiAttributes) newValue);
                return;
            case 6:
                setDbMetadataBidiAttributes((BidiAttributes) newValue);
                return;
            case 7:
                setHostBidiAttributes((BidiAttributes) newValue);
                return;
            case 8:
                setWebServiceBidiAttributes((BidiAttributes) newValue);
                return;
            case 9:
                setBidiEnabled(((Boolean) newValue).booleanValue());
                return;
            case 10:
                setCodepage((String) newValue);
                return;
            case 11:
                setDeploymentOptions((ProjectDeployment) newValue);
                return;
            case 12:
                setGenerateJCL(((Boolean) newValue).booleanValue());
                return;
            case 13:
                setJclPrefix((String) newValue);
                return;
            case 14:
                setDb2Version((String) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 4:
                setApplicationType(APPLICATION_TYPE_EDEFAULT);
                return;
            case 5:
                setDbBidiAttributes((BidiAttributes) null);
                return;
            case 6:
                setDbMetadataBidiAttributes((BidiAttributes) null);
                return;
            case 7:
                setHostBidiAttributes((BidiAttributes) null);
                return;
            case 8:
                setWebServiceBidiAttributes((BidiAttributes) null);
                return;
            case 9:
                setBidiEnabled(BIDI_ENABLED_EDEFAULT);
                return;
            case 10:
                setCodepage(CODEPAGE_EDEFAULT);
                return;
            case 11:
                setDeploymentOptions((ProjectDeployment) null);
                return;
            case 12:
                setGenerateJCL(GENERATE_JCL_EDEFAULT);
                return;
            case 13:
                setJclPrefix(JCL_PREFIX_EDEFAULT);
                return;
            case 14:
                setDb2Version(DB2_VERSION_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 4:
                return applicationType != APPLICATION_TYPE_EDEFAULT;
            case 5:
                return dbBidiAttributes != null;
            case 6:
                return dbMetadataBidiAttributes != null;
            case 7:
                return hostBidiAttributes != null;
            case 8:
                return webServiceBidiAttributes != null;
            case 9:
                return bidiEnabled != BIDI_ENABLED_EDEFAULT;
            case 10:
                return CODEPAGE_EDEFAULT == null ? codepage != null : !CODEPAGE_EDEFAULT.equals(codepage);
            case 11:
                return deploymentOptions != null;
            case 12:
                return generateJCL != GENERATE_JCL_EDEFAULT;
            case 13:
                return JCL_PREFIX_EDEFAULT == null ? jclPrefix != null : !JCL_PREFIX_EDEFAULT.equals(jclPrefix);
            case 14:
                return DB2_VERSION_EDEFAULT == null ? db2Version != null : !DB2_VERSION_EDEFAULT.equals(db2Version);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (applicationType: ");
        result.append(applicationType);
        result.append(", bidiEnabled: ");
        result.append(bidiEnabled);
        result.append(", codepage: ");
        result.append(codepage);
        result.append(", generateJCL: ");
        result.append(generateJCL);
        result.append(", jclPrefix: ");
        result.append(jclPrefix);
        result.append(", db2Version: ");
        result.append(db2Version);
        result.append(')');
        return result.toString();
    }

} //ZapgModelImpl
