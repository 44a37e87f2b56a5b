/*
 * A link object in the EMF model that ties an overridden attribute to a promoted attribute and
 * keeps a list of overridden nodes. The typed getters resolve proxy references lazily and send
 * RESOLVE notifications, and the setters send SET notifications. The reflective eGet, eSet, eUnset
 * and eIsSet methods map feature IDs 0, 1 and 2 onto those accessors. Any other feature goes to
 * the dynamic-feature fallbacks. getEAttributeURI builds a URI from the stored overridden
 * attribute.
 */
package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An implementation of the model object '<em><b>FCM Promoted Attribute Link</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.eflow.impl.FCMPromotedAttributeLinkImpl#getOverriddenAttribute <em>Overridden Attribute</em>}</li>
 *   <li>{@link com.ibm.etools.eflow.impl.FCMPromotedAttributeLinkImpl#getPromotedAttribute <em>Promoted Attribute</em>}</li>
 *   <li>{@link com.ibm.etools.eflow.impl.FCMPromotedAttributeLinkImpl#getOverriddenNodes <em>Overridden Nodes</em>}</li>
 * </ul>
 * </p>
 *
 * @see FCMPromotedAttributeLink
 */
public class FCMPromotedAttributeLinkImpl
    extends EObjectImpl
    implements FCMPromotedAttributeLink {
	
	/**
	 * The cached value of the '{@link #getOverriddenAttribute() <em>Overridden Attribute</em>}' reference.
	 * @see #getOverriddenAttribute()
	 */
	protected EAttribute overriddenAttribute = null;

	/**
	 * The cached value of the '{@link #getPromotedAttribute() <em>Promoted Attribute</em>}' reference.
	 * @see #getPromotedAttribute()
	 */
	protected EAttribute promotedAttribute = null;

	/**
	 * The cached value of the '{@link #getOverriddenNodes() <em>Overridden Nodes</em>}' reference list.
	 * @see #getOverriddenNodes()
	 */
	protected EList overriddenNodes = null;

	protected FCMPromotedAttributeLinkImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EflowPackage.eINSTANCE.getFCMPromotedAttributeLink();
	}

	public EAttribute getOverriddenAttribute() {
		// If the stored reference is a proxy, eResolveProxy swaps in the resolved object. A
		// RESOLVE notification with feature ID 0 goes out only when the result is a different
		// object and listeners exist, so a proxy that cannot be resolved and comes back unchanged
		// produces no event.
		if (overriddenAttribute != null && overriddenAttribute.eIsProxy()) {
			EAttribute oldOverriddenAttribute = overriddenAttribute;
			overriddenAttribute = (EAttribute)eResolveProxy((InternalEObject)overriddenAttribute);
			if (overriddenAttribute != oldOverriddenAttribute) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 0, oldOverriddenAttribute, overriddenAttribute));
			}
		}
		return overriddenAttribute;
	}

	/**
	 * Returns the stored value without resolving it, so the result may be a proxy. eGet uses this
	 * when the caller passes resolve = false.
	 */
	public EAttribute basicGetOverriddenAttribute() {
		return overriddenAttribute;
	}

	/**
	 * Old and new values are not compared, so setting the same attribute again still sends a SET
	 * notification with feature ID 0 when listeners are present.
	 */
	public void setOverriddenAttribute(EAttribute newOverriddenAttribute) {
		EAttribute oldOverriddenAttribute = overriddenAttribute;
		overriddenAttribute = newOverriddenAttribute;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldOverriddenAttribute, overriddenAttribute));
	}

	/**
	 * Works the same way as getOverriddenAttribute, but the RESOLVE notification carries feature
	 * ID 1.
	 */
	public EAttribute getPromotedAttribute() {
		if (promotedAttribute != null && promotedAttribute.eIsProxy()) {
			EAttribute oldPromotedAttribute = promotedAttribute;
			promotedAttribute = (EAttribute)eResolveProxy((InternalEObject)promotedAttribute);
			if (promotedAttribute != oldPromotedAttribute) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 1, oldPromotedAttribute, promotedAttribute));
			}
		}
		return promotedAttribute;
	}

	public EAttribute basicGetPromotedAttribute() {
		return promotedAttribute;
	}

	/**
	 * Sends a SET notification with feature ID 1 whether or not the value changed.
	 */
	public void setPromotedAttribute(EAttribute newPromotedAttribute) {
		EAttribute oldPromotedAttribute = promotedAttribute;
		promotedAttribute = newPromotedAttribute;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPromotedAttribute, promotedAttribute));
	}

	/**
	 * The list is created on first call, so the field stays null until something asks for it. It
	 * is a non-containment list for feature ID 2 that resolves proxies on access.
	 */
	public EList getOverriddenNodes() {
		if (overriddenNodes == null) {
			overriddenNodes = new EObjectResolvingEList(EObject.class, this, 2);
		}
		return overriddenNodes;
	}

	/**
	 * Returns the URI for the eAttribute. Returns null if overriddenAttribute is null
	 * or the URI cannot be determined.
	 */
	public URI getEAttributeURI() {
		// Reads the field directly instead of calling getOverriddenAttribute, so a proxy is not
		// resolved here and its own URI is what EcoreUtil.getURI returns.
		try {
			if (overriddenAttribute == null)
				return null;
			return EcoreUtil.getURI(overriddenAttribute);
		} catch (Exception e) {
			// any failure yields no URI
			return null;
		}
	}

	/**
	 * The case numbers match the feature IDs used in the accessor notifications. The resolve flag
	 * matters only for the two single references, because the list resolves its entries itself.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				if (resolve) return getOverriddenAttribute();
				return basicGetOverriddenAttribute();
			case 1 :
				if (resolve) return getPromotedAttribute();
				return basicGetPromotedAttribute();
			case 2 :
				return getOverriddenNodes();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue must be an EAttribute for cases 0 and 1 and a Collection for case 2, otherwise the
	 * casts throw ClassCastException. The list is replaced by clearing it and then adding all, so
	 * the same list instance is kept.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setOverriddenAttribute((EAttribute)newValue);
				return;
			case 1 :
				setPromotedAttribute((EAttribute)newValue);
				return;
			case 2 :
				getOverriddenNodes().clear();
				getOverriddenNodes().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting nulls the references and empties the list without discarding the list object.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setOverriddenAttribute((EAttribute)null);
				return;
			case 1 :
				setPromotedAttribute((EAttribute)null);
				return;
			case 2 :
				getOverriddenNodes().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reads the fields directly, so checking never resolves a proxy or creates the list. A list
	 * that exists but is empty counts as unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return overriddenAttribute != null;
			case 1 :
				return promotedAttribute != null;
			case 2 :
				return overriddenNodes != null && !overriddenNodes.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //FCMPromotedAttributeLinkImpl
