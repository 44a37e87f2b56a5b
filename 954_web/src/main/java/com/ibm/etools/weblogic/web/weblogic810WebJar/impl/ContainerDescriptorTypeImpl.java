package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.CheckAuthOnForwardType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ContainerDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Container Descriptor Type</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.ContainerDescriptorTypeImpl#getCheckAuthOnForward
 * <em>Check Auth On Forward</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.ContainerDescriptorTypeImpl#getRedirectContentType
 * <em>Redirect Content Type</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.ContainerDescriptorTypeImpl#getRedirectContent
 * <em>Redirect Content</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.ContainerDescriptorTypeImpl#getRedirectWithAbsoluteUrl
 * <em>Redirect With Absolute Url</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.ContainerDescriptorTypeImpl#getIndexDirectoryEnabled
 * <em>Index Directory Enabled</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.ContainerDescriptorTypeImpl#getIndexDirectorySortBy
 * <em>Index Directory Sort By</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.ContainerDescriptorTypeImpl#getServletReloadCheckSecs
 * <em>Servlet Reload Check Secs</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.ContainerDescriptorTypeImpl#getSingleThreadedServletPoolSize
 * <em>Single Threaded Servlet Pool Size</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.ContainerDescriptorTypeImpl#getSessionMonitoringEnabled
 * <em>Session Monitoring Enabled</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.ContainerDescriptorTypeImpl#getSaveSessionsEnabled
 * <em>Save Sessions Enabled</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.ContainerDescriptorTypeImpl#getPreferWebInfClasses
 * <em>Prefer Web Inf Classes</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.ContainerDescriptorTypeImpl#getDefaultMimeType
 * <em>Default Mime Type</em>}</li>
 * </ul>
 * </p>
 */
public class ContainerDescriptorTypeImpl extends EObjectImpl implements ContainerDescriptorType {
	/**
	 * The cached value of the '{@link #getCheckAuthOnForward() <em>Check Auth On Forward</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getCheckAuthOnForward()
	 * @generated
	 * @ordered
	 */
	protected CheckAuthOnForwardType checkAuthOnForward = null;

	/**
	 * The default value of the '{@link #getRedirectContentType() <em>Redirect Content Type</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getRedirectContentType()
	 * @generated
	 * @ordered
	 */
	protected static final String REDIRECT_CONTENT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRedirectContentType() <em>Redirect Content Type</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getRedirectContentType()
	 * @generated
	 * @ordered
	 */
	protected String redirectContentType = REDIRECT_CONTENT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getRedirectContent() <em>Redirect Content</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #getRedirectContent()
	 * @generated
	 * @ordered
	 */
	protected static final String REDIRECT_CONTENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRedirectContent() <em>Redirect Content</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #getRedirectContent()
	 * @generated
	 * @ordered
	 */
	protected String redirectContent = REDIRECT_CONTENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getRedirectWithAbsoluteUrl() <em>Redirect With Absolute Url</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getRedirectWithAbsoluteUrl()
	 * @generated
	 * @ordered
	 */
	protected static final String REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRedirectWithAbsoluteUrl() <em>Redirect With Absolute Url</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getRedirectWithAbsoluteUrl()
	 * @generated
	 * @ordered
	 */
	protected String redirectWithAbsoluteUrl = REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getIndexDirectoryEnabled() <em>Index Directory Enabled</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getIndexDirectoryEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String INDEX_DIRECTORY_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIndexDirectoryEnabled() <em>Index Directory Enabled</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getIndexDirectoryEnabled()
	 * @generated
	 * @ordered
	 */
	protected String indexDirectoryEnabled = INDEX_DIRECTORY_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getIndexDirectorySortBy() <em>Index Directory Sort By</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getIndexDirectorySortBy()
	 * @generated
	 * @ordered
	 */
	protected static final String INDEX_DIRECTORY_SORT_BY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIndexDirectorySortBy() <em>Index Directory Sort By</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getIndexDirectorySortBy()
	 * @generated
	 * @ordered
	 */
	protected String indexDirectorySortBy = INDEX_DIRECTORY_SORT_BY_EDEFAULT;

	/**
	 * The default value of the '{@link #getServletReloadCheckSecs() <em>Servlet Reload Check Secs</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getServletReloadCheckSecs()
	 * @generated
	 * @ordered
	 */
	protected static final String SERVLET_RELOAD_CHECK_SECS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServletReloadCheckSecs() <em>Servlet Reload Check Secs</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getServletReloadCheckSecs()
	 * @generated
	 * @ordered
	 */
	protected String servletReloadCheckSecs = SERVLET_RELOAD_CHECK_SECS_EDEFAULT;

	/**
	 * The default value of the '{@link #getSingleThreadedServletPoolSize() <em>Single Threaded Servlet Pool
	 * Size</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSingleThreadedServletPoolSize()
	 * @generated
	 * @ordered
	 */
	protected static final String SINGLE_THREADED_SERVLET_POOL_SIZE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSingleThreadedServletPoolSize() <em>Single Threaded Servlet Pool Size</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSingleThreadedServletPoolSize()
	 * @generated
	 * @ordered
	 */
	protected String singleThreadedServletPoolSize = SINGLE_THREADED_SERVLET_POOL_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSessionMonitoringEnabled() <em>Session Monitoring Enabled</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSessionMonitoringEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String SESSION_MONITORING_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSessionMonitoringEnabled() <em>Session Monitoring Enabled</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSessionMonitoringEnabled()
	 * @generated
	 * @ordered
	 */
	protected String sessionMonitoringEnabled = SESSION_MONITORING_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getSaveSessionsEnabled() <em>Save Sessions Enabled</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSaveSessionsEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String SAVE_SESSIONS_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSaveSessionsEnabled() <em>Save Sessions Enabled</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSaveSessionsEnabled()
	 * @generated
	 * @ordered
	 */
	protected String saveSessionsEnabled = SAVE_SESSIONS_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getPreferWebInfClasses() <em>Prefer Web Inf Classes</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getPreferWebInfClasses()
	 * @generated
	 * @ordered
	 */
	protected static final String PREFER_WEB_INF_CLASSES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPreferWebInfClasses() <em>Prefer Web Inf Classes</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getPreferWebInfClasses()
	 * @generated
	 * @ordered
	 */
	protected String preferWebInfClasses = PREFER_WEB_INF_CLASSES_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultMimeType() <em>Default Mime Type</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDefaultMimeType()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_MIME_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultMimeType() <em>Default Mime Type</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #getDefaultMimeType()
	 * @generated
	 * @ordered
	 */
	protected String defaultMimeType = DEFAULT_MIME_TYPE_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected ContainerDescriptorTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return Weblogic810WebJarPackage.eINSTANCE.getContainerDescriptorType();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public CheckAuthOnForwardType getCheckAuthOnForward() {
		return checkAuthOnForward;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetCheckAuthOnForward(CheckAuthOnForwardType newCheckAuthOnForward,
			NotificationChain msgs) {
		CheckAuthOnForwardType oldCheckAuthOnForward = checkAuthOnForward;
		checkAuthOnForward = newCheckAuthOnForward;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD, oldCheckAuthOnForward,
					newCheckAuthOnForward);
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
	 * 
	 * @generated
	 */
	public void setCheckAuthOnForward(CheckAuthOnForwardType newCheckAuthOnForward) {
		if (newCheckAuthOnForward != checkAuthOnForward) {
			NotificationChain msgs = null;
			if (checkAuthOnForward != null) {
				msgs = ((InternalEObject) checkAuthOnForward).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD, null, msgs);
			}
			if (newCheckAuthOnForward != null) {
				msgs = ((InternalEObject) newCheckAuthOnForward).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD, null, msgs);
			}
			msgs = basicSetCheckAuthOnForward(newCheckAuthOnForward, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD, newCheckAuthOnForward,
					newCheckAuthOnForward));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getRedirectContentType() {
		return redirectContentType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setRedirectContentType(String newRedirectContentType) {
		String oldRedirectContentType = redirectContentType;
		redirectContentType = newRedirectContentType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT_TYPE, oldRedirectContentType,
					redirectContentType));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getRedirectContent() {
		return redirectContent;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setRedirectContent(String newRedirectContent) {
		String oldRedirectContent = redirectContent;
		redirectContent = newRedirectContent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT, oldRedirectContent,
					redirectContent));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getRedirectWithAbsoluteUrl() {
		return redirectWithAbsoluteUrl;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setRedirectWithAbsoluteUrl(String newRedirectWithAbsoluteUrl) {
		String oldRedirectWithAbsoluteUrl = redirectWithAbsoluteUrl;
		redirectWithAbsoluteUrl = newRedirectWithAbsoluteUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_WITH_ABSOLUTE_URL,
					oldRedirectWithAbsoluteUrl, redirectWithAbsoluteUrl));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getIndexDirectoryEnabled() {
		return indexDirectoryEnabled;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setIndexDirectoryEnabled(String newIndexDirectoryEnabled) {
		String oldIndexDirectoryEnabled = indexDirectoryEnabled;
		indexDirectoryEnabled = newIndexDirectoryEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__INDEX_DIRECTORY_ENABLED,
					oldIndexDirectoryEnabled, indexDirectoryEnabled));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getIndexDirectorySortBy() {
		return indexDirectorySortBy;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setIndexDirectorySortBy(String newIndexDirectorySortBy) {
		String oldIndexDirectorySortBy = indexDirectorySortBy;
		indexDirectorySortBy = newIndexDirectorySortBy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__INDEX_DIRECTORY_SORT_BY, oldIndexDirectorySortBy,
					indexDirectorySortBy));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getServletReloadCheckSecs() {
		return servletReloadCheckSecs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setServletReloadCheckSecs(String newServletReloadCheckSecs) {
		String oldServletReloadCheckSecs = servletReloadCheckSecs;
		servletReloadCheckSecs = newServletReloadCheckSecs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SERVLET_RELOAD_CHECK_SECS,
					oldServletReloadCheckSecs, servletReloadCheckSecs));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getSingleThreadedServletPoolSize() {
		return singleThreadedServletPoolSize;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setSingleThreadedServletPoolSize(String newSingleThreadedServletPoolSize) {
		String oldSingleThreadedServletPoolSize = singleThreadedServletPoolSize;
		singleThreadedServletPoolSize = newSingleThreadedServletPoolSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SINGLE_THREADED_SERVLET_POOL_SIZE,
					oldSingleThreadedServletPoolSize, singleThreadedServletPoolSize));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getSessionMonitoringEnabled() {
		return sessionMonitoringEnabled;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setSessionMonitoringEnabled(String newSessionMonitoringEnabled) {
		String oldSessionMonitoringEnabled = sessionMonitoringEnabled;
		sessionMonitoringEnabled = newSessionMonitoringEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SESSION_MONITORING_ENABLED,
					oldSessionMonitoringEnabled, sessionMonitoringEnabled));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getSaveSessionsEnabled() {
		return saveSessionsEnabled;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setSaveSessionsEnabled(String newSaveSessionsEnabled) {
		String oldSaveSessionsEnabled = saveSessionsEnabled;
		saveSessionsEnabled = newSaveSessionsEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SAVE_SESSIONS_ENABLED, oldSaveSessionsEnabled,
					saveSessionsEnabled));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getPreferWebInfClasses() {
		return preferWebInfClasses;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setPreferWebInfClasses(String newPreferWebInfClasses) {
		String oldPreferWebInfClasses = preferWebInfClasses;
		preferWebInfClasses = newPreferWebInfClasses;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__PREFER_WEB_INF_CLASSES, oldPreferWebInfClasses,
					preferWebInfClasses));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getDefaultMimeType() {
		return defaultMimeType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setDefaultMimeType(String newDefaultMimeType) {
		String oldDefaultMimeType = defaultMimeType;
		defaultMimeType = newDefaultMimeType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__DEFAULT_MIME_TYPE, oldDefaultMimeType,
					defaultMimeType));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD:
				return basicSetCheckAuthOnForward(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD:
			return getCheckAuthOnForward();
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT_TYPE:
			return getRedirectContentType();
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT:
			return getRedirectContent();
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_WITH_ABSOLUTE_URL:
			return getRedirectWithAbsoluteUrl();
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__INDEX_DIRECTORY_ENABLED:
			return getIndexDirectoryEnabled();
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__INDEX_DIRECTORY_SORT_BY:
			return getIndexDirectorySortBy();
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SERVLET_RELOAD_CHECK_SECS:
			return getServletReloadCheckSecs();
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SINGLE_THREADED_SERVLET_POOL_SIZE:
			return getSingleThreadedServletPoolSize();
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SESSION_MONITORING_ENABLED:
			return getSessionMonitoringEnabled();
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SAVE_SESSIONS_ENABLED:
			return getSaveSessionsEnabled();
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__PREFER_WEB_INF_CLASSES:
			return getPreferWebInfClasses();
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__DEFAULT_MIME_TYPE:
			return getDefaultMimeType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD:
			setCheckAuthOnForward((CheckAuthOnForwardType) newValue);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT_TYPE:
			setRedirectContentType((String) newValue);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT:
			setRedirectContent((String) newValue);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_WITH_ABSOLUTE_URL:
			setRedirectWithAbsoluteUrl((String) newValue);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__INDEX_DIRECTORY_ENABLED:
			setIndexDirectoryEnabled((String) newValue);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__INDEX_DIRECTORY_SORT_BY:
			setIndexDirectorySortBy((String) newValue);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SERVLET_RELOAD_CHECK_SECS:
			setServletReloadCheckSecs((String) newValue);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SINGLE_THREADED_SERVLET_POOL_SIZE:
			setSingleThreadedServletPoolSize((String) newValue);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SESSION_MONITORING_ENABLED:
			setSessionMonitoringEnabled((String) newValue);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SAVE_SESSIONS_ENABLED:
			setSaveSessionsEnabled((String) newValue);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__PREFER_WEB_INF_CLASSES:
			setPreferWebInfClasses((String) newValue);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__DEFAULT_MIME_TYPE:
			setDefaultMimeType((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD:
			setCheckAuthOnForward((CheckAuthOnForwardType) null);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT_TYPE:
			setRedirectContentType(REDIRECT_CONTENT_TYPE_EDEFAULT);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT:
			setRedirectContent(REDIRECT_CONTENT_EDEFAULT);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_WITH_ABSOLUTE_URL:
			setRedirectWithAbsoluteUrl(REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__INDEX_DIRECTORY_ENABLED:
			setIndexDirectoryEnabled(INDEX_DIRECTORY_ENABLED_EDEFAULT);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__INDEX_DIRECTORY_SORT_BY:
			setIndexDirectorySortBy(INDEX_DIRECTORY_SORT_BY_EDEFAULT);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SERVLET_RELOAD_CHECK_SECS:
			setServletReloadCheckSecs(SERVLET_RELOAD_CHECK_SECS_EDEFAULT);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SINGLE_THREADED_SERVLET_POOL_SIZE:
			setSingleThreadedServletPoolSize(SINGLE_THREADED_SERVLET_POOL_SIZE_EDEFAULT);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SESSION_MONITORING_ENABLED:
			setSessionMonitoringEnabled(SESSION_MONITORING_ENABLED_EDEFAULT);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SAVE_SESSIONS_ENABLED:
			setSaveSessionsEnabled(SAVE_SESSIONS_ENABLED_EDEFAULT);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__PREFER_WEB_INF_CLASSES:
			setPreferWebInfClasses(PREFER_WEB_INF_CLASSES_EDEFAULT);
			return;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__DEFAULT_MIME_TYPE:
			setDefaultMimeType(DEFAULT_MIME_TYPE_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD:
			return checkAuthOnForward != null;
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT_TYPE:
			return REDIRECT_CONTENT_TYPE_EDEFAULT == null ? redirectContentType != null : !REDIRECT_CONTENT_TYPE_EDEFAULT
					.equals(redirectContentType);
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT:
			return REDIRECT_CONTENT_EDEFAULT == null ? redirectContent != null : !REDIRECT_CONTENT_EDEFAULT
					.equals(redirectContent);
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__REDIRECT_WITH_ABSOLUTE_URL:
			return REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT == null ? redirectWithAbsoluteUrl != null
					: !REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT.equals(redirectWithAbsoluteUrl);
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__INDEX_DIRECTORY_ENABLED:
			return INDEX_DIRECTORY_ENABLED_EDEFAULT == null ? indexDirectoryEnabled != null
					: !INDEX_DIRECTORY_ENABLED_EDEFAULT.equals(indexDirectoryEnabled);
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__INDEX_DIRECTORY_SORT_BY:
			return INDEX_DIRECTORY_SORT_BY_EDEFAULT == null ? indexDirectorySortBy != null
					: !INDEX_DIRECTORY_SORT_BY_EDEFAULT.equals(indexDirectorySortBy);
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SERVLET_RELOAD_CHECK_SECS:
			return SERVLET_RELOAD_CHECK_SECS_EDEFAULT == null ? servletReloadCheckSecs != null
					: !SERVLET_RELOAD_CHECK_SECS_EDEFAULT.equals(servletReloadCheckSecs);
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SINGLE_THREADED_SERVLET_POOL_SIZE:
			return SINGLE_THREADED_SERVLET_POOL_SIZE_EDEFAULT == null ? singleThreadedServletPoolSize != null
					: !SINGLE_THREADED_SERVLET_POOL_SIZE_EDEFAULT.equals(singleThreadedServletPoolSize);
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SESSION_MONITORING_ENABLED:
			return SESSION_MONITORING_ENABLED_EDEFAULT == null ? sessionMonitoringEnabled != null
					: !SESSION_MONITORING_ENABLED_EDEFAULT.equals(sessionMonitoringEnabled);
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__SAVE_SESSIONS_ENABLED:
			return SAVE_SESSIONS_ENABLED_EDEFAULT == null ? saveSessionsEnabled != null : !SAVE_SESSIONS_ENABLED_EDEFAULT
					.equals(saveSessionsEnabled);
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__PREFER_WEB_INF_CLASSES:
			return PREFER_WEB_INF_CLASSES_EDEFAULT == null ? preferWebInfClasses != null
					: !PREFER_WEB_INF_CLASSES_EDEFAULT.equals(preferWebInfClasses);
		case Weblogic810WebJarPackage.CONTAINER_DESCRIPTOR_TYPE__DEFAULT_MIME_TYPE:
			return DEFAULT_MIME_TYPE_EDEFAULT == null ? defaultMimeType != null : !DEFAULT_MIME_TYPE_EDEFAULT
					.equals(defaultMimeType);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (redirectContentType: ");
		result.append(redirectContentType);
		result.append(", redirectContent: ");
		result.append(redirectContent);
		result.append(", redirectWithAbsoluteUrl: ");
		result.append(redirectWithAbsoluteUrl);
		result.append(", indexDirectoryEnabled: ");
		result.append(indexDirectoryEnabled);
		result.append(", indexDirectorySortBy: ");
		result.append(indexDirectorySortBy);
		result.append(", servletReloadCheckSecs: ");
		result.append(servletReloadCheckSecs);
		result.append(", singleThreadedServletPoolSize: ");
		result.append(singleThreadedServletPoolSize);
		result.append(", sessionMonitoringEnabled: ");
		result.append(sessionMonitoringEnabled);
		result.append(", saveSessionsEnabled: ");
		result.append(saveSessionsEnabled);
		result.append(", preferWebInfClasses: ");
		result.append(preferWebInfClasses);
		result.append(", defaultMimeType: ");
		result.append(defaultMimeType);
		result.append(')');
		return result.toString();
	}

} //ContainerDescriptorTypeImpl
