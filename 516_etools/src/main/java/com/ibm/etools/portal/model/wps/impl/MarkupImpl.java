/*
 * Holds one markup entry of the portlet model: a name string plus four single-valued child
 * references for view, configure, edit and help. Each is kept in a field and reached through typed
 * accessors and through the reflective eGet, eSet, eUnset and eIsSet switches. Those switches
 * route on feature IDs 0 to 3 for the four children and 4 for the name, the same numbers each
 * setter puts in its notifications. Each child setter detaches the old child, attaches the new
 * one, stores the field through its basicSet method and then dispatches the gathered notifications
 * once, so listeners see the change only after the state is complete.
 */
package com.ibm.etools.portal.model.wps.impl;

import com.ibm.etools.portal.model.wps.Configure;
import com.ibm.etools.portal.model.wps.Edit;
import com.ibm.etools.portal.model.wps.Help;
import com.ibm.etools.portal.model.wps.Markup;
import com.ibm.etools.portal.model.wps.PortletapplicationPackage;
import com.ibm.etools.portal.model.wps.View;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class MarkupImpl extends EObjectImpl implements Markup {
	/**
	 * Child references start empty; eIsSet reports each as set only while it is non-null, and
	 * eUnset returns each to null through its setter so the containment bookkeeping still runs.
	 */
	protected View view = null;
	protected Configure configure = null;
	protected Edit edit = null;
	protected Help help = null;

	/**
	 * The name default is null, so eIsSet for feature 4 reduces to name != null and eUnset clears
	 * the name to null.
	 */
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;

	protected MarkupImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return PortletapplicationPackage.eINSTANCE.getMarkup();
	}

	public String getName() {
		return name;
	}

	/**
	 * Always assigns and, when listeners are attached, fires a SET notification for feature 4 even
	 * when the new name equals the old one.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldName, name));
	}

	public View getView() {
		return view;
	}

	/**
	 * Only swaps the field and adds a SET notification for feature 0 to the chain, creating the
	 * chain when msgs is null; it does no inverse bookkeeping, so callers such as setView and
	 * eInverseRemove handle the other side and dispatch the returned chain.
	 */
	public NotificationChain basicSetView(View newView, NotificationChain msgs) {
		View oldView = view;
		view = newView;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldView, newView);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setView(View newView) {
		// Setting the same object again skips the bookkeeping and only sends a notification whose
		// old and new values are equal.
		if (newView != view) {
			NotificationChain msgs = null;
			// The old child is released before the new one is attached; both calls use
			// EOPPOSITE_FEATURE_BASE - 0, the negative ID EMF uses for a containment reference
			// with no declared opposite, so each child's container link is updated.
			if (view != null)
				msgs = ((InternalEObject)view).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newView != null)
				msgs = ((InternalEObject)newView).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetView(newView, msgs);
			// One dispatch delivers the removal, addition and SET notifications together after the
			// field is updated; a null chain means nothing was listening.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newView, newView));
	}

	public Configure getConfigure() {
		return configure;
	}

	public NotificationChain basicSetConfigure(Configure newConfigure, NotificationChain msgs) {
		Configure oldConfigure = configure;
		configure = newConfigure;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldConfigure, newConfigure);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setView, for feature 1.
	 */
	public void setConfigure(Configure newConfigure) {
		if (newConfigure != configure) {
			NotificationChain msgs = null;
			if (configure != null)
				msgs = ((InternalEObject)configure).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newConfigure != null)
				msgs = ((InternalEObject)newConfigure).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetConfigure(newConfigure, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newConfigure, newConfigure));
	}

	public Edit getEdit() {
		return edit;
	}

	public NotificationChain basicSetEdit(Edit newEdit, NotificationChain msgs) {
		Edit oldEdit = edit;
		edit = newEdit;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldEdit, newEdit);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setView, for feature 2.
	 */
	public void setEdit(Edit newEdit) {
		if (newEdit != edit) {
			NotificationChain msgs = null;
			if (edit != null)
				msgs = ((InternalEObject)edit).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newEdit != null)
				msgs = ((InternalEObject)newEdit).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetEdit(newEdit, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newEdit, newEdit));
	}

	public Help getHelp() {
		return help;
	}

	public NotificationChain basicSetHelp(Help newHelp, NotificationChain msgs) {
		Help oldHelp = help;
		help = newHelp;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldHelp, newHelp);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setView, for feature 3.
	 */
	public void setHelp(Help newHelp) {
		if (newHelp != help) {
			NotificationChain msgs = null;
			if (help != null)
				msgs = ((InternalEObject)help).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newHelp != null)
				msgs = ((InternalEObject)newHelp).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetHelp(newHelp, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newHelp, newHelp));
	}

	/**
	 * Called when another object detaches from this one. A non-negative featureID names one of
	 * this object's features, and the matching child field is cleared without a further inverse
	 * call, since the caller already handles its own side; a negative ID means this object's
	 * container is letting go, so the container link is cleared instead.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetView(null, msgs);
				case 1:
					return basicSetConfigure(null, msgs);
				case 2:
					return basicSetEdit(null, msgs);
				case 3:
					return basicSetHelp(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * resolve is only passed on to eDynamicGet, for features outside 0 to 4.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getView();
			case 1:
				return getConfigure();
			case 2:
				return getEdit();
			case 3:
				return getHelp();
			case 4:
				return getName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue is cast to the feature's type, so a value of the wrong type raises
	 * ClassCastException; children go through their setters so containment stays consistent.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setView((View)newValue);
				return;
			case 1:
				setConfigure((Configure)newValue);
				return;
			case 2:
				setEdit((Edit)newValue);
				return;
			case 3:
				setHelp((Help)newValue);
				return;
			case 4:
				setName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setView((View)null);
				return;
			case 1:
				setConfigure((Configure)null);
				return;
			case 2:
				setEdit((Edit)null);
				return;
			case 3:
				setHelp((Help)null);
				return;
			case 4:
				setName(NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return view != null;
			case 1:
				return configure != null;
			case 2:
				return edit != null;
			case 3:
				return help != null;
			case 4:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form; otherwise the name is appended, so a markup named
	 * html prints the base text followed by " (name: html)".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

}
