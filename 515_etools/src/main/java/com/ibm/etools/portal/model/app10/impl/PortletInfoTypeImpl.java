/*
 * Holds an EMF model object with three single-valued containment references (title, short title
 * and keywords) and a string id. Each reference has a public setter that fixes the containment
 * link on both the old and the new child and then dispatches one batch of notifications. It also
 * has a basicSet method that only changes the field and queues a notification. The reflective
 * methods switch on feature IDs 0 to 3 and send unknown IDs to EObjectImpl's dynamic handlers,
 * while eInverseRemove clears a reference when its child is detached.
 */
package com.ibm.etools.portal.model.app10.impl;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.KeywordsType;
import com.ibm.etools.portal.model.app10.PortletInfoType;
import com.ibm.etools.portal.model.app10.ShortTitleType;
import com.ibm.etools.portal.model.app10.TitleType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Info Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletInfoTypeImpl#getTitle <em>Title</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletInfoTypeImpl#getShortTitle <em>Short Title</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletInfoTypeImpl#getKeywords <em>Keywords</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletInfoTypeImpl#getId <em>Id</em>}</li>
 * </ul>
 * Feature IDs, in this order: 0 title, 1 short title, 2 keywords, 3 id.
 * </p>
 *
 */
public class PortletInfoTypeImpl extends EObjectImpl implements PortletInfoType {
	/**
	 * The cached value of the '{@link #getTitle() <em>Title</em>}' containment reference.
	 * @see #getTitle()
	 */
	protected TitleType title = null;

	/**
	 * The cached value of the '{@link #getShortTitle() <em>Short Title</em>}' containment reference.
	 * @see #getShortTitle()
	 */
	protected ShortTitleType shortTitle = null;

	/**
	 * The cached value of the '{@link #getKeywords() <em>Keywords</em>}' containment reference.
	 * @see #getKeywords()
	 */
	protected KeywordsType keywords = null;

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

	protected PortletInfoTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JSRPortletPackage.eINSTANCE.getPortletInfoType();
	}

	public String getId() {
		return id;
	}

	/**
	 * Notifies with feature ID 3 when listeners exist, even if the id is unchanged.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldId, id));
	}

	public TitleType getTitle() {
		return title;
	}

	/**
	 * Assigns the field without touching the child's container link; setTitle and eInverseRemove
	 * handle that side. When notification is needed, the SET event is appended to msgs, or becomes
	 * the chain if msgs is null. The caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetTitle(TitleType newTitle, NotificationChain msgs) {
		TitleType oldTitle = title;
		title = newTitle;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldTitle, newTitle);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Order matters here. First the old title is detached from this container, then the new title
	 * is attached, then the field changes, and finally all queued events are dispatched together
	 * once. EOPPOSITE_FEATURE_BASE - 0 tells the child it is held through feature 0. Setting the
	 * same object again changes nothing, but it still sends a SET notification whose old and new
	 * values are equal.
	 */
	public void setTitle(TitleType newTitle) {
		if (newTitle != title) {
			NotificationChain msgs = null;
			if (title != null)
				msgs = ((InternalEObject)title).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newTitle != null)
				msgs = ((InternalEObject)newTitle).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetTitle(newTitle, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newTitle, newTitle));
	}

	public ShortTitleType getShortTitle() {
		return shortTitle;
	}

	/**
	 * Same as basicSetTitle, but with feature ID 1.
	 */
	public NotificationChain basicSetShortTitle(ShortTitleType newShortTitle, NotificationChain msgs) {
		ShortTitleType oldShortTitle = shortTitle;
		shortTitle = newShortTitle;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldShortTitle, newShortTitle);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setTitle, but with the opposite feature EOPPOSITE_FEATURE_BASE - 1 and
	 * notification ID 1.
	 */
	public void setShortTitle(ShortTitleType newShortTitle) {
		if (newShortTitle != shortTitle) {
			NotificationChain msgs = null;
			if (shortTitle != null)
				msgs = ((InternalEObject)shortTitle).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newShortTitle != null)
				msgs = ((InternalEObject)newShortTitle).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetShortTitle(newShortTitle, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newShortTitle, newShortTitle));
	}

	public KeywordsType getKeywords() {
		return keywords;
	}

	/**
	 * Same as basicSetTitle, but with feature ID 2.
	 */
	public NotificationChain basicSetKeywords(KeywordsType newKeywords, NotificationChain msgs) {
		KeywordsType oldKeywords = keywords;
		keywords = newKeywords;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldKeywords, newKeywords);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setTitle, but with EOPPOSITE_FEATURE_BASE - 2 and notification ID 2.
	 */
	public void setKeywords(KeywordsType newKeywords) {
		if (newKeywords != keywords) {
			NotificationChain msgs = null;
			if (keywords != null)
				msgs = ((InternalEObject)keywords).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newKeywords != null)
				msgs = ((InternalEObject)newKeywords).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetKeywords(newKeywords, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newKeywords, newKeywords));
	}

	/**
	 * A child being detached reports the feature it was held through. IDs 0 to 2 clear the
	 * matching field through basicSet, so no second inverse call reaches the child. A negative ID
	 * clears this object's own container link.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetTitle(null, msgs);
				case 1:
					return basicSetShortTitle(null, msgs);
				case 2:
					return basicSetKeywords(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getTitle();
			case 1:
				return getShortTitle();
			case 2:
				return getKeywords();
			case 3:
				return getId();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each reference case goes through the public setter, so reflective sets also fix the
	 * containment links; newValue must be of the feature's type or null.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setTitle((TitleType)newValue);
				return;
			case 1:
				setShortTitle((ShortTitleType)newValue);
				return;
			case 2:
				setKeywords((KeywordsType)newValue);
				return;
			case 3:
				setId((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * A reference is unset by setting it to null, which detaches the current child; id goes back
	 * to its null default.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setTitle((TitleType)null);
				return;
			case 1:
				setShortTitle((ShortTitleType)null);
				return;
			case 2:
				setKeywords((KeywordsType)null);
				return;
			case 3:
				setId(ID_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A reference is set exactly when it is non-null, and with a null default the id is set
	 * exactly when it is non-null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return title != null;
			case 1:
				return shortTitle != null;
			case 2:
				return keywords != null;
			case 3:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Prints only the id, e.g. base text followed by " (id: p1)"; the contained title, short title
	 * and keywords are not included.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

} //PortletInfoTypeImpl
