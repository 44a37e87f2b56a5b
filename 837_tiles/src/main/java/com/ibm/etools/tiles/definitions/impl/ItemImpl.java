package com.ibm.etools.tiles.definitions.impl;

import com.ibm.etools.tiles.definitions.Item;
import com.ibm.etools.tiles.definitions.TilesPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Item</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.tiles.definitions.impl.ItemImpl#getBody <em>Body</em>}</li>
 *   <li>{@link com.ibm.etools.tiles.definitions.impl.ItemImpl#getClassType <em>Class Type</em>}</li>
 *   <li>{@link com.ibm.etools.tiles.definitions.impl.ItemImpl#getIcon <em>Icon</em>}</li>
 *   <li>{@link com.ibm.etools.tiles.definitions.impl.ItemImpl#getLink <em>Link</em>}</li>
 *   <li>{@link com.ibm.etools.tiles.definitions.impl.ItemImpl#getTooltip <em>Tooltip</em>}</li>
 *   <li>{@link com.ibm.etools.tiles.definitions.impl.ItemImpl#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 */
public class ItemImpl extends EObjectImpl implements Item {
	/**
	 * The default value of the '{@link #getBody() <em>Body</em>}' attribute.
	 * @see #getBody()
	 */
	protected static final String BODY_EDEFAULT = ""; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getBody() <em>Body</em>}' attribute.
	 * @see #getBody()
	 */
	protected String body = BODY_EDEFAULT;

	/**
	 * This is true if the Body attribute has been set.
	 */
	protected boolean bodyESet = false;

	/**
	 * The default value of the '{@link #getClassType() <em>Class Type</em>}' attribute.
	 * @see #getClassType()
	 */
	protected static final String CLASS_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClassType() <em>Class Type</em>}' attribute.
	 * @see #getClassType()
	 */
	protected String classType = CLASS_TYPE_EDEFAULT;

	/**
	 * This is true if the Class Type attribute has been set.
	 */
	protected boolean classTypeESet = false;

	/**
	 * The default value of the '{@link #getIcon() <em>Icon</em>}' attribute.
	 * @see #getIcon()
	 */
	protected static final String ICON_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIcon() <em>Icon</em>}' attribute.
	 * @see #getIcon()
	 */
	protected String icon = ICON_EDEFAULT;

	/**
	 * This is true if the Icon attribute has been set.
	 */
	protected boolean iconESet = false;

	/**
	 * The default value of the '{@link #getLink() <em>Link</em>}' attribute.
	 * @see #getLink()
	 */
	protected static final String LINK_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLink() <em>Link</em>}' attribute.
	 * @see #getLink()
	 */
	protected String link = LINK_EDEFAULT;

	/**
	 * This is true if the Link attribute has been set.
	 */
	protected boolean linkESet = false;

	/**
	 * The default value of the '{@link #getTooltip() <em>Tooltip</em>}' attribute.
	 * @see #getTooltip()
	 */
	protected static final String TOOLTIP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTooltip() <em>Tooltip</em>}' attribute.
	 * @see #getTooltip()
	 */
	protected String tooltip = TOOLTIP_EDEFAULT;

	/**
	 * This is true if the Tooltip attribute has been set.
	 */
	protected boolean tooltipESet = false;

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * @see #getValue()
	 */
	protected static final String VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * @see #getValue()
	 */
	protected String value = VALUE_EDEFAULT;

	/**
	 * This is true if the Value attribute has been set.
	 */
	protected boolean valueESet = false;

	/**
	 * Protected, so code outside this package and its subclasses cannot construct an Item
	 * directly.
	 */
	protected ItemImpl() {
		super();
	}

	/**
	 * Ties this object to the package's Item class. The feature IDs 0 to 5 used throughout this
	 * class must follow the order of Item's features there.
	 */
	protected EClass eStaticClass() {
		return TilesPackage.eINSTANCE.getItem();
	}

	public String getBody() {
		return body;
	}

	/**
	 * Body counts as set even when newBody is null or equals the default, and stays set until
	 * unsetBody is called. The old value and flag are captured before they are overwritten, so
	 * listeners see the prior state. The last notification argument is true only on the first set.
	 */
	public void setBody(String newBody) {
		String oldBody = body;
		body = newBody;
		boolean oldBodyESet = bodyESet;
		bodyESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldBody, body, !oldBodyESet));
	}

	/**
	 * This restores the empty-string default rather than null, so getBody returns "" after an
	 * unset. It can still return null if setBody(null) was called. The notification reports
	 * whether Body was set before.
	 */
	public void unsetBody() {
		String oldBody = body;
		boolean oldBodyESet = bodyESet;
		body = BODY_EDEFAULT;
		bodyESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldBody, BODY_EDEFAULT, oldBodyESet));
	}

	/**
	 * Reflects only explicit set and unset calls, not whether the value differs from the default.
	 */
	public boolean isSetBody() {
		return bodyESet;
	}

	public String getClassType() {
		return classType;
	}

	/**
	 * Same pattern as setBody, with feature ID 1. The default here is null, so an unset Class Type
	 * reads as null, the same as one set to null.
	 */
	public void setClassType(String newClassType) {
		String oldClassType = classType;
		classType = newClassType;
		boolean oldClassTypeESet = classTypeESet;
		classTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldClassType, classType, !oldClassTypeESet));
	}

	public void unsetClassType() {
		String oldClassType = classType;
		boolean oldClassTypeESet = classTypeESet;
		classType = CLASS_TYPE_EDEFAULT;
		classTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldClassType, CLASS_TYPE_EDEFAULT, oldClassTypeESet));
	}

	public boolean isSetClassType() {
		return classTypeESet;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String newIcon) {
		String oldIcon = icon;
		icon = newIcon;
		boolean oldIconESet = iconESet;
		iconESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldIcon, icon, !oldIconESet));
	}

	public void unsetIcon() {
		String oldIcon = icon;
		boolean oldIconESet = iconESet;
		icon = ICON_EDEFAULT;
		iconESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldIcon, ICON_EDEFAULT, oldIconESet));
	}

	public boolean isSetIcon() {
		return iconESet;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String newLink) {
		String oldLink = link;
		link = newLink;
		boolean oldLinkESet = linkESet;
		linkESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldLink, link, !oldLinkESet));
	}

	public void unsetLink() {
		String oldLink = link;
		boolean oldLinkESet = linkESet;
		link = LINK_EDEFAULT;
		linkESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldLink, LINK_EDEFAULT, oldLinkESet));
	}

	public boolean isSetLink() {
		return linkESet;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String newTooltip) {
		String oldTooltip = tooltip;
		tooltip = newTooltip;
		boolean oldTooltipESet = tooltipESet;
		tooltipESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTooltip, tooltip, !oldTooltipESet));
	}

	public void unsetTooltip() {
		String oldTooltip = tooltip;
		boolean oldTooltipESet = tooltipESet;
		tooltip = TOOLTIP_EDEFAULT;
		tooltipESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldTooltip, TOOLTIP_EDEFAULT, oldTooltipESet));
	}

	public boolean isSetTooltip() {
		return tooltipESet;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		boolean oldValueESet = valueESet;
		valueESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldValue, value, !oldValueESet));
	}

	public void unsetValue() {
		String oldValue = value;
		boolean oldValueESet = valueESet;
		value = VALUE_EDEFAULT;
		valueESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldValue, VALUE_EDEFAULT, oldValueESet));
	}

	public boolean isSetValue() {
		return valueESet;
	}

	/**
	 * Cases 0 to 5 follow Item's feature order. Any feature not matched here goes to the dynamic
	 * storage.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBody();
			case 1:
				return getClassType();
			case 2:
				return getIcon();
			case 3:
				return getLink();
			case 4:
				return getTooltip();
			case 5:
				return getValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Values for known features are cast to String, so a non-String value throws
	 * ClassCastException before any field changes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBody((String)newValue);
				return;
			case 1:
				setClassType((String)newValue);
				return;
			case 2:
				setIcon((String)newValue);
				return;
			case 3:
				setLink((String)newValue);
				return;
			case 4:
				setTooltip((String)newValue);
				return;
			case 5:
				setValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Routes through the unset methods so the set flags and notifications stay the same as with
	 * the typed API.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetBody();
				return;
			case 1:
				unsetClassType();
				return;
			case 2:
				unsetIcon();
				return;
			case 3:
				unsetLink();
				return;
			case 4:
				unsetTooltip();
				return;
			case 5:
				unsetValue();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Answers from the set flags, so a feature explicitly set to its default still counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetBody();
			case 1:
				return isSetClassType();
			case 2:
				return isSetIcon();
			case 3:
				return isSetLink();
			case 4:
				return isSetTooltip();
			case 5:
				return isSetValue();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form, without attribute values.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (body: "); //$NON-NLS-1$
		// An unset feature prints as "<unset>", while one set to null prints as "null", so the two
		// states stay distinguishable.
		if (bodyESet) result.append(body); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", classType: "); //$NON-NLS-1$
		if (classTypeESet) result.append(classType); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", icon: "); //$NON-NLS-1$
		if (iconESet) result.append(icon); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", link: "); //$NON-NLS-1$
		if (linkESet) result.append(link); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", tooltip: "); //$NON-NLS-1$
		if (tooltipESet) result.append(tooltip); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", value: "); //$NON-NLS-1$
		if (valueESet) result.append(value); else result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} //ItemImpl
