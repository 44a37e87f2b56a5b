package com.ibm.etools.sfm.models.host.impl;

import com.ibm.etools.sfm.models.host.CodePageKey;
import com.ibm.etools.sfm.models.host.Description;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostPackage;
import com.ibm.etools.sfm.models.host.OtherParameters;
import com.ibm.etools.sfm.models.host.Parameter;
import com.ibm.etools.sfm.models.host.SecurityProtocol;
import com.ibm.etools.sfm.models.host.common.HostSecurityConstants;
import com.ibm.etools.sfm.models.host.common.ScreenSizeResources;
import com.ibm.etools.sfm.models.host.common.SessionTypeResources;

import java.util.Properties;

import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * 
 * Represents host connection settings for the host terminal section in an emulator session.
 * 
 * @see HostPackage#getHostConnection()
 * @generated
 */
public class HostConnectionImpl extends EObjectImpl implements HostConnection {

    public static final String copyright = "Licensed Materials - Property of Example Vendor " //$NON-NLS-1$
            + "AIMCSFM00" //$NON-NLS-1$
            + " (C) Copyright Example Vendor 2005" //$NON-NLS-1$
            + " All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * The cached value of the '{@link #getDescription() <em>Description</em>}' containment
     * reference.
     * 
     * @see #getDescription()
     * @generated
     * @ordered
     */
    protected Description description = null;

    /**
     * The cached value of the '{@link #getOtherParameters() <em>Other Parameters</em>}' containment
     * reference.
     * 
     * @see #getOtherParameters()
     * @generated
     * @ordered
     */
    protected OtherParameters otherParameters = null;

    /**
     * The default value of the '{@link #isClientAuthentication() <em>Client Authentication</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #isClientAuthentication()
     * @generated
     * @ordered
     */
    protected static final boolean CLIENT_AUTHENTICATION_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isClientAuthentication() <em>Client Authentication</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #isClientAuthentication()
     * @generated
     * @ordered
     */
    protected boolean clientAuthentication = CLIENT_AUTHENTICATION_EDEFAULT;

    /**
     * This is true if the Client Authentication attribute has been set.
     * 
     * @generated
     * @ordered
     */
    protected boolean clientAuthenticationESet = false;

    /**
     * The default value of the '{@link #getClientCertificateLocation() <em>Client Certificate
     * Location</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getClientCertificateLocation()
     * @generated
     * @ordered
     */
    protected static final String CLIENT_CERTIFICATE_LOCATION_EDEFAULT = ""; //$NON-NLS-1$

    /**
     * The cached value of the '{@link #getClientCertificateLocation() <em>Client Certificate
     * Location</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getClientCertificateLocation()
     * @generated
     * @ordered
     */
    protected String clientCertificateLocation = CLIENT_CERTIFICATE_LOCATION_EDEFAULT;

    /**
     * This is true if the Client Certificate Location attribute has been set.
     * 
     * @generated
     * @ordered
     */
    protected boolean clientCertificateLocationESet = false;

    /**
     * The default value of the '{@link #getClientCertificatePassword() <em>Client Certificate
     * Password</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getClientCertificatePassword()
     * @generated
     * @ordered
     */
    protected static final String CLIENT_CERTIFICATE_PASSWORD_EDEFAULT = ""; //$NON-NLS-1$

    /**
     * The cached value of the '{@link #getClientCertificatePassword() <em>Client Certificate
     * Password</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getClientCertificatePassword()
     * @generated
     * @ordered
     */
    protected String clientCertificatePassword = CLIENT_CERTIFICATE_PASSWORD_EDEFAULT;

    /**
     * This is true if the Client Certificate Password attribute has been set.
     * 
     * @generated
     * @ordered
     */
    protected boolean clientCertificatePasswordESet = false;

    /**
     * The default value of the '{@link #getCodePage() <em>Code Page</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getCodePage()
     * @generated
     * @ordered
     */
    protected static final String CODE_PAGE_EDEFAULT = "037"; //$NON-NLS-1$

    /**
     * The cached value of the '{@link #getCodePage() <em>Code Page</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getCodePage()
     * @generated
     * @ordered
     */
    protected String codePage = CODE_PAGE_EDEFAULT;

    /**
     * The default value of the '{@link #getCodePageKey() <em>Code Page Key</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getCodePageKey()
     * @generated
     * @ordered
     */
    protected static final CodePageKey CODE_PAGE_KEY_EDEFAULT = HostConnection.CODE_PAGE_KEY_DEFAULT;

    /**
     * The cached value of the '{@link #getCodePageKey() <em>Code Page Key</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getCodePageKey()
     * @generated
     * @ordered
     */
    protected CodePageKey codePageKey = CODE_PAGE_KEY_EDEFAULT;

    /**
     * This is true if the Code Page Key attribute has been set.
     * 
     * @generated
     * @ordered
     */
    protected boolean codePageKeyESet = false;

    /**
     * The default value of the '{@link #getConnectionTimeout() <em>Connection Timeout</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getConnectionTimeout()
     * @generated
     * @ordered
     */
    protected static final int CONNECTION_TIMEOUT_EDEFAULT = HostConnection.CONNECTION_TIMEOUT_DEFAULT;

    /**
     * The cached value of the '{@link #getConnectionTimeout() <em>Connection Timeout</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getConnectionTimeout()
     * @generated
     * @ordered
     */
    protected int connectionTimeout = CONNECTION_TIMEOUT_EDEFAULT;

    /**
     * This is true if the Connection Timeout attribute has been set.
     * 
     * @generated
     * @ordered
     */
    protected boolean connectionTimeoutESet = false;

    /**
     * The default value of the '{@link #getHost() <em>Host</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getHost()
     * @generated
     * @ordered
     */
    protected static final String HOST_EDEFAULT = ""; //$NON-NLS-1$

    /**
     * The cached value of the '{@link #getHost() <em>Host</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #getHost()
     * @generated
     * @ordered
     */
    protected String host = HOST_EDEFAULT;

    /**
     * The default value of the '{@link #getLUName() <em>LU Name</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getLUName()
     * @generated
     * @ordered
     */
    protected static final String LUNAME_EDEFAULT = ""; //$NON-NLS-1$

    /**
     * The cached value of the '{@link #getLUName() <em>LU Name</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getLUName()
     * @generated
     * @ordered
     */
    protected String lUName = LUNAME_EDEFAULT;

    /**
     * This is true if the LU Name attribute has been set.
     * 
     * @generated
     * @ordered
     */
    protected boolean lUNameESet = false;

    /**
     * The default value of the '{@link #getPort() <em>Port</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getPort()
     * @generated
     * @ordered
     */
    protected static final int PORT_EDEFAULT = HostConnection.PORT_DEFAULT;

    /**
     * The cached value of the '{@link #getPort() <em>Port</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #getPort()
     * @generated
     * @ordered
     */
    protected int port = PORT_EDEFAULT;

    /**
     * This is true if the Port attribute has been set.
     * 
     * @generated
     * @ordered
     */
    protected boolean portESet = false;

    /**
     * The default value of the '{@link #getScreenSize() <em>Screen Size</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getScreenSize()
     * @generated
     * @ordered
     */
    protected static final String SCREEN_SIZE_EDEFAULT = "24x80"; //$NON-NLS-1$

    /**
     * The cached value of the '{@link #getScreenSize() <em>Screen Size</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getScreenSize()
     * @generated
     * @ordered
     */
    protected String screenSize = SCREEN_SIZE_EDEFAULT;

    /**
     * The default value of the '{@link #getSecurityProtocol() <em>Security Protocol</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getSecurityProtocol()
     * @generated
     * @ordered
     */
    protected static final SecurityProtocol SECURITY_PROTOCOL_EDEFAULT = SecurityProtocol.TLS_LITERAL;

    /**
     * The cached value of the '{@link #getSecurityProtocol() <em>Security Protocol</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getSecurityProtocol()
     * @generated
     * @ordered
     */
    protected SecurityProtocol securityProtocol = SECURITY_PROTOCOL_EDEFAULT;

    /**
     * This is true if the Security Protocol attribute has been set.
     * 
     * @generated
     * @ordered
     */
    protected boolean securityProtocolESet = false;

    /**
     * The default value of the '{@link #getSessionName() <em>Session Name</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getSessionName()
     * @generated
     * @ordered
     */
    protected static final String SESSION_NAME_EDEFAULT = ""; //$NON-NLS-1$

    /**
     * The cached value of the '{@link #getSessionName() <em>Session Name</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getSessionName()
     * @generated
     * @ordered
     */
    protected String sessionName = SESSION_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getSessionType() <em>Session Type</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getSessionType()
     * @generated
     * @ordered
     */
    protected static final String SESSION_TYPE_EDEFAULT = "3270E"; //$NON-NLS-1$

    /**
     * The cached value of the '{@link #getSessionType() <em>Session Type</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getSessionType()
     * @generated
     * @ordered
     */
    protected String sessionType = SESSION_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #isSSL() <em>SSL</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #isSSL()
     * @generated
     * @ordered
     */
    protected static final boolean SSL_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isSSL() <em>SSL</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #isSSL()
     * @generated
     * @ordered
     */
    protected boolean sSL = SSL_EDEFAULT;

    /**
     * This is true if the SSL attribute has been set.
     * 
     * @generated
     * @ordered
     */
    protected boolean sSLESet = false;

    /**
     * The default value of the '{@link #isSsoEnabled() <em>Sso Enabled</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #isSsoEnabled()
     * @generated
     * @ordered
     */
    protected static final boolean SSO_ENABLED_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isSsoEnabled() <em>Sso Enabled</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #isSsoEnabled()
     * @generated
     * @ordered
     */
    protected boolean ssoEnabled = SSO_ENABLED_EDEFAULT;

    /**
     * This is true if the Sso Enabled attribute has been set.
     * 
     * @generated
     * @ordered
     */
    protected boolean ssoEnabledESet = false;

    /**
     * The default value of the '{@link #isValidateServerName() <em>Validate Server Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #isValidateServerName()
     * @generated
     * @ordered
     */
    protected static final boolean VALIDATE_SERVER_NAME_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isValidateServerName() <em>Validate Server Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #isValidateServerName()
     * @generated
     * @ordered
     */
    protected boolean validateServerName = VALIDATE_SERVER_NAME_EDEFAULT;

    /**
     * This is true if the Validate Server Name attribute has been set.
     * 
     * @generated
     * @ordered
     */
    protected boolean validateServerNameESet = false;

    /**
     * The default value of the '{@link #getWorkstationID() <em>Workstation ID</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getWorkstationID()
     * @generated
     * @ordered
     */
    protected static final String WORKSTATION_ID_EDEFAULT = ""; //$NON-NLS-1$

    /**
     * The cached value of the '{@link #getWorkstationID() <em>Workstation ID</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getWorkstationID()
     * @generated
     * @ordered
     */
    protected String workstationID = WORKSTATION_ID_EDEFAULT;

    /**
     * This is true if the Workstation ID attribute has been set.
     * 
     * @generated
     * @ordered
     */
    protected boolean workstationIDESet = false;

    protected HostConnectionImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return HostPackage.eINSTANCE.getHostConnection();
    }

    public String getCodePage() {
        return codePage;
    }

    public void setCodePage(String newCodePage) {
        String oldCodePage = codePage;
        codePage = newCodePage;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldCodePage, codePage));
    }

    public CodePageKey getCodePageKey() {
        return codePageKey;
    }

    public void setCodePageKey(CodePageKey newCodePageKey) {
        CodePageKey oldCodePageKey = codePageKey;
        codePageKey = newCodePageKey == null ? CODE_PAGE_KEY_EDEFAULT : newCodePageKey;
        boolean oldCodePageKeyESet = codePageKeyESet;
        codePageKeyESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldCodePageKey, codePageKey, !oldCodePageKeyESet));
    }

    public void unsetCodePageKey() {
        CodePageKey oldCodePageKey = codePageKey;
        boolean oldCodePageKeyESet = codePageKeyESet;
        codePageKey = CODE_PAGE_KEY_EDEFAULT;
        codePageKeyESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldCodePageKey, CODE_PAGE_KEY_EDEFAULT, oldCodePageKeyESet));
    }

    public boolean isSetCodePageKey() {
        return codePageKeyESet;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int newConnectionTimeout) {
        int oldConnectionTimeout = connectionTimeout;
        connectionTimeout = newConnectionTimeout;
        boolean oldConnectionTimeoutESet = connectionTimeoutESet;
        connectionTimeoutESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldConnectionTimeout, connectionTimeout, !oldConnectionTimeoutESet));
    }

    public void unsetConnectionTimeout() {
        int oldConnectionTimeout = connectionTimeout;
        boolean oldConnectionTimeoutESet = connectionTimeoutESet;
        connectionTimeout = CONNECTION_TIMEOUT_EDEFAULT;
        connectionTimeoutESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldConnectionTimeout, CONNECTION_TIMEOUT_EDEFAULT,
                    oldConnectionTimeoutESet));
    }

    public boolean isSetConnectionTimeout() {
        return connectionTimeoutESet;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String newHost) {
        String oldHost = host;
        host = newHost;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldHost, host));
    }

    public String getLUName() {
        return lUName;
    }

    public void setLUName(String newLUName) {
        String oldLUName = lUName;
        lUName = newLUName;
        boolean oldLUNameESet = lUNameESet;
        lUNameESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldLUName, lUName, !oldLUNameESet));
    }

    public void unsetLUName() {
        String oldLUName = lUName;
        boolean oldLUNameESet = lUNameESet;
        lUName = LUNAME_EDEFAULT;
        lUNameESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 9, oldLUName, LUNAME_EDEFAULT, oldLUNameESet));
    }

    public boolean isSetLUName() {
        return lUNameESet;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int newPort) {
        int oldPort = port;
        port = newPort;
        boolean oldPortESet = portESet;
        portESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldPort, port, !oldPortESet));
    }

    public void unsetPort() {
        int oldPort = port;
        boolean oldPortESet = portESet;
        port = PORT_EDEFAULT;
        portESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 10, oldPort, PORT_EDEFAULT, oldPortESet));
    }

    public boolean isSetPort() {
        return portESet;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(String newScreenSize) {
        String oldScreenSize = screenSize;
        screenSize = newScreenSize;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11, oldScreenSize, screenSize));
    }

    public SecurityProtocol getSecurityProtocol() {
        return securityProtocol;
    }

    public void setSecurityProtocol(SecurityProtocol newSecurityProtocol) {
        SecurityProtocol oldSecurityProtocol = securityProtocol;
        securityProtocol = newSecurityProtocol == null ? SECURITY_PROTOCOL_EDEFAULT : newSecurityProtocol;
        boolean oldSecurityProtocolESet = securityProtocolESet;
        securityProtocolESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 12, oldSecurityProtocol, securityProtocol,
                    !oldSecurityProtocolESet));
    }

    public void unsetSecurityProtocol() {
        SecurityProtocol oldSecurityProtocol = securityProtocol;
        boolean oldSecurityProtocolESet = securityProtocolESet;
        securityProtocol = SECURITY_PROTOCOL_EDEFAULT;
        securityProtocolESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldSecurityProtocol, SECURITY_PROTOCOL_EDEFAULT,
                    oldSecurityProtocolESet));
    }

    public boolean isSetSecurityProtocol() {
        return securityProtocolESet;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String newSessionName) {
        String oldSessionName = sessionName;
        sessionName = newSessionName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 13, oldSessionName, sessionName));
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String newSessionType) {
        String oldSessionType = sessionType;
        sessionType = newSessionType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 14, oldSessionType, sessionType));
    }

    public boolean isSSL() {
        return sSL;
    }

    public void setSSL(boolean newSSL) {
        boolean oldSSL = sSL;
        sSL = newSSL;
        boolean oldSSLESet = sSLESet;
        sSLESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 15, oldSSL, sSL, !oldSSLESet));
    }

    public void unsetSSL() {
        boolean oldSSL = sSL;
        boolean oldSSLESet = sSLESet;
        sSL = SSL_EDEFAULT;
        sSLESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 15, oldSSL, SSL_EDEFAULT, oldSSLESet));
    }

    public boolean isSetSSL() {
        return sSLESet;
    }

    public boolean isSsoEnabled() {
        return ssoEnabled;
    }

    public void setSsoEnabled(boolean newSsoEnabled) {
        boolean oldSsoEnabled = ssoEnabled;
        ssoEnabled = newSsoEnabled;
        boolean oldSsoEnabledESet = ssoEnabledESet;
        ssoEnabledESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 16, oldSsoEnabled, ssoEnabled, !oldSsoEnabledESet));
    }

    public void unsetSsoEnabled() {
        boolean oldSsoEnabled = ssoEnabled;
        boolean oldSsoEnabledESet = ssoEnabledESet;
        ssoEnabled = SSO_ENABLED_EDEFAULT;
        ssoEnabledESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 16, oldSsoEnabled, SSO_ENABLED_EDEFAULT, oldSsoEnabledESet));
    }

    public boolean isSetSsoEnabled() {
        return ssoEnabledESet;
    }

    public boolean isValidateServerName() {
        return validateServerName;
    }

    public void setValidateServerName(boolean newValidateServerName) {
        boolean oldValidateServerName = validateServerName;
        validateServerName = newValidateServerName;
        boolean oldValidateServerNameESet = validateServerNameESet;
        validateServerNameESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 17, oldValidateServerName, validateServerName,
                    !oldValidateServerNameESet));
    }

    public void unsetValidateServerName() {
        boolean oldValidateServerName = validateServerName;
        boolean oldValidateServerNameESet = validateServerNameESet;
        validateServerName = VALIDATE_SERVER_NAME_EDEFAULT;
        validateServerNameESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 17, oldValidateServerName,
                    VALIDATE_SERVER_NAME_EDEFAULT, oldValidateServerNameESet));
    }

    public boolean isSetValidateServerName() {
        return validateServerNameESet;
    }

    public String getWorkstationID() {
        return workstationID;
    }

    public void setWorkstationID(String newWorkstationID) {
        String oldWorkstationID = workstationID;
        workstationID = newWorkstationID;
        boolean oldWorkstationIDESet = workstationIDESet;
        workstationIDESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 18, oldWorkstationID, workstationID, !oldWorkstationIDESet));
    }

    public void unsetWorkstationID() {
        String oldWorkstationID = workstationID;
        boolean oldWorkstationIDESet = workstationIDESet;
        workstationID = WORKSTATION_ID_EDEFAULT;
        workstationIDESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 18, oldWorkstationID, WORKSTATION_ID_EDEFAULT, oldWorkstationIDESet));
    }

    public boolean isSetWorkstationID() {
        return workstationIDESet;
    }

    public Description getDescription() {
        return description;
    }

    public NotificationChain basicSetDescription(Description newDescription, NotificationChain msgs) {
        Description oldDescription = description;
        description = newDescription;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldDescription, newDescription);
            if (msgs == null) msgs = notification;
            else msgs.add(notification);
        }
        return msgs;
    }

    public void setDescription(Description newDescription) {
        if (newDescription != description) {
            NotificationChain msgs = null;
            if (description != null) msgs = ((InternalEObject) description).eInverseRemove(this, -1, null, msgs);
            if (newDescription != null) msgs = ((InternalEObject) newDescription).eInverseAdd(this, -1, null, msgs);
            msgs = basicSetDescription(newDescription, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, newDescription, newDescription));
    }

    public OtherParameters getOtherParameters() {
        return otherParameters;
    }

    public NotificationChain basicSetOtherParameters(OtherParameters newOtherParameters, NotificationChain msgs) {
        OtherParameters oldOtherParameters = otherParameters;
        otherParameters = newOtherParameters;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldOtherParameters, newOtherParameters);
            if (msgs == null) msgs = notification;
            else msgs.add(notification);
        }
        return msgs;
    }

    public void setOtherParameters(OtherParameters newOtherParameters) {
        if (newOtherParameters != otherParameters) {
            NotificationChain msgs = null;
            if (otherParameters != null) msgs = ((InternalEObject) otherParameters).eInverseRemove(this, -2, null, msgs);
            if (newOtherParameters != null) msgs = ((InternalEObject) newOtherParameters).eInverseAdd(this, -2, null, msgs);
            msgs = basicSetOtherParameters(newOtherParameters, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, newOtherParameters, newOtherParameters));
    }

    public boolean isClientAuthentication() {
        return clientAuthentication;
    }

    public void setClientAuthentication(boolean newClientAuthentication) {
        boolean oldClientAuthentication = clientAuthentication;
        clientAuthentication = newClientAuthentication;
        boolean oldClientAuthenticationESet = clientAuthenticationESet;
        clientAuthenticationESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldClientAuthentication, clientAuthentication,
                    !oldClientAuthenticationESet));
    }

    public void unsetClientAuthentication() {
        boolean oldClientAuthentication = clientAuthentication;
        boolean oldClientAuthenticationESet = clientAuthenticationESet;
        clientAuthentication = CLIENT_AUTHENTICATION_EDEFAULT;
        clientAuthenticationESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldClientAuthentication,
                    CLIENT_AUTHENTICATION_EDEFAULT, oldClientAuthenticationESet));
    }

    public boolean isSetClientAuthentication() {
        return clientAuthenticationESet;
    }

    public String getClientCertificateLocation() {
        return clientCertificateLocation;
    }

    public void setClientCertificateLocation(String newClientCertificateLocation) {
        String oldClientCertificateLocation = clientCertificateLocation;
        clientCertificateLocation = newClientCertificateLocation;
        boolean oldClientCertificateLocationESet = clientCertificateLocationESet;
        clientCertificateLocationESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldClientCertificateLocation, clientCertificateLocation,
                    !oldClientCertificateLocationESet));
    }

    public void unsetClientCertificateLocation() {
        String oldClientCertificateLocation = clientCertificateLocation;
        boolean oldClientCertificateLocationESet = clientCertificateLocationESet;
        clientCertificateLocation = CLIENT_CERTIFICATE_LOCATION_EDEFAULT;
        clientCertificateLocationESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldClientCertificateLocation,
                    CLIENT_CERTIFICATE_LOCATION_EDEFAULT, oldClientCertificateLocationESet));
    }

    public boolean isSetClientCertificateLocation() {
        return clientCertificateLocationESet;
    }

    public String getClientCertificatePassword() {
        return clientCertificatePassword;
    }

    public void setClientCertificatePassword(String newClientCertificatePassword) {
        String oldClientCertificatePassword = clientCertificatePassword;
        clientCertificatePassword = newClientCertificatePassword;
        boolean oldClientCertificatePasswordESet = clientCertificatePasswordESet;
        clientCertificatePasswordESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldClientCertificatePassword, clientCertificatePassword,
                    !oldClientCertificatePasswordESet));
    }

    public void unsetClientCertificatePassword() {
        String oldClientCertificatePassword = clientCertificatePassword;
        boolean oldClientCertificatePasswordESet = clientCertificatePasswordESet;
        clientCertificatePassword = CLIENT_CERTIFICATE_PASSWORD_EDEFAULT;
        clientCertificatePasswordESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldClientCertificatePassword,
                    CLIENT_CERTIFICATE_PASSWORD_EDEFAULT, oldClientCertificatePasswordESet));
    }

    public boolean isSetClientCertificatePassword() {
        return clientCertificatePasswordESet;
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return basicSetDescription(null, msgs);
                case 1:
                    return basicSetOtherParameters(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Feature IDs: 0 description, 1 otherParameters, 2-4 client authentication settings,
        // 5-18 the remaining attributes in the order of the fields above
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getDescription();
            case 1:
                return getOtherParameters();
            case 2:
                return isClientAuthentication() ? Boolean.TRUE : Boolean.FALSE;
            case 3:
                return getClientCertificateLocation();
            case 4:
                return getClientCertificatePassword();
            case 5:
                return getCodePage();
            case 6:
                return getCodePageKey();
            case 7:
                return new Integer(getConnectionTimeout());
            case 8:
                return getHost();
            case 9:
                return getLUName();
            case 10:
                return new Integer(getPort());
            case 11:
                return getScreenSize();
            case 12:
                return getSecurityProtocol();
            case 13:
                return getSessionName();
            case 14:
                return getSessionType();
            case 15:
                return isSSL() ? Boolean.TRUE : Boolean.FALSE;
            case 16:
                return isSsoEnabled() ? Boolean.TRUE : Boolean.FALSE;
            case 17:
                return isValidateServerName() ? Boolean.TRUE : Boolean.FALSE;
            case 18:
                return getWorkstationID();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setDescription((Description) newValue);
                return;
            case 1:
                setOtherParameters((OtherParameters) newValue);
                return;
            case 2:
                setClientAuthentication(((Boolean) newValue).booleanValue());
                return;
            case 3:
                setClientCertificateLocation((String) newValue);
                return;
            case 4:
                setClientCertificatePassword((String) newValue);
                return;
            case 5:
                setCodePage((String) newValue);
                return;
            case 6:
                setCodePageKey((CodePageKey) newValue);
                return;
            case 7:
                setConnectionTimeout(((Integer) newValue).intValue());
                return;
            case 8:
                setHost((String) newValue);
                return;
            case 9:
                setLUName((String) newValue);
                return;
            case 10:
                setPort(((Integer) newValue).intValue());
                return;
            case 11:
                setScreenSize((String) newValue);
                return;
            case 12:
                setSecurityProtocol((SecurityProtocol) newValue);
                return;
            case 13:
                setSessionName((String) newValue);
                return;
            case 14:
                setSessionType((String) newValue);
                return;
            case 15:
                setSSL(((Boolean) newValue).booleanValue());
                return;
            case 16:
                setSsoEnabled(((Boolean) newValue).booleanValue());
                return;
            case 17:
                setValidateServerName(((Boolean) newValue).booleanValue());
                return;
            case 18:
                setWorkstationID((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setDescription((Description) null);
                return;
            case 1:
                setOtherParameters((OtherParameters) null);
                return;
            case 2:
                unsetClientAuthentication();
                return;
            case 3:
                unsetClientCertificateLocation();
                return;
            case 4:
                unsetClientCertificatePassword();
                return;
            case 5:
                setCodePage(CODE_PAGE_EDEFAULT);
                return;
            case 6:
                unsetCodePageKey();
                return;
            case 7:
                unsetConnectionTimeout();
                return;
            case 8:
                setHost(HOST_EDEFAULT);
                return;
            case 9:
                unsetLUName();
                return;
            case 10:
                unsetPort();
                return;
            case 11:
                setScreenSize(SCREEN_SIZE_EDEFAULT);
                return;
            case 12:
                unsetSecurityProtocol();
                return;
            case 13:
                setSessionName(SESSION_NAME_EDEFAULT);
                return;
            case 14:
                setSessionType(SESSION_TYPE_EDEFAULT);
                return;
            case 15:
                unsetSSL();
                return;
            case 16:
                unsetSsoEnabled();
                return;
            case 17:
                unsetValidateServerName();
                return;
            case 18:
                unsetWorkstationID();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return description != null;
            case 1:
                return otherParameters != null;
            case 2:
                return isSetClientAuthentication();
            case 3:
                return isSetClientCertificateLocation();
            case 4:
                return isSetClientCertificatePassword();
            case 5:
                return true;
            case 6:
                return isSetCodePageKey();
            case 7:
                return isSetConnectionTimeout();
            case 8:
                return true;
            case 9:
                return isSetLUName();
            case 10:
                return isSetPort();
            case 11:
                return true;
            case 12:
                return isSetSecurityProtocol();
            case 13:
                return true;
            case 14:
                return true;
            case 15:
                return isSetSSL();
            case 16:
                return isSetSsoEnabled();
            case 17:
                return isSetValidateServerName();
            case 18:
                return isSetWorkstationID();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Returns true if this HostConnection matches the given HostConnection. Two HostConnection are
     * considered to be equal if all of the values of their attributes are the same. Returns false
     * if the given object is not a HostConnectionImpl.
     * 
     * @param o the object to which this HostConnection is to be compared.
     * @return true if the given object represents to be equivalent to this HostConnection.
     */
    public boolean equals(Object o) {

        boolean ret = false;
        if (o instanceof HostConnectionImpl) {

            HostConnectionImpl hc = (HostConnectionImpl) o;

            ret = hc.getCodePage().equals(this.getCodePage()) && hc.getCodePageKey().equals(this.getCodePageKey()) && (hc.getConnectionTimeout() == this.getConnectionTimeout())
                    && hc.getHost().equals(this.getHost()) && hc.getLUName().equals(this.getLUName()) && (hc.getPort() == this.getPort()) && hc.getScreenSize().equals(this.getScreenSize())
                    && hc.getSessionName().equals(this.getSessionName()) && hc.getSessionType().equals(this.getSessionType()) && hc.getWorkstationID().equals(this.getWorkstationID())
                    && (hc.isSSL() == this.isSSL()) && (hc.isSsoEnabled() == this.isSsoEnabled()) && (hc.isClientAuthentication() == this.isClientAuthentication())
                    && hc.getSecurityProtocol().equals(this.getSecurityProtocol())
                    && hc.getClientCertificateLocation().equals(this.getClientCertificateLocation())
                    && hc.getClientCertificatePassword().equals(this.getClientCertificatePassword())
                    && (hc.isValidateServerName() == this.isValidateServerName())
                    && (hc.getDescription() == null || hc.getDescription().equals(this.getDescription()))
                    && (hc.getOtherParameters() == null || hc.getOtherParameters().equals(this.getOtherParameters()));

        }

        return ret;

    }

    /*******************************************************************************************************************
     * 
     * Converts the connection settings into session properties; the P12 file path is resolved
     * under the given configuration directory.
     * 
     ******************************************************************************************************************/
    public Properties toProperties(String connectionConfigurationDirectoryName) {

        Properties ret = new Properties();

        ret.setProperty("codePage", this.getCodePage()); //$NON-NLS-1$
        ret.setProperty("codePageKey", this.getCodePageKey().getName()); //$NON-NLS-1$
        ret.setProperty("connectionTimeout", String.valueOf(this.getConnectionTimeout())); //$NON-NLS-1$
        ret.setProperty("host", this.getHost()); //$NON-NLS-1$
        ret.setProperty("LUName", this.getLUName()); //$NON-NLS-1$
        ret.setProperty("port", String.valueOf(this.getPort())); //$NON-NLS-1$
        ret.setProperty("screenSize", ScreenSizeResources.getScreenSizeCodeFromScreenSizeDisplay(this.getScreenSize())); //$NON-NLS-1$
        ret.setProperty("sessionName", this.getSessionName()); //$NON-NLS-1$
        ret.putAll(SessionTypeResources.getPropertiesFromSessionTypeDisplay(this.getSessionType()));
        ret.setProperty("SSL", String.valueOf(this.isSSL())); //$NON-NLS-1$
        ret.setProperty("ssoEnabled", String.valueOf(this.isSsoEnabled())); //$NON-NLS-1$
        ret.setProperty("workstationID", this.getWorkstationID()); //$NON-NLS-1$

        if (this.isSSL()) {

            ret.setProperty("SSLP12FilePath", (new Path(connectionConfigurationDirectoryName)) //$NON-NLS-1$
                    .append(HostSecurityConstants.P12_FOLDER_NAME).append(
                            "CustomizedCAs.p12").toOSString()); //$NON-NLS-1$

            int securityProtocol = this.getSecurityProtocol().getValue();

            // 1 is the value of the SSL protocol literal
            if (securityProtocol == 1)
                ret.setProperty("SecurityProtocol", "SESSION_PROTOCOL_SSL"); //$NON-NLS-1$ //$NON-NLS-2$
            else
                ret.setProperty("SecurityProtocol", "SESSION_PROTOCOL_TLS"); //$NON-NLS-1$ //$NON-NLS-2$

            ret.setProperty("SSLServerAuthentication", String.valueOf(this.isValidateServerName())); //$NON-NLS-1$
            ret.setProperty("SSLCertificateProvided", String.valueOf(this.isClientAuthentication())); //$NON-NLS-1$

            if (this.isClientAuthentication()) {

                ret.setProperty("SSLCertificateSource", "SESSION_SSL_CERTIFICATE_IN_URL"); //$NON-NLS-1$ //$NON-NLS-2$
                ret.setProperty("SSLCertificateURL", this.getClientCertificateLocation()); //$NON-NLS-1$
                ret.setProperty("SSLCertificatePassword", this.getClientCertificatePassword()); //$NON-NLS-1$

            }

        }

        OtherParameters otherParameters = this.getOtherParameters();
        if (otherParameters != null) {

            EList parameters = otherParameters.getParameter();
            if (parameters != null) {

                for (int i = 0; i < parameters.size(); i++) {

                    Parameter parameter = (Parameter) parameters.get(i);
                    ret.setProperty(parameter.getName(), parameter.getValue());

                }

            }

        }

        return ret;

    }

    /*******************************************************************************************************************
     * 
     * Clones the host connection.
     * 
     ******************************************************************************************************************/
    public HostConnection cloneHostConnection() {

        HostConnection ret = new HostConnectionImpl();

        ret.setCodePage(new String(this.getCodePage()));

        if (this.isSetCodePageKey())
            ret.setCodePageKey(this.getCodePageKey());

        if (this.isSetConnectionTimeout())
            ret.setConnectionTimeout(this.getConnectionTimeout());

        ret.setDescription(this.getDescription() == null ? null : this.getDescription().cloneDescription());
        ret.setHost(new String(this.getHost()));

        if (this.isSetLUName())
            ret.setLUName(new String(this.getLUName()));

        ret.setOtherParameters(this.getOtherParameters() == null ? null : this.getOtherParameters().cloneOtherParameters());

        if (this.isSetPort())
            ret.setPort(this.getPort());

        ret.setScreenSize(new String(this.getScreenSize()));
        ret.setSessionName(new String(this.getSessionName()));
        ret.setSessionType(new String(this.getSessionType()));

        if (this.isSetSSL())
            ret.setSSL(this.isSSL());

        if (this.isSetSsoEnabled())
            ret.setSsoEnabled(this.isSsoEnabled());

        if (this.isSetWorkstationID())
            ret.setWorkstationID(new String(this.getWorkstationID()));

        if (this.isSetClientAuthentication())
            ret.setClientAuthentication(this.isClientAuthentication());

        if (this.isSetClientCertificateLocation())
            ret.setClientCertificateLocation(new String(this.getClientCertificateLocation()));

        if (this.isSetClientCertificatePassword())
            ret.setClientCertificatePassword(new String(this.getClientCertificatePassword()));

        if (this.isSetSecurityProtocol())
            ret.setSecurityProtocol(this.getSecurityProtocol());

        if (this.isSetValidateServerName())
            ret.setValidateServerName(this.isValidateServerName());

        return ret;

    }

    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (clientAuthentication: "); //$NON-NLS-1$
        if (clientAuthenticationESet) result.append(clientAuthentication);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", clientCertificateLocation: "); //$NON-NLS-1$
        if (clientCertificateLocationESet) result.append(clientCertificateLocation);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", clientCertificatePassword: "); //$NON-NLS-1$
        if (clientCertificatePasswordESet) result.append(clientCertificatePassword);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", codePage: "); //$NON-NLS-1$
        result.append(codePage);
        result.append(", codePageKey: "); //$NON-NLS-1$
        if (codePageKeyESet) result.append(codePageKey);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", connectionTimeout: "); //$NON-NLS-1$
        if (connectionTimeoutESet) result.append(connectionTimeout);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", host: "); //$NON-NLS-1$
        result.append(host);
        result.append(", lUName: "); //$NON-NLS-1$
        if (lUNameESet) result.append(lUName);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", port: "); //$NON-NLS-1$
        if (portESet) result.append(port);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", screenSize: "); //$NON-NLS-1$
        result.append(screenSize);
        result.append(", securityProtocol: "); //$NON-NLS-1$
        if (securityProtocolESet) result.append(securityProtocol);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", sessionName: "); //$NON-NLS-1$
        result.append(sessionName);
        result.append(", sessionType: "); //$NON-NLS-1$
        result.append(sessionType);
        result.append(", sSL: "); //$NON-NLS-1$
        if (sSLESet) result.append(sSL);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", ssoEnabled: "); //$NON-NLS-1$
        if (ssoEnabledESet) result.append(ssoEnabled);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", validateServerName: "); //$NON-NLS-1$
        if (validateServerNameESet) result.append(validateServerName);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(", workstationID: "); //$NON-NLS-1$
        if (workstationIDESet) result.append(workstationID);
        else result.append("<unset>"); //$NON-NLS-1$
        result.append(')');
        return result.toString();
    }

} //HostConnectionImpl
