package com.ibm.etools.portlet.ajaxproxy.model.impl;

import com.ibm.etools.portlet.ajaxproxy.model.Actions;
import com.ibm.etools.portlet.ajaxproxy.model.Cookies;
import com.ibm.etools.portlet.ajaxproxy.model.Headers;
import com.ibm.etools.portlet.ajaxproxy.model.MimeTypes;
import com.ibm.etools.portlet.ajaxproxy.model.ModelPackage;
import com.ibm.etools.portlet.ajaxproxy.model.Policy;
import com.ibm.etools.portlet.ajaxproxy.model.Users;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Policy</b></em>'. <!-- end-user-doc -->
 * <p> The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.portlet.ajaxproxy.model.impl.PolicyImpl#getActions <em>Actions</em>}</li>
 * <li>{@link com.ibm.etools.portlet.ajaxproxy.model.impl.PolicyImpl#getCookies <em>Cookies</em>}</li>
 * <li>{@link com.ibm.etools.portlet.ajaxproxy.model.impl.PolicyImpl#getHeaders <em>Headers</em>}</li>
 * <li>{@link com.ibm.etools.portlet.ajaxproxy.model.impl.PolicyImpl#getUsers <em>Users</em>}</li>
 * <li>{@link com.ibm.etools.portlet.ajaxproxy.model.impl.PolicyImpl#getUrl <em>Url</em>}</li>
 * <li>{@link com.ibm.etools.portlet.ajaxproxy.model.impl.PolicyImpl#getAcf <em>Acf</em>}</li>
 * <li>{@link com.ibm.etools.portlet.ajaxproxy.model.impl.PolicyImpl#getMimeTypes <em>Mime Types</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class PolicyImpl extends EObjectImpl implements Policy {
	/**
	 * The cached value of the '{@link #getActions() <em>Actions</em>}' reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getActions()
	 * @generated
	 * @ordered
	 */
	protected Actions actions = null;

	/**
	 * The cached value of the '{@link #getCookies() <em>Cookies</em>}' reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getCookies()
	 * @generated
	 * @ordered
	 */
	protected Cookies cookies = null;

	/**
	 * The cached value of the '{@link #getHeaders() <em>Headers</em>}' reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getHeaders()
	 * @generated
	 * @ordered
	 */
	protected Headers headers = null;

	/**
	 * The cached value of the '{@link #getUsers() <em>Users</em>}' reference. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @see #getUsers()
	 * @generated
	 * @ordered
	 */
	protected Users users = null;

	/**
	 * The default value of the '{@link #getUrl() <em>Url</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getUrl()
	 * @generated
	 * @ordered
	 */
	protected static final String URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUrl() <em>Url</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getUrl()
	 * @generated
	 * @ordered
	 */
	protected String url = URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getAcf() <em>Acf</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getAcf()
	 * @generated
	 * @ordered
	 */
	protected static final String ACF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAcf() <em>Acf</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getAcf()
	 * @generated
	 * @ordered
	 */
	protected String acf = ACF_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMimeTypes() <em>Mime Types</em>}' reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getMimeTypes()
	 * @generated
	 * @ordered
	 */
	protected MimeTypes mimeTypes = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected PolicyImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ModelPackage.Literals.POLICY;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Actions getActions() {
		if (actions != null && actions.eIsProxy()) {
			InternalEObject oldActions = (InternalEObject) actions;
			actions = (Actions) eResolveProxy(oldActions);
			if (actions != oldActions) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 0, oldActions,
							actions));
			}
		}
		return actions;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Actions basicGetActions() {
		return actions;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setActions(Actions newActions) {
		Actions oldActions = actions;
		actions = newActions;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldActions, actions));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Cookies getCookies() {
		if (cookies != null && cookies.eIsProxy()) {
			InternalEObject oldCookies = (InternalEObject) cookies;
			cookies = (Cookies) eResolveProxy(oldCookies);
			if (cookies != oldCookies) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 1,
							oldCookies, cookies));
			}
		}
		return cookies;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Cookies basicGetCookies() {
		return cookies;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setCookies(Cookies newCookies) {
		Cookies oldCookies = cookies;
		cookies = newCookies;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldCookies, cookies));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Headers getHeaders() {
		if (headers != null && headers.eIsProxy()) {
			InternalEObject oldHeaders = (InternalEObject) headers;
			headers = (Headers) eResolveProxy(oldHeaders);
			if (headers != oldHeaders) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 2, oldHeaders,
							headers));
			}
		}
		return headers;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Headers basicGetHeaders() {
		return headers;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setHeaders(Headers newHeaders) {
		Headers oldHeaders = headers;
		headers = newHeaders;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHeaders, headers));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Users getUsers() {
		if (users != null && users.eIsProxy()) {
			InternalEObject oldUsers = (InternalEObject) users;
			users = (Users) eResolveProxy(oldUsers);
			if (users != oldUsers) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 3, oldUsers,
							users));
			}
		}
		return users;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Users basicGetUsers() {
		return users;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setUsers(Users newUsers) {
		Users oldUsers = users;
		users = newUsers;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldUsers, users));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setUrl(String newUrl) {
		String oldUrl = url;
		url = newUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldUrl, url));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getAcf() {
		return acf;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setAcf(String newAcf) {
		String oldAcf = acf;
		acf = newAcf;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldAcf, acf));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public MimeTypes getMimeTypes() {
		if (mimeTypes != null && mimeTypes.eIsProxy()) {
			InternalEObject oldMimeTypes = (InternalEObject) mimeTypes;
			mimeTypes = (MimeTypes) eResolveProxy(oldMimeTypes);
			if (mimeTypes != oldMimeTypes) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 6,
							oldMimeTypes, mimeTypes));
			}
		}
		return mimeTypes;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public MimeTypes basicGetMimeTypes() {
		return mimeTypes;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setMimeTypes(MimeTypes newMimeTypes) {
		MimeTypes oldMimeTypes = mimeTypes;
		mimeTypes = newMimeTypes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldMimeTypes,
					mimeTypes));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			if (resolve)
				return getActions();
			return basicGetActions();
		case 1:
			if (resolve)
				return getCookies();
			return basicGetCookies();
		case 2:
			if (resolve)
				return getHeaders();
			return basicGetHeaders();
		case 3:
			if (resolve)
				return getUsers();
			return basicGetUsers();
		case 4:
			return getUrl();
		case 5:
			return getAcf();
		case 6:
			if (resolve)
				return getMimeTypes();
			return basicGetMimeTypes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setActions((Actions) newValue);
			return;
		case 1:
			setCookies((Cookies) newValue);
			return;
		case 2:
			setHeaders((Headers) newValue);
			return;
		case 3:
			setUsers((Users) newValue);
			return;
		case 4:
			setUrl((String) newValue);
			return;
		case 5:
			setAcf((String) newValue);
			return;
		case 6:
			setMimeTypes((MimeTypes) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setActions((Actions) null);
			return;
		case 1:
			setCookies((Cookies) null);
			return;
		case 2:
			setHeaders((Headers) null);
			return;
		case 3:
			setUsers((Users) null);
			return;
		case 4:
			setUrl(URL_EDEFAULT);
			return;
		case 5:
			setAcf(ACF_EDEFAULT);
			return;
		case 6:
			setMimeTypes((MimeTypes) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return actions != null;
		case 1:
			return cookies != null;
		case 2:
			return headers != null;
		case 3:
			return users != null;
		case 4:
			return URL_EDEFAULT == null ? url != null : !URL_EDEFAULT.equals(url);
		case 5:
			return ACF_EDEFAULT == null ? acf != null : !ACF_EDEFAULT.equals(acf);
		case 6:
			return mimeTypes != null;
		}
		return super.eIsSet(featureID);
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
		result.append(" (url: ");
		result.append(url);
		result.append(", acf: ");
		result.append(acf);
		result.append(')');
		return result.toString();
	}

} // PolicyImpl
