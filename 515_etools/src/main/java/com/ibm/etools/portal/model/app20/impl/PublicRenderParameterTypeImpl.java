/*
 * Holds one public render parameter entry as an EMF object with three string attributes
 * (identifier, name, id), a contained list of descriptions, one contained qname and a contained
 * list of alias qnames. The typed setters store the new value and send a SET notification when an
 * adapter is listening. The reflective eGet, eSet, eUnset and eIsSet map each JSRPortlet20Package
 * feature ID onto those same accessors, so both routes share the same fields and notifications.
 * setQname keeps containment two-sided, and eInverseRemove clears the matching slot when a child
 * is taken away from outside.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PublicRenderParameterType;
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
import org.eclipse.jst.j2ee.common.QName;

/**
 * Implementation of the model object PublicRenderParameterType.
 */
public class PublicRenderParameterTypeImpl extends EObjectImpl implements PublicRenderParameterType {
	protected PublicRenderParameterTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// EMF treats the EClass returned here as this object's class when the reflective base code
		// looks up its features.
		return JSRPortlet20Package.Literals.PUBLIC_RENDER_PARAMETER_TYPE;
	}

	/**
	 * The default is null, so an identifier never set and one explicitly set to null look the same
	 * to eIsSet and toString.
	 */
	protected static final String IDENTIFIER_EDEFAULT = null;

	protected String identifier = IDENTIFIER_EDEFAULT;

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String newIdentifier) {
		// The old value is captured first so the notification can carry both old and new values.
		// eNotificationRequired skips building the notification entirely when no adapter is
		// attached.
		String oldIdentifier = identifier;
		identifier = newIdentifier;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__IDENTIFIER, oldIdentifier, identifier));
	}

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__NAME, oldName, name));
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
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__ID, oldId, id));
	}

	/**
	 * Stays null until getDescription is first called. eIsSet reads this field directly so that
	 * asking does not create an empty list.
	 */
	protected EList<DescriptionType> description;

	public EList<DescriptionType> getDescription() {
		if (description == null) {
			// As an EObjectContainmentEList, it makes this object the container of each
			// description added. Adding one that already sits in another container moves it here.
			description = new EObjectContainmentEList<DescriptionType>(DescriptionType.class, this, JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__DESCRIPTION);
		}
		return description;
	}

	protected QName qname;

	public QName getQname() {
		return qname;
	}

	/**
	 * Stores the field and queues a SET notification on msgs, starting a new chain when msgs is
	 * null, but dispatches nothing; the caller must dispatch the returned chain. It leaves the
	 * child's container link alone, so it is used only where that link is handled, as in setQname
	 * and eInverseRemove.
	 */
	public NotificationChain basicSetQname(QName newQname, NotificationChain msgs) {
		QName oldQname = qname;
		qname = newQname;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__QNAME, oldQname, newQname);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setQname(QName newQname) {
		// This is an identity test, so a different but equal QName still counts as a change.
		// Passing the current object changes no links and only sends a SET whose old and new
		// values are the same.
		if (newQname != qname) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID marks a containment link with no
			// declared opposite, so the old qname drops this object as its container.
			if (qname != null)
				msgs = ((InternalEObject) qname).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__QNAME, null, msgs);
			// The old child is detached before the new one is attached. eInverseAdd also pulls the
			// new qname out of any container it had before.
			if (newQname != null)
				msgs = ((InternalEObject) newQname).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__QNAME, null, msgs);
			msgs = basicSetQname(newQname, msgs);
			// Every notification gathered by the detach, attach and store steps goes out here in
			// one dispatch, after the field already holds the new value.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__QNAME, newQname, newQname));
	}

	protected EList<QName> alias;

	/**
	 * Built lazily like the description list, and likewise a containment list, so each alias qname
	 * has this object as its container.
	 */
	public EList<QName> getAlias() {
		if (alias == null) {
			alias = new EObjectContainmentEList<QName>(QName.class, this, JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__ALIAS);
		}
		return alias;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called when a contained child leaves this object, for example because another container
		// took it. The feature ID picks the slot: list features remove that child, and the single
		// qname slot is simply set to null.
		switch (featureID) {
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__DESCRIPTION:
				return ((InternalEList<?>) getDescription()).basicRemove(otherEnd, msgs);
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__QNAME:
				return basicSetQname(null, msgs);
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__ALIAS:
				return ((InternalEList<?>) getAlias()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__IDENTIFIER:
				return getIdentifier();
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__NAME:
				return getName();
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__ID:
				return getId();
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__DESCRIPTION:
				return getDescription();
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__QNAME:
				return getQname();
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__ALIAS:
				return getAlias();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		// List features are replaced wholesale: the list is cleared, then filled from newValue,
		// which must be a Collection or the unchecked cast fails. Clearing detaches the old
		// children before the new ones are added.
		switch (featureID) {
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__IDENTIFIER:
				setIdentifier((String) newValue);
				return;
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__NAME:
				setName((String) newValue);
				return;
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__ID:
				setId((String) newValue);
				return;
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__DESCRIPTION:
				getDescription().clear();
				getDescription().addAll((Collection<? extends DescriptionType>) newValue);
				return;
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__QNAME:
				setQname((QName) newValue);
				return;
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__ALIAS:
				getAlias().clear();
				getAlias().addAll((Collection<? extends QName>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Strings go back to their null defaults and lists are emptied but kept. The qname goes
		// through setQname(null), so its container link is cleared and notifications are sent.
		switch (featureID) {
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__IDENTIFIER:
				setIdentifier(IDENTIFIER_EDEFAULT);
				return;
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__DESCRIPTION:
				getDescription().clear();
				return;
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__QNAME:
				setQname((QName) null);
				return;
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__ALIAS:
				getAlias().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__IDENTIFIER:
				// With a null default the test reduces to identifier != null; the equals branch is
				// reached only if the default becomes non-null.
				return IDENTIFIER_EDEFAULT == null ? identifier != null : !IDENTIFIER_EDEFAULT.equals(identifier);
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__DESCRIPTION:
				// A list that was created but is now empty also counts as unset.
				return description != null && !description.isEmpty();
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__QNAME:
				return qname != null;
			case JSRPortlet20Package.PUBLIC_RENDER_PARAMETER_TYPE__ALIAS:
				return alias != null && !alias.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy stands for an unresolved object, so only the base text is printed.
		if (eIsProxy()) return super.toString();

		// Only the three strings are appended. With identifier "a" and the rest unset, the tail
		// reads " (identifier: a, name: null, id: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (identifier: ");
		result.append(identifier);
		result.append(", name: ");
		result.append(name);
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
