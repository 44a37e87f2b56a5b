package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.CheckAuthOnForwardType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * @generated
 */
public class ContainerDescriptorTypeImpl extends EObjectImpl implements
		ContainerDescriptorType {

	/**
	 * @generated
	 */
	protected ContainerDescriptorTypeImpl() {
		super();
	}

	/**
	 * @generated
	 */
	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE
				.getContainerDescriptorType();
	}

	/**
	 * @generated
	 */
	protected CheckAuthOnForwardType checkAuthOnForward = null;

	/**
	 * @generated
	 */
	public CheckAuthOnForwardType getCheckAuthOnForward() {
		return checkAuthOnForward;
	}

	/**
	 * @generated
	 */
	public NotificationChain basicSetCheckAuthOnForward(
			CheckAuthOnForwardType newCheckAuthOnForward, NotificationChain msgs) {
		CheckAuthOnForwardType oldCheckAuthOnForward = checkAuthOnForward;
		checkAuthOnForward = newCheckAuthOnForward;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 0, oldCheckAuthOnForward,
					newCheckAuthOnForward);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setCheckAuthOnForward(
			CheckAuthOnForwardType newCheckAuthOnForward) {
		if (newCheckAuthOnForward != checkAuthOnForward) {
			NotificationChain msgs = null;
			if (checkAuthOnForward != null)
				msgs = ((InternalEObject) checkAuthOnForward).eInverseRemove(
						this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newCheckAuthOnForward != null)
				msgs = ((InternalEObject) newCheckAuthOnForward).eInverseAdd(
						this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetCheckAuthOnForward(newCheckAuthOnForward, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0,
					newCheckAuthOnForward, newCheckAuthOnForward));
	}

	/**
	 * @generated
	 */
	protected static final String REDIRECT_CONTENT_TYPE_EDEFAULT = null;

	/**
	 * @generated
	 */
	protected String redirectContentType = REDIRECT_CONTENT_TYPE_EDEFAULT;

	/**
	 * @generated
	 */
	public String getRedirectContentType() {
		return redirectContentType;
	}

	/**
	 * @generated
	 */
	public void setRedirectContentType(String newRedirectContentType) {
		String oldRedirectContentType = redirectContentType;
		redirectContentType = newRedirectContentType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1,
					oldRedirectContentType, redirectContentType));
	}

	/**
	 * @generated
	 */
	protected static final String REDIRECT_CONTENT_EDEFAULT = null;

	/**
	 * @generated
	 */
	protected String redirectContent = REDIRECT_CONTENT_EDEFAULT;

	/**
	 * @generated
	 */
	public String getRedirectContent() {
		return redirectContent;
	}

	/**
	 * @generated
	 */
	public void setRedirectContent(String newRedirectContent) {
		String oldRedirectContent = redirectContent;
		redirectContent = newRedirectContent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2,
					oldRedirectContent, redirectContent));
	}

	/**
	 * @generated
	 */
	protected static final String REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT = null;

	/**
	 * @generated
	 */
	protected String redirectWithAbsoluteUrl = REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT;

	/**
	 * @generated
	 */
	public String getRedirectWithAbsoluteUrl() {
		return redirectWithAbsoluteUrl;
	}

	/**
	 * @generated
	 */
	public void setRedirectWithAbsoluteUrl(String newRedirectWithAbsoluteUrl) {
		String oldRedirectWithAbsoluteUrl = redirectWithAbsoluteUrl;
		redirectWithAbsoluteUrl = newRedirectWithAbsoluteUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3,
					oldRedirectWithAbsoluteUrl, redirectWithAbsoluteUrl));
	}

	/**
	 * @generated
	 */
	protected static final String INDEX_DIRECTORY_ENABLED_EDEFAULT = null;

	/**
	 * @generated
	 */
	protected String indexDirectoryEnabled = INDEX_DIRECTORY_ENABLED_EDEFAULT;

	/**
	 * @generated
	 */
	public String getIndexDirectoryEnabled() {
		return indexDirectoryEnabled;
	}

	/**
	 * @generated
	 */
	public void setIndexDirectoryEnabled(String newIndexDirectoryEnabled) {
		String oldIndexDirectoryEnabled = indexDirectoryEnabled;
		indexDirectoryEnabled = newIndexDirectoryEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4,
					oldIndexDirectoryEnabled, indexDirectoryEnabled));
	}

	/**
	 * @generated
	 */
	protected static final String INDEX_DIRECTORY_SORT_BY_EDEFAULT = null;

	/**
	 * @generated
	 */
	protected String indexDirectorySortBy = INDEX_DIRECTORY_SORT_BY_EDEFAULT;

	/**
	 * @generated
	 */
	public String getIndexDirectorySortBy() {
		return indexDirectorySortBy;
	}

	/**
	 * @generated
	 */
	public void setIndexDirectorySortBy(String newIndexDirectorySortBy) {
		String oldIndexDirectorySortBy = indexDirectorySortBy;
		indexDirectorySortBy = newIndexDirectorySortBy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5,
					oldIndexDirectorySortBy, indexDirectorySortBy));
	}

	/**
	 * @generated
	 */
	protected static final String SERVLET_RELOAD_CHECK_SECS_EDEFAULT = null;

	/**
	 * @generated
	 */
	protected String servletReloadCheckSecs = SERVLET_RELOAD_CHECK_SECS_EDEFAULT;

	/**
	 * @generated
	 */
	public String getServletReloadCheckSecs() {
		return servletReloadCheckSecs;
	}

	/**
	 * @generated
	 */
	public void setServletReloadCheckSecs(String newServletReloadCheckSecs) {
		String oldServletReloadCheckSecs = servletReloadCheckSecs;
		servletReloadCheckSecs = newServletReloadCheckSecs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6,
					oldServletReloadCheckSecs, servletReloadCheckSecs));
	}

	/**
	 * @generated
	 */
	protected static final String SINGLE_THREADED_SERVLET_POOL_SIZE_EDEFAULT = null;

	/**
	 * @generated
	 */
	protected String singleThreadedServletPoolSize = SINGLE_THREADED_SERVLET_POOL_SIZE_EDEFAULT;

	/**
	 * @generated
	 */
	public String getSingleThreadedServletPoolSize() {
		return singleThreadedServletPoolSize;
	}

	/**
	 * @generated
	 */
	public void setSingleThreadedServletPoolSize(
			String newSingleThreadedServletPoolSize) {
		String oldSingleThreadedServletPoolSize = singleThreadedServletPoolSize;
		singleThreadedServletPoolSize = newSingleThreadedServletPoolSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7,
					oldSingleThreadedServletPoolSize,
					singleThreadedServletPoolSize));
	}

	/**
	 * @generated
	 */
	protected static final String SESSION_MONITORING_ENABLED_EDEFAULT = null;

	/**
	 * @generated
	 */
	protected String sessionMonitoringEnabled = SESSION_MONITORING_ENABLED_EDEFAULT;

	/**
	 * @generated
	 */
	public String getSessionMonitoringEnabled() {
		return sessionMonitoringEnabled;
	}

	/**
	 * @generated
	 */
	public void setSessionMonitoringEnabled(String newSessionMonitoringEnabled) {
		String oldSessionMonitoringEnabled = sessionMonitoringEnabled;
		sessionMonitoringEnabled = newSessionMonitoringEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8,
					oldSessionMonitoringEnabled, sessionMonitoringEnabled));
	}

	/**
	 * @generated
	 */
	protected static final String PREFER_WEB_INF_CLASSES_EDEFAULT = null;

	/**
	 * @generated
	 */
	protected String preferWebInfClasses = PREFER_WEB_INF_CLASSES_EDEFAULT;

	/**
	 * @generated
	 */
	public String getPreferWebInfClasses() {
		return preferWebInfClasses;
	}

	/**
	 * @generated
	 */
	public void setPreferWebInfClasses(String newPreferWebInfClasses) {
		String oldPreferWebInfClasses = preferWebInfClasses;
		preferWebInfClasses = newPreferWebInfClasses;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9,
					oldPreferWebInfClasses, preferWebInfClasses));
	}

	/**
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return basicSetCheckAuthOnForward(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getCheckAuthOnForward();
		case 1:
			return getRedirectContentType();
		case 2:
			return getRedirectContent();
		case 3:
			return getRedirectWithAbsoluteUrl();
		case 4:
			return getIndexDirectoryEnabled();
		case 5:
			return getIndexDirectorySortBy();
		case 6:
			return getServletReloadCheckSecs();
		case 7:
			return getSingleThreadedServletPoolSize();
		case 8:
			return getSessionMonitoringEnabled();
		case 9:
			return getPreferWebInfClasses();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setCheckAuthOnForward((CheckAuthOnForwardType) newValue);
			return;
		case 1:
			setRedirectContentType((String) newValue);
			return;
		case 2:
			setRedirectContent((String) newValue);
			return;
		case 3:
			setRedirectWithAbsoluteUrl((String) newValue);
			return;
		case 4:
			setIndexDirectoryEnabled((String) newValue);
			return;
		case 5:
			setIndexDirectorySortBy((String) newValue);
			return;
		case 6:
			setServletReloadCheckSecs((String) newValue);
			return;
		case 7:
			setSingleThreadedServletPoolSize((String) newValue);
			return;
		case 8:
			setSessionMonitoringEnabled((String) newValue);
			return;
		case 9:
			setPreferWebInfClasses((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setCheckAuthOnForward((CheckAuthOnForwardType) null);
			return;
		case 1:
			setRedirectContentType(REDIRECT_CONTENT_TYPE_EDEFAULT);
			return;
		case 2:
			setRedirectContent(REDIRECT_CONTENT_EDEFAULT);
			return;
		case 3:
			setRedirectWithAbsoluteUrl(REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT);
			return;
		case 4:
			setIndexDirectoryEnabled(INDEX_DIRECTORY_ENABLED_EDEFAULT);
			return;
		case 5:
			setIndexDirectorySortBy(INDEX_DIRECTORY_SORT_BY_EDEFAULT);
			return;
		case 6:
			setServletReloadCheckSecs(SERVLET_RELOAD_CHECK_SECS_EDEFAULT);
			return;
		case 7:
			setSingleThreadedServletPoolSize(SINGLE_THREADED_SERVLET_POOL_SIZE_EDEFAULT);
			return;
		case 8:
			setSessionMonitoringEnabled(SESSION_MONITORING_ENABLED_EDEFAULT);
			return;
		case 9:
			setPreferWebInfClasses(PREFER_WEB_INF_CLASSES_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return checkAuthOnForward != null;
		case 1:
			return REDIRECT_CONTENT_TYPE_EDEFAULT == null ? redirectContentType != null : !REDIRECT_CONTENT_TYPE_EDEFAULT
					.equals(redirectContentType);
		case 2:
			return REDIRECT_CONTENT_EDEFAULT == null ? redirectContent != null : !REDIRECT_CONTENT_EDEFAULT
					.equals(redirectContent);
		case 3:
			return REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT == null ? redirectWithAbsoluteUrl != null : !REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT
					.equals(redirectWithAbsoluteUrl);
		case 4:
			return INDEX_DIRECTORY_ENABLED_EDEFAULT == null ? indexDirectoryEnabled != null : !INDEX_DIRECTORY_ENABLED_EDEFAULT
					.equals(indexDirectoryEnabled);
		case 5:
			return INDEX_DIRECTORY_SORT_BY_EDEFAULT == null ? indexDirectorySortBy != null : !INDEX_DIRECTORY_SORT_BY_EDEFAULT
					.equals(indexDirectorySortBy);
		case 6:
			return SERVLET_RELOAD_CHECK_SECS_EDEFAULT == null ? servletReloadCheckSecs != null : !SERVLET_RELOAD_CHECK_SECS_EDEFAULT
					.equals(servletReloadCheckSecs);
		case 7:
			return SINGLE_THREADED_SERVLET_POOL_SIZE_EDEFAULT == null ? singleThreadedServletPoolSize != null : !SINGLE_THREADED_SERVLET_POOL_SIZE_EDEFAULT
					.equals(singleThreadedServletPoolSize);
		case 8:
			return SESSION_MONITORING_ENABLED_EDEFAULT == null ? sessionMonitoringEnabled != null : !SESSION_MONITORING_ENABLED_EDEFAULT
					.equals(sessionMonitoringEnabled);
		case 9:
			return PREFER_WEB_INF_CLASSES_EDEFAULT == null ? preferWebInfClasses != null : !PREFER_WEB_INF_CLASSES_EDEFAULT
					.equals(preferWebInfClasses);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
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
		result.append(", preferWebInfClasses: ");
		result.append(preferWebInfClasses);
		result.append(')');
		return result.toString();
	}

}
