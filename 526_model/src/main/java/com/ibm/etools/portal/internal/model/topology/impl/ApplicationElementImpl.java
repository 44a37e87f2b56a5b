/*
 * Implements the topology application element on top of EObjectImpl, with three single containment
 * children (title, description, resource link), a contained parameter list, and four plain
 * attributes (keyword, parent tree, type, unique name). Setters store the value and, when
 * listeners are attached, send a SET notification tagged with the feature ID from TopologyPackage.
 * Containment setters also move the child's container link through eInverseRemove and eInverseAdd
 * and collect all resulting notifications into one chain. The reflective eGet, eSet, eUnset and
 * eIsSet map a feature to these accessors by its ID and hand any other ID to the dynamic versions.
 * Type keeps a separate flag recording whether it was explicitly set.
 */
package com.ibm.etools.portal.internal.model.topology.impl;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.ResourceLink;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import java.util.Collection;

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

public class ApplicationElementImpl extends EObjectImpl implements
		ApplicationElement {
	/**
	 * Single containment children; null means absent, and eIsSet reports each one as set only
	 * while it is non-null. Change them through the setters so the child's container link stays
	 * consistent.
	 */
	protected Title title = null;

	protected Description description = null;

	protected ResourceLink resourceLink = null;

	/**
	 * Created on the first getParameter call, so it stays null until then; eIsSet treats null and
	 * empty alike as unset.
	 */
	protected EList parameter = null;

	/**
	 * The string defaults are null; eUnset restores them and eIsSet compares against them.
	 */
	protected static final String KEYWORD_EDEFAULT = null;

	protected String keyword = KEYWORD_EDEFAULT;

	protected static final String PARENT_TREE_EDEFAULT = null;

	protected String parentTree = PARENT_TREE_EDEFAULT;

	/**
	 * The value getType reports while the type is unset, and also the value that setType(null)
	 * stores.
	 */
	protected static final ApplicationElementType TYPE_EDEFAULT = ApplicationElementType.PORTLETDEFINITION_LITERAL;

	protected ApplicationElementType type = TYPE_EDEFAULT;

	/**
	 * Needed because type alone cannot tell an explicit PORTLETDEFINITION_LITERAL from the
	 * default.
	 */
	protected boolean typeESet = false;

	protected static final String UNIQUE_NAME_EDEFAULT = null;

	protected String uniqueName = UNIQUE_NAME_EDEFAULT;

	protected ApplicationElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return TopologyPackage.eINSTANCE.getApplicationElement();
	}

	public Title getTitle() {
		return title;
	}

	/**
	 * Stores newTitle without touching container links and, if listeners exist, appends a SET
	 * notification to msgs, or starts the chain when msgs is null. The caller must dispatch the
	 * returned chain; setTitle and eInverseRemove both rely on this.
	 */
	public NotificationChain basicSetTitle(Title newTitle,
			NotificationChain msgs) {
		Title oldTitle = title;
		title = newTitle;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, TopologyPackage.APPLICATION_ELEMENT__TITLE,
					oldTitle, newTitle);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setTitle(Title newTitle) {
		// Only a different object triggers relinking; setting the same title again skips the
		// inverse calls and just sends a SET whose old and new values are equal.
		if (newTitle != title) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID (0 for title) tells the old child that
			// this object held it through title, so the child drops its container link.
			if (title != null)
				msgs = ((InternalEObject) title).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- TopologyPackage.APPLICATION_ELEMENT__TITLE,
						null, msgs);
			// Attaches newTitle with this object as its container, adding its notifications to the
			// same chain.
			if (newTitle != null)
				msgs = ((InternalEObject) newTitle).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- TopologyPackage.APPLICATION_ELEMENT__TITLE,
						null, msgs);
			// The field is assigned only after both ends are updated, and a single dispatch sends
			// every collected notification.
			msgs = basicSetTitle(newTitle, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					TopologyPackage.APPLICATION_ELEMENT__TITLE, newTitle,
					newTitle));
	}

	public Description getDescription() {
		return description;
	}

	/**
	 * Same pattern as basicSetTitle, for the description child with feature ID 1.
	 */
	public NotificationChain basicSetDescription(Description newDescription,
			NotificationChain msgs) {
		Description oldDescription = description;
		description = newDescription;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					TopologyPackage.APPLICATION_ELEMENT__DESCRIPTION,
					oldDescription, newDescription);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setDescription(Description newDescription) {
		if (newDescription != description) {
			NotificationChain msgs = null;
			if (description != null)
				msgs = ((InternalEObject) description).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- TopologyPackage.APPLICATION_ELEMENT__DESCRIPTION,
						null, msgs);
			if (newDescription != null)
				msgs = ((InternalEObject) newDescription).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- TopologyPackage.APPLICATION_ELEMENT__DESCRIPTION,
						null, msgs);
			msgs = basicSetDescription(newDescription, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					TopologyPackage.APPLICATION_ELEMENT__DESCRIPTION,
					newDescription, newDescription));
	}

	public ResourceLink getResourceLink() {
		return resourceLink;
	}

	public NotificationChain basicSetResourceLink(ResourceLink newResourceLink,
			NotificationChain msgs) {
		ResourceLink oldResourceLink = resourceLink;
		resourceLink = newResourceLink;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					TopologyPackage.APPLICATION_ELEMENT__RESOURCE_LINK,
					oldResourceLink, newResourceLink);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same relinking steps as setTitle, keyed by APPLICATION_ELEMENT__RESOURCE_LINK (2).
	 */
	public void setResourceLink(ResourceLink newResourceLink) {
		if (newResourceLink != resourceLink) {
			NotificationChain msgs = null;
			if (resourceLink != null)
				msgs = ((InternalEObject) resourceLink).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- TopologyPackage.APPLICATION_ELEMENT__RESOURCE_LINK,
						null, msgs);
			if (newResourceLink != null)
				msgs = ((InternalEObject) newResourceLink).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- TopologyPackage.APPLICATION_ELEMENT__RESOURCE_LINK,
						null, msgs);
			msgs = basicSetResourceLink(newResourceLink, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					TopologyPackage.APPLICATION_ELEMENT__RESOURCE_LINK,
					newResourceLink, newResourceLink));
	}

	public EList getParameter() {
		if (parameter == null) {
			// Owned by this object under feature ID 3, so any Parameter added to the list gets
			// this object as its container.
			parameter = new EObjectContainmentEList(Parameter.class, this,
					TopologyPackage.APPLICATION_ELEMENT__PARAMETER);
		}
		return parameter;
	}

	public String getKeyword() {
		return keyword;
	}

	/**
	 * Plain attribute setter with no equality check, so assigning the same keyword still notifies
	 * listeners; setParentTree and setUniqueName behave the same way.
	 */
	public void setKeyword(String newKeyword) {
		String oldKeyword = keyword;
		keyword = newKeyword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					TopologyPackage.APPLICATION_ELEMENT__KEYWORD, oldKeyword,
					keyword));
	}

	public String getParentTree() {
		return parentTree;
	}

	public void setParentTree(String newParentTree) {
		String oldParentTree = parentTree;
		parentTree = newParentTree;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					TopologyPackage.APPLICATION_ELEMENT__PARENT_TREE,
					oldParentTree, parentTree));
	}

	public ApplicationElementType getType() {
		return type;
	}

	public void setType(ApplicationElementType newType) {
		ApplicationElementType oldType = type;
		// A null argument is replaced by TYPE_EDEFAULT but still marks the type as set: after
		// setType(null), getType() returns PORTLETDEFINITION_LITERAL and isSetType() returns true.
		type = newType == null ? TYPE_EDEFAULT : newType;
		boolean oldTypeESet = typeESet;
		typeESet = true;
		// The last argument is true only when this call moves the type from unset to set.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					TopologyPackage.APPLICATION_ELEMENT__TYPE, oldType, type,
					!oldTypeESet));
	}

	/**
	 * Restores the default and clears the flag; the UNSET notification's last argument is true
	 * only if the type was set before.
	 */
	public void unsetType() {
		ApplicationElementType oldType = type;
		boolean oldTypeESet = typeESet;
		type = TYPE_EDEFAULT;
		typeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					TopologyPackage.APPLICATION_ELEMENT__TYPE, oldType,
					TYPE_EDEFAULT, oldTypeESet));
	}

	public boolean isSetType() {
		return typeESet;
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public void setUniqueName(String newUniqueName) {
		String oldUniqueName = uniqueName;
		uniqueName = newUniqueName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					TopologyPackage.APPLICATION_ELEMENT__UNIQUE_NAME,
					oldUniqueName, uniqueName));
	}

	/**
	 * A non-negative featureID names one of this object's containment features, which is cleared
	 * through its basicSet method or removed from the parameter list without further inverse
	 * calls. A negative ID concerns this object's own container link, which eBasicSetContainer
	 * clears.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case TopologyPackage.APPLICATION_ELEMENT__TITLE:
				return basicSetTitle(null, msgs);
			case TopologyPackage.APPLICATION_ELEMENT__DESCRIPTION:
				return basicSetDescription(null, msgs);
			case TopologyPackage.APPLICATION_ELEMENT__RESOURCE_LINK:
				return basicSetResourceLink(null, msgs);
			case TopologyPackage.APPLICATION_ELEMENT__PARAMETER:
				return ((InternalEList) getParameter()).basicRemove(otherEnd,
						msgs);
			default:
				// IDs other than the four containment features go to the dynamic handler.
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Each of the 8 features is read through its typed getter, so a reflective read of parameters
	 * also creates the list; resolve is only passed on to eDynamicGet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case TopologyPackage.APPLICATION_ELEMENT__TITLE:
			return getTitle();
		case TopologyPackage.APPLICATION_ELEMENT__DESCRIPTION:
			return getDescription();
		case TopologyPackage.APPLICATION_ELEMENT__RESOURCE_LINK:
			return getResourceLink();
		case TopologyPackage.APPLICATION_ELEMENT__PARAMETER:
			return getParameter();
		case TopologyPackage.APPLICATION_ELEMENT__KEYWORD:
			return getKeyword();
		case TopologyPackage.APPLICATION_ELEMENT__PARENT_TREE:
			return getParentTree();
		case TopologyPackage.APPLICATION_ELEMENT__TYPE:
			return getType();
		case TopologyPackage.APPLICATION_ELEMENT__UNIQUE_NAME:
			return getUniqueName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue is cast to the feature's type, so a value of the wrong type fails with
	 * ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case TopologyPackage.APPLICATION_ELEMENT__TITLE:
			setTitle((Title) newValue);
			return;
		case TopologyPackage.APPLICATION_ELEMENT__DESCRIPTION:
			setDescription((Description) newValue);
			return;
		case TopologyPackage.APPLICATION_ELEMENT__RESOURCE_LINK:
			setResourceLink((ResourceLink) newValue);
			return;
		case TopologyPackage.APPLICATION_ELEMENT__PARAMETER:
			// The list's contents are replaced, not the list itself: it is cleared and refilled,
			// so newValue must be a Collection and the same EList instance stays in place.
			getParameter().clear();
			getParameter().addAll((Collection) newValue);
			return;
		case TopologyPackage.APPLICATION_ELEMENT__KEYWORD:
			setKeyword((String) newValue);
			return;
		case TopologyPackage.APPLICATION_ELEMENT__PARENT_TREE:
			setParentTree((String) newValue);
			return;
		case TopologyPackage.APPLICATION_ELEMENT__TYPE:
			setType((ApplicationElementType) newValue);
			return;
		case TopologyPackage.APPLICATION_ELEMENT__UNIQUE_NAME:
			setUniqueName((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Containments go to null through their setters, which detaches the child; the list is
	 * cleared; strings return to their null defaults; and type goes through unsetType so its flag
	 * is cleared too.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case TopologyPackage.APPLICATION_ELEMENT__TITLE:
			setTitle(null);
			return;
		case TopologyPackage.APPLICATION_ELEMENT__DESCRIPTION:
			setDescription(null);
			return;
		case TopologyPackage.APPLICATION_ELEMENT__RESOURCE_LINK:
			setResourceLink(null);
			return;
		case TopologyPackage.APPLICATION_ELEMENT__PARAMETER:
			getParameter().clear();
			return;
		case TopologyPackage.APPLICATION_ELEMENT__KEYWORD:
			setKeyword(KEYWORD_EDEFAULT);
			return;
		case TopologyPackage.APPLICATION_ELEMENT__PARENT_TREE:
			setParentTree(PARENT_TREE_EDEFAULT);
			return;
		case TopologyPackage.APPLICATION_ELEMENT__TYPE:
			unsetType();
			return;
		case TopologyPackage.APPLICATION_ELEMENT__UNIQUE_NAME:
			setUniqueName(UNIQUE_NAME_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case TopologyPackage.APPLICATION_ELEMENT__TITLE:
			return title != null;
		case TopologyPackage.APPLICATION_ELEMENT__DESCRIPTION:
			return description != null;
		case TopologyPackage.APPLICATION_ELEMENT__RESOURCE_LINK:
			return resourceLink != null;
		case TopologyPackage.APPLICATION_ELEMENT__PARAMETER:
			return parameter != null && !parameter.isEmpty();
		case TopologyPackage.APPLICATION_ELEMENT__KEYWORD:
			// With KEYWORD_EDEFAULT null, this reduces to keyword != null.
			return KEYWORD_EDEFAULT == null ? keyword != null : !KEYWORD_EDEFAULT
					.equals(keyword);
		case TopologyPackage.APPLICATION_ELEMENT__PARENT_TREE:
			return PARENT_TREE_EDEFAULT == null ? parentTree != null
					: !PARENT_TREE_EDEFAULT.equals(parentTree);
		// Uses the flag rather than the value, so after setType(PORTLETDEFINITION_LITERAL) the
		// type counts as set even though it equals the default.
		case TopologyPackage.APPLICATION_ELEMENT__TYPE:
			return isSetType();
		case TopologyPackage.APPLICATION_ELEMENT__UNIQUE_NAME:
			return UNIQUE_NAME_EDEFAULT == null ? uniqueName != null
					: !UNIQUE_NAME_EDEFAULT.equals(uniqueName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the superclass form; otherwise the attributes are appended, for example
	 * " (keyword: null, parentTree: null, type: <unset>, uniqueName: null)" for a fresh object.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (keyword: ");
		result.append(keyword);
		result.append(", parentTree: ");
		result.append(parentTree);
		result.append(", type: ");
		// Prints <unset> rather than the stored default while typeESet is false.
		if (typeESet)
			result.append(type);
		else
			result.append("<unset>");
		result.append(", uniqueName: ");
		result.append(uniqueName);
		result.append(')');
		return result.toString();
	}

}
