/*
 * Specializes PortletAppTypeImpl for the PortletApp class: the state and typed accessors are
 * inherited, while this class reports its own EClass and reroutes the reflective methods. Feature
 * numbers 0 to 4 are lists (portlets, custom portlet modes, custom window states, user attributes,
 * security constraints), 5 is the id and 6 is the version. Each reflective method sends those
 * numbers to the inherited accessors.
 */
package com.ibm.etools.portal.model.app10.impl;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletApp;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class PortletAppImpl extends PortletAppTypeImpl implements PortletApp {
	protected PortletAppImpl() {
		super();
	}

	/**
	 * Returning the PortletApp class makes eDerivedStructuralFeatureID number features against
	 * that class, which is what the switches below expect.
	 */
	protected EClass eStaticClass() {
		return JSRPortletPackage.eINSTANCE.getPortletApp();
	}

	/**
	 * A child leaving one of the five lists is taken out with basicRemove, which does not call
	 * back into the child; a negative ID clears this object's own container link.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return ((InternalEList) getPortlet()).basicRemove(otherEnd,
						msgs);
			case 1:
				return ((InternalEList) getCustomPortletMode()).basicRemove(
						otherEnd, msgs);
			case 2:
				return ((InternalEList) getCustomWindowState()).basicRemove(
						otherEnd, msgs);
			case 3:
				return ((InternalEList) getUserAttribute()).basicRemove(
						otherEnd, msgs);
			case 4:
				return ((InternalEList) getSecurityConstraint())
						.basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getPortlet();
		case 1:
			return getCustomPortletMode();
		case 2:
			return getCustomWindowState();
		case 3:
			return getUserAttribute();
		case 4:
			return getSecurityConstraint();
		case 5:
			return getId();
		case 6:
			return getVersion();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Lists are replaced whole: they are cleared first, then filled from the given Collection, so
	 * earlier members are removed and then added again if they reappear.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			getPortlet().clear();
			getPortlet().addAll((Collection) newValue);
			return;
		case 1:
			getCustomPortletMode().clear();
			getCustomPortletMode().addAll(
					(Collection) newValue);
			return;
		case 2:
			getCustomWindowState().clear();
			getCustomWindowState().addAll(
					(Collection) newValue);
			return;
		case 3:
			getUserAttribute().clear();
			getUserAttribute().addAll((Collection) newValue);
			return;
		case 4:
			getSecurityConstraint().clear();
			getSecurityConstraint()
					.addAll((Collection) newValue);
			return;
		case 5:
			setId((String) newValue);
			return;
		case 6:
			setVersion((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Lists are emptied rather than nulled, and the id and version go back to the inherited
	 * defaults through the setters, so listeners are told.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			getPortlet().clear();
			return;
		case 1:
			getCustomPortletMode().clear();
			return;
		case 2:
			getCustomWindowState().clear();
			return;
		case 3:
			getUserAttribute().clear();
			return;
		case 4:
			getSecurityConstraint().clear();
			return;
		case 5:
			setId(ID_EDEFAULT);
			return;
		case 6:
			setVersion(VERSION_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reading the inherited fields directly keeps this query from creating lists; a list counts as
	 * set only when it exists and has at least one member, so an app whose portlet list was
	 * created but left empty reports feature 0 as unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return portlet != null && !portlet.isEmpty();
		case 1:
			return customPortletMode != null && !customPortletMode.isEmpty();
		case 2:
			return customWindowState != null && !customWindowState.isEmpty();
		case 3:
			return userAttribute != null && !userAttribute.isEmpty();
		case 4:
			return securityConstraint != null && !securityConstraint.isEmpty();
		case 5:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case 6:
			// With a non-null default, a version equal to it counts as unset; with a null default,
			// any non-null version counts as set.
			return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT
					.equals(version);
		}
		return eDynamicIsSet(eFeature);
	}

} //PortletAppImpl
