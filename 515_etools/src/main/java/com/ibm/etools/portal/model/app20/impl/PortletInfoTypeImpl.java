/*
 * Stores a portlet info element as an EMF object with a string id and three child objects: title,
 * short title and keywords. Each child setter detaches the old child from this container and
 * attaches the new one. It stores the field through the matching basic setter and sends all queued
 * notifications in one dispatch. eInverseRemove is the callback used when a child is moved away,
 * and it clears the field without calling back into the child. The reflective eGet, eSet, eUnset
 * and eIsSet route the package's feature IDs to these accessors and pass other IDs to the
 * superclass.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.KeywordsType;
import com.ibm.etools.portal.model.app20.PortletInfoType;
import com.ibm.etools.portal.model.app20.ShortTitleType;
import com.ibm.etools.portal.model.app20.TitleType;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object PortletInfoType.
 */
public class PortletInfoTypeImpl extends EObjectImpl implements PortletInfoType {
	protected PortletInfoTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The feature ID constants used in the switches below must match the metaclass returned
		// here.
		return JSRPortlet20Package.Literals.PORTLET_INFO_TYPE;
	}

	protected static final String ID_EDEFAULT = null;

	/**
	 * The id is a plain attribute with no container link, so setId only swaps the field and
	 * notifies.
	 */
	protected String id = ID_EDEFAULT;

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.PORTLET_INFO_TYPE__ID, oldId, id));
	}

	/**
	 * Change this only through setTitle, or through basicSetTitle inside a notification chain.
	 * Otherwise the child's container link goes stale.
	 */
	protected TitleType title;

	public TitleType getTitle() {
		return title;
	}

	/**
	 * Only stores the field and queues a notification. It does not touch the child's container
	 * link, which setTitle and eInverseRemove handle. When msgs is null, the new notification
	 * becomes the chain head.
	 */
	public NotificationChain basicSetTitle(TitleType newTitle, NotificationChain msgs) {
		TitleType oldTitle = title;
		title = newTitle;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.PORTLET_INFO_TYPE__TITLE, oldTitle, newTitle);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setTitle(TitleType newTitle) {
		// The comparison is by identity. Setting the same child again skips the detach and attach
		// and sends a SET notification whose old and new values are both that child.
		if (newTitle != title) {
			NotificationChain msgs = null;
			// The old child is detached before the new one is attached. The negative offset from
			// EOPPOSITE_FEATURE_BASE tells the child that this object holds it as its container
			// through the title feature.
			if (title != null)
				msgs = ((InternalEObject) title).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.PORTLET_INFO_TYPE__TITLE, null, msgs);
			if (newTitle != null)
				msgs = ((InternalEObject) newTitle).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.PORTLET_INFO_TYPE__TITLE, null, msgs);
			msgs = basicSetTitle(newTitle, msgs);
			// All notifications gathered from the detach, the attach and the store are sent
			// together, after the field already holds the new value.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.PORTLET_INFO_TYPE__TITLE, newTitle, newTitle));
	}

	/**
	 * shortTitle follows the same detach, attach, store and dispatch pattern as title, with its
	 * own feature ID.
	 */
	protected ShortTitleType shortTitle;

	public ShortTitleType getShortTitle() {
		return shortTitle;
	}

	public NotificationChain basicSetShortTitle(ShortTitleType newShortTitle, NotificationChain msgs) {
		ShortTitleType oldShortTitle = shortTitle;
		shortTitle = newShortTitle;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.PORTLET_INFO_TYPE__SHORT_TITLE, oldShortTitle, newShortTitle);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setShortTitle(ShortTitleType newShortTitle) {
		if (newShortTitle != shortTitle) {
			NotificationChain msgs = null;
			if (shortTitle != null)
				msgs = ((InternalEObject) shortTitle).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.PORTLET_INFO_TYPE__SHORT_TITLE, null, msgs);
			if (newShortTitle != null)
				msgs = ((InternalEObject) newShortTitle).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.PORTLET_INFO_TYPE__SHORT_TITLE, null, msgs);
			msgs = basicSetShortTitle(newShortTitle, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.PORTLET_INFO_TYPE__SHORT_TITLE, newShortTitle, newShortTitle));
	}

	/**
	 * keywords follows the same pattern as title, with its own feature ID.
	 */
	protected KeywordsType keywords;

	public KeywordsType getKeywords() {
		return keywords;
	}

	public NotificationChain basicSetKeywords(KeywordsType newKeywords, NotificationChain msgs) {
		KeywordsType oldKeywords = keywords;
		keywords = newKeywords;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.PORTLET_INFO_TYPE__KEYWORDS, oldKeywords, newKeywords);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setKeywords(KeywordsType newKeywords) {
		if (newKeywords != keywords) {
			NotificationChain msgs = null;
			if (keywords != null)
				msgs = ((InternalEObject) keywords).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.PORTLET_INFO_TYPE__KEYWORDS, null, msgs);
			if (newKeywords != null)
				msgs = ((InternalEObject) newKeywords).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.PORTLET_INFO_TYPE__KEYWORDS, null, msgs);
			msgs = basicSetKeywords(newKeywords, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.PORTLET_INFO_TYPE__KEYWORDS, newKeywords, newKeywords));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called when a child leaves this container, for example when it is attached elsewhere.
		// The field is cleared with the basic setter only, since the child is already handling its
		// side.
		switch (featureID) {
			case JSRPortlet20Package.PORTLET_INFO_TYPE__TITLE:
				return basicSetTitle(null, msgs);
			case JSRPortlet20Package.PORTLET_INFO_TYPE__SHORT_TITLE:
				return basicSetShortTitle(null, msgs);
			case JSRPortlet20Package.PORTLET_INFO_TYPE__KEYWORDS:
				return basicSetKeywords(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Each known feature ID goes to its getter, and any other ID is left to the superclass.
		// The resolve and coreType flags are not used for these four features.
		switch (featureID) {
			case JSRPortlet20Package.PORTLET_INFO_TYPE__ID:
				return getId();
			case JSRPortlet20Package.PORTLET_INFO_TYPE__TITLE:
				return getTitle();
			case JSRPortlet20Package.PORTLET_INFO_TYPE__SHORT_TITLE:
				return getShortTitle();
			case JSRPortlet20Package.PORTLET_INFO_TYPE__KEYWORDS:
				return getKeywords();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		// newValue is cast to the feature's type, so a value of the wrong type throws
		// ClassCastException. Going through the setters keeps container links and notifications
		// consistent.
		switch (featureID) {
			case JSRPortlet20Package.PORTLET_INFO_TYPE__ID:
				setId((String) newValue);
				return;
			case JSRPortlet20Package.PORTLET_INFO_TYPE__TITLE:
				setTitle((TitleType) newValue);
				return;
			case JSRPortlet20Package.PORTLET_INFO_TYPE__SHORT_TITLE:
				setShortTitle((ShortTitleType) newValue);
				return;
			case JSRPortlet20Package.PORTLET_INFO_TYPE__KEYWORDS:
				setKeywords((KeywordsType) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting a child feature calls its setter with null, which detaches the current child
		// and notifies listeners.
		switch (featureID) {
			case JSRPortlet20Package.PORTLET_INFO_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case JSRPortlet20Package.PORTLET_INFO_TYPE__TITLE:
				setTitle((TitleType) null);
				return;
			case JSRPortlet20Package.PORTLET_INFO_TYPE__SHORT_TITLE:
				setShortTitle((ShortTitleType) null);
				return;
			case JSRPortlet20Package.PORTLET_INFO_TYPE__KEYWORDS:
				setKeywords((KeywordsType) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.PORTLET_INFO_TYPE__ID:
				// The id counts as set when it is non-null, and each child counts as set when it
				// is present.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case JSRPortlet20Package.PORTLET_INFO_TYPE__TITLE:
				return title != null;
			case JSRPortlet20Package.PORTLET_INFO_TYPE__SHORT_TITLE:
				return shortTitle != null;
			case JSRPortlet20Package.PORTLET_INFO_TYPE__KEYWORDS:
				return keywords != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Only the id is appended. The child objects are not included in the text.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
