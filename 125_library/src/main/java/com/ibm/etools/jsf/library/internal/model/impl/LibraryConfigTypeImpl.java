/*
 * Holds three contained references for the library configuration, added to the features of
 * BaseLibraryConfigTypeImpl: a TaglibDependencyType under feature ID 1, a WebXmlEditType under 2
 * and a FacesConfigType under 3. Each is written through a public setter that relinks the child's
 * container and then calls a basicSet method, which swaps the field and queues a SET notification.
 * The notifications gathered in one setter call are dispatched together. The reflective eGet,
 * eSet, eUnset, eIsSet and eInverseRemove overrides map IDs 1 to 3 onto these methods and leave
 * all other IDs to the superclass, so a new feature must appear in every switch with the same ID.
 */
package com.ibm.etools.jsf.library.internal.model.impl;

import com.ibm.etools.jsf.library.internal.model.FacesConfigType;
import com.ibm.etools.jsf.library.internal.model.LibraryConfigType;
import com.ibm.etools.jsf.library.internal.model.LibraryPackage;
import com.ibm.etools.jsf.library.internal.model.TaglibDependencyType;
import com.ibm.etools.webtools.library.core.model.WebXmlEditType;
import com.ibm.etools.webtools.library.core.model.impl.BaseLibraryConfigTypeImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class LibraryConfigTypeImpl extends
		BaseLibraryConfigTypeImpl implements LibraryConfigType {

	/**
	 * Null means the feature is unset; the same holds for the two fields below.
	 */
	protected TaglibDependencyType taglibDependencies = null;

	protected WebXmlEditType webXmlEdit = null;

	protected FacesConfigType facesConfig = null;

	protected LibraryConfigTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.LIBRARY_CONFIG_TYPE;
	}

	public TaglibDependencyType getTaglibDependencies() {
		return taglibDependencies;
	}

	/**
	 * Assigns without changing the child's container link. The SET notification with old and new
	 * values is appended to msgs, or becomes the chain when msgs is null, and is not dispatched
	 * here.
	 */
	public NotificationChain basicSetTaglibDependencies(TaglibDependencyType newTaglibDependencies, NotificationChain msgs) {
		TaglibDependencyType oldTaglibDependencies = taglibDependencies;
		taglibDependencies = newTaglibDependencies;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldTaglibDependencies, newTaglibDependencies);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old child is detached before the new one is attached, so a replaced child no longer
	 * names this object as its container. For example, going from T1 to null calls only T1's
	 * eInverseRemove, then basicSet records old T1 and new null, and dispatch sends both
	 * notifications in order.
	 */
	public void setTaglibDependencies(TaglibDependencyType newTaglibDependencies) {
		if (newTaglibDependencies != taglibDependencies) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus 1 marks a containment link with no named opposite, so
			// the child records this object as its container under feature 1.
			if (taglibDependencies != null)
				msgs = ((InternalEObject)taglibDependencies).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newTaglibDependencies != null)
				msgs = ((InternalEObject)newTaglibDependencies).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetTaglibDependencies(newTaglibDependencies, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newTaglibDependencies, newTaglibDependencies));
	}

	public WebXmlEditType getWebXmlEdit() {
		return webXmlEdit;
	}

	public NotificationChain basicSetWebXmlEdit(WebXmlEditType newWebXmlEdit, NotificationChain msgs) {
		WebXmlEditType oldWebXmlEdit = webXmlEdit;
		webXmlEdit = newWebXmlEdit;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldWebXmlEdit, newWebXmlEdit);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setWebXmlEdit(WebXmlEditType newWebXmlEdit) {
		// Same relinking order as for feature 1, using feature 2. When the value is unchanged no
		// links are touched, yet a SET notification with identical old and new values is still
		// sent if anyone listens.
		if (newWebXmlEdit != webXmlEdit) {
			NotificationChain msgs = null;
			if (webXmlEdit != null)
				msgs = ((InternalEObject)webXmlEdit).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newWebXmlEdit != null)
				msgs = ((InternalEObject)newWebXmlEdit).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetWebXmlEdit(newWebXmlEdit, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newWebXmlEdit, newWebXmlEdit));
	}

	public FacesConfigType getFacesConfig() {
		return facesConfig;
	}

	public NotificationChain basicSetFacesConfig(FacesConfigType newFacesConfig, NotificationChain msgs) {
		FacesConfigType oldFacesConfig = facesConfig;
		facesConfig = newFacesConfig;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldFacesConfig, newFacesConfig);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setFacesConfig(FacesConfigType newFacesConfig) {
		// Same sequence again for feature 3; the negative offset must match the ID used in
		// basicSetFacesConfig and in the reflective switches.
		if (newFacesConfig != facesConfig) {
			NotificationChain msgs = null;
			if (facesConfig != null)
				msgs = ((InternalEObject)facesConfig).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newFacesConfig != null)
				msgs = ((InternalEObject)newFacesConfig).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetFacesConfig(newFacesConfig, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newFacesConfig, newFacesConfig));
	}

	/**
	 * Invoked when a contained child leaves this object from the child's side. The matching field
	 * is cleared through basicSet so nothing calls back into the child, and the notification is
	 * added to msgs for the caller to dispatch.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 1:
			return basicSetTaglibDependencies(null, msgs);
		case 2:
			return basicSetWebXmlEdit(null, msgs);
		case 3:
			return basicSetFacesConfig(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 1:
			return getTaglibDependencies();
		case 2:
			return getWebXmlEdit();
		case 3:
			return getFacesConfig();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each cast throws ClassCastException if newValue has the wrong type for the given ID. Null
	 * passes every cast and clears the reference through the setter.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			setTaglibDependencies((TaglibDependencyType)newValue);
			return;
		case 2:
			setWebXmlEdit((WebXmlEditType)newValue);
			return;
		case 3:
			setFacesConfig((FacesConfigType)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			setTaglibDependencies((TaglibDependencyType)null);
			return;
		case 2:
			setWebXmlEdit((WebXmlEditType)null);
			return;
		case 3:
			setFacesConfig((FacesConfigType)null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Each of the three references counts as set only while it is non-null.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			return taglibDependencies != null;
		case 2:
			return webXmlEdit != null;
		case 3:
			return facesConfig != null;
		}
		return super.eIsSet(featureID);
	}

}
