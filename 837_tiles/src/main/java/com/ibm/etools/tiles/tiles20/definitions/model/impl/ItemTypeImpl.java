package com.ibm.etools.tiles.tiles20.definitions.model.impl;

import com.ibm.etools.tiles.tiles20.definitions.model.ItemType;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesConfig20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An item of a Tiles 2.0 list (a menu item bean): value, link, icon, tooltip and the bean class.
 */
public class ItemTypeImpl extends EObjectImpl implements ItemType {
	protected static final String VALUE_EDEFAULT = null;
	protected String value = VALUE_EDEFAULT;

	protected static final String CLASSTYPE_EDEFAULT = null;
	protected String classtype = CLASSTYPE_EDEFAULT;

	protected static final String ICON_EDEFAULT = null;
	protected String icon = ICON_EDEFAULT;

	protected static final String ID_EDEFAULT = null;
	protected String id = ID_EDEFAULT;

	protected static final String LINK_EDEFAULT = null;
	protected String link = LINK_EDEFAULT;

	protected static final String TOOLTIP_EDEFAULT = null;
	protected String tooltip = TOOLTIP_EDEFAULT;

	protected static final String VALUE1_EDEFAULT = null;
	protected String value1 = VALUE1_EDEFAULT;

	protected ItemTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TilesConfig20Package.Literals.ITEM_TYPE;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.ITEM_TYPE__VALUE, oldValue, value));
	}

	public String getClasstype() {
		return classtype;
	}

	public void setClasstype(String newClasstype) {
		String oldClasstype = classtype;
		classtype = newClasstype;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.ITEM_TYPE__CLASSTYPE, oldClasstype, classtype));
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String newIcon) {
		String oldIcon = icon;
		icon = newIcon;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.ITEM_TYPE__ICON, oldIcon, icon));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.ITEM_TYPE__ID, oldId, id));
	}

	public String getLink() {
		return link;
	}

	public void setLink(String newLink) {
		String oldLink = link;
		link = newLink;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.ITEM_TYPE__LINK, oldLink, link));
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String newTooltip) {
		String oldTooltip = tooltip;
		tooltip = newTooltip;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.ITEM_TYPE__TOOLTIP, oldTooltip, tooltip));
	}

	public String getValue1() {
		return value1;
	}

	public void setValue1(String newValue1) {
		String oldValue1 = value1;
		value1 = newValue1;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.ITEM_TYPE__VALUE1, oldValue1, value1));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TilesConfig20Package.ITEM_TYPE__VALUE:
				return getValue();
			case TilesConfig20Package.ITEM_TYPE__CLASSTYPE:
				return getClasstype();
			case TilesConfig20Package.ITEM_TYPE__ICON:
				return getIcon();
			case TilesConfig20Package.ITEM_TYPE__ID:
				return getId();
			case TilesConfig20Package.ITEM_TYPE__LINK:
				return getLink();
			case TilesConfig20Package.ITEM_TYPE__TOOLTIP:
				return getTooltip();
			case TilesConfig20Package.ITEM_TYPE__VALUE1:
				return getValue1();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TilesConfig20Package.ITEM_TYPE__VALUE:
				setValue((String)newValue);
				return;
			case TilesConfig20Package.ITEM_TYPE__CLASSTYPE:
				setClasstype((String)newValue);
				return;
			case TilesConfig20Package.ITEM_TYPE__ICON:
				setIcon((String)newValue);
				return;
			case TilesConfig20Package.ITEM_TYPE__ID:
				setId((String)newValue);
				return;
			case TilesConfig20Package.ITEM_TYPE__LINK:
				setLink((String)newValue);
				return;
			case TilesConfig20Package.ITEM_TYPE__TOOLTIP:
				setTooltip((String)newValue);
				return;
			case TilesConfig20Package.ITEM_TYPE__VALUE1:
				setValue1((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TilesConfig20Package.ITEM_TYPE__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
			case TilesConfig20Package.ITEM_TYPE__CLASSTYPE:
				setClasstype(CLASSTYPE_EDEFAULT);
				return;
			case TilesConfig20Package.ITEM_TYPE__ICON:
				setIcon(ICON_EDEFAULT);
				return;
			case TilesConfig20Package.ITEM_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case TilesConfig20Package.ITEM_TYPE__LINK:
				setLink(LINK_EDEFAULT);
				return;
			case TilesConfig20Package.ITEM_TYPE__TOOLTIP:
				setTooltip(TOOLTIP_EDEFAULT);
				return;
			case TilesConfig20Package.ITEM_TYPE__VALUE1:
				setValue1(VALUE1_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TilesConfig20Package.ITEM_TYPE__VALUE:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case TilesConfig20Package.ITEM_TYPE__CLASSTYPE:
				return CLASSTYPE_EDEFAULT == null ? classtype != null : !CLASSTYPE_EDEFAULT.equals(classtype);
			case TilesConfig20Package.ITEM_TYPE__ICON:
				return ICON_EDEFAULT == null ? icon != null : !ICON_EDEFAULT.equals(icon);
			case TilesConfig20Package.ITEM_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case TilesConfig20Package.ITEM_TYPE__LINK:
				return LINK_EDEFAULT == null ? link != null : !LINK_EDEFAULT.equals(link);
			case TilesConfig20Package.ITEM_TYPE__TOOLTIP:
				return TOOLTIP_EDEFAULT == null ? tooltip != null : !TOOLTIP_EDEFAULT.equals(tooltip);
			case TilesConfig20Package.ITEM_TYPE__VALUE1:
				return VALUE1_EDEFAULT == null ? value1 != null : !VALUE1_EDEFAULT.equals(value1);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: "); //$NON-NLS-1$
		result.append(value);
		result.append(", classtype: "); //$NON-NLS-1$
		result.append(classtype);
		result.append(", icon: "); //$NON-NLS-1$
		result.append(icon);
		result.append(", id: "); //$NON-NLS-1$
		result.append(id);
		result.append(", link: "); //$NON-NLS-1$
		result.append(link);
		result.append(", tooltip: "); //$NON-NLS-1$
		result.append(tooltip);
		result.append(", value1: "); //$NON-NLS-1$
		result.append(value1);
		result.append(')');
		return result.toString();
	}
}
