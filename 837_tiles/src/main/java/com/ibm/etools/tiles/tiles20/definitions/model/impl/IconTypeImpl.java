package com.ibm.etools.tiles.tiles20.definitions.model.impl;

import com.ibm.etools.tiles.tiles20.definitions.model.IconType;
import com.ibm.etools.tiles.tiles20.definitions.model.LargeIconType;
import com.ibm.etools.tiles.tiles20.definitions.model.SmallIconType;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesConfig20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The icon element of a Tiles 2.0 definition: its small-icon and large-icon children.
 */
public class IconTypeImpl extends EObjectImpl implements IconType {
	protected SmallIconType smallIcon;

	protected LargeIconType largeIcon;

	protected static final String ID_EDEFAULT = null;
	protected String id = ID_EDEFAULT;

	protected IconTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TilesConfig20Package.Literals.ICON_TYPE;
	}

	public SmallIconType getSmallIcon() {
		return smallIcon;
	}

	public NotificationChain basicSetSmallIcon(SmallIconType newSmallIcon, NotificationChain msgs) {
		SmallIconType oldSmallIcon = smallIcon;
		smallIcon = newSmallIcon;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TilesConfig20Package.ICON_TYPE__SMALL_ICON, oldSmallIcon, newSmallIcon);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/** Replaces the contained child: the old one is taken out of this object, the new one out of its former container. */
	public void setSmallIcon(SmallIconType newSmallIcon) {
		if (newSmallIcon != smallIcon) {
			NotificationChain msgs = null;
			if (smallIcon != null)
				msgs = ((InternalEObject)smallIcon).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TilesConfig20Package.ICON_TYPE__SMALL_ICON, null, msgs);
			if (newSmallIcon != null)
				msgs = ((InternalEObject)newSmallIcon).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TilesConfig20Package.ICON_TYPE__SMALL_ICON, null, msgs);
			msgs = basicSetSmallIcon(newSmallIcon, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.ICON_TYPE__SMALL_ICON, newSmallIcon, newSmallIcon));
	}

	public LargeIconType getLargeIcon() {
		return largeIcon;
	}

	public NotificationChain basicSetLargeIcon(LargeIconType newLargeIcon, NotificationChain msgs) {
		LargeIconType oldLargeIcon = largeIcon;
		largeIcon = newLargeIcon;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TilesConfig20Package.ICON_TYPE__LARGE_ICON, oldLargeIcon, newLargeIcon);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/** Replaces the contained child: the old one is taken out of this object, the new one out of its former container. */
	public void setLargeIcon(LargeIconType newLargeIcon) {
		if (newLargeIcon != largeIcon) {
			NotificationChain msgs = null;
			if (largeIcon != null)
				msgs = ((InternalEObject)largeIcon).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TilesConfig20Package.ICON_TYPE__LARGE_ICON, null, msgs);
			if (newLargeIcon != null)
				msgs = ((InternalEObject)newLargeIcon).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TilesConfig20Package.ICON_TYPE__LARGE_ICON, null, msgs);
			msgs = basicSetLargeIcon(newLargeIcon, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.ICON_TYPE__LARGE_ICON, newLargeIcon, newLargeIcon));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.ICON_TYPE__ID, oldId, id));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case TilesConfig20Package.ICON_TYPE__SMALL_ICON:
				return basicSetSmallIcon(null, msgs);
			case TilesConfig20Package.ICON_TYPE__LARGE_ICON:
				return basicSetLargeIcon(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TilesConfig20Package.ICON_TYPE__SMALL_ICON:
				return getSmallIcon();
			case TilesConfig20Package.ICON_TYPE__LARGE_ICON:
				return getLargeIcon();
			case TilesConfig20Package.ICON_TYPE__ID:
				return getId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TilesConfig20Package.ICON_TYPE__SMALL_ICON:
				setSmallIcon((SmallIconType)newValue);
				return;
			case TilesConfig20Package.ICON_TYPE__LARGE_ICON:
				setLargeIcon((LargeIconType)newValue);
				return;
			case TilesConfig20Package.ICON_TYPE__ID:
				setId((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TilesConfig20Package.ICON_TYPE__SMALL_ICON:
				setSmallIcon((SmallIconType)null);
				return;
			case TilesConfig20Package.ICON_TYPE__LARGE_ICON:
				setLargeIcon((LargeIconType)null);
				return;
			case TilesConfig20Package.ICON_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TilesConfig20Package.ICON_TYPE__SMALL_ICON:
				return smallIcon != null;
			case TilesConfig20Package.ICON_TYPE__LARGE_ICON:
				return largeIcon != null;
			case TilesConfig20Package.ICON_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: "); //$NON-NLS-1$
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
