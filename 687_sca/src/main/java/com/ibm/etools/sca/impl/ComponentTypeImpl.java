/*
 * Holds a component type: an optional implementation, an optional extensions element, and
 * services, references and properties kept together in one ordered group feature map. The
 * implementation and extensions are contained children. Their setters detach the old child, attach
 * the new one, swap the field and send the resulting notifications in one batch. The three lists
 * are filtered live views of the group, so their members share one order and adding to any of them
 * changes the group. The reflective eGet, eSet, eUnset, eIsSet and eInverseRemove switch on
 * feature IDs, handle the features declared here and pass every other ID to
 * CommonExtensionBaseImpl.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.ComponentType;
import com.ibm.etools.sca.ComponentTypeReference;
import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.Implementation;
import com.ibm.etools.sca.Property;
import com.ibm.etools.sca.ScaPackage;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object '<em><b>ComponentType</b></em>'.
 */
public class ComponentTypeImpl extends CommonExtensionBaseImpl implements ComponentType {

	/**
	 * The contained implementation, or null when absent; change it through setImplementation so
	 * the child's container link stays in step with this field.
	 */
	protected Implementation implementation;
	/**
	 * Created lazily by getGroup; services, references and properties are all stored here as
	 * entries, so this one map fixes their relative order.
	 */
	protected FeatureMap group;
	/**
	 * The contained extensions element, or null; handled the same way as implementation.
	 */
	protected ExtensionsType extensions;

	protected ComponentTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.COMPONENT_TYPE;
	}

	public Implementation getImplementation() {
		return implementation;
	}

	/**
	 * Swaps the field without touching the child's container link. When listeners are attached it
	 * adds a SET notification (old, new) to msgs, or starts a chain if msgs is null, and the
	 * caller must dispatch the returned chain. Used by setImplementation and, with null, by
	 * eInverseRemove.
	 */
	public NotificationChain basicSetImplementation(Implementation newImplementation, NotificationChain msgs) {
		Implementation oldImplementation = implementation;
		implementation = newImplementation;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ScaPackage.COMPONENT_TYPE__IMPLEMENTATION, oldImplementation, newImplementation);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * On a real change the old child is told it left this container, the new child that it joined,
	 * then the field is swapped, and all collected notifications go out in one dispatch. Setting
	 * the same object again only sends a SET whose old and new values are that same object.
	 */
	public void setImplementation(Implementation newImplementation) {
		if (newImplementation != implementation) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID is the EMF form for a containment with
			// no opposite reference, so the child records or forgets this object as its container
			// under this feature.
			if (implementation != null)
				msgs = ((InternalEObject) implementation).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ScaPackage.COMPONENT_TYPE__IMPLEMENTATION, null, msgs);
			if (newImplementation != null)
				msgs = ((InternalEObject) newImplementation).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ScaPackage.COMPONENT_TYPE__IMPLEMENTATION, null, msgs);
			msgs = basicSetImplementation(newImplementation, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.COMPONENT_TYPE__IMPLEMENTATION, newImplementation, newImplementation));
	}

	/**
	 * The first call builds an empty map owned by this object under the group feature ID, and
	 * later calls return that same map.
	 */
	public FeatureMap getGroup() {
		if (group == null) {
			group = new BasicFeatureMap(this, ScaPackage.COMPONENT_TYPE__GROUP);
		}
		return group;
	}

	/**
	 * A live view of the group holding only service entries; adding here inserts an entry into the
	 * group, and the call creates the group if it is still null.
	 */
	public List<ComponentService> getServices() {
		return getGroup().list(ScaPackage.Literals.COMPONENT_TYPE__SERVICES);
	}

	/**
	 * Same kind of view as getServices, filtered to reference entries.
	 */
	public List<ComponentTypeReference> getReferences() {
		return getGroup().list(ScaPackage.Literals.COMPONENT_TYPE__REFERENCES);
	}

	/**
	 * Same kind of view as getServices, filtered to property entries.
	 */
	public List<Property> getProperties() {
		return getGroup().list(ScaPackage.Literals.COMPONENT_TYPE__PROPERTIES);
	}

	public ExtensionsType getExtensions() {
		return extensions;
	}

	/**
	 * Same pattern as basicSetImplementation, applied to the extensions field.
	 */
	public NotificationChain basicSetExtensions(ExtensionsType newExtensions, NotificationChain msgs) {
		ExtensionsType oldExtensions = extensions;
		extensions = newExtensions;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ScaPackage.COMPONENT_TYPE__EXTENSIONS, oldExtensions, newExtensions);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setImplementation: detach old, attach new, swap, then one dispatch, or a
	 * same-value SET when nothing changes.
	 */
	public void setExtensions(ExtensionsType newExtensions) {
		if (newExtensions != extensions) {
			NotificationChain msgs = null;
			if (extensions != null)
				msgs = ((InternalEObject) extensions).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ScaPackage.COMPONENT_TYPE__EXTENSIONS, null, msgs);
			if (newExtensions != null)
				msgs = ((InternalEObject) newExtensions).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ScaPackage.COMPONENT_TYPE__EXTENSIONS, null, msgs);
			msgs = basicSetExtensions(newExtensions, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.COMPONENT_TYPE__EXTENSIONS, newExtensions, newExtensions));
	}

	/**
	 * Called when a contained child is being detached from this object. Single-valued features are
	 * cleared with basicSet, which makes no inverse call back into the child, and list features
	 * drop the child with basicRemove.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.COMPONENT_TYPE__IMPLEMENTATION:
				return basicSetImplementation(null, msgs);
			case ScaPackage.COMPONENT_TYPE__GROUP:
				return ((InternalEList<?>) getGroup()).basicRemove(otherEnd, msgs);
			case ScaPackage.COMPONENT_TYPE__SERVICES:
				return ((InternalEList<?>) getServices()).basicRemove(otherEnd, msgs);
			case ScaPackage.COMPONENT_TYPE__REFERENCES:
				return ((InternalEList<?>) getReferences()).basicRemove(otherEnd, msgs);
			case ScaPackage.COMPONENT_TYPE__PROPERTIES:
				return ((InternalEList<?>) getProperties()).basicRemove(otherEnd, msgs);
			case ScaPackage.COMPONENT_TYPE__EXTENSIONS:
				return basicSetExtensions(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.COMPONENT_TYPE__IMPLEMENTATION:
				return getImplementation();
			case ScaPackage.COMPONENT_TYPE__GROUP:
				if (coreType) return getGroup();
				return ((FeatureMap.Internal) getGroup()).getWrapper();
			case ScaPackage.COMPONENT_TYPE__SERVICES:
				return getServices();
			case ScaPackage.COMPONENT_TYPE__REFERENCES:
				return getReferences();
			case ScaPackage.COMPONENT_TYPE__PROPERTIES:
				return getProperties();
			case ScaPackage.COMPONENT_TYPE__EXTENSIONS:
				return getExtensions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * List features are cleared and then refilled from newValue, which must be a Collection of the
	 * right element type; the group is replaced whole through FeatureMap.Internal.set.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.COMPONENT_TYPE__IMPLEMENTATION:
				setImplementation((Implementation) newValue);
				return;
			case ScaPackage.COMPONENT_TYPE__GROUP:
				((FeatureMap.Internal) getGroup()).set(newValue);
				return;
			case ScaPackage.COMPONENT_TYPE__SERVICES:
				getServices().clear();
				getServices().addAll((Collection<? extends ComponentService>) newValue);
				return;
			case ScaPackage.COMPONENT_TYPE__REFERENCES:
				getReferences().clear();
				getReferences().addAll((Collection<? extends ComponentTypeReference>) newValue);
				return;
			case ScaPackage.COMPONENT_TYPE__PROPERTIES:
				getProperties().clear();
				getProperties().addAll((Collection<? extends Property>) newValue);
				return;
			case ScaPackage.COMPONENT_TYPE__EXTENSIONS:
				setExtensions((ExtensionsType) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Single children are unset through their setters with null, so the old child is detached and
	 * listeners notified; the group and the list views are simply cleared.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.COMPONENT_TYPE__IMPLEMENTATION:
				setImplementation((Implementation) null);
				return;
			case ScaPackage.COMPONENT_TYPE__GROUP:
				getGroup().clear();
				return;
			case ScaPackage.COMPONENT_TYPE__SERVICES:
				getServices().clear();
				return;
			case ScaPackage.COMPONENT_TYPE__REFERENCES:
				getReferences().clear();
				return;
			case ScaPackage.COMPONENT_TYPE__PROPERTIES:
				getProperties().clear();
				return;
			case ScaPackage.COMPONENT_TYPE__EXTENSIONS:
				setExtensions((ExtensionsType) null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * The group is tested through its field so an unused map is not created. The list features go
	 * through their getters and count as set when they hold at least one entry.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.COMPONENT_TYPE__IMPLEMENTATION:
				return implementation != null;
			case ScaPackage.COMPONENT_TYPE__GROUP:
				return group != null && !group.isEmpty();
			case ScaPackage.COMPONENT_TYPE__SERVICES:
				return !getServices().isEmpty();
			case ScaPackage.COMPONENT_TYPE__REFERENCES:
				return !getReferences().isEmpty();
			case ScaPackage.COMPONENT_TYPE__PROPERTIES:
				return !getProperties().isEmpty();
			case ScaPackage.COMPONENT_TYPE__EXTENSIONS:
				return extensions != null;
		}
		return super.eIsSet(featureID);
	}

}
