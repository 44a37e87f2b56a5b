/*
 * Holds a tag's drop settings as an EMF model object: a lazily created list of contained
 * DropAttributeType entries, three single-valued contained references (two PathType, one
 * AllowedFacetsType), and three unsettable attributes for allowsChildren, requiresForm and
 * tagType. Each contained reference has a basicSet method that only swaps the field and queues a
 * notification. Its public setter first detaches the old child and attaches the new one, then
 * calls basicSet and dispatches the queued chain. Each attribute keeps a companion ESet flag, so
 * an explicit value equal to the default stays distinguishable from one never set. The reflective
 * methods route by feature ID to these typed members.
 */
package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.AllowedFacetsType;
import com.ibm.etools.jsf.library.emf.DropAttributeType;
import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.PathType;
import com.ibm.etools.jsf.library.emf.TagDropInfoType;
import com.ibm.etools.jsf.library.emf.TagTypeType;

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

public class TagDropInfoTypeImpl extends EObjectImpl implements TagDropInfoType {
	/**
	 * The cached value of the '{@link #getInitAttribute() <em>Init Attribute</em>}' containment reference
	 * list.
	 * 
	 * @see #getInitAttribute()
	 */
	protected EList<DropAttributeType> initAttribute;
	/**
	 * The cached value of the '{@link #getStylesheetLinks() <em>Stylesheet Links</em>}' containment
	 * reference.
	 * 
	 * @see #getStylesheetLinks()
	 */
	protected PathType stylesheetLinks;
	/**
	 * The cached value of the '{@link #getJsIncludes() <em>Js Includes</em>}' containment reference.
	 * 
	 * @see #getJsIncludes()
	 */
	protected PathType jsIncludes;
	/**
	 * The cached value of the '{@link #getAllowedFacets() <em>Allowed Facets</em>}' containment
	 * reference.
	 * 
	 * @see #getAllowedFacets()
	 */
	protected AllowedFacetsType allowedFacets;
	/**
	 * The default value of the '{@link #isAllowsChildren() <em>Allows Children</em>}' attribute.
	 * 
	 * @see #isAllowsChildren()
	 */
	protected static final boolean ALLOWS_CHILDREN_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isAllowsChildren() <em>Allows Children</em>}' attribute.
	 * 
	 * @see #isAllowsChildren()
	 */
	protected boolean allowsChildren = ALLOWS_CHILDREN_EDEFAULT;
	/**
	 * This is true if the Allows Children attribute has been set.
	 */
	protected boolean allowsChildrenESet;
	/**
	 * The default value of the '{@link #isRequiresForm() <em>Requires Form</em>}' attribute.
	 * 
	 * @see #isRequiresForm()
	 */
	protected static final boolean REQUIRES_FORM_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isRequiresForm() <em>Requires Form</em>}' attribute.
	 * 
	 * @see #isRequiresForm()
	 */
	protected boolean requiresForm = REQUIRES_FORM_EDEFAULT;
	/**
	 * This is true if the Requires Form attribute has been set.
	 */
	protected boolean requiresFormESet;
	/**
	 * The default value of the '{@link #getTagType() <em>Tag Type</em>}' attribute.
	 * 
	 * @see #getTagType()
	 */
	protected static final TagTypeType TAG_TYPE_EDEFAULT = TagTypeType.UICOMPONENT;
	/**
	 * The cached value of the '{@link #getTagType() <em>Tag Type</em>}' attribute.
	 * 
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
		return FacesLibraryPackage.Literals.TAG_DROP_INFO_TYPE;
	}

	/**
	 * Creates the list on first access, owned by this object under the init attribute feature ID,
	 * so adding an entry makes this object its container; eIsSet reads the field directly so that
	 * a query never creates it.
	 */
	public EList<DropAttributeType> getInitAttribute() {
		if (initAttribute == null) {
			initAttribute = new EObjectContainmentEList<DropAttributeType>(DropAttributeType.class, this,
					FacesLibraryPackage.TAG_DROP_INFO_TYPE__INIT_ATTRIBUTE);
		}
		return initAttribute;
	}

	public PathType getStylesheetLinks() {
		return stylesheetLinks;
	}

	/**
	 * Changes only the field and records a SET event with the old and new values; it does not
	 * touch the child's container link. When msgs is null the new notification becomes the chain,
	 * otherwise it is appended, and the caller must dispatch the returned chain. eInverseRemove
	 * calls this with null when the child is moved elsewhere.
	 */
	public NotificationChain basicSetStylesheetLinks(PathType newStylesheetLinks, NotificationChain msgs) {
		PathType oldStylesheetLinks = stylesheetLinks;
		stylesheetLinks = newStylesheetLinks;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					FacesLibraryPackage.TAG_DROP_INFO_TYPE__STYLESHEET_LINKS, oldStylesheetLinks,
					newStylesheetLinks);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setStylesheetLinks(PathType newStylesheetLinks) {
		// The comparison is by identity: passing the object already held skips all relinking and,
		// when listeners exist, sends only a SET event whose old and new values are the same
		// object.
		if (newStylesheetLinks != stylesheetLinks) {
			NotificationChain msgs = null;
			// Detaching the old child first clears its container link; the feature is passed as
			// EOPPOSITE_FEATURE_BASE minus the feature ID, the EMF encoding for a containment
			// reference with no declared opposite.
			if (stylesheetLinks != null)
				msgs = ((InternalEObject) stylesheetLinks).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - FacesLibraryPackage.TAG_DROP_INFO_TYPE__STYLESHEET_LINKS, null,
						msgs);
			// Attaching the new child takes it out of any earlier container, whose removal notice
			// may be added to msgs before this object's own SET event is queued.
			if (newStylesheetLinks != null)
				msgs = ((InternalEObject) newStylesheetLinks).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - FacesLibraryPackage.TAG_DROP_INFO_TYPE__STYLESHEET_LINKS, null,
						msgs);
			// Every event gathered above goes out together here, after the field already holds the
			// new value, so listeners see the final state.
			msgs = basicSetStylesheetLinks(newStylesheetLinks, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					FacesLibraryPackage.TAG_DROP_INFO_TYPE__STYLESHEET_LINKS, newStylesheetLinks,
					newStylesheetLinks));
	}

	public PathType getJsIncludes() {
		return jsIncludes;
	}

	/**
	 * Same swap-and-queue logic as basicSetStylesheetLinks, applied to the script includes
	 * reference.
	 */
	public NotificationChain basicSetJsIncludes(PathType newJsIncludes, NotificationChain msgs) {
		PathType oldJsIncludes = jsIncludes;
		jsIncludes = newJsIncludes;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					FacesLibraryPackage.TAG_DROP_INFO_TYPE__JS_INCLUDES, oldJsIncludes, newJsIncludes);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same order as setStylesheetLinks: detach the old child, attach the new one, swap the field,
	 * then dispatch the whole chain once.
	 */
	public void setJsIncludes(PathType newJsIncludes) {
		if (newJsIncludes != jsIncludes) {
			NotificationChain msgs = null;
			if (jsIncludes != null)
				msgs = ((InternalEObject) jsIncludes).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - FacesLibraryPackage.TAG_DROP_INFO_TYPE__JS_INCLUDES, null,
						msgs);
			if (newJsIncludes != null)
				msgs = ((InternalEObject) newJsIncludes).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - FacesLibraryPackage.TAG_DROP_INFO_TYPE__JS_INCLUDES, null,
						msgs);
			msgs = basicSetJsIncludes(newJsIncludes, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					FacesLibraryPackage.TAG_DROP_INFO_TYPE__JS_INCLUDES, newJsIncludes, newJsIncludes));
	}

	public AllowedFacetsType getAllowedFacets() {
		return allowedFacets;
	}

	/**
	 * Same swap-and-queue logic as the two PathType references, for the allowed facets child.
	 */
	public NotificationChain basicSetAllowedFacets(AllowedFacetsType newAllowedFacets,
			NotificationChain msgs) {
		AllowedFacetsType oldAllowedFacets = allowedFacets;
		allowedFacets = newAllowedFacets;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					FacesLibraryPackage.TAG_DROP_INFO_TYPE__ALLOWED_FACETS, oldAllowedFacets,
					newAllowedFacets);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the detach, attach, basicSet and dispatch order of the other single-valued
	 * containment setters.
	 */
	public void setAllowedFacets(AllowedFacetsType newAllowedFacets) {
		if (newAllowedFacets != allowedFacets) {
			NotificationChain msgs = null;
			if (allowedFacets != null)
				msgs = ((InternalEObject) allowedFacets).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - FacesLibraryPackage.TAG_DROP_INFO_TYPE__ALLOWED_FACETS, null,
						msgs);
			if (newAllowedFacets != null)
				msgs = ((InternalEObject) newAllowedFacets).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - FacesLibraryPackage.TAG_DROP_INFO_TYPE__ALLOWED_FACETS, null,
						msgs);
			msgs = basicSetAllowedFacets(newAllowedFacets, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					FacesLibraryPackage.TAG_DROP_INFO_TYPE__ALLOWED_FACETS, newAllowedFacets,
					newAllowedFacets));
	}

	public boolean isAllowsChildren() {
		return allowsChildren;
	}

	/**
	 * Stores the value and marks it explicitly set even when it equals the default false. The last
	 * notification argument is true only on the first set, telling listeners that the set state
	 * changed as well. For example, on a fresh object setAllowsChildren(false) leaves the value
	 * false but makes isSetAllowsChildren return true.
	 */
	public void setAllowsChildren(boolean newAllowsChildren) {
		boolean oldAllowsChildren = allowsChildren;
		allowsChildren = newAllowsChildren;
		boolean oldAllowsChildrenESet = allowsChildrenESet;
		allowsChildrenESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					FacesLibraryPackage.TAG_DROP_INFO_TYPE__ALLOWS_CHILDREN, oldAllowsChildren, allowsChildren,
					!oldAllowsChildrenESet));
	}

	/**
	 * Restores the default and clears the flag; the UNSET event carries the previous flag, so
	 * listeners can tell whether anything had been set before.
	 */
	public void unsetAllowsChildren() {
		boolean oldAllowsChildren = allowsChildren;
		boolean oldAllowsChildrenESet = allowsChildrenESet;
		allowsChildren = ALLOWS_CHILDREN_EDEFAULT;
		allowsChildrenESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					FacesLibraryPackage.TAG_DROP_INFO_TYPE__ALLOWS_CHILDREN, oldAllowsChildren,
					ALLOWS_CHILDREN_EDEFAULT, oldAllowsChildrenESet));
	}

	/**
	 * Reports the flag, not the value, so this is the only way to tell an explicit false from the
	 * default.
	 */
	public boolean isSetAllowsChildren() {
		return allowsChildrenESet;
	}

	public boolean isRequiresForm() {
		return requiresForm;
	}

	/**
	 * Mirrors setAllowsChildren for requiresForm, including marking the attribute set when the
	 * value given equals the default.
	 */
	public void setRequiresForm(boolean newRequiresForm) {
		boolean oldRequiresForm = requiresForm;
		requiresForm = newRequiresForm;
		boolean oldRequiresFormESet = requiresFormESet;
		requiresFormESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					FacesLibraryPackage.TAG_DROP_INFO_TYPE__REQUIRES_FORM, oldRequiresForm, requiresForm,
					!oldRequiresFormESet));
	}

	/**
	 * Resets requiresForm to false and clears its flag, reporting the previous flag in the UNSET
	 * event.
	 */
	public void unsetRequiresForm() {
		boolean oldRequiresForm = requiresForm;
		boolean oldRequiresFormESet = requiresFormESet;
		requiresForm = REQUIRES_FORM_EDEFAULT;
		requiresFormESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					FacesLibraryPackage.TAG_DROP_INFO_TYPE__REQUIRES_FORM, oldRequiresForm,
					REQUIRES_FORM_EDEFAULT, oldRequiresFormESet));
	}

	public boolean isSetRequiresForm() {
		return requiresFormESet;
	}

	public TagTypeType getTagType() {
		return tagType;
	}

	public void setTagType(TagTypeType newTagType) {
		TagTypeType oldTagType = tagType;
		// A null argument is stored as UICOMPONENT yet still marks the attribute set, so after
		// setTagType(null) getTagType() returns UICOMPONENT while isSetTagType() returns true.
		tagType = newTagType == null ? TAG_TYPE_EDEFAULT : newTagType;
		boolean oldTagTypeESet = tagTypeESet;
		tagTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					FacesLibraryPackage.TAG_DROP_INFO_TYPE__TAG_TYPE, oldTagType, tagType, !oldTagTypeESet));
	}

	/**
	 * Unlike setTagType(null), this also clears the flag, so isSetTagType() returns false
	 * afterwards.
	 */
	public void unsetTagType() {
		TagTypeType oldTagType = tagType;
		boolean oldTagTypeESet = tagTypeESet;
		tagType = TAG_TYPE_EDEFAULT;
		tagTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					FacesLibraryPackage.TAG_DROP_INFO_TYPE__TAG_TYPE, oldTagType, TAG_TYPE_EDEFAULT,
					oldTagTypeESet));
	}

	public boolean isSetTagType() {
		return tagTypeESet;
	}

	/**
	 * EMF calls this when a contained child leaves this object. A list entry is removed without
	 * further inverse calls, and a single-valued reference is cleared through its basicSet method
	 * so the child is not told again; any other feature ID goes to the superclass.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__INIT_ATTRIBUTE:
			return ((InternalEList<?>) getInitAttribute()).basicRemove(otherEnd, msgs);
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__STYLESHEET_LINKS:
			return basicSetStylesheetLinks(null, msgs);
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__JS_INCLUDES:
			return basicSetJsIncludes(null, msgs);
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__ALLOWED_FACETS:
			return basicSetAllowedFacets(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read used by generic EMF code; resolve and coreType only reach the superclass,
	 * because these features are held directly in fields.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__INIT_ATTRIBUTE:
			return getInitAttribute();
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__STYLESHEET_LINKS:
			return getStylesheetLinks();
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__JS_INCLUDES:
			return getJsIncludes();
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__ALLOWED_FACETS:
			return getAllowedFacets();
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__ALLOWS_CHILDREN:
			// The primitive flags are returned as the shared Boolean constants.
			return isAllowsChildren() ? Boolean.TRUE : Boolean.FALSE;
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__REQUIRES_FORM:
			return isRequiresForm() ? Boolean.TRUE : Boolean.FALSE;
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__TAG_TYPE:
			return getTagType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write: the list feature is replaced wholesale, so newValue must be a Collection
	 * of DropAttributeType. The other cases cast and delegate to the typed setters, which handle
	 * relinking and send their own notifications.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__INIT_ATTRIBUTE:
			getInitAttribute().clear();
			getInitAttribute().addAll((Collection<? extends DropAttributeType>) newValue);
			return;
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__STYLESHEET_LINKS:
			setStylesheetLinks((PathType) newValue);
			return;
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__JS_INCLUDES:
			setJsIncludes((PathType) newValue);
			return;
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__ALLOWED_FACETS:
			setAllowedFacets((AllowedFacetsType) newValue);
			return;
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__ALLOWS_CHILDREN:
			// newValue is cast to Boolean and unboxed for the primitive setter, so it must be a
			// Boolean.
			setAllowsChildren((Boolean) newValue);
			return;
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__REQUIRES_FORM:
			setRequiresForm((Boolean) newValue);
			return;
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__TAG_TYPE:
			// Passing null here goes through setTagType, so it stores UICOMPONENT and marks the
			// attribute set rather than unsetting it.
			setTagType((TagTypeType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * For the contained references, unset means setting null, which detaches the child. For the
	 * three attributes it calls the unset methods, so the ESet flags are cleared and not just the
	 * values reset.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__INIT_ATTRIBUTE:
			getInitAttribute().clear();
			return;
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__STYLESHEET_LINKS:
			setStylesheetLinks((PathType) null);
			return;
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__JS_INCLUDES:
			setJsIncludes((PathType) null);
			return;
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__ALLOWED_FACETS:
			setAllowedFacets((AllowedFacetsType) null);
			return;
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__ALLOWS_CHILDREN:
			unsetAllowsChildren();
			return;
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__REQUIRES_FORM:
			unsetRequiresForm();
			return;
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__TAG_TYPE:
			unsetTagType();
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__INIT_ATTRIBUTE:
			// An empty list counts as not set, and reading the field avoids creating the list.
			return initAttribute != null && !initAttribute.isEmpty();
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__STYLESHEET_LINKS:
			// A contained reference counts as set whenever it holds a child.
			return stylesheetLinks != null;
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__JS_INCLUDES:
			return jsIncludes != null;
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__ALLOWED_FACETS:
			return allowedFacets != null;
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__ALLOWS_CHILDREN:
			// The attributes report their ESet flags, so an explicit default value still counts as
			// set.
			return isSetAllowsChildren();
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__REQUIRES_FORM:
			return isSetRequiresForm();
		case FacesLibraryPackage.TAG_DROP_INFO_TYPE__TAG_TYPE:
			return isSetTagType();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Proxies fall back to the superclass text. Otherwise the three attributes are appended, with
	 * <unset> for each one whose flag is false, for example " (allowsChildren: <unset>,
	 * requiresForm: true, tagType: <unset>)"; the list and the contained references are not
	 * included.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (allowsChildren: "); //$NON-NLS-1$
		if (allowsChildrenESet)
			result.append(allowsChildren);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", requiresForm: "); //$NON-NLS-1$
		if (requiresFormESet)
			result.append(requiresForm);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", tagType: "); //$NON-NLS-1$
		if (tagTypeESet)
			result.append(tagType);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} // TagDropInfoTypeImpl
