/*
 * Implements a custom portlet mode entry: a portal-managed flag, an id, description and
 * decoration-name lists, and a contained portlet mode object. The flag can be unset: a separate
 * boolean records whether it was explicitly given, independent of the value, which otherwise holds
 * the TRUE default. The single containment follows the usual sequence: detach the old child,
 * attach the new one, store the field, then send the notifications. Both lists are created lazily.
 * The reflective methods switch on the package feature id, delegate to the typed methods, and pass
 * unknown ids to the superclass.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.app20.CustomPortletModeType;
import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.DisplayNameType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortalManagedType;
import com.ibm.etools.portal.model.app20.PortletModeType;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object CustomPortletModeType.
 */
public class CustomPortletModeTypeImpl extends EObjectImpl implements CustomPortletModeType {
	protected CustomPortletModeTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JSRPortlet20Package.Literals.CUSTOM_PORTLET_MODE_TYPE;
	}

	/**
	 * Because the default is TRUE, a fresh object returns TRUE from getPortalManaged even though
	 * isSetPortalManaged is false.
	 */
	protected static final PortalManagedType PORTAL_MANAGED_EDEFAULT = PortalManagedType.TRUE_LITERAL;

	protected PortalManagedType portalManaged = PORTAL_MANAGED_EDEFAULT;

	/**
	 * Tracks explicit assignment apart from the value, because TRUE can be either the default or a
	 * deliberate setting.
	 */
	protected boolean portalManagedESet;

	public PortalManagedType getPortalManaged() {
		return portalManaged;
	}

	public void setPortalManaged(PortalManagedType newPortalManaged) {
		PortalManagedType oldPortalManaged = portalManaged;
		// A null argument is stored as the default, but the flag below is still marked set:
		// setPortalManaged(null) leaves TRUE with isSetPortalManaged true.
		portalManaged = newPortalManaged == null ? PORTAL_MANAGED_EDEFAULT : newPortalManaged;
		boolean oldPortalManagedESet = portalManagedESet;
		portalManagedESet = true;
		// The last argument marks a change in the set state. On a fresh object,
		// setPortalManaged(FALSE) sends old TRUE and new FALSE with that marker true; a second
		// call sends the marker false.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__PORTAL_MANAGED, oldPortalManaged, portalManaged, !oldPortalManagedESet));
	}

	public void unsetPortalManaged() {
		PortalManagedType oldPortalManaged = portalManaged;
		boolean oldPortalManagedESet = portalManagedESet;
		portalManaged = PORTAL_MANAGED_EDEFAULT;
		portalManagedESet = false;
		// Restores the default and clears the flag. The UNSET notification reports a set-state
		// change only if the flag was set before, so a second unset reports no change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__PORTAL_MANAGED, oldPortalManaged, PORTAL_MANAGED_EDEFAULT, oldPortalManagedESet));
	}

	public boolean isSetPortalManaged() {
		return portalManagedESet;
	}

	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__ID, oldId, id));
	}

	protected EList<DescriptionType> description;

	public EList<DescriptionType> getDescription() {
		if (description == null) {
			// Created lazily; the containment list makes this object the container of each
			// description added to it.
			description = new EObjectContainmentEList<DescriptionType>(DescriptionType.class, this, JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__DESCRIPTION);
		}
		return description;
	}

	protected PortletModeType portletMode;

	public PortletModeType getPortletMode() {
		return portletMode;
	}

	/**
	 * Only stores the reference and queues a notification; callers must do the containment work
	 * first.
	 */
	public NotificationChain basicSetPortletMode(PortletModeType newPortletMode, NotificationChain msgs) {
		PortletModeType oldPortletMode = portletMode;
		portletMode = newPortletMode;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__PORTLET_MODE, oldPortletMode, newPortletMode);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPortletMode(PortletModeType newPortletMode) {
		// Reassigning the same object skips the containment work and emits only a SET with equal
		// old and new values.
		if (newPortletMode != portletMode) {
			NotificationChain msgs = null;
			// The current mode is released first, which clears its container pointer to this
			// object.
			if (portletMode != null)
				msgs = ((InternalEObject) portletMode).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__PORTLET_MODE, null, msgs);
			// Adding the new mode removes it from whatever container held it before.
			if (newPortletMode != null)
				msgs = ((InternalEObject) newPortletMode).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__PORTLET_MODE, null, msgs);
			msgs = basicSetPortletMode(newPortletMode, msgs);
			// The inverse and SET notifications are sent together, after basicSetPortletMode has
			// updated the field.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__PORTLET_MODE, newPortletMode, newPortletMode));
	}

	protected EList<DisplayNameType> decorationName;

	public EList<DisplayNameType> getDecorationName() {
		if (decorationName == null) {
			decorationName = new EObjectContainmentEList<DisplayNameType>(DisplayNameType.class, this, JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__DECORATION_NAME);
		}
		return decorationName;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__DESCRIPTION:
				// This runs when a contained child leaves this object. Each branch drops only the
				// matching reference: the portlet mode by nulling the field, and list members
				// through basicRemove, without calling back into the child.
				return ((InternalEList<?>) getDescription()).basicRemove(otherEnd, msgs);
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__PORTLET_MODE:
				return basicSetPortletMode(null, msgs);
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__DECORATION_NAME:
				return ((InternalEList<?>) getDecorationName()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__PORTAL_MANAGED:
				return getPortalManaged();
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__ID:
				return getId();
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__DESCRIPTION:
				return getDescription();
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__PORTLET_MODE:
				return getPortletMode();
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__DECORATION_NAME:
				return getDecorationName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__PORTAL_MANAGED:
				// A null here goes through setPortalManaged and therefore marks the flag as set;
				// use eUnset to clear it.
				setPortalManaged((PortalManagedType) newValue);
				return;
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__ID:
				setId((String) newValue);
				return;
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__DESCRIPTION:
				// Clearing first and then calling addAll replaces the whole list and detaches the
				// previous descriptions. newValue must be a collection of DescriptionType.
				getDescription().clear();
				getDescription().addAll((Collection<? extends DescriptionType>) newValue);
				return;
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__PORTLET_MODE:
				setPortletMode((PortletModeType) newValue);
				return;
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__DECORATION_NAME:
				getDecorationName().clear();
				getDecorationName().addAll((Collection<? extends DisplayNameType>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__PORTAL_MANAGED:
				// Unlike id, which is reset to null through setId, the flag gets a real unset that
				// clears isSetPortalManaged.
				unsetPortalManaged();
				return;
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__DESCRIPTION:
				getDescription().clear();
				return;
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__PORTLET_MODE:
				// Passing null through the normal setter detaches the current mode, so containment
				// and notifications stay consistent.
				setPortletMode((PortletModeType) null);
				return;
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__DECORATION_NAME:
				getDecorationName().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__PORTAL_MANAGED:
				// The answer comes from the flag, not the value, so an explicit TRUE counts as set
				// even though it equals the default.
				return isSetPortalManaged();
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__ID:
				// With a null default this is id != null, so an empty id still counts as set.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__DESCRIPTION:
				return description != null && !description.isEmpty();
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__PORTLET_MODE:
				return portletMode != null;
			case JSRPortlet20Package.CUSTOM_PORTLET_MODE_TYPE__DECORATION_NAME:
				// An empty list counts as unset, whether or not it was ever allocated.
				return decorationName != null && !decorationName.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (portalManaged: ");
		// Prints <unset> whenever the flag is clear, even though the field then holds TRUE. The
		// lists and the portlet mode are not printed.
		if (portalManagedESet) result.append(portalManaged); else result.append("<unset>");
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
