package com.ibm.etools.portal.model.app10.ext.impl;

import com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage;
import com.ibm.etools.portal.model.app10.ext.PortletType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Portlet Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.portal.model.app10.ext.impl.PortletTypeImpl#getRemoteCacheScope <em>Remote Cache Scope</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.ext.impl.PortletTypeImpl#isRemoteCacheDynamic <em>Remote Cache Dynamic</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.ext.impl.PortletTypeImpl#getHref <em>Href</em>}</li>
 * </ul>
 * </p>
 * Feature IDs: 0 = remoteCacheScope, 1 = remoteCacheDynamic, 2 = href.
 */
public class PortletTypeImpl extends EObjectImpl implements PortletType {
	/**
	 * The default value of the '{@link #getRemoteCacheScope() <em>Remote Cache Scope</em>}' attribute.
	 * @see #getRemoteCacheScope()
	 */
	protected static final String REMOTE_CACHE_SCOPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRemoteCacheScope() <em>Remote Cache Scope</em>}' attribute.
	 * @see #getRemoteCacheScope()
	 */
	protected String remoteCacheScope = REMOTE_CACHE_SCOPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isRemoteCacheDynamic() <em>Remote Cache Dynamic</em>}' attribute.
	 * @see #isRemoteCacheDynamic()
	 */
	protected static final boolean REMOTE_CACHE_DYNAMIC_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRemoteCacheDynamic() <em>Remote Cache Dynamic</em>}' attribute.
	 * @see #isRemoteCacheDynamic()
	 */
	protected boolean remoteCacheDynamic = REMOTE_CACHE_DYNAMIC_EDEFAULT;

	/**
	 * This is true if the Remote Cache Dynamic attribute has been set.
	 */
	protected boolean remoteCacheDynamicESet = false;

	/**
	 * The default value of the '{@link #getHref() <em>Href</em>}' attribute.
	 * @see #getHref()
	 */
	protected static final String HREF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHref() <em>Href</em>}' attribute.
	 * @see #getHref()
	 */
	protected String href = HREF_EDEFAULT;

	protected PortletTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		// Ties this object to the package singleton, which triggers package initialization on
		// first use.
		return JSRPortletExtPackage.eINSTANCE.getPortletType();
	}

	public String getRemoteCacheScope() {
		return remoteCacheScope;
	}

	public void setRemoteCacheScope(String newRemoteCacheScope) {
		String oldRemoteCacheScope = remoteCacheScope;
		remoteCacheScope = newRemoteCacheScope;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldRemoteCacheScope, remoteCacheScope));
	}

	public boolean isRemoteCacheDynamic() {
		return remoteCacheDynamic;
	}

	/**
	 * Besides the value, setting records an explicit set; the final notification argument is true
	 * only when it was unset before, so listeners can tell a first set from a change.
	 */
	public void setRemoteCacheDynamic(boolean newRemoteCacheDynamic) {
		boolean oldRemoteCacheDynamic = remoteCacheDynamic;
		remoteCacheDynamic = newRemoteCacheDynamic;
		boolean oldRemoteCacheDynamicESet = remoteCacheDynamicESet;
		remoteCacheDynamicESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRemoteCacheDynamic, remoteCacheDynamic, !oldRemoteCacheDynamicESet));
	}

	/**
	 * Resets to false and clears the set flag, so an explicit false is distinguishable from never
	 * set.
	 */
	public void unsetRemoteCacheDynamic() {
		boolean oldRemoteCacheDynamic = remoteCacheDynamic;
		boolean oldRemoteCacheDynamicESet = remoteCacheDynamicESet;
		remoteCacheDynamic = REMOTE_CACHE_DYNAMIC_EDEFAULT;
		remoteCacheDynamicESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldRemoteCacheDynamic, REMOTE_CACHE_DYNAMIC_EDEFAULT, oldRemoteCacheDynamicESet));
	}

	public boolean isSetRemoteCacheDynamic() {
		return remoteCacheDynamicESet;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String newHref) {
		String oldHref = href;
		href = newHref;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHref, href));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getRemoteCacheScope();
			case 1:
				return isRemoteCacheDynamic() ? Boolean.TRUE : Boolean.FALSE;
			case 2:
				return getHref();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setRemoteCacheScope((String)newValue);
				return;
			case 1:
				setRemoteCacheDynamic(((Boolean)newValue).booleanValue());
				return;
			case 2:
				setHref((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// The string attributes have no separate set flag; unsetting them only restores
				// the null default.
				setRemoteCacheScope(REMOTE_CACHE_SCOPE_EDEFAULT);
				return;
			case 1:
				unsetRemoteCacheDynamic();
				return;
			case 2:
				setHref(HREF_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// With a null default, any non-null value, even an empty string, counts as set.
				return REMOTE_CACHE_SCOPE_EDEFAULT == null ? remoteCacheScope != null : !REMOTE_CACHE_SCOPE_EDEFAULT.equals(remoteCacheScope);
			case 1:
				return isSetRemoteCacheDynamic();
			case 2:
				return HREF_EDEFAULT == null ? href != null : !HREF_EDEFAULT.equals(href);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (remoteCacheScope: ");
		result.append(remoteCacheScope);
		result.append(", remoteCacheDynamic: ");
		// Prints unset instead of false when the attribute was never set, matching eIsSet.
		if (remoteCacheDynamicESet) result.append(remoteCacheDynamic); else result.append("<unset>");
		result.append(", href: ");
		result.append(href);
		result.append(')');
		return result.toString();
	}

} //PortletTypeImpl
