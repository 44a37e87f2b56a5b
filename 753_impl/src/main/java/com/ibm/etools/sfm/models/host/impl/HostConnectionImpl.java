/*
 * Holds the settings of one host terminal connection as an EMF model object and turns them into
 * the flat Properties used to open a host session. Each of the 21 features has a numeric ID from 0
 * to 20. The typed setters store a value, and for most attributes an is-set flag, and report each
 * change as an EMF notification carrying that ID. The reflective eGet, eSet, eUnset and eIsSet
 * switches send the same IDs to those accessors, so the IDs in the switches and in the
 * notifications must stay in step. The description and other-parameters children are containment
 * references, wired through basicSet/set pairs that keep each child's container link. toProperties
 * combines the attributes, the platform secure storage and a keystore provider into session
 * properties, and equals, cloneHostConnection and toString walk the same attribute set.
 */
package com.ibm.etools.sfm.models.host.impl;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.etools.sfm.models.host.CodePageKey;
import com.ibm.etools.sfm.models.host.Description;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostPackage;
import com.ibm.etools.sfm.models.host.OtherParameters;
import com.ibm.etools.sfm.models.host.Parameter;
import com.ibm.etools.sfm.models.host.SecurityProtocol;
import com.ibm.etools.sfm.models.host.common.ScreenSizeResources;
import com.ibm.etools.sfm.models.host.common.SessionTypeResources;
import com.ibm.etools.sfm.models.host.common.X509Provider;

import java.io.File;
import java.util.Properties;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.equinox.security.storage.EncodingUtils;
import org.eclipse.equinox.security.storage.ISecurePreferences;
import org.eclipse.equinox.security.storage.SecurePreferencesFactory;
import org.eclipse.equinox.security.storage.StorageException;

/**
 * An implementation of the model object '<em><b>Host Connection</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#getDescription <em>Description</em>}</li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#getOtherParameters <em>Other Parameters</em>}</li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#isClientAuthentication <em>Client
 * Authentication</em>}</li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#getClientCertificateLocation <em>Client
 * Certificate Location</em>}</li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#getClientCertificatePassword <em>Client
 * Certificate Password</em>}</li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#getCodePage <em>Code Page</em>}</li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#getCodePageKey <em>Code Page Key</em>}</li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#getConnectionTimeout <em>Connection Timeout</em>}
 * </li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#getHost <em>Host</em>}</li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#getLUName <em>LU Name</em>}</li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#getPort <em>Port</em>}</li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#getScreenSize <em>Screen Size</em>}</li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#getSecurityProtocol <em>Security Protocol</em>}</li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#getSessionName <em>Session Name</em>}</li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#getSessionType <em>Session Type</em>}</li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#isSSL <em>SSL</em>}</li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#isSsoEnabled <em>Sso Enabled</em>}</li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#isValidateServerName <em>Validate Server Name</em>}
 * </li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#getWorkstationID <em>Workstation ID</em>}</li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#getServerCertificateLocation <em>Server Certificate
 * Location</em>}</li>
 * <li>{@link com.ibm.etools.sfm.models.host.impl.HostConnectionImpl#isUseCustomCACertificate <em>Use Custom CA
 * Certificate</em>}</li>
 * </ul>
 */
public class HostConnectionImpl extends EObjectImpl implements HostConnection {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";
    
    /**
     * The cached value of the '{@link #getDescription() <em>Description</em>}' containment reference.
     * 
     * @see #getDescription()
     */
    protected Description description;

    /**
     * The cached value of the '{@link #getOtherParameters() <em>Other Parameters</em>}' containment reference.
     * 
     * @see #getOtherParameters()
     */
    protected OtherParameters otherParameters = null;

    /**
     * The default value of the '{@link #isClientAuthentication() <em>Client Authentication</em>}' attribute.
     * 
     * @see #isClientAuthentication()
     */
    protected static final boolean CLIENT_AUTHENTICATION_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isClientAuthentication() <em>Client Authentication</em>}' attribute.
     * 
     * @see #isClientAuthentication()
     */
    protected boolean clientAuthentication = CLIENT_AUTHENTICATION_EDEFAULT;

    /**
     * This is true if the Client Authentication attribute has been set.
     */
    protected boolean clientAuthenticationESet;

    /**
     * The default value of the '{@link #getClientCertificateLocation() <em>Client Certificate Location</em>}' attribute.
     * 
     * @see #getClientCertificateLocation()
     */
    protected static final String CLIENT_CERTIFICATE_LOCATION_EDEFAULT = "";

    /**
     * The cached value of the '{@link #getClientCertificateLocation() <em>Client Certificate Location</em>}' attribute.
     * 
     * @see #getClientCertificateLocation()
     */
    protected String clientCertificateLocation = CLIENT_CERTIFICATE_LOCATION_EDEFAULT;

    /**
     * This is true if the Client Certificate Location attribute has been set.
     */
    protected boolean clientCertificateLocationESet;

    /**
     * The default value of the '{@link #getClientCertificatePassword() <em>Client Certificate Password</em>}' attribute.
     * 
     * @see #getClientCertificatePassword()
     */
    protected static final String CLIENT_CERTIFICATE_PASSWORD_EDEFAULT = "";

    /**
     * The cached value of the '{@link #getClientCertificatePassword() <em>Client Certificate Password</em>}' attribute.
     * 
     * @see #getClientCertificatePassword()
     */
    protected String clientCertificatePassword = CLIENT_CERTIFICATE_PASSWORD_EDEFAULT;

    /**
     * This is true if the Client Certificate Password attribute has been set.
     */
    protected boolean clientCertificatePasswordESet;

    /**
     * The default value of the '{@link #getCodePage() <em>Code Page</em>}' attribute.
     * 
     * @see #getCodePage()
     */
    protected static final String CODE_PAGE_EDEFAULT = "037";

    /**
     * The cached value of the '{@link #getCodePage() <em>Code Page</em>}' attribute.
     * 
     * @see #getCodePage()
     */
    protected String codePage = CODE_PAGE_EDEFAULT;

    /**
     * The default value of the '{@link #getCodePageKey() <em>Code Page Key</em>}' attribute.
     * 
     * @see #getCodePageKey()
     */
    protected static final CodePageKey CODE_PAGE_KEY_EDEFAULT = CODE_PAGE_KEY_DEFAULT;

    /**
     * The cached value of the '{@link #getCodePageKey() <em>Code Page Key</em>}' attribute.
     * 
     * @see #getCodePageKey()
     */
    protected CodePageKey codePageKey = CODE_PAGE_KEY_EDEFAULT;

    /**
     * This is true if the Code Page Key attribute has been set.
     */
    protected boolean codePageKeyESet;

    /**
     * The default value of the '{@link #getConnectionTimeout() <em>Connection Timeout</em>}' attribute.
     * 
     * @see #getConnectionTimeout()
     */
    protected static final int CONNECTION_TIMEOUT_EDEFAULT = CONNECTION_TIMEOUT_DEFAULT;

    /**
     * The cached value of the '{@link #getConnectionTimeout() <em>Connection Timeout</em>}' attribute.
     * 
     * @see #getConnectionTimeout()
     */
    protected int connectionTimeout = CONNECTION_TIMEOUT_EDEFAULT;

    /**
     * This is true if the Connection Timeout attribute has been set.
     */
    protected boolean connectionTimeoutESet;

    /**
     * The default value of the '{@link #getHost() <em>Host</em>}' attribute.
     * 
     * @see #getHost()
     */
    protected static final String HOST_EDEFAULT = "";

    /**
     * The cached value of the '{@link #getHost() <em>Host</em>}' attribute.
     * 
     * @see #getHost()
     */
    protected String host = HOST_EDEFAULT;

    /**
     * The default value of the '{@link #getLUName() <em>LU Name</em>}' attribute.
     * 
     * @see #getLUName()
     */
    protected static final String LU_NAME_EDEFAULT = "";

    /**
     * The default value of the '{@link #getLUName() <em>LU Name</em>}' attribute.
     * 
     * @see #getLUName()
     */
    protected static final String LUNAME_EDEFAULT = "";

    /**
     * The cached value of the '{@link #getLUName() <em>LU Name</em>}' attribute.
     * 
     * @see #getLUName()
     */
    protected String lUName = LUNAME_EDEFAULT;

    /**
     * This is true if the LU Name attribute has been set.
     */
    protected boolean lUNameESet;

    /**
     * The default value of the '{@link #getPort() <em>Port</em>}' attribute.
     * 
     * @see #getPort()
     */
    protected static final int PORT_EDEFAULT = PORT_DEFAULT;

    /**
     * The cached value of the '{@link #getPort() <em>Port</em>}' attribute.
     * 
     * @see #getPort()
     */
    protected int port = PORT_EDEFAULT;

    /**
     * This is true if the Port attribute has been set.
     */
    protected boolean portESet;

    /**
     * The default value of the '{@link #getScreenSize() <em>Screen Size</em>}' attribute.
     * 
     * @see #getScreenSize()
     */
    protected static final String SCREEN_SIZE_EDEFAULT = "24x80";

    /**
     * The cached value of the '{@link #getScreenSize() <em>Screen Size</em>}' attribute.
     * 
     * @see #getScreenSize()
     */
    protected String screenSize = SCREEN_SIZE_EDEFAULT;

    /**
     * The default value of the '{@link #getSecurityProtocol() <em>Security Protocol</em>}' attribute.
     * 
     * @see #getSecurityProtocol()
     */
    protected static final SecurityProtocol SECURITY_PROTOCOL_EDEFAULT = SecurityProtocol.TLS_LITERAL;

    /**
     * The cached value of the '{@link #getSecurityProtocol() <em>Security Protocol</em>}' attribute.
     * 
     * @see #getSecurityProtocol()
     */
    protected SecurityProtocol securityProtocol = SECURITY_PROTOCOL_EDEFAULT;

    /**
     * This is true if the Security Protocol attribute has been set.
     */
    protected boolean securityProtocolESet;

    /**
     * The default value of the '{@link #getSessionName() <em>Session Name</em>}' attribute.
     * 
     * @see #getSessionName()
     */
    protected static final String SESSION_NAME_EDEFAULT = "";

    /**
     * The cached value of the '{@link #getSessionName() <em>Session Name</em>}' attribute.
     * 
     * @see #getSessionName()
     */
    protected String sessionName = SESSION_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getSessionType() <em>Session Type</em>}' attribute.
     * 
     * @see #getSessionType()
     */
    protected static final String SESSION_TYPE_EDEFAULT = "3270E";

    /**
     * The cached value of the '{@link #getSessionType() <em>Session Type</em>}' attribute.
     * 
     * @see #getSessionType()
     */
    protected String sessionType = SESSION_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #isSSL() <em>SSL</em>}' attribute.
     * 
     * @see #isSSL()
     */
    protected static final boolean SSL_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isSSL() <em>SSL</em>}' attribute.
     * 
     * @see #isSSL()
     */
    protected boolean sSL = SSL_EDEFAULT;

    /**
     * This is true if the SSL attribute has been set.
     */
    protected boolean sSLESet;

    /**
     * The default value of the '{@link #isSsoEnabled() <em>Sso Enabled</em>}' attribute.
     * 
     * @see #isSsoEnabled()
     */
    protected static final boolean SSO_ENABLED_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isSsoEnabled() <em>Sso Enabled</em>}' attribute.
     * 
     * @see #isSsoEnabled()
     */
    protected boolean ssoEnabled = SSO_ENABLED_EDEFAULT;

    /**
     * This is true if the Sso Enabled attribute has been set.
     */
    protected boolean ssoEnabledESet;

    /**
     * The default value of the '{@link #isValidateServerName() <em>Validate Server Name</em>}' attribute.
     * 
     * @see #isValidateServerName()
     */
    protected static final boolean VALIDATE_SERVER_NAME_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isValidateServerName() <em>Validate Server Name</em>}' attribute.
     * 
     * @see #isValidateServerName()
     */
    protected boolean validateServerName = VALIDATE_SERVER_NAME_EDEFAULT;

    /**
     * This is true if the Validate Server Name attribute has been set.
     */
    protected boolean validateServerNameESet;

    /**
     * The default value of the '{@link #getWorkstationID() <em>Workstation ID</em>}' attribute.
     * 
     * @see #getWorkstationID()
     */
    protected static final String WORKSTATION_ID_EDEFAULT = "";

    /**
     * The cached value of the '{@link #getWorkstationID() <em>Workstation ID</em>}' attribute.
     * 
     * @see #getWorkstationID()
     */
    protected String workstationID = WORKSTATION_ID_EDEFAULT;

    /**
     * This is true if the Workstation ID attribute has been set.
     */
    protected boolean workstationIDESet;

    /**
     * The default value of the '{@link #getServerCertificateLocation() <em>Server Certificate Location</em>}' attribute.
     * 
     * @see #getServerCertificateLocation()
     */
    protected static final String SERVER_CERTIFICATE_LOCATION_EDEFAULT = "";

    /**
     * The cached value of the '{@link #getServerCertificateLocation() <em>Server Certificate Location</em>}' attribute.
     * 
     * @see #getServerCertificateLocation()
     */
    protected String serverCertificateLocation = SERVER_CERTIFICATE_LOCATION_EDEFAULT;

    /**
     * This is true if the Server Certificate Location attribute has been set.
     */
    protected boolean serverCertificateLocationESet;

    /**
     * The default value of the '{@link #isUseCustomCACertificate() <em>Use Custom CA Certificate</em>}' attribute.
     * 
     * @see #isUseCustomCACertificate()
     */
    protected static final boolean USE_CUSTOM_CA_CERTIFICATE_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isUseCustomCACertificate() <em>Use Custom CA Certificate</em>}' attribute.
     * 
     * @see #isUseCustomCACertificate()
     */
    protected boolean useCustomCACertificate = USE_CUSTOM_CA_CERTIFICATE_EDEFAULT;

    /**
     * This is true if the Use Custom CA Certificate attribute has been set.
     */
    protected boolean useCustomCACertificateESet;

    /**
     * The constructor is protected, so this class can create instances itself (cloneHostConnection
     * does) while other code goes through subclasses or the package's creation path; every field
     * starts at its declared default with all is-set flags false.
     */
    protected HostConnectionImpl() {
        super();
    }

    /**
     * Returns the metaclass literal that the feature IDs 0 to 20 used in this class's switches and
     * notifications are positions of; reordering features there without updating those numbers
     * would send reflective calls to the wrong accessor.
     */
    @Override
    protected EClass eStaticClass() {
        return HostPackage.Literals.HOST_CONNECTION;
    }

    /**
     * Returns the stored code page string as is; it starts as the default "037" and is only
     * changed by setCodePage or eUnset.
     */
    public String getCodePage() {
        return codePage;
    }

    /**
     * Code page has no is-set flag, so this uses the five-argument notification with no set-state
     * change, and eIsSet(int) decides set-ness by comparing the value with "037". Null is accepted
     * and stored unchanged.
     */
    public void setCodePage(String newCodePage) {
        String oldCodePage = codePage;
        codePage = newCodePage;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldCodePage,
                    codePage));
    }

    public CodePageKey getCodePageKey() {
        return codePageKey;
    }

    /**
     * Setting always marks the key as explicitly set, even when the new value equals the default,
     * so isSetCodePageKey turns true after setCodePageKey(CODE_PAGE_KEY_EDEFAULT).
     */
    public void setCodePageKey(CodePageKey newCodePageKey) {
        CodePageKey oldCodePageKey = codePageKey;
        // A null argument is replaced by the default key, so getCodePageKey never returns null
        // after a set; for example setCodePageKey(null) stores CODE_PAGE_KEY_EDEFAULT and still
        // sets the flag.
        codePageKey = newCodePageKey == null ? CODE_PAGE_KEY_EDEFAULT : newCodePageKey;
        // The old flag is captured before it is overwritten so the notification's last argument,
        // !oldCodePageKeyESet, can tell listeners whether this call moved the feature from unset
        // to set.
        boolean oldCodePageKeyESet = codePageKeyESet;
        codePageKeyESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6,
                    oldCodePageKey, codePageKey, !oldCodePageKeyESet));
    }

    /**
     * Restores the default key and clears the flag; the UNSET notification passes the previous
     * flag so listeners can tell whether anything changed, and it is still sent when the key was
     * already unset.
     */
    public void unsetCodePageKey() {
        CodePageKey oldCodePageKey = codePageKey;
        boolean oldCodePageKeyESet = codePageKeyESet;
        codePageKey = CODE_PAGE_KEY_EDEFAULT;
        codePageKeyESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 6,
                    oldCodePageKey, CODE_PAGE_KEY_EDEFAULT, oldCodePageKeyESet));
    }

    /**
     * Reports the explicit flag, not a value comparison: a key set to the default still counts as
     * set until unsetCodePageKey runs.
     */
    public boolean isSetCodePageKey() {
        return codePageKeyESet;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    /**
     * Any int is accepted with no range check, so zero or negative timeouts are stored as given
     * and later written as their decimal string by toProperties.
     */
    public void setConnectionTimeout(int newConnectionTimeout) {
        int oldConnectionTimeout = connectionTimeout;
        connectionTimeout = newConnectionTimeout;
        boolean oldConnectionTimeoutESet = connectionTimeoutESet;
        connectionTimeoutESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7,
                    oldConnectionTimeout, connectionTimeout, !oldConnectionTimeoutESet));
    }

    /**
     * Resets to CONNECTION_TIMEOUT_EDEFAULT and clears the flag; cloneHostConnection relies on
     * this flag to decide whether to copy the timeout.
     */
    public void unsetConnectionTimeout() {
        int oldConnectionTimeout = connectionTimeout;
        boolean oldConnectionTimeoutESet = connectionTimeoutESet;
        connectionTimeout = CONNECTION_TIMEOUT_EDEFAULT;
        connectionTimeoutESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 7,
                    oldConnectionTimeout, CONNECTION_TIMEOUT_EDEFAULT, oldConnectionTimeoutESet));
    }

    public boolean isSetConnectionTimeout() {
        return connectionTimeoutESet;
    }

    public String getHost() {
        return host;
    }

    /**
     * Host has no is-set flag, so the notification carries no set-state change. A null host is
     * stored; eIsSet(int) then reports true because "" does not equal null.
     */
    public void setHost(String newHost) {
        String oldHost = host;
        host = newHost;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldHost, host));
    }

    public String getLUName() {
        return lUName;
    }

    /**
     * Unlike the enum setters, a null LU name is stored as null rather than replaced with the
     * default, and the flag is still set to true.
     */
    public void setLUName(String newLUName) {
        String oldLUName = lUName;
        lUName = newLUName;
        boolean oldLUNameESet = lUNameESet;
        lUNameESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldLUName,
                    lUName, !oldLUNameESet));
    }

    /**
     * Resets to LUNAME_EDEFAULT, the empty string, and clears the flag; toString then prints
     * <unset> for this attribute.
     */
    public void unsetLUName() {
        String oldLUName = lUName;
        boolean oldLUNameESet = lUNameESet;
        lUName = LUNAME_EDEFAULT;
        lUNameESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 9, oldLUName,
                    LUNAME_EDEFAULT, oldLUNameESet));
    }

    public boolean isSetLUName() {
        return lUNameESet;
    }

    public int getPort() {
        return port;
    }

    /**
     * The port is stored without range checking, so values outside 0 to 65535 are kept and passed
     * on unchanged by toProperties.
     */
    public void setPort(int newPort) {
        int oldPort = port;
        port = newPort;
        boolean oldPortESet = portESet;
        portESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldPort, port,
                    !oldPortESet));
    }

    /**
     * Restores PORT_EDEFAULT and clears portESet, so a clone made afterwards leaves the port at
     * its own default instead of copying it.
     */
    public void unsetPort() {
        int oldPort = port;
        boolean oldPortESet = portESet;
        port = PORT_EDEFAULT;
        portESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 10, oldPort,
                    PORT_EDEFAULT, oldPortESet));
    }

    public boolean isSetPort() {
        return portESet;
    }

    /**
     * Returns the display form of the screen size, by default "24x80"; toProperties converts it to
     * a code through ScreenSizeResources.
     */
    public String getScreenSize() {
        return screenSize;
    }

    /**
     * Stores the display string unchecked; an unknown string only matters later, when toProperties
     * asks ScreenSizeResources for its code.
     */
    public void setScreenSize(String newScreenSize) {
        String oldScreenSize = screenSize;
        screenSize = newScreenSize;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11,
                    oldScreenSize, screenSize));
    }

    public SecurityProtocol getSecurityProtocol() {
        return securityProtocol;
    }

    /**
     * Marks the protocol as explicitly set; toProperties reads only its integer value, treating 1
     * as SSL and anything else as TLS.
     */
    public void setSecurityProtocol(SecurityProtocol newSecurityProtocol) {
        SecurityProtocol oldSecurityProtocol = securityProtocol;
        // Null falls back to the TLS literal default, so getSecurityProtocol().getValue() in
        // toProperties is not reached with a null protocol after a set.
        securityProtocol = newSecurityProtocol == null ? SECURITY_PROTOCOL_EDEFAULT : newSecurityProtocol;
        boolean oldSecurityProtocolESet = securityProtocolESet;
        securityProtocolESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 12,
                    oldSecurityProtocol, securityProtocol, !oldSecurityProtocolESet));
    }

    /**
     * Restores TLS_LITERAL and clears the flag, with the UNSET notification reporting whether the
     * protocol had been set before.
     */
    public void unsetSecurityProtocol() {
        SecurityProtocol oldSecurityProtocol = securityProtocol;
        boolean oldSecurityProtocolESet = securityProtocolESet;
        securityProtocol = SECURITY_PROTOCOL_EDEFAULT;
        securityProtocolESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 12,
                    oldSecurityProtocol, SECURITY_PROTOCOL_EDEFAULT, oldSecurityProtocolESet));
    }

    public boolean isSetSecurityProtocol() {
        return securityProtocolESet;
    }

    public String getSessionName() {
        return sessionName;
    }

    /**
     * No is-set flag; set-ness is judged in eIsSet(int) by comparing with the empty default, and
     * toProperties copies the value into the "sessionName" property.
     */
    public void setSessionName(String newSessionName) {
        String oldSessionName = sessionName;
        sessionName = newSessionName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 13,
                    oldSessionName, sessionName));
    }

    public String getSessionType() {
        return sessionType;
    }

    /**
     * Stores the display form, by default "3270E"; toProperties expands it into one or more
     * properties through SessionTypeResources instead of writing it directly.
     */
    public void setSessionType(String newSessionType) {
        String oldSessionType = sessionType;
        sessionType = newSessionType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 14,
                    oldSessionType, sessionType));
    }

    public boolean isSSL() {
        return sSL;
    }

    /**
     * This flag gates the whole security section of toProperties: while it is false no JSSE,
     * protocol or certificate properties are written, whatever the other security attributes hold.
     */
    public void setSSL(boolean newSSL) {
        boolean oldSSL = sSL;
        sSL = newSSL;
        boolean oldSSLESet = sSLESet;
        sSLESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 15, oldSSL, sSL,
                    !oldSSLESet));
    }

    /**
     * Returns SSL to false and clears the flag; the UNSET notification passes the previous flag so
     * listeners know whether the state changed.
     */
    public void unsetSSL() {
        boolean oldSSL = sSL;
        boolean oldSSLESet = sSLESet;
        sSL = SSL_EDEFAULT;
        sSLESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 15, oldSSL,
                    SSL_EDEFAULT, oldSSLESet));
    }

    public boolean isSetSSL() {
        return sSLESet;
    }

    public boolean isSsoEnabled() {
        return ssoEnabled;
    }

    /**
     * Stored as a plain boolean with an is-set flag; toProperties writes it as the "ssoEnabled"
     * property with the value "true" or "false".
     */
    public void setSsoEnabled(boolean newSsoEnabled) {
        boolean oldSsoEnabled = ssoEnabled;
        ssoEnabled = newSsoEnabled;
        boolean oldSsoEnabledESet = ssoEnabledESet;
        ssoEnabledESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 16,
                    oldSsoEnabled, ssoEnabled, !oldSsoEnabledESet));
    }

    public void unsetSsoEnabled() {
        boolean oldSsoEnabled = ssoEnabled;
        boolean oldSsoEnabledESet = ssoEnabledESet;
        ssoEnabled = SSO_ENABLED_EDEFAULT;
        ssoEnabledESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 16,
                    oldSsoEnabled, SSO_ENABLED_EDEFAULT, oldSsoEnabledESet));
    }

    public boolean isSetSsoEnabled() {
        return ssoEnabledESet;
    }

    public boolean isValidateServerName() {
        return validateServerName;
    }

    /**
     * Written by toProperties as "SSLServerAuthentication", but only inside the block that runs
     * when SSL is true.
     */
    public void setValidateServerName(boolean newValidateServerName) {
        boolean oldValidateServerName = validateServerName;
        validateServerName = newValidateServerName;
        boolean oldValidateServerNameESet = validateServerNameESet;
        validateServerNameESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 17,
                    oldValidateServerName, validateServerName, !oldValidateServerNameESet));
    }

    public void unsetValidateServerName() {
        boolean oldValidateServerName = validateServerName;
        boolean oldValidateServerNameESet = validateServerNameESet;
        validateServerName = VALIDATE_SERVER_NAME_EDEFAULT;
        validateServerNameESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 17,
                    oldValidateServerName, VALIDATE_SERVER_NAME_EDEFAULT, oldValidateServerNameESet));
    }

    public boolean isSetValidateServerName() {
        return validateServerNameESet;
    }

    public String getWorkstationID() {
        return workstationID;
    }

    /**
     * Like setLUName, a null workstation ID is stored as given; toProperties passes it straight to
     * setProperty.
     */
    public void setWorkstationID(String newWorkstationID) {
        String oldWorkstationID = workstationID;
        workstationID = newWorkstationID;
        boolean oldWorkstationIDESet = workstationIDESet;
        workstationIDESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 18,
                    oldWorkstationID, workstationID, !oldWorkstationIDESet));
    }

    public void unsetWorkstationID() {
        String oldWorkstationID = workstationID;
        boolean oldWorkstationIDESet = workstationIDESet;
        workstationID = WORKSTATION_ID_EDEFAULT;
        workstationIDESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 18,
                    oldWorkstationID, WORKSTATION_ID_EDEFAULT, oldWorkstationIDESet));
    }

    public boolean isSetWorkstationID() {
        return workstationIDESet;
    }

    public String getServerCertificateLocation() {
        return serverCertificateLocation;
    }

    /**
     * The location serves two purposes in toProperties: after trimming it becomes the trust store
     * path, and with its slashes encoded it becomes the secure-storage node name for the trust
     * store password.
     */
    public void setServerCertificateLocation(String newServerCertificateLocation) {
        String oldServerCertificateLocation = serverCertificateLocation;
        serverCertificateLocation = newServerCertificateLocation;
        boolean oldServerCertificateLocationESet = serverCertificateLocationESet;
        serverCertificateLocationESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 19,
                    oldServerCertificateLocation, serverCertificateLocation, !oldServerCertificateLocationESet));
    }

    public void unsetServerCertificateLocation() {
        String oldServerCertificateLocation = serverCertificateLocation;
        boolean oldServerCertificateLocationESet = serverCertificateLocationESet;
        serverCertificateLocation = SERVER_CERTIFICATE_LOCATION_EDEFAULT;
        serverCertificateLocationESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 19,
                    oldServerCertificateLocation, SERVER_CERTIFICATE_LOCATION_EDEFAULT,
                    oldServerCertificateLocationESet));
    }

    public boolean isSetServerCertificateLocation() {
        return serverCertificateLocationESet;
    }

    public boolean isUseCustomCACertificate() {
        return useCustomCACertificate;
    }

    /**
     * Only has an effect in toProperties when SSL is on and a non-blank server certificate
     * location has been explicitly set; otherwise the provider keystore path is used.
     */
    public void setUseCustomCACertificate(boolean newUseCustomCACertificate) {
        boolean oldUseCustomCACertificate = useCustomCACertificate;
        useCustomCACertificate = newUseCustomCACertificate;
        boolean oldUseCustomCACertificateESet = useCustomCACertificateESet;
        useCustomCACertificateESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 20,
                    oldUseCustomCACertificate, useCustomCACertificate, !oldUseCustomCACertificateESet));
    }

    /**
     * Restores false and clears the flag; cloneHostConnection then leaves the clone's value at its
     * default instead of copying it.
     */
    public void unsetUseCustomCACertificate() {
        boolean oldUseCustomCACertificate = useCustomCACertificate;
        boolean oldUseCustomCACertificateESet = useCustomCACertificateESet;
        useCustomCACertificate = USE_CUSTOM_CA_CERTIFICATE_EDEFAULT;
        useCustomCACertificateESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 20,
                    oldUseCustomCACertificate, USE_CUSTOM_CA_CERTIFICATE_EDEFAULT, oldUseCustomCACertificateESet));
    }

    public boolean isSetUseCustomCACertificate() {
        return useCustomCACertificateESet;
    }

    /**
     * EMF calls this when a contained child is being detached from this object; for the two
     * containment features it clears the field without calling back into the child, which is
     * already handling its own side.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 0:
                // Passing null to basicSetDescription clears the reference and appends a SET
                // notification to msgs if anyone is listening; the caller dispatches the returned
                // chain.
                return basicSetDescription(null, msgs);
            case 1:
                return basicSetOtherParameters(null, msgs);
        }
        // IDs other than the two containment features have no inverse handling here, so they go to
        // the superclass.
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * Maps each feature ID to its typed getter; resolve and coreType are not used for these
     * features because none of them are proxies or need type conversion.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getDescription();
            case 1:
                return getOtherParameters();
            case 2:
                // Booleans are returned as the shared Boolean constants so reflective callers get
                // an object rather than a primitive.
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
                // The timeout is boxed as a new Integer object on each call, so callers must
                // compare the result with equals, not ==.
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
            case 19:
                return getServerCertificateLocation();
            case 20:
                return isUseCustomCACertificate() ? Boolean.TRUE : Boolean.FALSE;
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Casts the untyped value to the feature's type before calling the typed setter, so a value of
     * the wrong type throws ClassCastException.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setDescription((Description) newValue);
                return;
            case 1:
                setOtherParameters((OtherParameters) newValue);
                return;
            case 2:
                // For the boolean and int features a null newValue fails with NullPointerException
                // during unboxing, while object-typed features pass null on to their setters.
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
                // A null key reaches setCodePageKey, which stores the default key and still marks
                // it as set.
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
            case 19:
                setServerCertificateLocation((String) newValue);
                return;
            case 20:
                setUseCustomCACertificate(((Boolean) newValue).booleanValue());
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Unsettable attributes call their unset methods, which clear the flag. Attributes without a
     * flag are reset by calling the setter with the default, and the containment references are
     * set to null, which detaches the old child.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                // The cast only picks the right overload of setDescription; the null goes through
                // the full containment path, so the previous child's container link is removed.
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
                // Code page has no unset method, so it is reset by setting "037", after which
                // eIsSet(5) reports false because the value matches the default again.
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
            case 19:
                unsetServerCertificateLocation();
                return;
            case 20:
                unsetUseCustomCACertificate();
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * Unsettable features report their explicit flag, containment features report whether a child
     * is present, and features without a flag count as set when their value differs from the
     * declared default.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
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
                // Every default here is a non-null literal, so the equals test decides: codePage
                // "037" gives false, "500" gives true, and null gives true.
                return CODE_PAGE_EDEFAULT == null ? codePage != null : !CODE_PAGE_EDEFAULT.equals(codePage);
            case 6:
                return isSetCodePageKey();
            case 7:
                return isSetConnectionTimeout();
            case 8:
                // For example, a host of "" is not set, "myhost" is set, and a host stored as null
                // counts as set because "".equals(null) is false.
                return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
            case 9:
                return isSetLUName();
            case 10:
                return isSetPort();
            case 11:
                return SCREEN_SIZE_EDEFAULT == null ? screenSize != null : !SCREEN_SIZE_EDEFAULT.equals(screenSize);
            case 12:
                return isSetSecurityProtocol();
            case 13:
                return SESSION_NAME_EDEFAULT == null ? sessionName != null : !SESSION_NAME_EDEFAULT.equals(sessionName);
            case 14:
                return SESSION_TYPE_EDEFAULT == null ? sessionType != null : !SESSION_TYPE_EDEFAULT.equals(sessionType);
            case 15:
                return isSetSSL();
            case 16:
                return isSetSsoEnabled();
            case 17:
                return isSetValidateServerName();
            case 18:
                return isSetWorkstationID();
            case 19:
                return isSetServerCertificateLocation();
            case 20:
                return isSetUseCustomCACertificate();
        }
        // IDs outside 0 to 20 belong to the superclass, which reports on features it declares.
        return super.eIsSet(featureID);
    }

    /**
     * Returns the contained description, or null when none is attached; cloneHostConnection and
     * equals both read it through this getter.
     */
    public Description getDescription() {
        return description;
    }

    /**
     * Swaps the field and queues a notification but does no container bookkeeping, so it must only
     * be called from setDescription or eInverseRemove, which handle the child's side.
     */
    public NotificationChain basicSetDescription(Description newDescription, NotificationChain msgs) {
        Description oldDescription = description;
        description = newDescription;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    0, oldDescription, newDescription);
            // The first notification becomes the chain itself; later ones are added to it, so
            // setDescription can dispatch every change from one setter call at once.
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * When the child changes, the old child's container link is removed and the new child's is
     * added before the field is swapped, and all resulting notifications are dispatched together.
     * Passing the current child again only sends a SET notification with equal old and new values.
     */
    public void setDescription(Description newDescription) {
        if (newDescription != description) {
            NotificationChain msgs = null;
            // The opposite feature ID is EOPPOSITE_FEATURE_BASE minus this feature's ID, 0, which
            // is how EMF encodes a containment link that has no declared opposite.
            if (description != null)
                msgs = ((InternalEObject) description).eInverseRemove(this, EOPPOSITE_FEATURE_BASE, null, msgs);
            // The new child records this object as its container. Its own notifications join msgs,
            // so listeners see a single ordered batch.
            if (newDescription != null)
                msgs = ((InternalEObject) newDescription).eInverseAdd(this, EOPPOSITE_FEATURE_BASE, null, msgs);
            // Only now is the field replaced; doing it before the inverse calls would lose the
            // reference needed to detach the old child.
            msgs = basicSetDescription(newDescription, msgs);
            // The chain is null when nothing needed notifying, for example when no listener is
            // attached to any object involved.
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0,
                    newDescription, newDescription));
    }

    public OtherParameters getOtherParameters() {
        return otherParameters;
    }

    /**
     * Same contract as basicSetDescription, for feature ID 1: swaps the field and adds a
     * notification to the chain without touching the child's container link.
     */
    public NotificationChain basicSetOtherParameters(OtherParameters newOtherParameters, NotificationChain msgs) {
        OtherParameters oldOtherParameters = otherParameters;
        otherParameters = newOtherParameters;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    1, oldOtherParameters, newOtherParameters);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Mirrors setDescription; reassigning the same OtherParameters instance only sends a SET
     * notification with equal old and new values.
     */
    public void setOtherParameters(OtherParameters newOtherParameters) {
        if (newOtherParameters != otherParameters) {
            NotificationChain msgs = null;
            // Feature ID 1 gives the opposite ID EOPPOSITE_FEATURE_BASE - 1, which has to match
            // the value eInverseRemove's case 1 is reached with.
            if (otherParameters != null)
                msgs = ((InternalEObject) otherParameters).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
                        - 1, null, msgs);
            if (newOtherParameters != null)
                msgs = ((InternalEObject) newOtherParameters).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
                        - 1, null, msgs);
            msgs = basicSetOtherParameters(newOtherParameters, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1,
                    newOtherParameters, newOtherParameters));
    }

    public boolean isClientAuthentication() {
        return clientAuthentication;
    }

    /**
     * Drives the client-certificate properties in toProperties; when true and SSL is on, the
     * client certificate location becomes the certificate URL.
     */
    public void setClientAuthentication(boolean newClientAuthentication) {
        boolean oldClientAuthentication = clientAuthentication;
        clientAuthentication = newClientAuthentication;
        boolean oldClientAuthenticationESet = clientAuthenticationESet;
        clientAuthenticationESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2,
                    oldClientAuthentication, clientAuthentication, !oldClientAuthenticationESet));
    }

    /**
     * Restores false and clears the flag, with the UNSET notification carrying the old flag so
     * listeners can tell whether anything changed.
     */
    public void unsetClientAuthentication() {
        boolean oldClientAuthentication = clientAuthentication;
        boolean oldClientAuthenticationESet = clientAuthenticationESet;
        clientAuthentication = CLIENT_AUTHENTICATION_EDEFAULT;
        clientAuthenticationESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 2,
                    oldClientAuthentication, CLIENT_AUTHENTICATION_EDEFAULT, oldClientAuthenticationESet));
    }

    public boolean isSetClientAuthentication() {
        return clientAuthenticationESet;
    }

    public String getClientCertificateLocation() {
        return clientCertificateLocation;
    }

    /**
     * Used in toProperties both as the SSLCertificateURL value as given and, trimmed and
     * slash-encoded, as the secure-storage node holding the client certificate password.
     */
    public void setClientCertificateLocation(String newClientCertificateLocation) {
        String oldClientCertificateLocation = clientCertificateLocation;
        clientCertificateLocation = newClientCertificateLocation;
        boolean oldClientCertificateLocationESet = clientCertificateLocationESet;
        clientCertificateLocationESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3,
                    oldClientCertificateLocation, clientCertificateLocation, !oldClientCertificateLocationESet));
    }

    /**
     * Resets to the empty default and clears the flag, so cloneHostConnection skips copying it and
     * toString prints <unset>.
     */
    public void unsetClientCertificateLocation() {
        String oldClientCertificateLocation = clientCertificateLocation;
        boolean oldClientCertificateLocationESet = clientCertificateLocationESet;
        clientCertificateLocation = CLIENT_CERTIFICATE_LOCATION_EDEFAULT;
        clientCertificateLocationESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 3,
                    oldClientCertificateLocation, CLIENT_CERTIFICATE_LOCATION_EDEFAULT,
                    oldClientCertificateLocationESet));
    }

    public boolean isSetClientCertificateLocation() {
        return clientCertificateLocationESet;
    }

    public String getClientCertificatePassword() {
        return clientCertificatePassword;
    }

    /**
     * toProperties never reads this field; it takes the client certificate password from secure
     * storage. The stored value is compared by equals, copied by cloneHostConnection and printed
     * by toString.
     */
    public void setClientCertificatePassword(String newClientCertificatePassword) {
        String oldClientCertificatePassword = clientCertificatePassword;
        clientCertificatePassword = newClientCertificatePassword;
        boolean oldClientCertificatePasswordESet = clientCertificatePasswordESet;
        clientCertificatePasswordESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4,
                    oldClientCertificatePassword, clientCertificatePassword, !oldClientCertificatePasswordESet));
    }

    /**
     * Resets to the empty default and clears the flag, notifying with UNSET and the previous flag.
     */
    public void unsetClientCertificatePassword() {
        String oldClientCertificatePassword = clientCertificatePassword;
        boolean oldClientCertificatePasswordESet = clientCertificatePasswordESet;
        clientCertificatePassword = CLIENT_CERTIFICATE_PASSWORD_EDEFAULT;
        clientCertificatePasswordESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 4,
                    oldClientCertificatePassword, CLIENT_CERTIFICATE_PASSWORD_EDEFAULT,
                    oldClientCertificatePasswordESet));
    }

    public boolean isSetClientCertificatePassword() {
        return clientCertificatePasswordESet;
    }

    /**
     * Resolves the feature object to its ID and applies the same mapping as eIsSet(int), except
     * that code page, host, screen size, session name and session type always report true here
     * instead of being compared with their defaults.
     */
    @Override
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
                // Code page is reported as set even at its default "037", so callers that pass
                // feature objects always see it as set, while callers that pass IDs see it as set
                // only when it differs.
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
            case 19:
                return isSetServerCertificateLocation();
            case 20:
                return isSetUseCustomCACertificate();
        }
        // Features without an ID in this class are checked through EMF's dynamic feature storage
        // rather than through the superclass's ID switch.
        return eDynamicIsSet(eFeature);
    }

    /**
     * Two connections are equal when every attribute matches. The description and other parameters
     * are compared only when the argument has them, so a null child on the argument matches any
     * child on this object.
     */
    public boolean equals(Object o) {
        boolean rc = false;
        if (o instanceof HostConnectionImpl) {
            HostConnectionImpl hci = (HostConnectionImpl) o;
            // Each equals call is made on the argument's value, so the argument's string, key and
            // protocol attributes must be non-null; a null on this side just makes that comparison
            // false. For example, two default instances compare equal once both have non-null
            // description and other-parameter children or the argument's are null.
            rc = hci.getCodePage().equals(this.getCodePage()) && hci.getCodePageKey().equals(this.getCodePageKey())
                    && hci.getConnectionTimeout() == this.getConnectionTimeout()
                    && hci.getHost().equals(this.getHost())
                    && hci.getLUName().equals(this.getLUName())
                    && hci.getPort() == this.getPort()
                    && hci.getScreenSize().equals(this.getScreenSize())
                    && hci.getSessionName().equals(this.getSessionName())
                    && hci.getSessionType().equals(this.getSessionType())
                    && hci.getWorkstationID().equals(this.getWorkstationID())
                    && hci.isSSL() == this.isSSL()
                    && hci.isSsoEnabled() == this.isSsoEnabled()
                    && hci.isClientAuthentication() == this.isClientAuthentication()
                    && hci.isUseCustomCACertificate() == this.isUseCustomCACertificate()
                    && hci.getSecurityProtocol().equals(this.getSecurityProtocol())
                    && hci.getClientCertificateLocation().equals(this.getClientCertificateLocation())
                    && hci.getClientCertificatePassword().equals(this.getClientCertificatePassword())
                    && hci.getServerCertificateLocation().equals(this.getServerCertificateLocation())
                    && hci.isValidateServerName() == this.isValidateServerName()
                    && (hci.getDescription() == null ? true : hci.getDescription().equals(this.getDescription()))
                    && (hci.getOtherParameters() == null ? true : hci.getOtherParameters().equals(
                            this.getOtherParameters()));
        }

        return rc;
    }

    /**
     * Builds the session properties in fixed stages: plain attributes, then the SSL block when SSL
     * is on, then user-defined parameters. Each stage can overwrite keys from earlier stages, and
     * Properties rejects null, so every string attribute copied here must be non-null.
     */
    public Properties toProperties(String projectPath) {
    	
    	// Opens the secure-storage node named after this package; password entries for
    	// certificates are looked up under child nodes of it, one per certificate path.
    	ISecurePreferences securePrefs = SecurePreferencesFactory.getDefault().node("com.ibm.etools.sfm.models.host");
        Properties p = new Properties();
        p.setProperty("codePage", this.getCodePage());
        // The key is written by its name, not its display form; setCodePageKey replaces null with
        // the default, so a null key can only come from the field's declared default.
        p.setProperty("codePageKey", this.getCodePageKey().getName());
        p.setProperty("connectionTimeout", String.valueOf(this
                .getConnectionTimeout()));
        p.setProperty("host", this.getHost());
        p.setProperty("LUName", this.getLUName());
        p.setProperty("port", String.valueOf(this.getPort()));
        // The model stores the display text, for example the default "24x80", and
        // ScreenSizeResources maps it to the code written under "screenSize".
        p.setProperty("screenSize", ScreenSizeResources.getScreenSizeCodeFromScreenSizeDisplay(this.getScreenSize()));
        p.setProperty("sessionName", this.getSessionName());
        // The session type display text, for example the default "3270E", is expanded into
        // whatever properties SessionTypeResources returns for it, merged in with putAll.
        p.putAll(SessionTypeResources.getPropertiesFromSessionTypeDisplay(this.getSessionType()));
        p.setProperty("SSL", String.valueOf(this.isSSL()));
        p.setProperty("ssoEnabled", String.valueOf(this.isSsoEnabled()));
        p.setProperty("workstationID", this.getWorkstationID());
        // Everything up to the end of this block is written only for SSL connections; with SSL off
        // no JSSE, protocol or certificate keys appear at all.
        if (this.isSSL()) {
            // The custom CA branch needs all four conditions: the flag on, a location explicitly
            // set, a location that is not blank after trimming, and a secure-storage node. For
            // example, a location of "   " falls through to the provider keystore branch.
            if (this.isUseCustomCACertificate() && this.isSetServerCertificateLocation() && getServerCertificateLocation().trim().length() > 0
                    && securePrefs != null) {
                p.setProperty("sslUseJSSE", "true");
                p.setProperty("sslJSSETrustStore", this.getServerCertificateLocation().trim());
                try {
                	// Slashes are encoded because secure storage treats "/" as a node path
                	// separator, so a certificate path would otherwise become nested nodes instead
                	// of one node name.
                	String nodeName = EncodingUtils.encodeSlashes(this.getServerCertificateLocation().trim());
                	// The password is taken from whichever key the node lists first, not from a
                	// fixed key name; a node with no keys, or a missing node, leaves the trust
                	// store password property unset.
                	if (securePrefs.nodeExists(nodeName) && securePrefs.node(nodeName).keys().length > 0) {
	                	String password = securePrefs.node(nodeName).get(securePrefs.node(nodeName).keys()[0], null);
	                	if (password != null) {
	                		p.setProperty("sslJSSETrustStorePassword", password);
	                	}
                	}
				} catch (StorageException se) {
					// A storage failure only prints a stack trace; the remaining trust store
					// properties are still written, but without a password.
					se.printStackTrace();
				}
                // The custom CA file is always described as PKCS#12, and TLS 1.2 is requested
                // whatever the file holds.
                p.setProperty("sslJSSETrustStoreType", "pkcs12");
                p.setProperty("tlsProtocolVersion", "TLSv1.2");
                // The trace key is the transport trace constant from ECLSession, written in its
                // string form followed by "=1".
                p.setProperty("SESSION_TRACE", new StringBuilder(	//enable transport tracing
                			String.valueOf(ECLSession.SESSION_TRACE_TRANSPORT)).append("=1").toString());
            } else {
                // Fallback when no usable custom CA is configured: JSSE is enabled only when the
                // provider's keystore file exists on disk, using the provider's location and
                // password.
                File keyStoreFile = new File(X509Provider.INSTANCE.getKeyStoreLocation());
                if (keyStoreFile.exists()) {
                    p.setProperty("sslUseJSSE", "true");
                    p.setProperty("sslJSSETrustStore", X509Provider.INSTANCE.getKeyStoreLocation());
                    p.setProperty("sslJSSETrustStorePassword", X509Provider.INSTANCE.getKeyStorePassword());
                    // The provider keystore is declared as JKS, unlike the PKCS#12 type used for a
                    // custom CA file.
                    p.setProperty("sslJSSETrustStoreType", "jks");
                    p.setProperty("tlsProtocolVersion", "TLSv1.2");
                    p.setProperty("SESSION_TRACE", new StringBuilder(	//add trace property
                			String.valueOf(ECLSession.SESSION_TRACE_TRANSPORT)).append("=1").toString());
                } else {
                	// Without any trust store, JSSE is explicitly turned off rather than left
                	// unset, so the key always appears when SSL is on.
                	p.setProperty("sslUseJSSE", "false");
                }    
            }
            // protocol value 1 selects SSL, anything else TLS
            if (this.getSecurityProtocol().getValue() == 1) {
                p.setProperty("SecurityProtocol", "SESSION_PROTOCOL_SSL");
            } else {
                p.setProperty("SecurityProtocol", "SESSION_PROTOCOL_TLS");
            }
            // Both flags are written as "true" or "false" whenever SSL is on, regardless of which
            // trust store branch ran above.
            p.setProperty("SSLServerAuthentication", String.valueOf(this.isValidateServerName()));
            p.setProperty("SSLCertificateProvided", String.valueOf(this.isClientAuthentication()));
            // With client authentication on, the session is pointed at the certificate URL and
            // asked to prompt only on the first connect. SSLCertificateProvided is written again
            // as "true", which matches the value just set above.
            if (this.isClientAuthentication()) {
                p.setProperty("SSLCertificatePromptHowOften", "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
                p.setProperty("SSLCertificatePromptBeforeConnect", "false");
                p.setProperty("SSLCertificateProvided", "true");
                p.setProperty("SSLCertificateSource", "SESSION_SSL_CERTIFICATE_IN_URL");
                // The URL is written untrimmed, while the secure-storage lookup below uses the
                // trimmed path, so leading or trailing spaces reach this property unchanged.
                p.setProperty("SSLCertificateURL", this.getClientCertificateLocation());
                try {
                	// Same lookup as for the trust store: the slash-encoded trimmed path names the
                	// node and its first key supplies the password. This branch calls securePrefs
                	// without the null test used in the trust store branch.
                	String nodeName = EncodingUtils.encodeSlashes(this.getClientCertificateLocation().trim());
                	if (securePrefs.nodeExists(nodeName) && securePrefs.node(nodeName).keys().length > 0) {
	                	String password = securePrefs.node(nodeName).get(securePrefs.node(nodeName).keys()[0], null);
	                	if (password != null) {
	                		p.setProperty("SSLCertificatePassword", password);
	                	}
                	}
				} catch (StorageException se) {
					// As above, a storage failure leaves SSLCertificatePassword unset and the
					// properties are still returned.
					se.printStackTrace();
				}
            }
        }
        // User-defined parameters are applied last, so a parameter named like a built-in key
        // replaces it; for example a parameter "port" with value "992" overrides the port written
        // from getPort.
        OtherParameters op = this.getOtherParameters();
        if( op != null ) {
            EList list = op.getParameter();
            if( list != null ) {
                for (int i=0; i < list.size(); i++) {
                    Parameter parm = (Parameter)list.get(i);
                    // Parameter names and values go straight to setProperty, so a null name or
                    // value throws NullPointerException and stops the build.
                    p.setProperty(parm.getName(), parm.getValue());
                }
            }
        }
        return p;
    }

    /**
     * Builds a new connection attribute by attribute. Unsettable attributes are copied only when
     * explicitly set, so the clone's isSet flags match the source's. Attributes without a flag,
     * and the two child objects, are always copied.
     */
    public HostConnection cloneHostConnection() {
        HostConnection hc = new HostConnectionImpl();

        // new String makes a separate string object; a null code page would throw
        // NullPointerException here, so the source's string attributes must be non-null.
        hc.setCodePage(new String(this.getCodePage()));
        // Copying only when set keeps an unset key unset in the clone, instead of turning the
        // default into an explicitly set value.
        if (this.isSetCodePageKey()) {
            hc.setCodePageKey(this.getCodePageKey());
        }
        if (this.isSetConnectionTimeout()) {
            hc.setConnectionTimeout(this.getConnectionTimeout());
        }
        // The description is deep-copied through its own clone method and attached through
        // setDescription, so the source must have a non-null description or this line throws
        // NullPointerException.
        hc.setDescription(this.getDescription().cloneDescription());
        hc.setHost(new String(this.getHost()));
        if (this.isSetLUName()) {
            hc.setLUName(new String(this.getLUName()));
        }
        // Same requirement as the description: other parameters must be present, and the copy is
        // attached as a new contained child of the clone.
        hc.setOtherParameters(this.getOtherParameters().cloneOtherParameters());
        if (this.isSetPort()) {
            hc.setPort(this.getPort());
        }
        hc.setScreenSize(new String(this.getScreenSize()));
        hc.setSessionName(new String(this.getSessionName()));
        hc.setSessionType(new String(this.getSessionType()));
        if (this.isSetSSL()) {
            hc.setSSL(this.isSSL());
        }
        if (this.isSetSsoEnabled()) {
            hc.setSsoEnabled(this.isSsoEnabled());
        }
        if (this.isSetWorkstationID()) {
            hc.setWorkstationID(new String(this.getWorkstationID()));
        }
        if (this.isSetClientAuthentication()) {
            hc.setClientAuthentication(this.isClientAuthentication());
        }
        if (this.isSetUseCustomCACertificate()) {
            hc.setUseCustomCACertificate(this.isUseCustomCACertificate());
        }
        if (this.isSetClientCertificateLocation()) {
            hc.setClientCertificateLocation(new String(this.getClientCertificateLocation()));
        }
        if (this.isSetClientCertificatePassword()) {
            hc.setClientCertificatePassword(new String(this.getClientCertificatePassword()));
        }
        if (this.isSetServerCertificateLocation()) {
            hc.setServerCertificateLocation(new String(this.getServerCertificateLocation()));
        }
        if (this.isSetSecurityProtocol()) {
            // Enum literals are shared rather than copied; only the is-set flag decides whether
            // the clone receives the protocol.
            hc.setSecurityProtocol(this.getSecurityProtocol());
        }
        if (this.isSetValidateServerName()) {
            hc.setValidateServerName(this.isValidateServerName());
        }
        return hc;
    }

    /**
     * Lists every attribute, but not the two contained children, after the superclass's identity
     * text, in a fixed order. Unsettable attributes whose flag is false print <unset> even though
     * their field holds the default.
     */
    @Override
    public String toString() {
        // A proxy has not been resolved yet, so its fields do not hold real values and only the
        // superclass text, which includes the proxy URI, is returned.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (clientAuthentication: ");
        // For example, a fresh instance prints "clientAuthentication: <unset>" here, while after
        // setClientAuthentication(false) it prints "clientAuthentication: false".
        if (clientAuthenticationESet)
            result.append(clientAuthentication);
        else
            result.append("<unset>");
        result.append(", clientCertificateLocation: ");
        if (clientCertificateLocationESet)
            result.append(clientCertificateLocation);
        else
            result.append("<unset>");
        result.append(", clientCertificatePassword: ");
        if (clientCertificatePasswordESet)
            result.append(clientCertificatePassword);
        else
            result.append("<unset>");
        result.append(", codePage: ");
        // Code page has no flag, so its value is always printed, for example "codePage: 037" on a
        // fresh instance.
        result.append(codePage);
        result.append(", codePageKey: ");
        if (codePageKeyESet)
            result.append(codePageKey);
        else
            result.append("<unset>");
        result.append(", connectionTimeout: ");
        if (connectionTimeoutESet)
            result.append(connectionTimeout);
        else
            result.append("<unset>");
        result.append(", host: ");
        result.append(host);
        result.append(", lUName: ");
        if (lUNameESet)
            result.append(lUName);
        else
            result.append("<unset>");
        result.append(", port: ");
        if (portESet)
            result.append(port);
        else
            result.append("<unset>");
        result.append(", screenSize: ");
        result.append(screenSize);
        result.append(", securityProtocol: ");
        if (securityProtocolESet)
            result.append(securityProtocol);
        else
            result.append("<unset>");
        result.append(", sessionName: ");
        result.append(sessionName);
        result.append(", sessionType: ");
        result.append(sessionType);
        result.append(", sSL: ");
        if (sSLESet)
            result.append(sSL);
        else
            result.append("<unset>");
        result.append(", ssoEnabled: ");
        if (ssoEnabledESet)
            result.append(ssoEnabled);
        else
            result.append("<unset>");
        result.append(", validateServerName: ");
        if (validateServerNameESet)
            result.append(validateServerName);
        else
            result.append("<unset>");
        result.append(", workstationID: ");
        if (workstationIDESet)
            result.append(workstationID);
        else
            result.append("<unset>");
        result.append(", serverCertificateLocation: ");
        if (serverCertificateLocationESet)
            result.append(serverCertificateLocation);
        else
            result.append("<unset>");
        result.append(", useCustomCACertificate: ");
        if (useCustomCACertificateESet)
            result.append(useCustomCACertificate);
        else
            result.append("<unset>");
        // The closing parenthesis matches the " (" opened after the superclass text, so the
        // attribute list always forms one bracketed group.
        result.append(')');
        return result.toString();
    }

} //HostConnectionImpl
