/*
 * Models a portlet application definition that refers to one portlet app and contains a list of
 * concrete portlet apps, with typed accessors, reflective feature switches (0 for the portlet app,
 * 1 for the list) and two helpers that read across the model. getPortletNames reads the names of
 * the portlets in the referenced app, while getPortletObjects flattens the concrete portlets of
 * every contained concrete app into one array. The portlet app reference is kept with the same
 * release, attach, store and dispatch sequence used for single children elsewhere in the model.
 */
package com.ibm.etools.portal.model.wps.impl;

import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletApp;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.model.wps.PortletapplicationPackage;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class PortletAppDefImpl extends EObjectImpl implements PortletAppDef {
	/**
	 * Created on first access by getConcretePortletApps; eIsSet checks the field directly, so
	 * asking whether the list is set never allocates it.
	 */
	protected EList concretePortletApps = null;
	protected PortletApp portletApp = null;

	protected PortletAppDefImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return PortletapplicationPackage.eINSTANCE.getPortletAppDef();
	}

	public EList getConcretePortletApps() {
		if (concretePortletApps == null) {
			// Containment list for feature 1 that accepts only ConcretePortletApp elements; adding
			// an element makes this object its container and removing it clears that link.
			concretePortletApps = new EObjectContainmentEList(ConcretePortletApp.class, this, 1);
		}
		return concretePortletApps;
	}

	public PortletApp getPortletApp() {
		return portletApp;
	}

	public NotificationChain basicSetPortletApp(PortletApp newPortletApp, NotificationChain msgs) {
		PortletApp oldPortletApp = portletApp;
		portletApp = newPortletApp;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldPortletApp, newPortletApp);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPortletApp(PortletApp newPortletApp) {
		// Setting the same app again only sends a SET notification with equal old and new values;
		// otherwise the old app is released and the new one attached through the no-opposite ID
		// before the field changes.
		if (newPortletApp != portletApp) {
			NotificationChain msgs = null;
			if (portletApp != null)
				msgs = ((InternalEObject)portletApp).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newPortletApp != null)
				msgs = ((InternalEObject)newPortletApp).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetPortletApp(newPortletApp, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newPortletApp, newPortletApp));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetPortletApp(null, msgs);
				case 1:
					// A child of the list is leaving, so it is removed from the list without
					// another inverse call back into it.
					return ((InternalEList)getConcretePortletApps()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPortletApp();
			case 1:
				return getConcretePortletApps();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPortletApp((PortletApp)newValue);
				return;
			case 1:
				// Replaces the whole list: clearing first releases every current child, then the
				// given Collection's elements are added in its order.
				getConcretePortletApps().clear();
				getConcretePortletApps().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPortletApp((PortletApp)null);
				return;
			case 1:
				getConcretePortletApps().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return portletApp != null;
			case 1:
				return concretePortletApps != null && !concretePortletApps.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Returns an empty array, never null, when no portlet app is set; otherwise one name per
	 * portlet in list order, so an app with portlets named a, b and c yields {a, b, c}. Each
	 * element is cast to Portlet.
	 */
	public String[] getPortletNames() {

		String[] ret = new String[0];
		PortletApp portletApp = getPortletApp();
		if (portletApp != null) {
			EList portletList = portletApp.getPortlets();
			if (portletList != null) {
				ret = new String[portletList.size()];
				for (int i = 0; i < ret.length; i++) {
					ret[i] = ((Portlet) portletList.get(i)).getPortletName();
				}
				return ret;
			}
		}
		return ret;
	}

	/**
	 * Walks every concrete app in list order and appends its concrete portlets, so apps holding 2
	 * and 1 portlets give a 3-element array with the first app's portlets first; with no apps the
	 * result is empty.
	 */
	public Object[] getPortletObjects() {

		Vector vector = new Vector();
		EList apps = getConcretePortletApps();
		if (apps != null) {
			Iterator it = apps.iterator();
			while (it.hasNext()) {
				ConcretePortletApp app = (ConcretePortletApp) it.next();
				EList portlets = app.getConcretePortlets();
				if (portlets != null) {
					Iterator i = portlets.iterator();
					while (i.hasNext()) {
						vector.add(i.next());
					}
				}
			}
		}
		return vector.toArray();
	}
}
