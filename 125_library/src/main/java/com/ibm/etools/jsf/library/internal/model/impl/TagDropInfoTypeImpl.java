/*
 * Describes how a tag is dropped, adding three features to the inherited drop information: a
 * contained allowed-facets object, a requires-form flag and a tag type, under feature IDs 4, 5 and
 * 6, while other IDs go to DropInfoTypeImpl. Each of the two attributes keeps a separate "ESet"
 * flag, so a value equal to its default can still count as set, and unsetting restores the default
 * and clears the flag. Setters build notifications only when eNotificationRequired is true, and
 * the reflective methods route to the typed accessors.
 */
package com.ibm.etools.jsf.library.internal.model.impl;

import com.ibm.etools.jsf.library.internal.model.AllowedFacetsType;
import com.ibm.etools.jsf.library.internal.model.LibraryPackage;
import com.ibm.etools.jsf.library.internal.model.TagDropInfoType;
import com.ibm.etools.jsf.library.internal.model.TagTypeType;
import com.ibm.etools.webtools.library.core.model.impl.DropInfoTypeImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Tag Drop Info Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.impl.TagDropInfoTypeImpl#getAllowedFacets <em>Allowed Facets</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.impl.TagDropInfoTypeImpl#isRequiresForm <em>Requires Form</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.impl.TagDropInfoTypeImpl#getTagType <em>Tag Type</em>}</li>
 * </ul>
 * </p>
 */
public class TagDropInfoTypeImpl extends DropInfoTypeImpl implements TagDropInfoType {
	/**
	 * The cached value of the '{@link #getAllowedFacets() <em>Allowed Facets</em>}' containment reference.
	 * @see #getAllowedFacets()
	 */
	protected AllowedFacetsType allowedFacets;

	/**
	 * The default value of the '{@link #isRequiresForm() <em>Requires Form</em>}' attribute.
	 * @see #isRequiresForm()
	 */
	protected static final boolean REQUIRES_FORM_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRequiresForm() <em>Requires Form</em>}' attribute.
	 * @see #isRequiresForm()
	 */
	protected boolean requiresForm = REQUIRES_FORM_EDEFAULT;

	/**
	 * This is true if the Requires Form attribute has been set.
	 */
	protected boolean requiresFormESet;

	/**
	 * The default value of the '{@link #getTagType() <em>Tag Type</em>}' attribute.
	 * @see #getTagType()
	 */
	protected static final TagTypeType TAG_TYPE_EDEFAULT = TagTypeType.UICOMPONENT;

	/**
	 * The cached value of the '{@link #getTagType() <em>Tag Type</em>}' attribute.
	 * @see #getTagType()
	 */
	protected TagTypeType tagType = TAG_TYPE_EDEFAULT;

	/**
	 * This is true if the Tag Type attribute has been set.
	 */
	protected boolean tagTypeESet;

	protected TagDropInfoTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.TAG_DROP_INFO_TYPE;
	}

	public AllowedFacetsType getAllowedFacets() {
		return allowedFacets;
	}

	/**
	 * Stores the new child and adds a SET notification for feature 4 to msgs, starting the chain
	 * when msgs is null; nothing is dispatched here, and the child's container link is left to the
	 * caller.
	 */
	public NotificationChain basicSetAllowedFacets(AllowedFacetsType newAllowedFacets, NotificationChain msgs) {
		AllowedFacetsType oldAllowedFacets = allowedFacets;
		allowedFacets = newAllowedFacets;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldAllowedFacets, newAllowedFacets);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * A different identity swaps containment, while setting the current child again only sends a
	 * touch notification whose old and new values are equal.
	 */
	public void setAllowedFacets(AllowedFacetsType newAllowedFacets) {
		if (newAllowedFacets != allowedFacets) {
			NotificationChain msgs = null;
			// The old child is detached with code -5, EMF's encoding of containment feature 4 as
			// -1 minus 4.
			if (allowedFacets != null)
				msgs = ((InternalEObject)allowedFacets).eInverseRemove(this, -5, null, msgs);
			// The new child is attached with the same code; if it sits in another container,
			// eInverseAdd removes it there first.
			if (newAllowedFacets != null)
				msgs = ((InternalEObject)newAllowedFacets).eInverseAdd(this, -5, null, msgs);
			msgs = basicSetAllowedFacets(newAllowedFacets, msgs);
			// Queued notifications go out together only after both ends agree.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newAllowedFacets, newAllowedFacets));
	}

	public boolean isRequiresForm() {
		return requiresForm;
	}

	/**
	 * Marks the attribute set even when the value equals the default; the last notification
	 * argument is true only on the first set, signalling the change from unset to set.
	 */
	public void setRequiresForm(boolean newRequiresForm) {
		boolean oldRequiresForm = requiresForm;
		requiresForm = newRequiresForm;
		boolean oldRequiresFormESet = requiresFormESet;
		requiresFormESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldRequiresForm, requiresForm, !oldRequiresFormESet));
	}

	/**
	 * Resets to false and clears the flag; the UNSET notification records whether the attribute
	 * had been set before.
	 */
	public void unsetRequiresForm() {
		boolean oldRequiresForm = requiresForm;
		boolean oldRequiresFormESet = requiresFormESet;
		requiresForm = REQUIRES_FORM_EDEFAULT;
		requiresFormESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldRequiresForm, REQUIRES_FORM_EDEFAULT, oldRequiresFormESet));
	}

	public boolean isSetRequiresForm() {
		return requiresFormESet;
	}

	public TagTypeType getTagType() {
		return tagType;
	}

	/**
	 * Null is not stored: it becomes UICOMPONENT, and the attribute still counts as set, unlike
	 * unsetTagType, which also yields UICOMPONENT but clears the flag.
	 */
	public void setTagType(TagTypeType newTagType) {
		TagTypeType oldTagType = tagType;
		tagType = newTagType == null ? TAG_TYPE_EDEFAULT : newTagType;
		boolean oldTagTypeESet = tagTypeESet;
		tagTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldTagType, tagType, !oldTagTypeESet));
	}

	public void unsetTagType() {
		TagTypeType oldTagType = tagType;
		boolean oldTagTypeESet = tagTypeESet;
		tagType = TAG_TYPE_EDEFAULT;
		tagTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldTagType, TAG_TYPE_EDEFAULT, oldTagTypeESet));
	}

	public boolean isSetTagType() {
		return tagTypeESet;
	}

	/**
	 * Only the allowed-facets containment is detached here; the field is cleared without calling
	 * back to the child.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 4:
				return basicSetAllowedFacets(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 4:
				return getAllowedFacets();
			case 5:
				// Boxed because eGet returns Object.
				return isRequiresForm() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return getTagType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 4:
				setAllowedFacets((AllowedFacetsType)newValue);
				return;
			case 5:
				// newValue must be a non-null Boolean, or the cast or the unboxing throws.
				setRequiresForm(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setTagType((TagTypeType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 4:
				// Unsetting the containment means setting null, which detaches the current child
				// and notifies.
				setAllowedFacets((AllowedFacetsType)null);
				return;
			case 5:
				unsetRequiresForm();
				return;
			case 6:
				unsetTagType();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * The containment counts as set when a child is present; the attributes report their ESet
	 * flags rather than comparing with the defaults.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 4:
				return allowedFacets != null;
			case 5:
				return isSetRequiresForm();
			case 6:
				return isSetTagType();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Proxies print only the inherited form; otherwise an attribute that is not set shows as
	 * "<unset>" even though its getter returns the default, so a new instance appends
	 * "(requiresForm: <unset>, tagType: <unset>)".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (requiresForm: ");
		if (requiresFormESet) result.append(requiresForm); else result.append("<unset>");
		result.append(", tagType: ");
		if (tagTypeESet) result.append(tagType); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //TagDropInfoTypeImpl
