package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.Icon;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Icon</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.IconImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.IconImpl#getLang <em>Lang</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.IconImpl#getLargeIcon <em>Large Icon</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.IconImpl#getSmallIcon <em>Small Icon</em>}</li>
 * </ul>
 * </p>
 */
public class IconImpl extends EObjectImpl implements Icon {
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getLang() <em>Lang</em>}' attribute.
	 * @see #getLang()
	 */
	protected static final String LANG_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLang() <em>Lang</em>}' attribute.
	 * @see #getLang()
	 */
	protected String lang = LANG_EDEFAULT;

	/**
	 * The default value of the '{@link #getLargeIcon() <em>Large Icon</em>}' attribute.
	 * @see #getLargeIcon()
	 */
	protected static final String LARGE_ICON_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLargeIcon() <em>Large Icon</em>}' attribute.
	 * @see #getLargeIcon()
	 */
	protected String largeIcon = LARGE_ICON_EDEFAULT;

	/**
	 * The default value of the '{@link #getSmallIcon() <em>Small Icon</em>}' attribute.
	 * @see #getSmallIcon()
	 */
	protected static final String SMALL_ICON_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSmallIcon() <em>Small Icon</em>}' attribute.
	 * @see #getSmallIcon()
	 */
	protected String smallIcon = SMALL_ICON_EDEFAULT;

	protected IconImpl() {
		super();
	}

	/**
	 * Feature IDs 0 to 3 in this class follow the order id, lang, largeIcon, smallIcon in this
	 * metaclass.
	 */
	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getIcon();
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String newLang) {
		String oldLang = lang;
		lang = newLang;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLang, lang));
	}

	public String getLargeIcon() {
		return largeIcon;
	}

	/**
	 * Notifies with the old and new value under feature ID 2; eSet and eUnset route through here,
	 * so reflective changes notify too.
	 */
	public void setLargeIcon(String newLargeIcon) {
		String oldLargeIcon = largeIcon;
		largeIcon = newLargeIcon;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldLargeIcon, largeIcon));
	}

	public String getSmallIcon() {
		return smallIcon;
	}

	public void setSmallIcon(String newSmallIcon) {
		String oldSmallIcon = smallIcon;
		smallIcon = newSmallIcon;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSmallIcon, smallIcon));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getId();
			case 1:
				return getLang();
			case 2:
				return getLargeIcon();
			case 3:
				return getSmallIcon();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each cast assumes a String or null; any other type throws ClassCastException before the
	 * field changes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId((String)newValue);
				return;
			case 1:
				setLang((String)newValue);
				return;
			case 2:
				setLargeIcon((String)newValue);
				return;
			case 3:
				setSmallIcon((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unset restores the null defaults through the setters, so listeners get a SET notification
	 * rather than an UNSET one.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId(ID_EDEFAULT);
				return;
			case 1:
				setLang(LANG_EDEFAULT);
				return;
			case 2:
				setLargeIcon(LARGE_ICON_EDEFAULT);
				return;
			case 3:
				setSmallIcon(SMALL_ICON_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * With every default null, "set" simply means non-null; an empty string still counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1:
				return LANG_EDEFAULT == null ? lang != null : !LANG_EDEFAULT.equals(lang);
			case 2:
				return LARGE_ICON_EDEFAULT == null ? largeIcon != null : !LARGE_ICON_EDEFAULT.equals(largeIcon);
			case 3:
				return SMALL_ICON_EDEFAULT == null ? smallIcon != null : !SMALL_ICON_EDEFAULT.equals(smallIcon);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Output looks like the base form followed by " (id: x, lang: y, largeIcon: z, smallIcon: w)",
	 * and null fields print as "null".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", lang: ");
		result.append(lang);
		result.append(", largeIcon: ");
		result.append(largeIcon);
		result.append(", smallIcon: ");
		result.append(smallIcon);
		result.append(')');
		return result.toString();
	}

} //IconImpl
