/*
 * Implements an EMF model object for a renderer. It has three optional strings (id, rendererClass
 * and rendererType as features 0 to 2) and seven lazily created containment lists (features 3 to
 * 9) typed to Description, DisplayName, Icon, Attribute, SupportedComponentType,
 * SupportedComponentClass and RendererExtension. Each typed setter stores its value and, if
 * observers are attached, fires a SET notification with the old and new value. The reflective
 * eGet, eSet, eUnset and eIsSet methods switch on the feature ID and delegate to those accessors,
 * falling back to EObjectImpl's dynamic handling for unknown IDs. The numeric IDs used in the
 * setters, list constructors and switches must agree, or notifications and reflective access reach
 * the wrong feature.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.Attribute;
import com.ibm.etools.jsf.facesconfig.model.Description;
import com.ibm.etools.jsf.facesconfig.model.DisplayName;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.Icon;
import com.ibm.etools.jsf.facesconfig.model.Renderer;
import com.ibm.etools.jsf.facesconfig.model.RendererExtension;
import com.ibm.etools.jsf.facesconfig.model.SupportedComponentClass;
import com.ibm.etools.jsf.facesconfig.model.SupportedComponentType;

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

public class RendererImpl extends EObjectImpl implements Renderer {
	protected RendererImpl() {
		super();
	}

	/**
	 * Links the instance to its EClass metadata, from which eDerivedStructuralFeatureID obtains
	 * the feature IDs used in every switch below.
	 */
	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getRenderer();
	}

	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	public String getId() {
		return id;
	}

	/**
	 * Notifies even when the new id equals the old one. The event is built only when
	 * eNotificationRequired is true, so an object without adapters pays only for the assignment.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	protected static final String RENDERER_CLASS_EDEFAULT = null;

	protected String rendererClass = RENDERER_CLASS_EDEFAULT;

	public String getRendererClass() {
		return rendererClass;
	}

	/**
	 * Uses feature ID 1, matching case 1 of the reflective switches.
	 */
	public void setRendererClass(String newRendererClass) {
		String oldRendererClass = rendererClass;
		rendererClass = newRendererClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRendererClass, rendererClass));
	}

	protected static final String RENDERER_TYPE_EDEFAULT = null;

	protected String rendererType = RENDERER_TYPE_EDEFAULT;

	public String getRendererType() {
		return rendererType;
	}

	public void setRendererType(String newRendererType) {
		String oldRendererType = rendererType;
		rendererType = newRendererType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldRendererType, rendererType));
	}

	protected EList description = null;

	/**
	 * The list owns its elements: adding a Description makes this renderer its container, and the
	 * list reports changes under feature ID 3. It stays null until first read, so untouched
	 * renderers carry no empty lists.
	 */
	public EList getDescription() {
		if (description == null) {
			description = new EObjectContainmentEList(Description.class, this, 3);
		}
		return description;
	}

	protected EList displayName = null;

	public EList getDisplayName() {
		if (displayName == null) {
			displayName = new EObjectContainmentEList(DisplayName.class, this, 4);
		}
		return displayName;
	}

	protected EList icon = null;

	public EList getIcon() {
		if (icon == null) {
			icon = new EObjectContainmentEList(Icon.class, this, 5);
		}
		return icon;
	}

	protected EList attribute = null;

	/**
	 * The element type Attribute restricts the entries. The ID 6 passed here is what
	 * eInverseRemove receives back as case 6 when a contained attribute is removed from the other
	 * side.
	 */
	public EList getAttribute() {
		if (attribute == null) {
			attribute = new EObjectContainmentEList(Attribute.class, this, 6);
		}
		return attribute;
	}

	protected EList supportedComponentType = null;

	public EList getSupportedComponentType() {
		if (supportedComponentType == null) {
			supportedComponentType = new EObjectContainmentEList(SupportedComponentType.class, this, 7);
		}
		return supportedComponentType;
	}

	protected EList supportedComponentClass = null;

	public EList getSupportedComponentClass() {
		if (supportedComponentClass == null) {
			supportedComponentClass = new EObjectContainmentEList(SupportedComponentClass.class, this, 8);
		}
		return supportedComponentClass;
	}

	protected EList rendererExtension = null;

	/**
	 * Elements are RendererExtension objects, such as RendererExtensionImpl instances, which in
	 * turn hold their own lists of arbitrary EObjects.
	 */
	public EList getRendererExtension() {
		if (rendererExtension == null) {
			rendererExtension = new EObjectContainmentEList(RendererExtension.class, this, 9);
		}
		return rendererExtension;
	}

	/**
	 * Routes a removal coming from a contained child to the list that owns it, using basicRemove
	 * so that no further inverse update goes back to the child. For example, a DisplayName moved
	 * elsewhere arrives with feature 4 and is dropped from displayName. A negative ID means this
	 * object is leaving its own container, so the container reference is cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 3:
				return ((InternalEList) getDescription()).basicRemove(otherEnd, msgs);
			case 4:
				return ((InternalEList) getDisplayName()).basicRemove(otherEnd, msgs);
			case 5:
				return ((InternalEList) getIcon()).basicRemove(otherEnd, msgs);
			case 6:
				return ((InternalEList) getAttribute()).basicRemove(otherEnd, msgs);
			case 7:
				return ((InternalEList) getSupportedComponentType()).basicRemove(otherEnd, msgs);
			case 8:
				return ((InternalEList) getSupportedComponentClass()).basicRemove(otherEnd, msgs);
			case 9:
				return ((InternalEList) getRendererExtension()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag matters only for the dynamic fallback. Each list case returns the live
	 * list, so edits made to it change this renderer.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getId();
		case 1:
			return getRendererClass();
		case 2:
			return getRendererType();
		case 3:
			return getDescription();
		case 4:
			return getDisplayName();
		case 5:
			return getIcon();
		case 6:
			return getAttribute();
		case 7:
			return getSupportedComponentType();
		case 8:
			return getSupportedComponentClass();
		case 9:
			return getRendererExtension();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * For list features the elements are copied in after clearing, so the caller's collection
	 * object is not kept; a value that is not a Collection throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setId((String) newValue);
			return;
		case 1:
			setRendererClass((String) newValue);
			return;
		case 2:
			setRendererType((String) newValue);
			return;
		case 3:
			getDescription().clear();
			getDescription().addAll((Collection) newValue);
			return;
		case 4:
			getDisplayName().clear();
			getDisplayName().addAll((Collection) newValue);
			return;
		case 5:
			getIcon().clear();
			getIcon().addAll((Collection) newValue);
			return;
		case 6:
			getAttribute().clear();
			getAttribute().addAll((Collection) newValue);
			return;
		case 7:
			getSupportedComponentType().clear();
			getSupportedComponentType().addAll((Collection) newValue);
			return;
		case 8:
			getSupportedComponentClass().clear();
			getSupportedComponentClass().addAll((Collection) newValue);
			return;
		case 9:
			getRendererExtension().clear();
			getRendererExtension().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting restores the null defaults for the strings and empties the lists, after which
	 * eIsSet reports false for that feature.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setId(ID_EDEFAULT);
			return;
		case 1:
			setRendererClass(RENDERER_CLASS_EDEFAULT);
			return;
		case 2:
			setRendererType(RENDERER_TYPE_EDEFAULT);
			return;
		case 3:
			getDescription().clear();
			return;
		case 4:
			getDisplayName().clear();
			return;
		case 5:
			getIcon().clear();
			return;
		case 6:
			getAttribute().clear();
			return;
		case 7:
			getSupportedComponentType().clear();
			return;
		case 8:
			getSupportedComponentClass().clear();
			return;
		case 9:
			getRendererExtension().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reads the list fields directly rather than through the getters, so a list never created
	 * counts as unset without being allocated. For example, a renderer with only rendererType "t"
	 * set returns true for feature 2 and false for features 0, 1 and 3 to 9.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case 1:
			return RENDERER_CLASS_EDEFAULT == null ? rendererClass != null
					: !RENDERER_CLASS_EDEFAULT.equals(rendererClass);
		case 2:
			return RENDERER_TYPE_EDEFAULT == null ? rendererType != null
					: !RENDERER_TYPE_EDEFAULT.equals(rendererType);
		case 3:
			return description != null && !description.isEmpty();
		case 4:
			return displayName != null && !displayName.isEmpty();
		case 5:
			return icon != null && !icon.isEmpty();
		case 6:
			return attribute != null && !attribute.isEmpty();
		case 7:
			return supportedComponentType != null && !supportedComponentType.isEmpty();
		case 8:
			return supportedComponentClass != null && !supportedComponentClass.isEmpty();
		case 9:
			return rendererExtension != null && !rendererExtension.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Only the three string attributes are shown; the lists are left out. For example, id null,
	 * rendererClass "C" and rendererType "T" give the base text followed by (id: null,
	 * rendererClass: C, rendererType: T).
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", rendererClass: ");
		result.append(rendererClass);
		result.append(", rendererType: ");
		result.append(rendererType);
		result.append(')');
		return result.toString();
	}
}
